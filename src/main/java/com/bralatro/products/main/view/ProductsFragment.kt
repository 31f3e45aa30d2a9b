/*
 * Hosts a view pager of static and dynamic product library tabs and shares its state through an
 * activity-scoped ProductsViewModel. The lifecycle order matters. onAttach fetches the view model.
 * onViewCreated then subscribes to its action-mode and fragment-properties LiveData, builds the
 * pager adapter and selects the requested starting tab. onDestroyView clears those values and
 * unsubscribes. Each page change posts fresh properties and the current tab, updates AppModel's
 * current activity and records a screen view. Action-mode changes toggle tab switching, and like
 * property changes, they ask MainActivity to re-read the FAB and toolbar settings exposed below.
 */
package com.bralatro.products.main.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.bralatro.android.behaviors.activity.MenuItemSearchBehavior
import com.bralatro.android.behaviors.fragment.BackButtonFragmentBehavior
import com.bralatro.android.ioc.di.applicationComponent
import com.bralatro.android.model.Activities
import com.bralatro.android.model.AppModel
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.util.analytics.events.ScreenViewEvent
import com.bralatro.android.util.analytics.events.toScreenViewEvent
import com.bralatro.collections.indexOfOrNull
import com.bralatro.common.runIfTrue
import com.bralatro.main.view.FabProperties
import com.bralatro.main.view.IMainActivityFragment
import com.bralatro.main.view.MainActivity
import com.bralatro.main.view.MainTabbedFragment

class ProductsFragment :
    MainTabbedFragment(),
    IMainActivityFragment {

    private lateinit var productsViewModel: ProductsViewModel
    private lateinit var pagerAdapter: ProductsFragmentPagerAdapter

    init {
        addBehavior(BackButtonFragmentBehavior(this, ::onBackPressed))
        addBehavior(
            MenuItemSearchBehavior(
                { activity },
                StringLiterals.instance.SEARCH_PRODUCTS.toString()
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is scoped to the host activity, so other fragments of that activity that
        // ask for ProductsViewModel get this same instance and see the same LiveData.
        productsViewModel = ViewModelProviders.of(activity!!).get(ProductsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.title = StringLiterals.instance.MENU_LIBRARY.toString()
        setHasOptionsMenu(true)
        setupProductsViewModel()
        initViewPager()
        // The tab is only present when the fragment was built through create(). Without it, the
        // pager stays on its default page.
        val initTab = arguments?.getSerializable(TAB_ARGUMENT_KEY) as? ProductsStaticTab

        // If the requested static tab is not among the adapter's tabs, the index falls back to 0.
        // For example, with tabs [Dynamic, Static(WATCHLISTS)] and a WATCHLISTS argument, the
        // pager opens page 1.
        initTab?.let { tab ->
            pager.setCurrentItem(
                pagerAdapter.tabs.indexOfOrNull {
                     it is ProductLibraryTab.Static && it.staticTab == tab
                } ?: 0
            )
        }
    }

    override fun onDestroyView() {
        // The observers were registered with the fragment as owner, not with the view's lifecycle.
        // Without this removal they would survive view recreation, and the next onViewCreated
        // would add duplicates.
        productsViewModel.currentProductLibraryTab.postValue(null)
        productsViewModel.fragmentProperties.postValue(null)
        productsViewModel.actionMode.removeObservers(this)
        productsViewModel.fragmentProperties.removeObservers(this)
        super.onDestroyView()
    }

    private fun setupProductsViewModel() {
        // The state is reset before observing so that a recreated view never starts in action
        // mode. The observer also receives this value as soon as it becomes active.
        productsViewModel.actionMode.value = ProductsViewModel.ActionModeState.DEACTIVATED
        productsViewModel.actionMode.observe(
            this,
            object : Observer<ProductsViewModel.ActionModeState> {
                override fun onChanged(state: ProductsViewModel.ActionModeState?) {
                    // A null state changes nothing about tab switching, but the activity still
                    // re-reads the fragment properties.
                    if (state != null) {
                        when (state) {
                            ProductsViewModel.ActionModeState.DEACTIVATED -> onActionModeDeactivated()
                            ProductsViewModel.ActionModeState.ACTIVATED -> onActionModeActivated()
                        }
                    }
                    invalidateMainActivityComponents()
                }
            }
        )
        productsViewModel.fragmentProperties.observe(
            this,
            object : Observer<MainActivityFragmentProperties> {
                override fun onChanged(t: MainActivityFragmentProperties?) {
                    invalidateMainActivityComponents()
                }
            }
        )
    }

    private fun initViewPager() {
        pagerAdapter = ProductsFragmentPagerAdapter(
            childFragmentManager,
            AppModel.instance.loginModel.productSearchGroupConfiguration?.searchGroupConfigurationItems ?: emptyList()
        )
        pager.adapter = pagerAdapter
    }

    /**
     * This is null when no properties are posted, for example after onDestroyView, and also while
     * action mode is ACTIVATED.
     */
    override val fabProperties: FabProperties? get() {
        return productsViewModel.fragmentProperties.value
            ?.run {
                fabProperties
                    // hide FAB while action mode is active
                    ?.takeIf { productsViewModel.actionMode.value != ProductsViewModel.ActionModeState.ACTIVATED }
            }
    }

    /**
     * The toolbar scrolls only when action mode is DEACTIVATED. A null state therefore yields
     * false. Missing properties, or a null scrollToolbar, count as true.
     */
    override val scrollToolbar: Boolean get() {
        return (productsViewModel.actionMode.value == ProductsViewModel.ActionModeState.DEACTIVATED &&
                productsViewModel.fragmentProperties.value?.scrollToolbar != false)
    }

    /**
     * The press is only handled while action mode is active. The posted DEACTIVATED value later
     * reaches the observer, which re-enables tab switching.
     */
    private fun onBackPressed(): Boolean {
        // leave action mode on back press
        return (productsViewModel.actionMode.value == ProductsViewModel.ActionModeState.ACTIVATED).runIfTrue {
            productsViewModel.actionMode.postValue(ProductsViewModel.ActionModeState.DEACTIVATED)
        }
    }

    override fun onPageChanged(pageIndex: Int) {
        // Each page change resets the properties to scrollToolbar = true with no FAB, until
        // something else posts newer properties.
        productsViewModel.fragmentProperties.postValue(
            MainActivityFragmentProperties(
                scrollToolbar = true
            )
        )
        pagerAdapter.tabs[pageIndex].also { tab ->
            when (tab) {
                is ProductLibraryTab.Static -> {
                    setAppModelCurrentActivity(tab)
                    trackScreenView(tab)
                }
                else -> {
                    AppModel.instance.currentActivity = Activities.DYNAMIC_TABS
                    trackScreenView(tab as ProductLibraryTab.Dynamic)
                }
            }
        }
        productsViewModel.currentProductLibraryTab.postValue(pagerAdapter.tabs[pageIndex])
    }

    private fun onActionModeActivated() {
        setTabSwitchingEnabled(false)
    }

    private fun onActionModeDeactivated() {
        setTabSwitchingEnabled(true)
    }

    private fun invalidateMainActivityComponents() {
        (activity as? MainActivity)?.invalidateFragmentProperties()
    }

    private fun setAppModelCurrentActivity(tab: ProductLibraryTab.Static) {
        // This when is exhaustive over ProductsStaticTab, so a new tab constant must also be
        // handled here and in trackScreenView.
        val activity = when (tab.staticTab) {
            ProductsStaticTab.TOPICAL -> Activities.LIBRARY_SEARCH
            ProductsStaticTab.WATCHLISTS -> Activities.WATCHLIST
        }
        AppModel.instance.currentActivity = activity
        AppModel.instance.setLastVisitedHomescreen(context, activity)
    }

    private fun trackScreenView(tab: ProductLibraryTab.Dynamic) {
        applicationComponent.analytics().trackEvent(tab.toScreenViewEvent())
    }

    private fun trackScreenView(tab: ProductLibraryTab.Static) {
        with(applicationComponent.analytics()) {
            when (tab.staticTab) {
                ProductsStaticTab.TOPICAL -> trackEvent(ScreenViewEvent.Topical)
                ProductsStaticTab.WATCHLISTS -> trackEvent(ScreenViewEvent.Watchlists)
            }
        }
    }

    companion object {
        private const val TAB_ARGUMENT_KEY = "tab"

        /**
         * The tab is stored as a Serializable under TAB_ARGUMENT_KEY, and onViewCreated reads it
         * back to pick the starting page.
         */
        fun create(tab: ProductsStaticTab): ProductsFragment {
            return ProductsFragment().apply {
                arguments = Bundle().apply { putSerializable(TAB_ARGUMENT_KEY, tab) }
            }
        }
    }
}
