package archer.client.adapter;

import archer.common.Valued;
import org.b.a.b.g;

/**
 * Exposes the source's byte through the Valued interface.
 */
public final class CodeWrapper implements Valued {
	g source;

	public CodeWrapper(g mb) {
		source = mb;
	}

	@Override
	public final byte getValue() {
		return this.source.c();
	}
}
