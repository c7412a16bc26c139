// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.common.coroutine

import kingmc.common.application.currentApplication
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class ApplicationCoroutineScope(override val coroutineContext: CoroutineContext) : CoroutineScope

val asyncMinecraftCoroutineDispatcher: CoroutineDispatcher get() = currentApplication().asyncMinecraftCoroutineDispatcher
