/*
 * Declares the account-scoped Dagger subcomponent, created from the application component with an
 * AccountDetails instance. It injects account-dependent screens and views and exposes a few
 * account-level services directly. Bindings come from the five listed modules. Anything marked
 * @AccountScope lives once per built component, so each call to setupAccountComponent yields fresh
 * instances. Classes reach it through getAccountComponent() and must call the matching inject
 * method before using their @Inject members.
 */
package com.bralatro.android.ioc.di.account

import com.bralatro.account.details.types.AccountDetails
import com.bralatro.account.injection.AccountScope
import com.bralatro.account.main.view.AccountFragment
import com.bralatro.account.orders.di.OrdersModule
import com.bralatro.account.orders.view.OrderListItemView
import com.bralatro.account.orders.view.OrderView
import com.bralatro.account.orders.view.OrdersFragment
import com.bralatro.account.positions.view.PositionCellItem
import com.bralatro.account.positions.view.PositionSummaryStopLossGroupView
import com.bralatro.account.positions.view.PositionSummaryWithActionsView
import com.bralatro.account.positions.view.PositionsFragment
import com.bralatro.account.value.view.AccountSummaryView
import com.bralatro.analysis.AnalysisFragment
import com.bralatro.analysis.article.view.ArticleActivity
import com.bralatro.analysis.insights.view.InsightsFragment
import com.bralatro.analysis.news.view.NewsFragment
import com.bralatro.android.controls.factsheet.overview.FactsheetOverviewKeyInformationDocControl
import com.bralatro.android.controls.factsheet.overview.FactsheetOverviewMorningStarControl
import com.bralatro.android.mvp.charts.SummaryChartView
import com.bralatro.android.newsettings.accountdetails.AccountDetailsFragment
import com.bralatro.android.newsettings.accountdetails.TaxSettingsActivity
import com.bralatro.feature.CCMSFeatureAvailabilityProvider
import com.bralatro.feature.FeatureAccountModule
import com.bralatro.main.view.MainActivity
import com.bralatro.persistence.service.PersistentDataSyncService
import com.bralatro.persistence.settings.DataCompat
import com.bralatro.persistence.settings.injection.SettingsAccountModule
import com.bralatro.persistence.watchlists.usecase.WatchlistProvider
import com.bralatro.products.info.actions.AddToWatchlistActionBehavior
import com.bralatro.products.info.navigation.FactsheetNavigation
import com.bralatro.products.info.navigation.OrderScreenNavigation
import com.bralatro.products.info.view.ProductInformationView
import com.bralatro.products.listing.view.ProductListFragment
import com.bralatro.products.listing.view.ProductMultiSelectionListActivity
import com.bralatro.products.listing.view.ProductWithChartListView
import com.bralatro.products.main.view.DynamicTabFragment
import com.bralatro.products.main.view.ProductsFragment
import com.bralatro.products.search.view.ProductSearchResultsFragment
import com.bralatro.products.search.view.ProductSearchSelectionActivity
import com.bralatro.products.topical.view.TopicalFragment
import com.bralatro.products.watchlist.di.WatchlistModule
import com.bralatro.products.watchlist.view.WatchlistCreateOrEditActivity
import com.bralatro.products.watchlist.view.WatchlistFragment
import com.bralatro.products.watchlist.view.WatchlistsActivity
import com.bralatro.products.watchlist.view.WatchlistsFragment

import dagger.BindsInstance
import dagger.Subcomponent

/**
 * Component for dependencies that are tied to an account.
 */
@AccountScope
@Subcomponent(
    modules = [
        AccountModule::class,
        SettingsAccountModule::class,
        WatchlistModule::class,
        FeatureAccountModule::class,
        OrdersModule::class
    ]
)
interface AccountComponent {

    /**
     * Dagger generates this builder; accountDetails is required, and build() throws
     * IllegalStateException if it was not called.
     */
    @Subcomponent.Builder
    interface Builder {
        @BindsInstance fun accountDetails(details: AccountDetails): Builder
        fun build(): AccountComponent
    }

    fun inject(target: AccountSummaryView)
    fun inject(target: WatchlistFragment)
    fun inject(target: WatchlistsActivity)
    /**
     * Any target injected through the placeholder returned by getAccountComponent receives objects
     * built for AccountDetails(-1).
     */
    fun inject(target: MainActivity)
    fun inject(target: ProductsFragment)
    fun inject(target: WatchlistCreateOrEditActivity)
    /**
     * Views and controls like this one are injected by hand because Dagger does not construct
     * them; calling inject again re-assigns their fields.
     */
    fun inject(target: ProductInformationView)
    fun inject(target: ProductListFragment)
    fun inject(target: AddToWatchlistActionBehavior)
    fun inject(target: OrderListItemView)
    fun inject(target: ProductWithChartListView)
    fun inject(target: OrderScreenNavigation)
    fun inject(target: PositionSummaryWithActionsView)
    fun inject(target: PositionSummaryStopLossGroupView)
    fun inject(target: AnalysisFragment)
    fun inject(target: ProductMultiSelectionListActivity)
    fun inject(target: TaxSettingsActivity)
    fun inject(target: ArticleActivity)
    fun inject(target: NewsFragment)
    fun inject(target: AccountFragment)
    fun inject(target: PositionCellItem)
    fun inject(target: PositionsFragment)
    fun inject(target: OrderView)
    fun inject(target: InsightsFragment)
    fun inject(target: WatchlistsFragment)
    fun inject(target: OrdersFragment)
    fun inject(target: ProductSearchResultsFragment)
    fun inject(target: SummaryChartView)
    fun inject(target: TopicalFragment)
    fun inject(target: FactsheetOverviewKeyInformationDocControl)
    fun inject(target: ProductSearchSelectionActivity)
    fun inject(target: FactsheetNavigation)
    fun inject(target: AccountDetailsFragment)
    fun inject(target: FactsheetOverviewMorningStarControl)
    fun inject(target: DynamicTabFragment)

    /**
     * Provision properties let code that is not injected pull these objects straight from the
     * component; scoped ones return the same instance on every read.
     */
    val dataCompat: DataCompat
    val dataSyncService: PersistentDataSyncService
    val watchlistProvider : WatchlistProvider
    /**
     * featureAvailabilityProvider and ccmsFeatureAvailabilityProvider have the same type, so
     * Dagger resolves both to one binding, and they yield the same object if that binding is
     * scoped.
     */
    val featureAvailabilityProvider : CCMSFeatureAvailabilityProvider
    val ccmsFeatureAvailabilityProvider: CCMSFeatureAvailabilityProvider
}
