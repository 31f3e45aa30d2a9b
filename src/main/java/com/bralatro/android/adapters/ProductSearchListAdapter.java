/*
 * Shows product search results as price-information cells. When a cell is first created, it gets
 * either a narrow phone layout or the default one. Each bind applies edit mode, highlighting by
 * product code and the checked state from the delegate. It also subscribes products in or just
 * past the visible rows with the search results view model. Changing edit mode redraws the list
 * only when the value actually differs.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.IPriceInformationControl;
import com.bralatro.android.controls.PriceInformationControlFactory;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.view.model.ProductListViewModel;

public class ProductSearchListAdapter extends ArrayAdapter<ProductModel>
{
    private boolean inEditMode = false;
    private ListAdapterDelegate delegate;
    private PriceInformationControlFactory factory = new PriceInformationControlFactory();
    private boolean forceNarrowLayout = false;
    private ProductCode highlightedProductCode = null;
    
    public ProductSearchListAdapter(Context context, int textViewResourceId)
    {
        super(context, textViewResourceId);
    }

    public void forceNarrowLayout(boolean forceNarrowLayout)
    {
        this.forceNarrowLayout = forceNarrowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // The layout choice applies only to newly created cells; recycled cells keep the
            // layout they were made with.
            if (forceNarrowLayout)
            {
                convertView = factory.createForPhones(getContext()).getView();
            } else
            {
                convertView = factory.create(getContext()).getView();
            }
        }
        
        IPriceInformationControl cell = (IPriceInformationControl)convertView;

        // Set on every bind, so a recycled cell never keeps the edit state of an earlier row.
        cell.setEditMode(inEditMode);

        ProductModel product = this.getItem(position);
        if (product != null)
        {
            boolean isHighlighted = isHighlighted(product);
            cell.update(product, position);
            cell.setHighlighted(isHighlighted);

            ProductListViewModel searchResultsViewModel = AppModel.instance.library.searchResultsViewModel;

            // The row just past the visible ones also counts. With visible indexes 0–9, position 10
            // is subscribed.
            boolean isPastVisibleRows = delegate != null && delegate.getVisibleRowIndexes().contains(position - 1);

            // A subscription needs a delegate and a row in or just past the visible range, and is
            // never added twice for a product already in the subscription list.
            boolean shouldAddSubscription = delegate != null &&
                    (delegate.getVisibleRowIndexes().contains(position) || isPastVisibleRows) &&
                    !searchResultsViewModel.subscriptions.getSubscriptions().contains(product);

            if (shouldAddSubscription) {
                Log.i("", "adding subscription");
                searchResultsViewModel.subscriptions.addSubscription(product);
            }
        }

        // Without a delegate or a checked row array the cell is unchecked; this runs even when the
        // item is null.
        boolean isChecked = delegate != null &&
                delegate.getCheckedRowArray() != null &&
                delegate.getCheckedRowArray().get(position);
        
        cell.setChecked(isChecked);
        
        return convertView;
    }
    
    public boolean isHighlighted(ProductModel product)
    {
        // Matches by product code, so any product object with the highlighted code is highlighted;
        // a null code highlights nothing.
        return highlightedProductCode != null &&
                product != null &&
                highlightedProductCode.equals(product.getCode());
    }
    
    public void setHighlightedProduct(ProductCode productCode)
    {
        this.highlightedProductCode = productCode;
    }

    public ListAdapterDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(ListAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    public boolean isInEditMode()
    {
        return inEditMode;
    }

    public void setInEditMode(boolean editMode)
    {
        if (this.inEditMode != editMode)
        {
            this.inEditMode = editMode;
            this.notifyDataSetChanged();
        }
    }
}
