/* Stand-in for the Bukkit API (see README): a plug-in's name, version and main class from its plugin.yml. */
package org.bukkit.plugin;

import java.util.Collections;
import java.util.Map;

public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Map<String, Object> commands;

    public PluginDescriptionFile(String name, String version, String main, Map<String, Object> commands) {
        this.name = name;
        this.version = version;
        this.main = main;
        this.commands = commands == null ? Collections.<String, Object>emptyMap() : commands;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public Map<String, Object> getCommands() {
        return commands;
    }
}
