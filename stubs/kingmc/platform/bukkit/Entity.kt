// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.platform.bukkit.entity

import kingmc.common.application.Application
import kingmc.platform.bukkit.entity.player.BukkitPlayer
import kingmc.platform.entity.player.Player

fun org.bukkit.entity.Player.asKingMC(application: Application): Player = BukkitPlayer(this)
