// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.platform.bukkit.item

import com.google.gson.JsonObject
import kingmc.platform.item.ItemStack
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.serializer.gson.GsonComponentSerializer

class BukkitItemFactory {
    fun createItemStackForBukkit(item: org.bukkit.inventory.ItemStack): ItemStack = BukkitItemStack(item)
}

/** Reads and writes the Bukkit item itself. */
class BukkitItemStack(private val item: org.bukkit.inventory.ItemStack) : ItemStack {
    override var displayName: Component?
        get() = item.displayName?.let(GsonComponentSerializer.gson()::deserialize)
        set(value) {
            item.displayName = value?.let(GsonComponentSerializer.gson()::serialize)
        }

    /**
     * Only id, Count and the display Name are written, so any other item tags never appear in this
     * NBT.
     */
    override val nbt: JsonObject
        get() = JsonObject().apply {
            addProperty("id", "minecraft:${item.type}")
            addProperty("Count", item.amount)
            item.displayName?.let { name ->
                add("tag", JsonObject().apply { add("display", JsonObject().apply { addProperty("Name", name) }) })
            }
        }

    override fun asText() = displayName ?: Component.text(item.type)
}
