// Stand-in for AndEngine's EngineOptions.ScreenOrientation (obfuscated as org.anddev.andengine.c.c.b).
package org.anddev.andengine.c.c;

public enum b {
	LANDSCAPE, PORTRAIT
}
