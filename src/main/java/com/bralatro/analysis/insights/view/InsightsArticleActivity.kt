/*
 * Shows one insights article. A caller builds the launch intent with createIntent, and onCreate
 * reads the headline, metadata, date and content id back from its extras to fill the header views
 * and the related products list. The view properties are resolved lazily, so none may be read
 * before setContentView. A missing headline or content id extra throws IllegalStateException.
 */
package com.bralatro.analysis.insights.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.bralatro.analysis.NEWS_PUBLISHED_DATETIME_FORMATTER
import com.bralatro.analysis.article.view.ArticleActivity
import com.bralatro.android.R
import com.bralatro.android.model.Activities
import com.bralatro.android.model.AppModel
import com.bralatro.android.model.StringLiterals
import com.bralatro.content.data.ContentMetaDataTO
import com.bralatro.products.listing.view.ProductListFragment
import java.io.Serializable
import java.util.Date

class InsightsArticleActivity : ArticleActivity() {

    companion object {
        private const val KEY_HEADLINE_EXTRA = "headline"
        private const val KEY_METADATA_EXTRA = "metadata"
        private const val KEY_DATE_EXTRA = "date"
        private const val KEY_CONTENTID_EXTRA = "contentId"

        /**
         * Metadata and date go in as Serializable so they can be read back with getSerializable
         * under the same keys.
         */
        fun createIntent(context: Context, headline: String, metadata: ContentMetaDataTO, date: Date, contentId: String) =
            Intent(context, InsightsArticleActivity::class.java).putExtra(KEY_HEADLINE_EXTRA, headline)
                .putExtra(KEY_METADATA_EXTRA, metadata as Serializable)
                .putExtra(KEY_DATE_EXTRA, date as Serializable)
                .putExtra(KEY_CONTENTID_EXTRA, contentId)
    }

    private val headline_view by lazy { findViewById<TextView>(R.id.headline_view) }
    private val subtype_view by lazy { findViewById<TextView>(R.id.subtype_view) }
    private val publish_datetime_view by lazy { findViewById<TextView>(R.id.publish_datetime_view) }
    private val related_products_list: ProductListFragment by lazy { supportFragmentManager.findFragmentById(R.id.related_products_list) as ProductListFragment }

    /**
     * If the metadata extra is missing, the null result cannot be cast to the non-null type, so
     * the first read throws.
     */
    private val contentMetadata: ContentMetaDataTO by lazy { intent.extras?.getSerializable(KEY_METADATA_EXTRA) as ContentMetaDataTO }

    /**
     * Overrides the base class's content id and fails fast when the intent lacks it.
     */
    override val contentId: String by lazy {
        intent.extras?.getString(KEY_CONTENTID_EXTRA) ?: throw IllegalStateException("Missing extra for content id")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any view property is read, because their lazy lookups search this
        // layout.
        setContentView(R.layout.insights_article_activity)
        title = StringLiterals.instance.MENU_INSIGHTS.toString()
        headline_view.text = intent.extras?.getString(KEY_HEADLINE_EXTRA) ?: throw IllegalStateException("Missing extra for headline")
        subtype_view.text = contentMetadata.contentSubType.toInsightsText()
        publish_datetime_view.text = NEWS_PUBLISHED_DATETIME_FORMATTER.format(intent.extras?.getSerializable(KEY_DATE_EXTRA) as Date)

        related_products_list.setProducts(contentMetadata.productKeys)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from another screen marks insights as current
        // again.
        AppModel.instance.setCurrentActivity(Activities.INSIGHTS)
    }
}
