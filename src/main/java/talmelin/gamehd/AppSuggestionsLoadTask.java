/*
 * Background loader for the suggested-apps screen. doInBackground downloads a text list from the
 * promote URL and parses it into LinkItem entries. onPostExecute stores the list on the activity
 * and hands it to the listener. A usable line has exactly eight semicolon-separated fields, and
 * lines for this app's own package or for disabled entries are dropped.
 */
package talmelin.gamehd;

import android.content.Context;
import android.os.AsyncTask;

import archer.client.match.LinkItem;
import archer.client.listeners.FriendListListener;
import archer.client.utils.AppUtils;
import archer.client.utils.Prefs;
import archer.client.utils.ServerConfig;

import java.util.ArrayList;
import java.util.List;

final class AppSuggestionsLoadTask
extends AsyncTask {
    
    AppSuggestionsLoadTask(final AppSuggessionsActivity activity, 
        final FriendListListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
    
    @Override
    protected Object doInBackground(Object[] params) {
        List result = loadSuggestions();
        return result;
    }
    
    @Override
    protected void onPostExecute(Object result) {
        List list = (List) result;
        activity.appList = list;
        listener.showHistory(list);
    }
    
    private List<LinkItem> loadSuggestions() {
        List<LinkItem>  items = new ArrayList<LinkItem>();
        try {
            String path = AppSuggessionsActivity.promoteUrl;
            String url = ServerConfig.buildRequestUrl(activity, path);
            String content = AppSuggessionsActivity.downloadText(url);
            content = content.trim();
            // Lines are split on the platform line separator. A line ending with a different
            // separator stays joined to the next one, has more than eight fields, and is skipped.
            String[] lines = content.split(System.getProperty("line.separator"));
            for(String line : lines) {
                if (line == null || line == "") {
                    continue;
                }
                String[] elements = line.split(";");
                if (elements.length == 8) {
                    // The id is the text after the first '=' in field 0, so "pkg=abc" gives "abc".
                    // A field with no '=' throws, and the whole load ends in the catch.
                    String id = elements[0].split("=")[1];
                    // Không hiển thị promote cho mình
                    if (id.equalsIgnoreCase(activity.getPackageName())) {
                        continue;
                    }
                    String name = elements[1];
                    Boolean enabled = AppUtils.parseBool(elements[2]);
                    Boolean hasGift = AppUtils.parseBool(elements[3]);
                    int giftCoin = 0;
                    // Gift coins are parsed only when field 3 is true. An unparsable field 4
                    // leaves the count at 0.
                    if (hasGift) {
                        try {
                            giftCoin = Integer.parseInt(elements[4]);
                        }
                        catch (NumberFormatException ex) {
                        }
                    }
                    String appUrl = elements[5];
                    String logoUrl = elements[6];
                    String giftType = elements[7];
                    if (!enabled) {
                        continue;
                    }
                    // The listener must also be a Context, or this cast throws and the load
                    // returns null.
                    Context context = (Context) this.listener;
                    // For an http app URL the package name is the id field; otherwise it is
                    // extracted from the URL itself.
                    String packageName = AppSuggessionsActivity.isHttpUrl(appUrl) ? id : 
                            AppUtils.extractPackageName(appUrl);
                    if (!Prefs.isInstalled(context, packageName)) {
                        boolean installed = AppUtils.isPackageInstalled(
                            context, packageName);
                        boolean isRecent = Prefs.isTimestampRecent(
                            context, packageName);
                        // && binds tighter than ||. An item is kept when the app is not installed,
                        // or when it offers a positive gift with a recent timestamp; for example,
                        // an installed app with hasGift true and giftCoin 0 is dropped.
                        if (!installed || hasGift && giftCoin > 0 && isRecent) {
                            LinkItem item = new 
                                LinkItem(id, 
                                    name, enabled, 
                                    hasGift, giftCoin, 
                                    appUrl, 
                                    logoUrl, 
                                    giftType, installed);
                            items.add(item);
                        }
                    }
                }
            }
            return items;
        }
        catch (Exception ex) {
            // Any failure returns null instead of the items gathered so far, and onPostExecute
            // passes that null on unchanged.
            return null;
        }
    }
    
    final private AppSuggessionsActivity activity;
    FriendListListener listener;
}
