// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.common.application

import kingmc.platform.Platform
import kingmc.platform.command.CommandManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** A context entry: a component or framework object under its name. */
class Bean(val name: String, val instance: Any)

class Application(val platform: Platform) {
    /** The context's beans, filled by the platform driver. */
    val beans = mutableListOf<Bean>()
    val commandManager = CommandManager()
    /** Async work: a background dispatcher with the Job that every coroutine launched through it joins. */
    val asyncMinecraftCoroutineDispatcher = Dispatchers.Default + SupervisorJob()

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
