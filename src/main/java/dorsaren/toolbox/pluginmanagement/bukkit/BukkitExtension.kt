/*
 * Wraps a Bukkit plugin as an InstalledExtension by reading each property from the plugin's name
 * and description on every access, with nothing cached. Dependencies merge the hard and soft
 * lists. asText turns those same properties into a hover card.
 */
package dorsaren.toolbox.pluginmanagement.bukkit

import kingmc.common.text.Text
import kingmc.platform.util.solveText
import dorsaren.toolbox.pluginmanagement.InstalledExtension
import net.kyori.adventure.text.Component
import org.bukkit.plugin.Plugin

class BukkitExtension(private val plugin: Plugin) : InstalledExtension {

    /**
     * Underscores become hyphens and the result is lowercased, so "My_Plugin" yields "my-plugin".
     */
    override val id: String
        get() = plugin.name.replace("_", "-").lowercase()

    override val name: String
        get() = plugin.name

    override val tag: String
        get() = plugin.description.version

    override val contributors: Array<String>
        get() = plugin.description.authors.toTypedArray()

    /**
     * The plugin's own website is used when its description declares one, otherwise this fixed
     * fallback.
     */
    override val website: String
        get() = plugin.description.website ?: "https://www.example.com/"

    override val introduction: String
        get() = plugin.description.description ?: "No description"

    /**
     * Entries from depend come first, flagged false, then entries from softDepend, flagged true; a
     * plugin with neither gives an empty array.
     */
    override val dependencies: Array<InstalledExtension.Dependency>
        get() = plugin.description.depend.map { InstalledExtension.Dependency(it, false) }
            .plus(plugin.description.softDepend.map { InstalledExtension.Dependency(it, true) })
            .toTypedArray()

    /**
     * The visible text is the name in #ffa500; hovering shows tag, comma-joined contributors,
     * introduction and website.
     */
    override fun asText(): Component = Text {
        append(
            solveText(
                """<hover:show_text:"
<aqua>Tag<grey>: $tag</grey>
<aqua>Contributors: <grey>${contributors.joinToString(", ")}
<grey>$introduction</grey>

<blue>$website</blue>
<dark_grey>From Bukkit"><color:#ffa500>$name</color><grey>"""
            )
        )
    }


}
