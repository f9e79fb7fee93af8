// Stand-in for AndEngine's RenderSurfaceView (org.anddev.andengine.opengl.view.RenderSurfaceView,
// the name layouts use): draws nothing. A touch on it is scaled from the view's size to the
// camera's and given to the engine's current scene as a scene touch event.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RenderSurfaceView extends View {

	private org.anddev.andengine.c.a_2 engine;

	public RenderSurfaceView(Context context) {
		super(context);
	}

	public RenderSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRenderer(org.anddev.andengine.c.a_2 engine) {
		this.engine = engine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (engine == null) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		org.anddev.andengine.c.a.a_2 camera = engine.getEngineOptions().getCamera();
		if (camera != null && getWidth() > 0 && getHeight() > 0) {
			x = x * camera.getWidth() / getWidth();
			y = y * camera.getHeight() / getHeight();
		}
		engine.onSceneTouchEvent(new org.anddev.andengine.e.a.a_2(x, y, event.getActionMasked()));
		return true;
	}
}
