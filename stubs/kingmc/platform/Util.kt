// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.platform.util

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.minimessage.MiniMessage

/** Parses MiniMessage markup. */
fun solveText(markup: String): Component = MiniMessage.miniMessage().deserialize(markup)

@JvmName("solveTextOf")
fun String.solveText(): Component = solveText(this)
