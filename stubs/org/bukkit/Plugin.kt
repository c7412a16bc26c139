// Stand-in for the Bukkit API of a Minecraft server (see README), written from what this extension calls.
package org.bukkit.plugin

class Plugin(val description: PluginDescriptionFile) {
    val name get() = description.name
}

/** A plugin.yml's fields. */
class PluginDescriptionFile(private val yaml: Map<String, Any?>) {
    /**
     * A missing name becomes "null"; Bukkit rejects such a file.
     */
    val name = yaml["name"].toString()
    val version = yaml["version"].toString()
    val authors = list("author") + list("authors")
    val website = yaml["website"] as String?
    val description = yaml["description"] as String?
    val depend = list("depend")
    val softDepend = list("softdepend")

    private fun list(key: String) = when (val value = yaml[key]) {
        null -> emptyList()
        is List<*> -> value.map { it.toString() }
        else -> listOf(value.toString())
    }
}
