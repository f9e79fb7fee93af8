/*
 * Holds the client's remote-controlled settings as mutable static fields with built-in defaults,
 * and loads them from a JSON document. loadConfig first applies the previously stored settings,
 * then walks a chain of config URLs through fetchConfig, which stores the first response that
 * names a server address, and then applies the stored text through applyConfig. applyConfig clears
 * the list-like fields, copies every non-empty key over its field, persists the game host, port
 * and config links via Prefs, and pushes address changes to GameClient. findPackageId and
 * getPackageName map between names in newGameNames and ids offset by packageIdOffset.
 */
package archer.client.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import archer.common.game.DeviceInfoField;
import org.game.net.client.GameClient;

/**
 * Configuration class for server app settings
 */
public final class ServerConfig {

	/**
	 * Replaced by the "serveripaddress" value in applyConfig, which also stores it as the "gameip"
	 * preference and passes it with serverPort to GameClient.
	 */
	public static String serverAddress = "PlayZone.example";
	/**
	 * Replaced by the "port" value in applyConfig and stored as the "gameport" preference; a
	 * non-numeric value throws NumberFormatException, which loadConfig catches.
	 */
	public static int serverPort = 18090;
	public static int pingInterval = 5000;
	public static int connectTimeout = 8000;
	public static int resendTime = 2;
	public static int reconnectTime = 10;
	public static String phoneNumber = "0900000000";
	public static String version = "0.8.9";
	public static String minVersion = "0.0.0";
	public static int dailyBonus = 1000;
	public static int spareInterval = 1000;
	public static int fbcBonus = 500;
	public static int fbLikeBonus = 2000;
	public static int fbAppBonus = 2000;
	public static int fbIvfBonus = 250;
	public static String fbAppId = "YOUR_FACEBOOK_APP_ID";
	public static int gplusOneBonus = 2000;
	public static int recommendBonus = 30000;
	public static int newGameBonus = 30000;
	/**
	 * newGameNames, newGameKeys and newGameExtras are parallel: index i of each describes the same
	 * entry of the "newgamepackage" list, and i + packageIdOffset is that entry's package id.
	 */
	public static String newGameNames[] = new String[0];
	public static String newGameKeys[] = new String[0];
	public static String newGameExtras[] = new String[0];
	/**
	 * Added to an index in newGameNames to form a package id; with 256, index 0 maps to id 256 and
	 * ids below 256 never map to a name.
	 */
	public static int packageIdOffset = 256;
	public static String talmelinPackage = "playzone.gamebai.chan";
	public static String facebookPage = "http://www.facebook.com/PlayZoneGame";

	/** Experiment features @{ */
	public static boolean spareFlag = false;

	/**
	 * Decides whether to always show payment screens in game.
	 */
	public static boolean alwaysShowPayment = false;

	/**
	 * Decides whether to enable rating the app.
	 */
	public static boolean enableRateApp = false;

	/**
	 * Decide whether daily achievement is enabled.
	 */
	public static boolean dailyAchievement = true;

	/**
	 * Decide whether event system is enabled.
	 */
	public static boolean hasEvent = false;

	/**
	 * Decides whether web update is enabled.
	 */
	public static boolean webUpdate = false;

	/**
	 * Decides whether to enable facebook like bonus.
	 */
	public static boolean fbLikeEnabled = false;

	/**
	 * Decides whether to show google iap button
	 */
	public static boolean enableGoogleIap = false;

	public static boolean spareFlagH = true;

	/**
	 * Whether tables play for high stakes (a seat's balance counts three times).
	 */
	public static boolean highStakes = false;
	/** @}*/

	/**
	 * List of package to recommend game to user
	 */
	public static String recommendChan = "";
	public static String recommendPoker = "";
	public static String recommendChess = "";	

	/**
	 * Url to the web page
	 */
	public static String webUrl = "playzone.example";

	/**
	 * Version in preview period
	 */
	public static String previewVersion = "0.0.0";

	/**
	 * Inform text when show message to user
	 */
	public static String informText = "";

	/**
	 * News server address
	 */
	public static String newsIp = "playzone.example";

	public static boolean spareFlagP = false;

	/**
	 * Whether the TLMN server is the new one
	 */
	public static boolean isNewTlmnServer = false;

	/**
	 * Url to client gcm registration end point
	 */
	public static String gcmEndpoint = "http://playzone.example/WebCommon/notification/register";

	/**
	 * Google registered sender id to use google cloud messaging
	 */
	public static String gcmSenderId = "YOUR_GCM_SENDER_ID";

	/**
	 * Device setting bit set
	 */
	public static int deviceSettingBitset = DeviceInfoField.DEFAULT_BITSET;

	/**
	 * General settings bit set
	 */
	public static int generalSetting = 0;

	/**
	 * Bonus gold coin for registered user
	 */
	public static int registerBonus = 10000;

	/**
	 * Smallest stake of a table; the table list's money notices ask for 20 times it.
	 */
	public static int minStake = 1000;

	/**
	 * Count for complete registration
	 */
	public static int completeRegisterDglCount = 0;

	/**
	 * Link to bongda logo
	 */
	public static String bongdaLogoLink = "http://203.0.113.2/bongda";

	/**
	 * Admob app id to show ad
	 */
	public static String admobAppId = "";

	/**
	 * Helper method to find package id given the name (regardless of key).
	 * @return package id (>= packageIdOffset), or -1 if the name cannot be mapped.
	 */
	public static int findPackageId(final String name) {
		// For a name matching newGameNames[1] ignoring case, such as "Abc" against "abc", the
		// result is 1 + 256 = 257 with the default offset; the first match wins if names repeat,
		// and a null name matches nothing.
		for (int i = 0; i < newGameNames.length; i ++) {
			if (newGameNames[i].equalsIgnoreCase(name)) {
				return i + packageIdOffset;
			}
		}
		return -1;
	}

	/**
	 * Helper method to get package name given a package id
	 * @return package name, or null if the id is invalid/out of range 
	 */
	public static String getPackageName(int packageId) {
		// Inverse of findPackageId: id 257 gives index 1, while ids below the offset, or at or
		// past the offset plus the array length, return null.
		if (packageId >= packageIdOffset) {
			int index = packageId - packageIdOffset;
			if (index < newGameNames.length) {
				return newGameNames[index];
			}
		}
		return null;
	}

	/**
	 * Built from the comma-split "recommendgames" list; set to null at the start of every
	 * applyConfig, so it stays null when the latest config lacks that key.
	 */
	public static CodeTable codeTable;

	/**
	 * Try to load config with one of supported url
	 * @param context
	 * @return true if success, false otherwise
	 */
	public static boolean loadConfig(Context context) {
		// First, load last downloaded config if valid
		boolean result = false;
		// Applying the stored settings first means the fields hold the last known config even when
		// every fetch below fails; result then reflects that application.
		String oldconf = AppUtils.getServerSettings(context);
		if (oldconf != null) {
			try {
				result = applyConfig(context, oldconf);
			} catch(Exception e) {
				result = false;
			}
		}

		// Try to fetch config and overwrite the loaded config
		boolean success = fetchConfig(context, buildRequestUrl(context, String.format("http://%s/WebCommon/config", Prefs.getPref(context, "fsip"))));
		// Hosts are tried in order: the "fsip" preference, which applyConfig can update from
		// "myip", then three fixed hosts; the chain stops at the first response whose JSON has a
		// non-empty server address.
		if (!success) {
			success = fetchConfig(context, buildRequestUrl(context, String.format("http://%s/WebCommon/config", "config1.example")));
		}
		if (!success) {
			success = fetchConfig(context, buildRequestUrl(context, String.format("http://%s/WebCommon/config", "config2.example")));
		}
		if (!success) {
			success = fetchConfig(context, buildRequestUrl(context, String.format("http://%s/WebCommon/config", "config3.example")));
		}
		if (!success) {
			// The last fallback is the "bkconfiglink" preference used as a full URL, without the
			// query parameters from buildRequestUrl; applyConfig can replace it through
			// "privatelink".
			success = fetchConfig(context, Prefs.getPref(context, "bkconfiglink"));
		}
		if (success) {
			try {
				// Applies whatever AppUtils.getServerSettings now returns; if that throws
				// (malformed JSON or a non-numeric number field), fields may be partly
				// overwritten, so the old config is applied again over them when there is one.
				result = applyConfig(context, AppUtils.getServerSettings(context));
			} catch(Exception e) {
				result = false;
				if (oldconf != null) {
					try {
						result = applyConfig(context, oldconf);
					} catch(Exception e2) {
						result = false;
					}
				}
			}
		}
		// The value comes from applyConfig, which returns true only when the applied config had a
		// non-empty server address; with no stored config and no successful fetch it stays false.
		return result;
	}

	private static boolean applyConfig(Context context, String src) throws JSONException {
		// Parsing happens before any field is touched, so text that is not a JSON object throws
		// here and leaves every setting as it was.
		JSONObject json = new JSONObject(src);

		// config is valid, reset all settings
		informText = "";
		recommendChan = "";
		recommendPoker = "";
		recommendChess = "";
		newGameNames = new String[0];
		newGameKeys = new String[0];
		codeTable = null;

		// Each key is read with optString, so a missing key yields "" and is skipped the same way
		// as an empty value.
		if (json.optString(phoneNumberKey).length() > 0) {
			phoneNumber = json.optString(phoneNumberKey);
		}
		if (json.optString(appVersionKey).length() > 0) {
			version = json.optString(appVersionKey);
		}
		if (json.optString(minVersionKey).length() > 0) {
			minVersion = json.optString(minVersionKey);
		}
		if (json.optString(timeoutKey).length() > 0) {
			// Number fields use Integer.parseInt on the string form; a value like "8s" throws
			// NumberFormatException out of applyConfig, and fields set before it stay changed.
			connectTimeout = Integer.parseInt(json.optString(timeoutKey));
		}
		if (json.optString(pingIntervalKey).length() > 0) {
			pingInterval = Integer.parseInt(json.optString(pingIntervalKey));
		}
		if (json.optString(resendTimeKey).length() > 0) {
			resendTime = Integer.parseInt(json.optString(resendTimeKey));
		}
		if (json.optString(reconnectTimeKey).length() > 0) {
			reconnectTime = Integer.parseInt(json.optString(reconnectTimeKey));
		}
		if (json.optString(dailyBonusKey).length() > 0) {
			dailyBonus = Integer.parseInt(json.optString(dailyBonusKey));
		}
		if (json.optString(fbcBonusKey).length() > 0) {
			fbcBonus = Integer.parseInt(json.optString(fbcBonusKey));
		}
		if (json.optString(fbaBonusKey).length() > 0) {
			fbAppBonus = Integer.parseInt(json.optString(fbaBonusKey));
		}
		if (json.optString(fblBonusKey).length() > 0) {
			fbLikeBonus = Integer.parseInt(json.optString(fblBonusKey));
		}
		if (json.optString(fbIvfBonusKey).length() > 0) {
			fbIvfBonus = Integer.parseInt(json.optString(fbIvfBonusKey));
		}
		if (json.optString(fbAppIdKey).length() > 0) {
			fbAppId = json.optString(fbAppIdKey);
			// Only ever set to true here; a later config without "fbappid" leaves both fbAppId and
			// this flag as they were.
			GameClient.getInstance().facebookEnabled = true;
		}
		if (json.optString(fbFanPageKey).length() > 0) {
			facebookPage = json.optString(fbFanPageKey);
		}
		if (json.optString(gplusOneBonusKey).length() > 0) {
			gplusOneBonus = Integer.parseInt(json.optString(gplusOneBonusKey));
		}
		if (json.optString(recommendBonusKey).length() > 0) {
			recommendBonus = Integer.parseInt(json.optString(recommendBonusKey));
		}
		if (json.optString(newGameBonusKey).length() > 0) {
			newGameBonus = Integer.parseInt(json.optString(newGameBonusKey));
		}
		if (json.optString(talmelinPackageKey).length() > 0) {
			talmelinPackage = json.optString(talmelinPackageKey);
		}
		if (json.optString(recommendChanKey).length() > 0) {
			recommendChan = json.optString(recommendChanKey);
		}
		if (json.optString(recommendPokerKey).length() > 0) {
			recommendPoker = json.optString(recommendPokerKey);
		}
		if (json.optString(recommendChessKey).length() > 0) {
			recommendChess = json.optString(recommendChessKey);
		}
		// Tracks whether the address changed so GameClient is updated once below, after the port
		// is also known; it is also this method's return value.
		boolean updateServerIp = false;
		if (json.optString(serverIpKey).length() > 0) {
			updateServerIp = true;
			serverAddress = json.optString(serverIpKey);
			Prefs.setPref(context, "gameip", serverAddress);
		}
		if (json.optString(newGamePackageKey).length() > 0) {
			// Entries are comma-separated, each "name#key#extra" with key and extra optional; for
			// "a#k1,b" the names are [a, b], keys [k1, ""] and extras [null, null].
			String[] entries = json.optString(newGamePackageKey).split(",");
			newGameNames = new String[entries.length];
			newGameKeys = new String[entries.length];
			newGameExtras = new String[entries.length];
			for (int i = 0; i < entries.length; i ++) {
				String[] parts = entries[i].split("#");
				newGameNames[i] = parts[0];
				newGameKeys[i] = parts.length >= 2 ? parts[1] : "";
				if (parts.length >= 3) {
					newGameExtras[i] = parts[2];
				} else {
					newGameExtras[i] = null;
				}
			}
		}
		if (json.optString(alwaysShowPaymentKey).length() > 0) {
			// Any non-zero number turns this on, while the other flags need exactly 1: "2" enables
			// it, but the same "2" leaves enableRateApp false.
			alwaysShowPayment = Integer.parseInt(json
					.optString(alwaysShowPaymentKey)) != 0;
		}
		if (json.optString(enableRateAppKey).length() > 0) {
			enableRateApp = Integer.parseInt(json.optString(enableRateAppKey)) == 1;
		}
		if (json.optString(dailyAchievementKey).length() > 0) {
			dailyAchievement = Integer.parseInt(json
					.optString(dailyAchievementKey)) == 1;
		}
		if (json.optString(hasEventKey).length() > 0) {
			hasEvent = Integer.parseInt(json.optString(hasEventKey)) == 1;
		}
		if (json.optString(webUpdateKey).length() > 0) {
			webUpdate = Integer.parseInt(json.optString(webUpdateKey)) == 1;
		}
		if (json.optString(webUrlKey).length() > 0) {
			webUrl = json.optString(webUrlKey);
		}
		if (json.optString(fbLikeKey).length() > 0) {
			fbLikeEnabled = Integer.parseInt(json.optString(fbLikeKey)) == 1;
		}
		if (json.optString(enableGoogleIapKey).length() > 0) {
			enableGoogleIap = Integer.parseInt(json.optString(enableGoogleIapKey)) == 1;
		}
		if (json.optString(myIpKey).length() > 0) {
			// Only persisted, not applied to a field; the next loadConfig uses it as the first
			// host to query.
			Prefs.setPref(context, "fsip", json.optString(myIpKey));
		}
		if (json.optString(previewVersionKey).length() > 0) {
			previewVersion = json.optString(previewVersionKey);
		}
		boolean updateServerPort = false;
		if (json.optString(portKey).length() > 0) {
			updateServerPort = true;
			serverPort = Integer.parseInt(json.optString(portKey));
			Prefs.setPref(context, "gameport", String.valueOf(serverPort));
		}
		if (json.optString(newsIpKey).length() > 0) {
			newsIp = json.optString(newsIpKey);
		}
		if (json.optString(informTextKey).length() > 0) {
			informText = json.optString(informTextKey);
		}
		if (json.optString(privateLinkKey).length() > 0) {
			// Persisted so that the next loadConfig uses it as its last fallback URL.
			Prefs.setPref(context, "bkconfiglink", json.optString(privateLinkKey));
		}
		if (json.optString(gcmEndpointKey).length() > 0) {
			gcmEndpoint = json.optString(gcmEndpointKey);
		}
		if (json.optString(gcmSenderIdKey).length() > 0) {
			gcmSenderId = json.optString(gcmSenderIdKey);
		}
		if (json.optString(isNewTlmnServerKey).length() > 0) {
			isNewTlmnServer = Integer.parseInt(json.optString(isNewTlmnServerKey)) == 1;
		}
		// Both current values are passed, so a config carrying only a port reuses the existing
		// serverAddress, and the reverse holds for a config carrying only an address.
		if (updateServerIp || updateServerPort) {
			// overwrite ip and port if there are changes.
			GameClient.getInstance().setServerAddress(serverAddress, serverPort);
		}

		if (json.optString(recommendGamesKey).length() > 0) {
			String[] packages = json.optString(recommendGamesKey).split(",");
			codeTable = new CodeTable(packages);
		}

		if (json.optString(deviceSettingKey).length() > 0) {
			deviceSettingBitset = Integer.parseInt(json
					.optString(deviceSettingKey));
		}

		if (json.optString(generalSettingKey).length() > 0) {
			generalSetting = Integer.parseInt(json.optString(generalSettingKey));
		}

		if (json.optString(registerBonusKey).length() > 0) {
			registerBonus = Integer.parseInt(json.optString(registerBonusKey));
		}

		if (json.optString(completeRegisterKey).length() > 0) {
			completeRegisterDglCount = Integer.parseInt(json.optString(completeRegisterKey));
		}

		if (json.optString(admobAppIdKey).length() > 0) {
			admobAppId = json.optString(admobAppIdKey);
		}

		if (json.optString(bongdaLogoKey).length() > 0) {
			bongdaLogoLink = json.optString(bongdaLogoKey);
		}
		// loadConfig takes this as its result, so a config without a server address counts as not
		// loaded even though its other fields were applied.
		return updateServerIp;
	}

	/**
	 * Helper method to check a particular setting index
	 */
	public static boolean isGeneralSettingEnabled() {
		// Tests bit bitIndex, which is 0 and not changed in this class: generalSetting 5 (binary
		// 101) gives true, 4 gives false, and any negative value gives false because of the sign
		// check.
		return generalSetting >= 0
				&& ((generalSetting & (1 << bitIndex)) != 0);
	}

	/** Keys and params to retrieve remote config. @{ */
	private static final int paramCount = 5;
	private static final String appIdKey = "appid";
	private static final String clientIdKey = "clientid";
	private static final String providerIdKey = "providerid";
	private static final String osTypeKey = "ostype";
	private static final String versionKey = "version";
	private static final String timeKey = "time";

	private static final String enableRateAppKey = "enablerateapp";
	private static final String phoneNumberKey = "phonenumber";
	private static final String timeoutKey = "timeout";
	private static final String fbcBonusKey = "fbcbonus";
	private static final String fblBonusKey = "fblbonus";
	private static final String fbaBonusKey = "fbabonus";
	private static final String fbIvfBonusKey = "fbivfbonus";
	private static final String fbAppIdKey = "fbappid";
	private static final String fbLikeKey = "fblike";
	private static final String fbFanPageKey = "fbfanpage";
	private static final String dailyBonusKey = "dailybonus";
	private static final String reconnectTimeKey = "reconnecttime";
	private static final String resendTimeKey = "resendtime";
	private static final String previewVersionKey = "previewversion";
	private static final String hasEventKey = "hasevent";
	private static final String talmelinPackageKey = "bigkoolpackage";
	private static final String newGamePackageKey = "newgamepackage";
	private static final String recommendChanKey = "recommendchan";
	private static final String recommendPokerKey = "recommendpoker";
	private static final String enableGoogleIapKey = "enablegoogleiap";
	private static final String recommendChessKey = "recommendchess";
	private static final String webUrlKey = "weburl";
	private static final String webUpdateKey = "webupdate";
	/**
	 * The same string as versionKey: the request sends the installed version under it, and the
	 * response's value under it goes into the version field.
	 */
	private static final String appVersionKey = "version";
	private static final String dailyAchievementKey = "dailyachievement";
	/**
	 * Besides feeding serverAddress, fetchConfig uses this key to decide whether a response is a
	 * config worth storing.
	 */
	private static final String serverIpKey = "serveripaddress";
	private static final String newGameBonusKey = "newgamebonus";
	private static final String recommendBonusKey = "recommentbonus";
	private static final String minVersionKey = "minversion";
	private static final String pingIntervalKey = "pingmessageinterval";
	private static final String myIpKey = "myip";
	private static final String alwaysShowPaymentKey = "alwaysshowpayment";
	private static final String gplusOneBonusKey = "gplusonebonus";
	private static final String portKey = "port";
	private static final String newsIpKey = "newsip";
	private static final String informTextKey = "informtext";
	private static final String privateLinkKey = "privatelink";
	private static final String gcmEndpointKey = "gcmendpoint";
	private static final String gcmSenderIdKey = "gcmsenderid";
	private static final String recommendGamesKey = "recommendgames";
	private static final String deviceSettingKey = "devicesettingbitset";
	private static final String generalSettingKey = "generalsetting";
	private static final String registerBonusKey = "registerbonus";
	private static final String completeRegisterKey = "completeregisterdglcount";
	private static final String admobAppIdKey = "admobappid";
	private static final String isNewTlmnServerKey = "isnewtlmnserver";
	private static final String bongdaLogoKey = "link_bongda_logo";
	/** @} */

	private static int bitIndex = 0;

	/**
	 * Helper method to build request url with required params
	 * @param context
	 * @param path
	 * @return
	 */
	public static String buildRequestUrl(final Context context, final String path) {
		// paramCount only sets the list's starting capacity; the list grows to hold all six pairs.
		List<NameValuePair> list = new ArrayList<NameValuePair>(paramCount);
		list.add(new BasicNameValuePair(appIdKey, context.getPackageName()));
		list.add(new BasicNameValuePair(clientIdKey, AppUtils.getDeviceId2(context)));
		list.add(new BasicNameValuePair(osTypeKey, "android"));
		list.add(new BasicNameValuePair(versionKey, AppUtils.getAppVersion(context)));
		list.add(new BasicNameValuePair(timeKey, String.valueOf(System.currentTimeMillis())));
		list.add(new BasicNameValuePair(providerIdKey, String.valueOf(AppUtils.getCpId(context))));
		String params = URLEncodedUtils.format(list, "utf-8");
		return String.format("%s?%s", path, params);
	}

	private static boolean fetchConfig(Context context, String path) {
		boolean result = false;
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet get = new HttpGet(path);
		try {
			// Any failure here, from the request, reading the body or parsing JSON, is caught
			// below and leaves the result false.
			HttpResponse response = httpclient.execute(get);
			String rs = EntityUtils.toString(response.getEntity());
			// Empty bodies are rejected before parsing, and a JSON object without a non-empty
			// server address is not stored, so such a response never replaces the saved settings.
			if (rs != null && !rs.equals("")) {
				JSONObject json = new JSONObject(rs);
				if (json.optString(serverIpKey).length() > 0) {
					// config is valid, store it
					AppUtils.getPreferences(context).edit().putString("serverSettings", rs).commit();
					result = true;
				}
			}
		} catch (Exception e) {

		} finally {
			// A new client is created for each fetch, and its connection manager is shut down
			// whether or not the request succeeded.
			httpclient.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * Bonus value tiers.
	 */
	public static int bonusTiers[][] = { { 100, 200, 500 }, {1000, 2000, 5000}, { 10000, 20000, 30000 } };
}
