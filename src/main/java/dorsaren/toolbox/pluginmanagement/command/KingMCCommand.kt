/*
 * Registers, once the platform reaches lifecycle stage 1, a nested command tree kingmc > debug >
 * context > info whose info handler takes a quotable bean name. The tree is built inside an
 * application scope, and each level attaches its own aliases, so for example k d c i reaches the
 * same handler. The argument's suggestions read the platform registry when suggestions are
 * requested, while execution only reports success.
 */
package dorsaren.toolbox.pluginmanagement.command

import kingmc.common.application.application
import kingmc.common.context.annotation.Component
import kingmc.platform.Awake
import kingmc.platform.Platforms
import kingmc.platform.command.CommandManager
import kingmc.platform.command.Header
import kingmc.platform.command.Node
import kingmc.platform.command.commands
import kingmc.platform.command.execute
import kingmc.platform.command.handler
import kingmc.platform.command.quotableString
import kingmc.platform.command.register
import kingmc.platform.command.success
import kingmc.platform.command.suggestion
import kingmc.platform.command.alias.aliases

@Component(name = "kingmcCommand")
object KingMCCommand {

    @Awake(lifecycle = 1)
    fun registerCommand(): CommandManager {

        return application {
            commands {
                register(Header("kingmc", "kingmc"){
                    description = "Main command for kingmc"
                    register(Node("debug") {
                        description = "Debug"
                        register(Node("context") {
                            description = "IOC Context"
                            handler("info") {
                                description = "Show information of bean"
                                // Suggests the names of all beans in every registered platform context
                                val bean = suggestion(quotableString("bean", description = "Bean to check")) {
                                    // Each registry value is iterated in turn and the inner it
                                    // shadows the outer one, so suggest receives the name of every
                                    // element across all platforms; with no registered platforms
                                    // nothing is suggested.
                                    Platforms.registeredPlatforms.values.forEach {
                                        it.forEach {
                                            suggest(it.name)
                                        }
                                    }
                                }
                                execute {
                                    success()
                                }
                                aliases("i")
                            }
                            aliases("c", "ioc", "i")
                        })
                        aliases("d")
                    })
                    aliases("k")
                })
            }
        }

    }

}
