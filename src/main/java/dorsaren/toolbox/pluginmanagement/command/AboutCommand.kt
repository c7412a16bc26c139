/*
 * Registers a bukkit-only command, kabout, when the Awake hook with lifecycle 1 runs, plus three
 * aliases. Running it sends the invoker a banner holding the framework name, a version built from
 * TAG, and a clickable count of installed extensions that runs /kextensions. Both the suggestions
 * and that count come from PluginsCommand.extensionManager rather than the field declared here.
 */
package dorsaren.toolbox.pluginmanagement.command

import kingmc.common.context.annotation.Autowired
import kingmc.common.context.annotation.Component
import kingmc.common.text.Text
import kingmc.platform.Awake
import kingmc.platform.ConditionalOnPlatform
import kingmc.platform.audience.AudienceFactory
import kingmc.platform.command.Header
import kingmc.platform.command.commands
import kingmc.platform.command.default_
import kingmc.platform.command.execute
import kingmc.platform.command.nullable
import kingmc.platform.command.quotableString
import kingmc.platform.command.register
import kingmc.platform.command.root
import kingmc.platform.command.success
import kingmc.platform.command.suggestion
import kingmc.platform.command.alias.aliases
import kingmc.platform.util.solveText
import dorsaren.toolbox.TAG
import dorsaren.toolbox.pluginmanagement.ExtensionManager

@Component(name = "kaboutCommand")
@ConditionalOnPlatform("bukkit")
object AboutCommand {

    /**
     * Filled in by the container through Autowired; reading it before injection throws, since it
     * is lateinit.
     */
    @Autowired
    lateinit var extensionManager: ExtensionManager

    @Autowired
    lateinit var audienceFactory: AudienceFactory

    @Awake(lifecycle = 1)
    fun registerCommand() {
        commands {
            register(Header("kabout") {
                description = "Show information about kingmc framework"
                aliases("kab", "kver", "kversion")
                root {
                    // The extension argument is nullable and defaults to null, so the command also
                    // runs with no argument. Suggestions offer every extension id, and the list is
                    // rebuilt on each request.
                    default_(nullable(suggestion(quotableString("extension", description = "The extension to show information about")) { _ ->
                        PluginsCommand.extensionManager.extensions.forEach {
                            suggest(it.id)
                        }
                    }, true), null)

                    execute {
                        // The list is fetched once per run, so the count shown matches the
                        // extensions present at that moment.
                        val extensions = PluginsCommand.extensionManager.extensions
                        it.invoker.sendText(Text {
                            append(
                                solveText(
                                    """<br>    <b><gradient:#cc99ff:#ffccff>KingMC Framework</gradient> <gradient:aqua:#33ccfc>Alpha</gradient></b><grey>   <#006699><click:run_command:/kextensions>(${extensions.size} Extensions installed)</click></reset><br><yellow>    Version<grey>: alpha-$TAG<br><br>    <green>2018 - 2023 ©<br>"""
                                )
                            )
                        })
                        // The command ends by reporting success once the banner has been sent.
                        success()
                    }
                }
            })
        }
    }

}
