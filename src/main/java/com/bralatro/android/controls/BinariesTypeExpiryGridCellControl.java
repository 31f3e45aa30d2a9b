/*
 * Renders one tenor cell as a button whose text is the tenor's display name. A click is passed on
 * to an AdapterView.OnItemClickListener, with the cell itself as the clicked view, so the receiver
 * can read the cell's binary type and tenor name. The selected state comes from the shared
 * expiry-grid model on the AppModel singleton. Each update() call resets the listener, data and
 * selection, so a recycled cell shows the latest values.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bralatro.android.R;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BinaryTenorDetails;
import com.bralatro.android.model.binaries.BinariesExpiryTypeGridCellsModel;
import com.bralatro.android.model.binaries.BinariesProductsModel;
import com.bralatro.orders.binary.model.BinaryType;

public class BinariesTypeExpiryGridCellControl extends RelativeLayout {

    private BinaryTenorDetails binaryTenorDetails;
    private BinaryType binaryType;
    private final Button button;

    /**
     * The default no-op listener lets clicks before update() do nothing instead of failing.
     */
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            /* no op */
        }
    };

    public BinariesTypeExpiryGridCellControl(final Context context, AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater li = LayoutInflater.from(context);
        li.inflate(R.layout.binaries_tenor_control, this, true);

        button = (Button) findViewById(R.id.button);

        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent is null and position and id are both 0, so the handler must use the
                // view argument, cast back to this control, to tell which cell was tapped.
                listener.onItemClick(null, BinariesTypeExpiryGridCellControl.this, 0, 0);
            }
        });
    }

    public BinaryType getBinaryType() {
        return binaryType;
    }

    /**
     * This throws NullPointerException if update() has not yet supplied the tenor details.
     */
    public String getBinaryTenorDetailsName() {
        return binaryTenorDetails.getName();
    }

    public void update(BinaryTenorDetails binaryTenorDetails, BinaryType binaryType, AdapterView.OnItemClickListener listener) {
        this.listener = listener;
        this.binaryTenorDetails = binaryTenorDetails;
        this.binaryType = binaryType;
        BinariesProductsModel binariesProductsModel = AppModel.instance.binariesAppParentModel.binariesProductsModel;
        // The raw tenor name is turned into its display form by the products model's static
        // helper.
        button.setText(BinariesProductsModel.tenorSplitNameToDisplayString(binaryTenorDetails.getName()));

        // Selection is checked again on every update, so a reused cell drops a highlight left over
        // from its previous tenor.
        button.setSelected(isPreselected());

    }

    /**
     * True only when both values are set, the tenor name equals the model's selected expiry, and
     * the type equals the selected binary type; for example, a matching name with a different type
     * stays unselected.
     */
    private boolean isPreselected() {
        return binaryType != null && binaryTenorDetails != null && binaryTenorDetails.getName().equals(getBinariesExpiryTypeGridCellsModel().getSelectedExpiry()) && binaryType.equals(getBinariesExpiryTypeGridCellsModel().getSelectedBinaryType());
    }

    private BinariesExpiryTypeGridCellsModel getBinariesExpiryTypeGridCellsModel() {
        return AppModel.instance.binariesAppParentModel.binariesExpiryTypeGridCellsModel;
    }


}
