// Stand-in for the Minecraft server's console (see README): it boots the framework stand-in with the
// extension loaded and runs the lines a person types.
package server

import java.io.File
import kingmc.common.application.currentApplication
import kingmc.platform.audience.Console
import kingmc.platform.bukkit.driver.bukkitPlatformDriver
import kingmc.platform.bukkit.entity.player.BukkitPlayer
import kingmc.platform.event.fire
import org.bukkit.Bukkit
import org.bukkit.event.entity.EntityDamageEvent
import org.bukkit.event.player.PlayerToggleSneakEvent
import org.bukkit.inventory.ItemStack

object Server {
    fun start(pluginsFolder: File?) {
        Bukkit.loadPlugins(pluginsFolder)
        bukkitPlatformDriver.start()
    }

    /** Runs "/command", "tab /partial command" or "NAME: /command", "NAME: hold MATERIAL", "NAME: sneak", "NAME: hurt", "NAME: quit". */
    fun run(line: String) {
        val application = currentApplication()
        // Matched on the trimmed line, but the "/" and "tab " checks below test the raw line and
        // come first, so "/a: b" runs as a command.
        val asPlayer = Regex("(\\w+): (.*)").matchEntire(line.trim())
        try {
            when {
                line.startsWith("/") -> application.commandManager.dispatch(Console, line)
                line.startsWith("tab ") -> application.commandManager.suggest(line.removePrefix("tab ")).forEach(::println)
                asPlayer != null -> {
                    val (name, action) = asPlayer.destructured
                    val player = Bukkit.player(name)
                    when {
                        action.startsWith("/") -> application.commandManager.dispatch(BukkitPlayer(player), action)
                        // Skips "hold " and lowercases, so "hold DIAMOND_SWORD" gives
                        // diamond_sword with amount 1.
                        action.startsWith("hold ") -> player.inventory.itemInMainHand = ItemStack(action.substring(5).trim().lowercase())
                        action == "sneak" -> {
                            // Flipped before firing, so the event carries the new state.
                            player.isSneaking = !player.isSneaking
                            application.fire(PlayerToggleSneakEvent(player, player.isSneaking))
                        }
                        action == "hurt" -> {
                            player.noDamageTicks = 20
                            application.fire(EntityDamageEvent(player))
                            // Waits one tick (50 ms) before reporting, so the count printed
                            // includes changes made within that time.
                            Thread.sleep(50)
                            println("$name has ${player.noDamageTicks} no-damage ticks")
                        }
                        action == "quit" -> Bukkit.players.remove(name)
                        else -> println("Unknown action: $action")
                    }
                }
                // Blank lines are ignored silently.
                line.isNotBlank() -> println("Unknown line: $line")
            }
        } catch (e: Exception) {
            // Failures are printed and reading goes on with the next line.
            println("Error: $e")
        }
    }
}

/** Starts the server with the plugin.yml files under the folder given, then reads lines until input ends. */
fun main(args: Array<String>) {
    Server.start(args.firstOrNull()?.let(::File))
    // readLine gives null when input ends, which ends the sequence.
    generateSequence(::readLine).forEach(Server::run)
}
