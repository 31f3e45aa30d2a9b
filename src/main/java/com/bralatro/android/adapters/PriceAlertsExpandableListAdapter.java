/*
 * Builds an expandable list where each group is a product and its children are the price alerts on
 * that product, read from the app-wide price alerts view model. updatePriceAlerts rebuilds the
 * product list and the product-to-alerts map together. It then either sorts each product's alerts
 * or puts them back in their previous order. The getters the list view calls index both
 * structures, so the two must be rebuilt in one step. Group views come from a factory, and the
 * last one bound is kept, so the click-listener setters only work after a group view has been
 * bound.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.bralatro.android.controls.IPriceInformationControl;
import com.bralatro.android.controls.PriceAlertSectionControl;
import com.bralatro.android.controls.PriceInformationControlFactory;
import com.bralatro.android.fragments.pricealerts.AdapterInitListener;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.android.model.PriceAlertModelComparator;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductModelComparator;
import com.bralatro.android.view.model.PriceAlertsViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceAlertsExpandableListAdapter extends BaseExpandableListAdapter {

    private static final int NO_CELLS_EXPANDED = -1;
    Context context;

    /**
     * Groups in display order; getChildrenCount and getChild look each entry up as a key of
     * priceAlertsByProduct.
     */
    private List<ProductModel> products;
    private Map<ProductModel, List<PriceAlertModel>> priceAlertsByProduct;
    /**
     * The group view bound most recently by getGroupView; the three click-listener setters act on
     * this one view only.
     */
    private IPriceInformationControl priceInfomationView;
    private AdapterInitListener adapterInitListener;

    public PriceAlertsExpandableListAdapter(Context context, AdapterInitListener adapterInitListener) {
        this.adapterInitListener = adapterInitListener;
        init(context);
    }
    
    
    private void init(Context ctx) {
        context = ctx;
        priceAlertsByProduct = new HashMap<>();
        products = new ArrayList<>();

        updatePriceAlerts(true);
    }

    public void updatePriceAlerts(boolean forceSort) {
        // The copy keeps the previous map and its alert lists, which clear() below would otherwise
        // lose; reorderChildren needs them to restore the old child order.
        Map<ProductModel, List<PriceAlertModel>> oldPriceAlertsByProduct = new HashMap<>();
        oldPriceAlertsByProduct.putAll(priceAlertsByProduct);

        products.clear();
        priceAlertsByProduct.clear();
        PriceAlertsViewModel priceAlertsViewModel = AppModel.instance.priceAlertsViewModel;
        // With no view model the adapter stays empty and no change is notified.
        if (priceAlertsViewModel == null) {
            return;
        }

        // Group keys come from looking each alert's product code up in AppModel; alerts on the
        // same product give one key, since the map holds each key once.
        for (PriceAlertModel priceAlert : priceAlertsViewModel.getPriceAlertsList()) {
            priceAlertsByProduct.put(AppModel.instance.getProductModel(priceAlert.getProductCode()), new ArrayList<>());
        }
        products.addAll(priceAlertsByProduct.keySet());
        // Sorting is skipped for zero or one product, where the order cannot change.
        if (products.size() > 1) {
            ProductModel[] productsArray = products.toArray(new ProductModel[0]);
            Arrays.sort(productsArray, new ProductModelComparator());
            products = new ArrayList<>(Arrays.asList(productsArray));
        }

        // Children are grouped by the alert's own product object; when that lookup finds no list,
        // a new one is stored in the map, though products is not updated with it.
        for (PriceAlertModel priceAlert : priceAlertsViewModel.getPriceAlertsList()) {
            List<PriceAlertModel> priceAlertsList = priceAlertsByProduct.get(priceAlert.getProduct());
            if (priceAlertsList == null) {
                priceAlertsList = new ArrayList<>();
                priceAlertsByProduct.put(priceAlert.getProduct(), priceAlertsList);
            }
            priceAlertsList.add(priceAlert);
        }
        // forceSort orders alerts with the comparator; otherwise reorderChildren puts alerts back
        // where they stood before this update.
        if (forceSort)
        {
            sortChildren();
        } else {
            reorderChildren(oldPriceAlertsByProduct);
        }
        oldPriceAlertsByProduct.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns false once a product key is null or has no price, or an alert's product or its price
     * is null; true otherwise, including for an empty map.
     */
    public boolean checkSort() {
        boolean shouldSort = true;
        for (ProductModel key : priceAlertsByProduct.keySet()) {
            if (key == null || key.getPrice() == null) {
                shouldSort = false;
                break;
            }
            List<PriceAlertModel> priceAlerts = priceAlertsByProduct.get(key);
            for (PriceAlertModel priceAlert : priceAlerts) {
                if (priceAlert.getProduct() == null || priceAlert.getProduct().getPrice() == null){
                    shouldSort = false;
                    break;
                }
            }
        }

        return shouldSort;
    }

    public void sortChildren() {
        for (ProductModel key1 : priceAlertsByProduct.keySet()) {
            List<PriceAlertModel> priceAlertsList = priceAlertsByProduct.get(key1);
            // Each product's alerts are sorted with a comparator built for that product.
            Collections.sort(priceAlertsList, new PriceAlertModelComparator(key1));
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps each alert that survived the update back to the index it had before. Example: old [A,
     * B, C], new [C, A, B]; i=0 moves A from 1 to 0, giving [A, C, B]; i=1 moves B from 2 to 1,
     * giving [A, B, C]; i=2 finds C already in place.
     */
    private void reorderChildren(Map<ProductModel, List<PriceAlertModel>> unsortedPriceAlertsByProduct) {
        for (ProductModel key : unsortedPriceAlertsByProduct.keySet()) {
            List<PriceAlertModel> oldPriceAlertsListForProduct = unsortedPriceAlertsByProduct.get(key);
            List<PriceAlertModel> newPriceAlertsListForProduct = priceAlertsByProduct.get(key);
            if (newPriceAlertsListForProduct != null) {
                for (int i = 0; i < oldPriceAlertsListForProduct.size(); i++) {
                    int newIndex = newPriceAlertsListForProduct.indexOf(oldPriceAlertsListForProduct.get(i));
                    //If the alertId has been deleted, newIndex will be -1
                    if (newIndex != -1 && newIndex != i && i < newPriceAlertsListForProduct.size()) {
                        Collections.swap(newPriceAlertsListForProduct, newIndex, i);
                    }
                }
            }
        }
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ProductModel key = products.get(groupPosition);
        // Positions past the product's alert list return null instead of throwing.
        return (priceAlertsByProduct.get(key).size() > childPosition) ? priceAlertsByProduct.get(key).get(childPosition) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, matching hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PriceAlertSectionControl priceAlertSectionControl;

        if (convertView == null) {
            priceAlertSectionControl = new PriceAlertSectionControl(context, null);
            convertView = priceAlertSectionControl;
            // The dismiss listener is attached only when the control is created; recycled controls
            // keep it and refresh the whole list whenever a popup closes.
            priceAlertSectionControl.setPopupDismissListener(notifyDataSetChangedOnPopupDismiss());
        } else {
            priceAlertSectionControl = (PriceAlertSectionControl) convertView;
        }

        final ProductModel product = products.get(groupPosition);
        PriceAlertModel priceAlert = (PriceAlertModel) getChild(groupPosition, childPosition);

        // A null child leaves the recycled view showing its previous content.
        if (priceAlert != null) {
            priceAlertSectionControl.update(product, priceAlert, groupPosition);
        }
        return convertView;
    }

    public List<ProductModel> getAllProducts() {
        return products;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ProductModel product = products.get(groupPosition);
        return priceAlertsByProduct.get(product).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return products.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return products.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            PriceInformationControlFactory priceInformationControlFactory = new PriceInformationControlFactory();
            convertView = priceInformationControlFactory.create(context).getView();
        }

        ProductModel product = (ProductModel) getGroup(groupPosition);

        if (product != null) {
            ((IPriceInformationControl) convertView).update(product, groupPosition);
        }

        // Only groups after the first ask for a top divider.
        if (groupPosition > 0) {
            ((IPriceInformationControl) convertView).setTopDividerVisible(true);
        }

        priceInfomationView = (IPriceInformationControl) convertView;
        // The listener is told on every group bind, not only the first.
        adapterInitListener.onGroupViewReady();
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public void setOnCellClickListener(View.OnClickListener onClickListener) {
        // priceInfomationView is only set in getGroupView, so this needs a group view to have been
        // bound first.
        priceInfomationView.setOnCellClickedListener(onClickListener);
    }

    public void setOnPriceClickListener(View.OnClickListener onClickListener) {
        priceInfomationView.setOnPriceClickListener(onClickListener);
    }

    public void setOnActionButtonClickListener(View.OnClickListener onClickListener) {
        priceInfomationView.setOnActionButtonClickListener(onClickListener);
    }

    private PopupMenu.OnDismissListener notifyDataSetChangedOnPopupDismiss() {
        return menu -> notifyDataSetChanged();
    }
}
