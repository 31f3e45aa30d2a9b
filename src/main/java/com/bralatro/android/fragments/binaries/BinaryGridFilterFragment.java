/*
 * Builds a scrollable grid filter with one BinariesTypeWithTenorsControl per binary type, each
 * filled with that type's available tenors from the binaries products model. The item-click
 * listener is kept in a field and pushed to controls both when it is set and when controls are
 * created, so setListener and onCreateView may be called in either order. Controls are tracked
 * only while the view exists and are dropped in onDestroyView.
 */
package com.bralatro.android.fragments.binaries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bralatro.android.R;
import com.bralatro.android.controls.BinariesTypeWithTenorsControl;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BinaryTenorDetails;
import com.bralatro.android.model.BinaryTypeDetails;
import com.bralatro.android.model.binaries.BinariesProductsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BinaryGridFilterFragment extends BaseFragment {
    /**
     * Controls of the current view only; setListener walks this list to update them.
     */
    private List<BinariesTypeWithTenorsControl> controls;
    private AdapterView.OnItemClickListener listener = null;

    //----------------------------------------------------------------------------------------------
    // Setters
    //----------------------------------------------------------------------------------------------

    public void setListener(AdapterView.OnItemClickListener listener) {
        // Kept so controls created later in onCreateView also get it; controls that already exist
        // are updated in the loop below.
        this.listener = listener;
        for (BinariesTypeWithTenorsControl control : controls) {
            control.setListener(listener);
        }
    }
    //----------------------------------------------------------------------------------------------
    // Life cycle
    //----------------------------------------------------------------------------------------------
    public BinaryGridFilterFragment() {
        controls = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rows appear in the map's iteration order, one per type key.
        Map<BinaryTypeDetails, List<BinaryTenorDetails>> typeTenorCombos = getBinaryTenorDetailsModel().getAllAvailableTypeTenorCombinations();

        // Inflated without a parent, so the root's XML layout parameters are not resolved against
        // a container.
        ScrollView view = (ScrollView) inflater.inflate(R.layout.binaries_grid_filter_fragment, null);
        LinearLayout content = (LinearLayout)view.findViewById(R.id.binaries_grid_filter_content);
        for (Map.Entry<BinaryTypeDetails,List<BinaryTenorDetails>> entry : typeTenorCombos.entrySet()) {
            // Each control gets the current listener before its content is filled, so clicks are
            // routed even if setListener is never called again.
            BinariesTypeWithTenorsControl control = new BinariesTypeWithTenorsControl(getActivity(), null);
            control.setListener(listener);
            control.update(entry.getKey().getBinaryType(), entry.getValue());
            controls.add(control);
            content.addView(control);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing keeps setListener from touching controls of a destroyed view and stops a
        // recreated view from adding a second set to the list.
        controls.clear();
    }

    public BinariesProductsModel getBinaryTenorDetailsModel(){
        // Reads the products model from AppModel on each call, so the next onCreateView reflects
        // any change made there.
        return AppModel.instance.binariesAppParentModel.binariesProductsModel;
    }

}
