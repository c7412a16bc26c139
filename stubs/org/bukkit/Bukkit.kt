// Stand-in for the Bukkit API of a Minecraft server (see README), written from what this extension calls.
package org.bukkit

import java.io.File
import org.bukkit.entity.Player
import org.bukkit.plugin.Plugin
import org.bukkit.plugin.PluginDescriptionFile
import org.yaml.snakeyaml.Yaml

object Bukkit {
    private val pluginManager = PluginManager()
    /** The players online, by name. */
    val players = linkedMapOf<String, Player>()

    fun getPluginManager() = pluginManager

    /** The framework itself, then one plugin for each plugin.yml under the folder. */
    fun loadPlugins(folder: File?) {
        players.clear()
        pluginManager.plugins = (listOf(PluginDescriptionFile(mapOf("name" to "KingMC", "version" to "alpha"))) +
            (folder?.walk()?.filter { it.name == "plugin.yml" }?.sorted()?.map { file ->
                PluginDescriptionFile(file.reader().use { Yaml().load<Map<String, Any?>>(it) })
            } ?: emptySequence())).map(::Plugin).toTypedArray()
    }

    /** The player of that name; one joins on first mention. */
    fun player(name: String) = players.getOrPut(name) { Player(name) }
}

class PluginManager {
    var plugins = emptyArray<Plugin>()
}
