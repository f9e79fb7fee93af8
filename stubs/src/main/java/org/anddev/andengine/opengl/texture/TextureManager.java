// Stand-in for AndEngine's TextureManager, which the code reaches only through Engine.f() and so
// never names (it carries its readable name here). Nothing goes to GL: it only remembers the
// atlases it was given.
package org.anddev.andengine.opengl.texture;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TextureManager {

	private final Set<org.anddev.andengine.opengl.c.a.a.a_2> textures =
			Collections.synchronizedSet(new HashSet<org.anddev.andengine.opengl.c.a.a.a_2>());

	/** loadTexture: true when the atlas was not loaded yet */
	public boolean a(org.anddev.andengine.opengl.c.a.a.a_2 texture) {
		return textures.add(texture);
	}
}
