// Stand-in for SpoutPlugin's file manager, not the real server: records the files queued for clients.
package org.getspout.spoutapi.io;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class FileManager {
	private final List<String> cache = new ArrayList<String>();
	private final List<String> preLoginCache = new ArrayList<String>();

	public void addToCache(Plugin plugin, String url) {
		cache.add(url);
		Bukkit.getServer().record("cache: " + url);
	}

	public void addToPreLoginCache(Plugin plugin, String url) {
		preLoginCache.add(url);
		Bukkit.getServer().record("pre-login cache: " + url);
	}

	public List<String> getCache() {
		return cache;
	}

	public List<String> getPreLoginCache() {
		return preLoginCache;
	}
}
