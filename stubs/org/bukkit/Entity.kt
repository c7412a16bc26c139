// Stand-in for the Bukkit API of a Minecraft server (see README), written from what this extension calls.
package org.bukkit.entity

import org.bukkit.inventory.PlayerInventory

open class Entity

open class LivingEntity : Entity() {
    var noDamageTicks = 0
}

class Player(val name: String) : LivingEntity() {
    val inventory = PlayerInventory()
    var isSneaking = false
    /** Online while the server lists this player under its name. */
    val isOnline get() = org.bukkit.Bukkit.players[name] === this
}
