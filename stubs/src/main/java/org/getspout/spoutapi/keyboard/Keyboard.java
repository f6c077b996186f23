// Stand-in for SpoutPlugin's Keyboard, not the real server: the keys a client reports that the plug-in reads.
package org.getspout.spoutapi.keyboard;

public enum Keyboard {
	KEY_Z
}
