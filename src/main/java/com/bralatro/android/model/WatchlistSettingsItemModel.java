/*
 * Adds product-id conversion to the base watchlist element model. When reading a
 * WatchlistElementProto it converts each product code proto to a ProductCode, and when building
 * one it converts them back. It also forms a per-product preset key from the watchlist id.
 */
package com.bralatro.android.model;

import com.bralatro.android.model.setting.BaseWatchlistSettingsItemModel;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.WatchlistElementProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;

import java.util.ArrayList;
import java.util.List;

/** WatchlistSettingsItemModel model wrapper of WatchlistElementProto. */
public class WatchlistSettingsItemModel extends BaseWatchlistSettingsItemModel
{
    /**
     * Builds an empty model and fills it from the proto.
     */
    public static WatchlistSettingsItemModel createFrom(WatchlistElementProto data)
    {
        return new WatchlistSettingsItemModel().updateFrom(data);
    }

    @Override
    public WatchlistSettingsItemModel updateFrom(WatchlistElementProto proto)
    {
        // Base fields are copied first, then the product ids are replaced; a null proto list
        // stores an empty list rather than null.
        super.updateFrom(proto);
        List<ProductCodeProto> productCodeProtoList = proto.productIds;
        List<ProductCode> productCodeModelList = new ArrayList<>();
        if (productCodeProtoList != null)
        {
            for (ProductCodeProto productCodeProto : productCodeProtoList)
            {
                productCodeModelList.add(ProductCodeUtil.toProductCode(productCodeProto));
            }
        }
        super.setProductIds(productCodeModelList);
        return this;
    }

    @Override
    public WatchlistElementProto.Builder buildWatchlistElementProto()
    {
        WatchlistElementProto.Builder builder = super.buildWatchlistElementProto();
        // Overwrites whatever productIds the base builder set with a new list converted from the
        // current product codes.
        builder.productIds = new ArrayList<>();
        for (ProductCode productCode : super.getProductIds())
        {
            builder.productIds.add(ProductCodeUtil.toProto(productCode));
        }
        return builder;
    }

    /**
     * Returns "<watchlistId>-<productCode>" when the code is in this watchlist, else null; for
     * example, watchlist id "W1" and a code printing as "X" give "W1-X".
     */
    public String getProductPresetKey(ProductCode productCode)
    {
        if (productCode != null)
        {
            List<ProductCode> productCodes = getProductIds();
            if (productCodes != null && productCodes.contains(productCode))
            {
                return getWatchlistId() + "-" + productCode.toString();
            }
        }
        return null;
    }
}
