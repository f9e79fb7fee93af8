package archer.client.view.board;

import archer.client.board.CardSprite;

import java.util.ArrayList;
import java.util.List;

/**
 * The melds a seat has laid down: each meld is a row of cards from (x, y) with spacing and stepY
 * between cards, and each meld after the first starts offsetX, offsetY further on.
 */
public class CardStack {

	public float x;
	public float y;
	public float spacing = 30.0F;
	public float stepY;
	public float offsetX;
	public float offsetY;
	public int zOrder;
	/** The index of the first card of each meld. */
	public List<Integer> groups = new ArrayList<Integer>();
	/** The meld of each card, by the card's index. */
	public final List<Integer> positions = new ArrayList<Integer>();
	private final List<CardSprite> sprites = new ArrayList<CardSprite>();
	private org.anddev.andengine.d.c.b scene;

	/** Opens a new meld with the card. */
	public final void startGroup(byte rank, byte suit) {
		groups.add(sprites.size());
		addCard(rank, suit);
	}

	/** Adds the card to the last meld. */
	public final void addCard(byte rank, byte suit) {
		CardSprite sprite = new CardSprite(rank, suit, x, y);
		sprites.add(sprite);
		positions.add(Math.max(0, groups.size() - 1));
		if (scene != null) {
			scene.b((org.anddev.andengine.d.c_2) sprite);
		}
	}

	/** Puts the card at index into the given meld (a card sent to a meld). */
	public final void insertIntoMeld(int index, int meld, CardSprite sprite) {
		sprites.add(index, sprite);
		positions.add(index, meld);
		if (scene != null) {
			scene.b((org.anddev.andengine.d.c_2) sprite);
		}
		finishLayout();
	}

	public final CardSprite get(int index) {
		return sprites.get(index);
	}

	public final int size() {
		return sprites.size();
	}

	public final CardSprite remove(int index) {
		positions.remove(index);
		CardSprite sprite = sprites.remove(index);
		if (scene != null) {
			scene.c((org.anddev.andengine.d.c_2) sprite);
		}
		return sprite;
	}

	/** Places each meld's cards in its row. */
	public final void finishLayout() {
		int meld = -1;
		int k = 0;
		for (int i = 0; i < sprites.size(); i++) {
			if (positions.get(i) != meld) {
				meld = positions.get(i);
				k = 0;
			}
			sprites.get(i).a_(x + meld * offsetX + k * spacing, y + meld * offsetY + k * stepY);
			sprites.get(i).m(zOrder + i);
			k++;
		}
		if (scene != null) {
			scene.W();
		}
	}

	/** Right edge of the last card. */
	public final int getEndX() {
		int end = (int) x;
		for (CardSprite sprite : sprites) {
			end = Math.max(end, (int) (sprite.R() + CardSprite.WIDTH));
		}
		return end;
	}

	/** Bottom edge of the last card. */
	public final int getEndY() {
		int end = (int) y;
		for (CardSprite sprite : sprites) {
			end = Math.max(end, (int) (sprite.S() + CardSprite.HEIGHT));
		}
		return end;
	}

	public final void attachTo(org.anddev.andengine.d.c.b scene) {
		this.scene = scene;
		for (CardSprite sprite : sprites) {
			scene.b((org.anddev.andengine.d.c_2) sprite);
		}
		finishLayout();
	}

	/** Takes every card off the scene and empties the stack. */
	public final void detachSprites() {
		if (scene != null) {
			for (CardSprite sprite : sprites) {
				scene.c((org.anddev.andengine.d.c_2) sprite);
			}
		}
		sprites.clear();
		positions.clear();
		groups.clear();
	}
}
