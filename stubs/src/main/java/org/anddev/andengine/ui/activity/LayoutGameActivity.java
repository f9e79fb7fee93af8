// Stand-in for AndEngine's LayoutGameActivity (org.anddev.andengine.ui.activity.LayoutGameActivity):
// a BaseGameActivity whose content is a layout holding the render view. The tables override
// neither getLayoutID() nor getRenderSurfaceViewID(), so by default the layout is the app's
// "game_table" layout with its RenderSurfaceView "renderSurfaceView", looked up by name. Without
// such a layout the content is a RelativeLayout with the app's id "mainLayout" (where the tables
// anchor their popups) over a RenderSurfaceView.
package org.anddev.andengine.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class LayoutGameActivity extends BaseGameActivity {

	protected int getLayoutID() {
		return getResources().getIdentifier("game_table", "layout", getPackageName());
	}

	protected int getRenderSurfaceViewID() {
		return getResources().getIdentifier("renderSurfaceView", "id", getPackageName());
	}

	@Override
	protected void onSetContentView() {
		int layoutId = getLayoutID();
		if (layoutId != 0) {
			setContentView(layoutId);
			View view = findViewById(getRenderSurfaceViewID());
			mRenderSurfaceView = view instanceof RenderSurfaceView ? (RenderSurfaceView) view : null;
		} else {
			RelativeLayout mainLayout = new RelativeLayout(this);
			mainLayout.setId(getResources().getIdentifier("mainLayout", "id", getPackageName()));
			mRenderSurfaceView = new RenderSurfaceView(this);
			mainLayout.addView(mRenderSurfaceView, new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			setContentView(mainLayout);
		}
	}
}
