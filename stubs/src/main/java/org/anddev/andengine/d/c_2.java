// Stand-in for AndEngine's IEntity (obfuscated as org.anddev.andengine.d.c_2): the type that
// attachChild/detachChild take. Every stand-in entity (org.anddev.andengine.entity.Entity)
// implements it.
package org.anddev.andengine.d;

public interface c_2 {
}
