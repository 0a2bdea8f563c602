package app.usage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import records.UsageRecord

/**
 * The play-time database: one PLAYTIME_RECORD row per package and day, written by
 * AppUsageDataListenerService and read for the usage texts.
 */
class UsageStatsQuery(val context: Context) : SQLiteOpenHelper(context, "playtime.db", null, 1) {
    enum class Columns { PACKAGE_NAME, DATE_DD_MM_YYYY, TIME_PLAYED_MS }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS PLAYTIME_RECORD (${Columns.PACKAGE_NAME} TEXT, " +
                "${Columns.DATE_DD_MM_YYYY} TEXT, ${Columns.TIME_PLAYED_MS} INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Today's row for the package (the date string the service writes), or null. */
    fun getRecordGivenPackage(packageName: String): UsageRecord? {
        val today = today()
        readableDatabase.rawQuery(
            "SELECT ${Columns.TIME_PLAYED_MS} FROM PLAYTIME_RECORD WHERE ${Columns.PACKAGE_NAME} = ? AND ${Columns.DATE_DD_MM_YYYY} = ?",
            arrayOf(packageName, today)
        ).use { return if (it.moveToFirst()) UsageRecord(packageName, today, it.getLong(0)) else null }
    }

    /** Play time in ms over all days, for one package or, with null, for all packages. */
    fun totalPlayedMs(packageName: String?): Long {
        val where = if (packageName == null) "" else " WHERE ${Columns.PACKAGE_NAME} = ?"
        return readableDatabase.rawQuery("SELECT SUM(${Columns.TIME_PLAYED_MS}) FROM PLAYTIME_RECORD$where", listOfNotNull(packageName).toTypedArray())
            .use { if (it.moveToFirst()) it.getLong(0) else 0L }
    }

    private fun today(): String =
        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Calendar.getInstance().time)
}
