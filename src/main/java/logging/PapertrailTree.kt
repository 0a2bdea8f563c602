package logging

import android.util.Log
import org.slf4j.LoggerFactory
import syslog.SyslogLoggerSetup
import timber.log.Timber

/**
 * A Timber tree that sends each log line to a syslog server (Papertrail's, in production) through
 * SyslogLoggerSetup's logback appender. Lines without a tag go out under the app version.
 */
class PapertrailTree(system: String, program: String, private val appVersion: String, host: String, port: Int) : Timber.Tree() {
    init {
        SyslogLoggerSetup(system, program, host, port)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val logger = LoggerFactory.getLogger(tag ?: appVersion)
        when (priority) {
            Log.VERBOSE -> logger.trace(message, t)
            Log.DEBUG -> logger.debug(message, t)
            Log.INFO -> logger.info(message, t)
            Log.WARN -> logger.warn(message, t)
            else -> logger.error(message, t)
        }
    }
}
