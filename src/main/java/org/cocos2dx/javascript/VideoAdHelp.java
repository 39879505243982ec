/*
 * Bridges one rewarded video ad between script and Java. init fetches the video ad and registers a
 * listener. load arms isToPlay and requests an ad, and the listener plays it as soon as it becomes
 * playable. The listener then reports start, a full view or an interrupted view, or a load error,
 * to script on the GL thread. The two flags are shared by the calls and callbacks: isToPlay marks
 * a pending request and isPlaying marks a playback in progress; stop clears both.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import com.duapps.ad.AdError;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.video.DuVideoAd;
import com.duapps.ad.video.DuVideoAdListener;
import com.duapps.ad.video.DuVideoAdsManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class VideoAdHelp {

	private static Context context;
	private static Cocos2dxActivity app;

	private static final String TAG = "VideoAdHelp";
	private static DuVideoAd duVideoAd;
	private static boolean isToPlay;
	/**
	 * True from playAd until onAdEnd, so playable and error callbacks during playback are ignored.
	 */
	private static boolean isPlaying;

	public static void stop() {
		Log.i(TAG, "js call java:VideoAdHelp stop");
		isToPlay = false;
		isPlaying = false;
	}

	public static void load() {
		Log.i(TAG, "js call java load:VideoAdHelp load");
		isToPlay = true;
		duVideoAd.load();
	}

	public static void init(Context context, Cocos2dxActivity app) {

		VideoAdHelp.context = context;
		VideoAdHelp.app = app;
		duVideoAd = DuVideoAdsManager.getVideoAd(VideoAdHelp.context, 157013);
		// 设置监听
		duVideoAd.setListener(new DuVideoAdListener() {
			/**
			 * 广告可以播放
			 */
			@Override
			public void onAdPlayable() {
				// Without a pending request, or while already playing, a playable notice starts
				// nothing, so repeated notices start at most one playback.
				if (!isToPlay || isPlaying)
					return;
				if (!duVideoAd.isAdPlayable()) {
					return;
				}
				// The flag is set before playAd, so playable or error callbacks that arrive before
				// onAdEnd are ignored.
				isPlaying = true;
				duVideoAd.playAd(context);
			}

			/**
			 * 广告开始播放
			 */
			@Override
			public void onAdStart() {
				app.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						String functionName = "cc.javaHelp.videoAdStart()";
						Log.i(TAG, "onAdPlayable excute jsCode:"
								+ functionName);
						Cocos2dxJavascriptJavaBridge.evalString(functionName);

					}
				});
			}

			/**
			 * 广告播放结束
			 * 
			 * @param result
			 */
			@Override
			public void onAdEnd(AdResult result) {
				// Both flags are cleared whatever the outcome, so a new load is needed before
				// another video plays.
				isPlaying = false;
				isToPlay = false;

				// A full view reports success; any other ending reports an interruption.
				if (result.isSuccessfulView()) {
					app.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							String functionName = "cc.javaHelp.videoAdSuccess()";
							Log.i(TAG, "onAdEnd success excute jsCode:"
									+ functionName);
							Cocos2dxJavascriptJavaBridge.evalString(functionName);

						}
					});
				} else {
					app.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							String functionName = "cc.javaHelp.videoAdPlayInterrupt()";
							Log.i(TAG, "onAdEnd interrupt excute jsCode:"
									+ functionName);
							Cocos2dxJavascriptJavaBridge.evalString(functionName);

						}
					});

				}
			}

			/**
			 * 广告请求错误
			 * 
			 * @param error
			 */
			@Override
			public void onAdError(final AdError error) {
				// Errors are reported only for a pending request that has not started playing, and
				// only once, because isToPlay is cleared next.
				if (!isToPlay || isPlaying)
					return;

				isToPlay = false;

				app.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						int errorCode = error.getErrorCode();
						// escape the message so it stays a single JS string literal
						String escapedMessage = String.valueOf(error.getErrorMessage())
								.replace("\\", "\\\\").replace("\"", "\\\"")
								.replace("\n", "\\n").replace("\r", "\\r");
						String errorMessage = "\""+escapedMessage+"\"";
						// Code 2 with message x"y produces cc.javaHelp.videoAdLoadFail(2,"x\"y").
						String functionName = "cc.javaHelp.videoAdLoadFail("+ errorCode +"," + errorMessage + ")";
						Log.i(TAG, "onAdError excute jsCode:"+ functionName);
						Cocos2dxJavascriptJavaBridge.evalString(functionName);
					}
				});

			}

		});

	}
}
