/*
 * Builds the action drawer rows. Position 0 is always the given account value control. Header
 * items get the section-header layout, and every other item gets an icon, a disclosure arrow and a
 * bottom divider whose shape depends on the next item. Rows past the first take their text from
 * the item, and the last row is disabled.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.AccountValueControl;
import com.bralatro.android.util.ViewHelper;

import java.util.List;

public class ActionDrawerItemAdapter
        extends ArrayAdapter<ActionDrawerItem>
{
    List<ActionDrawerItem> objects;
    /**
     * Shown as the first row, whatever item sits at position 0.
     */
    AccountValueControl accountView;

    public ActionDrawerItemAdapter(Context context, int textViewResourceId, List<ActionDrawerItem> objects, AccountValueControl accountView)
    {
        super(context, textViewResourceId, objects);

        this.objects = objects;
        this.accountView = accountView;
    }

    public boolean isEnabled(int position)
    {
        return position < getCount() - 1; //The last item should not be clicked.
    }

    public View getView(int position, View v, ViewGroup parent)
    {
        LayoutInflater vi = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null item skips all binding, and the incoming view is returned unchanged.
        ActionDrawerItem i = objects.get(position);
        if (i != null)
        {
            if (position == 0)
            {
                // The incoming view is ignored here; row 0 is always this one control.
                v = accountView;
            }
            else if (i.getType().equals(ActionDrawerItem.ActionDrawerItemType.TYPE_ROW_HEADER))
            {
                v = vi.inflate(R.layout.drawer_list_section_header, null);
            } else
            {
                // Layouts are inflated anew on every call rather than reusing the incoming view.
                v = vi.inflate(R.layout.drawer_list_item, null);
                ImageView imageView = (ImageView) v.findViewById(R.id.action_drawer_icon);
                imageView.setBackgroundResource(i.getImageViewId());

                ImageView disclosureImg = (ImageView) v.findViewById(R.id.disclosureImg);
                // The last row, which isEnabled reports as not clickable, hides its arrow.
                if (position == this.getCount() - 1)
                {
                    disclosureImg.setVisibility(View.GONE);
                }
                else
                {
                    disclosureImg.setVisibility(View.VISIBLE);
                }

                // The last item has no next item, so its divider keeps the layout's own settings.
                if ((position + 1 < objects.size()))
                {
                    View separator = v.findViewById(R.id.bottom_divider);
                    ActionDrawerItem next = objects.get(position + 1);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) separator.getLayoutParams();
                    // Before a header the divider spans from the parent's left edge with no
                    // margin. Before a normal item it starts right of the icon with a 10-pixel
                    // left margin. Passing 0 to addRule clears the opposite rule.
                    if (next.getType().equals(ActionDrawerItem.ActionDrawerItemType.TYPE_ROW_HEADER))
                    {
                        params.setMargins(0, 0, 0, 0);
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        params.addRule(RelativeLayout.RIGHT_OF, 0);
                    }
                    else
                    {
                        params.setMargins(10, 0, 0, 0);
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                        params.addRule(RelativeLayout.RIGHT_OF, R.id.action_drawer_icon);
                    }

                    separator.requestLayout();
                }
            }

            // Row 0 is the account control, so its text is not set from the item.
            if (position != 0)
            {
                TextView txtView = (TextView) v.findViewById(R.id.action_drawer_text);
                ViewHelper.setTextValue(txtView, i.getText());
            }
        }

        return v;
    }
}
