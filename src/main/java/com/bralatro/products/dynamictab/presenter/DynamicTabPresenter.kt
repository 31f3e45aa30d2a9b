/*
 * Loads per-filter result counts for the tab's configured sections and passes them to the view as
 * named, grouped items. attach reads the section configurations from the view and asks for counts
 * for every item's search filter. It matches each result back to its section by filter id and
 * turns each aggregated count into a DynamicTabItem through createDynamicTabItem. The loader shows
 * while the request runs, and detach disposes it.
 */
package com.bralatro.products.dynamictab.presenter

import com.bralatro.collections.group
import com.bralatro.mvp.IPresenter
import com.bralatro.product.data.ProductIconType
import com.bralatro.product.search.IProductSearchProvider
import com.bralatro.products.dynamictab.view.DynamicTabItem
import com.bralatro.products.dynamictab.view.IDynamicTabView
import com.bralatro.rx.IMainThreadScheduler
import com.bralatro.rx.retry.IRetryHandlerFactory
import com.bralatro.rx.retry.handle
import com.bralatro.search.data.SearchAggregatedResultCountTO
import com.bralatro.search.data.SearchGroupSectionConfigurationItemTO
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

/**
 * Each attach adds one new subscription, so attaching twice without a detach between them runs two
 * requests side by side.
 */
class DynamicTabPresenter @Inject constructor(
        private val productSearchProvider: IProductSearchProvider,
        private val mainThreadScheduler: IMainThreadScheduler,
        private val retryHandlerFactory: IRetryHandlerFactory
) : IPresenter<IDynamicTabView> {

    private val compositeDisposable = CompositeDisposable()

    override fun attach(view: IDynamicTabView) {
        // The chain is empty when the view reports isPopulated or has no configuration list, so
        // neither the loader nor showGroupedItems is called. The list and the isPopulated check
        // are fixed here once, so retryWhen resubscribes with the same list. doOnEvent runs on the
        // main thread on success, error and empty completion, so the loader is dismissed each
        // time, including before a retry shows it again.
        compositeDisposable += (view.searchGroupSectionConfigurationList
                .takeUnless { view.isPopulated }
                ?.let { Maybe.just(it) } ?: Maybe.empty())
                .flatMapSingleElement { searchGroupSectionConfigurations ->
                    val filterDescriptorsList = searchGroupSectionConfigurations
                            .flatMap { it.searchGroupSectionConfigurationItem }
                            .map { it.sectionItemSearchFilter }
                    // Filters go in section order, then item order. For example, two sections
                    // holding two items and one item send three descriptors, with the first
                    // section's two first.
                    productSearchProvider
                            .resultCountsSingle(filterDescriptorsList)
                            .doOnSubscribe { view.displayLoader() }
                            .map { results ->
                                results
                                        .flatMap { result ->

                                            // Resolve the section item and section name a result belongs to via its filter id.
                                            val (sectionItem, sectionName) = view.searchGroupSectionConfigurationList
                                                    .mapNotNull { searchSectionConfig ->
                                                        searchSectionConfig.searchGroupSectionConfigurationItem
                                                                .firstOrNull { item -> item.sectionItemSearchFilter.filterId == result.filterId }
                                                                ?.let {
                                                                    // Only the first matching item in a section is used,
                                                                    // and firstOrNull keeps the earliest matching
                                                                    // section. A result whose filterId matches no item
                                                                    // returns an empty list from flatMap and is dropped.
                                                                    it to searchSectionConfig.localisedSectionName
                                                                }
                                                    }
                                                    .firstOrNull() ?: return@flatMap emptyList()

                                            // Each aggregated count becomes its own pair, so a
                                            // result with an empty aggregatedResultCount adds
                                            // nothing. Pairs whose item name is blank are removed
                                            // before group() builds what showGroupedItems
                                            // receives.
                                            result.aggregatedResultCount.map { searchAggregatedResultCount ->
                                                sectionName to createDynamicTabItem(
                                                        searchAggregatedResultCount,
                                                        sectionItem
                                                )
                                            }
                                        }
                                        .filterNot { it.second.localisedItemName.isBlank() }
                                        .group()
                            }
                }
                .observeOn(mainThreadScheduler.get())
                .doOnEvent { _, _ ->
                    view.dismissLoader()
                }
                .retryWhen(retryHandlerFactory::handle)
                .subscribe(view::showGroupedItems)
    }

    /**
     * clear() disposes the running request but, unlike dispose(), leaves the container usable, so
     * a later attach can add a new subscription.
     */
    override fun detach() {
        compositeDisposable.clear()
    }

    /**
     * Each value prefers the aggregated count and falls back to the configuration item, but the
     * count itself always comes from the aggregated count.
     */
    internal fun createDynamicTabItem(
            searchAggregatedResultCount: SearchAggregatedResultCountTO,
            sectionConfigurationItem: SearchGroupSectionConfigurationItemTO): DynamicTabItem {
        // This is null when neither key is recognised. An unrecognised result key falls back to
        // the item's key.
        val productIconType = searchAggregatedResultCount.iconKey.convertToProductIconType()
                ?: sectionConfigurationItem.iconKey.convertToProductIconType()
        // For example, a null aggregatorValue with a localisedSectionItemName of "Metals" gives
        // "Metals". If both are null the name is empty, and attach drops the item as blank.
        val name = searchAggregatedResultCount.aggregatorValue
                ?: sectionConfigurationItem.localisedSectionItemName
                ?: ""
        // The fallback is the same filter that attach sent in the request for this result, since
        // results are matched to items by filterId.
        val filterDescriptor = searchAggregatedResultCount.searchFilterDescriptor
                ?: sectionConfigurationItem.sectionItemSearchFilter

        return DynamicTabItem(productIconType, name, filterDescriptor, searchAggregatedResultCount.count)
    }

    /**
     * Matching is exact and case-sensitive, so "newZealand" matches but "new_zealand" does not. A
     * null receiver and any unlisted key both give null.
     */
    private fun String?.convertToProductIconType(): ProductIconType? {
        // Please update the when block when there are new product icons required.
        @Suppress("NON_EXHAUSTIVE_WHEN")
        return when (this) {
            "africa" -> ProductIconType.AFRICA
            "agriculture" -> ProductIconType.AGRICULTURE
            "america" -> ProductIconType.AMERICA
            "asia" -> ProductIconType.ASIA
            "australasia" -> ProductIconType.AUSTRALASIA
            "australia" -> ProductIconType.AUSTRALIA
            "austria" -> ProductIconType.AUSTRIA
            "belgium" -> ProductIconType.BELGIUM
            "canada" -> ProductIconType.CANADA
            "denmark" -> ProductIconType.DENMARK
            "energy" -> ProductIconType.ENERGY
            "europe" -> ProductIconType.EUROPE
            "finland" -> ProductIconType.FINLAND
            "france" -> ProductIconType.FRANCE
            "germany" -> ProductIconType.GERMANY
            "global" -> ProductIconType.GLOBAL
            "global_region" -> ProductIconType.GLOBAL_REGION
            "hong_kong" -> ProductIconType.HONG_KONG
            "ireland" -> ProductIconType.IRELAND
            "italy" -> ProductIconType.ITALY
            "japan" -> ProductIconType.JAPAN
            "livestock" -> ProductIconType.LIVESTOCK
            "netherlands" -> ProductIconType.NETHERLANDS
            "newZealand" -> ProductIconType.NEWZEALAND
            "norway" -> ProductIconType.NORWAY
            "poland" -> ProductIconType.POLAND
            "portugal" -> ProductIconType.PORTUGAL
            "singapore" -> ProductIconType.SINGAPORE
            "spain" -> ProductIconType.SPAIN
            "sweden" -> ProductIconType.SWEDEN
            "switzerland" -> ProductIconType.SWITZERLAND
            "uk" -> ProductIconType.UK
            "us" -> ProductIconType.US
            "precious_metals" -> ProductIconType.PRECIOUS_METALS
            "industrial_metals" -> ProductIconType.INDUSTRIAL_METALS
            "cash_commodities" -> ProductIconType.CASH_COMMODITIES
            "forwards_commodities" -> ProductIconType.FORWARDS_COMMODITIES
            "popular_commodities" -> ProductIconType.POPULAR_COMMODITIES
            "all_commodities" -> ProductIconType.ALL_COMMODITIES
            "cash_currencies" -> ProductIconType.CASH_CURRENCIES
            "forwards_currencies" -> ProductIconType.FORWARDS_CURRENCIES
            "popular_currencies" -> ProductIconType.POPULAR_CURRENCIES
            "all_currencies" -> ProductIconType.ALL_CURRENCIES
            "eur_major_pair" -> ProductIconType.EUR_MAJOR_PAIR
            "gbp_major_pair" -> ProductIconType.GBP_MAJOR_PAIR
            "aud_major_pair" -> ProductIconType.AUD_MAJOR_PAIR
            "usd_major_pair" -> ProductIconType.USD_MAJOR_PAIR
            "cash_indices" -> ProductIconType.CASH_INDICES
            "forwards_indices" -> ProductIconType.FORWARDS_INDICES
            "popular_indices" -> ProductIconType.POPULAR_INDICES
            "all_indices" -> ProductIconType.ALL_INDICES
            "cash_treasuries" -> ProductIconType.CASH_TREASURIES
            "forwards_treasuries" -> ProductIconType.FORWARDS_TREASURIES
            "popular_treasuries" -> ProductIconType.POPULAR_TREASURIES
            "all_treasuries" -> ProductIconType.ALL_TREASURIES
            "all_cryptos" -> ProductIconType.ALL_CRYPTOS
            else -> null
        }
    }
}
