/*
 * Builds the fixed task list shown to the user, each item an id and a display text; items are
 * created only through buildItems.
 */
package archer.client.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Task list entry
 */
public final class TaskItem {
	private int id;
	private String text;

	public static List<TaskItem> buildItems() {
		List<TaskItem> list = new ArrayList<TaskItem>();
		// registerBonus is read when buildItems runs, so the text reflects the last applied
		// config; with the default 10000 it shows 10000. Ids run from 0 to 7 in list order.
		list.add(new TaskItem(0, String.format("Hoàn thiện đăng ký nhận ngay %s xu", Integer.toString(ServerConfig.registerBonus))));
		list.add(new TaskItem(1, "Nhiệm vụ hàng ngày"));
		list.add(new TaskItem(2, "Hoàn thiện đăng ký qua Facebook"));
		list.add(new TaskItem(3, "Mời bạn bè chơi PlayZone qua Facebook"));
		list.add(new TaskItem(4, "Chia sẻ link tải PlayZone với bạn bè"));
		list.add(new TaskItem(5, "Chiếc hộp may mắn"));
		list.add(new TaskItem(6, "Người giới thiệu nhận thưởng"));
		list.add(new TaskItem(7, "Bình chọn 5*, g+1 trên Playstore"));
		return list;
	}

	private TaskItem(int id, String text) {
		this.id = id;
		this.text = text;
	}

	public int getId() {
		return id;
	}

	public String getText() {
		return text;
	}
}
