// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.platform.logging

import kingmc.platform.audience.Console
import kingmc.platform.util.solveText

fun infoColored(markup: String) = Console.sendText(solveText(markup))
