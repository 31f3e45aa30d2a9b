package com.bralatro.analysis.news.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.bralatro.analysis.COPYRIGHT_DATE_FORMATTER
import com.bralatro.analysis.NEWS_PUBLISHED_DATETIME_FORMATTER
import com.bralatro.analysis.article.view.ArticleActivity
import com.bralatro.android.R
import com.bralatro.android.events.base.EventDispatcher
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent
import com.bralatro.android.model.Activities
import com.bralatro.android.model.AppConfigurationUtil
import com.bralatro.android.model.AppModel
import com.bralatro.android.model.StringLiterals

import java.util.Date

class NewsArticleActivity : ArticleActivity() {

    /**
     * Read lazily, so a launch without this extra fails with IllegalStateException only when
     * contentId is first used.
     */
    override val contentId by lazy {
        intent.extras?.getString(KEY_CONTENT_ID_EXTRA) ?: throw IllegalStateException("Missing extra for contentId")
    }
    private val headline_view by lazy { findViewById<TextView>(R.id.headline_view) }
    private val publish_datetime_view by lazy { findViewById<TextView>(R.id.publish_datetime_view) }
    private val copyright_view by lazy { findViewById<TextView>(R.id.copyright_view) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.news_article_activity)
        title = StringLiterals.instance.MENU_NEWS.toString()

        // The headline is required like contentId. The date cast fails if the extra is missing or
        // not a Date, so the Intent should come from createIntent.
        val headline = intent.extras?.getString(KEY_HEADLINE_EXTRA) ?: throw IllegalStateException("Missing extra for headline")
        headline_view.text = headline
        val date = intent.extras?.getSerializable(KEY_DATE_EXTRA) as Date
        publish_datetime_view.text = NEWS_PUBLISHED_DATETIME_FORMATTER.format(date)

        copyright_view.text = StringLiterals.instance.NEWS_COPYRIGHT_TEXT.format(COPYRIGHT_DATE_FORMATTER.format(Date()))
        copyright_view.setOnClickListener { onCopyrightViewClicked() }
    }

    override fun onResume() {
        super.onResume()
        AppModel.instance.currentActivity = Activities.NEWS
    }

    private fun onCopyrightViewClicked() {
        EventDispatcher.instance.dispatch(
                OpenInternalWebPageEvent.create(
                        AppConfigurationUtil.instance.reutersRestrictionURL(),
                        StringLiterals.instance.MENU_NEWS.toString()
                )
        )
    }

    companion object {

        private const val KEY_HEADLINE_EXTRA = "header"
        private const val KEY_DATE_EXTRA = "date"
        private const val KEY_CONTENT_ID_EXTRA = "contentId"

        /**
         * Keys here must match those read in onCreate and contentId. The Date travels as a
         * Serializable extra and is cast back on read.
         */
        fun createIntent(
            context: Context,
            headline: String,
            publishedDateTime: Date,
            contentId: String
        ): Intent {

            return Intent(context, NewsArticleActivity::class.java)
                    .putExtra(KEY_HEADLINE_EXTRA, headline)
                    .putExtra(KEY_DATE_EXTRA, publishedDateTime)
                    .putExtra(KEY_CONTENT_ID_EXTRA, contentId)
        }
    }
}
