// Stand-in for the host's PluginDescriptionFile, not the real server: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream in) {
		// A missing name, main or version reads back as the string "null" in this stub, where
		// Bukkit's constructor throws InvalidDescriptionException.
		yaml = new Yaml().load(in);
	}

	public String getName() {
		return String.valueOf(yaml.get("name"));
	}

	public String getMain() {
		return String.valueOf(yaml.get("main"));
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getDescription() {
		return (String) yaml.get("description");
	}

	public List<String> getAuthors() {
		List<String> authors = new ArrayList<String>();
		if (yaml.get("authors") instanceof List) {
			for (Object a : (List<?>) yaml.get("authors")) {
				authors.add(String.valueOf(a));
			}
		}
		return authors;
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Object commands = yaml.get("commands");
		return commands instanceof Map ? (Map<String, Map<String, Object>>) commands : new LinkedHashMap<String, Map<String, Object>>();
	}

	public List<String> getPermissions() {
		List<String> nodes = new ArrayList<String>();
		if (yaml.get("permissions") instanceof Map) {
			for (Object node : ((Map<?, ?>) yaml.get("permissions")).keySet()) {
				nodes.add(String.valueOf(node));
			}
		}
		return nodes;
	}
}
