package archer.client.board;

import archer.client.listeners.ExitListener;
import archer.client.utils.AppUtils;

/**
 * A player's place on the table: frame, avatar, name and money, centred on (x, y). Seat positions
 * are numbered from the local player's place at the bottom, going round to the right.
 * State 0 is seated, 1 ready, 2 out of the game. The table's owner is the player in its lowest seat.
 */
public abstract class SeatView {

	protected final String name;
	protected int money;
	public org.anddev.andengine.d.c.b scene;
	public float x;
	public float y;
	public int state;
	public int level;
	public int chips;
	public int timeLeft;
	public boolean flagged;
	public ExitListener exitListener;
	public org.anddev.andengine.d.e.b avatar;
	protected org.anddev.andengine.d.e.b frame;
	protected org.anddev.andengine.d.f.a_2 nameText;
	protected org.anddev.andengine.d.f.a_2 moneyText;

	public SeatView(String name, int money) {
		this.name = name;
		this.money = money;
	}

	/** X of the seat at the given position on a table of count seats. */
	public static float seatX(int position, int count) {
		return GameResources.scaledWidth / 2.0F
				+ (GameResources.scaledWidth / 2.0F - 80.0F) * (float) Math.sin(2.0 * Math.PI * position / count);
	}

	/** Y of the seat at the given position on a table of count seats. */
	public static float seatY(int position, int count) {
		return 240.0F + 160.0F * (float) Math.cos(2.0 * Math.PI * position / count);
	}

	protected void initFrame() {
		frame = new org.anddev.andengine.d.e.b(0.0F, 0.0F, GameResources.getPlayerFrames());
	}

	protected void initLabels() {
		nameText = new org.anddev.andengine.d.f.a_2(0.0F, 0.0F, GameResources.boldFont18, name, 30);
		moneyText = new org.anddev.andengine.d.f.a_2(0.0F, 0.0F, GameResources.boldFont18,
				AppUtils.formatWithCommas(money) + "$", 30);
	}

	protected void attachAvatar() {
		avatar.m(1);
	}

	/** Puts the seat at a position of a table of count seats. */
	public void layoutFor(int position, int count) {
		x = seatX(position, count);
		y = seatY(position, count);
		layout();
	}

	private void layout() {
		frame.a_(x - frame.h() / 2.0F, y - frame.i() / 2.0F);
		avatar.a_(x - avatar.h() / 2.0F, y - avatar.i() / 2.0F - 10.0F);
		nameText.a_(x - nameText.h() / 2.0F, y + 20.0F);
		moneyText.a_(x - moneyText.h() / 2.0F, y + 40.0F);
	}

	public void attachTo(org.anddev.andengine.d.c.b scene) {
		this.scene = scene;
		scene.b((org.anddev.andengine.d.c_2) frame);
		scene.b((org.anddev.andengine.d.c_2) avatar);
		scene.b((org.anddev.andengine.d.c_2) nameText);
		scene.b((org.anddev.andengine.d.c_2) moneyText);
		layout();
	}

	/** Takes the seat off its scene; false when it was not on one. */
	public boolean detach() {
		if (scene == null) {
			return false;
		}
		scene.c((org.anddev.andengine.d.c_2) frame);
		scene.c((org.anddev.andengine.d.c_2) avatar);
		scene.c((org.anddev.andengine.d.c_2) nameText);
		scene.c((org.anddev.andengine.d.c_2) moneyText);
		return true;
	}

	public void setState(int state) {
		this.state = state;
		frame.b(state % 3);
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isPlaying() {
		return state != 2;
	}

	public boolean isOwner() {
		if (!(scene instanceof TableScene)) {
			return false;
		}
		SeatManager seats = ((TableScene) scene).seatManager;
		for (int i = 0; i < seats.getMaxSeats(); i++) {
			if (!seats.isSeatEmpty(i)) {
				return seats.getSeat(i) == this;
			}
		}
		return false;
	}

	public final String getName() {
		return name;
	}

	public final int getMoney() {
		return money;
	}

	public void addMoney(int amount) {
		money += amount;
		refresh();
	}

	public final void refresh() {
		moneyText.a(AppUtils.formatWithCommas(money) + "$");
	}

	public void startTimer(float seconds) {
		timeLeft = (int) seconds;
	}

	public void stopTimer() {
		timeLeft = 0;
	}

	public abstract int queueMessage(String message);

	public final void showMessage(String message) {
		queueMessage(message);
	}
}
