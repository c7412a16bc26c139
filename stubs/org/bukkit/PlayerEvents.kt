// Stand-in for the Bukkit API of a Minecraft server (see README), written from what this extension calls.
package org.bukkit.event.player

import org.bukkit.entity.Player

/**
 * Unlike Bukkit's, this event cannot be cancelled.
 */
class PlayerToggleSneakEvent(val player: Player, val isSneaking: Boolean)
