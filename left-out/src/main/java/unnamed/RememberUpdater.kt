/*
 * Applies a block to the composer only while inserting or when the remembered value differs,
 * storing the new value first.
 */
package unnamed

import androidx.compose.runtime.Composer

class RememberUpdater<T> {
    companion object {
        @JvmStatic
        fun <N, V> updateRemembered(block: N.(V) -> Unit, composer: Composer, value: V) {
            if (composer.inserting || composer.rememberedValue() != value) {
                composer.updateRememberedValue(value)
                composer.apply(value, block)
            }
        }
    }
}
