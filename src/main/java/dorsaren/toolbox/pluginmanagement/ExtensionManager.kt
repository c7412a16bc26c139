/*
 * Marks the contract for listing loaded extensions as a context component.
 */
package dorsaren.toolbox.pluginmanagement

import kingmc.common.context.annotation.Component

@Component
public interface ExtensionManager {

    /**
     * Get all extensions loaded
     * */
    public val extensions: List<InstalledExtension>

}
