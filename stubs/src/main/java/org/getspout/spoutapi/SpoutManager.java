// Stand-in for SpoutPlugin's SpoutManager, not the real server: the running server's Spout managers.
package org.getspout.spoutapi;

import org.getspout.spoutapi.inventory.MaterialManager;
import org.getspout.spoutapi.io.FileManager;
import org.getspout.spoutapi.sound.SoundManager;

public final class SpoutManager {
	private static FileManager fileManager;
	private static MaterialManager materialManager;
	private static SoundManager soundManager;

	private SpoutManager() {
	}

	/** Called by the stand-in server when it starts: each server has its own managers. */
	public static void reset() {
		fileManager = new FileManager();
		materialManager = new MaterialManager();
		soundManager = new SoundManager();
	}

	public static FileManager getFileManager() {
		return fileManager;
	}

	public static MaterialManager getMaterialManager() {
		return materialManager;
	}

	public static SoundManager getSoundManager() {
		return soundManager;
	}
}
