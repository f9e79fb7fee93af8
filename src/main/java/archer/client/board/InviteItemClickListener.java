package archer.client.board;

import archer.client.utils.HudButtons;

/**
 * The invite marks on the empty seats: one for each of the four seat positions, put where a seat
 * at that position shows (SeatView.layoutFor(position, 4)). TableScene hides a mark while a player
 * sits there; touching a mark reaches TableScene.onSpriteTouched.
 */
final class InviteItemClickListener {

	private static final int SLOT_COUNT = 4;

	void attachTo(TableScene scene) {
		int count = SLOT_COUNT;
		scene.seatSlots = new org.anddev.andengine.d.e.b[count];
		for (int i = 0; i < count; i++) {
			org.anddev.andengine.d.e.b slot = HudButtons.createSelectableSprite(scene, 0.0F, 0.0F);
			slot.a_(SeatView.seatX(i, count) - slot.h() / 2.0F, SeatView.seatY(i, count) - slot.i() / 2.0F);
			scene.seatSlots[i] = slot;
			scene.b((org.anddev.andengine.d.c_2) slot);
			scene.a((org.anddev.andengine.d.c.e) slot);
		}
	}
}
