// Stand-in for AndEngine's Text (obfuscated as org.anddev.andengine.d.f.b): a shape holding a
// string; nothing is drawn. Its size is the extent of the text in its font (widest line by line
// count), so labels can be centred with h()/i().
package org.anddev.andengine.d.f;

import android.graphics.Paint;

import org.anddev.andengine.entity.shape.RectangularShape;

public class b extends RectangularShape {

	private final org.anddev.andengine.opengl.b.a_2 font;
	private volatile String text;

	public b(float x, float y, org.anddev.andengine.opengl.b.a_2 font, String text,
			org.anddev.andengine.f.c_2 align) {
		super(x, y, 0.0F, 0.0F);
		this.font = font;
		setTextInternal(text);
	}

	b(float x, float y, org.anddev.andengine.opengl.b.a_2 font, String text) {
		this(x, y, font, text, org.anddev.andengine.f.c_2.CENTER);
	}

	public String getText() {
		return text;
	}

	public org.anddev.andengine.opengl.b.a_2 getFont() {
		return font;
	}

	void setTextInternal(String text) {
		this.text = text;
		Paint paint = new Paint();
		paint.setTypeface(font.getTypeface());
		paint.setTextSize(font.getSize());
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float lineHeight = metrics.descent - metrics.ascent;
		if (lineHeight <= 0.0F) {
			// Robolectric's legacy graphics report no font metrics: the font size stands in.
			lineHeight = font.getSize();
		}
		float width = 0.0F;
		String[] lines = text.split("\n", -1);
		for (String line : lines) {
			width = Math.max(width, paint.measureText(line));
		}
		f(width, lines.length * lineHeight);
	}
}
