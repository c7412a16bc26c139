// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.common.text

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.TextComponent

fun Text(block: TextComponent.Builder.() -> Unit): TextComponent = Component.text().apply(block).build()

fun Text(content: String, block: TextComponent.Builder.() -> Unit = {}): TextComponent =
    Component.text().content(content).apply(block).build()
