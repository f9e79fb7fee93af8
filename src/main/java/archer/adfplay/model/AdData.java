/*
 * Holds the ad settings that Gson parses from the config JSON; getters return null for fields the
 * JSON lacks.
 */
package archer.adfplay.model;

/**
   Settings of the ad configuration.
*/
public final class AdData {
	String bannerAdUnitId;
	String interstitialAdUnitId;
	Integer bannerEnabled;
	Integer popupEnabled;
	Integer intervalSeconds;
	/**
	 * A draw below showWeight, out of showWeight plus hideWeight, picks the Google ad; for
	 * example, 3 and 1 give it 3 chances in 4.
	 */
	Integer showWeight;
	Integer hideWeight;
	
	public final Integer getHideWeight() {
		return this.hideWeight;
	}
	public final Integer getShowWeight() {
		return this.showWeight;
	}
	public final Integer getIntervalSeconds() {
		return this.intervalSeconds;
	}
	public final Integer getBannerEnabled() {
		return this.bannerEnabled;
	}
	public final Integer getPopupEnabled() {
		return this.popupEnabled;
	}
	public final String getInterstitialAdUnitId() {
		return this.interstitialAdUnitId;
	}
	public final String getBannerAdUnitId() {
		return this.bannerAdUnitId;
	}
	
}
