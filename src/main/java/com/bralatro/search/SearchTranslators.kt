/*
 * Converts search data in both directions between the transfer objects of the search api and data
 * packages and the generated protocol message classes. Outgoing data goes through
 * translateToProto, which fills a Builder and maps nested lists element by element. Incoming data
 * goes through translateToData, which calls transfer-object constructors. Enum conversions are
 * when expressions that map each constant to the one with the same name, and optional nested
 * values pass through ?. so that a null stays null. The functions hold no state, and each call
 * builds new objects from its receiver.
 */
package com.bralatro.search

import com.bralatro.details.translateToData
import com.bralatro.iphone.api.protos.GetSearchFilterCountsRequestProto
import com.bralatro.iphone.api.protos.GetSearchFilterCountsResponseProto
import com.bralatro.iphone.api.protos.GetSearchResultRequestProto
import com.bralatro.iphone.api.protos.GetSearchResultResponseProto
import com.bralatro.iphone.api.protos.GetSearchSuggestionsRequestProto
import com.bralatro.iphone.api.protos.GetSearchSuggestionsResponseProto
import com.bralatro.iphone.api.protos.attributes.ListItemDescriptorProto
import com.bralatro.iphone.api.protos.attributes.PageResultSpecifierProto
import com.bralatro.iphone.api.protos.attributes.PageSpecifierV2Proto
import com.bralatro.iphone.api.protos.attributes.PreConfiguredSearchFilterProto
import com.bralatro.iphone.api.protos.attributes.SearchAggregatedResultCountProto
import com.bralatro.iphone.api.protos.attributes.SearchClassificationCodeProto
import com.bralatro.iphone.api.protos.attributes.SearchDomainProto
import com.bralatro.iphone.api.protos.attributes.SearchFilterDescriptorProto
import com.bralatro.iphone.api.protos.attributes.SearchFilterProto
import com.bralatro.iphone.api.protos.attributes.SearchFilterResultProto
import com.bralatro.iphone.api.protos.attributes.SearchGroupConfigurationItemProto
import com.bralatro.iphone.api.protos.attributes.SearchGroupConfigurationProto
import com.bralatro.iphone.api.protos.attributes.SearchGroupSectionConfigurationItemProto
import com.bralatro.iphone.api.protos.attributes.SearchGroupSectionConfigurationProto
import com.bralatro.iphone.api.protos.attributes.SearchGroupSectionTypeProto
import com.bralatro.iphone.api.protos.attributes.SearchResultFieldProto
import com.bralatro.iphone.api.protos.attributes.SearchResultListItemProto
import com.bralatro.iphone.api.protos.attributes.SearchSortDescriptorProto
import com.bralatro.iphone.api.protos.attributes.SearchSortDirectionProto
import com.bralatro.iphone.api.protos.attributes.SearchSortFieldProto
import com.bralatro.iphone.api.protos.attributes.UpdateOperationTypeProto
import com.bralatro.product.translateToData
import com.bralatro.search.api.GetSearchFilterCountsRequestTO
import com.bralatro.search.api.GetSearchFilterCountsResponseTO
import com.bralatro.search.api.GetSearchResultRequestTO
import com.bralatro.search.api.GetSearchResultResponseTO
import com.bralatro.search.api.GetSearchSuggestionsRequestTO
import com.bralatro.search.api.GetSearchSuggestionsResponseTO
import com.bralatro.search.data.ListItemDescriptorTO
import com.bralatro.search.data.PageResultSpecifierTO
import com.bralatro.search.data.PageSpecifierV2TO
import com.bralatro.search.data.PreConfiguredSearchFilterType
import com.bralatro.search.data.SearchAggregatedResultCountTO
import com.bralatro.search.data.SearchClassificationCodeType
import com.bralatro.search.data.SearchDomainType
import com.bralatro.search.data.SearchFilterDescriptorTO
import com.bralatro.search.data.SearchFilterResultTO
import com.bralatro.search.data.SearchFilterTO
import com.bralatro.search.data.SearchGroupConfigurationItemTO
import com.bralatro.search.data.SearchGroupConfigurationTO
import com.bralatro.search.data.SearchGroupSectionConfigurationItemTO
import com.bralatro.search.data.SearchGroupSectionConfigurationTO
import com.bralatro.search.data.SearchGroupSectionType
import com.bralatro.search.data.SearchResultFieldType
import com.bralatro.search.data.SearchResultListItemTO
import com.bralatro.search.data.SearchSortDescriptorTO
import com.bralatro.search.data.SearchSortDirectionType
import com.bralatro.search.data.SearchSortFieldType
import com.bralatro.search.data.UpdateOperationType

/**
 * Converts every descriptor in searchFilterDescriptors, in order, with
 * SearchFilterDescriptorTO.translateToProto, so an empty list hands the builder an empty list.
 */
fun GetSearchFilterCountsRequestTO.translateToProto(): GetSearchFilterCountsRequestProto {
    return GetSearchFilterCountsRequestProto.Builder()
            .searchFilterDescriptor(searchFilterDescriptors.map { it.translateToProto() })
            .build()
}

/**
 * Maps each SearchFilterResultProto through the internal translateToData below and keeps list
 * order, so result i of the transfer object matches result i of the proto.
 */
fun GetSearchFilterCountsResponseProto.translateToData(): GetSearchFilterCountsResponseTO {
    return GetSearchFilterCountsResponseTO(searchFilterResults.map { it.translateToData() })
}

/**
 * filterId is copied unchanged, and each result item goes through
 * SearchResultListItemProto.translateToData. The page result specifier is optional, so a response
 * without one gives a null pageResultSpecifier rather than failing.
 */
fun GetSearchResultResponseProto.translateToData(): GetSearchResultResponseTO {
    return GetSearchResultResponseTO(filterId,
                                     searchResultItems.map { it.translateToData() },
                                     pageResultSpecifier?.translateToData())
}

/**
 * searchFilterDescriptor is always converted, while the sort descriptor, page specifier and result
 * field list are converted only when set. For example, a request with a descriptor and a page
 * specifier with startIndex 0 and endIndex 19 passes those two numbers through unchanged and gives
 * null for sort and fields.
 */
fun GetSearchResultRequestTO.translateToProto(): GetSearchResultRequestProto {
    return GetSearchResultRequestProto.Builder()
            .searchFilterDescriptor(searchFilterDescriptor.translateToProto())
            .searchSortDescriptor(searchSortDescriptor?.translateToProto())
            .pageSpecifier(pageSpecifier?.translateToProto())
            .searchResultFields(searchResultFields?.map { it.translateToProto() })
            .build()
}

/**
 * Assigns the builder's fields directly instead of chaining setters. The partial query text and
 * the suggestion limit are copied as they are, with no trimming or bounds check here.
 */
fun GetSearchSuggestionsRequestTO.translateToProto(): GetSearchSuggestionsRequestProto {
    val builder = GetSearchSuggestionsRequestProto.Builder()
    builder.partialTxtQry = partialTxtQry
    builder.maxSuggestions = maxSuggestions
    return builder.build()
}

/**
 * A null suggestedTextTerms becomes an empty list, so GetSearchSuggestionsResponseTO never holds
 * null terms. A non-null list is passed through as it is.
 */
fun GetSearchSuggestionsResponseProto.translateToData(): GetSearchSuggestionsResponseTO {
    return GetSearchSuggestionsResponseTO(suggestedTextTerms ?: listOf())
}

/**
 * Converts the counts of one filter, and each SearchAggregatedResultCountProto keeps its position
 * in the list.
 */
internal fun SearchFilterResultProto.translateToData(): SearchFilterResultTO {
    return SearchFilterResultTO(filterId, aggregatedResultCount.map { it.translateToData() })
}

/**
 * All fields are copied. Only the nested searchFilterDescriptor is optional, and when present it
 * goes through SearchFilterDescriptorProto.translateToData. A count's descriptor can then be
 * turned back into proto form with SearchFilterDescriptorTO.translateToProto.
 */
internal fun SearchAggregatedResultCountProto.translateToData(): SearchAggregatedResultCountTO {
    return SearchAggregatedResultCountTO(iconKey,
                                         searchFilterDescriptor?.translateToData(),
                                         aggregatorValue,
                                         count)
}

/**
 * Maps each constant to the one with the same name. Because this when is an expression over an
 * enum, it must cover every constant, so a new PreConfiguredSearchFilterProto value stops
 * compilation here until a branch is added. The reverse mapping further down must be kept in step.
 */
internal fun PreConfiguredSearchFilterProto.translateToData(): PreConfiguredSearchFilterType {
    return when (this) {
        PreConfiguredSearchFilterProto.FILTER_IN_POPULAR -> PreConfiguredSearchFilterType.FILTER_IN_POPULAR
        PreConfiguredSearchFilterProto.FILTER_OUT_POPULAR -> PreConfiguredSearchFilterType.FILTER_OUT_POPULAR
        PreConfiguredSearchFilterProto.FILTER_IN_TRENDING -> PreConfiguredSearchFilterType.FILTER_IN_TRENDING
        PreConfiguredSearchFilterProto.PRICE_MOVERS -> PreConfiguredSearchFilterType.PRICE_MOVERS
        PreConfiguredSearchFilterProto.PRODUCTS_IN_FOCUS -> PreConfiguredSearchFilterType.PRODUCTS_IN_FOCUS
        PreConfiguredSearchFilterProto.FILTER_IN_POPULAR_COUNTRIES -> PreConfiguredSearchFilterType.FILTER_IN_POPULAR_COUNTRIES
        PreConfiguredSearchFilterProto.FILTER_OUT_POPULAR_COUNTRIES -> PreConfiguredSearchFilterType.FILTER_OUT_POPULAR_COUNTRIES
        PreConfiguredSearchFilterProto.BIGGEST_RISERS -> PreConfiguredSearchFilterType.BIGGEST_RISERS
        PreConfiguredSearchFilterProto.BIGGEST_FALLERS -> PreConfiguredSearchFilterType.BIGGEST_FALLERS
    }
}

/**
 * PRODUCTS is the only domain on both sides. A new domain constant needs a branch here and in
 * SearchDomainType.translateToProto.
 */
fun SearchDomainProto.translateToData(): SearchDomainType {
    return when (this) {
        SearchDomainProto.PRODUCTS -> SearchDomainType.PRODUCTS
    }
}

/**
 * Maps the six classification codes by name. It serves both a filter's classification and a
 * descriptor's aggregation code, and SearchClassificationCodeType.translateToProto is its mirror.
 */
fun SearchClassificationCodeProto.translateToData(): SearchClassificationCodeType {
    return when (this) {
        SearchClassificationCodeProto.ASSET_CLASS_CLASSIFICATION -> SearchClassificationCodeType.ASSET_CLASS_CLASSIFICATION
        SearchClassificationCodeProto.ASSET_CLASS_SUBTYPE_CLASSIFICATION -> SearchClassificationCodeType.ASSET_CLASS_SUBTYPE_CLASSIFICATION
        SearchClassificationCodeProto.COUNTRY_CLASSIFICATION -> SearchClassificationCodeType.COUNTRY_CLASSIFICATION
        SearchClassificationCodeProto.FORWARDS_CLASSIFICATION -> SearchClassificationCodeType.FORWARDS_CLASSIFICATION
        SearchClassificationCodeProto.FX_MAJOR_PAIR_CLASSIFICATION -> SearchClassificationCodeType.FX_MAJOR_PAIR_CLASSIFICATION
        SearchClassificationCodeProto.REGION_CLASSIFICATION -> SearchClassificationCodeType.REGION_CLASSIFICATION
    }
}

/**
 * Inverse of SearchFilterDescriptorTO.translateToProto. The searchDomain and searchFilter lists
 * are always mapped, while the preconfigured filter and the aggregation code are optional and stay
 * null when absent.
 */
internal fun SearchFilterDescriptorProto.translateToData(): SearchFilterDescriptorTO {
    return SearchFilterDescriptorTO(filterId,
                                    freeTextQry,
                                    searchDomain.map { it.translateToData() },
                                    preConfiguredSearchFilter?.translateToData(),
                                    searchFilter.map { it.translateToData() },
                                    aggregationClassificationCode?.translateToData())
}

/**
 * The classification code is converted without a null check, so every SearchFilterProto that
 * reaches here must carry one. filterValue is copied unchanged.
 */
internal fun SearchFilterProto.translateToData(): SearchFilterTO {
    return SearchFilterTO(filterClassificationCode.translateToData(), filterValue)
}

/**
 * Sends every descriptor field. Lists are converted element by element, and the two optional enums
 * go through ?. so that unset values reach the builder as null. Both request translators and
 * SearchAggregatedResultCountTO.translateToProto use it.
 */
fun SearchFilterDescriptorTO.translateToProto(): SearchFilterDescriptorProto {
    return SearchFilterDescriptorProto.Builder()
        .filterId(filterId)
        .freeTextQry(freeTextQry)
        .searchDomain(searchDomain.map { it.translateToProto() })
        .searchFilter(searchFilter.map { it.translateToProto() })
        .aggregationClassificationCode(aggregationClassificationCode?.translateToProto())
        .preConfiguredSearchFilter(preConfiguredSearchFilter?.translateToProto())
        .build()
}

/**
 * Mirror of PreConfiguredSearchFilterProto.translateToData, with the branches in a different
 * order. Branch order has no effect; what matters is that each constant maps to its counterpart
 * with the same name.
 */
private fun PreConfiguredSearchFilterType.translateToProto(): PreConfiguredSearchFilterProto {
    return when (this) {
        PreConfiguredSearchFilterType.FILTER_IN_POPULAR -> PreConfiguredSearchFilterProto.FILTER_IN_POPULAR
        PreConfiguredSearchFilterType.FILTER_IN_TRENDING -> PreConfiguredSearchFilterProto.FILTER_IN_TRENDING
        PreConfiguredSearchFilterType.FILTER_OUT_POPULAR -> PreConfiguredSearchFilterProto.FILTER_OUT_POPULAR
        PreConfiguredSearchFilterType.PRICE_MOVERS -> PreConfiguredSearchFilterProto.PRICE_MOVERS
        PreConfiguredSearchFilterType.PRODUCTS_IN_FOCUS -> PreConfiguredSearchFilterProto.PRODUCTS_IN_FOCUS
        PreConfiguredSearchFilterType.FILTER_IN_POPULAR_COUNTRIES -> PreConfiguredSearchFilterProto.FILTER_IN_POPULAR_COUNTRIES
        PreConfiguredSearchFilterType.FILTER_OUT_POPULAR_COUNTRIES -> PreConfiguredSearchFilterProto.FILTER_OUT_POPULAR_COUNTRIES
        PreConfiguredSearchFilterType.BIGGEST_RISERS -> PreConfiguredSearchFilterProto.BIGGEST_RISERS
        PreConfiguredSearchFilterType.BIGGEST_FALLERS -> PreConfiguredSearchFilterProto.BIGGEST_FALLERS
    }
}

/**
 * Because it is private, domain conversion is reachable only through
 * SearchFilterDescriptorTO.translateToProto.
 */
private fun SearchDomainType.translateToProto(): SearchDomainProto {
    return when (this) {
        SearchDomainType.PRODUCTS -> SearchDomainProto.PRODUCTS
    }
}

/**
 * Builds a single filter by copying the value and converting the classification code. The builder
 * setters are named, so their order does not matter.
 */
private fun SearchFilterTO.translateToProto(): SearchFilterProto {
    return SearchFilterProto.Builder()
        .filterValue(filterValue)
        .filterClassificationCode(filterClassificationCode.translateToProto())
        .build()
}

/**
 * Private mirror of SearchClassificationCodeProto.translateToData, used for a filter's
 * classification and for a descriptor's aggregation code.
 */
private fun SearchClassificationCodeType.translateToProto(): SearchClassificationCodeProto {
    return when (this) {
        SearchClassificationCodeType.REGION_CLASSIFICATION -> SearchClassificationCodeProto.REGION_CLASSIFICATION
        SearchClassificationCodeType.FORWARDS_CLASSIFICATION -> SearchClassificationCodeProto.FORWARDS_CLASSIFICATION
        SearchClassificationCodeType.ASSET_CLASS_CLASSIFICATION -> SearchClassificationCodeProto.ASSET_CLASS_CLASSIFICATION
        SearchClassificationCodeType.ASSET_CLASS_SUBTYPE_CLASSIFICATION -> SearchClassificationCodeProto.ASSET_CLASS_SUBTYPE_CLASSIFICATION
        SearchClassificationCodeType.COUNTRY_CLASSIFICATION -> SearchClassificationCodeProto.COUNTRY_CLASSIFICATION
        SearchClassificationCodeType.FX_MAJOR_PAIR_CLASSIFICATION -> SearchClassificationCodeProto.FX_MAJOR_PAIR_CLASSIFICATION
    }
}

/**
 * Reverse of SearchFilterResultProto.translateToData, converting each count in list order.
 */
fun SearchFilterResultTO.translateToProto(): SearchFilterResultProto {
    return SearchFilterResultProto.Builder()
        .aggregatedResultCount(aggregatedResultCount.map { it.translateToProto() })
        .filterId(filterId)
        .build()
}

/**
 * Each field is copied, and the nested descriptor is optional and converted only when present.
 */
fun SearchAggregatedResultCountTO.translateToProto(): SearchAggregatedResultCountProto {
    return SearchAggregatedResultCountProto.Builder()
        .iconKey(iconKey)
        .count(count)
        .aggregatorValue(aggregatorValue)
        .searchFilterDescriptor(searchFilterDescriptor?.translateToProto())
        .build()
}

/**
 * Both indices are copied unchanged, with no check of their order or sign here. A startIndex
 * greater than endIndex is passed on as given.
 */
internal fun PageSpecifierV2TO.translateToProto(): PageSpecifierV2Proto {
    return PageSpecifierV2Proto.Builder()
            .startIndex(startIndex)
            .endIndex(endIndex)
            .build()
}

/**
 * Sort direction and sort field are each optional, so a descriptor may carry one, both or neither.
 * Each value that is set is mapped by name.
 */
internal fun SearchSortDescriptorTO.translateToProto(): SearchSortDescriptorProto {
    return SearchSortDescriptorProto.Builder()
            .sortDirection(sortDirection?.translateToProto())
            .sortField(sortField?.translateToProto())
            .build()
}

/**
 * Maps the three sort fields by name. The when is exhaustive, so a new SearchSortFieldType
 * constant needs a branch here.
 */
internal fun SearchSortFieldType.translateToProto(): SearchSortFieldProto {
    return when (this) {
        SearchSortFieldType.SORT_NAME -> SearchSortFieldProto.SORT_NAME
        SearchSortFieldType.SORT_PRICE_PERFORMANCE -> SearchSortFieldProto.SORT_PRICE_PERFORMANCE
        SearchSortFieldType.SORT_RELEVANCY_RANKING -> SearchSortFieldProto.SORT_RELEVANCY_RANKING
    }
}

/**
 * Maps the two sort directions by name.
 */
internal fun SearchSortDirectionType.translateToProto(): SearchSortDirectionProto {
    return when (this) {
        SearchSortDirectionType.SORT_ASCENDING -> SearchSortDirectionProto.SORT_ASCENDING
        SearchSortDirectionType.SORT_DESCENDING -> SearchSortDirectionProto.SORT_DESCENDING
    }
}

/**
 * Maps the result parts a request asks for, by name. A new SearchResultFieldType constant needs a
 * branch here.
 */
internal fun SearchResultFieldType.translateToProto(): SearchResultFieldProto {
    return when (this) {
        SearchResultFieldType.PRODUCT_CODE_RESULT -> SearchResultFieldProto.PRODUCT_CODE_RESULT
        SearchResultFieldType.PRODUCT_DETAILS_RESULT -> SearchResultFieldProto.PRODUCT_DETAILS_RESULT
    }
}

/**
 * Copies all four page values, including totalItems and hasMoreItems, unchanged into the transfer
 * object.
 */
internal fun PageResultSpecifierProto.translateToData(): PageResultSpecifierTO {
    return PageResultSpecifierTO(startIndex,
                                 endIndex,
                                 totalItems,
                                 hasMoreItems)
}

/**
 * listItemDescriptor is converted without a null check, so every item must carry one, while
 * productDetail and productCode are optional. Those two use the translateToData extensions
 * imported from the details and product packages, chosen by receiver type.
 */
internal fun SearchResultListItemProto.translateToData(): SearchResultListItemTO {
    return SearchResultListItemTO(listItemDescriptor.translateToData(),
                                  this.productDetail?.translateToData(),
                                  this.productCode?.translateToData())
}

/**
 * The update operation is optional and stays null when the proto has none. id and index are copied
 * unchanged.
 */
internal fun ListItemDescriptorProto.translateToData(): ListItemDescriptorTO {
    return ListItemDescriptorTO(id,
                                updateOperation?.translateToData(),
                                index)
}

/**
 * Maps the three update operations by name. Only the proto-to-data direction exists for this enum.
 */
fun UpdateOperationTypeProto.translateToData(): UpdateOperationType {
    return when (this) {
        UpdateOperationTypeProto.DELETE_ITEM -> UpdateOperationType.DELETE_ITEM
        UpdateOperationTypeProto.INSERT_ITEM -> UpdateOperationType.INSERT_ITEM
        UpdateOperationTypeProto.UPDATE_ITEM -> UpdateOperationType.UPDATE_ITEM
    }
}

/**
 * Converts each group configuration item in order. The filters nested inside reuse
 * SearchFilterDescriptorProto.translateToData.
 */
fun SearchGroupConfigurationProto.translateToData(): SearchGroupConfigurationTO {
    return SearchGroupConfigurationTO(searchGroupConfigurationItems.map { it.translateToData() })
}

/**
 * groupSearchFilter is converted without a null check and must be present. Each section
 * configuration keeps its list position.
 */
fun SearchGroupConfigurationItemProto.translateToData(): SearchGroupConfigurationItemTO {
    return SearchGroupConfigurationItemTO(groupId,
                                          localisedGroupName,
                                          groupSearchFilter.translateToData(),
                                          searchGroupSectionConfiguration.map { it.translateToData() })
}

/**
 * The section type is converted without a null check, and the section items are converted in
 * order.
 */
fun SearchGroupSectionConfigurationProto.translateToData(): SearchGroupSectionConfigurationTO {
    return SearchGroupSectionConfigurationTO(localisedSectionName,
                                             searchGroupSectionType.translateToData(),
                                             searchGroupSectionConfigurationItem.map { it.translateToData() })
}

/**
 * sectionItemSearchFilter goes through the same descriptor conversion as the filters of groups and
 * filter counts, so every level shares one filter shape.
 */
fun SearchGroupSectionConfigurationItemProto.translateToData(): SearchGroupSectionConfigurationItemTO {
    return SearchGroupSectionConfigurationItemTO(iconKey,
                                                 localisedSectionItemName,
                                                 sectionItemSearchFilter.translateToData())
}

/**
 * Maps the two section layouts by name. Like the other enum mappings, it is exhaustive and needs a
 * branch for any new constant.
 */
fun SearchGroupSectionTypeProto.translateToData(): SearchGroupSectionType {
    return when (this) {
        SearchGroupSectionTypeProto.SINGLE_ROW_NON_AGGREGATED -> SearchGroupSectionType.SINGLE_ROW_NON_AGGREGATED
        SearchGroupSectionTypeProto.MULTI_ROW_AGGREGATED -> SearchGroupSectionType.MULTI_ROW_AGGREGATED
    }
}
