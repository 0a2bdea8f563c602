/*
 * Sends all logging through a syslog server over TCP, and separately hands out MessageDigest
 * objects for the DigestFactory interface. The four-argument constructor builds a chain: a pattern
 * layout formats each event, a Syslog4jAppender sends it to host and port, and an AsyncAppender in
 * front of it is attached to the root logger. Each part is configured and started before the next
 * one takes it.
 */
package syslog

import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.AsyncAppender
import ch.qos.logback.classic.PatternLayout
import ch.qos.logback.classic.spi.ILoggingEvent
import com.papertrailapp.logback.Syslog4jAppender
import org.productivity.java.syslog4j.impl.net.tcp.TCPNetSyslogConfig
import org.slf4j.LoggerFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider

open class SyslogLoggerSetup : DigestFactory {

    // Creates an instance without touching the logging configuration.
    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Int)

    // Routes the root logger through an async syslog appender.
    constructor(system: String, program: String, host: String, port: Int) {
        var ctx = LoggerFactory.getILoggerFactory() as LoggerContext
        // Resetting clears whatever logging configuration was active before, so afterwards events
        // go only to the appender attached below.
        ctx.reset()

        var config = TCPNetSyslogConfig()
        config.host = host
        config.port = port
        config.isSendLocalName = false
        config.isSendLocalTimestamp = false
        config.maxMessageLength = 128000

        var encoder = PatternLayout()
        encoder.context = ctx
        // With system "web" and program "api", a line looks like a timestamp followed by "web api:
        // " and then the logger name (shortened to 35 characters), the level and the message.
        encoder.pattern = "%d{MMM dd HH:mm:ss} $system $program: %logger{35} %-5level %m%n"
        encoder.start()

        var appender = Syslog4jAppender<ILoggingEvent>()
        appender.context = ctx
        appender.syslogConfig = config
        appender.layout = encoder
        appender.start()
        var asyncAppender = AsyncAppender()
        // The async wrapper queues events and passes them to the syslog appender on its own
        // thread, so logging calls do not wait on the TCP connection.
        asyncAppender.addAppender(appender)
        asyncAppender.start()

        // Every logger inherits the root logger's appenders, so attaching here covers all loggers.
        var rootLogger = LoggerFactory.getLogger("ROOT")
        (rootLogger as Logger).addAppender(asyncAppender)


    }

    companion object {

        @JvmField var instance: SyslogLoggerSetup? = null

    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algo: String, prvdr: Provider?): Any {
        // A null provider means the first installed provider that supports the algorithm is used;
        // an unknown algorithm throws NoSuchAlgorithmException either way.
        if(prvdr == null)
            return MessageDigest.getInstance(algo)
        else
            return MessageDigest.getInstance(algo,prvdr)
    }
}
