/*
 * Spinner adapter over a fixed set of five account value kinds. The constructor adds them in
 * order, so each kind's position is set. getView and getDropDownView inflate the same layout and
 * run the same binding, so the closed and open spinner look alike. Only ACCOUNT_VALUE shows a live
 * figure, read from AppModel.instance.account on each bind. Every other kind shows the default
 * label and a fixed text.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.util.ViewHelper;

public class MenuSpinnerAdapter
  extends ArrayAdapter<MenuSpinnerAdapter.AccountValueEntries>
{
  public MenuSpinnerAdapter(Context context, int resource)
  {
    super(context, resource);
    // The order of these calls sets the positions: ACCOUNT_VALUE at 0 through ACCOUNT_PROFIT_CASH
    // at 4.
    add(AccountValueEntries.ACCOUNT_VALUE);
    add(AccountValueEntries.ACCOUNT_TOTAL_MARGIN);
    add(AccountValueEntries.ACCOUNT_AVAILABLE);
    add(AccountValueEntries.ACCOUNT_PROFIT_LOSS);
    add(AccountValueEntries.ACCOUNT_PROFIT_CASH);
  }
  
  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent)
  {
    LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (convertView == null) {
      // Inflating with a null parent means any layout_ attributes on the layout's root are
      // ignored.
      convertView = inflater.inflate(R.layout.menu_account_spinner_item, null);
    }
    AccountValueEntries item = getItem(position);
    if (item != null)
    {
      TextView labelView = (TextView)convertView.findViewById(R.id.accountSpinnerItemLabel);
      TextView valueView = (TextView)convertView.findViewById(R.id.accountSpinnerItemValue);
      // Only ACCOUNT_VALUE has its own case, so the other four kinds all fall to the default
      // branch.
      switch (item)
      {
      case ACCOUNT_VALUE:
        ViewHelper.setTextValue(labelView, "Account Value:");
        // Read at bind time, so each time the dropdown opens it shows the current account value.
        ViewHelper.setTextValue(valueView, AppModel.instance.account.getAccountValueString());
        break;
      default:
        ViewHelper.setTextValue(labelView, "Dummy Value");
        ViewHelper.setTextValue(valueView, "\ufffd38,129");
        break;
      }
    }
    return convertView;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // Same steps as getDropDownView; a change to the binding has to be made in both methods.
    LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.menu_account_spinner_item, null);
    }
    AccountValueEntries item = getItem(position);
    if (item != null)
    {
      TextView labelView = (TextView)convertView.findViewById(R.id.accountSpinnerItemLabel);
      TextView valueView = (TextView)convertView.findViewById(R.id.accountSpinnerItemValue);
      switch (item)
      {
      case ACCOUNT_VALUE:
        ViewHelper.setTextValue(labelView, "Account Value:");
        ViewHelper.setTextValue(valueView, AppModel.instance.account.getAccountValueString());
        break;
      default:
        ViewHelper.setTextValue(labelView, "Dummy Value");
        ViewHelper.setTextValue(valueView, "\ufffd38,129");
        break;
      }
    }
    return convertView;
  }
  
  public enum AccountValueEntries
  {
    ACCOUNT_VALUE,  ACCOUNT_TOTAL_MARGIN,  ACCOUNT_AVAILABLE,  ACCOUNT_PROFIT_LOSS,  ACCOUNT_PROFIT_CASH
  }
}
