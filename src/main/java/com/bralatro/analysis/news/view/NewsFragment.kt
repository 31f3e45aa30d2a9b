/*
 * Shows a capped list of news content items from an injected presenter and switches between
 * loading, empty, error and list states. Injection runs in onAttach, so it comes before any
 * presenter use by PresenterBehavior. onViewCreated binds the views and starts the loader. The
 * presenter then calls displayItems or displayNetworkError, and each of these hides the loader.
 * Tapping an item opens the article screen, and tapping the logo view dispatches an internal web
 * page event.
 */
package com.bralatro.analysis.news.view

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralatro.analysis.content.presenter.ContentListPresenter
import com.bralatro.android.R
import com.bralatro.android.behaviors.lifecycle.PresenterBehavior
import com.bralatro.android.connectivity.ConnectivityErrorView
import com.bralatro.android.events.base.EventDispatcher
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.ioc.di.getApplicationComponent
import com.bralatro.android.model.AppConfigurationUtil
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.mvp.common.view.IconTitleSubtitleView
import com.bralatro.android.util.analytics.events.ScreenViewEvent
import com.bralatro.android.util.recyclerview.asRestorable
import com.bralatro.android.util.recyclerview.updateKeepingTop
import com.bralatro.android.widgets.ContentLoadingProgressBar
import com.bralatro.information.content.usecase.ContentData
import com.fsbarata.behaviors.SaveInstanceStateBehavior
import com.fsbarata.behaviors.framework.BehaviorFragment
import android.support.v7.widget.RecyclerView
import javax.inject.Inject
import kotlin.collections.take
import kotlin.collections.emptyList

class NewsFragment : BehaviorFragment(), INewsView {

    /**
     * Filled in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: @JvmSuppressWildcards ContentListPresenter
    private lateinit var news_list_view: RecyclerView
    private lateinit var reuters_logo: View
    private lateinit var loader: ContentLoadingProgressBar
    private lateinit var error_view: ConnectivityErrorView
    private lateinit var empty_view: IconTitleSubtitleView

    /**
     * Created with the fragment rather than the view, so it keeps its contents while the view is
     * recreated; clicks go to onItemClicked.
     */
    private val adapter: NewsAdapter = NewsAdapter { onItemClicked(it) }

    init {
        // The lambda delays reading the lateinit presenter until the behavior needs it, which is
        // after onAttach has injected it.
        addBehavior(PresenterBehavior(this, { presenter }))
        // Saves and restores the adapter's state through the fragment's saved instance state.
        addBehavior(SaveInstanceStateBehavior { adapter.asRestorable() })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before the presenter is used.
        getAccountComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.news_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.title = StringLiterals.instance.MENU_NEWS.toString()

        news_list_view = view.findViewById(R.id.news_list_view)
        reuters_logo = view.findViewById(R.id.reuters_logo)
        loader = view.findViewById(R.id.loader)
        error_view = view.findViewById(R.id.error_view)
        empty_view = view.findViewById(R.id.empty_view)

        with(news_list_view) {
            adapter = this@NewsFragment.adapter
            addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
        }
        reuters_logo.setOnClickListener { onReuterLogoClicked() }

        empty_view.title = StringLiterals.instance.NEWS_NO_NEWS.toString()

        // The loader stays visible until the presenter calls displayItems or displayNetworkError.
        loader.show()
    }

    override fun onResume() {
        super.onResume()
        getApplicationComponent().analytics().trackEvent(ScreenViewEvent.News)
    }

    override fun displayItems(items: List<ContentData>) {
        loader.hide()
        error_view.visibility = View.GONE
        // Checks the full list before the cap is applied, so the empty view shows only when the
        // presenter sends no items at all.
        empty_view.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        // The submission runs inside updateKeepingTop, and only the first MAXIMUM_NUMBER_OF_ITEMS
        // items are passed; with 150 items, items 0 to 99 are shown.
        news_list_view.updateKeepingTop {
            adapter.submitList(items.take(MAXIMUM_NUMBER_OF_ITEMS))
        }
    }

    override fun displayNetworkError() {
        loader.hide()
        error_view.visibility = View.VISIBLE
        empty_view.visibility = View.GONE
        // Clears the list so earlier items are not left showing under the error view.
        adapter.submitList(emptyList())
    }

    private fun onReuterLogoClicked() {
        EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create(
            AppConfigurationUtil.instance.reutersWebSiteURL(),
            StringLiterals.instance.MENU_NEWS.toString()
        ))
    }

    private fun onItemClicked(contentData: ContentData) {
        startActivity(
            NewsArticleActivity.createIntent(
                context!!,
                contentData.headline,
                contentData.publishedDateTime,
                contentData.contentId
            )
        )
    }

    companion object {
        private const val MAXIMUM_NUMBER_OF_ITEMS = 100
    }
}
