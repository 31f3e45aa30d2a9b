/*
 * Fills the dark-theme article HTML template with an article body and its formatting hints,
 * replacing each ${KEY} placeholder with its value.
 */
package com.bralatro.analysis.article.presenter

import com.bralatro.config.document.usecase.DocumentKey
import com.bralatro.config.document.usecase.DocumentProvider
import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject

@Reusable
class ArticleFormatter @Inject constructor(private val documentProvider: DocumentProvider) {

    companion object {
        private const val TABULAR_ARTICLE_MARKER = "       " //input article has fixed number of whitespaces as marker when result will need to be formatted as table
    }

    /**
     * Hints are applied in list order with CONTENT last, and each replace hits every occurrence;
     * e.g. the pair (TITLE, News) turns ${TITLE} into News. Placeholders with no matching pair
     * stay in the output unchanged.
     */
    fun format(
            contentBody: String,
            templateFormattingHints: List<Pair<String, String>>): Single<String> =
            documentProvider.getDocumentSingle(DocumentKey.ARTICLE_HTML_TEMPLATE_DARK_THEME)
                    .map { template ->
                        val formattedContentBody = if (contentBody.contains(TABULAR_ARTICLE_MARKER)) {
                            contentBody
                        } else {
                            // Line breaks are deleted rather than turned into spaces, so text
                            // split across lines is joined directly.
                            contentBody.replace("\r", "").replace("\n", "") //Single line
                        }

                        (templateFormattingHints + ("CONTENT" to formattedContentBody)).fold(template) { aTemplate, pair ->
                            aTemplate.replace("\${${pair.first}}", pair.second)
                        }
                    }

}
