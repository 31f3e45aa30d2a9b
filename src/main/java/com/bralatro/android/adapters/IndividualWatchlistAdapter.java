/*
 * Binds watchlist products to price-information row controls in a list, and subscribes products to
 * price updates for rows on screen. getView reuses a recycled row or builds one from the factory,
 * picking the phone layout when forceNarrowLayout is set. It then applies edit mode, product data
 * and highlight. The delegate supplies the visible row indexes, and subscriptions go into the
 * watchlist elements model shared through AppModel.instance.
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
import com.bralatro.android.view.model.WatchlistsElementsModel;

public class IndividualWatchlistAdapter
  extends ArrayAdapter<ProductModel>
{
  /**
   * Supplies the visible row indexes; while it is null, getView adds no subscriptions.
   */
  private ListAdapterDelegate delegate;
  /**
   * Read only when a new row is created, so a change leaves recycled rows in their earlier layout.
   */
  private boolean forceNarrowLayout;
  /**
   * Null means no row is highlighted.
   */
  private ProductCode highlightedProductCode;
  private boolean inEditMode;
  private PriceInformationControlFactory priceInformationControlFactory;
  
  public IndividualWatchlistAdapter(Context context, int resource)
  {
    super(context, resource);
    inEditMode = false;
    forceNarrowLayout = false;
    priceInformationControlFactory = new PriceInformationControlFactory();
    highlightedProductCode = null;
  }
  
  public void forceNarrowLayout(boolean forceNarrowLayout)
  {
    this.forceNarrowLayout = forceNarrowLayout;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // A recycled row is reused as is, so edit mode, data and highlight must all be set again
    // below.
    if (convertView == null)
    {
      if (forceNarrowLayout) {
        convertView = priceInformationControlFactory.createForPhones(getContext()).getView();
      } else {
        convertView = priceInformationControlFactory.create(getContext()).getView();
      }
    }
    // The cast needs every factory control's getView() to return a view that itself implements
    // IPriceInformationControl.
    IPriceInformationControl control = (IPriceInformationControl)convertView;
    // Set before the item check, so even a row with no item follows the current edit mode.
    control.setEditMode(inEditMode);
    ProductModel item = getItem(position);
    if (item != null)
    {
      // Highlight is decided by product code, so the same product at another position is
      // highlighted too.
      boolean highlighted = isHighlighted(item);
      control.update(item, position);
      control.setHighlighted(highlighted);
      WatchlistsElementsModel watchlistsElementsModel = AppModel.instance.watchlistsElementsModel;
      // The row just past the visible ones is subscribed as well
      boolean isNextRow = delegate != null && delegate.getVisibleRowIndexes().contains(position - 1);
      // Needs a delegate, a visible position or the next one, and a product not already
      // subscribed. The last condition stops duplicate subscriptions. For example, with visible
      // rows 0–4, row 5 also subscribes.
      if ((delegate != null) && ((delegate.getVisibleRowIndexes().contains(position)) || isNextRow) && (!watchlistsElementsModel.getListViewModel().subscriptions.getSubscriptions().contains(item)))
      {
        Log.i("", "adding subscription");
        watchlistsElementsModel.getListViewModel().subscriptions.addSubscription(item);
      }
    }
    return convertView;
  }
  
  public boolean isHighlighted(ProductModel model)
  {
    // True only when a code is set, the model is non-null and the codes are equal; a null code
    // clears every highlight.
    return highlightedProductCode != null && model != null && highlightedProductCode.equals(model.getCode());
  }
  
  public ListAdapterDelegate getDelegate()
  {
    return delegate;
  }
  
  public void setDelegate(ListAdapterDelegate delegate)
  {
    this.delegate = delegate;
  }
  
  public void setInEditMode(boolean inEditMode)
  {
    // Redraws only on a real change, so repeated calls with the same value cost nothing.
    if (this.inEditMode != inEditMode)
    {
      this.inEditMode = inEditMode;
      notifyDataSetChanged();
    }
  }
  
  public void setHighlightedProduct(ProductCode highlightedProductCode)
  {
    // Nothing is redrawn here; rows show the new highlight only when they are next bound.
    this.highlightedProductCode = highlightedProductCode;
  }
}
