/*
 * Full-screen popup for quick chat with two tabs. One tab is a scroll panel holding a smiley
 * widget; the other is a grid of fixed phrases built from a hard-coded list. The layout also holds
 * a list of caller-supplied phrases and a free-text input with a send button. The constructor
 * wires each view to a small listener class, which reads this popup's package-private fields,
 * calls back through smileyListener or phraseListener and then dismisses the popup. Set both
 * listeners before showing, because the listener classes call them without a null check.
 */
package archer.client.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import archer.client.adapter.HtmlPairAdapter;
import archer.client.utils.PhraseList;
import archer.client.widget.SmileyWidget;
import talmelin.gamehd.R;

import java.util.ArrayList;
import java.util.List;

public final class QuickChatPopup extends PopupWindow {

	private Context context;
	private ViewGroup rootView;
	private int contentHeight2;
	private int contentWidth2;
	private byte type;
	/**
	 * These are the fixed phrases shown in the grid. PhraseItemClickListener looks items up here
	 * by tap position, so this list must stay the one the grid's adapter was built from.
	 */
	List<String> phraseItems;
	OnSmileyPickedListener smileyListener;
	OnPhraseSelectedListener phraseListener;
	ImageView smileyTab;
	ImageView phraseTab;
	GridView smileyGrid;
	private ListView phraseList;
	/**
	 * Caller-supplied phrases, shown in phraseList through HtmlPairAdapter. The constructor
	 * replaces the initial empty list with its argument.
	 */
	private List<String> phrases = new ArrayList<String>();
	private ArrayAdapter<String> phraseAdapter;
	EditText inputText;
	private Button sendButton;

	public QuickChatPopup(Context context, List<String> phrases, byte type) {
		super(context);
		this.context = context;
		this.phrases = phrases;
		this.type = type;
		this.setOutsideTouchable(true);
		this.setFocusable(true);

		rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.quick_chat, null);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// smiley tab
		smileyTab = (ImageView) rootView.findViewById(R.id.tab_quick_chat_smiley);
		// phrase tab
		phraseTab = (ImageView) rootView.findViewById(R.id.tab_quick_chat_phrase);
		// default to smiley tab
		smileyTab.setBackgroundResource(R.drawable.tab_selected);
		// panels
		final HorizontalScrollView smileyPanel = (HorizontalScrollView) rootView.findViewById(R.id.smiley_panel);
		smileyGrid = (GridView) rootView.findViewById(R.id.smiley_grid);
		phraseList = (ListView) rootView.findViewById(R.id.phrase_list);
		// The phrase list is centered and given 60% of the screen width, for example 768 pixels on
		// a 1280-pixel-wide screen. The cast drops any fraction.
		int width = (int) (prepareContent()[0] * 0.6);
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
		listParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		phraseList.setLayoutParams(listParams);

		// set adapter for list of phrases
		phraseAdapter = new HtmlPairAdapter(context, this.phrases);
		phraseList.setAdapter(phraseAdapter);

		inputText = (EditText) rootView.findViewById(R.id.quick_chat_input);
		sendButton = (Button) rootView.findViewById(R.id.quick_chat_send_btn);
		sendButton.setOnClickListener(new SendButtonListener(this));

		String[] texts = new String[] { "Xin chào, rất vui được gặp mọi người", "Ê bồ tèo, chơi hay nghỉ đây", "Mạng lag quá, hix",
				"Tưởng chú thế nào", "Xin lỗi, mình vừa có điện thoại", "Sẵn sàng nhanh nào",
				"Xin lỗi, mình vừa ra ngoài một tí", "Cao thủ, kính phục", "Bình tĩnh, phải biết kiềm chế",
				"Lần sau chơi tiếp nhé, mình phải đi có chút việc", "Chơi nhỏ chán quá. To lên chút đi",
				"Chán thế, nay đen quá" };
		// PhraseList, built with this popup's type, turns the twelve texts into the grid items.
		// The grid gets its own local adapter here, separate from the phraseAdapter field.
		phraseItems = new PhraseList(type).buildMessages(texts);
		ArrayAdapter<String> phraseAdapter = new ArrayAdapter<String>(context, R.layout.quick_chat_phrase_item, phraseItems);
		smileyGrid.setAdapter(phraseAdapter);
		smileyGrid.setOnItemClickListener(new PhraseItemClickListener(this));

		// Both tab listeners receive the same smiley panel, so each can show or hide it opposite
		// the phrase grid.
		smileyTab.setOnClickListener(new SmileyTabClickListener(this, smileyPanel));
		phraseTab.setOnClickListener(new PhraseTabClickListener(this, smileyPanel));

		SmileyWidget smileyView = (SmileyWidget) rootView.findViewById(R.id.smiley_view);
		smileyView.setSelectionListener(new SmileySelectListener(this));

		setContentView(rootView);
		rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
		rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
		// The measured height is kept for showAt, which places the popup with it. The width is
		// filled from the measurement only while it is still zero.
		this.contentHeight2 = rootView.getMeasuredHeight();
		if (contentWidth2 == 0) {
			contentWidth2 = rootView.getMeasuredWidth();
		}
	}

	/**
	 * Listen to smiley selection
	 * 
	 * @param listener
	 */
	public final void setSmileyListener(OnSmileyPickedListener listener) {
		this.smileyListener = listener;
	}

	/**
	 * Listen to phrase selection or typed message
	 * 
	 * @param listener
	 */
	public final void setPhraseListener(OnPhraseSelectedListener listener) {
		this.phraseListener = listener;
	}

	/**
	 * Show quick chat popup window at the bottom of the screen
	 * 
	 * @param parent
	 *            the parent view
	 */
	public final void showAt(ViewGroup parent) {
		int x = 0;
		int y = 0;
		int[] contentSize = prepareContent();
		y = contentSize[1];
		// The popup is placed at x 0, and y is the screen height minus the measured content
		// height. For example, a screen height of 720 and a content height of 200 give y 520.
		this.showAtLocation(parent, Gravity.NO_GRAVITY, x, y - contentHeight2);
	}

	/**
	 * Read the screen size
	 * 
	 * @return the screen width and height
	 */
	private int[] prepareContent() {
		// Reads the default display size in pixels from WindowManager and returns it as width,
		// then height.
		int width, height;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		return new int[] { width, height };
	}
}
