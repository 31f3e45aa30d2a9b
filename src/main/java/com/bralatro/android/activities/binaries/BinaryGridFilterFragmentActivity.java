/*
 * Shows a grid of binary type and expiry cells and writes the tapped cell's choice to one of two
 * targets, picked by the ActivityType extra from the launching intent. In factsheet mode the
 * choice goes into the shared factsheet view model and the product code id is re-encoded; in
 * general mode it sets the app-wide type and expiry filters. Either way the activity then returns
 * RESULT_OK and finishes. The title is the selected product's abbreviated name, or a generic type
 * label when none is selected, and the search, logout, settings and overflow items are hidden.
 */
package com.bralatro.android.activities.binaries;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.controls.BinariesTypeExpiryGridCellControl;
import com.bralatro.android.fragments.binaries.BinaryGridFilterFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.BinaryTypeProtoUtil;
import com.bralatro.android.view.model.BinariesFactsheetViewModel;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.orders.binary.model.BinaryType;

public class BinaryGridFilterFragmentActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

    /**
     * Decides in onItemClick where a tapped cell's type and expiry are written.
     */
    public enum ActivityType {
        BINARY_FACTSHEET_SELECTOR,
        BINARY_GENERAL_TYPE_EXPIRY_SELECTOR,
    }

    /**
     * Callers put an ActivityType under this key; onItemClick switches on the value.
     */
    public static final String BINARY_ACTIVITY_TYPE_EXTRAS_KEY = "BinaryStrikesTypeFilterFragmentActivity.BINARY_ACTIVITY_TYPE_EXTRAS_KEY";
    private static final String BINARY_TYPE_FILTER_FRAGMENT = "BINARY_TYPE_FILTER_FRAGMENT";

    private ActivityType activityType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extractExtras();
        ProductModel selectedProductModel = AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel();
        if (selectedProductModel != null) {
            getSupportActionBar().setTitle(selectedProductModel.getAbbreviatedName());
        } else {
            getSupportActionBar().setTitle(StringLiterals.instance.BINARIES_TYPE.toString());

        }

        BinaryGridFilterFragment fragment = new BinaryGridFilterFragment();
        fragment.setListener(this);
        addRootFragment(fragment, BINARY_TYPE_FILTER_FRAGMENT);
    }

    private void extractExtras() {
        // There is no default, so callers must supply the extra: switching on a null enum in
        // onItemClick throws.
        activityType = (ActivityType) getIntent().getSerializableExtra(BINARY_ACTIVITY_TYPE_EXTRAS_KEY);
    }

    @Override
    public void receive(Object message) {

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);

        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            item.setVisible(false);
        }

        item = menu.findItem(R.id.action_logout);
        if (item != null) {
            item.setVisible(false);
        }

        item = menu.findItem(R.id.action_settings);
        if (item != null) {
            item.setVisible(false);
        }

        item = menu.findItem(R.id.menu_overflow);
        if (item != null) {
            item.setVisible(false);
        }

        return result;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped view is cast to the grid cell control, so every cell in the fragment's grid
        // must be one.
        BinaryType binaryType = ((BinariesTypeExpiryGridCellControl) view).getBinaryType();
        String tenorDetailName = ((BinariesTypeExpiryGridCellControl) view).getBinaryTenorDetailsName();
        switch (activityType) {
            case BINARY_FACTSHEET_SELECTOR: {
                getFactSheetModel().setSelectedProductCodeTenorName(tenorDetailName);
                // The cell's BinaryType is handed to BinaryTypeProtoUtil by its enum constant
                // name.
                getFactSheetModel().setSelectedProductCodeBinaryType(BinaryTypeProtoUtil.fromName(binaryType.name()));

                // Computed last, so it encodes the product code as read after the tenor and type
                // setters above.
                getFactSheetModel().setSelectedProductCodeId(ProductCodeUtil.encodeProductCode(getFactSheetModel().getSelectedProductCode()));
                break;
            }
            case BINARY_GENERAL_TYPE_EXPIRY_SELECTOR: {
                AppModel.instance.setBinariesTypeFilter(binaryType);
                AppModel.instance.setBinariesExpiryFilter(tenorDetailName);
                break;
            }
        }

        // Neither branch sends data back in the result; the choice lives in the shared models
        // written above.
        setResult(RESULT_OK);
        finish();
    }

    private BinariesFactsheetViewModel getFactSheetModel() {
        return AppModel.instance.binariesAppParentModel.binariesFactsheetViewModel;
    }
}
