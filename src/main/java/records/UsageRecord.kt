package records

/** One PLAYTIME_RECORD row: a package's play time on one day (dd/MM/yyyy). */
class UsageRecord(
    @JvmField val packageName: String,
    @JvmField val date: String,
    @JvmField val timePlayedMs: Long
)
