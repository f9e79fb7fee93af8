package archer.client.board;

import archer.client.match.SeatPlayer;

/**
 * A player's place at a four-seat table whose cards lie in one row at an offset from the seat:
 * beside it at Chan, centred below it at Mau Binh.
 */
public final class RowSeat extends TableSeat {
	private final float rowX;
	private final float rowY;
	/** With a width the row is centred on its x (CardList.width). */
	private final float rowWidth;

	RowSeat(SeatPlayer player, float rowX, float rowY, float rowWidth) {
		super(player);
		this.rowX = rowX;
		this.rowY = rowY;
		this.rowWidth = rowWidth;
	}

	/** The four seats of such a table, their rows at the offset given. */
	public static SeatManager seats(final float rowX, final float rowY, final float rowWidth) {
		return new SeatManager(4) {
			@Override
			protected TableSeat createPlayerSlot(SeatPlayer player) {
				return new RowSeat(player, rowX, rowY, rowWidth);
			}
		};
	}

	/** Positions 0 to 3 go round from the bottom to the right, top and left. */
	@Override
	public void placeAt(int position) {
		slot = position;
		layoutFor(position, 4);
		bubbleX = x;
		bubbleY = y;
		messageX = x;
		messageY = y - 60.0F;
		cardList.x = x + rowX;
		cardList.y = y + rowY;
		cardList.width = rowWidth;
		cardList.spacing = 15.0F;
	}

	@Override
	public void attachTo(org.anddev.andengine.d.c.b scene) {
		super.attachTo(scene);
		cardList.attachTo(scene);
	}

	@Override
	public boolean detach() {
		if (!super.detach()) {
			return false;
		}
		cardList.detachSprites();
		return true;
	}
}
