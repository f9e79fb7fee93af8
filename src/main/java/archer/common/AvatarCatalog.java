package archer.common;

import java.util.ArrayList;
import java.util.List;

import archer.common.game.ItemType;

/**
 * The avatars the game knows, by id. Each is a PlayerBase whose seat is the avatar id and whose
 * avatar is the icon name under assets/items. The base avatars are free and owned by everyone.
 */
public final class AvatarCatalog {
    private static final AvatarCatalog instance = new AvatarCatalog();

    private final List<PlayerBase> items = new ArrayList<PlayerBase>();

    private final List<PlayerBase> baseItems = new ArrayList<PlayerBase>();

    /** The shop's three tabs (avatars, assets, wands), four items each, ids 10-21. */
    private final List<List<PlayerBase>> shopTabs = new ArrayList<List<PlayerBase>>();

    private AvatarCatalog() {
        for (byte id = 0; id < 4; id++) {
            PlayerBase avatar = new PlayerBase("Avatar " + (id + 1), 0, 0);
            avatar.setSeat(id);
            avatar.setItemType(ItemType.Avatar);
            avatar.setAvatar("avatar_" + id);
            items.add(avatar);
            baseItems.add(avatar);
        }
        for (ItemType type : ItemType.values()) {
            List<PlayerBase> tab = new ArrayList<PlayerBase>();
            for (int k = 0; k < 4; k++) {
                byte id = (byte) (10 + type.ordinal() * 4 + k);
                PlayerBase item = new PlayerBase("item_" + id, 0, 0);
                item.setSeat(id);
                item.setItemType(type);
                item.setAvatar("item_" + id);
                items.add(item);
                tab.add(item);
            }
            shopTabs.add(tab);
        }
    }

    public static AvatarCatalog getInstance() {
        return instance;
    }

    /** An unknown id gives the first avatar. */
    public PlayerBase findById(byte id) {
        for (PlayerBase item : items) {
            if (item.getSeat() == id) {
                return item;
            }
        }
        return items.get(0);
    }

    public List<PlayerBase> getBaseItems() {
        return baseItems;
    }

    public List<PlayerBase> getFirstTabItems() {
        return shopTabs.get(0);
    }

    public List<PlayerBase> getSecondTabItems() {
        return shopTabs.get(1);
    }

    public List<PlayerBase> getThirdTabItems() {
        return shopTabs.get(2);
    }
}
