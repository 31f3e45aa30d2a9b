/*
 * Keeps a dashboard layout proto and a scroll position so they can be read back later. Both
 * setters return void and cannot be chained.
 */
package com.bralatro.android.view.model;

import com.bralatro.iphone.api.protos.attributes.DashboardLayoutProto;

public class DashboardFragmentViewModel extends FragmentModel {

    /**
     * Null until setDashboardSerializedData is called, while the scroll position starts at 0.
     */
    private DashboardLayoutProto serializedData = null;
    private int dashboardScrollPos = 0;

    public void setDashboardSerializedData(final DashboardLayoutProto data) {
        serializedData = data;
    }

    public DashboardLayoutProto getSerializedData() {
        return serializedData;
    }

    public void setDashboardScrollPos(final int pos) {
        dashboardScrollPos = pos;
    }

    public int getDashboardScrollPos() {
        return dashboardScrollPos;
    }

}
