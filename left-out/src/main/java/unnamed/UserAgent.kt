/*
 * Defines a Ktor client plugin that, on each request, logs the URL and appends a User-Agent header
 * when an agent is configured.
 */
package unnamed

import io.ktor.client.plugins.UserAgentConfig
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.HttpHeaders
import io.ktor.util.logging.KtorSimpleLogger
import io.ktor.util.logging.Logger

public val logger: Logger = KtorSimpleLogger("io.ktor.client.plugins.UserAgent")

public val UserAgent: ClientPlugin<UserAgentConfig> = createClientPlugin("UserAgent", ::UserAgentConfig) {
    // This is read once when the plugin is built, and every request reuses it.
    val agent: String? = pluginConfig.agent

    onRequest { request, _ ->
        logger.info("Adding User-Agent header: agent for ${request.url}")

        // A null agent leaves the headers unchanged.
        agent?.let { agent ->
            request.headers.append(HttpHeaders.UserAgent, agent)
        }
    }
}
