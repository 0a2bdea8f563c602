/*
 * Runs a shell command and returns its output as text, and pulls one value out of such text when
 * the text is laid out as "key: value" lines.
 */
package app.sysinfo

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object ShellUtils {
    fun runCommand(command: String?): String {
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(command)
            val reader = BufferedReader(InputStreamReader(process.inputStream))

            val readerBuilder = StringBuilder()

            var readerLine: String?
            while ((reader.readLine().also { readerLine = it }) != null) {
                // Every line read gets a newline added back, including the last one.
                readerBuilder.append("""$readerLine
""")
            }

            return readerBuilder.toString()
        } catch (e: IOException) {
            // Failure to start or read the command surfaces as an unchecked exception, so callers
            // must catch it themselves.
            throw RuntimeException(e)
        } finally {
            // Also closes the process's streams, and so the reader.
            process?.destroy()
        }
    }


    fun findProperty(key: String, text: String?): String {
        try {
            val lines = text!!.split("\n").toTypedArray()

            for (line in lines) {
                // The first line starting with the key wins, so a key that is a prefix of a longer
                // one can match the longer entry.
                if (line.startsWith(key)) {
                    // The split is at the first colon only, so a value that contains colons is
                    // kept whole.
                    return line.split(":", limit = 2).toTypedArray()[1].trim { it <= ' ' }
                }
            }
        } catch (exceptionOccurred: Exception) {
            // Null text, or a matching line with no colon, gives an empty string instead of an
            // error.
            return ""
        }
        return ""
    }
}
