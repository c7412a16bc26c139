/*
 * Adds a kextensions command, also reachable as extensions, ex or kex, that replies to whoever ran
 * it with one line listing every extension the injected manager holds. The line opens with a
 * yellow header showing the count, then each extension's own text form, joined by grey commas.
 */
package dorsaren.toolbox.pluginmanagement.command

import kingmc.common.context.annotation.Autowired
import kingmc.common.context.annotation.Component
import kingmc.common.text.Text
import kingmc.platform.Awake
import kingmc.platform.command.Header
import kingmc.platform.command.commands
import kingmc.platform.command.execute
import kingmc.platform.command.register
import kingmc.platform.command.root
import kingmc.platform.command.success
import kingmc.platform.command.alias.aliases
import kingmc.platform.util.solveText
import dorsaren.toolbox.pluginmanagement.ExtensionManager
import dorsaren.toolbox.pluginmanagement.InstalledExtension
import net.kyori.adventure.text.ComponentLike
import net.kyori.adventure.text.format.TextColor

@Component(name = "kpluginsCommand")
object PluginsCommand {

    @Autowired
    lateinit var extensionManager: ExtensionManager

    @Awake(lifecycle = 1)
    fun registerCommand() {
        commands {
            register(Header("kextensions") {
                description = "Show extensions installed on this server"
                aliases("extensions", "ex", "kex")
                root {
                    execute { context ->
                        val message = Text {
                            val extensions = extensionManager.extensions
                            append(solveText("<yellow>Plugins (${extensions.size}): <reset>"))
                            extensions.forEachIndexed { index, extension ->
                                append(ComponentLike { formatExtension(extension) })
                                // The separator is skipped after the last index, so three
                                // extensions a, b, c render as a, b, c with two commas; an empty
                                // list leaves just the header, which shows a count of 0.
                                if (index != extensions.size - 1) {
                                    append(Text(", ") {
                                        color(TextColor.fromHexString("#AAAAAA"))
                                    })
                                }
                            }
                        }
                        context.invoker.sendText(message)
                        success()
                    }
                }
            })
        }
    }

    fun formatExtension(extension: InstalledExtension): net.kyori.adventure.text.Component {
        // Delegates entirely to the extension's own text rendering.
        return extension.asText()
    }

}
