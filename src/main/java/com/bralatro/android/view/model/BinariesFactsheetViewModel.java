/*
 * Fragment model that keeps its own copy of a selected product code next to a price subscription
 * model. setSelectedProductCode builds the copy and must run first. The other accessors read or
 * change fields of that copy.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.model.ProductCode;
import com.bralatro.iphone.api.protos.attributes.BinaryTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;

public class BinariesFactsheetViewModel extends FragmentModel {

    public final ProductPriceSubscriptionModel subscriptions = new ProductPriceSubscriptionModel();

    private ProductCode selectedProductCode;

    /**
     * Copies six fields into a new ProductCode instead of keeping the caller's object, so the
     * setters below leave the argument untouched.
     */
    public void setSelectedProductCode(final ProductCode selectedCode) {
        selectedProductCode = new ProductCode();
        selectedProductCode.setInstrumentCode(selectedCode.getInstrumentCode());
        selectedProductCode.setProductWrapperCode(selectedCode.getProductWrapperCode());
        selectedProductCode.setProductGeneration(selectedCode.getProductGeneration());
        selectedProductCode.setBinaryType(selectedCode.getBinaryType());
        selectedProductCode.setBinaryTenorName(selectedCode.getBinaryTenorName());
        selectedProductCode.setProductType(selectedCode.getProductType());
        // The id is encoded last, after all copied fields are set. The type and tenor setters
        // below change those fields without re-encoding it.
        selectedProductCode.setId(ProductCodeUtil.encodeProductCode(selectedProductCode));
    }

    public ProductCode getSelectedProductCode() {
        return selectedProductCode;
    }

    /**
     * Calling this before setSelectedProductCode throws NullPointerException, because the copy is
     * still null.
     */
    public void setSelectedProductCodeBinaryType(final BinaryTypeProto type) {
        selectedProductCode.setBinaryType(type);
    }

    public void setSelectedProductCodeTenorName(final String tenorName) {
        selectedProductCode.setBinaryTenorName(tenorName);
    }

    public String getSelectedProductCodeTenorName() {
        return selectedProductCode.getBinaryTenorName();
    }

    public void setSelectedProductCodeId(final String id) {
        selectedProductCode.setId(id);
    }

    public BinaryTypeProto getSelectedProductCodeBinaryType() {
        return selectedProductCode.getBinaryType();
    }
}
