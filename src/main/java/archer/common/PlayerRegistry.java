package archer.common;

import java.util.ArrayList;
import java.util.List;

import archer.common.game.ItemType;

/**
 * The shop items the table list offers by name after a kick: "vipcard" and "unkickable". Each is
 * a PlayerBase whose seat is the item id sent with the price request, like AvatarCatalog's items.
 */
public final class PlayerRegistry {
	private static final PlayerRegistry instance = new PlayerRegistry();

	private final List<PlayerBase> items = new ArrayList<PlayerBase>();

	private PlayerRegistry() {
		String[] names = { "vipcard", "unkickable" };
		for (byte id = 0; id < names.length; id++) {
			PlayerBase item = new PlayerBase(names[id], 0, 0);
			item.setSeat(id);
			item.setItemType(ItemType.Asset);
			item.setAvatar(names[id]);
			items.add(item);
		}
	}

	public static PlayerRegistry getInstance() {
		return instance;
	}

	/** An unknown name gives null. */
	public PlayerBase find(String name) {
		for (PlayerBase item : items) {
			if (item.getName().equals(name)) {
				return item;
			}
		}
		return null;
	}
}
