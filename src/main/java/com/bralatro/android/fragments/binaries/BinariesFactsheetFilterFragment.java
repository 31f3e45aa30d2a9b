/*
 * Builds and shows a single-choice list of binary product variants for the currently selected
 * product, grouped under one header per binary type. createDynamicProductList fills the shared
 * items list from the product's related products before the adapter is built, and
 * getSelectedItemIndex then checks the row matching the model's current tenor and type. A row
 * click writes that row's tenor, the type of the nearest header above it and the encoded product
 * id into BinariesFactsheetViewModel, then calls the registered listener.
 */
package com.bralatro.android.fragments.binaries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bralatro.android.R;
import com.bralatro.android.adapters.binaries.BinariesFactsheetFilterAdapter;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BinaryTenorDetails;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.binaries.BinariesFactsheetType;
import com.bralatro.android.model.binaries.BinariesFactsheetTypeHeader;
import com.bralatro.android.model.binaries.BinariesFactsheetTypeItem;
import com.bralatro.android.model.binaries.BinariesProductsModel;
import com.bralatro.android.view.model.BinariesFactsheetViewModel;
import com.bralatro.iphone.api.protos.attributes.BinaryTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.orders.binary.model.BinaryType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BinariesFactsheetFilterFragment extends BaseFragment<BinariesFactsheetViewModel> {
    private BinariesFactsheetFilterAdapter adapter;
    /**
     * Static, so every instance of this fragment shares and rebuilds the same list; headers and
     * tenor rows are mixed in display order.
     */
    private static final ArrayList<BinariesFactsheetTypeItem> items = new ArrayList<>();
    /**
     * Must be set through setListener before a row is clicked, because the click handler calls it
     * with no null check.
     */
    private View.OnClickListener listener;
    private ListView listView;

    public BinariesFactsheetFilterFragment() {
        model = getModel();
    }

    public static BinariesFactsheetViewModel getModel() {
        return AppModel.instance.binariesAppParentModel.binariesFactsheetViewModel;
    }

    public BinariesProductsModel getBinaryTenorDetailsModel() {
        return AppModel.instance.binariesAppParentModel.binariesProductsModel;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The list has to be filled before the adapter is created over it, or the adapter would
        // show the previous contents.
        createDynamicProductList();
        this.listView = (ListView) inflater.inflate(R.layout.listview_dividers, container, false);
        this.adapter = new BinariesFactsheetFilterAdapter(this.getActivity(), 0, items);
        this.listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> parent, final View view,
                final int position, final long id) {
                final BinariesFactsheetTypeItem item = (BinariesFactsheetTypeItem) BinariesFactsheetFilterFragment.this.adapter.getItem(position);
                // Only tenor rows have an expiry filter, so this cast needs the clicked position
                // to be a non-header row.
                model.setSelectedProductCodeTenorName(((BinariesFactsheetType) item).getExpiryFilter().getName());
                model.setSelectedProductCodeBinaryType(getTypeProtoByIndex(position));
                // The id is encoded from the selected product code only after its tenor name and
                // type have been set above.
                model.setSelectedProductCodeId(ProductCodeUtil.encodeProductCode(model.getSelectedProductCode()));
                listener.onClick(null);
            }
        });
        // Falls back to row 0 when nothing matches, which is always the LADDER header because that
        // type is inserted first.
        listView.setItemChecked(this.getSelectedItemIndex(), true);

        return this.listView;
    }

    public void setListener(final View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Walks back from the clicked row to the nearest header, since a tenor row's type is set only
     * by the header above it. With rows [LADDER header, L1, ONETOUCH header, O1, O2], index 4
     * stops at index 2 and returns that header's proto; it returns null only if no header sits at
     * or above the index.
     */
    private BinaryTypeProto getTypeProtoByIndex(final int index) {
        BinaryTypeProto typeProto;
        for (int i = index; i >= 0; i--) {
            if (items.get(i).isSectionHeader()) {
                typeProto = (((BinariesFactsheetTypeHeader) items.get(i)).getTypeProto());
                return typeProto;
            }
        }
        return null;
    }

    private int getSelectedItemIndex() {
        // The proto enum's ordinal is turned into a BinaryType, so the two enums must keep
        // matching constant orders.
        int typeValue = model.getSelectedProductCode().getBinaryType().ordinal();
        BinaryType typeFilter = AppModel.instance.binariesAppParentModel.binaryTypeFromInt(typeValue);
        String tenorName = model.getSelectedProductCode().getBinaryTenorName();
        // Headers are used to find the matching type section; tenor rows are only examined by the
        // inner scan.
        for (final BinariesFactsheetTypeItem item : items) {
            if (item.isSectionHeader()) {
                if(((BinariesFactsheetTypeHeader) item).getTypeFilter().equals(typeFilter) ) {
                    // The forward scan starts after the matching header and stops at the next
                    // header.
                    for (int i = items.indexOf(item) + 1; i < items.size(); i++){
                        if (items.get(i).isSectionHeader()) {
                            break;
                        } else {
                            if (((BinariesFactsheetType) items.get(i)).getExpiryFilter().getName().equals(tenorName)) {
                                return i;
                            }
                        }
                    }
                }
            } else {
                continue;
            }
        }
        return 0;
    }

    /**
     * Sorts each related product into a bucket by binary type, orders each bucket by display order
     * and flattens them into items. For example, two UPDOWN tenors and one RANGE tenor give seven
     * entries: LADDER header, ONETOUCH header, UPDOWN header with its two rows, RANGE header with
     * its one row.
     */
    private void createDynamicProductList() {
        ProductModel product = appModel.getExistingProductModel(model.getSelectedProductCode());
        List<BinaryTenorDetails> ladders = new ArrayList<>();
        List<BinaryTenorDetails> updown = new ArrayList<>();
        List<BinaryTenorDetails> onetouch = new ArrayList<>();
        List<BinaryTenorDetails> range = new ArrayList<>();

        if (product.getBinaryProductConfigurationModel() != null &&
                product.getBinaryProductConfigurationModel().getRelatedProducts() != null) {
            for (ProductCode itemCode : product.getBinaryProductConfigurationModel().getRelatedProducts()) {
                // Binary types other than these four have no case and are dropped.
                switch (itemCode.getBinaryType()) {
                    case UPDOWN:
                        updown.add(getBinaryTenorDetailsModel().getBinaryTenorDetailsForTenor(itemCode.getBinaryTenorName()));
                        break;
                    case RANGE:
                        range.add(getBinaryTenorDetailsModel().getBinaryTenorDetailsForTenor(itemCode.getBinaryTenorName()));
                        break;
                    case LADDER:
                        ladders.add(getBinaryTenorDetailsModel().getBinaryTenorDetailsForTenor(itemCode.getBinaryTenorName()));
                        break;
                    case ONETOUCH:
                        onetouch.add(getBinaryTenorDetailsModel().getBinaryTenorDetailsForTenor(itemCode.getBinaryTenorName()));
                        break;
                }
            }
        }

        Collections.sort(ladders, new OptionsOrder());
        Collections.sort(updown, new OptionsOrder());
        Collections.sort(onetouch, new OptionsOrder());
        Collections.sort(range, new OptionsOrder());

        // populate map
        LinkedHashMap<BinaryType, List<BinaryTenorDetails>> data = new LinkedHashMap<>();
        data.put(BinaryType.LADDER, ladders);
        data.put(BinaryType.ONETOUCH, onetouch);
        data.put(BinaryType.UPDOWN, updown);
        data.put(BinaryType.RANGE, range);

        items.clear();
        for (final Map.Entry<BinaryType, List<BinaryTenorDetails>> entry : data.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            items.add(new BinariesFactsheetTypeHeader(entry.getKey()));
            for (BinaryTenorDetails expiryFilter : entry.getValue()) {
                items.add(new BinariesFactsheetType(expiryFilter));
            }
        }
    }

    /**
     * Sorts ascending by display order: orders 3 and 1 give 3 - 1 = 2, which is positive, so the
     * tenor with order 1 comes first.
     */
    private class OptionsOrder implements Comparator<BinaryTenorDetails> {

        @Override
        public int compare(BinaryTenorDetails s1, BinaryTenorDetails s2) {
            return s1.getDisplayOrder() - s2.getDisplayOrder();
        }
    }
}
