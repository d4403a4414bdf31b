/*
 * A write-only memory cache store: get returns null for every key, set passes the bitmap to the
 * delegate with its computed size, and trimMemory does nothing.
 */
package unnamed

import android.graphics.Bitmap
import coil.memory.MemoryCache

class MemoryCacheWriter(
    val delegate: MemoryCacheDelegate,
) : MemoryCacheStore {
    override fun get(key: MemoryCache.Key): MemoryCache.Value? = null
    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        delegate.set(key, bitmap, extras, BitmapSizes.compute(bitmap))
    }

    override fun trimMemory(level: Int) = Unit
}
