// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.common.context.annotation

/** Marks a class whose object the platform driver puts into the context; the name defaults to the class's. */
@Target(AnnotationTarget.CLASS)
annotation class Component(val name: String = "")

/** Marks a field that the platform driver fills with the context's bean of its type. */
@Target(AnnotationTarget.FIELD)
annotation class Autowired
