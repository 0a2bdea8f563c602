package app.info

/** Play time as hours text, as the sidebar shows it: "0" under one second, else two decimals. */
object TimeFormatter {
    fun format(ms: Long): String = if (ms < 1_000) "0" else String.format("%.2f", ms.toDouble() / 3_600_000)
}
