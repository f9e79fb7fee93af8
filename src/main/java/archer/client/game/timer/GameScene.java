/*
 * Scene that builds the game controller and the control panel. Each gets this scene before init,
 * and the panel is bound to the game before the back button gets its listener.
 */
package archer.client.game.timer;

import talmelin.gamehd.XengClientActivity;

public final class GameScene extends org.anddev.andengine.d.c.b {

	GameController game;
	XengClientActivity activity;
	ControlPanel overlay;
	public GameScene(XengClientActivity activity) {
		super();
		this.activity = activity;
		
		 game = new GameController();
		 game.setScene(this);
		 game.init();
		 overlay = new ControlPanel();
		 overlay.setScene(this);
		 overlay.init();
		 overlay.bind(game);
		 overlay.backButton.setListener(new BackClickListener(this));
	}
	
/**
 * The slot passed to place is 24 - current + 96 + index. For example, current 5 and index 2 give
 * 117.
 */
public final void dropAt(int index, int race){
	game.place(24 - game.current+96+index, race);
}


public final void release(){
	if(game != null)game.release();
}
}
