/*
 * Shows a chat message in a popup bubble anchored at a point. The constructor stores the text and
 * anchor, then calls prepareContent, which inflates the bubble layout and picks a bubble
 * background from the computed alignment. It then sets the message and calls onPositionChanged to
 * record the measured size used for positioning.
 */
package archer.client.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import talmelin.gamehd.R;

/**
 * Popup chat bubble.
 * 
 * 
 */
public final class BubblePopup extends TimedPopup {
  /**
   * Message text
   */
  private String text;

  /**
   * Layout root
   */
  private ViewGroup contentView;

  /**
   * Message text view
   */
  private TextView textView;

  /**
   * Constructor
   * 
   * @param context
   * @param text
   * @param anchorX
   * @param anchorY
   */
  public BubblePopup(Context context, String text, int anchorX, int anchorY) {
    super(context, anchorX, anchorY);
    // The text must be set before prepareContent runs, because prepareContent puts it into the
    // message view.
    this.text = text;
    this.anchorX = anchorX;
    this.anchorY = anchorY;

    prepareContent();
  }

  @Override
  protected void prepareContent() {
    // Init resources
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    contentView = (ViewGroup) inflater.inflate(R.layout.client_bubble, null);

    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

    // A transparent window background leaves the visible shape to the bubble drawable set on the
    // inner layout.
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    LinearLayout bubbleLayout = (LinearLayout) contentView.findViewById(R.id.bubble_layout);

    // Set bubble background according to alignment
    computeAlignment();
    computeAlignment();
    int backgroundResource = R.drawable.popup_bottom;

    // The horizontal alignment decides first, and any value other than LEFT or RIGHT falls back to
    // the vertical one: BOTTOM gives popup_bottom, anything else gives popup_top.
    switch (hAlign) {
      case LEFT:
        backgroundResource = R.drawable.popup_left;
        break;
      case RIGHT:
        backgroundResource = R.drawable.popup_right;
        break;
      default: {
        backgroundResource = vAlign == VerticalAlign.BOTTOM ? R.drawable.popup_bottom : R.drawable.popup_top;
        break;
      }
    }

    bubbleLayout.setBackgroundResource(backgroundResource);

    // Get content view references
    textView = (TextView) contentView.findViewById(R.id.msg_text);
    // Set message text
    textView.setText(text);

    setContentView(contentView);

    onPositionChanged();
  }

  @Override
  protected void onPositionChanged() {
    // Store measured values for positioning
    contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    contentHeight = contentView.getMeasuredHeight();

    // Height is re-measured on every call, but width keeps its first non-zero measurement, so
    // later changes do not alter the stored width.
    if (contentWidth == 0) {
      contentWidth = contentView.getMeasuredWidth();
    }
  }

}
