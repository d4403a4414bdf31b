/*
 * Holds a list of exception handlers built once from a single DefaultPlatformExceptionHandler; any
 * failure building it surfaces as ServiceConfigurationError.
 */
package unnamed

import java.util.Arrays
import java.util.ServiceConfigurationError

object ServiceProviders {
    val providers: Collection<PlatformExceptionHandler> = run {
        val iterator = try {
            Arrays.asList<PlatformExceptionHandler>(DefaultPlatformExceptionHandler()).iterator()
        } catch (e: Throwable) {
            throw ServiceConfigurationError(e.message, e)
        }
        iterator.asSequence().toList()
    }
}
