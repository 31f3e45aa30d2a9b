/*
 * Builds the map from binary type to available tenors for the selected binaries product and stores
 * it in BinariesProductsModel. The selected product's own type and tenor go in first, then those
 * of each related product; each tenor is kept once per type and the lists are sorted by display
 * order. The constructor builds the map straight away when a product is selected, each product
 * details response rebuilds it from the matching product, and a timeout or missing data sets it to
 * null.
 */
package com.bralatro.android;

import android.support.annotation.NonNull;

import com.bralatro.android.events.content.ProductCacheClearedEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BinaryTenorDetails;
import com.bralatro.android.model.BinaryTypeDetails;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.account.BinaryTypeProtoUtil;
import com.bralatro.android.model.binaries.BinariesProductsModel;
import com.bralatro.orders.binary.model.BinaryType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class BinaryTypeExpiryCombinationUpdater implements ProductDetailsStateMachine.ProductDetailsResponder
{
    private final BinariesProductsModel binariesProductsModel;
    /**
     * Captured once at construction; types not found in it get default details.
     */
    private final List<BinaryTypeDetails> availableBinaryTypes;

    public BinaryTypeExpiryCombinationUpdater(@NonNull BinariesProductsModel productModel)
    {
        binariesProductsModel = productModel;

        availableBinaryTypes = AppModel.instance.binariesAppParentModel.getAvailableBinaryTypes();
        
        // With no selection, the product model's combinations are left untouched until a details
        // response arrives.
        if (productModel.getSelectedProductModel() != null) {

            populateBinariesProductModelFromProduct(productModel.getSelectedProductModel());
        }
    }

    @Override
    public void productDetailsDidTimeout()
    {
        clearAvailableFiltersInProductModel();
    }

    @Override
    public void productDetailsResponse(List<ProductModel> products)
    {
        if (binariesProductsModel.getSelectedProductModel() == null)
        {
            clearAvailableFiltersInProductModel();
        }
        else
        {
            ProductCode selectedProductCode = binariesProductsModel.getSelectedProductModel().getCode();
            // Null when the selected code is not among the results, which clears the combinations
            // below.
            ProductModel newProductModel = findProductModelInResults(products, selectedProductCode);
            populateBinariesProductModelFromProduct(newProductModel);
        }
    }

    @Override
    public void onProductCacheCleared(ProductCacheClearedEvent event) {

    }

    private void populateBinariesProductModelFromProduct(ProductModel productModel) {

        // A missing product, configuration or related product list means no combinations, stored
        // as null.
        if ((productModel == null) 
            || (productModel.getBinaryProductConfigurationModel() == null)
            || (productModel.getBinaryProductConfigurationModel().getRelatedProducts() == null))
        {
            clearAvailableFiltersInProductModel();
        }
        else
        {
            // A TreeMap with no comparator orders and matches keys by BinaryTypeDetails' natural
            // ordering, so that type must be Comparable, and containsKey in addTypeTenorIntoMap
            // relies on compareTo.
            SortedMap<BinaryTypeDetails, List<BinaryTenorDetails>> typeTenorMap = new TreeMap<>();

            BinaryTypeDetails binaryType = getBinaryTypeDetails(BinaryTypeProtoUtil.fromProto(productModel.getCode().getBinaryType()));
            BinaryTenorDetails binaryTenor = binariesProductsModel.getBinaryTenorDetailsForTenor(productModel.getCode().getBinaryTenorName());
            addTypeTenorIntoMap(typeTenorMap, binaryType, binaryTenor);

            for (ProductCode relatedProductCode : productModel.getBinaryProductConfigurationModel().getRelatedProducts())
            {
                binaryType = getBinaryTypeDetails(BinaryTypeProtoUtil.fromProto(relatedProductCode.getBinaryType()));
                binaryTenor = binariesProductsModel.getBinaryTenorDetailsForTenor(relatedProductCode.getBinaryTenorName());
                addTypeTenorIntoMap(typeTenorMap, binaryType, binaryTenor);
            }

            sortTenorLists(typeTenorMap);

            binariesProductsModel.setAllAvailableTypeTenorCombinations(typeTenorMap);
        }
    }

    private BinaryTypeDetails getBinaryTypeDetails(BinaryType binaryType)
    {
        if (availableBinaryTypes != null) {
            for(BinaryTypeDetails binaryTypeDetails : availableBinaryTypes) {
                if (binaryTypeDetails.getBinaryType() == binaryType)
                    return binaryTypeDetails;
            }
        }

        // Unknown types get default details
        BinaryTypeDetails binaryTypeDetails = new BinaryTypeDetails();
        binaryTypeDetails.setBinaryType(binaryType);
        binaryTypeDetails.setDisplayOrder(0);

        return binaryTypeDetails;
    }


    private void sortTenorLists(Map<BinaryTypeDetails, List<BinaryTenorDetails>> typeTenorMap) {
        if (typeTenorMap != null) {
            for (Map.Entry<BinaryTypeDetails, List<BinaryTenorDetails>> typeTenorEntry : typeTenorMap.entrySet()) {
                Collections.sort(typeTenorEntry.getValue(), new Comparator<BinaryTenorDetails>() {
                    @Override
                    public int compare(BinaryTenorDetails lhs, BinaryTenorDetails rhs) {
                        // Ascending display order: orders 3 and 1 give 3 - 1 = 2, so the tenor
                        // with order 1 comes first.
                        return lhs.getDisplayOrder() - rhs.getDisplayOrder();
                    }
                });
            }
        }
    }

    private void addTypeTenorIntoMap(Map<BinaryTypeDetails, List<BinaryTenorDetails>> typeTenorMap, BinaryTypeDetails binaryType, BinaryTenorDetails binaryTenor)
    {
        // A type's list is created on first sight; a tenor already in it, by equals, is not added
        // twice.
        if (! typeTenorMap.containsKey(binaryType))
            typeTenorMap.put(binaryType, new ArrayList<BinaryTenorDetails>());

        if (! typeTenorMap.get(binaryType).contains(binaryTenor))
            typeTenorMap.get(binaryType).add(binaryTenor);
    }

    /**
     * Matches with ProductCode.equals and returns the first match, or null when the list is null
     * or holds none.
     */
    private ProductModel findProductModelInResults(List<ProductModel> products, ProductCode selectedProductCode) {

        if (products != null) {
            for(ProductModel model : products) {
                if (model.getCode().equals(selectedProductCode))
                    return model;
            }
        }

        return null;
    }

    private void clearAvailableFiltersInProductModel()
    {
        // Null marks that no type and tenor combinations are available.
        binariesProductsModel.setAllAvailableTypeTenorCombinations(null);
    }
}
