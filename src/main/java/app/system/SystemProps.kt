package app.system

import timber.log.Timber

/** Android system properties, set through the hidden android.os.SystemProperties. */
object SystemProps {
    @JvmStatic
    fun set(key: String, value: String) {
        try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            systemProperties.getMethod("set", String::class.java, String::class.java).invoke(systemProperties, key, value)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
