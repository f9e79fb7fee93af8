/*
 * Fetches two HTML pages from the news server in the background and passes the news page to
 * parseNews and the informs page to saveInform. Then, on the UI thread, it may show the activity's
 * events in a PlayerListDialog. Whether that popup shows depends on the events list, the
 * activity's showAllEvents flag, a per-day flag kept in preferences under showPopupEvent, and
 * GameClient's showEvents. MainPopupDismissListener writes that flag when the dialog closes.
 */
package talmelin.gamehd;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import archer.client.dialog.PlayerListDialog;
import archer.client.utils.AppUtils;
import archer.client.utils.ServerConfig;

import org.game.net.client.GameClient;

final class MainNewsTask extends AsyncTask {
    private String newsHtml = "";
    private String informsHtml = "";
    final MainActivity activity;

    MainNewsTask(MainActivity activity) {
        this.activity = activity;
    }

    private Void loadNewsHtml() {
        try {
            String newsUrl = String.format("http://%s/metadata/newshtml.html", new Object[]{ServerConfig.newsIp});
            String informsUrl = String.format("http://%s/metadata/informs.html", new Object[]{ServerConfig.newsIp});
            this.newsHtml = MainActivity.fetchText(newsUrl);
            this.informsHtml = MainActivity.fetchText(informsUrl);
            this.activity.parseNews(this.newsHtml);
            this.activity.saveInform(this.informsHtml);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    protected final Object doInBackground(Object... ignored) {
        return this.loadNewsHtml();
    }

    @Override
    protected final void onPostExecute(Object ingore) {
        int show = 1;
        super.onPostExecute(ingore);
        if (this.activity.events != null && this.activity.events.size() != 0) {
            if (!this.activity.showAllEvents) {
                // With showAllEvents off, a list holding exactly one event shows no popup.
                if (this.activity.events.size() == 1) {
                    return;
                }
                SharedPreferences preferences = AppUtils.getPreferences(this.activity.getApplicationContext());
                Date now = Calendar.getInstance().getTime();
                String today = new SimpleDateFormat("dd-MM-yyyy").format(now);
                // On first use, today is stored with flag 1 and show stays 1.
                if (!preferences.contains("showPopupEvent")) {
                    preferences.edit()
                            .putString("showPopupEvent", new StringBuilder(String.valueOf(today)).append(";1").toString())
                            .commit();
                } else {
                    // stored as "date;flag", the flag only counts for today
                    String[] parts = preferences.getString("showPopupEvent",
                            new StringBuilder(String.valueOf(today)).append(";1").toString()).split(";");
                    // A stored date other than today is ignored and show stays 1, so a 0 saved on
                    // an earlier day still lets the popup show. A non-numeric flag makes parseInt
                    // throw.
                    if (parts != null && parts.length == 2 && parts[0].equals(today)) {
                        show = Integer.parseInt(parts[1]);
                    }
                }
                if (show == 0) {
                    return;
                }
                // When showAllEvents is off, the last event is dropped before display; for
                // example, three events become two in the dialog.
                this.activity.events.remove(this.activity.events.size() - 1);
            }
            if (GameClient.getInstance().showEvents && this.activity.events.size() > 0) {
                this.activity.progressDialog = new PlayerListDialog(this.activity, this.activity.events);
                this.activity.progressDialog.show();
                this.activity.progressDialog.setOnDismissListener(new MainPopupDismissListener(this));
            }
        }
    }
}
