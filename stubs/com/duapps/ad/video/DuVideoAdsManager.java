// Stand-in for the ad SDK's video manager.
package com.duapps.ad.video;

import android.content.Context;

public class DuVideoAdsManager {

	public static DuVideoAd getVideoAd(Context context, int pid) {
		return new DuVideoAd(context);
	}
}
