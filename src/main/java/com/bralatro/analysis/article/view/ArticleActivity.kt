/*
 * Shows an article in a WebView by pushing an id through contentIdObservable for the presenter and
 * reacting to the presenter's display calls. Subclasses supply contentId. The behaviors, including
 * PresenterBehavior, are registered in init, before any lifecycle callback. onPostCreate either
 * emits the id to start a fetch or restores the result saved under KEY_CONTENT_STATE, so
 * recreation after a finished load does not fetch again. Once a result is shown, the subject is
 * set back to the marker id, which the filter drops.
 */
package com.bralatro.analysis.article.view

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.bralatro.analysis.article.presenter.ArticlePresenter
import com.bralatro.android.R
import com.bralatro.android.authentication.fast.FastAuthenticationActivityBehavior
import com.bralatro.android.behaviors.activity.AnalyticsActivityBehavior
import com.bralatro.android.behaviors.activity.BindServiceActivityBehavior
import com.bralatro.android.behaviors.activity.DialogDisplayerBehaviour
import com.bralatro.android.behaviors.activity.LegacySupportActivityBehaviour
import com.bralatro.android.behaviors.activity.LockOrientationActivityBehavior
import com.bralatro.android.behaviors.activity.LogoutMenuItemActivityBehavior
import com.bralatro.android.behaviors.activity.LowMemoryActivityBehavior
import com.bralatro.android.behaviors.lifecycle.PresenterBehavior
import com.bralatro.android.drawer.CustomNavigationDrawerActivityBehavior
import com.bralatro.android.drawer.NoIndicatorActionDrawerActivityBehavior
import com.bralatro.android.ioc.di.accountComponent
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.util.webview.WebViewBackgroundBehavior
import com.bralatro.android.widgets.ContentLoadingProgressBar
import com.fsbarata.behaviors.ToolbarBackActivityBehavior
import com.fsbarata.behaviors.framework.BehaviorActivity
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

abstract class ArticleActivity : BehaviorActivity(), IArticleView {

    companion object {
        private const val KEY_CONTENT_STATE = "content"

        /**
         * Held by the subject once a result is shown, so a later subscriber gets the marker
         * replayed and the filter passes nothing on.
         */
        private const val CONTENT_ALREADY_FETCHED_ID = ""

        /**
         * Stored in content when there is no article, so a restored state can tell no-content
         * apart from unfinished loading (null).
         */
        private const val NO_CONTENT = ""
    }

    @Inject
    lateinit var presenter: ArticlePresenter

    /**
     * A BehaviorSubject replays its latest value, so an id pushed in onPostCreate still reaches a
     * subscriber that attaches afterwards.
     */
    private val contentIdSubject: BehaviorSubject<String> = BehaviorSubject.createDefault(CONTENT_ALREADY_FETCHED_ID)
    // The empty id only marks content as already fetched and is never emitted
    override val contentIdObservable: Observable<String> = contentIdSubject.filter { it != CONTENT_ALREADY_FETCHED_ID }

    /**
     * Must differ from NO_CONTENT, or onPostCreate throws.
     */
    protected abstract val contentId: String

    private val loader by lazy { findViewById<ContentLoadingProgressBar>(R.id.loader) }
    private val contentView by lazy { findViewById<WebView>(R.id.content_view) }
    private val noContentView by lazy { findViewById<TextView>(R.id.no_content_view) }

    /**
     * Null while loading or before any result, NO_CONTENT when there is no article, otherwise the
     * text loaded into the WebView; saved across recreation.
     */
    private var content: String? = null

    init {
        addBehavior(LegacySupportActivityBehaviour(this))

        addBehavior(AnalyticsActivityBehavior())
        addBehavior(LowMemoryActivityBehavior())
        addBehavior(LockOrientationActivityBehavior(this))
        addBehavior(BindServiceActivityBehavior(this))
        addBehavior(FastAuthenticationActivityBehavior(this))
        addBehavior(LogoutMenuItemActivityBehavior(this))
        addBehavior(CustomNavigationDrawerActivityBehavior(this, R.id.navigation_view, R.id.drawer_layout))
        addBehavior(DialogDisplayerBehaviour(this))

        addBehavior(NoIndicatorActionDrawerActivityBehavior(this, R.id.drawer_layout))
        addBehavior(PresenterBehavior(this) { presenter })
        addBehavior(ToolbarBackActivityBehavior(this, R.id.action_bar))
        addBehavior(WebViewBackgroundBehavior(this, R.id.content_view))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda given to PresenterBehavior reads presenter when called, so it must not run
        // before this injection.
        accountComponent.inject(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val contentId = contentId.takeIf { it != NO_CONTENT }
            ?: throw IllegalStateException("Content id cannot be equal to `$NO_CONTENT`")

        noContentView.text = StringLiterals.instance.NEWS_NO_CONTENT.toString()

        if (savedInstanceState != null) {
            // A saved null means loading had not finished, so the fetch is requested again;
            // NO_CONTENT or article text is shown without fetching.
            when (val savedContent = savedInstanceState.getString(KEY_CONTENT_STATE)) {
                null -> contentIdSubject.onNext(contentId)
                NO_CONTENT -> displayNoContent()
                else -> displayContent(savedContent)
            }
        } else {
            contentIdSubject.onNext(contentId)
        }

        contentView.settings.loadWithOverviewMode = true
        contentView.settings.useWideViewPort = false
        contentView.isVerticalScrollBarEnabled = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_CONTENT_STATE, content)
    }

    override fun displayLoader() {
        // Clearing content makes a recreation during loading save null, which triggers a new
        // fetch.
        content = null
        loader.show()
    }

    override fun displayContent(content: String) {
        loader.hide()
        this.content = content
        contentIdSubject.onNext(CONTENT_ALREADY_FETCHED_ID)
        contentView.visibility = View.VISIBLE
        noContentView.visibility = View.GONE
        // A null MIME type lets the WebView fall back to text/html.
        contentView.loadDataWithBaseURL(null, content, null, null, null)
    }

    override fun displayNoContent() {
        loader.hide()
        content = NO_CONTENT
        contentIdSubject.onNext(CONTENT_ALREADY_FETCHED_ID)
        contentView.visibility = View.GONE
        noContentView.visibility = View.VISIBLE
    }
}
