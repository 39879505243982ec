// Stand-in for the ad SDK's interstitial: it answers later on the main looper, with a failure when
// the device has no active network, else with an ad.
package com.duapps.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private final Context context;
	private InterstitialListener listener;

	public InterstitialAd(Context context, int pid) {
		this.context = context;
	}

	public void setInterstitialListener(InterstitialListener listener) {
		this.listener = listener;
	}

	public void load() {
		fill();
	}

	public void fill() {
		ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean online = network.getActiveNetworkInfo() != null;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (online) listener.onAdReceive();
			else listener.onAdFail(1000);
		});
	}

	public void show() {
		listener.onAdPresent();
	}
}
