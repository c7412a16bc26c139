/*
 * Checks the item and extension commands as a player sees them, through the Gson JSON that each
 * player line prints after "[Name] ". ei renames the held item from MiniMessage markup. nbt shows
 * the item's NBT together with a copy action that carries the same text. kextensions shows hover
 * text for each entry. Mistakes such as a missing name or a console invoker are reported without
 * stopping the session.
 */
package dorsaren.toolbox

import com.google.gson.JsonParser
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PlayerJobsTest {
    /** The NBT that each /nbt showed, checked against the one that its "(Click to copy)" copies. */
    private fun nbts(out: String) = out.lines().filter { "NBT(Json-format)" in it }.map { line ->
        val extra = JsonParser().parse(line.substringAfter("] ")).asJsonObject["extra"].asJsonArray
        // Index 1 is the shown NBT string, and index 2 is the component whose click event must
        // copy exactly that string.
        extra[1].asString.also { assertEquals(it, extra[2].asJsonObject["clickEvent"].asJsonObject["value"].asString) }
    }

    @Test
    fun `ei renames the item in hand and nbt shows and copies its json`() {
        val out = session(
            "Steve: hold diamond_sword", "Steve: /ei <red>Blade of <bold>Night", "Steve: /nbt",
            "Alex: hold stick", "Alex: /ei Plain stick", "Alex: /nbt"
        )
        // The markup's tags are never closed, so bold applies only to the nested "Night" child
        // while red covers the whole name.
        val blade = """{"color":"red","extra":[{"bold":true,"text":"Night"}],"text":"Blade of "}"""
        // The item line is a yellow "Item(MainHand)" label with a gray ": " child, followed by the
        // item's name.
        assertTrue(out.contains("""[Steve] {"extra":[{"color":"yellow","extra":[{"color":"gray","text":": "}],"text":"Item(MainHand)"},$blade],"text":""}"""))
        // Name holds the name's own JSON as a string, so its quotes are escaped. A plain name such
        // as Plain stick is stored as the JSON string "\"Plain stick\"".
        assertEquals(listOf(
            """{"id":"minecraft:diamond_sword","Count":1,"tag":{"display":{"Name":"${blade.replace("\"", "\\\"")}"}}}""",
            """{"id":"minecraft:stick","Count":1,"tag":{"display":{"Name":"\"Plain stick\""}}}"""
        ), nbts(out))
    }

    @Test
    fun `an empty hand shows air`() {
        val out = session("Steve: /nbt")
        // With no display name, asText falls back to the item type "air", and the NBT has Count 0
        // and no tag.
        assertTrue(out.contains(""""Item(MainHand)"},"air"]"""))
        assertEquals(listOf("""{"id":"minecraft:air","Count":0}"""), nbts(out))
    }

    @Test
    fun `ei needs a name and a player`() {
        // The empty "/ei" leaves the stick unnamed, so its NBT has no tag. The console's "/ei x"
        // fails with the error line, and the following /kex still prints the list.
        val out = session("Steve: hold stick", "Steve: /ei", "Steve: /nbt", "/ei x", "/kex")
        assertTrue(out.contains("""[Steve] {"color":"red","text":"Missing argument: name"}"""))
        assertEquals(listOf("""{"id":"minecraft:stick","Count":1}"""), nbts(out))
        assertTrue(out.contains("An error occurred: java.lang.ClassCastException") && out.endsWith("My_Shop\n"))
    }

    @Test
    fun `kextensions shows a player each entry's hover text`() {
        // The hover text lists the contributors joined with ", ", then the introduction and a
        // blank line, then the website in blue and "From Bukkit" in dark gray.
        val out = session("Steve: /kextensions")
        assertTrue(out.contains(""""text":": 1.2.0"},{"extra":[{"color":"gray","extra":[{"color":"blue","text":"https://shop.example/"},"\n",{"color":"dark_gray","text":"From Bukkit"}],"text":"Ann, Bo\nA shop\n\n"}"""))
        // A plugin whose description has no contributors, website or introduction shows an empty
        // contributor line, the default site and "No description".
        assertTrue(out.contains(""""text":"https://www.example.com/"},"\n",{"color":"dark_gray","text":"From Bukkit"}],"text":"\nNo description\n\n"}"""))
        assertTrue(out.contains(""""text":"ExampleDev\nA toolbox for kingmc\n\n"}"""))
    }
}
