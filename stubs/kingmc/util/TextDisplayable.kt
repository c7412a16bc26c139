// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.util.text

import net.kyori.adventure.text.Component

interface TextDisplayable {
    fun asText(): Component
}
