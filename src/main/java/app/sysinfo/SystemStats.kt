package app.sysinfo

import java.util.Locale

/**
 * CPU counters kept between HeaderVM's samples, and the size texts of the toolbar.
 */
object SystemStats {
    var prevTotal = 0
    var prevIdle = 0
    var cpuPercent = 0

    private val units = arrayOf("B", "KB", "MB", "GB", "TB")

    /** For example 1536 gives "1.5 KB". */
    fun formatBytes(bytes: Long): String {
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }

    /** /proc/meminfo counts in kB. */
    fun formatKb(kb: Double): String = formatBytes((kb * 1024).toLong())
}
