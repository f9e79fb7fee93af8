package archer.client.board;

/**
 * A playing card on the table: one tile of the card deck (a column per rank, a row per suit, the
 * back on the last row). A touch goes to the table listener the card list gave it, while
 * touchEnabled is set and no card drawn over it is touched there.
 */
public class CardSprite extends org.anddev.andengine.d.e.b {

	/** Cards take touches only while this is set. */
	public static boolean touchEnabled = true;
	public static boolean dragEnabled = false;
	public static boolean dirty = false;
	public static boolean locked = false;
	public static boolean tableMode = false;

	public static final float WIDTH = 75.0F;
	public static final float HEIGHT = 105.0F;
	private static final int BACK_ROW = 4;

	public byte rank;
	public byte suit;
	public boolean selected;
	public boolean revealed;
	public int slot;
	public int group;
	public int status;
	public TableListener listener;
	/** A card held in a meld keeps its selection. */
	public boolean held;

	public CardSprite(byte rank, byte suit, float x, float y) {
		super(x, y, GameResources.getCardDeck());
		this.rank = rank;
		this.suit = suit;
		setup();
	}

	/** Card size and face up. */
	public final void setup() {
		f(WIDTH, HEIGHT);
		turnUp();
	}

	public final void turnUp() {
		revealed = true;
		a(Math.floorMod(rank - 1, 13), suit);
	}

	public final void turnDown() {
		revealed = false;
		a(0, BACK_ROW);
	}

	/** Shows another card: its face once it is turned up. */
	public final void setFace(byte rank, byte suit) {
		this.rank = rank;
		this.suit = suit;
		if (revealed) {
			turnUp();
		}
	}

	/** A highlighted card is tinted yellow. */
	public final void setHighlighted(boolean highlighted) {
		a(1.0F, 1.0F, highlighted ? 0.5F : 1.0F);
	}

	/** Plays the card's pending effect: it is turned up and its status leaves 0. */
	public final void play() {
		turnUp();
		status = 1;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** A marker sprite (for example the mark of a playable card) shown over the card. */
	public final void setMarker(int zIndex, org.anddev.andengine.d.e.b marker, int x, int y) {
		marker.m(zIndex);
		marker.a_(x, y);
		b((org.anddev.andengine.d.c_2) marker);
	}

	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 event, float x, float y) {
		if (!touchEnabled || listener == null || coveredAt(event.b(), event.c())) {
			return false;
		}
		return listener.onCardTouched(this, event);
	}

	/**
	 * A card drawn over this one where the finger is takes the touch: the scene asks its cards by
	 * the order they came on it, and a pile that came later may lie under a hand. The listener is
	 * the table scene the card is on (CardList.attachSprite).
	 */
	private boolean coveredAt(float sceneX, float sceneY) {
		for (org.anddev.andengine.d.c.e area : ((org.anddev.andengine.d.c.b) listener).getTouchAreas()) {
			if (area instanceof CardSprite && ((CardSprite) area).getZIndex() > getZIndex() && area.contains(sceneX, sceneY)) {
				return true;
			}
		}
		return false;
	}

	/** Takes the marker set with this z-index off the card. */
	public final void clearMarker(int zIndex) {
		for (org.anddev.andengine.entity.Entity child : new java.util.ArrayList<org.anddev.andengine.entity.Entity>(getChildren())) {
			if (child.getZIndex() == zIndex) {
				c((org.anddev.andengine.d.c_2) child);
			}
		}
	}

	public final void setLocked(boolean held) {
		this.held = held;
		this.selected |= held;
	}
}
