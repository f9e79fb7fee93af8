package archer.client.game.timer;

import java.util.Timer;

import archer.client.board.SoundBank;
import org.game.net.client.GameClient;
import org.game.net.command.CommandFactory;
import org.game.net.message.MessageBody;

/**
 * The slot machine: 24 slots round the board, one lit at a time. A spin takes the bet from the
 * credits and asks the server (98, I bet); its answer (98: the slot the light stops on and the win
 * as a multiple of the bet) runs the light round the board to that slot, then the win counts
 * into the credits.
 */
public final class GameController {
	public static final int slotCount = 24;
	/** Ticks between the first steps of a round, and the slow-down over its last steps. */
	public static final int startDelay = 5;
	/** Above stepThreshold the win counts over by stepAbove a tick, below it by stepBelow. */
	public static final int stepAbove = 50;
	public static final int stepBelow = 10;
	public static final int stepThreshold = 100;
	/** The bet of one spin. */
	public static final int bet = 100;
	/** Milliseconds a tick of the timer tasks. */
	static final int tick = 20;
	/** The request of a spin and the server's answer. */
	public static final int SPIN = 98;

	public Slot[] slots;
	public int current;
	public int target = -1;
	/** The win still to count into the credits. */
	public Counter clock;
	/** The credits shown. */
	public Counter clockText;
	/** The win of the spin running, as a multiple of the bet. */
	public int win;
	GameScene scene;
	private Timer timer;
	private org.anddev.andengine.opengl.c.d.c slotRegion;

	public void setScene(GameScene scene) {
		this.scene = scene;
	}

	public void init() {
		timer = new Timer();
		org.anddev.andengine.opengl.c.a.a.a_2 atlas = new org.anddev.andengine.opengl.c.a.a.a_2(128, 64, org.anddev.andengine.opengl.c.f.f);
		org.anddev.andengine.opengl.c.a.a.b.a("gfx/xeng/");
		slotRegion = org.anddev.andengine.opengl.c.a.a.b.a(atlas, scene.activity, "slot.png", 0, 0, 2, 1);
		scene.activity.O().f().a(atlas);
		// The slots go clockwise round a 7 x 7 ring from the top left corner.
		slots = new Slot[slotCount];
		for (int i = 0; i < slotCount; i++) {
			int col = i < 7 ? i : i < 13 ? 6 : i < 19 ? 18 - i : 0;
			int row = i < 7 ? 0 : i < 13 ? i - 6 : i < 19 ? 6 : 24 - i;
			slots[i] = new Slot(15 + col * 60, 40 + row * 60, slotRegion);
			scene.b((org.anddev.andengine.d.c_2) slots[i]);
		}
		slots[current].setHighlighted(true);
		clock = new Counter(-1);
		clockText = new Counter(1);
	}

	/** Takes the bet and asks for a spin; nothing while a spin runs or the credits are short. */
	public void spin() {
		if (XengState.status != 1 || clockText.remaining < bet)
			return;
		XengState.status = 0;
		clockText.set(clockText.remaining - bet);
		GameClient.getInstance().addMoney(-bet);
		MessageBody body = new MessageBody();
		body.writeInt(bet);
		GameClient.getInstance().send(CommandFactory.create(body, SPIN));
	}

	/** Runs the light the given number of steps; the win is counted in once it stops. */
	public void place(int steps, int win) {
		this.win = win;
		target = -1;
		timer.schedule(new RoundTask(this, steps), tick, tick);
	}

	public void select(int slot, boolean on) {
		current = slot;
		slots[slot].setHighlighted(on);
	}

	public void highlightPair(boolean on, int first, int second) {
		slots[first].setHighlighted(on);
		slots[second].setHighlighted(on);
	}

	public void onSpinStopped() {
		for (int i = 0; i < slotCount; i++)
			slots[i].setHighlighted(i == current);
	}

	public void onRoundEnded() {
		if (win > 0) {
			clock.set(win * bet);
			timer.schedule(new CountdownTask(this), tick, tick);
		} else {
			XengState.status = 1;
		}
	}

	/** The win is in the credits: the player's money takes it too. */
	public void finishCountdown() {
		GameClient.getInstance().addMoney(win * bet);
		win = 0;
	}

	/** A random pick ends on the target: it becomes the current slot. */
	public void onPickFinished() {
		SoundBank.stop.play();
	}

	public void clearPick() {
		onSpinStopped();
	}

	public void applyPick() {
		if (target >= 0)
			current = target;
		target = -1;
		slots[current].setHighlighted(true);
	}

	public void onBlinkFinished() {
		slots[current].setHighlighted(true);
	}

	public void prepareRound() {
		target = -1;
	}

	public void startRound() {
		XengState.status = 1;
	}

	public void release() {
		timer.cancel();
	}

	/** One slot of the ring: tile 0 dark, tile 1 lit. */
	public static final class Slot extends org.anddev.andengine.d.e.b {
		Slot(float x, float y, org.anddev.andengine.opengl.c.d.c region) {
			super(x, y, region);
		}

		public void setHighlighted(boolean lit) {
			b(lit ? 1 : 0);
		}

		public boolean isHighlighted() {
			return getCurrentTileIndex() == 1;
		}
	}
}
