package dorsaren.toolbox

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import server.Server

/** Starts the server with the test plugins, types the lines at its console and returns what it printed. */
fun session(vararg lines: String, pause: Long = 0): String {
    val out = ByteArrayOutputStream()
    val console = System.out
    System.setOut(PrintStream(out, true))
    try {
        Server.start(File("src/test/resources/plugins"))
        // The pause after each line lets asynchronous output print before the next line is typed.
        lines.forEach { Server.run(it); Thread.sleep(pause) }
    } finally {
        // Restored even when start or a line throws.
        System.setOut(console)
    }
    return out.toString()
}
