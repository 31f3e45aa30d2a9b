/*
 * Shows up to 100 insight content items from an injected presenter, switching between a loading
 * bar, an error view, an empty view and the list. The presenter is attached through a
 * PresenterBehavior and injected in onAttach. The view fields are bound in onViewCreated, so
 * displayItems and displayNetworkError must only be called after that. Tapping a row opens
 * InsightsArticleActivity, and the adapter's state is saved through SaveInstanceStateBehavior.
 */
package com.bralatro.analysis.insights.view

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralatro.analysis.content.presenter.ContentListPresenter
import com.bralatro.android.R
import com.bralatro.android.behaviors.lifecycle.PresenterBehavior
import com.bralatro.android.connectivity.ConnectivityErrorView
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.ioc.di.getApplicationComponent
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.mvp.common.view.IconTitleSubtitleView
import com.bralatro.android.util.analytics.events.ScreenViewEvent
import com.bralatro.android.util.recyclerview.asRestorable
import com.bralatro.android.util.recyclerview.updateKeepingTop
import com.bralatro.android.widgets.ContentLoadingProgressBar
import com.bralatro.information.content.usecase.ContentData
import com.fsbarata.behaviors.SaveInstanceStateBehavior
import com.fsbarata.behaviors.framework.BehaviorFragment
import javax.inject.Inject

class InsightsFragment : BehaviorFragment(), IInsightsView {

    @Inject
    lateinit var presenter: ContentListPresenter

    /**
     * The tap handler builds the article intent from the item's fields. context!! throws if a tap
     * arrives while the fragment is detached.
     */
    private val adapter = InsightsAdapter { item ->
        startActivity(
            InsightsArticleActivity.createIntent(
                context!!,
                item.headline,
                item.metadata,
                item.publishedDateTime,
                item.contentId
            )
        )
    }

    private lateinit var insights_list_view: RecyclerView
    private lateinit var loader: ContentLoadingProgressBar
    private lateinit var error_view: ConnectivityErrorView
    private lateinit var empty_view: IconTitleSubtitleView

    /**
     * Behaviors are registered at construction. The presenter lambda is only evaluated when it is
     * called, so it can read the lateinit field that is injected later in onAttach.
     */
    init {
        addBehavior(PresenterBehavior(this) { presenter })
        addBehavior(SaveInstanceStateBehavior {
            adapter.asRestorable()
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach and before any view exists, so presenter is set
        // before onViewCreated.
        getAccountComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.insights_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(StringLiterals.instance.MENU_INSIGHTS.toString())
        view.also {
            insights_list_view = it.findViewById(R.id.insights_list_view)
            loader = it.findViewById(R.id.loader)
            error_view = it.findViewById(R.id.error_view)
            empty_view = it.findViewById(R.id.empty_view)
        }
        insights_list_view.adapter = adapter
        insights_list_view.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
        empty_view.title = StringLiterals.instance.INSIGHTS_NO_INSIGHTS.toString()
        // The loader stays visible until the presenter calls displayItems or displayNetworkError,
        // both of which hide it.
        loader.show()
    }

    override fun onResume() {
        super.onResume()
        getApplicationComponent().analytics().trackEvent(
            ScreenViewEvent.News
        )
    }

    override fun displayItems(items: List<ContentData>) {
        loader.hide()
        error_view.visibility = View.GONE
        // Emptiness is judged on the full list, not on the truncated one, so any non-empty input
        // hides the empty view.
        empty_view.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        insights_list_view.updateKeepingTop {
            // Only the first MAXIMUM_NUMBER_OF_ITEMS are shown. For example, 150 items give the
            // first 100 and 40 items give all 40.
            adapter.submitList(items.take(MAXIMUM_NUMBER_OF_ITEMS))
        }
    }

    override fun displayNetworkError() {
        loader.hide()
        error_view.visibility = View.VISIBLE
        empty_view.visibility = View.GONE
        // The list is cleared so that stale rows do not stay visible beside the error view.
        adapter.submitList(emptyList())
    }

    companion object {
        private const val MAXIMUM_NUMBER_OF_ITEMS = 100
    }
}
