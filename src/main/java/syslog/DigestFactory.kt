package syslog

import java.security.Provider

/** Makes a message digest for an algorithm, from the given provider or the default one. */
interface DigestFactory {
    fun getInstance(algo: String, prvdr: Provider?): Any
}
