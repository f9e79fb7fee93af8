// Stand-in for AndEngine's ChangeableText (obfuscated as org.anddev.andengine.d.f.a_2): a Text
// whose string can be replaced; its size follows the new string.
package org.anddev.andengine.d.f;

public class a_2 extends b {

	public a_2(float x, float y, org.anddev.andengine.opengl.b.a_2 font, String text, int maxLength) {
		super(x, y, font, text);
	}

	/** setText */
	public void a(String text) {
		setTextInternal(text);
	}
}
