/*
 * Width and height pair, both fixed by the constructor, with no setters to change them.
 */
package archer.client.match;

public final class Dimensions {

	private int width;
	private int height;

	public Dimensions(int width, int height) {
		super();
		this.width = width;
		this.height = height;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}
	
	
}
