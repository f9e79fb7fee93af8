// Stand-in for AndEngine's TextureOptions (obfuscated as org.anddev.andengine.opengl.c.f); only
// its static option f is used, and nothing is sent to GL.
package org.anddev.andengine.opengl.c;

public class f {

	public static final f f = new f();

	private f() {
	}
}
