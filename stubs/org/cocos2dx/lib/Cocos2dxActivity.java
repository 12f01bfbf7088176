// Stand-in for the cocos2d-x engine's activity, which can't be had: a plain Activity
// that, as the engine does, loads the game's native library.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	static {
		System.loadLibrary("cocos2dcpp");
	}
}
