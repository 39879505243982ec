// Stand-in for the ad SDK's interstitial listener.
package com.duapps.ad;

public interface InterstitialListener {
	void onAdReceive();

	void onAdPresent();

	void onAdClicked();

	void onAdDismissed();

	void onAdFail(int errcode);
}
