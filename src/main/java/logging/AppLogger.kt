package logging

import timber.log.Timber

/** Info and warning lines, through Timber. */
object AppLogger {
    @JvmStatic
    fun info(message: String) = Timber.i(message)

    @JvmStatic
    fun warning(message: String) = Timber.w(message)
}
