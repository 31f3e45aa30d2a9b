/*
 * Supplies the factsheet view choices (overview, sentiment, news, chart) to a spinner, as a
 * collapsed title and as drop-down rows. The entries live in its own list, not in ArrayAdapter's
 * storage, so count, item and position lookups are overridden to read that list. Both views take
 * their text from StringLiterals by enum value.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bralatro.android.model.FactsheetViews;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

import java.util.List;

public class ActionBarSpinnerAdapter
        extends ArrayAdapter<FactsheetViews>
{
    private List<FactsheetViews> data;
    private int resource, textViewResourceId;
    private String productName = "";

    public ActionBarSpinnerAdapter(Context context, int resource, int textViewResourceId, List<FactsheetViews> data)
    {
        // No list goes to ArrayAdapter here; getCount, getItem and getPosition read data instead.
        super(context, resource, textViewResourceId);

        this.data = data;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup)
    {
        View rowView = convertView;

        if (rowView == null)
        {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            // The row is inflated from the given layout, and its label is looked up by
            // textViewResourceId.
            rowView = layoutInflater.inflate(resource, viewGroup, false);
        }

        FactsheetViews item = data.get(position);

        TextView textView = (TextView)rowView.findViewById(textViewResourceId);
        ViewHelper.setTextValue(textView, getTitleText(item));
        return rowView;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        // The row comes from ArrayAdapter's own drop-down path, and its text is then replaced with
        // the label for the item.
        View rowView = super.getDropDownView(position, convertView, parent);
        FactsheetViews item = data.get(position);
        TextView textView = (TextView)rowView.findViewById(textViewResourceId);
        ViewHelper.setTextValue(textView, getDropdownText(item));
        return rowView;
    }

    @Override
    public int getCount()
    {
        return data.size();
    }

    @Override
    public FactsheetViews getItem(int position)
    {
        return data.get(position);
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    @Override
    public int getPosition(FactsheetViews item)
    {
        // Returns -1 when the item is not in the list.
        return this.data.indexOf(item);
    }

    private String getDropdownText(FactsheetViews item)
    {
        switch (item)
        {
            case OVERVIEW:
                return StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_OVERVIEW.toString();
            case SENTIMENT:
                return StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_SENTIMENT.toString();
            case NEWS:
                return StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_NEWS.toString();
            case CHART:
                return StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_CHART.toString();
            default:
                // Any other value gets an empty label.
                return "";
        }
    }

    /**
     * Maps the same values to the same labels as getDropdownText.
     */
    private String getTitleText(FactsheetViews item)
    {
        switch (item)
        {
            case OVERVIEW:
                return StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_OVERVIEW.toString();
            case SENTIMENT:
                return StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_SENTIMENT.toString();
            case NEWS:
                return StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_NEWS.toString();
            case CHART:
                return StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_CHART.toString();
            default:
                return "";
        }
    }
}
