package archer.common;

import java.util.UUID;

/**
 * Base of a mail record: its id, the subject given first to the constructor, the body given
 * second, and the time in epoch milliseconds.
 */
public class NamedEntity {

	private UUID id;
	private String nickname;
	private String content;
	private long time;

	public NamedEntity(String nickname, String content) {
		this.nickname = nickname;
		this.content = content;
	}

	public final UUID getId() {
		return id;
	}

	public final void setId(UUID id) {
		this.id = id;
	}

	public final String getNickname() {
		return nickname;
	}

	public final long getTime() {
		return time;
	}

	public final void setTimestamp(long time) {
		this.time = time;
	}
}
