/*
 * Holds one profile tab's tag, fragment class and null arguments, plus the fragment that
 * ProfileTabManager finds or creates for it.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class ProfileTabInfo
{
	final String 	tag;
	final Class<?> 	clazz;
	final Bundle 	args;
	Fragment 		fragment;

	ProfileTabInfo(String tag, Class<?> clss)
	{
		this.tag = tag;
		this.clazz = clss;
		this.args = null;
	}
}
