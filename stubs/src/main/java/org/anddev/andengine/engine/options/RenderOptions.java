// Stand-in for AndEngine's RenderOptions, which the code reaches only through EngineOptions.b()
// and so never names (its obfuscated name is unknown; it carries its readable name here). Nothing
// is rendered, so its switch does nothing.
package org.anddev.andengine.engine.options;

public class RenderOptions {

	/** disableExtensionVertexBufferObjects */
	public RenderOptions b() {
		return this;
	}
}
