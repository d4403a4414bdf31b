/*
 * Holds a configuration block for a Ktor client plugin and, once installed, hooks a handler into
 * the client's request pipeline. prepare wraps the caller's block in a DefaultRequest, and install
 * hands that instance to a DefaultRequestHandler that is intercepted at the wd3.f phase. The
 * nested config type gathers headers, a URL builder and attributes for the block to fill in.
 */
package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMessageBuilder
import io.ktor.http.URLBuilder
import io.ktor.util.AttributeKey
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf

/**
 * Default request plugin.
 */
public class DefaultRequest(
    configBlock: DefaultRequestConfig.() -> Unit
) {

    public val block: DefaultRequestConfig.() -> Unit = configBlock

    /**
     * [DefaultRequest] configuration
     */
    public class DefaultRequestConfig : HttpMessageBuilder {
        /**
         * Request headers to be sent.
         */
        override val headers: HeadersBuilder = HeadersBuilder()

        /**
         * [URLBuilder] with default values.
         */
        public val url: URLBuilder = URLBuilder()

        public val attributes = n01()
    }

    /**
     * A feature install object for [DefaultRequest].
     */
    public companion object Feature : HttpClientPlugin<DefaultRequestConfig, DefaultRequest> {
        override fun prepare(block: DefaultRequestConfig.() -> Unit): DefaultRequest {
            return DefaultRequest(block)
        }

        override fun install(plugin: DefaultRequest, scope: HttpClient) {
            val pipeline = scope.requestPipeline
            // The second constructor argument is passed as null here.
            val handler = DefaultRequestHandler(plugin, null)
            pipeline.intercept(wd3.f, handler)
        }

        /**
         * If typeOf throws, the reified type falls back to null, so building the key itself does
         * not fail.
         */
        override val key: AttributeKey<DefaultRequest> =
            AttributeKey(
                "DefaultRequest",
                TypeInfo(
                    DefaultRequest::class,
                    try {
                        typeOf<DefaultRequest>()
                    } catch (e: Throwable) {
                        null
                    }
                )
            )
    }

}
