/*
 * Holds the game's textures in static fields and returns c objects built on fixed rectangles of
 * them. Startup runs createEngineAtlases and then loadScreen, which builds the remaining atlases
 * and fonts, fills the common buttons and picks a screen's image set. After that, each getter runs
 * its flag-guarded loader once and returns a new c with the same numbers on every call. Most
 * loaders share mainAtlas, so their x,y placements are fixed, and flag pairs cover the spots that
 * overlap. getCard and getItemRegion instead reuse small arrays of 128x128 atlases, and two camera
 * methods size the camera from the display's aspect ratio.
 */
package archer.client.board;

import android.content.Context;
import android.view.WindowManager;

import talmelin.gamehd.GameTableActivity;

import java.util.Timer;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Class store all resources in the game
 */

@SuppressWarnings("deprecation")
public final class GameResources {
	
	/**
	 * All state here is static and shared by every screen. createEngineAtlases must run before loadScreen,
	 * because the loaders write into mainAtlas, chanTableAtlas and boardBackgroundAtlas, and only
	 * createEngineAtlases creates those. Each xxxLoaded flag makes its loader run once. In this class the only
	 * flags ever cleared are the two pairs that share an atlas origin, and markLoaded.
	 */
	public static BaseGameActivity activity;
	
	/**
	 * Each texture field in this group pairs with the font field after it. The font is built over
	 * that texture in the one-time block of loadScreen, so both fields stay null until that block
	 * has run.
	 */
	public static org.anddev.andengine.opengl.c.a.a.a_2 fontBigTexture;
	public static org.anddev.andengine.opengl.b.a_2 boldFont18;

	public static org.anddev.andengine.opengl.c.a.a.a_2 fontTexture22;
	public static org.anddev.andengine.opengl.b.a_2 regularFont22;

	public static org.anddev.andengine.opengl.c.a.a.a_2 fontTexture32;
	public static org.anddev.andengine.opengl.b.a_2 boldFont32;
	
	public static org.anddev.andengine.opengl.c.a.a.a_2 fontTexture26;
	public static org.anddev.andengine.opengl.b.a_2 boldFont26;
	
	public static org.anddev.andengine.opengl.c.a.a.a_2 alertFontTexture;
	/**
	 * Unlike the other four fonts, which are built with a constructor, this one comes from b.b.a,
	 * which is passed its texture, the activity and the file name alert.ttf.
	 */
	public static org.anddev.andengine.opengl.b.f alertFont;
	
	/**
	 * Set only by setupCameraLandscape or setupPortraitCamera. Each call replaces the previous
	 * object, so the camera always reflects the last setup method that ran.
	 */
	public static org.anddev.andengine.c.a.a_2 camera;
	/**
	 * Reassigned from activity.O() on every createEngineAtlases call. loadScreen calls
	 * activity.O() itself rather than reading this field.
	 */
	public static org.anddev.andengine.c.a_2 textureManager;
	
	public static org.anddev.andengine.opengl.c.a.a.a_2 agreeAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 wrongAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 chanCardDeckAtlas;
	/**
	 * Two loaders share the origin of this 1024x512 atlas: getChanTable with chan_table.png
	 * (713x435) and loadChanTable with its 1002x250 EmptyTextureSource and pieces. That is why
	 * each of them clears the other's flag.
	 */
	public static org.anddev.andengine.opengl.c.a.a.a_2 chanTableAtlas = null;
	public static org.anddev.andengine.opengl.c.a.a.a_2 boardBackgroundAtlas = null;
	public static org.anddev.andengine.opengl.c.a.a.a_2 lostTurnAtlas;
	/**
	 * The 2048x1024 atlas shared by most loaders. Apart from the card deck (1209x625), the
	 * 1100x600 board block and mark at 279,500, which all start in the top-left corner, the
	 * rectangles placed here do not overlap. Examples are the table at 1300,300, the scroll screen
	 * at 1300,0, the ok, cancel, minus and plus row at y=799 and the back, setting and chat row at
	 * y=919.
	 */
	public static org.anddev.andengine.opengl.c.a.a.a_2 mainAtlas = null;
	public static org.anddev.andengine.opengl.c.a.a.a_2 scoreAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 notificationAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 ranksAtlas;
	
	public static org.anddev.andengine.opengl.c.a.a.a_2 viewGaAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 viewNocAtlas;
	
	public static org.anddev.andengine.opengl.c.a.a.a_2 dialogButtonAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 diaNocAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 soNocAtlas;
	
	public static org.anddev.andengine.opengl.c.a.a.a_2 playerTimeAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 avatarBgAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 inviteAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 handClickAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 activeAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 stopwatchAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 potAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 phomAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 tableOwnerAtlas;
	
	public static org.anddev.andengine.opengl.c.a.a.a_2 centerAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 centerLeftAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 centerRightAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 leftAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 rightAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 emptyAtlas;
	public static org.anddev.andengine.opengl.c.a.a.a_2 goldboxAtlas;
	
	public static org.anddev.andengine.opengl.c.a.a.a_2 startAtlas = null;
	/**
	 * Each flag is set true only after its loader's calls have returned. If one of those calls
	 * throws, the flag stays false and the next getter call runs the whole loader again.
	 */
	public static boolean boardLoaded = false;
	public static boolean boardBackgroundLoaded = false;
	public static boolean chanLoaded = false;
	public static boolean chanCardDeckLoaded = false;
	public static boolean chanTableLoaded = false;
	public static boolean cardDeckLoaded = false;
	public static boolean cardBackLoaded = false;
	public static boolean cardTypeLoaded = false;
	public static boolean cardNumbersLoaded = false;	
	public static boolean nocLoaded = false;
	public static boolean okLoaded = false;
	public static boolean cancelLoaded = false;
	public static boolean minusLoaded = false;
	public static boolean plusLoaded = false;
	public static boolean sliderLoaded = false;
	public static boolean scrollLoaded = false;
	public static boolean notificationLoaded = false;
		
	/** Camera dimension scaled to the display's aspect ratio */
	public static int scaledWidth;
	
	/**
	 * engineInitialized only guards creating the three atlases in createEngineAtlases. mainInitialized guards the
	 * one-time block of loadScreen.
	 */
	public static boolean engineInitialized = false;
	public static boolean mainInitialized = false;
	
	/**
	 * Indexed with the same slot numbers as cardSlots, so both arrays must keep the same length
	 * (7) or getCard will read past one of them.
	 */
	public static org.anddev.andengine.opengl.c.a.a.a_2[] cardAtlases = new org.anddev.andengine.opengl.c.a.a.a_2[7]; 
	
	/**
	 * cardSlots[i] holds the cardId whose image is in cardAtlases[i], or -1 when the slot is free.
	 * loadScreen sets every entry back to -1 on each call, so getCard writes its images again
	 * after every screen load.
	 */
	public static int []cardSlots = new int[7];
	
	/**
	 * Can run more than once. activity and textureManager are replaced on each call, the three
	 * atlases are built only on the first call, and all three are passed to activity.O().f().a on
	 * every call. The parameter shadows the static field, which is why the assignment uses the
	 * GameResources prefix.
	 */
	public static void createEngineAtlases(BaseGameActivity activity) {
		GameResources.activity = activity;
		GameResources.textureManager = activity.O();
		if (!engineInitialized) {
			// Sizes follow what later code places in them: mainAtlas 2048x1024 for the shared
			// layout, chanTableAtlas 1024x512 for the 1002-wide chan block, and
			// boardBackgroundAtlas 1024x1024 for the 640x960 background plus hoa.png at x=700.
			GameResources.mainAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(2048, 1024, org.anddev.andengine.opengl.c.f.f);
			GameResources.chanTableAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(1024, 512, org.anddev.andengine.opengl.c.f.f);
			GameResources.boardBackgroundAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(1024, 1024, org.anddev.andengine.opengl.c.f.f);		
		}
		// Outside the guard, so a later call passes the same three atlas objects again instead of
		// new ones.
		activity.O().f().a(GameResources.mainAtlas);
		activity.O().f().a(GameResources.chanTableAtlas);
		activity.O().f().a(GameResources.boardBackgroundAtlas);
		engineInitialized = true;
	}
	
	/**
	 * A java.util.Timer starts its own background thread when it is constructed, so this thread
	 * exists from the moment the class is initialized.
	 */
	public static Timer timer = new Timer();
	
	/**
	 * The one-time block creates the remaining atlases and the fonts, and loads the common
	 * buttons. After it, isBoardScreen picks the screen set: 1 gives the card deck and mark, 0
	 * gives card back, numbers and types, 2 gives the view buttons, chan card deck, notification
	 * and noc images, and any other value gives the chan table and board. defaultBoard adds minus,
	 * plus, slider and scroll screen. createEngineAtlases must have run first.
	 */
	public static void loadScreen(BaseGameActivity activity, int isBoardScreen, boolean defaultBoard) {
		// mainInitialized becomes true only after every step of this block has finished. An
		// exception part-way through leaves it false, and the next call runs the block again from
		// the top, creating new atlas objects.
		if (!mainInitialized) {
			
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
			
			// b.b.a receives "font/" here and nowhere else in this class, ahead of the alert.ttf
			// call further down in this block.
			org.anddev.andengine.opengl.b.b.a("font/");
			
			GameResources.chanCardDeckAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(512, 512, org.anddev.andengine.opengl.c.f.f);
			
			GameResources.startAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(512, 512, org.anddev.andengine.opengl.c.f.f);
			
			GameResources.lostTurnAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(64, 64, org.anddev.andengine.opengl.c.f.f);
			
			GameResources.phomAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(128, 64, org.anddev.andengine.opengl.c.f.f);
			
			GameResources.viewNocAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(128, 128, org.anddev.andengine.opengl.c.f.f);
			GameResources.viewGaAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(128, 128, org.anddev.andengine.opengl.c.f.f);
			GameResources.notificationAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(512, 256, org.anddev.andengine.opengl.c.f.f);
			GameResources.agreeAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(256, 128, org.anddev.andengine.opengl.c.f.f);
			GameResources.wrongAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(64, 64, org.anddev.andengine.opengl.c.f.f);
			
			GameResources.diaNocAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(128, 128, org.anddev.andengine.opengl.c.f.f);
			GameResources.soNocAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(64, 64, org.anddev.andengine.opengl.c.f.f);
			
					
			GameResources.ranksAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(128, 16, org.anddev.andengine.opengl.c.f.f);
		
			GameResources.scoreAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(128, 32, org.anddev.andengine.opengl.c.f.f);
			
			GameResources.activeAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(128, 128, org.anddev.andengine.opengl.c.f.f);
			// The EmptyTextureSource of 50+71 = 121 pixels square goes at the origin first, then
			// active_icon.png at the same origin. getActiveIcon later returns a 120x120 rectangle
			// from that corner.
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.activeAtlas, new EmptyTextureSource(50 + 71, 50 + 71), 0, 0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.activeAtlas,
					activity, "active_icon.png", 0, 0, 1, 1);
			
			GameResources.stopwatchAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(128, 128,
					org.anddev.andengine.opengl.c.f.f);
			// Same pattern as the active icon, with an EmptyTextureSource of 101x111. getStopwatch
			// returns 120x120 from the origin of this 128x128 atlas.
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.stopwatchAtlas, new EmptyTextureSource(50 + 51, 50 + 61), 0, 0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.stopwatchAtlas,
					activity, "stopwatch.png", 0, 0, 1, 1);
	
			GameResources.potAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(32, 32, org.anddev.andengine.opengl.c.f.f);
			// The three pot images sit side by side: left at x=0 (11 wide in getPotLeft), center
			// at x=11 (4 wide) and right at x=15 (11 wide). The row ends at x=26, inside the 31x31
			// EmptyTextureSource and the 32x32 atlas.
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.potAtlas, new EmptyTextureSource(31, 31), 0, 0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.potAtlas,
					activity, "pot_left_bg.png",0, 0, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.potAtlas,
					activity, "pot_center_bg.png",11, 0, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.potAtlas,
					activity, "pot_right_bg.png",15, 0, 1, 1);
			
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
		
			// btn_dialog_normal.png goes at x=0 and btn_dialog_clicked.png at x=117 in this 256x64
			// atlas.
			GameResources.dialogButtonAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(256, 64, org.anddev.andengine.opengl.c.f.f);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.dialogButtonAtlas,
					GameResources.activity, "btn_dialog_normal.png",0, 0, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.dialogButtonAtlas,
					GameResources.activity, "btn_dialog_clicked.png",117, 0, 1, 1);
			
			GameResources.avatarBgAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(256, 128, org.anddev.andengine.opengl.c.f.f);
			
			// Six 128x128 atlases, one per item index. They are created only here, so calling
			// getItemRegion or getAvatar before this block reaches a null array entry and throws
			// NullPointerException at the i() call.
			for (int i=0;i<itemAtlases.length;i++)
				itemAtlases[i] = new org.anddev.andengine.opengl.c.a.a.a_2(128, 128, org.anddev.andengine.opengl.c.f.f);
			
			// These atlases are created without content. Each one is filled by its own getter on
			// first use, for example inviteAtlas by getInvite and tableOwnerAtlas by
			// getTableOwner.
			GameResources.playerTimeAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(128, 128, org.anddev.andengine.opengl.c.f.f);
			
			GameResources.inviteAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(64, 64, org.anddev.andengine.opengl.c.f.f);
			
			GameResources.handClickAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(128, 64, org.anddev.andengine.opengl.c.f.f);
			// Filled at once, unlike most atlases here: hand_click.png at x=0 and circle.png at
			// x=61. Both getters read 60 pixels wide, which leaves a one-pixel gap between the two
			// images.
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.handClickAtlas,
					activity, "hand_click.png",0, 0, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.handClickAtlas,
					activity, "circle.png",61, 0, 1, 1);
			
			GameResources.tableOwnerAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(32, 32, org.anddev.andengine.opengl.c.f.f);
			
			// Each of these five 256x64 atlases holds one button pair, normal and pressed side by
			// side. The widest pair, the center button, uses 241 of the 256 columns.
			GameResources.centerAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(256, 64, org.anddev.andengine.opengl.c.f.f);
			
			GameResources.centerLeftAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(256, 64, org.anddev.andengine.opengl.c.f.f);
	
			GameResources.centerRightAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(256, 64, org.anddev.andengine.opengl.c.f.f);
	
			GameResources.leftAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(256, 64, org.anddev.andengine.opengl.c.f.f);
	
			GameResources.rightAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(256, 64, org.anddev.andengine.opengl.c.f.f);
	
			GameResources.emptyAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(64, 64, org.anddev.andengine.opengl.c.f.f);
	
			GameResources.goldboxAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(256, 64, org.anddev.andengine.opengl.c.f.f);
	
			// Seven 128x128 slots for getCard, each large enough for the 121x121 block written
			// there.
			for (int i=0;i<cardAtlases.length;i++)
				cardAtlases[i] = new org.anddev.andengine.opengl.c.a.a.a_2(128, 128, org.anddev.andengine.opengl.c.f.f);
			
			// Every font gets its own atlas, with an EmptyTextureSource as large as the whole
			// atlas at the origin, before the font object is built over it. The font is built with
			// the Android default typeface in bold or normal style, a size and white. Sizes 18 and
			// 22 use 256x256 atlases; 32 and 26 use 512x512.
			GameResources.fontBigTexture = new org.anddev.andengine.opengl.c.a.a.a_2(256, 256,
					org.anddev.andengine.opengl.c.f.f);
	
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.fontBigTexture, new EmptyTextureSource(
					256, 256), 0, 0);
			
			GameResources.boldFont18 = new org.anddev.andengine.opengl.b.a_2(
					GameResources.fontBigTexture, android.graphics.Typeface.create(
							android.graphics.Typeface.DEFAULT, android.graphics.Typeface.BOLD), 18,
					android.graphics.Color.WHITE);
			
			GameResources.fontTexture22 = new org.anddev.andengine.opengl.c.a.a.a_2(256, 256,
					org.anddev.andengine.opengl.c.f.f);
	
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.fontTexture22, new EmptyTextureSource(
					256, 256), 0, 0);
			
			GameResources.regularFont22 = new org.anddev.andengine.opengl.b.a_2(
					GameResources.fontTexture22, android.graphics.Typeface.create(
							android.graphics.Typeface.DEFAULT, android.graphics.Typeface.NORMAL), 22,
					android.graphics.Color.WHITE);
			
			GameResources.fontTexture32 = new org.anddev.andengine.opengl.c.a.a.a_2(512, 512,
					org.anddev.andengine.opengl.c.f.f);
			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.fontTexture32, new EmptyTextureSource(
					512, 512), 0, 0);
			GameResources.boldFont32 = new org.anddev.andengine.opengl.b.a_2(
					GameResources.fontTexture32, android.graphics.Typeface.create(
							android.graphics.Typeface.DEFAULT, android.graphics.Typeface.BOLD), 32,
					android.graphics.Color.WHITE);
			
			GameResources.fontTexture26 = new org.anddev.andengine.opengl.c.a.a.a_2(512, 512,
					org.anddev.andengine.opengl.c.f.f);
	
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.fontTexture26, new EmptyTextureSource(
					512, 512), 0, 0);
			
			GameResources.boldFont26 = new org.anddev.andengine.opengl.b.a_2(
					GameResources.fontTexture26, android.graphics.Typeface.create(
							android.graphics.Typeface.DEFAULT, android.graphics.Typeface.BOLD), 26,
					android.graphics.Color.WHITE);
			
			GameResources.alertFontTexture = new org.anddev.andengine.opengl.c.a.a.a_2(512, 
					512, org.anddev.andengine.opengl.c.f.f);
	
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.alertFontTexture , 
					new EmptyTextureSource(512, 512) , 0, 0);
			
			// Built from alert.ttf after "font/" was passed to b.b.a above. This is the only font
			// here that does not use an android.graphics.Typeface.
			GameResources.alertFont = org.anddev.andengine.opengl.b.b.a(
					GameResources.alertFontTexture, GameResources.activity, "alert.ttf");
			
			// These write into mainAtlas and goldboxAtlas, so createEngineAtlases and the goldboxAtlas line above
			// must already have run. getGoldbox is called only for its loading step, and its
			// region is dropped. loadPayment then writes to the right of the goldbox images, from
			// x=128.
			loadOk();
			loadCancel();
			
			// loadPlayerFrames, loadBack, loadChat and loadSetting fill the lower band of
			// mainAtlas, from y=759 down to y=966. No screen branch below places anything over
			// that band: the slider at 500,920 sits to the right of the chat pair, which ends at
			// x=417.
			loadPlayerFrames();
			
			loadBack();
			loadChat();
			loadSetting();
			
			// coin.png holds 15 frames across a 420x28 rectangle at 512,760, so each frame is 420
			// / 15 = 28 pixels wide.
			loadCoin();
			getGoldbox();
			loadPayment();
			
			mainInitialized = true;
		}
		// Branch 1 and the final else both use the mainAtlas origin. loadCardDeck clears
		// boardLoaded, and loadBoard clears cardDeckLoaded. Alternating those two screens
		// therefore repeats each loader every time, while reloading the same screen skips it.
		if (isBoardScreen == 1) {
			// loadMark comes after loadCardDeck because loadCardDeck clears markLoaded. In the
			// reverse order, the next getMark would have to place mark.png again.
			loadCardDeck();
			loadMark();
		} else 
		if (isBoardScreen == 0) {
			loadCardBack();
			loadCardNumbers();
			loadCardType();
		}
		else 
		if (isBoardScreen == 2) {
			loadViewButtons();
			loadChanCardDeck();
			loadNotification();
			loadNoc();
		} else {
			// loadChanTable clears chanTableLoaded. A later getChanTable then places
			// chan_table.png at the origin again and clears chanLoaded in turn, so the two
			// alternate in the same way as the card deck and the board.
			loadChanTable();
			loadBoard();
		}
		
		// Independent of isBoardScreen, so any screen type can also receive the minus, plus,
		// slider and scroll images.
		if (defaultBoard) {
			loadMinus();
			loadPlus();
			loadSlider();
			loadScrollScreen();
		}
		for (int i=0;i<cardSlots.length;i++) cardSlots[i] = -1;
		
		// Runs on every call, whatever the screen. Every atlas and font created in the one-time
		// block is passed here, while the three engine atlases are passed by createEngineAtlases
		// instead. This list must grow whenever a new atlas is added to that block.
		activity.O().f().a(startAtlas);
		activity.O().f().a(chanCardDeckAtlas);
		activity.O().f().a(lostTurnAtlas);
		activity.O().f().a(phomAtlas);
		activity.O().f().a(viewNocAtlas);
		activity.O().f().a(viewGaAtlas);
		activity.O().f().a(notificationAtlas);
		activity.O().f().a(agreeAtlas);
		activity.O().f().a(wrongAtlas);
		activity.O().f().a(diaNocAtlas);
		activity.O().f().a(soNocAtlas);
		activity.O().f().a(centerAtlas);
		activity.O().f().a(centerLeftAtlas);
		activity.O().f().a(centerRightAtlas);
		activity.O().f().a(leftAtlas);
		activity.O().f().a(rightAtlas);
		activity.O().f().a(ranksAtlas);
		activity.O().f().a(scoreAtlas);
		activity.O().f().a(activeAtlas);
		activity.O().f().a(stopwatchAtlas);
		activity.O().f().a(potAtlas);
		activity.O().f().a(avatarBgAtlas);
		for (int i=0;i<itemAtlases.length;i++) activity.O().f().a(itemAtlases[i]);
		activity.O().f().a(playerTimeAtlas);
		activity.O().f().a(inviteAtlas);
		activity.O().f().a(handClickAtlas);
		activity.O().f().a(tableOwnerAtlas);
		activity.O().f().a(emptyAtlas);
		activity.O().f().a(goldboxAtlas);
		activity.O().f().a(dialogButtonAtlas);
		for (int i=0;i<cardAtlases.length;i++) activity.O().f().a(cardAtlases[i]);
		activity.O().f().a(fontBigTexture);
		// Each font goes to activity.O().g().a right after its texture has gone to
		// activity.O().f().a. All five font pairs keep that order.
		activity.O().g().a(boldFont18);
		
		activity.O().f().a(fontTexture22);
		activity.O().g().a(regularFont22);
		
		activity.O().f().a(fontTexture32);
		activity.O().g().a(boldFont32);
		
		activity.O().f().a(fontTexture26);
		activity.O().g().a(boldFont26);
		
		activity.O().f().a(alertFontTexture);
		activity.O().g().a(alertFont);
				
		// Called on every loadScreen, not only the first, after all the textures have been passed
		// on.
		SoundBank.load(activity);
	}
	
	/**
	 * No flag guards this, so every call repeats i() and the file call on the chosen atlas, even
	 * for the same uri. itemId must be 0 to 5, the length of itemAtlases; any other value throws
	 * ArrayIndexOutOfBoundsException. The returned rectangle is always 80x80 at the origin.
	 */
	public static org.anddev.andengine.opengl.c.d.c getItemRegion(String uri, int itemId)
	{
		// Load item image
		org.anddev.andengine.opengl.c.a.a.b.a("items/");
		
		// i() on the slot's atlas is called before the new file is given. getCard follows the same
		// order for its card slots.
		itemAtlases[itemId].i();
		org.anddev.andengine.opengl.c.a.a.b.a(
				itemAtlases[itemId], activity, uri + ".png", 0, 0, 1, 1);
		return new org.anddev.andengine.opengl.c.d.c(itemAtlases[itemId], 0, 0, 80, 80, 1, 1);
	}

	/**
	 * A seat's avatar: the avatar item image, written into the item atlas of the seat number.
	 */
	public static org.anddev.andengine.opengl.c.d.c getAvatar(String avatar, int seat)
	{
		// seat % 6 picks the atlas: seat 7 gives index 1, the same as seat 1, so those two seats
		// share whichever avatar was requested last. In Java a negative seat gives a negative
		// remainder, for example -1 % 6 = -1, which falls outside the array.
		return getItemRegion(avatar, seat % itemAtlases.length);
	}
	
	/**
	 * chan_table.png is 713x435 at the origin, the same spot loadChanTable uses for the pieces, so
	 * this clears chanLoaded once it has placed the table.
	 */
	public static org.anddev.andengine.opengl.c.d.c getChanTable() {	
		if (chanTableLoaded == false) {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.chanTableAtlas, activity,
					"chan_table.png", 0, 0, 1, 1);
			chanTableLoaded = true;
			chanLoaded = false;
		}
		return new org.anddev.andengine.opengl.c.d.c(GameResources.chanTableAtlas, 0,	0, 713, 435, 1, 1);
	}		

	/**
	 * The background is 640x960 at the origin of a 1024x1024 atlas, which leaves the columns from
	 * x=640 for the hoa.png image that loadBoard places at x=700.
	 */
	public static org.anddev.andengine.opengl.c.d.c getBoardBackground() {	
		if (boardBackgroundLoaded == false) {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.boardBackgroundAtlas, activity,
					"co_background.png", 0, 0, 1, 1);
			boardBackgroundLoaded = true;
		}
		return new org.anddev.andengine.opengl.c.d.c(GameResources.boardBackgroundAtlas, 0, 0, 640, 960, 1, 1);
	}

	/**
	 * table.png is 713x435 at 1300,300, directly below the scroll screen at 1300,0, which is 300
	 * high, so the two rectangles meet without overlapping. loadScreen never calls this; it runs
	 * only on demand.
	 */
	public static org.anddev.andengine.opengl.c.d.c getTable() {	
		if (tableLoaded == false) {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, activity,
					"table.png", 1300, 300, 1, 1);
			tableLoaded = true;
		}
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 1300, 300, 713, 435, 1, 1);
	}		
	
	public static boolean tableLoaded = false;
	
	/**
	 * The 49x49 EmptyTextureSource is one pixel larger each way than the 48x48 rectangle returned.
	 */
	public static org.anddev.andengine.opengl.c.d.c getLostTurn()
	{
		if (lostTurnLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(
					GameResources.lostTurnAtlas, new EmptyTextureSource(49, 49), 0, 0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.lostTurnAtlas,
					activity, "lostturn.png", 0, 0, 1, 1);
			lostTurnLoaded = true;
		}
		return new org.anddev.andengine.opengl.c.d.c(GameResources.lostTurnAtlas, 0, 0, 48, 48, 1, 1);
	}
	
	public static boolean lostTurnLoaded = false;		
	
	/**
	 * card_deck.png spans 93*13 = 1209 by 125*5 = 625 pixels from the origin, as getCardDeck
	 * shows. That area covers the 1100x600 board block and mark at 279,500, which is why this
	 * loader clears both boardLoaded and markLoaded.
	 */
	private static void loadCardDeck()
	{
		if (cardDeckLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, activity, "card_deck.png", 0, 0, 13,5);
			cardDeckLoaded = true;
			boardLoaded = false;
			markLoaded = false;
		}
	}

	/**
	 * Uses its own 512x512 atlas, so no other flag is cleared. getChanCardDeck reads 494x304 with
	 * 13,2 as its last pair, which gives 38x152 per cell.
	 */
	private static void loadChanCardDeck()
	{
		if (chanCardDeckLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.chanCardDeckAtlas, activity, "chan_card_deck.png", 0, 0, 13,2);
			chanCardDeckLoaded = true;
		}
	}

	public static org.anddev.andengine.opengl.c.d.c getCardDeck()
	{
		loadCardDeck();
		// The width and height are written as 93 * 13 and 125 * 5, so the last pair 13,5 matches
		// those factors: 13 cells of 93 across and 5 of 125 down.
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 0, 0, 93 * 13 ,125 * 5,13,5);
	}

	public static org.anddev.andengine.opengl.c.d.c getChanCardDeck()
	{
		loadChanCardDeck();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.chanCardDeckAtlas, 0, 0, (19 + 19) * 13 ,(30 + 122) * 2,13,2);
	}

	/**
	 * Order matters: the 1002x250 EmptyTextureSource goes at the origin first, then ccpiece.png
	 * from the origin (624x156, which getPieces splits 8 by 2 into 78x78 cells), chieutuong.png at
	 * x=650 and trangthai_quananduoc.png at x=910. The last one ends at 910+90 = 1000, inside the
	 * 1002 width.
	 */
	private static void loadChanTable() {
		if (chanLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(
					GameResources.chanTableAtlas, new EmptyTextureSource(1002, 250), 0, 0);
			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.chanTableAtlas, activity, "ccpiece.png", 0, 0, 8, 2);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.chanTableAtlas, activity, "chieutuong.png", 
					650, 0, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.chanTableAtlas, activity, "trangthai_quananduoc.png", 
					910, 0, 1, 1);
			
			chanLoaded = true;
			chanTableLoaded = false;
		}
	}

	/**
	 * Layout in mainAtlas: board 500x594 at the origin, then columns from x=600 in rows y=0, 100
	 * and 200, then the 62-wide button pairs at x=900. The 1100x600 block spans all of them. This
	 * also writes into boardBackgroundAtlas and startAtlas, and startAtlas exists only after the
	 * one-time block of loadScreen.
	 */
	private static void loadBoard()
	{
		// cardDeckLoaded is cleared at the end because the 1100x600 EmptyTextureSource at the
		// origin covers the spot where the card deck was placed.
		if (boardLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(
					GameResources.mainAtlas, new EmptyTextureSource(1100, 600), 0, 0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, activity, "ccboard.png", 0, 0, 1, 1);
			
			// co_button.png goes in twice, at x=600 and at 500+100+113+100 = 813. getBoardButton
			// reads 426 wide with 2 as its first count, 213 per half, and 600+213 = 813 is where
			// the second copy starts.
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, activity, "co_button.png", 
					500+100, 0, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, activity, "co_button.png", 
					500+100+113 + 100, 0, 1, 1);
			
			// Row y=100 holds cochonquan.png at x=600 (80x80 in getPieceSelection), nuocdi.png at
			// x=700 (27x27 in getMoveHint) and nuocvuadi.png at x=800 (80x80 in getLastMove).
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, activity, "cochonquan.png", 
					500+100, 100, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, activity, "nuocdi.png", 
					500+100+100, 100, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, activity, "nuocvuadi.png", 
					500+100+100+100, 100, 1, 1);
			
			// bg_tienban.png at 600,200 is read as 130x30 by getBetBackground, so it runs to
			// x=730. bg_thoigian.png at 800,200 is read as 78x27 by getTimeBackground.
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, activity, "bg_tienban.png", 
					500+100, 200, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, activity, "bg_thoigian.png", 
					500+100+100+100, 200, 1, 1);
						
			// Each normal/pressed pair is 62 apart, at x=900 and x=962. getOfferDrawButton (row
			// y=200) and getResignButton (row y=100) read 124 wide with 2 as their first count,
			// which gives 62 per state.
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, activity, "btn_xinhoa_normal.png", 
					900, 200, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, activity, "btn_xinhoa_pressed.png", 
					900+62, 200, 1, 1);
			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, activity, "btn_xinthua_normal.png", 
					900, 100, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, activity, "btn_xinthua_pressed.png", 
					900+62, 100, 1, 1);
			
			// Placed in boardBackgroundAtlas at x=700, to the right of the 640-wide background, so
			// getBoardBackground and getDraw can both be used at the same time.
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.boardBackgroundAtlas, activity, "hoa.png", 
					500+100+100, 0, 1, 1);
			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.startAtlas, activity, "co_batdauchoi.png", 
					0, 0, 1, 1);
			
			boardLoaded = true;
			cardDeckLoaded = false;
		}
	}	
	
	/**
	 * 90x90 at x=910 matches where loadChanTable places trangthai_quananduoc.png.
	 */
	public static org.anddev.andengine.opengl.c.d.c getCaptureStatus()
	{
		loadChanTable();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.chanTableAtlas, 
				910, 0, 90, 90, 1, 1);
	}

	public static org.anddev.andengine.opengl.c.d.c getCheckWarning()
	{
		loadChanTable();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.chanTableAtlas, 
				650, 0, 257, 247, 1, 1);
	}

	/**
	 * 275x253 from x=700 ends at x=975, inside the 1024-wide boardBackgroundAtlas.
	 */
	public static org.anddev.andengine.opengl.c.d.c getDraw()
	{
		loadBoard();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.boardBackgroundAtlas, 
				500+100+100, 0, 275, 253, 1, 1);
	}

	/**
	 * 506x476 fits in the 512x512 startAtlas, which holds nothing else.
	 */
	public static org.anddev.andengine.opengl.c.d.c getStartGame()
	{
		loadBoard();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.startAtlas, 
				0, 0, 506, 476, 1, 1);
	}

	public static org.anddev.andengine.opengl.c.d.c getOfferDrawButton()
	{
		loadBoard();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 900, 200,
				124, 47, 2, 1);
	}

	public static org.anddev.andengine.opengl.c.d.c getResignButton()
	{
		loadBoard();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 900, 100,
				124, 47, 2, 1);
	}

	public static org.anddev.andengine.opengl.c.d.c getBetBackground()
	{
		loadBoard();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 500+100, 200,
				130, 30, 1, 1);
	}

	/**
	 * A 20-wide slice from x=655, which is 55 pixels into the bet background spanning x=600 to
	 * 730, at the same height of 30.
	 */
	public static org.anddev.andengine.opengl.c.d.c getBetBackgroundSlice()
	{
		loadBoard();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 655, 200,
				20, 30, 1, 1);
	}

	public static org.anddev.andengine.opengl.c.d.c getTimeBackground()
	{
		loadBoard();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 500+100+100+100, 200,
				78, 27, 1, 1);
	}

	public static org.anddev.andengine.opengl.c.d.c getPieceSelection()
	{
		loadBoard();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 500+100, 100,
				80, 80, 1, 1);
	}

	public static org.anddev.andengine.opengl.c.d.c getLastMove()
	{
		loadBoard();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 500+100+100+100, 100,
				80, 80, 1, 1);
	}

	public static org.anddev.andengine.opengl.c.d.c getMoveHint()
	{
		loadBoard();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 500+100+100, 100,
				27, 27, 1, 1);
	}

	public static org.anddev.andengine.opengl.c.d.c getBoardButton()
	{
		loadBoard();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 
				500+100, 0, 426, 38+38, 2, 1);
	}
	
	/**
	 * 624x156 with 8,2 as the last pair gives 78x78 per cell, in line with the 78+78 height.
	 */
	public static org.anddev.andengine.opengl.c.d.c getPieces()
	{
		loadChanTable();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.chanTableAtlas, 0, 0,
				624, 78+78, 8, 2);
	}
	
	/**
	 * The board image is 500x594 at the origin. The 1100x600 EmptyTextureSource in loadBoard
	 * covers it with a margin of 6 rows below.
	 */
	public static org.anddev.andengine.opengl.c.d.c getBoard()
	{
		loadBoard();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 
				0, 0, 500, 594, 1, 1);
	}
	
	/**
	 * The EmptyTextureSource goes at y=105+524 = 629, four rows below the end of the 625-high card
	 * deck, and card_bg.png goes one pixel inside it at 0,630. getCardBack reads 444x102 with 6 as
	 * its first count, 74 pixels per back.
	 */
	private static void loadCardBack()
	{
		if (cardBackLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(
					GameResources.mainAtlas, new EmptyTextureSource(446, 104), 0, 105+524);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,	activity, "card_bg.png", 
					0, 105+525, 6, 1);
			cardBackLoaded = true;
		}
	}
	
	public static org.anddev.andengine.opengl.c.d.c getCardBack()
	{
		loadCardBack();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas,
				0, 105+525, 444 ,(50 + 52), 6, 1);
	}
	
	/**
	 * The EmptyTextureSource is 457x52 at 449,629. Black numbers go at 450,630 and red numbers 25
	 * rows lower at 450,655. getCardNumbers reads 455x50 with 13,2 as its last pair, 35x25 per
	 * number, one row per color.
	 */
	private static void loadCardNumbers()
	{
		if (cardNumbersLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(
					GameResources.mainAtlas, new EmptyTextureSource(457, 52), 105+344, 105+524);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, activity, "card_black_number.png", 
					105+345, 105+525, 13, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, activity, "card_red_number.png", 
					105+345, 105+525+25, 13, 1);
			cardNumbersLoaded = true;
		}
	}
	
	public static org.anddev.andengine.opengl.c.d.c getCardNumbers()
	{
		loadCardNumbers();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas,
				105+345, 105+525, 455 ,50, 13, 2);
	}
	
	/**
	 * Starts at y=689, below the number band, which ends at 629+52 = 681. card_type.png at 450,690
	 * is read as 64*4 = 256 by 60, so each of the 4 types is 64 wide.
	 */
	private static void loadCardType()
	{
		if (cardTypeLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(
					GameResources.mainAtlas, new EmptyTextureSource(30+228, 62), 105+344, 105+584);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, activity, "card_type.png",
					105+345,105+585, 4, 1);
			cardTypeLoaded = true;
		}
	}
	
	public static org.anddev.andengine.opengl.c.d.c getCardTypes()
	{
		loadCardType();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 
				105+345,105+585, (64 * 4),(60), 4, 1);
	}

	/**
	 * mark.png goes at 174+105 = 279, y=500, and is read as 93x125, the size of one card-deck
	 * cell. The spot lies inside the card deck's 1209x625 area, which is why loadCardDeck clears
	 * markLoaded.
	 */
	private static void loadMark()
	{
		if (markLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");						
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,	activity, "mark.png",
					174+105,500, 1, 1);
			markLoaded = true;
		}
	}
	
	public static boolean markLoaded = false;
	
	public static org.anddev.andengine.opengl.c.d.c getMark()
	{
		loadMark();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 
				174+105,500,93,125, 1, 1);
	}

	/**
	 * Three 20-wide images at x=0, 20 and 40. The returned 60x40 rectangle with 3 as its first
	 * count gives 20x40 each, inside the 61x41 EmptyTextureSource.
	 */
	public static org.anddev.andengine.opengl.c.d.c getPhom()
	{
		if (phomLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(
				GameResources.phomAtlas, new EmptyTextureSource(1 + 20 + 20 + 20, 41), 0, 0);
			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.phomAtlas,
					activity, "phom_1.png", 0, 0, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.phomAtlas,
					activity, "phom_2.png", 20, 0, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.phomAtlas,
					activity, "phom_3.png", 40, 0, 1, 1);
			phomLoaded = true;
		}
		return new org.anddev.andengine.opengl.c.d.c(GameResources.phomAtlas, 
				0, 0, 20 + 20 + 20 ,20+20, 3, 1);
	}
	
	public static boolean phomLoaded = false;	
	
	/**
	 * The EmptyTextureSource is 140x123. The returned rectangle is one pixel smaller each way,
	 * 139x122, from the origin.
	 */
	public static org.anddev.andengine.opengl.c.d.c getAvatarBackground()
	{
		if (avatarLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(
					GameResources.avatarBgAtlas,new EmptyTextureSource(50+90,50+73),0,0);
			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.avatarBgAtlas,
					activity, "bg_avatar.png", 0, 0, 1, 1);
						
			avatarLoaded = true;
		}
		
		return new org.anddev.andengine.opengl.c.d.c(GameResources.avatarBgAtlas,
				0, 0, 50 + 89, 50 + 72, 1, 1);
	}

	/**
	 * The EmptyTextureSource is 418x142 at 0,759, and player_frames.png goes at 0,760.
	 * getPlayerFrames reads (50+89)*3 = 417 by 140 with 3 as its first count, so each frame is 139
	 * wide.
	 */
	private static void loadPlayerFrames()
	{
		if (playerFramesLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(
					GameResources.mainAtlas,new EmptyTextureSource(418,142),0,759);
			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,
					activity, "player_frames.png",0,760, 3, 1);
							
			playerFramesLoaded = true;
		}
	}
	
	public static org.anddev.andengine.opengl.c.d.c getPlayerFrames()
	{
		loadPlayerFrames();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas,
				0,760,(50+89)*3,50+90,3,1);
	}

	/**
	 * The EmptyTextureSource is 127x85. The returned 127x84 rectangle has 1,3 as its last pair, so
	 * it is cut into three rows of 28.
	 */
	public static org.anddev.andengine.opengl.c.d.c getPlayerTime()
	{
		if (timeLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(
					GameResources.playerTimeAtlas, new EmptyTextureSource(68 + 59, 35+50), 0, 0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.playerTimeAtlas,
					activity, "player_time.png", 0, 0, 1, 1);
			
			timeLoaded = true;
		}
		return new org.anddev.andengine.opengl.c.d.c(GameResources.playerTimeAtlas, 
				0, 0, 68 + 59, 35+49, 1, 3);
	}
	
	public static boolean timeLoaded = false;	
	
	/**
	 * The 61x61 EmptyTextureSource frames a 60x60 rectangle at the origin.
	 */
	public static org.anddev.andengine.opengl.c.d.c getInvite()
	{
		if (inviteLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(
					GameResources.inviteAtlas, new EmptyTextureSource(61, 61), 0, 0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.inviteAtlas,
					activity, "invite.png", 0, 0, 1, 1);
			
			inviteLoaded = true;
		}
		return new org.anddev.andengine.opengl.c.d.c(GameResources.inviteAtlas, 
				0, 0, 60, 60, 1, 1);
	}
	
	public static boolean inviteLoaded = false;

	/**
	 * No loader here. hand_click.png and circle.png are written only in the one-time block of
	 * loadScreen. The same holds for getCircle, getActiveIcon, getStopwatch and the pot
	 * getters.
	 */
	public static org.anddev.andengine.opengl.c.d.c getHandClick()
	{
		return new org.anddev.andengine.opengl.c.d.c(GameResources.handClickAtlas, 
				0, 0, 60, 60, 1, 1);
	}
	
	public static org.anddev.andengine.opengl.c.d.c getCircle()
	{
		return new org.anddev.andengine.opengl.c.d.c(GameResources.handClickAtlas, 
				61, 0, 60, 60, 1, 1);
	}
	
	/**
	 * The 31x31 EmptyTextureSource frames a 30x30 rectangle in the 32x32 atlas.
	 */
	public static org.anddev.andengine.opengl.c.d.c getTableOwner()
	{
		if (tableOwnerLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.tableOwnerAtlas, new EmptyTextureSource(31, 31),0,0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.tableOwnerAtlas,
					activity, "table_owner.png", 0, 0, 1, 1);
			
			tableOwnerLoaded = true;
		}
		return new org.anddev.andengine.opengl.c.d.c(GameResources.tableOwnerAtlas, 
				0, 0, 30, 30, 1, 1);
	}
	
	public static boolean tableOwnerLoaded = false;	
	
	/**
	 * Back, setting and chat share row y=919 for their EmptyTextureSources and y=920 for their
	 * images. Each pair is 116 wide with the pressed image 58 in. Their x ranges are 0 to 117, 149
	 * to 267 and 299 to 417, so none of them overlap.
	 */
	private static void loadBack()
	{
		if (backLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, new EmptyTextureSource(116+1, 46+1),
					0,840+79);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,	activity, "btn_back.png",
					0, 840+80, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,	activity, "btn_back_pressed.png",
					58, 840+80, 1, 1);
			backLoaded = true;
		}
	}

	public static org.anddev.andengine.opengl.c.d.c getBackButton()
	{
		loadBack();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 0, 840+80,116,45,
				2,1);
	}
	
	public static boolean backLoaded = false;	
	
	/**
	 * The setting pair starts at 116+34 = 150, and setting_clicked.png sits at 150+58 = 208,
	 * matching the 116/2 split in getSettingButton.
	 */
	private static void loadSetting()
	{
		if (settingLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, new EmptyTextureSource(116+2, 46+1),
					116+33,840+79);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,	activity, "setting.png",
					116+34, 840+80, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,	activity, "setting_clicked.png",
					208, 840+80, 1, 1);
			settingLoaded = true;
		}
	}
	
	public static org.anddev.andengine.opengl.c.d.c getSettingButton()
	{
		loadSetting();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 116+34, 840+80,116,45,
				2,1);
	}
	
	public static boolean settingLoaded = false;	
	
	/**
	 * The chat pair is at x=300 and 358, again 58 apart, with its EmptyTextureSource one pixel up
	 * and left at 299,919.
	 */
	private static void loadChat()
	{
		if (chatLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, new EmptyTextureSource(116+2, 46+1),
					299,840+79);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,	activity, "btn_chat.png",
					300, 840+80, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,	activity, "btn_chat_pressed.png",
					358, 840+80, 1, 1);
			chatLoaded = true;
		}
	}
	
	public static org.anddev.andengine.opengl.c.d.c getChatButton()
	{
		loadChat();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 300, 840+80,116,45,
				2,1);
	}
	
	public static boolean chatLoaded = false;	
	
	/**
	 * In every two-state button below, the pressed image's x equals half the returned width: 101
	 * for 202 here, 120 for 240, 110 for 220, 89 for 178 and 80 for 160.
	 */
	public static org.anddev.andengine.opengl.c.d.c getCenterLeftButton()
	{
		if (centerLeftLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(
					GameResources.centerLeftAtlas, new EmptyTextureSource(203, 46), 0, 0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.centerLeftAtlas,	
					activity, "btn_center_left.png",0, 0, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.centerLeftAtlas,	
					activity, "btn_center_left_pressed.png",101, 0, 1, 1);
			centerLeftLoaded = true;
		}
		return new org.anddev.andengine.opengl.c.d.c(GameResources.centerLeftAtlas, 
				0, 0, 202, 45, 2, 1);
	}
	
	/**
	 * The EmptyTextureSource is 121+120 = 241 wide, the largest of the five button atlases but
	 * still inside their 256-pixel width.
	 */
	public static org.anddev.andengine.opengl.c.d.c getCenterButton()
	{
		if (centerLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(
					GameResources.centerAtlas, new EmptyTextureSource(121+120, 51), 0, 0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.centerAtlas,	
					activity, "btn_center.png",0, 0, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.centerAtlas,	
					activity, "btn_center_pressed.png",120, 0, 1, 1);
			centerLoaded = true;
		}
		return new org.anddev.andengine.opengl.c.d.c(GameResources.centerAtlas, 
				0, 0, 240, 50, 2, 1);
	}

	public static org.anddev.andengine.opengl.c.d.c getCenterRightButton()
	{
		if (centerRightLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(
					GameResources.centerRightAtlas, new EmptyTextureSource(221, 46), 0, 0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.centerRightAtlas,	
					activity, "btn_center_right.png",0, 0, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.centerRightAtlas,	
					activity, "btn_center_right_pressed.png",110, 0, 1, 1);
			centerRightLoaded = true;
		}
		return new org.anddev.andengine.opengl.c.d.c(GameResources.centerRightAtlas, 
				0, 0, 110+110, 45, 2, 1);
	}
	
	public static org.anddev.andengine.opengl.c.d.c getLeftButton()
	{
		if (leftLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(
					GameResources.leftAtlas, new EmptyTextureSource(90+89+1, 46), 0, 0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.leftAtlas,	
					activity, "btn_left.png",0, 0, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.leftAtlas,	
					activity, "btn_left_pressed.png",89, 0, 1, 1);
			leftLoaded = true;
		}
		return new org.anddev.andengine.opengl.c.d.c(GameResources.leftAtlas, 
				0, 0, 178, 45, 2, 1);
	}
	
	public static org.anddev.andengine.opengl.c.d.c getRightButton()
	{
		if (rightLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(
					GameResources.rightAtlas, new EmptyTextureSource(162, 46), 0, 0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.rightAtlas,	
					activity, "btn_right.png",0, 0, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.rightAtlas,	
					activity, "btn_right_pressed.png",80, 0, 1, 1);
			rightLoaded = true;
		}
		return new org.anddev.andengine.opengl.c.d.c(GameResources.rightAtlas, 
				0, 0, 80+80, 45, 2, 1);
	}
	
	public static boolean centerLoaded = false;	
	public static boolean centerLeftLoaded = false;	
	public static boolean centerRightLoaded = false;	
	public static boolean leftLoaded = false;
	public static boolean rightLoaded = false;
	
	public static boolean roundLoaded = false;
	
	public static boolean playerFramesLoaded = false;
	public static boolean avatarLoaded = false;
	public static boolean viewButtonsLoaded = false;
	/**
	 * Its length of 6 is the modulus getAvatar uses, so changing it changes which seats share an
	 * atlas.
	 */
	public static org.anddev.andengine.opengl.c.a.a.a_2[] itemAtlases = new org.anddev.andengine.opengl.c.a.a.a_2[6];
	
	/**
	 * The EmptyTextureSource is 422x30 at 511,759, one pixel up and left of coin.png at 512,760,
	 * so it frames the 420x28 coin strip.
	 */
	private static void loadCoin() {
		if (coinLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(
					GameResources.mainAtlas,new EmptyTextureSource(422,30),511,759);
			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,
					activity, "coin.png",512,760, 15, 1);
							
			coinLoaded = true;
		}
	}

	public static org.anddev.andengine.opengl.c.d.c getCoin()
	{
		loadCoin();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas,
				512,760,420,28,15,1);
	}
	
	/**
	 * ranks_strip.png is cut 9 by 1 from a 108x11 rectangle, 12 pixels per rank, inside the 110x12
	 * EmptyTextureSource.
	 */
	public static org.anddev.andengine.opengl.c.d.c getRanks()
	{
		if (ranksLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.ranksAtlas, new EmptyTextureSource(110, 11+1),0,0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.ranksAtlas,
					activity, "ranks_strip.png",0, 0, 9, 1);
			ranksLoaded = true;
		}
		
		return new org.anddev.andengine.opengl.c.d.c(GameResources.ranksAtlas, 0, 0, 108, 11, 9,1);
	}
	
	public static boolean coinLoaded = false;
	public static boolean ranksLoaded = false;
	
	
	/***
	 * Get the texture region of a game's title text
	 * @param score index of the game type
	 */
	public static org.anddev.andengine.opengl.c.d.c getGameTitle(int score) {
		// score selects one of 21 file names, so any value outside 0 to 20 throws
		// ArrayIndexOutOfBoundsException. Indexes 0 and 16 to 20 all name text_phom.png.
		String []str = {"text_phom.png","text_3cay.png","text_xito.png","text_poker.png","text_tlmn.png",
				"text_xam.png","text_lieng.png","","","","","","","",
				"text_xidzach.png","text_maubinh.png","text_phom.png",
				"text_phom.png","text_phom.png",
				"text_phom.png","text_phom.png"};
		
		// No flag guards this, so every call places a new title at the scoreAtlas origin. Any c
		// returned earlier points at the same atlas and origin.
		org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
		org.anddev.andengine.opengl.c.a.a.b.a(
			GameResources.scoreAtlas, new EmptyTextureSource(99+1, 30), 0, 0);

		org.anddev.andengine.opengl.c.a.a.b.a(GameResources.scoreAtlas,
				activity, str[score], 0, 0, 1, 1);

		// Index 15 gives 97-1 = 96 and index 14 gives 84-1 = 83; every other index gives 68. The
		// height is always 28.
		int width = (score == 15) ? 97 - 1:
					(score == 14) ? 84-1 :
						68;
		
		return new org.anddev.andengine.opengl.c.d.c(GameResources.scoreAtlas, 0, 0, width, 28, 1, 1);
	}

	/**
	 * 50+70 = 120 square, inside the 121x121 EmptyTextureSource placed in loadScreen.
	 */
	public static org.anddev.andengine.opengl.c.d.c getActiveIcon()
	{
		return new org.anddev.andengine.opengl.c.d.c(GameResources.activeAtlas,0, 0, 50 + 70, 50 + 70, 1, 1);
	}

	public static org.anddev.andengine.opengl.c.d.c getStopwatch()
	{
		return new org.anddev.andengine.opengl.c.d.c(GameResources.stopwatchAtlas,0, 0, 120, 120, 1, 1);
	}

	public static org.anddev.andengine.opengl.c.d.c getPotLeft()
	{
		return new org.anddev.andengine.opengl.c.d.c(GameResources.potAtlas,0, 0, 11, 23, 1, 1);
	}
	
	public static org.anddev.andengine.opengl.c.d.c getPotCenter()
	{
		return new org.anddev.andengine.opengl.c.d.c(GameResources.potAtlas,11, 0, 4, 23, 1, 1);
	}
	
	public static org.anddev.andengine.opengl.c.d.c getPotRight() 
	{
		return new org.anddev.andengine.opengl.c.d.c(GameResources.potAtlas,15, 0, 11, 23, 1, 1);
	}

	/**
	 * The EmptyTextureSource is 162x44 at 500,920. getSlider reads 161x43 from the same corner, so
	 * the image starts exactly at the EmptyTextureSource's origin, unlike the buttons, which sit
	 * one pixel in.
	 */
	private static void loadSlider() {
		if (sliderLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, new EmptyTextureSource(160+2, 42+2),
					500,840+80);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,	activity, "slider.png",
					500, 840+80, 1, 1);
			sliderLoaded = true;
		}
	}
	
	public static org.anddev.andengine.opengl.c.d.c getSlider() {
		loadSlider();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 500, 840+80,160+1,42+1,
				1,1);
	}
	
	/**
	 * The EmptyTextureSource is 610x300 at 1300,0. getScrollScreen reads 609x297, which ends above
	 * the table at 1300,300.
	 */
	private static void loadScrollScreen() {
		if (scrollLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");		
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, new EmptyTextureSource(610, 300),
					1300,0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,	activity, "scroll_screen.png",
					1300, 0, 1, 1);
			scrollLoaded = true;
		}
	}
	
	public static org.anddev.andengine.opengl.c.d.c getScrollScreen() {
		loadScrollScreen();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 1300, 0,609,297,
				1,1);
	}
	
	/**
	 * One flag covers two atlases with the same layout: a 112x90 EmptyTextureSource and a 110x88
	 * rectangle read from the origin of each.
	 */
	private static void loadViewButtons() {
		if (viewButtonsLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.viewNocAtlas, new EmptyTextureSource(110+2, 88+2),
					0,0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.viewNocAtlas,	activity, "btn_xem_noc.png",
					0, 0, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.viewGaAtlas, new EmptyTextureSource(110+2, 88+2),
					0,0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.viewGaAtlas,	activity, "btn_xem_ga.png",
					0, 0, 1, 1);
			viewButtonsLoaded = true;
		}
	}
	
	public static org.anddev.andengine.opengl.c.d.c getViewNocButton() {
		loadViewButtons();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.viewNocAtlas, 0, 0,110,88,
				1,1);
	}
	
	public static org.anddev.andengine.opengl.c.d.c getViewGaButton() {
		loadViewButtons();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.viewGaAtlas, 0, 0,110,88,
				1,1);
	}
	
	/**
	 * One flag covers three atlases, so getNotification, getAgree and getWrong all run this same
	 * loader and all three are filled on the first of those calls.
	 */
	private static void loadNotification() {
		if (notificationLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.notificationAtlas, new EmptyTextureSource(280+5+5, 200+5+5),
					0,0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.notificationAtlas,	
					activity, "thong_bao_chan.png",0, 0, 1, 1);

			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.agreeAtlas, new EmptyTextureSource(200+5, 65+5),
					0,0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.agreeAtlas,	
					activity, "doi_chiu.png",0, 0, 1, 1);
			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.wrongAtlas, new EmptyTextureSource(64, 64),
					0,0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.wrongAtlas,	
					activity, "danh_sai.png",0, 0, 1, 1);
			
			notificationLoaded = true;
		}
	}
	
	public static org.anddev.andengine.opengl.c.d.c getNotification() {
		loadNotification();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.notificationAtlas, 0,0,275+5+3,200+5+1,
				1,1);
	}
	
	public static org.anddev.andengine.opengl.c.d.c getAgree() {
		loadNotification();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.agreeAtlas, 0,0,200+2,63+2,
				1, 1);
	}

	public static org.anddev.andengine.opengl.c.d.c getWrong() {
		loadNotification();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.wrongAtlas, 0,0,61,61,
				1, 1);
	}
	
	/**
	 * One flag covers both atlases. getDiaNoc reads 90x90 inside the 93x93 EmptyTextureSource, and
	 * getSoNoc reads 49x48 inside the 51x51 one.
	 */
	private static void loadNoc() {
		if (nocLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.diaNocAtlas, new EmptyTextureSource(90+3, 90+3),
					0,0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.diaNocAtlas,	
					activity, "dia_noc.png",0, 0, 1, 1);

			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.soNocAtlas, new EmptyTextureSource(48+3, 48+3),
					0,0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.soNocAtlas,	
					activity, "so_noc.png",0, 0, 1, 1);
			
			nocLoaded = true;
		}
	}
	
	public static org.anddev.andengine.opengl.c.d.c getDiaNoc() {
		loadNoc();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.diaNocAtlas, 0,0,90,90,
				1,1);
	}
	
	public static org.anddev.andengine.opengl.c.d.c getSoNoc() {
		loadNoc();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.soNocAtlas, 0,0,48+1,48,
				1,1);
	}
	
	/**
	 * The EmptyTextureSource is 214x87 at 1199,799. btnOk.png goes at 1200,800 and
	 * btnOk_clicked.png at 1306 = 1200 + 212/2, matching the 212-wide, two-state rectangle of
	 * getOkButton.
	 */
	private static void loadOk() {
		if (okLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, new EmptyTextureSource(214, 84+3),
					1+1198,799);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,	activity, "btnOk.png",
					1200, 800, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,	activity, "btnOk_clicked.png",
					1306,800, 1, 1);
			okLoaded = true;
		}
	}
	
	public static org.anddev.andengine.opengl.c.d.c getOkButton() {
		loadOk();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 1200,800,
				212,85,
				2, 1);
	}
	
	/**
	 * Same layout as ok, 220 pixels to the right: the pair is at 1420 and 1526 = 1420 + 106.
	 */
	private static void loadCancel() {
		if (cancelLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, new EmptyTextureSource(214, 84+3),
					1+1418,799);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,	activity, "btnCancel.png",
					1420, 800, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,	activity, "btnCancel_clicked.png",
					1526, 800, 1, 1);
			cancelLoaded = true;
		}
	}
	
	public static org.anddev.andengine.opengl.c.d.c getCancelButton() {
		loadCancel();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 1420,800,
				212,85,
				2, 1);
	}

	/**
	 * Pairs here are 85 apart because the returned width is 170: minus at 1650 and 1735. The
	 * EmptyTextureSource at 1649,799 is 172x55.
	 */
	private static void loadMinus() {
		if (minusLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, new EmptyTextureSource(172, 52+3),
					1+1648,799);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,	activity, "minus.png",
					1650, 800, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,	activity, "minus_clicked.png",
					1735, 800, 1, 1);
			minusLoaded = true;
		}
	}
	
	public static org.anddev.andengine.opengl.c.d.c getMinusButton() {
		loadMinus();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.mainAtlas, 1650,800,
				170,53,
				2, 1);
	}

	/**
	 * Same layout as minus, 200 pixels to the right: 1850 and 1935. 1850+170 = 2020 ends inside
	 * the 2048-wide mainAtlas.
	 */
	private static void loadPlus() {
		if (plusLoaded == false) {
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas, new EmptyTextureSource(172, 52+3),
					1+1848,799);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,	activity, "plus.png",
					1850, 800, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.mainAtlas,	activity, "plus_clicked.png",
					1935, 800, 1, 1);
			plusLoaded = true;
		}
	}

	public static org.anddev.andengine.opengl.c.d.c getPlusButton() {
		loadPlus();
		return new org.anddev.andengine.opengl.c.d.c(
			GameResources.mainAtlas, 1850,800,170,53,
				2, 1);
	}

	/**
	 * goldbox_close.png goes at x=0 and goldbox_open.png at 62+1+1 = 64, half of the returned
	 * 128-wide rectangle. Everything from x=128 onward in this atlas is used by loadPayment.
	 */
	public static org.anddev.andengine.opengl.c.d.c getGoldbox() {
		if (goldboxLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");			
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.goldboxAtlas, new EmptyTextureSource(128, 55),
					0,0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.goldboxAtlas,	activity, "goldbox_close.png",
					0, 0, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.goldboxAtlas,	activity, "goldbox_open.png",
					62+1+1, 0, 1, 1);
			goldboxLoaded = true;
		}
		return new org.anddev.andengine.opengl.c.d.c(GameResources.goldboxAtlas, 0,0,128, 50,
				2, 1);
	}
	
	public static boolean goldboxLoaded = false;	
	
	/**
	 * Trace after loadScreen, when every slot holds -1: getCard(3) finds no match, takes slot 0,
	 * places Bet.png there and records 3. getCard(5) then takes slot 1. A second getCard(3) finds
	 * slot 0 and places nothing. Once all 7 slots hold other ids, a new id reuses slot 0, and any
	 * c returned earlier for slot 0 now points at the new image.
	 */
	public static org.anddev.andengine.opengl.c.d.c getCard(int cardId) {
		// Reuse the slot already holding this image, else take the first free slot, else slot 0
		int index = -1;
		for (int i=0;i<cardSlots.length;i++) if (cardSlots[i] == cardId) {index = i;break;} 
		if (index == -1) {
			index = 0;
			for (int i=0;i<cardSlots.length;i++) if (cardSlots[i] == -1) {index = i;break;}
		}
		
				
		// 14 names, so any cardId that has to be placed must be 0 to 13, or str[cardId] throws
		// ArrayIndexOutOfBoundsException.
		String []str = {
				"Nhat.png" ,"Nhi.png","Ba.png","Bet.png",
				"Chay.png","U.png","Uden.png","Den.png",
				"Thangtrang.png","Cong.png","Thang.png","Thua.png",
				"Denxam.png", "Thangxam.png"
				};
	
		// Only a slot not already holding cardId is written. It is then recorded with cardId, so
		// later calls for the same cardId reuse it.
		if (cardSlots[index] != cardId)
		{			
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
			// i() on the slot's atlas comes before the EmptyTextureSource and the image are
			// placed, following the same order as getItemRegion.
			cardAtlases[index].i();
			org.anddev.andengine.opengl.c.a.a.b.a(cardAtlases[index], new EmptyTextureSource(120+1, 120+1),
					0,0);
			org.anddev.andengine.opengl.c.a.a.b.a(cardAtlases[index],
					activity, str[cardId], 0, 0, 1, 1);
			cardSlots[index] = cardId;
		}
			
		return new org.anddev.andengine.opengl.c.d.c(cardAtlases[index], 0,0,120,120,1,1);
	}

	/**
	 * height holds the display's getWidth and width holds its getHeight. For a 1280x720 display
	 * this gives 1280 / 720 * 480 = 853.3, cast down to 853, so the camera is 853x480.
	 */
	public static void setupCameraLandscape(GameTableActivity activity) {
		WindowManager w = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
	    float height = w.getDefaultDisplay().getWidth();
	    float width =  w.getDefaultDisplay().getHeight();

	    scaledWidth = (int) (height / width * 480f); 
		GameResources.camera = new org.anddev.andengine.c.a.a_2(scaledWidth, 480);
	}
	
	/**
	 * The same two values with the ratio inverted. For a 720x1280 display, 1280 / 720 * 480 gives
	 * 853, and the camera is 480x853, with scaledWidth used as the long side.
	 */
	public static void setupPortraitCamera(GameTableActivity activity) {
		WindowManager w = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
	    float height = w.getDefaultDisplay().getWidth();
	    float width =  w.getDefaultDisplay().getHeight();

	    scaledWidth = (int) (width / height * 480f); 
		GameResources.camera = new org.anddev.andengine.c.a.a_2(480,scaledWidth);
	}
	
	public static float getScreenWidth(GameTableActivity activity) {
		WindowManager w = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
	    float width =  w.getDefaultDisplay().getWidth();
	    return width;
	}
	
	/**
	 * Continues the goldbox atlas at x=128, right after the 128-wide goldbox pair. The
	 * EmptyTextureSource is 116x47, btn_payment.png goes at 128 and the pressed image at 186 = 128
	 * + 58. The row ends at 244, inside the 256-wide atlas.
	 */
	private static void loadPayment() {
		if (paymentLoaded == false)
		{
			org.anddev.andengine.opengl.c.a.a.b.a("gfx/Resource/");
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.goldboxAtlas, new EmptyTextureSource(116, 46+1),
					128, 0);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.goldboxAtlas,	activity, "btn_payment.png",
					128, 0, 1, 1);
			org.anddev.andengine.opengl.c.a.a.b.a(GameResources.goldboxAtlas,	activity, "btn_payment_pressed.png",
					186, 0, 1, 1);
			paymentLoaded = true;
		}
	}
	
	public static org.anddev.andengine.opengl.c.d.c getPaymentButton() {
		loadPayment();
		return new org.anddev.andengine.opengl.c.d.c(GameResources.goldboxAtlas, 128, 0,116,45,
				2, 1);
	}
	
	public static boolean paymentLoaded = false;
}
