// Stand-in for Bukkit's FileConfiguration: a YAML file's values over the plug-in's defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private final Map<String, Object> defaults;
	private final Map<String, Object> values;

	public FileConfiguration(InputStream defaults, File file) throws IOException {
		this.defaults = load(defaults);
		this.values = load(file.exists() ? new FileInputStream(file) : null);
	}

	private static Map<String, Object> load(InputStream in) throws IOException {
		if (in == null) {
			return new LinkedHashMap<>();
		}
		try (InputStream stream = in) {
			Map<String, Object> map = new Yaml().load(stream);
			return map == null ? new LinkedHashMap<>() : map;
		}
	}

	public FileConfigurationOptions options() {
		return options;
	}

	public int getInt(String path) {
		// The path is looked up as one top-level key here, whereas Bukkit splits it on dots to
		// reach nested sections.
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public void save(File file) throws IOException {
		Map<String, Object> saved = new LinkedHashMap<>();
		if (options.copyDefaults) {
			saved.putAll(defaults);
		}
		saved.putAll(values);
		file.getParentFile().mkdirs();
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file)) {
			new Yaml(dumper).dump(saved, writer);
		}
	}
}
