package com.dalvonex.app.data.api

/**
 * The system property "server.url" (e.g. http://127.0.0.1:8080) takes the place of the scheme and
 * host of a fixed base URL; the path is kept. Unset, the given URL is used as is.
 */
fun serverUrl(url: String): String =
    System.getProperty("server.url")?.let { url.replaceFirst(Regex("^https?://[^/]+"), it.trimEnd('/')) } ?: url
