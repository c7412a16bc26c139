// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.platform.item

import com.google.gson.JsonObject
import kingmc.util.text.TextDisplayable
import net.kyori.adventure.text.Component

interface ItemStack : TextDisplayable {
    var displayName: Component?
    /** The item's NBT; its toString() is the JSON. */
    val nbt: JsonObject
}

fun ItemStack.setDisplayName(name: Component) {
    displayName = name
}
