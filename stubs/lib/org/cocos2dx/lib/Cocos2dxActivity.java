// Stand-in for the cocos2d-x engine's Java activity (org.cocos2dx.lib.Cocos2dxActivity), which
// ships with the engine's native library. It does what the game activity relies on: it shows the
// engine's GL view and runs tasks on the engine's thread, which here is the main looper.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * An {@link Activity} whose content is the engine's GL view.
 */
public class Cocos2dxActivity extends Activity {

	/** Queues tasks on the engine's thread. */
	private final Handler glHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final FrameLayout frameLayout = new FrameLayout(this);
		frameLayout.addView(onCreateView(), new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(frameLayout);
	}

	/**
	 * @return a new GL view for this activity's content
	 */
	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	/**
	 * Runs the task on the engine's thread, after what is already queued there.
	 *
	 * @param runnable the task
	 */
	public void runOnGLThread(final Runnable runnable) {
		glHandler.post(runnable);
	}

}
