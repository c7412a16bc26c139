package dorsaren.toolbox.pluginmanagement

import kingmc.util.text.TextDisplayable

/**
 * Common view of the framework, platform and loaded extensions, so all of them render the same way
 * in listings.
 */
public interface InstalledExtension : TextDisplayable {

    /**
     * Extension Id
     * */
    public val id: String

    /**
     * Extension name
     * */
    public val name: String

    /**
     * Extension tag
     * */
    public val tag: String

    /**
     * Extension contributors
     * */
    public val contributors: Array<String>

    /**
     * Extension website
     * */
    public val website: String

    /**
     * Extension introduction
     * */
    public val introduction: String

    /**
     * Extension dependencies
     * */
    public val dependencies: Array<Dependency>

    /**
     * Mapping from [kingmc.platform.extension.ExtensionDefinition.Dependency] to [Dependency]
     * */
    public class Dependency(public val id: String, public val optional: Boolean = false)

}
