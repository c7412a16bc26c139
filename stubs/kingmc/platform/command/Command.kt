// Stand-in for the KingMC framework (see README), written from what this extension calls.
package kingmc.platform.command

import kingmc.common.application.currentApplication
import kingmc.platform.audience.Audience
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor

/** A command argument: one word or a "quoted string", or with [greedy] the rest of the line. */
class Argument(val name: String, val description: String, val greedy: Boolean) {
    var suggestions: Suggestions.(String) -> Unit = {}
    var nullable = false
    var hasDefault = false
    var default: Any? = null
}

class Suggestions {
    val list = mutableListOf<String>()

    fun suggest(text: String) {
        list += text
    }
}

class CommandContext(val invoker: Audience, val parameters: Map<Argument, Any?>)

enum class CommandResult { SUCCESS }

class CommandException(message: String) : Exception(message)

open class Node(val name: String, block: Node.() -> Unit = {}) {
    var description = ""
    val aliasNames = mutableListOf<String>()
    val children = LinkedHashMap<String, Node>()
    val arguments = mutableListOf<Argument>()
    var executor: ((CommandContext) -> CommandResult)? = null

    init {
        block()
    }

    fun child(word: String) = children.values.find { it.name == word || word in it.aliasNames }
}

class Header(name: String, val namespace: String = "kingmc", block: Node.() -> Unit) : Node(name, block)

/** The root of all headers; a typed line descends from here. */
class CommandManager : Node("") {
    /** Runs a line such as "/kabout toolbox"; every mistake goes back to the invoker as one line. */
    fun dispatch(invoker: Audience, line: String) {
        try {
            val reader = Reader(line.removePrefix("/"))
            val node = descend(reader)
            val executor = node.executor ?: throw CommandException(if (node === this) "Unknown command: $line" else "Incomplete command: $line")
            val parameters = node.arguments.associateWith { argument ->
                val value = if (argument.greedy) reader.rest() else reader.quotable()
                if (value.isNotEmpty()) value
                else if (argument.hasDefault) argument.default
                else throw CommandException("Missing argument: ${argument.name}")
            }
            executor(CommandContext(invoker, parameters))
        } catch (e: Exception) {
            invoker.sendText(Component.text(if (e is CommandException) e.message!! else "An error occurred: $e", NamedTextColor.RED))
        }
    }

    /** The suggestions for the argument that the end of a partial line is typing. */
    fun suggest(line: String): List<String> {
        val partial = line.substringAfterLast(' ')
        val reader = Reader(line.removePrefix("/").removeSuffix(partial))
        val node = descend(reader)
        val argument = node.arguments.getOrNull(reader.rest().split(' ').count { it.isNotEmpty() }) ?: return emptyList()
        return Suggestions().apply { argument.suggestions(this, partial) }.list.filter { it.startsWith(partial, true) }
    }

    private fun descend(reader: Reader): Node {
        var node: Node = this
        while (true) {
            val mark = reader.pos
            node = node.child(reader.word()) ?: return node.also { reader.pos = mark }
        }
    }
}

private class Reader(val text: String) {
    var pos = 0

    fun word(): String {
        while (pos < text.length && text[pos] == ' ') pos++
        val start = pos
        while (pos < text.length && text[pos] != ' ') pos++
        return text.substring(start, pos)
    }

    fun quotable(): String {
        word().let { if (!it.startsWith('"')) return it; pos -= it.length }
        val end = text.indexOf('"', pos + 1)
        if (end < 0) throw CommandException("Unclosed quote: ${text.substring(pos)}")
        return text.substring(pos + 1, end).also { pos = end + 1 }
    }

    fun rest(): String = text.substring(pos).trim().also { pos = text.length }
}

fun commands(block: CommandManager.() -> Unit): CommandManager = currentApplication().commandManager.apply(block)

/** Adds a child; a name registered again replaces the old node. */
fun Node.register(node: Node) {
    children[node.name] = node
}

fun Node.root(block: Node.() -> Unit) = block()

fun Node.handler(name: String, block: Node.() -> Unit) = register(Node(name, block))

fun Node.execute(block: (CommandContext) -> CommandResult) {
    executor = block
}

fun success() = CommandResult.SUCCESS

fun Node.quotableString(name: String, description: String = "") = Argument(name, description, false).also { arguments += it }

fun Node.greedyString(name: String, description: String = "") = Argument(name, description, true).also { arguments += it }

fun Node.suggestion(argument: Argument, block: Suggestions.(String) -> Unit) = argument.also { it.suggestions = block }

fun Node.nullable(argument: Argument, nullable: Boolean) = argument.also { it.nullable = nullable }

fun Node.default_(argument: Argument, value: Any?) = argument.also {
    require(value != null || it.nullable) { "A null default needs a nullable argument: ${it.name}" }
    it.hasDefault = true
    it.default = value
}
