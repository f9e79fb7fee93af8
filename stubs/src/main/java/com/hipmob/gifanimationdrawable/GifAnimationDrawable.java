// Stand-in for hipmob's GifAnimationDrawable (com.hipmob.gifanimationdrawable): an
// AnimationDrawable built from the frames of an animated GIF. This one decodes the GIF itself
// (header, colour tables, graphic control delays, LZW image data) and adds each frame as a bitmap.
package com.hipmob.gifanimationdrawable;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the whole GIF on the calling thread inside the constructor, painting each image onto one
 * shared canvas and adding a copy of that canvas as a frame; setOneShot is never called, so the
 * drawable repeats as AnimationDrawable does by default.
 */
public class GifAnimationDrawable extends AnimationDrawable {

	public GifAnimationDrawable(InputStream stream) throws IOException {
		DataInputStream in = new DataInputStream(stream);
		byte[] signature = new byte[6];
		in.readFully(signature);
		if (signature[0] != 'G' || signature[1] != 'I' || signature[2] != 'F') {
			throw new IOException("not a GIF");
		}
		int width = readShort(in);
		int height = readShort(in);
		int flags = in.readUnsignedByte();
		in.readUnsignedByte(); // background colour index
		in.readUnsignedByte(); // aspect ratio
		int[] globalColors = (flags & 0x80) != 0 ? readColors(in, 2 << (flags & 7)) : null;
		int[] canvas = new int[width * height];
		int delay = 100;
		int transparent = -1;
		while (true) {
			int block = in.read();
			if (block == 0x21) {
				int label = in.readUnsignedByte();
				byte[] data = readSubBlocks(in);
				if (label == 0xF9 && data.length >= 4) {
					// graphic control: the delay is in hundredths of a second
					delay = Math.max(10, ((data[1] & 0xFF) | (data[2] & 0xFF) << 8) * 10);
					transparent = (data[0] & 1) != 0 ? data[3] & 0xFF : -1;
				}
			} else if (block == 0x2C) {
				int left = readShort(in);
				int top = readShort(in);
				int w = readShort(in);
				int h = readShort(in);
				int imageFlags = in.readUnsignedByte();
				int[] colors = (imageFlags & 0x80) != 0 ? readColors(in, 2 << (imageFlags & 7)) : globalColors;
				int minCodeSize = in.readUnsignedByte();
				int[] indices = decodeLzw(minCodeSize, readSubBlocks(in), w * h);
				boolean interlaced = (imageFlags & 0x40) != 0;
				for (int i = 0; i < h; i++) {
					int row = interlaced ? interlacedRow(i, h) : i;
					for (int j = 0; j < w; j++) {
						int index = indices[i * w + j];
						int x = left + j;
						int y = top + row;
						if (index != transparent && x < width && y < height && colors != null && index < colors.length) {
							canvas[y * width + x] = colors[index];
						}
					}
				}
				Bitmap frame = Bitmap.createBitmap(canvas.clone(), width, height, Bitmap.Config.ARGB_8888);
				addFrame(new BitmapDrawable(frame), delay);
				delay = 100;
				transparent = -1;
			} else {
				// 0x3B trailer, or the end of the stream
				break;
			}
		}
		if (getNumberOfFrames() == 0) {
			throw new IOException("GIF without frames");
		}
	}

	private static int readShort(DataInputStream in) throws IOException {
		return in.readUnsignedByte() | in.readUnsignedByte() << 8;
	}

	private static int[] readColors(DataInputStream in, int count) throws IOException {
		int[] colors = new int[count];
		for (int i = 0; i < count; i++) {
			colors[i] = 0xFF000000 | in.readUnsignedByte() << 16 | in.readUnsignedByte() << 8 | in.readUnsignedByte();
		}
		return colors;
	}

	private static byte[] readSubBlocks(DataInputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int size;
		while ((size = in.readUnsignedByte()) != 0) {
			byte[] block = new byte[size];
			in.readFully(block);
			out.write(block);
		}
		return out.toByteArray();
	}

	/** Row i of an interlaced image: passes of every 8th row from 0, every 8th from 4, every 4th from 2, every 2nd from 1. */
	private static int interlacedRow(int i, int h) {
		int pass1 = (h + 7) / 8;
		int pass2 = (h + 3) / 8;
		int pass3 = (h + 1) / 4;
		if (i < pass1) {
			return i * 8;
		}
		i -= pass1;
		if (i < pass2) {
			return 4 + i * 8;
		}
		i -= pass2;
		if (i < pass3) {
			return 2 + i * 4;
		}
		return 1 + (i - pass3) * 2;
	}

	/** Variable-length LZW with clear and end codes, as GIF image data uses. */
	private static int[] decodeLzw(int minCodeSize, byte[] data, int count) {
		int[] pixels = new int[count];
		int clear = 1 << minCodeSize;
		int end = clear + 1;
		int[] prefix = new int[4096];
		int[] suffix = new int[4096];
		int[] stack = new int[4097];
		for (int i = 0; i < clear; i++) {
			suffix[i] = i;
		}
		int codeSize = minCodeSize + 1;
		int next = end + 1;
		int old = -1;
		int first = 0;
		int bits = 0;
		int datum = 0;
		int pos = 0;
		int out = 0;
		while (out < count) {
			while (bits < codeSize && pos < data.length) {
				datum |= (data[pos++] & 0xFF) << bits;
				bits += 8;
			}
			if (bits < codeSize) {
				break;
			}
			int code = datum & ((1 << codeSize) - 1);
			datum >>>= codeSize;
			bits -= codeSize;
			if (code == clear) {
				codeSize = minCodeSize + 1;
				next = end + 1;
				old = -1;
				continue;
			}
			if (code == end) {
				break;
			}
			if (old == -1) {
				pixels[out++] = suffix[code];
				old = code;
				first = code;
				continue;
			}
			int top = 0;
			int c = code;
			if (code >= next) {
				stack[top++] = first;
				c = old;
			}
			while (c >= clear) {
				stack[top++] = suffix[c];
				c = prefix[c];
			}
			first = suffix[c];
			stack[top++] = first;
			if (next < 4096) {
				prefix[next] = old;
				suffix[next] = first;
				next++;
				if (next == 1 << codeSize && codeSize < 12) {
					codeSize++;
				}
			}
			old = code;
			while (top > 0 && out < count) {
				pixels[out++] = stack[--top];
			}
		}
		return pixels;
	}
}
