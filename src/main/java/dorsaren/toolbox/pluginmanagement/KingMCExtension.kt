/*
 * Describes the KingMC framework itself as an InstalledExtension using fixed values and no
 * dependencies, with a tag derived from the shared TAG. asText draws the name in a gradient, with
 * a hover showing tag, contributors, introduction and website; unlike the other implementations,
 * no id follows the name.
 */
package dorsaren.toolbox.pluginmanagement

import kingmc.common.text.Text
import kingmc.platform.util.solveText
import dorsaren.toolbox.TAG
import net.kyori.adventure.text.Component

/**
 * Default [InstalledExtension] implementation for KingMC framework
 * */
public class KingMCExtension : InstalledExtension {
    override val id: String get() = "kingmc"
    override val name: String get() = "KingMC"
    /**
     * With TAG at 0.0.7 this gives alpha-0.0.7.
     */
    override val tag: String get() = "alpha-$TAG"
    override val contributors: Array<String> get() = arrayOf("ExampleDev")
    override val website: String get() = "https://www.framework-home.example"
    override val introduction: String get() = "A powerful plugin framework for minecraft"
    override val dependencies: Array<InstalledExtension.Dependency> get() = emptyArray()

    override fun asText(): Component {
        return Text {
            append(solveText("<hover:show_text:\"\n" +
                    "<aqua>Tag<grey>: ${tag}</grey>\n" +
                    "<aqua>Contributors: <grey>${contributors.joinToString(", ")}\n" +
                    "<grey>$introduction" +
                    "</grey>\n\n" +
                    "<blue>$website" +
                    "</blue>\"><gradient:#cc99ff:#ffccff>$name</gradient>"
            ))
        }
    }

}
