/*
 * Presents a Platform as an InstalledExtension, taking its id and name from the last segment of
 * the platform id and using fixed values for the rest. The hover built in asText has no tag line.
 */
package dorsaren.toolbox.pluginmanagement

import java.util.Locale
import kingmc.common.text.Text
import kingmc.platform.Platform
import kingmc.platform.util.solveText
import dorsaren.toolbox.TAG
import net.kyori.adventure.text.Component

/**
 * Default [InstalledExtension] implementation for [Platform]
 * */
public class PlatformExtension(private val platform: Platform) : InstalledExtension {
    /**
     * platform.id must not be empty, because last() throws on an empty collection.
     */
    override val id: String get() = platform.id.last()
    /**
     * Uppercases only the first character, using the default locale, so segment abc becomes Abc;
     * an empty segment stays empty.
     */
    override val name: String
        get() = platform.id.last().replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString()
        }
    override val tag: String get() = "alpha-$TAG"
    override val contributors: Array<String> get() = arrayOf("ExampleDev")
    override val website: String get() = "https://www.framework-home.example"
    override val introduction: String get() = "$name platform support for kingmc framework"
    override val dependencies: Array<InstalledExtension.Dependency> get() = emptyArray()

    /**
     * The bracket after the name joins every id segment with >, so segments a and b appear as a>b.
     */
    override fun asText(): Component {
        return Text {
            append(solveText("<hover:show_text:\"\n" +
                    "<aqua>Contributors: <grey>${contributors.joinToString(", ")}\n" +
                    "<grey>$introduction" +
                    "</grey>\n\n" +
                    "<blue>$website" +
                    "</blue>\"><aqua>$name</aqua><grey>(${platform.id.joinToString(">")})"
            ))
        }
    }

}
