/*
 * Observable holder for the latest batch of updated products; each batch is pushed to fragments
 * through handlePriceUpdates. Its lookups find a selected strike in that batch. Each lookup
 * matches the product by code string, then scans its ladder for an entry whose strike price and
 * additional strike price both equal the selection under NumberUtils.areEqual. The exact-match
 * lookup searches every strike, while the previous and next lookups walk only the visible ladder,
 * so the neighbours they return are visible entries.
 */
package com.bralatro.android.model.binaries;

import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.BinariesSelectedStrikeDataModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.product.BinaryStrikePriceLadderModel;
import com.bralatro.iphone.utils.NumberUtils;

import java.util.Collection;
import java.util.List;

public class BinariesUpdatedProductsModel extends GenericVariableObserver<BaseFragment, Collection<ProductModel>> {

    @Override
    void sendMessage(BaseFragment obj, Collection<ProductModel> collection) {
        obj.handlePriceUpdates(collection);
    }

    public BinaryStrikePriceLadderModel getStrikePriceFor(ProductModel prodModel, BinariesSelectedStrikeDataModel strike) {
        BinaryStrikePriceLadderModel rv = null;
        // Returns null when any input or the held batch is null, when the product is not in the
        // batch, or when no strike matches.
        if ((strike != null) && (prodModel != null) && (getVariable() != null)) {
            for (ProductModel product : getVariable()) {
                if (prodModel.getCode().toString().equals(product.getCode().toString())) {
                    Collection<BinaryStrikePriceLadderModel> strikePriceLadder = product.getBinaryProductPrice().getStrikePriceLadderAll();
                    for (BinaryStrikePriceLadderModel model : strikePriceLadder) {
                        if (NumberUtils.areEqual(model.getStrikePrice(), strike.price)
                                && NumberUtils.areEqual(model.getStrikePriceAdditional(), strike.priceAdditional)) {
                            return model;
                        }
                    }
                    // Products after the first one with the same code are never examined.
                    break;
                }
            }
        }

        return rv;
    }

    public BinaryStrikePriceLadderModel getPreviousStrikePriceFor(ProductModel prodModel, BinariesSelectedStrikeDataModel strike) {
        // Trails one step behind the loop, so a match on the first visible entry returns null.
        BinaryStrikePriceLadderModel previous = null;
        if ((strike != null) && (prodModel != null) && (getVariable() != null)) {
            for (ProductModel product : getVariable()) {
                if (prodModel.getCode().toString().equals(product.getCode().toString())) {
                    List<BinaryStrikePriceLadderModel> strikeLadderList = product.getBinaryProductPrice().getStrikePriceLadderVisible();
                    for (BinaryStrikePriceLadderModel model : strikeLadderList) {
                        if (NumberUtils.areEqual(model.getStrikePrice(), strike.price)
                                && NumberUtils.areEqual(model.getStrikePriceAdditional(), strike.priceAdditional)) {
                            return previous;
                        }
                        previous = model;
                    }
                    break;
                }
            }

        }
        // If the strike is not visible, this holds the last visible entry: ladder A, B, C with no
        // match returns C. If the product is absent it is still null.
        return previous;
    }

    public BinaryStrikePriceLadderModel getNextStrikePriceFor(ProductModel prodModel, BinariesSelectedStrikeDataModel strike) {
        BinaryStrikePriceLadderModel rv = null;
        if ((this.getVariable() != null) && (strike != null) && (prodModel != null)) {
            for (ProductModel product : getVariable()) {
                if (prodModel.getCode().toString().equals(product.getCode().toString())) {
                    List<BinaryStrikePriceLadderModel> strikeLadderList = product.getBinaryProductPrice().getStrikePriceLadderVisible();
                    // Set on the match and used by the next iteration, so the entry after the
                    // match is returned. A match on the last entry, or no match, returns null.
                    boolean matchStrike = false;
                    for (BinaryStrikePriceLadderModel strikeDataModel : strikeLadderList) {
                        if (matchStrike) {
                            return strikeDataModel;
                        }

                        if (NumberUtils.areEqual(strikeDataModel.getStrikePrice(), strike.price)
                                && NumberUtils.areEqual(strikeDataModel.getStrikePriceAdditional(), strike.priceAdditional)) {
                            matchStrike = true;
                        }
                    }
                    break;
                }
            }
        }
        return rv;
    }
}
