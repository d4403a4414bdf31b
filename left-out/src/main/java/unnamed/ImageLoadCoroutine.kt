/*
 * Loads a bitmap for a key from memory, then from the disk cache, then by fetching its bytes,
 * while holding the key's bucket lock for the whole lookup, so calls whose keys share a bucket run
 * one at a time. Fetched bytes are written out before decoding, and only a successfully decoded
 * bitmap enters the memory cache, with an expiry time.
 */
package unnamed

import android.graphics.Bitmap

internal suspend fun ImageCache.loadImage(key: String): Bitmap? {
    // Masking off the sign bit keeps the index non-negative for negative hash codes; for example,
    // hash -7 becomes 2147483641 before the modulo.
    val index = (key.hashCode() and 0x7fffffff) % buckets.size
    val bucket = buckets[index]
    bucket.lock()
    return try {
        var image: Bitmap? = getFromMemory(key)
        if (image == null) {
            image = readFromDiskCache(key)
            if (image == null) {
                val bytes = fetchBytes(key)
                if (bytes != null) {
                    writeBytes(key, bytes)
                    val bytesAvailable = bytes
                    val decoded = decodeBitmap(bytesAvailable)
                    if (decoded != null) {
                        image = decoded
                        val ttl = ttlMillis()
                        memoryCache[key] = ImageCache.Entry(image, System.currentTimeMillis() + ttl)
                    } else {
                        image = null
                    }
                } else {
                    image = null
                }
            }
        }
        image
    } finally {
        bucket.unlock(null)
    }
}
