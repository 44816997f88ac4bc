// Stand-in for the cocos2d-x engine's GL view (org.cocos2dx.lib.Cocos2dxGLSurfaceView), which
// ships with the engine's native library. The engine's renderer is native, so no renderer is set
// and no GL thread starts; the view keeps GLSurfaceView's configuration calls.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The {@link GLSurfaceView} the engine draws in.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	/**
	 * Constructs an instance of {@code Cocos2dxGLSurfaceView}.
	 *
	 * @param context the activity that shows the view
	 */
	public Cocos2dxGLSurfaceView(final Context context) {
		super(context);
		setFocusableInTouchMode(true);
	}

}
