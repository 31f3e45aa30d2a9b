/*
 * Carries one watchlist's id, name, user order, sync flag and product list between the
 * WatchlistElementProto wire form and the app. createFrom and updateFrom copy the four proto
 * fields in, and buildWatchlistElementProto writes the same four into a new builder. productIds is
 * never taken from or written to the proto, so it is set only through setProductIds. The watchlist
 * id also becomes the inherited model id.
 */
package com.bralatro.android.model.setting;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.ProductCode;
import com.bralatro.iphone.api.protos.attributes.WatchlistElementProto;

import java.util.List;

public class BaseWatchlistSettingsItemModel extends AModelObject
{
    private String watchlistId;
    private String name;
    private String userOrder;
    private Boolean synced;
    private List<ProductCode> productIds;


    public BaseWatchlistSettingsItemModel setId(final String id)
    {
        this.id = id;
        return this;
    }

    public String getWatchlistId()
    {
        return watchlistId;
    }

    public BaseWatchlistSettingsItemModel setWatchlistId(final String watchlistId)
    {
        this.watchlistId = watchlistId;
        // String.valueOf turns a null watchlistId into the text "null", whereas updateFrom passes
        // the proto's id to setId unchanged.
        setId(String.valueOf(watchlistId));
        return this;
    }

    public String getName()
    {
        return name;
    }

    public BaseWatchlistSettingsItemModel setName(final String name)
    {
        this.name = name;
        return this;
    }

    public String getUserOrder()
    {
        return userOrder;
    }

    public BaseWatchlistSettingsItemModel setUserOrder(final String userOrder)
    {
        this.userOrder = userOrder;
        return this;
    }

    public Boolean getSynced()
    {
        return synced;
    }

    public BaseWatchlistSettingsItemModel setSynced(final Boolean synced)
    {
        this.synced = synced;
        return this;
    }

    public List<ProductCode> getProductIds()
    {
        return productIds;
    }

    
    public BaseWatchlistSettingsItemModel setProductIds(final List<ProductCode> productIds)
    {
        this.productIds = productIds;
        return this;
    }

    public static BaseWatchlistSettingsItemModel createFrom(final WatchlistElementProto proto)
    {
        return new BaseWatchlistSettingsItemModel().updateFrom(proto);
    }

    public BaseWatchlistSettingsItemModel updateFrom(final WatchlistElementProto proto)
    {
        watchlistId = proto.watchlistId;
        setId(watchlistId);
        name = proto.name;
        userOrder = proto.userOrder;
        synced = proto.synced;
        return this;
    }

    /**
     * Returns the builder rather than a built proto, so the caller still has to build it.
     */
    public WatchlistElementProto.Builder buildWatchlistElementProto()
    {
        WatchlistElementProto.Builder builder = new WatchlistElementProto.Builder();
        builder.watchlistId = watchlistId;
        builder.name = name;
        builder.userOrder = userOrder;
        builder.synced = synced;
        return builder;
    }

}
