package com.bralatro.products.search.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.bralatro.android.R
import com.bralatro.android.behaviors.lifecycle.PresenterBehavior
import com.bralatro.android.connectivity.ConnectivityErrorView
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.mvp.common.view.IconTitleSubtitleView
import com.bralatro.android.widgets.ContentLoadingProgressBar
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.products.listing.view.ProductListFragment
import com.bralatro.products.search.behaviors.SearchSortMenuBehavior
import com.bralatro.products.search.presenter.ProductsFromSearchPresenter
import com.bralatro.search.data.SearchFilterDescriptorTO
import com.bralatro.search.data.SearchSortDescriptorTO
import com.bralatro.search.data.SearchSortDirectionType
import com.bralatro.search.data.SearchSortDirectionType.SORT_ASCENDING
import com.bralatro.search.data.SearchSortDirectionType.SORT_DESCENDING
import com.bralatro.search.data.SearchSortFieldType
import com.bralatro.search.data.SearchSortFieldType.SORT_NAME
import com.bralatro.search.data.SearchSortFieldType.SORT_PRICE_PERFORMANCE
import com.bralatro.search.data.SearchSortFieldType.SORT_RELEVANCY_RANKING
import com.fsbarata.behaviors.framework.BehaviorFragment
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class ProductSearchResultsFragment : BehaviorFragment(), IProductsFromSearchView {
    @Inject
    lateinit var presenter: ProductsFromSearchPresenter
    private lateinit var product_list_fragment: ProductListFragment
    private lateinit var empty_view: IconTitleSubtitleView
    private lateinit var error_view: ConnectivityErrorView

    private var loader: ContentLoadingProgressBar? = null

    override val searchFilter: BehaviorSubject<SearchFilterDescriptorTO> = BehaviorSubject.create()

    /**
     * Starts as relevancy with no direction, so subscribers receive a sort at once, while
     * searchFilter emits nothing until setSearchFilter is called.
     */
    override val sortObservable: BehaviorSubject<SearchSortDescriptorTO> = BehaviorSubject.createDefault(
        SearchSortDescriptorTO(
            sortField = SearchSortFieldType.SORT_RELEVANCY_RANKING,
            sortDirection = null
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.product_search_results_fragment, container, false)
        // The list fragment must be registered with the child fragment manager once the layout is
        // inflated; the cast throws if it is not found.
        product_list_fragment = childFragmentManager.findFragmentById(R.id.product_list_view) as ProductListFragment
        empty_view = view.findViewById(R.id.empty_view)
        error_view = view.findViewById(R.id.error_view)
        return view
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the presenter is already set when the superclass
        // handles the attach.
        getAccountComponent().inject(this)
        super.onAttach(context)
    }

    /**
     * The presenter is wrapped in a lambda because it is only injected in onAttach; reading the
     * lateinit property while the constructor runs would throw.
     */
    init {
        addBehavior(PresenterBehavior(
            this,
            presenter = { presenter })
        )

        addBehavior(
            SearchSortMenuBehavior(
                activityProvider = { activity!! },
                onSortClicked = { action, type, direction ->
                    onSortClicked(
                        action,
                        type,
                        direction
                    )
                }
            ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, the menu callbacks, including onPrepareOptionsMenu, are not called for
        // this fragment.
        setHasOptionsMenu(true)
        empty_view.setTitle(StringLiterals.instance.PRODUCTSv2_PRODUCTS_SEARCH_ERR_NO_RESULTS.toString())
    }

    override fun displayResults(productCodes: List<ProductCodeTO>) {
        // An empty result list shows the no-results message, and any earlier error is hidden.
        empty_view.visibility = if (productCodes.isEmpty()) View.VISIBLE else View.GONE
        error_view.visibility = View.GONE

        product_list_fragment.setProducts(productCodes)
    }

    /**
     * Reads the latest held sort so the checked item is restored each time the menu is prepared
     * again.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        // No menu item is checked when the sort field or direction is unknown
        val sortId = sortObservable.value?.let {
            when (it.sortField) {
                SORT_RELEVANCY_RANKING -> R.id.action_sort_relevancy
                SORT_NAME -> {
                    when (it.sortDirection) {
                        SORT_ASCENDING -> R.id.action_sort_name_ascending
                        SORT_DESCENDING -> R.id.action_sort_name_descending
                        null -> 0
                    }
                }
                SORT_PRICE_PERFORMANCE -> {
                    when (it.sortDirection) {
                        SORT_ASCENDING -> R.id.action_sort_performance_ascending
                        SORT_DESCENDING -> R.id.action_sort_performance_descending
                        null -> 0
                    }
                }
            }
        } ?: 0

        menu.findItem(sortId)?.isChecked = true
        super.onPrepareOptionsMenu(menu)
    }

    override fun displayLoader() {
        error_view.visibility = View.GONE
        // Does nothing until setLoader has been called.
        loader?.show()
    }

    override fun dismissLoader() {
        error_view.visibility = View.GONE
        loader?.hide()
    }

    /**
     * Clears the list so earlier results do not stay visible behind the error, and hides the empty
     * view so only one message shows.
     */
    override fun displayNetworkError() {
        product_list_fragment.setProducts(emptyList())
        empty_view.visibility = View.GONE
        error_view.visibility = View.VISIBLE
    }

    fun setLoader(loader: ContentLoadingProgressBar) {
        this.loader = loader
    }

    fun setSearchFilter(filter: SearchFilterDescriptorTO) {
        searchFilter.onNext(filter)
    }

    private fun onSortClicked(
        item: MenuItem,
        type: SearchSortFieldType,
        direction: SearchSortDirectionType?
    ) {
        // The item is checked straight away; the new sort is then pushed to subscribers.
        item.isChecked = true
        sortObservable.onNext(SearchSortDescriptorTO(
            sortField = type,
            sortDirection = direction
        ))
    }

    companion object {
        fun newInstance() = ProductSearchResultsFragment()
    }
}
