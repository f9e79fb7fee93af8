/*
 * Adapts a MessageBody to Valued; getValue caches nothing and calls source.readByte() each time.
 */
package archer.client.adapter;

import archer.common.Valued;
import org.game.net.message.MessageBody;

public final class CodeWrapper implements Valued {
	MessageBody source;

	public CodeWrapper(MessageBody mb) {
		source = mb;
	}

	@Override
	public final byte getValue() {
		return this.source.readByte();
	}
}
