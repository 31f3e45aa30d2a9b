package com.bralatro.information.content.usecase

/**
 * Represents the information content used to render an informative article.
 *
 * @property body The body of content for the item.
 * @property formattingHints an optional list of pairs that represent formatting hints for the [body].
 */
data class ContentItem(
    val body: String,
    val formattingHints: List<Pair<String, String>> = emptyList()
)
