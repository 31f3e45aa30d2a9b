/*
 * Enumerates the fetchable documents, each carrying the key string sent to the server.
 */
package com.bralatro.config.document.usecase

enum class DocumentKey(internal val serverKey: String) {
    ARTICLE_HTML_TEMPLATE_DARK_THEME("FrontendChannels_ArticleTemplate_Dark_AndroidCustomer")
}
