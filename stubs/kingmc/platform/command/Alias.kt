// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.platform.command.alias

import kingmc.platform.command.Node

fun Node.aliases(vararg names: String) {
    aliasNames += names
}
