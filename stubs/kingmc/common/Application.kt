// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.common.application

import kingmc.platform.Platform
import kingmc.platform.command.CommandManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** A context entry: a component or framework object under its name. */
class Bean(val name: String, val instance: Any)

class Application(val platform: Platform) {
    /** The context's beans, filled by the platform driver. */
    val beans = mutableListOf<Bean>()
    val commandManager = CommandManager()
    /** Async work: a background dispatcher; it holds no Job. */
    val asyncMinecraftCoroutineDispatcher: CoroutineDispatcher = Dispatchers.Default

    init {
        current = this
    }

    companion object {
        @Volatile
        internal var current: Application? = null
    }
}

fun currentApplication(): Application = Application.current ?: error("No application is running")

val application: Application get() = currentApplication()

fun <T> application(block: Application.() -> T): T = currentApplication().block()
