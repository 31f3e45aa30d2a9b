/*
 * Drives an expandable list in which each group shows a header, an optional subtitle and a radio
 * button, and has exactly one child, whose text is looked up by the group's header. One group at a
 * time is selected: a click stores its position in selectedPosition, checks only that button and
 * then tells the delegate. Per-group clickable flags live in clickableStates. A flag is first
 * stored when the group is bound (default true) or set through setRadioButtonClickable, and both
 * header and child text colours follow it. Because rows are recycled, each bind applies the stored
 * state to whatever button the row holds.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpandableButtonListAdapter
        extends BaseExpandableListAdapter
{
    /**
     * Used for inflating rows and for the text colours.
     */
    private Context context;
    private List<String> groupHeaders = new ArrayList<String>();
    /**
     * Keyed by header text, so groups with equal headers share one child text.
     */
    private Map<String, String> childTextByGroupHeader = new HashMap<String, String>();
    private RadioButtonListDelegate delegate;
    /**
     * Holds the RadioButton currently bound for each group position. Checked and clickable state
     * are also kept in selectedPosition and clickableStates, since row views are recycled.
     */
    private Map<Integer, RadioButton> radioButtons = new HashMap<Integer, RadioButton>();
    private Map<Integer, Boolean> clickableStates = new HashMap<Integer, Boolean>();
    /**
     * -1 means no group is selected, since no group position is negative.
     */
    private int selectedPosition = -1;
    /**
     * Keyed by group position; may be null, which getGroupView allows.
     */
    private Map<Integer, String> subTitles = new HashMap<Integer, String>();

    public ExpandableButtonListAdapter(Context aContext, List<String> aGroupHeaders, Map<String, String> aChildTextByGroupHeader, RadioButtonListDelegate aDelegate, Map<Integer, String> titles)
    {
        context = aContext;
        // The lists and maps given are kept, not copied; groupHeaders alone sets the group count.
        groupHeaders = aGroupHeaders;
        childTextByGroupHeader = aChildTextByGroupHeader;
        delegate = aDelegate;
        subTitles = titles;
    }

    /**
     * Checks only the button at selectedGroupPosition. It walks the buttons currently bound, and
     * the position is kept for rows bound later.
     */
    public void setSelectedGroupPosition(int selectedGroupPosition)
    {
        selectedPosition = selectedGroupPosition;
        for (Map.Entry<Integer, RadioButton> entry : radioButtons.entrySet())
        {
            RadioButton rb = entry.getValue();
            // The Integer key is unboxed, so positions are compared by value.
            if (entry.getKey() == selectedGroupPosition)
            {
                rb.setChecked(true);
            }
            else
            {
                rb.setChecked(false);
            }
        }
    }

    /**
     * The state is kept for rows bound later; a button already bound is updated at once.
     */
    public void setRadioButtonClickable(int groupPosition, boolean clickable, View parentView)
    {
        // Stored first, so a row bound later gets this state even if no button is bound now.
        clickableStates.put(groupPosition, clickable);
        RadioButton radioButton = radioButtons.get(groupPosition);
        if (radioButton != null)
        {
            radioButton.setClickable(clickable);
        }
    }


    @Override
    public Object getChild(int groupPosition, int childPosititon)
    {
        String groupText = groupHeaders.get(groupPosition);
        // Returns null when the header has no child text.
        return childTextByGroupHeader.get(groupText);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // Every group has exactly one child.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return groupHeaders.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        return groupHeaders.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        // Ids equal positions, which hasStableIds reports as stable.
        return groupPosition;
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent)
    {
        String groupText = (String) getGroup(groupPosition);

        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.expandable_list_group_with_button, null);
        }

        TextView subText = (TextView) convertView.findViewById(R.id.list_subtitle);
        // Hidden first, so a recycled row does not keep the previous group's subtitle.
        subText.setVisibility(View.GONE);
        String subTitle = null;
        if (subTitles != null)
        {
            subTitle = subTitles.get(groupPosition);
            if (subTitle != null)
            {
                ViewHelper.setTextValue(subText, subTitle);
                subText.setVisibility(View.VISIBLE);
            }
        }

        TextView headerText = (TextView) convertView.findViewById(R.id.list_group_header);
        ViewHelper.setTextValue(headerText, groupText);

        // The button is fetched from convertView on every bind, since rows are recycled.
        RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.list_group_radio_button);

        {
            // Keeps the button from taking focus away from the group row.
            radioButton.setFocusable(false);
            // A new listener is set on each bind so that it captures this row's current group
            // position.
            radioButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The selection is updated before the delegate is called, so the buttons are
                    // already checked when it runs.
                    setSelectedGroupPosition(groupPosition);
                    delegate.onRadioButtonClicked(groupPosition);
                }
            });

            // A recycled button can still be mapped under its old position. For example, a button
            // last bound at 2 and now shown for 5 has entry 2 removed and entry 5 added, so
            // selecting group 2 later does not check the row showing group 5.
            radioButtons.values().remove(radioButton);
            radioButtons.put(groupPosition, radioButton);
        }

        Boolean clickable = clickableStates.get(groupPosition);
        if (clickable == null)
        {
            // Stored so that getChildView also sees the default.
            clickable = true;
            clickableStates.put(groupPosition, clickable);
        }
        radioButton.setClickable(clickable);
        // Set from selectedPosition, since a recycled button may still be checked for another
        // group.
        radioButton.setChecked(groupPosition == selectedPosition);

        // The header text is dimmed when the button is not clickable.
        if (radioButton.isClickable())
        {
            headerText.setTextColor(this.context.getResources().getColor(R.color.C0));
        }
        else
        {
            headerText.setTextColor(this.context.getResources().getColor(R.color.disabled_color));
        }


        ImageView indicator = (ImageView) convertView.findViewById(R.id.list_group_indicator_img);

        // The arrow image depends on whether the group is expanded.
        if (isExpanded)
        {
            indicator.setImageDrawable(convertView.getResources().getDrawable(R.drawable.m_ticket_hide_book_arrow));
        }
        else
        {
            indicator.setImageDrawable(convertView.getResources().getDrawable(R.drawable.m_ticket_show_book_arrow));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Child rows cannot be selected.
        return false;
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosititon, boolean isLastChild,
                             View convertView, ViewGroup parent)
    {

        // May be null when the header has no child text.
        String childText = (String) getChild(groupPosition, childPosititon);

        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.expandable_list_item, null);
        }

        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.list_item_text);

        ViewHelper.setTextValue(txtListChild, childText);

        // Until the group's state is set or its view bound there is no stored state, and the child
        // text uses the disabled colour.
        if (Boolean.TRUE.equals(clickableStates.get(groupPosition)))
        {
            txtListChild.setTextColor(this.context.getResources().getColor(R.color.C0));
        }
        else
        {
            txtListChild.setTextColor(this.context.getResources().getColor(R.color.disabled_color));
        }

        return convertView;
    }

    public interface RadioButtonListDelegate
    {
        public void onRadioButtonClicked(int groupPosition);
    }
}
