/*
 * Bridges one interstitial ad between script and Java. init creates the ad and registers a
 * listener. load arms the isToPlay flag and requests an ad. When an ad arrives the listener shows
 * it and reports success to script; a failure is reported with its error code instead. stop only
 * disarms the flag, so a later callback reports nothing; init must run before load or fill.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import com.duapps.ad.InterstitialAd;
import com.duapps.ad.InterstitialListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class InterstitailHelp {
	
	private static InterstitialAd iad; 
	/**
	 * Set by load and cleared by stop or by the first receive or fail callback, so each load
	 * yields at most one script report.
	 */
	private static boolean isToPlay;
	private static Cocos2dxActivity app;
	
	private static final String TAG = "InterstitailHelp";
	
	public static void load() {
		Log.i(TAG,"js call java:InterstitailHelp load");
		isToPlay = true;
		iad.load();
	}
	
	public static void fill() {
		Log.i(TAG,"js call java:InterstitailHelp fill");
		iad.fill();
	}
	
	public static void stop() {
		Log.i(TAG,"js call java:InterstitailHelp stop");
		isToPlay = false;
	}
	
	public static void init(Context context, Cocos2dxActivity app) {
		iad = new InterstitialAd(context, 157012);
		InterstitailHelp.app = app;
		iad.setInterstitialListener(new InterstitialListener() {

            @Override
            public void onAdReceive() {
            	// An ad arriving after stop, or after a result was already reported, is neither
            	// shown nor reported.
            	if (!isToPlay) return;
            	isToPlay = false;
            	iad.show();
            	// The script call is posted through runOnGLThread rather than evaluated directly
            	// in the listener.
            	app.runOnGLThread(new Runnable() {			
        			@Override
        			public void run() {
        				String functionName = "cc.javaHelp.interstitialAdSuccess()";
        				Log.i(TAG, functionName);
        				Cocos2dxJavascriptJavaBridge.evalString(functionName);
        				
        			}
        		});
            }

            @Override
            public void onAdPresent() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdFail(final int errcode) {
            	if (!isToPlay) return;
            	
            	isToPlay = false;
            	app.runOnGLThread(new Runnable() {			
        			@Override
        			public void run() {
        				// An errcode of 3 produces "cc.javaHelp.interstitialAdFail(3)".
        				String functionName = "cc.javaHelp.interstitialAdFail(" + errcode + ")";
        				Log.i(TAG, functionName);
        				Cocos2dxJavascriptJavaBridge.evalString(functionName);
        				
        			}
        		});
            }
            
        });
	}

}
