// Stand-in for the ad SDK's rewarded video: a load answers later on the main looper, with an error
// when the device has no active network, else with a playable ad; a play lasts AD_LENGTH_MS and is
// a successful view unless the activity that played it is finishing by then.
package com.duapps.ad.video;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.duapps.ad.AdError;

public class DuVideoAd {
	private static final long AD_LENGTH_MS = 5000;

	private final Handler main = new Handler(Looper.getMainLooper());
	private final Context context;
	private DuVideoAdListener listener;
	private boolean playable;

	DuVideoAd(Context context) {
		this.context = context;
	}

	public void setListener(DuVideoAdListener listener) {
		this.listener = listener;
	}

	public void load() {
		ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean online = network.getActiveNetworkInfo() != null;
		main.post(() -> {
			if (!online) {
				listener.onAdError(new AdError(1000, "Network Error"));
				return;
			}
			playable = true;
			listener.onAdPlayable();
		});
	}

	public boolean isAdPlayable() {
		return playable;
	}

	public void playAd(Context player) {
		playable = false;
		listener.onAdStart();
		main.postDelayed(() -> listener.onAdEnd(
				new AdResult(!(player instanceof Activity && ((Activity) player).isFinishing()))), AD_LENGTH_MS);
	}
}
