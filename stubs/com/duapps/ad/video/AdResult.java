// Stand-in for the ad SDK's result of a played video.
package com.duapps.ad.video;

public class AdResult {
	private final boolean successfulView;

	public AdResult(boolean successfulView) {
		this.successfulView = successfulView;
	}

	public boolean isSuccessfulView() {
		return successfulView;
	}
}
