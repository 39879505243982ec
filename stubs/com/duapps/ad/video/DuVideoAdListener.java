// Stand-in for the ad SDK's video listener.
package com.duapps.ad.video;

import com.duapps.ad.AdError;

public interface DuVideoAdListener {
	void onAdPlayable();

	void onAdStart();

	void onAdEnd(AdResult result);

	void onAdError(AdError error);
}
