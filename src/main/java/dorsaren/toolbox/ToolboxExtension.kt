/*
 * Declares the toolbox extension through the Extension annotation, with TAG as its tag, and two
 * hooks marked for lifecycle stages 1 and 3.
 */
package dorsaren.toolbox

import kingmc.platform.Awake
import kingmc.platform.extension.Extension
import kingmc.platform.logging.infoColored

@Extension(
    "toolbox", displayName = "Toolbox", tag = TAG, description = Extension.Description(
    contributors = "ExampleDev",
    website = "https://www.project-home.example/",
    introduction = "A toolbox for kingmc"
))
public object ToolboxExtension {

    /**
     * Logs the coloured startup message, showing the current TAG.
     */
    @Awake(lifecycle = 1)
    public fun initialize() {
        infoColored("<gradient:#5e4fa2:#f79459:red>Toolbox extension (v. $TAG) Initialized!</gradient>")
    }

    @Awake(lifecycle = 3)
    public fun enable() {
    }

}
