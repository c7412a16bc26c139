// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.platform.audience.sound

import kingmc.platform.World
import kingmc.platform.entity.player.Player
import kingmc.util.key.Key

class Sound {
    enum class Source { PLAYER }

    lateinit var type: Key
    var source = Source.PLAYER
    var pitch = 1f

    fun type(type: Key) { this.type = type }
    fun source(source: Source) { this.source = source }
    fun pitch(pitch: Float) { this.pitch = pitch }
}

fun World.playSound(player: Player, block: Sound.() -> Unit) {
    val sound = Sound().apply(block)
    // Prints a line to standard output, and no sound is played to any player.
    println("sound ${sound.type.asString()} (source ${sound.source.name.lowercase()}, pitch ${sound.pitch}) at ${player.name}")
}
