// Stand-in for AndEngine's EngineOptions (obfuscated as org.anddev.andengine.c.c.a_2): keeps the
// camera; the chained switches change nothing without a renderer or audio.
package org.anddev.andengine.c.c;

import org.anddev.andengine.engine.options.RenderOptions;

public class a_2 {

	private final org.anddev.andengine.c.a.a_2 camera;
	private final RenderOptions renderOptions = new RenderOptions();

	public a_2(b orientation, org.anddev.andengine.c.c.a.c resolutionPolicy,
			org.anddev.andengine.c.a.a_2 camera) {
		this.camera = camera;
	}

	/** setNeedsSound */
	public a_2 i() {
		return this;
	}

	/** setNeedsMusic */
	public a_2 k() {
		return this;
	}

	/** getRenderOptions */
	public RenderOptions b() {
		return renderOptions;
	}

	public org.anddev.andengine.c.a.a_2 getCamera() {
		return camera;
	}
}
