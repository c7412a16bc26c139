// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.platform.event

import kingmc.common.application.Application

open class Listener {
    val handlers = mutableListOf<(Any) -> Unit>()

    /** Handles every event of type E that the application fires. */
    inline fun <reified E : Any> subscribe(noinline handler: (E) -> Unit): (Any) -> Unit =
        { event: Any -> if (event is E) handler(event) }.also { handlers += it }
}

/** The application's event bus: the handlers of the listeners in its context. */
fun Application.fire(event: Any) =
    beans.map { it.instance }.filterIsInstance<Listener>().forEach { listener -> listener.handlers.forEach { it(event) } }
