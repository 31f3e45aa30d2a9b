/*
 * Displays a binary type's icon and description above a grid of tenor cells driven by a
 * BinaryTenorAdapter. The adapter is created once over the control's own list, and each update()
 * refills that list in place. It then tells the adapter the new type, notifies it, and resizes the
 * grid. setListener passes the click listener on to the adapter so the tenor cells report taps.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.adapters.binaries.BinaryTenorAdapter;
import com.bralatro.android.enums.BinaryTypeUtil;
import com.bralatro.android.model.BinaryTenorDetails;
import com.bralatro.android.util.ListViewHelper;
import com.bralatro.orders.binary.model.BinaryType;

import java.util.ArrayList;
import java.util.List;

public class BinariesTypeWithTenorsControl extends RelativeLayout {

    private final ImageView binaryTypeImage;
    private final TextView typeName;
    private final GridView gridView;
    private final BinaryTenorAdapter adapter;
    private AdapterView.OnItemClickListener listener;

    /**
     * The list is owned by this control and shared with the adapter by reference, so it is changed
     * in place and never replaced.
     */
    private final ArrayList<BinaryTenorDetails> data;
    private BinaryType binaryType;

    public BinariesTypeWithTenorsControl(final Context context, AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater li = LayoutInflater.from(context);
        li.inflate(R.layout.binaries_type_with_tenors_control, this, true);

        binaryTypeImage = (ImageView) findViewById(R.id.binary_type_image);
        typeName = (TextView) findViewById(R.id.type_name);
        gridView = (GridView) findViewById(R.id.grid_view);
        data = new ArrayList<>();
        // Both binaryType and listener are still null here; the adapter receives their real values
        // later through setBinaryType in updateData and through setListener.
        adapter = new BinaryTenorAdapter(getContext(), 0, data, binaryType, listener);
        gridView.setAdapter(adapter);
    }

    public void update(BinaryType binaryType, List<BinaryTenorDetails> binaryTenorDetails) {
        this.binaryType = binaryType;
        typeName.setText(BinaryTypeUtil.getDescriptionForFilter(binaryType));
        binaryTypeImage.setImageResource(BinaryTypeUtil.getIconForFilter(binaryType));
        updateData(binaryTenorDetails, binaryType);
    }

    /**
     * The contents are swapped with clear then addAll, and the adapter is told of the change
     * before the grid is resized. That order lets the height be measured from the new cells.
     */
    private void updateData(List<BinaryTenorDetails> binaryTenorDetails, BinaryType binaryType) {
        data.clear();
        data.addAll(binaryTenorDetails);
        adapter.setBinaryType(binaryType);
        adapter.notifyDataSetChanged();
        ListViewHelper.setGridViewHeightBasedOnChildren(gridView);
    }

    /**
     * The listener is kept here and also handed to the adapter, so the tenor cells use it when
     * they dispatch clicks.
     */
    public void setListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
        if (adapter != null) {
            adapter.setListener(listener);
        }
    }

    public AdapterView.OnItemClickListener getListener() {
        return listener;
    }
}
