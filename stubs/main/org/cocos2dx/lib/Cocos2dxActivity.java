// Stand-in for the cocos2d-x engine's Java library, which no registry serves: only the
// Activity and its runOnGLThread. The main looper's Handler stands for the engine's GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
	private final Handler glThread = new Handler(Looper.getMainLooper());

	public void runOnGLThread(Runnable task) {
		// Posts even from the main thread, so tasks wait for the looper to idle; cocos2d-x queues
		// them to its GL surface's render thread instead.
		glThread.post(task);
	}
}
