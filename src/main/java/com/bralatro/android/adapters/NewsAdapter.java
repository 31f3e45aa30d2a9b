/*
 * News list adapter that keeps its own reference to the data list and a selected content id.
 * getView binds each NewsCellControl with the current style and a flag that is true when the row's
 * id matches the selection, ignoring case. setSelectedContentId ignores ids that are not in the
 * list, and it refreshes the rows only on tablets.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.NewsCellControl;
import com.bralatro.android.enums.ListStyle;
import com.bralatro.android.model.product.NewsModel;

import java.util.List;

public class NewsAdapter
  extends ArrayAdapter
{
  private List<NewsModel> data;
  private final ListView listView;
  /**
   * Stays null until a matching id is set; equalsIgnoreCase(null) is false, so no row is selected
   * until then.
   */
  private String selectedContentId;
  private ListStyle style = ListStyle.NEWS;
  
  public NewsAdapter(Context context, int resource, List data, ListView listView)
  {
    super(context, resource, data);
    this.data = data;
    this.listView = listView;
  }
  
  public void setStyle(ListStyle style)
  {
    // Not redrawn here; the style applies when rows are next bound.
    this.style = style;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      convertView = new NewsCellControl(getContext());
    }
    NewsCellControl control = (NewsCellControl)convertView;
    control.setStyle(style);
    // Every item's content id must be non-null, or this comparison throws.
    control.updateCell(data.get(position), data.get(position).getContentID().equalsIgnoreCase(selectedContentId));
    return convertView;
  }
  
  public void setSelectedContentId(String contentId)
  {
    int index = indexOfContent(contentId);
    if (index < 0) {
      return;
    }
    // Stores the list's own id rather than the argument, so "abc" matching "ABC" stores "ABC".
    selectedContentId = data.get(index).getContentID();
    // On phones the selection is stored but the rows are not redrawn.
    if (BuildConfigProvider.instance.isTablet()) {
      notifyDataSetChanged();
    }
  }
  
  public String getSelectedContentId()
  {
    return selectedContentId;
  }
  
  /**
   * Linear scan that ignores case; it returns data.indexOf of the first matching model, or -1 when
   * nothing matches, including for a null id.
   */
  public int indexOfContent(String contentId)
  {
    for (NewsModel model : data)
    {
      if (model.getContentID().equalsIgnoreCase(contentId)) {
        return data.indexOf(model);
      }
    }
    return -1;
  }
}
