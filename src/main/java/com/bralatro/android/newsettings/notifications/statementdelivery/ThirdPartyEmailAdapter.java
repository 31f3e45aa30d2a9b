/*
 * ArrayAdapter of address strings that builds ThirdPartyEmailRow views. It tags each row with its
 * position and gives every row the same delete and edit listeners. getView reads the list passed
 * to the constructor, so the caller's changes to it show after notifyDataSetChanged.
 */
package com.bralatro.android.newsettings.notifications.statementdelivery;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class ThirdPartyEmailAdapter extends ArrayAdapter {
  private List<String> data;
  private final View.OnClickListener deleteListener;
  private final View.OnClickListener editListener;
  private final int resource;

  public ThirdPartyEmailAdapter(Context context, int resource, List<String> objects, View.OnClickListener deleteListener, View.OnClickListener editListener) {
    super(context, resource, objects);
    this.deleteListener = deleteListener;
    this.editListener = editListener;
    this.resource = resource;
    this.data = objects;
  }

  public void refreshData(@NonNull List<String> data) {
    // Clears before copying, so passing the adapter's own list leaves it empty.
    this.data.clear();
    this.data.addAll(data);
    notifyDataSetChanged();
  }

  public void clearData() {
    data.clear();
    notifyDataSetChanged();

  }

  @NonNull
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    if (convertView == null) {
      // A new row is made only when there is none to recycle. Recycled rows get every field reset
      // below.
      convertView = new ThirdPartyEmailRow(getContext(), null);
    }

    ThirdPartyEmailRow rowView = ((ThirdPartyEmailRow) convertView);
    rowView.setPosition(position);
    rowView.setEmail(data.get(position));
    rowView.setDeleteClickListener(deleteListener);
    rowView.setEditClickListener(editListener);
    // Collapses the action area so a recycled row does not keep actions opened for an earlier
    // position.
    rowView.hideActionArea();
    return convertView;
  }
}
