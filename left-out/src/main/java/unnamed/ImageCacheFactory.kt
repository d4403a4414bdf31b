/*
 * Lazily builds a single disk cache in an image_cache folder under the app cache directory and
 * returns it; locking DiskCacheHolder makes concurrent first calls share one instance.
 */
package unnamed

class ImageCacheFactory(val options: SessionProvider.Builder) : Function0<Any> {
    override fun invoke(): Any {
        synchronized(DiskCacheHolder) {
            var cache = DiskCacheHolder.cache
            if (cache == null) {
                val builder = DiskCacheConfig.Builder()
                val cacheDir = options.context.cacheDir
                cacheDir.mkdirs()
                val directory = cacheDir.resolve("image_cache")
                builder.directory = StoragePath.fromFile(directory)
                cache = builder.build()
                DiskCacheHolder.cache = cache
            }
            return cache
        }
    }
}
