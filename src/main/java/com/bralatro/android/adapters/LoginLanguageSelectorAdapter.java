/*
 * Renders login language choices as checkable string cells. Each cell shows the entry's language
 * text and is disabled when the entry is marked unavailable.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.CheckableStringCell;
import com.bralatro.android.fragments.settings.LoginLanguageSelectorFragment;

import java.util.List;

public class LoginLanguageSelectorAdapter
  extends ArrayAdapter<LoginLanguageSelectorFragment.LoginLanguageSelectorData>
{
  public LoginLanguageSelectorAdapter(Context context, int resource, List<LoginLanguageSelectorFragment.LoginLanguageSelectorData> list)
  {
    super(context, resource, list);
  }
  
  @Override
  @NonNull
  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      // A new cell is built only when no recycled view is offered.
      convertView = new CheckableStringCell(getContext(), null);
    }
    LoginLanguageSelectorFragment.LoginLanguageSelectorData item = getItem(position);
    // With a null item, a recycled cell keeps the text and enabled state it had before.
    if (item != null)
    {
      CheckableStringCell cell = (CheckableStringCell)convertView;
      // The shown text is the second element of the language pair.
      cell.setText(item.language.second);
      // Set on every bind, so a recycled cell never keeps the enabled state of another language.
      cell.setEnabled(item.available);
    }
    return convertView;
  }
}
