package unnamed

/**
 * Parses the 'Content-Type' header of [owner], returning null if the header is missing or malformed.
 */
class ContentTypeLookup(@JvmField val owner: si0) : Function0<sk4?> {

    override fun invoke(): sk4? {
        val contentType = owner.f.a("Content-Type") ?: return null
        return try {
            sk4.c.a(contentType)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
