// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.platform

import kingmc.common.application.Application
import kingmc.common.application.Bean
import kingmc.platform.audience.particle.Particle
import kingmc.platform.entity.player.Player

/** Calls the method when the platform driver reaches this lifecycle stage, lowest first. */
@Target(AnnotationTarget.FUNCTION)
annotation class Awake(val lifecycle: Int)

/** Loads the class only on the platform whose id ends with this name. */
@Target(AnnotationTarget.CLASS)
annotation class ConditionalOnPlatform(val value: String)

/** A platform, identified by a path such as java > bukkit. */
data class Platform(val id: List<String>)

fun getPlatform(application: Application): Platform = application.platform

object Platforms {
    /** Each platform that has started, with its context's beans. */
    val registeredPlatforms = mutableMapOf<Platform, List<Bean>>()
}

/** An offset from where the player stands, resolved each time it is used. */
class RelativeLocation(val player: Player, val x: Double, val y: Double, val z: Double) {
    fun plus(x: Double, y: Double, z: Double) = RelativeLocation(player, this.x + x, this.y + y, this.z + z)

    fun resolve(): List<Double> = player.position.zip(listOf(x, y, z), Double::plus)
}

/** The one world of the stand-in server; it prints what it is sent. */
object World {
    val spawn = listOf(0.5, 64.0, 0.5)

    fun sendParticle(particle: Particle) {
        val (x, y, z) = particle.location!!.resolve()
        println("particle %s at %.2f %.2f %.2f".format(particle.type!!.key, x, y, z))
    }
}
