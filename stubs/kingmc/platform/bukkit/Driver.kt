// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.platform.bukkit.driver

import java.lang.reflect.Method
import java.nio.file.Files
import java.nio.file.Paths
import java.util.zip.ZipFile
import kingmc.common.application.Application
import kingmc.common.application.Bean
import kingmc.common.context.annotation.Autowired
import kingmc.common.context.annotation.Component
import kingmc.platform.Awake
import kingmc.platform.ConditionalOnPlatform
import kingmc.platform.Platform
import kingmc.platform.Platforms
import kingmc.platform.audience.AudienceFactory
import kingmc.platform.bukkit.entity.player.BukkitPlayer
import kingmc.platform.bukkit.item.BukkitItemFactory
import kingmc.platform.extension.Extension
import kingmc.platform.extension.ExtensionDefinition
import org.bukkit.Bukkit

class LoadedExtension(val definition: ExtensionDefinition)

class ExtensionDispatcher {
    val extensions = mutableListOf<LoadedExtension>()
}

/** Loads the extension's classes into a new application on the platform java > bukkit. */
class BukkitPlatformDriver {
    var extensionDispatcher = ExtensionDispatcher()
        private set
    private var awakes = listOf<Pair<Method, Any>>()

    fun start(): Application {
        val application = Application(Platform(listOf("java", "bukkit")))
        extensionDispatcher = ExtensionDispatcher()
        application.beans += Bean("audienceFactory", AudienceFactory { Bukkit.players.values.map(::BukkitPlayer) })
        application.beans += Bean("bukkitItemFactory", BukkitItemFactory())
        for (type in scan()) {
            val component = type.getAnnotation(Component::class.java)
            val extension = type.getAnnotation(Extension::class.java)
            val platform = type.getAnnotation(ConditionalOnPlatform::class.java)?.value
            if (type.isInterface || component == null && extension == null) continue
            if (platform != null && platform != application.platform.id.last()) continue
            val instance = type.getField("INSTANCE").get(null)
            application.beans += Bean(component?.name?.ifEmpty { null } ?: type.simpleName, instance)
            if (extension != null) extensionDispatcher.extensions += LoadedExtension(ExtensionDefinition(extension))
        }
        Platforms.registeredPlatforms[application.platform] = application.beans
        for (bean in application.beans) for (field in bean.instance.javaClass.declaredFields) {
            if (!field.isAnnotationPresent(Autowired::class.java)) continue
            field.isAccessible = true
            field.set(bean.instance, application.beans.find { field.type.isInstance(it.instance) }?.instance
                ?: error("No bean of type ${field.type.name} for ${bean.name}"))
        }
        awakes = application.beans.flatMap { bean ->
            bean.instance.javaClass.declaredMethods.filter { it.isAnnotationPresent(Awake::class.java) }.map { it to bean.instance }
        }.sortedBy { it.first.getAnnotation(Awake::class.java).lifecycle }
        reload()
        return application
    }

    /** Runs every loaded @Awake method again, in lifecycle order. */
    fun reload() = awakes.forEach { (method, instance) -> method.invoke(instance) }

    /** The classes in the folder or jar that holds the compiled classes. */
    private fun scan(): List<Class<*>> {
        val root = Paths.get(javaClass.protectionDomain.codeSource.location.toURI())
        val names = if (Files.isDirectory(root)) Files.walk(root).use { paths -> paths.map { root.relativize(it).toString() }.toList() }
        else ZipFile(root.toFile()).use { jar -> jar.entries().toList().map { it.name } }
        return names.filter { it.endsWith(".class") }.sorted()
            .map { Class.forName(it.removeSuffix(".class").replace('/', '.'), false, javaClass.classLoader) }
    }
}

val bukkitPlatformDriver = BukkitPlatformDriver()
