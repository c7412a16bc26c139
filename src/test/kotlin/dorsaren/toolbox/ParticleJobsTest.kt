/*
 * Acts as players by prefixing lines with a name and checks what the particle and player jobs
 * print. Sneaking down gives a sound and a burst of flames, and a hit resets the damage cooldown.
 * The three circling streams of kparticle are also checked, along with how they end on kcancel or
 * logout.
 */
package dorsaren.toolbox

import kotlin.math.hypot
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ParticleJobsTest {
    @Test
    fun `sneaking down plays a sound and sends 200 flames, standing up sends nothing`() {
        val lines = session("Steve: sneak", "Steve: sneak").lines()
        assertEquals(listOf("true", "sound minecraft:entity.chicken.hurt (source player, pitch 1.0) at Steve"), lines.subList(1, 3))
        assertEquals(List(200) { "particle flame at 0.50 64.00 0.50" }, lines.subList(3, 203))
        assertEquals(listOf("false", ""), lines.drop(203))
    }

    @Test
    fun `a hit clears the no-damage ticks a tick later`() =
        assertTrue(session("Steve: hurt").endsWith("Steve has 0 no-damage ticks\n"))

    @Test
    fun `kparticle circles three streams until kcancel`() {
        // The 300 ms pause after each line gives the background streams time to print before the
        // next line runs.
        val out = session("Steve: /kpar", "/kcancel", "/kparticle", pause = 300)
        val radii = mapOf("flame" to 1.5, "composter" to 1.6, "drip_water" to 1.7)
        val particles = Regex("particle (\\w+) at (\\S+) (\\S+) (\\S+)").findAll(out).map { it.destructured }.toList()
        assertEquals(radii.keys, particles.map { it.component1() }.toSet())
        assertTrue(particles.size > 12)
        particles.forEach { (type, x, y, z) ->
            assertEquals(radii[type]!!, hypot(x.toDouble() - 0.5, z.toDouble() - 0.5), 0.01)
            assertEquals(65.0, y.toDouble(), 0.51)
        }
        // After the last particle comes the line that dispatch prints for any exception that is
        // not a CommandException.
        assertTrue(out.substringAfterLast("particle").substringAfter("\n").startsWith("An error occurred: java.lang.ClassCastException"))
    }

    @Test
    fun `kparticle streams stop when the player logs off`() {
        val out = session("Steve: /kpar", "Steve: quit", "/kex", pause = 300)
        // Particles appear before the list printed after the player quits, and none appear after
        // it.
        assertTrue("particle " in out.substringBefore("Plugins (5)"))
        assertTrue("particle " !in out.substringAfter("Plugins (5)"))
    }
}
