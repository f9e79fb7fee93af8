package archer.client.board;

/**
 * The line of table news at the top of the table: the last text it was given.
 */
final class ChatBox {

	private final org.anddev.andengine.d.f.a_2 text;

	ChatBox(TableScene scene) {
		text = new org.anddev.andengine.d.f.a_2(0.0F, 60.0F, GameResources.boldFont18, "", 200);
		text.m(100);
		scene.b((org.anddev.andengine.d.c_2) text);
	}

	void show(String message) {
		text.a(message);
		text.a_((GameResources.scaledWidth - text.h()) / 2.0F, 60.0F);
	}
}
