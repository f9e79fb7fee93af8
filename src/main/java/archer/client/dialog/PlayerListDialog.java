/*
 * A help dialog listing notes through TextListAdapter, with the selected note's text in a
 * scrollable description. The first entry starts selected. Tapping a row swaps the text, the close
 * image dismisses the dialog, and the check box updates skipTips.
 */
package archer.client.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import archer.client.R;
import archer.client.adapter.TextListAdapter;
import archer.client.match.Note;

import java.util.List;

/**
 * 對話窗: 顯示說明項目列表.
 */
public final class PlayerListDialog extends BaseDialog{

	/** 是否不再有訊息 */
	public static boolean skipTips = true;

	/** 說明訊息項目表 */
	List<Note> items;

	/** 項目列表 */
	private ListView listView;

	/** 詳細說明 */
	TextView description;

	/** 不再顯示勾選框 */
	private CheckBox checkBox;

	/** 關閉按鍵 */
	private ImageView imageView;

	private Context dialogContext;

	/**
	 * items must hold at least one note, since bindViews reads index 0 unconditionally.
	 */
	public PlayerListDialog( Context context, List<Note> items) {
		super(context, R.layout.help_dialog);
		this.dialogContext = context;
		this.items = items;
	}

	@Override
	public final void bindViews() {
		listView = (ListView)findViewById(R.id.list_items);
		description = (TextView)findViewById(R.id.text_description);
		description.setMovementMethod(ScrollingMovementMethod.getInstance());
		checkBox = (CheckBox)findViewById(R.id.check_skip);
		imageView = (ImageView)findViewById(R.id.imageView1);
		checkBox.setOnCheckedChangeListener(new HintToggleListener(this));

		TextListAdapter adapter = new TextListAdapter(dialogContext, items);
		listView.setAdapter(adapter);
		// Marks the first row checked so the list matches the description set on the next line.
		listView.setItemChecked(0, true);
		description.setText(items.get(0).getText());
		listView.setOnItemClickListener(new ListItemClickListener(this));
		imageView.setOnClickListener(new DismissClickListener(this));
	}

}
