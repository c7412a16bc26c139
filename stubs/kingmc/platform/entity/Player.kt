// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.platform.entity.player

import kingmc.platform.World
import kingmc.platform.audience.Audience

interface Player : Audience {
    val name: String
    val world: World
    /** x, y and z where the player stands. */
    val position: List<Double>
    val isOnline: Boolean
}
