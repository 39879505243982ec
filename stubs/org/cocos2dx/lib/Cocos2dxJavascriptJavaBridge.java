// Stand-in for the game engine's bridge to the game's JS: it logs each script as given and runs none.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

	public static void evalString(String script) {
		Log.i("Cocos2dxJavascriptJavaBridge", script);
	}
}
