// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.platform.bukkit.entity.player

import kingmc.platform.World
import kingmc.platform.entity.player.Player
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.serializer.gson.GsonComponentSerializer

class BukkitPlayer(private val player: org.bukkit.entity.Player) : Player {
    override val name get() = player.name
    override val world get() = World
    override val position get() = World.spawn
    override val isOnline get() = player.isOnline

    /** Prints the chat component as a client would receive it. */
    override fun sendText(text: Component) = println("[$name] " + GsonComponentSerializer.gson().serialize(text))

    fun toBukkitPlayer() = player
}
