/*
 * Waits for a two-finger touch with one finger on each of two images. It then sends a one-time
 * acknowledgement and closes once the server answers. onTouchEvent checks each multi-touch event
 * against the images' window rectangles and sets inTouchMode after the first hit, so later touches
 * skip the check. Replies arrive through ReadyListener: onProgress applies the returned value and
 * shows a result dialog, onStep only closes, and onClose closes both dialogs.
 */
package archer.client.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import archer.client.listeners.ReadyListener;
import archer.client.utils.AppUtils;
import talmelin.gamehd.R;
import talmelin.gamehd.SupportedNetworkHandlerActivity;
import org.game.net.client.GameClient;

import java.util.Random;

public final class TwoFingerDialog extends BaseDialog implements ReadyListener {
    private ImageView closeButton;
    private ImageView imageLeft;
    private ImageView imageRight;
    private MessageDialog resultDialog = null;
    private Rect leftRect;
    private Rect rightRect;
    private TextView hintText;
    
    Random random = new Random();
    /**
     * Set once both images are touched. While it is true, touches go straight to the base handler
     * and no further request is sent.
     */
    boolean inTouchMode = false;

    public TwoFingerDialog(Context context) {
        super(context, R.layout.two_finger);
    }

    @Override
    public final void setupWindow() {
        super.setupWindow();
        // setup view for content
        this.setCanceledOnTouchOutside(false);
        // The window is 90% of the screen width by 75% of the screen height, and touches outside
        // it do not cancel it.
        int dialogWidth = (int) (AppUtils.getScreenSize(context)[0] * 0.90);
        int dialogHeight = (int) (AppUtils.getScreenSize(context)[1] * 0.75);
        this.getWindow().setLayout(dialogWidth, dialogHeight);
    }

    @Override
    protected final void bindViews() {
        imageLeft = (ImageView) findViewById(R.id.two_finger_left_image);
        imageRight = (ImageView) findViewById(R.id.two_finger_right_image);
        hintText = (TextView) findViewById(R.id.two_finger_hint_text);
        // bind close button
        closeButton = (ImageView) findViewById(R.id.close_two_finger_dialog);
        closeButton.setOnClickListener(new TwoFingerDismissListener(this));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (inTouchMode) {
            return super.onTouchEvent(event);
        } else {
            // Any exception during the check is swallowed, and the event then falls through to the
            // base handler below.
            try {
                int pointerCount = event.getPointerCount();
                // A single finger can never satisfy the check, so one-pointer events are passed on
                // unchanged.
                if (pointerCount > 1) {
                    // get coordinate
                    if (null == leftRect) {
                        int[] loc = new int[2];
                        imageLeft.getLocationInWindow(loc);
                        int sx = loc[0];
                        int sy = loc[1];// the top-left corner
                        int ex = sx + imageLeft.getWidth();
                        int ey = sy + imageLeft.getHeight();
                        leftRect = new Rect(sx, sy, ex, ey);
                    }
                    if (null == rightRect) {
                        int[] loc = new int[2];
                        imageRight.getLocationInWindow(loc);
                        int sx = loc[0];
                        int sy = loc[1];// the top-left corner
                        int ex = sx + imageRight.getWidth();
                        int ey = sy + imageRight.getHeight();
                        rightRect = new Rect(sx, sy, ex, ey);
                    }
                    boolean lqc = false;
                    boolean rqc = false;
                    // Each image needs only one pointer inside it. Rect.contains counts the left
                    // and top edges but not the right and bottom ones, so x 240 falls outside the
                    // example rectangle.
                    for (int i = 0; i < pointerCount; i++) {
                        float x = event.getX(i);
                        float y = event.getY(i);
                        int tx = (int) x;
                        int ty = (int) y;
                        lqc = lqc | leftRect.contains(tx, ty);// for left image
                        rqc = rqc | rightRect.contains(tx, ty);// for right image
                    }
                    // Touching only one image, or neither, shows the hint and leaves inTouchMode
                    // false, so the user can try again.
                    if (lqc && rqc) {
                        inTouchMode = true;// both images touched, send only once
                        SupportedNetworkHandlerActivity sn = (SupportedNetworkHandlerActivity) context;
                        sn.runWithLoading(new SendMessageTask(this));
                    } else {
                        hintText.setText(R.string.touch_two_finger_hint);
                    }
                }
            } catch (Exception ex) {
            }
        }
        return super.onTouchEvent(event);
    }

    // //////////////// Event handlers ///////////////

    @Override
    public final void onProgress(byte code, int value) {
        // hide animation
        SupportedNetworkHandlerActivity sn = (SupportedNetworkHandlerActivity) context;
        // A progress reply resets the client mode to 0, credits the value and shows it in a result
        // dialog.
        sn.hideLoading();
        GameClient client = GameClient.getInstance();
        client.setMode((byte) 0);
        client.setValue(value);
        String message = context.getResources().getString(R.string.chain_start_result);
        String strFormat = String.format(message, Integer.toString(value));
        resultDialog = AppUtils.showInfoDialog(context, strFormat);
        // The result dialog stays open after this dialog closes; onClose closes it.
        dismiss();
    }

    @Override
    public final void onStep(byte code) {
        // hide loading animation
        SupportedNetworkHandlerActivity sn = (SupportedNetworkHandlerActivity) context;
        sn.hideLoading();
        // A step reply closes the dialog without changing the client's mode or value.
        dismiss();
    }

    @Override
    public final void onClose() {
        if (null != resultDialog && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        this.dismiss();
    }
    
}
