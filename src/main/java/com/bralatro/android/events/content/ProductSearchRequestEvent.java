/*
 * Builds product search requests and turns them into a blocking PRODUCT_SEARCH_REQUEST message.
 * createInitial only asks which filters exist. create takes the search text, selected filters,
 * ranges and sort order from a ProductSearchModel and logs an analytics event. createForFamily
 * searches one product family using fixed criteria. createMessage copies each non-null collection
 * into the builder and links the message back to this event. setEventInfo stores the request ID
 * that getRequestMessageId reports.
 */
package com.bralatro.android.events.content;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.android.model.search.FilterModel;
import com.bralatro.android.model.search.ProductSearchModel;
import com.bralatro.android.model.search.RangeFilterModel;
import com.bralatro.android.util.analytics.Analytics;
import com.bralatro.android.util.analytics.events.NavigationEvent;
import com.bralatro.android.util.analytics.events.UserEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.ProductSearchRequestV3Proto;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;
import com.bralatro.iphone.api.protos.attributes.FilterCriteriaV3Proto;
import com.bralatro.iphone.api.protos.attributes.ProductSortColumnProto;
import com.bralatro.iphone.api.protos.attributes.RangeFilterCodeProto;
import com.bralatro.iphone.api.protos.attributes.RangeFilterCriteriaV3Proto;
import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;
import com.bralatro.legacy.DecimalUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ProductSearchRequestEvent extends AnEvent implements IRequestEvent
{
    private String                                    searchQuery;
    private boolean                                   shouldReturnProductType          = false;
    private boolean                                   shouldReturnFoundHits            = false;
    private boolean                                   sortAscending                    = true;
    private Collection<FilterCriteriaV3Proto>         filterCriteria;
    private Collection<FilterCodeProto>               filtersToReturn;
    private Collection<RangeFilterCriteriaV3Proto>    rangeFilterCriteria;
    private Collection<RangeFilterCodeProto>          rangeFiltersToReturn;
    /**
     * These defaults stay in effect for createInitial, which sets no sort.
     */
    private ProductSortColumnProto                    sortColumn                       = ProductSortColumnProto.NAME;
    /**
     * Stays empty unless entries are added; an empty map sends no sort parameters.
     */
    private Map<String, String>                       sortParams                       = new HashMap<>();
    /**
     * getRequestMessageId returns Integer.MIN_VALUE until setEventInfo stores an ID.
     */
    private int                                       requestId                        = Integer.MIN_VALUE;

    public static ProductSearchRequestEvent createInitial(ProductSearchModel productSearchModel, boolean
        shouldReturnFoundHits, boolean shouldReturnProductType)
    {
        ProductSearchRequestEvent productSearchRequestEvent = new ProductSearchRequestEvent();
        // Only filter codes are sent, with no criteria or search text, so the reply can list which
        // filters exist.
        productSearchRequestEvent.filtersToReturn = productSearchModel.getFilters().keySet();
        productSearchRequestEvent.rangeFiltersToReturn = productSearchModel.getRangeFilters().keySet();
        productSearchRequestEvent.shouldReturnProductType = shouldReturnProductType;
        productSearchRequestEvent.shouldReturnFoundHits = shouldReturnFoundHits;
        return productSearchRequestEvent;
    }

    public static ProductSearchRequestEvent create(ProductSearchModel productSearchModel, boolean
        shouldReturnFoundHits, boolean shouldReturnProductType)
    {
        // Analytics is logged each time create is called, even if the request is never sent.
        trackSearchRequestEvent(productSearchModel.getSearchString());
        ProductSearchRequestEvent productSearchRequestEvent = new ProductSearchRequestEvent();
        productSearchRequestEvent.searchQuery = productSearchModel.getSearchString();
        productSearchRequestEvent.shouldReturnFoundHits = shouldReturnFoundHits;
        productSearchRequestEvent.shouldReturnProductType = shouldReturnProductType;

        productSearchRequestEvent.filterCriteria = new ArrayList<>();
        for(FilterModel filterModel : productSearchModel.getFilters().values())
        {
            // Filters with no selected value are left out of the criteria.
            if (filterModel.getSelectedValue() != null)
            {
                productSearchRequestEvent.filterCriteria.add(filterModel.toFilterCriteriaV3Proto().build());
            }
        }
        productSearchRequestEvent.rangeFilterCriteria = new ArrayList<>();
        for(RangeFilterModel rangeFilterModel : productSearchModel.getRangeFilters().values())
        {
            // A range counts only when both its minimum and its maximum are chosen; one-sided
            // ranges are dropped.
            if (rangeFilterModel.getSelectedValue() != null && rangeFilterModel.getSelectedValue().getSelectedMax() !=
                null && rangeFilterModel.getSelectedValue().getSelectedMin() != null)
            {
                RangeFilterCriteriaV3Proto.Builder rangeBuilder = rangeFilterModel.toV3Proto();
                // The range code and both bounds are set after toV3Proto, so they override
                // anything it put there; DecimalUtils encodes the bounds.
                rangeBuilder.rangeCode = rangeFilterModel.getSelectedValue().getRangeCode();
                rangeBuilder.maxCriteria = DecimalUtils.encodeBigDecimal(rangeFilterModel.getSelectedValue().getSelectedMax());
                rangeBuilder.minCriteria = DecimalUtils.encodeBigDecimal(rangeFilterModel.getSelectedValue().getSelectedMin());
                productSearchRequestEvent.rangeFilterCriteria.add(rangeBuilder.build());
            }
        }

        // Every filter in the model is asked back, selected or not.
        productSearchRequestEvent.filtersToReturn = productSearchModel.getFilters().keySet();
        productSearchRequestEvent.rangeFiltersToReturn = productSearchModel.getRangeFilters().keySet();
        productSearchRequestEvent.sortAscending = productSearchModel.isProductSortAscending();
        productSearchRequestEvent.sortColumn = productSearchModel.getProductSortColumn();

        return productSearchRequestEvent;
    }

    /**
     * Asks for the products of one product family (binaries or speed bets): the family filter
     * (its findable form when only findable products are wanted) plus each given criterion. A
     * null criterion is left out, so null means all. The hits come in the given order.
     */
    public static ProductSearchRequestEvent createForFamily(FilterCodeProto familyFilter, boolean shouldReturnFoundHits,
        Map<FilterCodeProto, String> criteria, ProductSortColumnProto sortColumn, boolean sortAscending)
    {
        ProductSearchRequestEvent productSearchRequestEvent = new ProductSearchRequestEvent();
        productSearchRequestEvent.sortColumn = sortColumn;
        productSearchRequestEvent.sortAscending = sortAscending;
        productSearchRequestEvent.shouldReturnFoundHits = shouldReturnFoundHits;
        productSearchRequestEvent.shouldReturnProductType = true;
        productSearchRequestEvent.filterCriteria = new ArrayList<>();
        // The family filter always goes first, with the criterion "true", before the caller's
        // criteria.
        productSearchRequestEvent.filterCriteria.add(new FilterCriteriaV3Proto.Builder().filterCode(familyFilter).criteria("true").build());
        // The order of the caller's criteria follows the map's iteration order.
        for (Map.Entry<FilterCodeProto, String> criterion : criteria.entrySet())
        {
            if (criterion.getValue() != null)
            {
                productSearchRequestEvent.filterCriteria.add(new FilterCriteriaV3Proto.Builder().filterCode(criterion.getKey()).criteria(criterion.getValue()).build());
            }
        }
        // Only the type filter is asked back, and no range filters are requested.
        productSearchRequestEvent.filtersToReturn = Collections.singletonList(FilterCodeProto.TYPE_FILTER);
        return productSearchRequestEvent;
    }

    private static void trackSearchRequestEvent(String productSearchString)
    {
        // A null string logs nothing, an empty string logs a library navigation event, and any
        // other text logs a search with that text.
        if (productSearchString != null)
        {
            if (productSearchString.length() > 0)
            {
                Analytics.instance().trackEvent(new UserEvent.ProductSearchLegacy(productSearchString));
            }
            else
            {
                Analytics.instance().trackEvent(NavigationEvent.ProductLibrary.INSTANCE);
            }
        }
    }

    @Override
    public ServerMessage createMessage()
    {
        ProductSearchRequestV3Proto.Builder builder = new ProductSearchRequestV3Proto.Builder();
        // Null fields are skipped so that the builder keeps its defaults.
        if (searchQuery != null)
        {
            builder.searchQuery = searchQuery;
        }
        builder.returnHits = shouldReturnFoundHits;
        builder.returnProductType = shouldReturnProductType;
        if (filterCriteria != null)
        {
            // Each collection is copied into a new ArrayList, so later changes to the source
            // collections do not reach the built proto.
            builder.filterCriteria = new ArrayList<>(filterCriteria);
        }
        if (filtersToReturn != null)
        {
            builder.filtersToReturn = new ArrayList<>(filtersToReturn);
        }
        if (rangeFilterCriteria != null)
        {
            builder.rangeFilterCriteria = new ArrayList<>(rangeFilterCriteria);
        }
        if (rangeFiltersToReturn != null)
        {
            builder.rangeFiltersToReturn = new ArrayList<>(rangeFiltersToReturn);
        }
        builder.sortAscending(sortAscending);
        builder.sortColumn(sortColumn);
        // The list exists only when there are entries; an empty map leaves sortParameters unset
        // and the loop below does nothing.
        if(!sortParams.isEmpty())
        {
            builder.sortParameters = new ArrayList<>();
        }
        for(Map.Entry<String, String> entry : sortParams.entrySet())
        {
            TaggedStringV2Proto.Builder taggedStringBuilder = new TaggedStringV2Proto.Builder();
            taggedStringBuilder.tag = entry.getKey();
            taggedStringBuilder.word = entry.getValue();
            builder.sortParameters.add(taggedStringBuilder.build());
        }

        // Unlike the content and detail requests in this package, this message is marked blocking
        // and carries a reference back to this event.
        ServerMessage message = ServerMessage.create(builder.build(), 3, MessageType.PRODUCT_SEARCH_REQUEST).setBlocking();
        message.requestEvent = this;
        return message;
    }

    @Override
    public void setEventInfo(EventInfoWrapper wrapper)
    {
        // Unlike the other requests here, search keeps the request message ID given in the
        // wrapper.
        this.requestId = wrapper.getRequestMessageId();
    }

    public int getRequestMessageId()
    {
        return this.requestId;
    }
}
