// Stand-in for the Bukkit API of a Minecraft server (see README), written from what this extension calls.
package org.bukkit.event.entity

import org.bukkit.entity.Entity

/**
 * Only the entity is kept; Bukkit's event also carries a damage cause and amount.
 */
class EntityDamageEvent(val entity: Entity)
