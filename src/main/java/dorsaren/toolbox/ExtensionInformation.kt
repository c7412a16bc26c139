package dorsaren.toolbox

/**
 * Version string shared by the extension annotation, the startup message and the "alpha-" tags of
 * KingMC and platform entries and the version line of /kabout.
 */
public const val TAG: String = "0.0.7"
