/*
 * Registers two Bukkit-only player commands that act on the item in the invoker's main hand. "ei"
 * renames that item from a free-text argument, and "nbt" prints the item and its NBT string with a
 * click-to-copy link. Both are registered once from the Awake hook at lifecycle 1 and share the
 * injected item factory to wrap the held Bukkit stack.
 */
package dorsaren.toolbox.pluginmanagement.command

import kingmc.common.context.annotation.Autowired
import kingmc.common.context.annotation.Component
import kingmc.common.text.Text
import kingmc.platform.Awake
import kingmc.platform.ConditionalOnPlatform
import kingmc.platform.bukkit.entity.player.BukkitPlayer
import kingmc.platform.bukkit.item.BukkitItemFactory
import kingmc.platform.command.Header
import kingmc.platform.command.commands
import kingmc.platform.command.execute
import kingmc.platform.command.greedyString
import kingmc.platform.command.register
import kingmc.platform.command.root
import kingmc.platform.command.success
import kingmc.platform.item.setDisplayName
import kingmc.platform.util.solveText
import net.kyori.adventure.text.event.ClickEvent
import net.kyori.adventure.text.format.TextColor

@ConditionalOnPlatform("bukkit")
@Component(name = "eiCommand")
object EICommand {
    /**
     * Lateinit, so reading it before injection has filled it throws
     * UninitializedPropertyAccessException.
     */
    @Autowired
    lateinit var itemFactory: BukkitItemFactory

    @Awake(lifecycle = 1)
    fun registerCommand() {
        commands {
            register(
                Header("ei") {
                    description = "Edit item"
                    root {
                        // A greedy string takes the rest of the input, spaces included, so "/ei
                        // <red>Old Sword" passes "<red>Old Sword" as one value.
                        val name = greedyString("name", description = "The name")
                        execute {
                            // The cast throws ClassCastException for any invoker that is not a
                            // BukkitPlayer, such as the console, so only players can use this
                            // command.
                            val bukkitPlayer = (it.invoker as BukkitPlayer).toBukkitPlayer()
                            val mainHand = bukkitPlayer.inventory.itemInMainHand
                            val itemStack = itemFactory.createItemStackForBukkit(mainHand)
                            // The !! assumes the greedy argument was supplied. The raw text goes
                            // through solveText, the same conversion the nbt labels use.
                            itemStack.setDisplayName((it.parameters[name]!! as String).solveText())
                            success()
                        }
                    }
                }
            )
            register(
                Header("nbt") {
                    description = "Show item nbt"
                    root {
                        execute {
                            val bukkitPlayer = (it.invoker as BukkitPlayer).toBukkitPlayer()
                            val mainHand = bukkitPlayer.inventory.itemInMainHand
                            val itemStack = itemFactory.createItemStackForBukkit(mainHand)
                            it.invoker.sendText(
                                Text {
                                    append("<yellow>Item(MainHand)<grey>: ".solveText())
                                    append(itemStack.asText())
                                }
                            )
                            it.invoker.sendText(
                                Text {
                                    append("<yellow>NBT(Json-format)<grey>: ".solveText())
                                    // The NBT string is built again for the copy action, so the
                                    // shown text and the copied text come from separate toString
                                    // calls on the same item.
                                    append(Text(itemStack.nbt.toString()))
                                    append(Text {
                                        content("(Click to copy)")
                                        color(TextColor.fromHexString("#5555FF"))
                                        clickEvent(ClickEvent.copyToClipboard(itemStack.nbt.toString()))
                                    })
                                }
                            )
                            success()
                        }
                    }
                }
            )
        }
    }

}
