// The stand-in server's launcher, not the real server: loads the jars in plugins/, then reads console lines
// from standard input until "stop" or the end of input, and disables the plug-ins.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class Main {
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(System.out);
		server.loadPlugins(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			System.out.println("> " + line);
			server.dispatch(line);
		}
		server.disable();
	}
}
