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

/**
 * Expandable list where each group header has a radio button and exactly one child. The child's
 * text is looked up by the header string.
 */
public class ExpandableButtonListAdapter
        extends BaseExpandableListAdapter
{
    private Context context;
    private List<String> groupHeaders = new ArrayList<String>();
    private Map<String, String> childTextByGroupHeader = new HashMap<String, String>();
    private RadioButtonListDelegate delegate;
    /**
     * Caches the first RadioButton found for each group position. Checked and clickable state are
     * read from and written to these cached views.
     */
    private Map<Integer, RadioButton> radioButtons = new HashMap<Integer, RadioButton>();
    private Map<Integer, String> subTitles = new HashMap<Integer, String>();

    /**
     * The arguments replace the field initialisers. titles may be null, and then no subtitles are
     * shown.
     */
    public ExpandableButtonListAdapter(Context aContext, List<String> aGroupHeaders, Map<String, String> aChildTextByGroupHeader, RadioButtonListDelegate aDelegate, Map<Integer, String> titles)
    {
        context = aContext;
        groupHeaders = aGroupHeaders;
        childTextByGroupHeader = aChildTextByGroupHeader;
        delegate = aDelegate;
        subTitles = titles;
    }

    /**
     * Checks only the button at selectedGroupPosition. It walks keys 0 to size-1, so it relies on
     * groups having been bound in a contiguous range starting at 0.
     */
    public void setSelectedGroupPosition(int selectedGroupPosition)
    {
        for (int i = 0; i < radioButtons.size(); i++)
        {
            RadioButton rb = radioButtons.get(i);
            if (i == selectedGroupPosition)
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
     * Has effect only after the group's view has been bound once; before that there is no cached
     * button.
     */
    public void setRadioButtonClickable(int groupPosition, boolean clickable, View parentView)
    {
        RadioButton radioButton = radioButtons.get(groupPosition);
        if (radioButton != null)
        {
            radioButton.setClickable(clickable);
        }
    }


    /**
     * Every child of a group maps to the same text. A header missing from the map yields null.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon)
    {
        String groupText = groupHeaders.get(groupPosition);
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
        // Exactly one child per group.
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
        // Ids are positions. hasStableIds reports true, so these ids hold only while groupHeaders
        // keeps its order.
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
        // Hidden first so a recycled row does not keep another group's subtitle.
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

        // Once cached, the button is not fetched again from convertView. Its listener keeps the
        // groupPosition from its first bind.
        RadioButton radioButton = radioButtons.get(groupPosition);

        if (radioButton == null)
        {
            radioButton = (RadioButton) convertView.findViewById(R.id.list_group_radio_button);
            // Not focusable, so the row still gets clicks to expand and collapse.
            radioButton.setFocusable(false);
            radioButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Checked states are updated before the delegate is told, so the delegate sees
                    // the new selection.
                    setSelectedGroupPosition(groupPosition);
                    delegate.onRadioButtonClicked(groupPosition);
                }
            });

            radioButtons.put(groupPosition, radioButton);
        }

        // The header colour follows the cached button: C0 when clickable, disabled_color when not.
        if (radioButton.isClickable())
        {
            headerText.setTextColor(this.context.getResources().getColor(R.color.C0));
        }
        else
        {
            headerText.setTextColor(this.context.getResources().getColor(R.color.disabled_color));
        }


        ImageView indicator = (ImageView) convertView.findViewById(R.id.list_group_indicator_img);

        // Shows the hide arrow when expanded and the show arrow when collapsed.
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
        // Children are never selectable. Selection happens only through the radio buttons.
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

        RadioButton radioButton = radioButtons.get(groupPosition);

        // Until the group view has been bound there is no cached button, and the child text uses
        // the disabled colour.
        if ((radioButton != null) && (radioButton.isClickable()))
        {
            txtListChild.setTextColor(this.context.getResources().getColor(R.color.C0));
        }
        else
        {
            txtListChild.setTextColor(this.context.getResources().getColor(R.color.disabled_color));
        }

        return convertView;
    }

    /**
     * Called after the checked states have been updated for a click.
     */
    public interface RadioButtonListDelegate
    {
        public void onRadioButtonClicked(int groupPosition);
    }
}
