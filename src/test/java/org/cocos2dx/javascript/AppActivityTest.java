/*
 * Robolectric tests that drive the ad helpers through the stub SDK and then compare the scripts
 * the stub bridge logged. Stub answers arrive as main-looper posts, so each test advances that
 * looper's clock before it asserts.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Launches the app as its host would and plays the game's scripts: each test reads what reached the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/**
	 * JUnit builds a new instance for each test, so every test gets a freshly created activity
	 * whose onCreate ran both helpers' init.
	 */
	private final AppActivity activity = Robolectric.setupActivity(AppActivity.class);

	private static List<String> scripts() {
		return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
				.map(log -> log.msg).collect(Collectors.toList());
	}

	/**
	 * Runs the posted and delayed callbacks that fall due within the span; for example, a video's
	 * end, posted 5000 ms after its start, needs wait(5).
	 */
	private static void wait(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void interstitialLoadShowsOneAd() {
		InterstitailHelp.load();
		// Each load posts its own onAdReceive, yet only one success script is expected.
		InterstitailHelp.load();
		wait(1);
		assertEquals(List.of("cc.javaHelp.interstitialAdSuccess()"), scripts());
	}

	@Test
	public void videoPlaysOncePerLoadToTheEnd() {
		VideoAdHelp.load();
		// The second load comes before the first is answered, and it must not bring a second
		// start.
		VideoAdHelp.load();
		wait(1);
		assertEquals(List.of("cc.javaHelp.videoAdStart()"), scripts());
		// Five seconds covers the stub's AD_LENGTH_MS, so the first ad ends as a successful view
		// before the next load.
		wait(5);
		VideoAdHelp.load();
		wait(1);
		assertEquals(List.of("cc.javaHelp.videoAdStart()", "cc.javaHelp.videoAdSuccess()",
				"cc.javaHelp.videoAdStart()"), scripts());
		wait(5); // the helpers' flags are static: let this ad end before the next test
	}

	@Test
	public void videoLeftDuringTheAdIsInterrupted() {
		VideoAdHelp.load();
		wait(1);
		// The finishing activity makes the stub's delayed onAdEnd report an unsuccessful view.
		activity.finish();
		wait(5);
		assertEquals(List.of("cc.javaHelp.videoAdStart()", "cc.javaHelp.videoAdPlayInterrupt()"), scripts());
	}

	@Test
	public void loadsWithoutNetworkFail() {
		// With no active network, both stubs answer with code 1000, and the video's error also
		// carries a message.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		InterstitailHelp.load();
		VideoAdHelp.load();
		wait(1);
		assertEquals(List.of("cc.javaHelp.interstitialAdFail(1000)",
				"cc.javaHelp.videoAdLoadFail(1000,\"Network Error\")"), scripts());
	}

	@Test
	public void fillAndStoppedLoadsReachNoScript() {
		// fill gets the same receive answer as load, yet it must reach no script.
		InterstitailHelp.fill();
		wait(1);
		InterstitailHelp.load();
		VideoAdHelp.load();
		// Stopping before the looper runs the pending answers must silence them; ten seconds
		// covers any video that might have played.
		InterstitailHelp.stop();
		VideoAdHelp.stop();
		wait(10);
		assertEquals(List.of(), scripts());
	}
}
