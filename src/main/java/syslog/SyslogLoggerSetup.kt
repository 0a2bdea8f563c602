package syslog

import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import org.slf4j.LoggerFactory
import v5.DigestFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider

open class SyslogLoggerSetup : DigestFactory {

    // Creates an instance without touching the logging configuration.
    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Int)

    // Routes the root logger through an async syslog appender.
    constructor(system: String, program: String, host: String, port: Int) {
        // The cast only succeeds when logback is the SLF4J binding; any other binding throws
        // ClassCastException.
        var ctx = LoggerFactory.getILoggerFactory() as LoggerContext
        ctx.j()

        var config = ja.a_2()
        config.A = host
        config.B = port
        config.r = false
        config.q = false
        config.s = 128000

        var encoder = b2.e_2()
        encoder.s = ctx
        // The system and program values are fixed into the pattern once, here; the %-directives
        // are expanded per event.
        encoder.w = "%d{MMM dd HH:mm:ss} $system $program: %logger{35} %-5level %m%n"
        encoder.start()

        var appender = n8.a_2<Any>()
        appender.k(ctx)
        appender.B = config
        appender.C = encoder
        appender.start()
        var asyncAppender = b2.a_2()
        // Each appender is started before it is handed on, so the root logger never receives one
        // that is not started.
        asyncAppender.e(appender)
        asyncAppender.start()

        var rootLogger = LoggerFactory.getLogger("ROOT")
        (rootLogger as Logger).e(asyncAppender)


    }

    companion object {

        @JvmField var instance: SyslogLoggerSetup? = null

    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algo: String, prvdr: Provider?): Any {
        // With a null provider the default provider lookup is used.
        if(prvdr == null)
            return MessageDigest.getInstance(algo)
        else
            return MessageDigest.getInstance(algo,prvdr)
    }
}
