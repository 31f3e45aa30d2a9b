/*
 * Holds whether a fundamentals report is available for a product, filled from a
 * ProductFundamentalsProto through createFrom or updateFrom.
 */
package com.bralatro.android.model.product;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.attributes.ProductFundamentalsProto;

public class FundamentalsModel extends AModelObject {

    private boolean reportAvailable;

    public FundamentalsModel setId(String id) {
        this.id = id;
        return this;
    }

    public boolean isReportAvailable() {
        return reportAvailable;
    }

    public void setReportAvailable(boolean reportAvailable) {
        this.reportAvailable = reportAvailable;
    }

    public static FundamentalsModel createFrom(ProductFundamentalsProto proto) {
        FundamentalsModel m = new FundamentalsModel();
        return m.updateFrom(proto);
    }

    /**
     * Overwrites only the report flag and returns this; the id given to setId stays as it was.
     */
    public FundamentalsModel updateFrom(ProductFundamentalsProto proto) {
        reportAvailable = proto.isReportAvailable;
        return this;
    }

}
