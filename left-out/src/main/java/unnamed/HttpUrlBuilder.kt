/*
 * Mutable builder for HttpUrl values. It holds scheme, host, port, path segments, query, encoded
 * path and credentials as mutable fields, and build snapshots them into an immutable HttpUrl.
 * Before the snapshot, build fills a missing host, scheme and port from a shared localhost URL
 * unless the scheme is file. The full URL string comes from UrlFormatter reading this builder
 * directly, which toString also uses.
 */
package unnamed

import java.nio.charset.Charset

class HttpUrlBuilder(initialSize: Int) {
    var scheme: Scheme? = null
    var host = ""
    var port = 0
        set(value) {
            // Accepts only 0..65535; for example -1 or 65536 goes to ErrorHelpers.illegalArgument
            // and the stored port is left as it was.
            if (value >= 0 && value < 65536) {
                field = value
                return
            }
            ErrorHelpers.illegalArgument(
                Messages.withValue(value, "Port must be between 0 and 65535, or 0 if not set. Provided: ")
            )
        }
    var isOpaque = false
    var pathSegments: MutableList<String>
    var queryParser: QueryParser
    var query: QueryBuilder
    /**
     * Starts as an empty string encoded with UTF-8 and appended byte by byte into a StringBuilder.
     */
    var encodedPath: String = run {
        val charset: Charset = DefaultCharsets.utf8
        val sb = StringBuilder()
        val encoder = charset.newEncoder()
        UrlEncoding.forEachByte(CharsetEncoding.encode(encoder, "", 0, 0), ByteAppender(sb))
        sb.toString()
    }
    var username: String? = null
    var password: String? = null

    init {
        // Starts empty, sized for the default segments
        this.pathSegments = ArrayList(CollectionSizes.sizeOrDefault(PathDefaults.segments, 10))
        val data = QueryMap()
        // Each default query name is encoded without keeping whitespace, and the default path
        // segments, encoded with whitespace kept, become its values; query and queryParser then
        // share this one QueryMap.
        QueryDefaults.names.forEach { name ->
            val encName = UrlEncoding.encode(name, preserveWhitespace = false)
            val encValues = PathDefaults.segments.map { UrlEncoding.encode(it, preserveWhitespace = true) }
            data.add(encValues, encName)
        }
        this.query = data
        this.queryParser = QueryParser(data)
    }

    fun fillDefaults() {
        // Returns early when a host is set or the resolved scheme is named file; otherwise the
        // host is replaced and scheme and port are filled only when still null or 0.
        if (host.isNotEmpty() || resolvedScheme().name == "file") return

        val localhostUrl = localhostUrl
        host = localhostUrl.host

        if (scheme == null) {
            scheme = localhostUrl.scheme
        }

        if (port == 0) {
            port = localhostUrl.port
        }
    }

    fun build(): HttpUrl {
        fillDefaults()

        val s = scheme
        val h = host
        val p = port
        // Segments, user name and password are decoded, the query goes through ParameterDecoding
        // and encodedPath through decodeQuery.
        val segs = pathSegments.map { UrlEncoding.decode(it) }
        val q = ParameterDecoding.decode(queryParser.encoded)
        val ep = UrlEncoding.decodeQuery(encodedPath)
        val u = username?.let { UrlEncoding.decode(it) }
        val pw = password?.let { UrlEncoding.decode(it) }
        val opaque = isOpaque

        fillDefaults()

        // The full string is formatted from the builder's own fields, not from the decoded copies
        // above.
        val sb = StringBuilder(256)
        UrlFormatter.format(this, sb)
        val full = sb.toString()

        return HttpUrl(s, h, p, segs, q, ep, u, pw, opaque, full)
    }

    fun resolvedScheme(): Scheme {
        return scheme ?: Scheme.DEFAULT
    }

    override fun toString(): String {
        return buildString(256) {
            UrlFormatter.format(this@HttpUrlBuilder, this)
        }
    }

    companion object {
        val localhostUrl = HttpUrlBuilder(0).apply {
            parse("http://localhost")
        }.build()
    }
}
