// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.platform.extension

@Target(AnnotationTarget.CLASS)
annotation class Extension(val id: String, val displayName: String, val tag: String, val description: Description) {
    annotation class Description(val contributors: String, val website: String, val introduction: String)
}

/** What an @Extension annotation declares. */
class ExtensionDefinition(extension: Extension) {
    val id = extension.id
    val name = extension.displayName
    val tag = extension.tag
    val description = Description(arrayOf(extension.description.contributors), extension.description.website, extension.description.introduction)
    val dependencies = emptyList<Dependency>()

    class Description(val contributors: Array<String>, val website: String, val introduction: String)

    class Dependency(val id: String, val optional: Boolean)
}
