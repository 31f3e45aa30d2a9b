/*
 * Observable holder for the selected strike that forwards each change to its listeners. It also
 * proposes a default strike: the visible ladder entry whose ask price is closest to 50.
 */
package com.bralatro.android.model.binaries;

import com.bralatro.android.listeners.binaries.BinariesSelectedStrikeUpdateListener;
import com.bralatro.android.model.BinariesSelectedStrikeDataModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.product.BinaryStrikePriceLadderModel;

import java.util.List;

public class BinariesSelectedStrikeUpdateModel extends GenericVariableObserver<BinariesSelectedStrikeUpdateListener, BinariesSelectedStrikeDataModel> {

    @Override
    void sendMessage(BinariesSelectedStrikeUpdateListener obj, BinariesSelectedStrikeDataModel item) {
        obj.binariesSelectedStrikeChangedEvent(item);
    }

    /**
     * Returns null when the product is null or its visible ladder is null or empty.
     * getBinaryProductPrice() must be non-null.
     */
    public BinaryStrikePriceLadderModel getMidStrikeInProduct(ProductModel productModel) {
        BinaryStrikePriceLadderModel result = null;
        if (productModel != null) {
            List<BinaryStrikePriceLadderModel> strikeList = productModel.getBinaryProductPrice().getStrikePriceLadderVisible();
            if (strikeList != null && !strikeList.isEmpty()) {
                int index = closestBuyPriceTo50(strikeList);
                result = strikeList.get(index);
            }
        }
        return result;
    }

    /**
     * Returns 0 for an empty list. Ties keep the earlier entry because the comparison is strict.
     */
    public int closestBuyPriceTo50(List<BinaryStrikePriceLadderModel> strikeList) {
        int index = 0;
        int min = Integer.MAX_VALUE;

        for (int i = 0; i < strikeList.size(); i++) {
            // Each ask is truncated to an int before comparing. For example, asks 48.9, 51.2 and
            // 50.7 become 48, 51 and 50, with distances 2, 1 and 0, so the third is chosen.
            final int vInt = strikeList.get(i).getAskPrice().intValue();
            final int m = 50;
            int diff = Math.abs(vInt - m);

            if (diff < min) {
                index = i;
                min = diff;
            }
        }

        return index;
    }
}
