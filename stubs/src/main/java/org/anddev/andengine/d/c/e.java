// Stand-in for AndEngine's Scene.ITouchArea (obfuscated as org.anddev.andengine.d.c.e): what
// Scene.a(e) registers. Every stand-in sprite (d.e.b) is one.
package org.anddev.andengine.d.c;

public interface e {

	/** Whether the scene point lies in the area. */
	boolean contains(float sceneX, float sceneY);

	/** The scene point relative to the area's top-left corner. */
	float[] convertSceneToLocalCoordinates(float sceneX, float sceneY);

	/** onAreaTouched: true when the touch is consumed. */
	boolean a(org.anddev.andengine.e.a.a_2 event, float localX, float localY);
}
