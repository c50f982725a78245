package app.util

import java.util.ServiceLoader

/**
 * The implementations registered for a type in META-INF/services.
 */
object ServiceLoaderUtils {
    fun <T> load(type: Class<T>): List<T> = ServiceLoader.load(type, type.classLoader).toList()
}
