// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.util.key

typealias Key = net.kyori.adventure.key.Key

fun Key(key: String): Key = Key.key(key)
