/*
 * A popup showing a player's profile: title, avatar, gold, score, wins, losses, rank and worn
 * badges, with an optional left and right button. initViews looks up the views and wires the
 * buttons. updateStats hands the figures to a StatsUpdater on the UI thread, which fills the views
 * and then shows the popup over container, so calling it is what displays the dialog. Button
 * presses reach the ButtonCallback as 0 for left and 1 for right, and the popup closes afterwards.
 */
package archer.client.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import archer.client.R;
import archer.common.Badge;

import java.util.List;

public final class CharacterDialog extends BasePopup {
	/** 標題名稱 */
	String title;

	/** 顯示頭像影像 */
	ImageView iconView;

	/** 活動主體 */
	Activity activity;

	/** 顯示時的父容器 */
	ViewGroup container;

	/** 顯示金幣 */
	TextView goldView;

	/** 顯示積分 */
	TextView scoreView;

	/** 勝場 */
	TextView winsView;

	/** 敗場 */
	TextView lossesView;

	/** 排名 */
	TextView rankView;

	/** 有戴勳章顯示框 */
	LinearLayout itemsLayout;

	/** 標題視窗項目 */
	TextView titleView;

	/**
	 * Found in initViews and only given a listener when their flag asks for it.
	 */
	private Button leftButton;
	private Button rightButton;

	/** 是否隱藏左按鍵 */
	private boolean hideLeft;

	/** 是否顯示右按鍵 */
	private boolean showRight;

	/** 回傳選項，0=左, 1=右 */
	ButtonCallback listener;

	/**
	 * Every field is assigned before inflateContent runs, because initViews reads hideLeft and
	 * showRight.
	 */
	public CharacterDialog(Activity activity, String title, boolean hideLeft, ViewGroup container, boolean showRight) {
		super(activity, R.layout.character_dialog);
		this.title = title;
		this.activity = activity;
		this.hideLeft = hideLeft;
		this.container = container;
		this.showRight = showRight;
		inflateContent();
	}

	/**
	 * 更新資料.
	 */
	public final void updateStats(byte iconId, int gold, int score,  int wins, int losses, int rank, List<Badge> items) {
		// The views may only be touched on the UI thread, so the values are copied into a Runnable
		// and posted there instead of being set from the calling thread.
		activity.runOnUiThread(new StatsUpdater(this, wins, losses, rank, gold, score, iconId, items));
	}

	@Override
	protected final void initViews() {
		titleView = (TextView) contentView.findViewById(R.id.text_name);
		//顯示頭像影像
		iconView = (ImageView) contentView.findViewById(R.id.image_avatar);
    	//金幣
		goldView = (TextView) contentView.findViewById(R.id.text_gold);
		//積分
		scoreView = (TextView) contentView.findViewById(R.id.text_score3);
		//勝場
		winsView = (TextView) contentView.findViewById(R.id.text_wins);
		//敗場
		lossesView = (TextView) contentView.findViewById(R.id.text_losses);
		//排名
		rankView = (TextView) contentView.findViewById(R.id.text_rank);
		//勳章陳列
		itemsLayout = (LinearLayout) contentView.findViewById(R.id.panel_items);
		leftButton = (Button) contentView.findViewById(R.id.btn_1);
		rightButton = (Button) contentView.findViewById(R.id.btn_2);

		// A hidden left button gets no listener. Layout visibility is left as the layout defines
		// it.
		if (!hideLeft) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setOnClickListener(new LeftButtonListener(this));
		}
		if (showRight) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(new RightButtonListener(this));
		}
	}

	/**
	 * 設定回傳數據
	 * @param listener
	 */
	public final void setListener(ButtonCallback listener) {
		// May stay null; LeftButtonListener and RightButtonListener check for null before calling
		// it and dismiss the popup either way.
		this.listener = listener;
	}

}
