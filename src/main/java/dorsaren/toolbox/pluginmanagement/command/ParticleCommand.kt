/*
 * Registers two commands and two event subscriptions on one listener object. /kparticle starts
 * three coroutine loops, one per particle type, that circle the invoking player. The loops stop
 * when that player goes offline, or when /kcancel cancels the shared supervisor job they run
 * under. Damage events schedule a reset of the damage cooldown, and a player starting to sneak
 * gets a sound and a burst of flame particles.
 */
package dorsaren.toolbox.pluginmanagement.command

import java.util.concurrent.CancellationException

import kingmc.common.application.application
import kingmc.common.application.currentApplication
import kingmc.common.context.annotation.Autowired
import kingmc.common.context.annotation.Component
import kingmc.common.coroutine.ApplicationCoroutineScope
import kingmc.common.coroutine.asyncMinecraftCoroutineDispatcher
import kingmc.platform.Awake
import kingmc.platform.RelativeLocation
import kingmc.platform.audience.particle.Particle
import kingmc.platform.audience.particle.ParticleType
import kingmc.platform.audience.particle.location
import kingmc.platform.audience.sound.Sound
import kingmc.platform.audience.sound.playSound
import kingmc.platform.bukkit.entity.asKingMC
import kingmc.platform.command.Header
import kingmc.platform.command.alias.aliases
import kingmc.platform.command.commands
import kingmc.platform.command.execute
import kingmc.platform.command.register
import kingmc.platform.command.root
import kingmc.platform.command.success
import kingmc.platform.event.Listener
import kingmc.platform.entity.player.Player
import kingmc.util.key.Key

import dorsaren.toolbox.pluginmanagement.ExtensionManager

import kotlin.math.cos
import kotlin.math.sin

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.bukkit.entity.LivingEntity
import org.bukkit.event.entity.EntityDamageEvent
import org.bukkit.event.player.PlayerToggleSneakEvent

@Component(name = "kparticleCommand")
object ParticleCommand : Listener() {
    @Autowired
    lateinit var extensionManager: ExtensionManager

    // Parent of the particle loops that /kparticle starts, so /kcancel can stop them
    private val particleJob = SupervisorJob()

    // Clears the damage cooldown right after a hit so living entities can be hurt again immediately
    val onHit = subscribe<EntityDamageEvent> {
        val entity = it.entity
        if (entity is LivingEntity) {
            // The reset runs in a coroutine on the async Minecraft dispatcher after a 1 ms delay,
            // instead of being set inside the handler.
            ApplicationCoroutineScope(asyncMinecraftCoroutineDispatcher).launch {
                delay(1)
                entity.noDamageTicks = 0
            }
        }
    }
    val onSneak = subscribe<PlayerToggleSneakEvent>{
        println(it.isSneaking)
        // Only pressing sneak (isSneaking true) triggers the effect; releasing it does nothing.
        if (it.isSneaking) {
            val player = it.player.asKingMC(application)
            player.world.playSound(player) {
                type(Key("minecraft:entity.chicken.hurt"))
                source(Sound.Source.PLAYER)
                pitch(pitch = 1f)
            }
            val particle = Particle()
                .location(player)
                .type(ParticleType.FLAME)
                .offsetX(0f).offsetY(0f).offsetZ(0f)
                .maxSpeed(0.2f)
                .build()
            // The same built particle is sent 200 times with zero offsets, so the copies spread
            // only through their speed, capped at 0.2.
            repeat(200) {
                player.world.sendParticle(particle)
            }
        }
    }

    // Moves a particle along a circle of the given range around the location, bobbing up and down, while the player is online
    private fun startPar(scope: ApplicationCoroutineScope, location: RelativeLocation,
                         player: Player, startTimer: Double,offset: Double,
                         particleType: ParticleType<*>, range: Double, speed: Double) {
        // Each call launches its own loop in the given scope and returns at once; the loop also
        // ends if the scope's job is cancelled while it waits in delay.
        scope.launch {
            var timer = startTimer
            while (player.isOnline) {
                println(currentApplication())
                repeat(2) {
                    // Each pass has two sub-steps, and each sub-step advances the angle by (speed
                    // - 9) / 50; with speed 10 that is 0.02 rad per step, or 0.04 per pass. X and
                    // Z trace a circle of radius range, while Y swings by up to 0.5 three times
                    // per revolution, shifted by offset.
                    timer += (speed-9)/50
                    val particleX = sin(timer)*range
                    val particleZ = cos(timer)*range
                    val particleY = cos((timer*3)+offset)*0.5
                    val particle = Particle().location(location.plus(particleX, particleY, particleZ))
                        .type(particleType).offsetX(0f).offsetY(0f).offsetZ(0f).build()
                    player.world.sendParticle(particle)
                }
                delay(50)
            }
        }
    }

    @Awake(lifecycle = 1)
    fun registerCommand() {
        application {
            commands {
                register(Header("kparticle") {
                    description = "Reload extensions installed on this server"
                    aliases("kpar")
                    root {
                        execute {
                            // Adding particleJob to the context makes each loop its child. Because
                            // it is a SupervisorJob, one failing loop does not cancel the others.
                            val scope = ApplicationCoroutineScope(this@application.asyncMinecraftCoroutineDispatcher + particleJob)
                            // The cast requires the invoker to be a player.
                            val player = it.invoker as Player
                            val particles = arrayOf(ParticleType.FLAME,ParticleType.COMPOSTER, ParticleType.DRIP_WATER)
                            val location = RelativeLocation(player,0.0,1.0,0.0)
                            // Indexes 0, 1 and 2 give start angles 0, 4 and 8, phases 0, 2 and 4,
                            // radii 1.5, 1.6 and 1.7, and speeds 10, 11 and 12. That is 0.04, 0.08
                            // and 0.12 rad per pass.
                            particles.forEachIndexed{index, particleType ->
                                startPar(scope, location, player, index*4.0, index*2.0, particleType,1.5+(index*0.1),index+10.0)
                            }
                            success()
                        }
                    }
                })

                register(Header("kcancel") {
                    description = "Reload extensions installed on this server"
                    root {
                        execute {
                            // Stops every running loop for all players but leaves particleJob
                            // active, so a later /kparticle can still launch under it.
                            particleJob.cancelChildren(CancellationException("/kcancel"))
                            success()
                        }
                    }
                })
            }
        }
    }
}
