/*
 * Drives the server console through session and checks what the extension's commands print. The
 * start banner, the extension list and its aliases, the about page with its id suggestions, the
 * debug context command, reload, and the reports for mistyped lines are all covered. Each session
 * starts the server again, so every output begins with the banner. The last test builds a
 * BukkitExtension straight from a plugin description.
 */
package dorsaren.toolbox

import dorsaren.toolbox.pluginmanagement.bukkit.BukkitExtension
import org.bukkit.plugin.Plugin
import org.bukkit.plugin.PluginDescriptionFile
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ExtensionJobsTest {
    /**
     * Printed once each time the lifecycle runs, so it appears at startup and again inside every
     * reload.
     */
    private val banner = "Toolbox extension (v. 0.0.7) Initialized!\n"
    /**
     * The framework comes first, then the platform with its id path, the extension with its id,
     * and the plugins in sorted plugin.yml order.
     */
    private val list = "Plugins (5): KingMC, Bukkit(java>bukkit), Toolbox(toolbox), Bare, My_Shop\n"

    @Test
    fun `start prints the banner`() = assertEquals(banner, session())

    @Test
    fun `kextensions lists the framework once, the platform, the extension and each plugin`() =
        assertEquals(banner + list.repeat(4), session("/kextensions", "/ex", "/kex", "/extensions"))

    @Test
    fun `kabout counts the extensions and suggests their ids`() {
        // The trailing space in the tab line leaves an empty partial word, so suggest keeps every
        // id.
        val out = session("/kabout", "/kver toolbox", "/kab \"toolbox\"", "tab /kabout ")
        // Splitting on the header gives one more part than it occurs, so 3 means exactly three
        // about pages.
        assertEquals(3, out.split("(5 Extensions installed)").size - 1)
        assertEquals("kingmc\nbukkit\ntoolbox\nbare\nmy-shop\n", out.substringAfterLast("©\n\n"))
    }

    /**
     * A typed partial "k" keeps the bean names that start with k. The last line gives an empty
     * value for bean, which has no default, so dispatch reports it as missing.
     */
    @Test
    fun `kingmc debug context info succeeds silently, suggests beans and needs one`() = assertEquals(
        banner + "kaboutCommand\nkingmcCommand\nkparticleCommand\nkpluginsCommand\nkreloadCommand\nMissing argument: bean\n",
        session("/kingmc debug context info x", "/k d i i x", "tab /kingmc debug context info k", "/kingmc debug context info")
    )

    @Test
    fun `kreload announces the count, runs the lifecycle again and keeps the commands`() {
        // A duration such as "12ms" becomes "T ms", so the expected text does not depend on
        // timing.
        val reload = "Trying to reload kingmc... (5 extensions): \n${banner}Reload successfully (T ms)\n"
        assertEquals(banner + reload + reload + list, session("/kreload", "/krl", "/kex").replace(Regex("\\d+ms"), "T ms"))
    }

    /**
     * "/nope" stops at the root, which has no executor, so it is unknown. "/kingmc debug" stops at
     * a node without an executor, so it is incomplete. The quote error comes from Reader.quotable.
     */
    @Test
    fun `command line mistakes are reported and the console goes on`() = assertEquals(
        banner + "Unknown command: /nope\nIncomplete command: /kingmc debug\nUnclosed quote: \"tool\n$list",
        session("/nope", "/kingmc debug", "/kabout \"tool", "/kex")
    )

    @Test
    fun `a bukkit plugin maps its name to an id and lists hard dependencies before soft ones`() {
        val plugin = BukkitExtension(Plugin(PluginDescriptionFile(mapOf(
            "name" to "My_Big_Plugin", "version" to "1", "depend" to listOf("A"), "softdepend" to listOf("B", "C")
        ))))
        assertEquals("my-big-plugin", plugin.id)
        // Entries from depend come first as required, and entries from softdepend follow as
        // optional.
        assertEquals(listOf("A" to false, "B" to true, "C" to true), plugin.dependencies.map { it.id to it.optional })
        assertEquals("https://www.example.com/ No description", "${plugin.website} ${plugin.introduction}")
    }
}
