package archer.client.board;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The card sprites of one hand or pile, laid out in a row from (x, y) with spacing between cards.
 * attachTo puts them on a scene; when the scene is a table listener their touches go to it.
 */
public class CardList implements Iterable<CardSprite> {

	public float x;
	public float y;
	public float spacing = 30.0F;
	public int zOrder;
	/** With a width the row is centred on x (the played cards). */
	public float width;
	public float rotation;
	/** Step down per card, for the rows at the table's sides. */
	public float stepY;
	/** A tap selects or unselects a card (the local hand). */
	public boolean selectable;
	/** Set while the table marks the cards it suggests. */
	public boolean suggesting;
	private boolean enabled = true;
	private boolean touchable;
	private final List<CardSprite> sprites = new ArrayList<CardSprite>();
	private org.anddev.andengine.d.c.b scene;

	public final void addCard(CardSprite sprite) {
		insertCard(sprites.size(), sprite);
	}

	public final void insertCard(int index, CardSprite sprite) {
		sprites.add(index, sprite);
		if (scene != null) {
			attachSprite(sprite);
		}
		arrange();
	}

	public final CardSprite get(int index) {
		return sprites.get(index);
	}

	public final CardSprite remove(int index) {
		CardSprite sprite = sprites.remove(index);
		detachSprite(sprite);
		arrange();
		return sprite;
	}

	public final int size() {
		return sprites.size();
	}

	public final boolean isEmpty() {
		return sprites.isEmpty();
	}

	@Override
	public final Iterator<CardSprite> iterator() {
		return sprites.iterator();
	}

	/** Places the cards left to right from (x, y), each above the one before. */
	public final void arrange() {
		for (int i = 0; i < sprites.size(); i++) {
			CardSprite sprite = sprites.get(i);
			// A selected card sits 20 px above the row.
			float left = width > 0 ? x - (sprites.size() - 1) * spacing / 2.0F : x;
			sprite.a_(left + i * spacing, y + i * stepY - (sprite.selected ? 20.0F : 0.0F));
			sprite.b(rotation);
			sprite.m(zOrder + i);
		}
		if (scene != null) {
			scene.W();
		}
	}

	public final void attachTo(org.anddev.andengine.d.c.b scene) {
		this.scene = scene;
		for (CardSprite sprite : sprites) {
			attachSprite(sprite);
		}
		arrange();
	}

	/** Takes every card off the scene and empties the list. */
	public final void detachSprites() {
		for (CardSprite sprite : sprites) {
			detachSprite(sprite);
		}
		sprites.clear();
	}

	private void attachSprite(CardSprite sprite) {
		scene.b((org.anddev.andengine.d.c_2) sprite);
		if (scene instanceof TableListener) {
			sprite.listener = (TableListener) scene;
			scene.a((org.anddev.andengine.d.c.e) sprite);
		}
	}

	private void detachSprite(CardSprite sprite) {
		if (scene != null) {
			scene.c((org.anddev.andengine.d.c_2) sprite);
			scene.b((org.anddev.andengine.d.c.e) sprite);
		}
	}

	public final CardSprite findCard(int rank, int suit) {
		for (CardSprite sprite : sprites) {
			if (sprite.rank == rank && sprite.suit == suit) {
				return sprite;
			}
		}
		return null;
	}

	public final boolean remove(CardSprite sprite) {
		boolean removed = sprites.remove(sprite);
		detachSprite(sprite);
		arrange();
		return removed;
	}

	public final void refresh() {
		arrange();
	}

	/** A tap on a card of a selectable, enabled list flips its selection. */
	public final void onCardReleased(CardSprite sprite) {
		if (selectable && enabled && touchable && !sprite.held) {
			sprite.setSelected(!sprite.selected);
			arrange();
		}
	}

	/** Cards are not dragged on this table: the move is left to the release. */
	public final void onCardMoved(CardSprite sprite) {
	}

	public final void setListener(TableListener listener) {
		for (CardSprite sprite : sprites) {
			sprite.listener = listener;
		}
	}

	public final void setFaceUp(boolean faceUp) {
		for (CardSprite sprite : sprites) {
			if (faceUp) {
				sprite.turnUp();
			} else {
				sprite.turnDown();
			}
		}
	}

	public final void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** Cards are not dragged on this table (see onCardMoved). */
	public final void setMovable(boolean movable) {
	}

	public final void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	public final void setDraggable(boolean draggable) {
	}

	/** Mode 1, the local hand in one row, is the only layout arrange() has. */
	public final void setDisplayMode(int displayMode) {
	}

	/** A face-up card at the row's start; arrange() then puts it in its place. */
	public final void addCard(byte rank, byte suit) {
		addCard(new CardSprite(rank, suit, x, y));
	}

	/** The index of the card, -1 when the list does not hold it. */
	public final int indexOf(int rank, int suit) {
		for (int i = 0; i < sprites.size(); i++) {
			if (sprites.get(i).rank == rank && sprites.get(i).suit == suit) {
				return i;
			}
		}
		return -1;
	}

	/** The cards stay drawn either way: an ended hand stays on the table (StackScene.hide). */
	public final void setShown(boolean shown) {
	}

	/** Cards are not animated here: each card is put straight in its place. */
	public final void stopMoving() {
		arrange();
	}

	/** The first selected card, or null. */
	public final CardSprite getSelectedSprite() {
		for (CardSprite sprite : sprites) {
			if (sprite.selected) {
				return sprite;
			}
		}
		return null;
	}

	/** Takes the card off the list, when it holds it: the picked sprite first, as a twin may not be. */
	public final void removeSprite(int rank, int suit) {
		CardSprite sprite = getSelectedSprite();
		if (sprite == null || sprite.rank != rank || sprite.suit != suit) {
			sprite = findCard(rank, suit);
		}
		if (sprite != null) {
			remove(sprite);
		}
	}
}
