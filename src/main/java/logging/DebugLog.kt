package logging

import timber.log.Timber

/** Debug lines, through Timber. */
object DebugLog {
    @JvmStatic
    fun log(message: String) = Timber.d(message)
}
