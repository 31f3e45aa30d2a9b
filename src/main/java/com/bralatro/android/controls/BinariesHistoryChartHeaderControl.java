package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.account.BinaryHistoryDetailsModel;
import com.bralatro.android.model.account.HistoryEvent;

/**
 * Control to show the product name in the binaries history chart
 */
public class BinariesHistoryChartHeaderControl extends RelativeLayout {
    private TextView productNameText;

    public BinariesHistoryChartHeaderControl(Context context) {
        super(context);
        // Unlike the other controls, this one inflates even in the layout editor.
        initaliseView();
    }

    public BinariesHistoryChartHeaderControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initaliseView();
    }

    /**
     * Initialise the view and get a reference to controls
     */
    private void initaliseView() {
        //Inflate control
        LayoutInflater.from(getContext()).inflate(R.layout.binaries_history_chart_header, this);

        //Grab controls
        productNameText = (TextView) findViewById(R.id.binaries_history_chart_header_product_name);
    }

    /**
     * Update the product name in the header
     *
     * @param event The history event to pick the product name from
     */
    public void updateCell(HistoryEvent event) {
        BinaryHistoryDetailsModel detailsModel = event.getBinaryHistoryDetailsModel();

        // The name is only updated for events carrying binary details, otherwise the previous name
        // stays. This uses the full product name, not the abbreviated one.
        if (detailsModel != null) {
            updateProductName(event.getProductName());
        }
    }

    /**
     * Update the product name in the control
     */
    private void updateProductName(String productName) {
        productNameText.setText(productName);
    }
}
