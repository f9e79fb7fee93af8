package archer.client.match;

/**
 * One suggested app of the promote_app list: its key (package name), name, whether it is shown and
 * pays a gift, the gift amount, the store or web link, the logo URL, the gift text, and whether the
 * app is already installed (its reward then waits to be claimed).
 */
public final class LinkItem {
	private String key;
	private String title;
	private boolean enabled;
	private boolean rewarded;
	private int rewardAmount;
	private String url;
	private String imageUrl;
	private String description;
	private boolean installed;

	public LinkItem(String key, String title, Boolean enabled, Boolean rewarded, int rewardAmount,
			String url, String imageUrl, String description, boolean installed) {
		this.key = key;
		this.title = title;
		this.enabled = enabled;
		this.rewarded = rewarded;
		this.rewardAmount = rewardAmount;
		this.url = url;
		this.imageUrl = imageUrl;
		this.description = description;
		this.installed = installed;
	}

	public String getKey() {
		return key;
	}

	public String getPackageName() {
		return key;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}

	public String getLink() {
		return url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/** Larger gifts sort first. */
	public int getOrder() {
		return rewardAmount;
	}

	public int getBonus() {
		return rewardAmount;
	}

	public int getRewardAmount() {
		return rewardAmount;
	}

	public boolean getWin() {
		return rewarded;
	}

	public boolean isRewarded() {
		return rewarded;
	}

	/** Installed already: the row offers to claim the reward instead of the store. */
	public boolean isSuggestion() {
		return installed;
	}

	/** A gift is paid only within two days of opening the store, so the opening is timed. */
	public boolean isTracked() {
		return rewarded;
	}
}
