/*
 * Adds a Bukkit-only "kreload" command, alias "krl", that broadcasts a start message with the
 * extension count, reloads the platform driver, then broadcasts the elapsed time. The lateinit
 * fields are read only when the command runs, so they must be set by then or the access throws.
 */
package dorsaren.toolbox.pluginmanagement.command

import kingmc.common.context.annotation.Autowired
import kingmc.common.context.annotation.Component
import kingmc.platform.Awake
import kingmc.platform.ConditionalOnPlatform
import kingmc.platform.audience.AudienceFactory
import kingmc.platform.bukkit.driver.bukkitPlatformDriver
import kingmc.platform.command.Header
import kingmc.platform.command.commands
import kingmc.platform.command.execute
import kingmc.platform.command.register
import kingmc.platform.command.root
import kingmc.platform.command.success
import kingmc.platform.command.alias.aliases
import kingmc.platform.util.solveText

import dorsaren.toolbox.pluginmanagement.ExtensionManager

@Component(name = "kreloadCommand")
@ConditionalOnPlatform("bukkit")
object ReloadCommand {
    @Autowired
    lateinit var extensionManager: ExtensionManager

    @Autowired
    lateinit var audienceFactory: AudienceFactory

    @Awake(lifecycle = 1)
    fun registerCommand() {
        commands {
            register(Header("kreload") {
                description = "Reload extensions installed on this server"
                aliases("krl")
                root {
                    execute {
                        // Read before the reload, so the count shows the extensions installed
                        // before the reload.
                        val extensions = extensionManager.extensions
                        val message = "<yellow>Trying to reload kingmc... <gray>(${extensions.size} extensions): <reset>".solveText()
                        // Timing starts before the first broadcast, so it covers both sending that
                        // message and the reload; a start of 1000 and an end of 1250 reports
                        // "250ms".
                        val stopwatch = System.currentTimeMillis()
                        audienceFactory.all().sendText(message)
                        bukkitPlatformDriver.reload()
                        val successfulMessage = "<green>Reload successfully (${System.currentTimeMillis() - stopwatch}ms)".solveText()
                        audienceFactory.all().sendText(successfulMessage)
                        success()
                    }
                }
            })
        }
    }
}
