// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.platform.audience.particle

import kingmc.platform.RelativeLocation
import kingmc.platform.entity.player.Player

class ParticleType<T>(val key: String) {
    companion object {
        val FLAME = ParticleType<Unit>("flame")
        val COMPOSTER = ParticleType<Unit>("composter")
        val DRIP_WATER = ParticleType<Unit>("drip_water")
    }
}

/** Builds what a world's sendParticle takes; each step gives a new particle. */
data class Particle(
    val type: ParticleType<*>? = null, val location: RelativeLocation? = null,
    val offsetX: Float = 0f, val offsetY: Float = 0f, val offsetZ: Float = 0f, val maxSpeed: Float = 0f
) {
    fun type(type: ParticleType<*>) = copy(type = type)
    fun offsetX(offset: Float) = copy(offsetX = offset)
    fun offsetY(offset: Float) = copy(offsetY = offset)
    fun offsetZ(offset: Float) = copy(offsetZ = offset)
    fun maxSpeed(speed: Float) = copy(maxSpeed = speed)
    fun build() = this
}

fun Particle.location(player: Player) = copy(location = RelativeLocation(player, 0.0, 0.0, 0.0))

fun Particle.location(location: RelativeLocation) = copy(location = location)
