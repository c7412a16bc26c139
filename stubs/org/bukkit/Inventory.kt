// Stand-in for the Bukkit API of a Minecraft server (see README), written from what this extension calls.
package org.bukkit.inventory

/** An item of a material such as diamond_sword; its display name is JSON text. */
class ItemStack(val type: String, val amount: Int = 1) {
    /**
     * Bukkit keeps the display name in ItemMeta, not on the stack.
     */
    var displayName: String? = null
}

class PlayerInventory {
    /** An empty hand holds air. */
    var itemInMainHand = ItemStack("air", 0)
}
