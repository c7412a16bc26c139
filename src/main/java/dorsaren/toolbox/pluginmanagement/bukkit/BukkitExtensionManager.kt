/*
 * Available as a component only on the bukkit platform, this rebuilds the extension list from
 * scratch on every read of extensions. Entries come in a fixed order: the KingMC entry, the
 * current platform, each extension known to the Bukkit driver's dispatcher, then the loaded Bukkit
 * plugins.
 */
package dorsaren.toolbox.pluginmanagement.bukkit

import kingmc.common.application.currentApplication
import kingmc.common.context.annotation.Component
import kingmc.platform.ConditionalOnPlatform
import kingmc.platform.bukkit.driver.bukkitPlatformDriver
import kingmc.platform.getPlatform
import dorsaren.toolbox.pluginmanagement.DefaultExtension
import dorsaren.toolbox.pluginmanagement.ExtensionManager
import dorsaren.toolbox.pluginmanagement.InstalledExtension
import dorsaren.toolbox.pluginmanagement.KingMCExtension
import dorsaren.toolbox.pluginmanagement.PlatformExtension
import org.bukkit.Bukkit

@Component
@ConditionalOnPlatform("bukkit")
object BukkitExtensionManager : ExtensionManager {

    override val extensions: List<InstalledExtension>
        get() = buildList {
            add(KingMCExtension())
            add(PlatformExtension(getPlatform(currentApplication())))
            bukkitPlatformDriver.extensionDispatcher.extensions.forEach {
                add(DefaultExtension(it.definition))
            }
            Bukkit.getPluginManager().plugins.forEach {
                // A plugin named exactly "KingMC" is left out; return@forEach skips only that
                // plugin and the loop goes on.
                if (it.name == "KingMC") return@forEach
                add(BukkitExtension(it))
            }
        }

}
