/*
 * Applies the config source's current value to the target it is invoked with.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ConfigApplier(
    val config: ConfigSource
) : Lambda<Unit>(1), Function1<ConfigTarget, Unit> {
    override fun invoke(target: ConfigTarget) {
        ConfigTargets.update(target, config.value)
    }
}
