/*
 * Gathers small helpers for character and byte checks, for passing a coroutine failure to the
 * context's handler or else to UncaughtHandler, and for starting a suspend block directly on a
 * scope. A top-level extension then fills a map of default implementation classes, keyed by host
 * class and lowercased property name.
 */
package app.util

import androidx.lifecycle.s_2
import appender.Appender
import appender.OutputAppender
import config.HostProperty
import coroutines.FailedResult
import coroutines.JobStates
import coroutines.UncaughtHandler
import encoder.DefaultEncoder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineExceptionHandler
import layout.DefaultLayout
import scopes.ScopedCoroutine
import ssl.KeyManagerFactoryConfig
import ssl.KeyStoreConfig
import ssl.SecureRandomConfig
import ssl.SslComponent
import ssl.SslConfiguration
import ssl.SslParametersConfig
import ssl.TrustManagerFactoryConfig

object CoreHelpers {

    @JvmStatic
    fun checkRadix(radix: Int): Int {
        // The radix comes back unchanged so the call can be used inline; checkRadix(16) returns 16
        // and checkRadix(1) throws.
        if (radix !in 2..36) {
            throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
        }
        return radix
    }

    @JvmStatic
    fun equalsChar(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
        if (char1 == char2) return true
        if (!ignoreCase) return false
        // The lowercase step catches characters whose uppercase forms differ but share a
        // lowercase, such as the Ohm sign and Greek small omega.
        val upper1 = Character.toUpperCase(char1)
        val upper2 = Character.toUpperCase(char2)
        return upper1 == upper2 || Character.toLowerCase(upper1) == Character.toLowerCase(upper2)
    }

    /**
     * Bytes are signed, so 0 to 127, the ASCII range, are exactly the non-negative values.
     */
    @JvmStatic
    fun isAsciiByte(byte: Byte): Boolean = byte >= 0

    // Bytes of -65 and below are UTF-8 continuation bytes.
    @JvmStatic
    fun isValidLeadByte(byte: Byte): Boolean = byte > -65

    /**
     * isSpaceChar adds non-breaking spaces such as U+00A0, which isWhitespace leaves out.
     */
    @JvmStatic
    fun isWhitespaceChar(char: Char): Boolean = Character.isWhitespace(char) || Character.isSpaceChar(char)

    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        var error = exception
        try {
            // When the handler returns normally, it alone deals with the exception and
            // UncaughtHandler is not called.
            val handler = context[CoroutineExceptionHandler]
            if (handler != null) {
                handler.handleException(context, exception)
                return
            }
        } catch (handlerException: Throwable) {
            // A handler that rethrows the original passes it on unwrapped; any other failure is
            // wrapped with the original attached as suppressed, so neither error is lost.
            if (exception !== handlerException) {
                val wrapped = RuntimeException("Exception while trying to handle coroutine exception", handlerException)
                wrapped.addSuppressed(exception)
                error = wrapped
            }
            UncaughtHandler.handle(context, error)
            return
        }
        UncaughtHandler.handle(context, error)
    }

    // Runs the block with the scope as its continuation and completes the scope unless the block suspended.
    @JvmStatic
    fun <T, R> runCoroutine(scope: ScopedCoroutine<in T>, receiver: R, block: suspend R.() -> T): Any? {
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, scope)
        } catch (e: Throwable) {
            FailedResult(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = scope.completeOnce(result)
        // The scope is still waiting for its children, so the caller sees a suspension too;
        // otherwise a failure is rethrown and any other state is unboxed to the plain value.
        if (state === JobStates.WAITING_CHILDREN) return COROUTINE_SUSPENDED
        if (state is FailedResult) throw state.cause
        return JobStates.unbox(state)
    }

}

/**
 * Adds one entry per property to the receiver's a, viewed as a mutable map, so calling it again
 * only overwrites the same keys. Names are lowercased, so "keyStore" becomes "keystore" and
 * lookups must lowercase too; keyStore and trustStore both default to KeyStoreConfig.
 */
@Suppress("UNCHECKED_CAST")
fun s_2.registerFactories() {

    // Default classes for the layout and encoder properties of appenders
    (a as MutableMap<Any, Any>)[HostProperty(Appender::class.java, "layout".lowercase())] = DefaultLayout::class.java
    (a as MutableMap<Any, Any>)[HostProperty(OutputAppender::class.java, "layout".lowercase())] = DefaultLayout::class.java
    (a as MutableMap<Any, Any>)[HostProperty(Appender::class.java, "encoder".lowercase())] = DefaultEncoder::class.java
    (a as MutableMap<Any, Any>)[HostProperty(OutputAppender::class.java, "encoder".lowercase())] = DefaultEncoder::class.java

    // Default classes for the SSL configuration properties
    (a as MutableMap<Any, Any>)[HostProperty(SslComponent::class.java, "ssl".lowercase())] = SslConfiguration::class.java
    (a as MutableMap<Any, Any>)[HostProperty(SslConfiguration::class.java, "parameters".lowercase())] = SslParametersConfig::class.java
    (a as MutableMap<Any, Any>)[HostProperty(SslConfiguration::class.java, "keyStore".lowercase())] = KeyStoreConfig::class.java
    (a as MutableMap<Any, Any>)[HostProperty(SslConfiguration::class.java, "trustStore".lowercase())] = KeyStoreConfig::class.java
    (a as MutableMap<Any, Any>)[HostProperty(SslConfiguration::class.java, "keyManagerFactory".lowercase())] = KeyManagerFactoryConfig::class.java
    (a as MutableMap<Any, Any>)[HostProperty(SslConfiguration::class.java, "trustManagerFactory".lowercase())] = TrustManagerFactoryConfig::class.java
    (a as MutableMap<Any, Any>)[HostProperty(SslConfiguration::class.java, "secureRandom".lowercase())] = SecureRandomConfig::class.java

}
