package archer.adfplay.model;

/**
   One ad loaded from the server: a banner image, or the two images of a popup, and the link
   that a click opens.
*/
public final class AdContent {
	String imageUrl;
	String linkUrl;
	String primaryImageUrl;
	String secondaryImageUrl;

	public final String getImageUrl() {
		return this.imageUrl;
	}
	public final String getLinkUrl() {
		return this.linkUrl;
	}
	public final String getPrimaryImageUrl() {
		return this.primaryImageUrl;
	}
	public final String getSecondaryImageUrl() {
		return this.secondaryImageUrl;
	}
}
