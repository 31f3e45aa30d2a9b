/*
 * Binds phone code and country entries to selection cells. The checked state is read from the
 * delegate's array per position on each bind.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bralatro.android.controls.CountryPhoneSelectionCellControl;
import com.bralatro.android.model.PhoneCodeAndCountry;

public class CountryPhoneListAdapter
        extends ArrayAdapter<PhoneCodeAndCountry>
{
    /**
     * May be unset; rows are then all shown unchecked.
     */
    ListAdapterDelegate delegate;

    public CountryPhoneListAdapter(Context context, int resid)
    {
        super(context, resid);
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View view = convertView;

        if (view == null)
        {
            view = new CountryPhoneSelectionCellControl(getContext(), null);
        }

        PhoneCodeAndCountry model = getItem(position);

        CountryPhoneSelectionCellControl control = (CountryPhoneSelectionCellControl)view;
        control.update(model);
        // Unchecked when there is no delegate or no checked-row array; otherwise the value comes
        // from the array at this position.
        control.setChecked(delegate != null && delegate.getCheckedRowArray() != null && delegate.getCheckedRowArray().get(position));

        return view;
    }

    public ListAdapterDelegate getDelegate()
    {
        return delegate;
    }

    public void setDelegate(ListAdapterDelegate delegate)
    {
        this.delegate = delegate;
    }
}
