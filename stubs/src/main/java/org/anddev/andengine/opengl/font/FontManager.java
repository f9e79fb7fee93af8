// Stand-in for AndEngine's FontManager, which the code reaches only through Engine.g() and so never
// names (it carries its readable name here). Nothing goes to GL: it only remembers the fonts.
package org.anddev.andengine.opengl.font;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FontManager {

	private final Set<org.anddev.andengine.opengl.b.a_2> fonts =
			Collections.synchronizedSet(new HashSet<org.anddev.andengine.opengl.b.a_2>());

	/** loadFont */
	public void a(org.anddev.andengine.opengl.b.a_2 font) {
		fonts.add(font);
	}
}
