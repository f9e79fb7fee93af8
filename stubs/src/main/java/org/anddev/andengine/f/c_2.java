// Stand-in for AndEngine's HorizontalAlign (obfuscated as org.anddev.andengine.f.c_2).
package org.anddev.andengine.f;

public enum c_2 {
	CENTER
}
