package archer.client.match;

/**
 * One news entry of the lobby: its id and three text parts, of which the first is shown.
 */
public final class Note {
	private int id;
	private String text;
	private String content;
	private String link;

	public Note(int id, String text, String content, String link) {
		this.id = id;
		this.text = text;
		this.content = content;
		this.link = link;
	}

	public final String getText() {
		return this.text;
	}
}
