// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.platform.audience

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer

fun interface Audience {
    fun sendText(text: Component)
}

/** The server console: prints text plainly. */
object Console : Audience {
    override fun sendText(text: Component) = println(PlainTextComponentSerializer.plainText().serialize(text))
}

class AudienceFactory(private val players: () -> List<Audience>) {
    /** The console and every player online. */
    fun all() = Audience { text -> (listOf(Console) + players()).forEach { it.sendText(text) } }
}
