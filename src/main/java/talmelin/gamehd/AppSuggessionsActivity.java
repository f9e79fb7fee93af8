/*
 * Shows a list of suggested apps fetched as text from promoteUrl by a background load task;
 * results come back through showHistory and are posted to the UI thread. When the screen opened
 * for an entry returns, its request code is read as the entry's list position. If the app is now
 * installed, the entry is removed, and rewarded entries report the package through RequestBuilder
 * only when Prefs stores a new timestamp. removeApp removes and reports without those checks. Each
 * removal ends in dismissDialogs, which either refreshes the adapter or switches to the empty
 * message.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import archer.client.adapter.ItemListAdapter;
import archer.client.handler.BaseHandler;
import archer.client.handler.NoticeHandler;
import archer.client.match.LinkItem;
import archer.client.listeners.FriendListListener;
import archer.client.utils.AppUtils;
import archer.client.utils.Prefs;
import archer.client.utils.RequestBuilder;
import archer.client.utils.ServerConfig;

public class AppSuggessionsActivity extends BaseActivity implements 
FriendListListener {
    ItemListAdapter adapter;
    TextView emptyView;
    ListView appListView;
    List<LinkItem> appList;
    /**
     * Built once when the class loads, so a later change to ServerConfig.newsIp is not seen here.
     */
    static String promoteUrl = String.format(
            "http://%s/WebCommon/promote_app",
            ServerConfig.newsIp);

    @Override
    protected final BaseHandler createNetworkHandler() {
        return new NoticeHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_notifications);
        String title = getResources().getString(R.string.title_appsuggestions);
        this.showStubPanel(title, false);
        this.appListView = (ListView) this.findViewById(R.id.app_list);
        this.emptyView = (TextView) findViewById(R.id.empty_message);
        // The load starts with promoteUrl as its only parameter.
        new AppSuggestionsLoadTask(this, this).execute(new String[] { AppSuggessionsActivity.promoteUrl });
    }

    @Override
    protected void onDestroy() {
        // The adapter exists only after a load has filled the list, hence the null check.
        if(this.adapter != null) {
            this.adapter.release();
        }
        super.onDestroy();
    }

    @Override
    public final void showHistory(final List<LinkItem> items) {
        this.runOnUiThread(new AppSuggestionsUpdateTask(this, items));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes outside the list, or returned before any list exists, are ignored.
        if(this.appList == null || requestCode < 0 || requestCode >= this.appList.size()) {
            return;
        }
        final LinkItem bonus = this.appList.get(requestCode);
        String packageName = AppSuggessionsActivity.resolveAppUrl(bonus);
        if(packageName == null) {
            return;
        }
        // If the app is not installed, or Prefs.isInstalled already reports it, the entry stays.
        // Only rewarded entries with a positive amount show app_need_install.
        if(!AppUtils.isPackageInstalled(this, packageName) 
                || Prefs.isInstalled(this, packageName)) {
            if(bonus.isRewarded() && bonus.getRewardAmount() > 0) {
                String errorMsg = getResources().getString(R.string.app_need_install);
                this.showError(errorMsg);
            }
            return;
        }
        this.appList.remove(requestCode);
        if(bonus.isRewarded() && bonus.getRewardAmount() > 0) {
            // The report goes out only when saveTimestamp returns true.
            if(Prefs.saveTimestamp(this, packageName) == true) {
                RequestBuilder.sendAndroidName(packageName);
            }
        }
        this.dismissDialogs();
    }

    /**
     * An empty or missing list swaps in the empty view with app_no_suggestion. Otherwise the
     * adapter is refreshed, so it must exist whenever the list has entries.
     */
    private void dismissDialogs() {
        if(this.appList == null || this.appList.isEmpty()) {
            this.appListView.setEmptyView(this.emptyView);
            this.appListView.setAdapter(null);
            this.emptyView.setText(R.string.app_no_suggestion);
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }
    /**
     * Unlike onActivityResult, this removes and reports with no install or reward checks.
     */
    public final void removeApp(int position) {
        if(this.appList == null || position < 0 || position >= this.appList.size()) {
            return;
        }
        final LinkItem selItem = this.appList.get(position);
        String packageName = AppSuggessionsActivity.resolveAppUrl(selItem);
        if(packageName == null) {
            return;
        }
        this.appList.remove(position);
        RequestBuilder.sendAndroidName(packageName);
        this.dismissDialogs();
    }

    /**
     * Sorts the given list in place with a comparator bound to the activity.
     */
    static void sortApps(AppSuggessionsActivity activity, List list) {
        Collections.sort(list, new AppSuggestionsComparator(activity));
    }

    static boolean isHttpUrl(String url) {
        return (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * A web link keeps the item's own package name; any other URL has its package name extracted
     * from the URL. A null item gives null.
     */
    private static String resolveAppUrl(LinkItem item) {
        if(item == null) {
            return null;
        }
        final String url = item.getUrl();
        String packageName = item.getPackageName();
        if(!AppSuggessionsActivity.isHttpUrl(item.getUrl())) {
            packageName = AppUtils.extractPackageName(url);
        }
        return packageName;
    }

    /**
     * Any exception, or an empty body, yields null, and the connection manager is shut down in
     * finally on every path.
     */
    static String downloadText(String url) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(url);
        try {
            HttpResponse response = httpclient.execute(httpget);
            HttpEntity entity = response.getEntity();
            String jsonString = EntityUtils.toString(entity);
            if(jsonString == null || jsonString.length() <= 0) {
                return null;
            }
            return jsonString;

        } catch (Exception e) {
            return null;
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
    }
}
