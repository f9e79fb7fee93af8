/*
 * Shows five box images and an ad banner. A tap records which box was chosen and sends it through
 * LuckyBoxSendTask under the loading dialog, with CardHandler as the network handler. The reply
 * arrives in onCardDealt, which hides loading and posts LuckyBoxUpdateTask to the UI thread with
 * the returned box id and type. clickedId, selectedBox and resultText are package-visible.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import archer.adfplay.view.AdCommonBannerView;
import archer.client.listeners.ByteEventListener;
import archer.client.handler.BaseHandler;
import archer.client.handler.CardHandler;
import archer.client.utils.AppUtils;

public class LuckyBoxActivity extends BaseActivity implements
        View.OnClickListener,
        ByteEventListener {

    private ImageView boxImage1;
    private ImageView boxImage2;
    private ImageView boxImage3;
    private ImageView boxImage4;
    private ImageView boxImage5;

    TextView resultText;

    /**
     * -1 until the first tap, then the view id of the last tap.
     */
    int clickedId = -1;
    /**
     * Box number 1 to 5 for the last tap, or 0 if the view was none of the five boxes.
     */
    byte selectedBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lucky_box);

        boxImage1 = (ImageView) findViewById(R.id.box_image_1);
        boxImage2 = (ImageView) findViewById(R.id.box_image_2);
        boxImage3 = (ImageView) findViewById(R.id.box_image_3);
        boxImage4 = (ImageView) findViewById(R.id.box_image_4);
        boxImage5 = (ImageView) findViewById(R.id.box_image_5);
        resultText = (TextView) findViewById(R.id.resultText);

        boxImage1.setOnClickListener(this);
        boxImage2.setOnClickListener(this);
        boxImage3.setOnClickListener(this);
        boxImage4.setOnClickListener(this);
        boxImage5.setOnClickListener(this);

        AdCommonBannerView adCommonBannerView = (AdCommonBannerView) findViewById(R.id.banner_ad);
        // Fills the banner view through AppUtils.
        AppUtils.showAdBanner(this, adCommonBannerView);
    }

    @Override
    public void onClick(View v) {
        clickedId = v.getId();

        switch (clickedId) {
            case R.id.box_image_1:
                selectedBox = 1;
                break;
            case R.id.box_image_2:
                selectedBox = 2;
                break;
            case R.id.box_image_3:
                selectedBox = 3;
                break;
            case R.id.box_image_4:
                selectedBox = 4;
                break;
            case R.id.box_image_5:
                selectedBox = 5;
                break;
            default:
                selectedBox = 0;
                break;
        }
        // Every tap sends a request, including repeated taps on the same box.
        runWithLoading(new LuckyBoxSendTask(this));
    }


    @Override
    protected final BaseHandler createNetworkHandler() {
        return new CardHandler(this);
    }


    @Override
    public final void onCardDealt(byte boxId, int type) {
        hideLoading();
        runOnUiThread(new LuckyBoxUpdateTask(this, boxId, type));
    }
}
