/*
 * Adapts an ExtensionDefinition to InstalledExtension by reading each property from the wrapped
 * definition on every access, so nothing is cached. asText combines these properties into one
 * component: the name followed by the id in brackets, with a hover showing tag, contributors,
 * introduction and website.
 */
package dorsaren.toolbox.pluginmanagement

import kingmc.common.text.Text
import kingmc.platform.extension.ExtensionDefinition
import kingmc.platform.util.solveText
import net.kyori.adventure.text.Component

/**
 * Default [InstalledExtension] implementation for [ExtensionDefinition]
 * */
public class DefaultExtension(private val extension: ExtensionDefinition) : InstalledExtension {
    override val id: String get() = extension.id
    override val name: String get() = extension.name
    override val tag: String get() = extension.tag
    override val contributors: Array<String> get() = extension.description.contributors
    override val website: String get() = extension.description.website
    override val introduction: String get() = extension.description.introduction
    /**
     * Builds a new array on each read and keeps only the id and the optional flag of each
     * dependency, e.g. one with id x and optional true becomes Dependency(x, true).
     */
    override val dependencies: Array<InstalledExtension.Dependency>
        get() = extension.dependencies.map { InstalledExtension.Dependency(it.id, it.optional) }.toTypedArray()

    override fun asText(): Component {
        return Text {
            append(solveText("<hover:show_text:\"\n" +
                    "<aqua>Tag<grey>: ${tag}</grey>\n" +
                    "<aqua>Contributors: <grey>${contributors.joinToString(", ")}\n" +
                    "<grey>$introduction" +
                    "</grey>\n\n" +
                    "<blue>$website</blue>\"><dark_aqua>$name</dark_aqua><grey>($id)"
            ))
        }
    }

}
