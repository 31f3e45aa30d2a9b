/*
 * Collapsible group in the add-new-tile screen: a clickable header with a title and an
 * expand/collapse image, above a grid of icon controls. setupViews builds the grid from a
 * TileIconGroup. It packs icons into horizontal rows of equal-weight cells, pads the last row with
 * invisible cells, and then creates the animator that the header click uses. Because the header
 * click needs that animator, setupViews must run to completion before the header is tapped. The
 * callbacks stored by setListeners are read only when an event fires, so they can be set before or
 * after setupViews.
 */
package com.bralatro.android.mvp.TileScreen.framework.addnewtilescreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileIcon;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.AnimationUtils;
import com.bralatro.android.util.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewTileGroupControl extends FrameLayout {

    TextView headerText;
    ImageView expandCollapseImage;
    LinearLayout contentContainer;
    /**
     * Only setupViews assigns this, at its end, wrapping contentContainer.
     */
    AnimationUtils.ViewAnimator contentViewAnimator;
    RelativeLayout headerContainer;

    /**
     * Starts true, so the first header click collapses the content.
     */
    boolean isExpanded = true;

    /**
     * Optional callbacks. When one is null, icon clicks are ignored and long clicks are not
     * consumed.
     */
    private Action1<NewTileIconControl> onIconClickListener = null;
    private Action1<NewTileIconControl> onIconLongClickListener = null;

    /**
     * Holds one control per grid slot in row-major order, including the invisible padding cells.
     * setupViews clears and refills it.
     */
    private List<NewTileIconControl> iconList = new ArrayList<>();

    public NewTileGroupControl(Context context)
    {
        super(context);
        init(context);
    }

    public NewTileGroupControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public NewTileGroupControl(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all three constructors: inflates the group layout into this frame and looks up the
     * header and content views by id.
     */
    private void init(Context context)
    {
        inflate(context, R.layout.tile_screen_new_tile_group_layout, this);

        headerText = (TextView) findViewById(R.id.tile_screen_new_tile_group_header_text);
        expandCollapseImage = (ImageView) findViewById(R.id.tile_screen_new_tile_group_expand_collapse_image);
        headerContainer = (RelativeLayout) findViewById(R.id.tile_screen_new_tile_group_header_container);
        contentContainer = (LinearLayout) findViewById(R.id.tile_screen_new_tile_group_content_container);

        NewTileGroupControl control = this;
        // Flips the state first, then passes 100 to the animator and swaps the header background
        // and arrow image to match the new state.
        headerContainer.setOnClickListener(view1 -> {
            control.isExpanded = !control.isExpanded;
            if (control.isExpanded) {
                control.contentViewAnimator.expandVertically(100);
                control.headerContainer.setBackgroundResource(R.drawable.tile_screen_new_tile_group_header_open_background);
                control.expandCollapseImage.setImageResource(R.drawable.db_addview_contract);
            } else {
                control.contentViewAnimator.collapseVertically(100);
                control.headerContainer.setBackgroundResource(R.drawable.tile_screen_new_tile_group_header_closed_background);
                control.expandCollapseImage.setImageResource(R.drawable.db_addview_expand);
            }
        });
    }


    /**
     * Clears the old rows and controls first, so a second call replaces the grid instead of
     * appending to it. If the group or its icon list is null, the method returns with the content
     * empty, before the header text or the animator is set.
     */
    public void setupViews(TileIconGroup group)
    {
        this.contentContainer.removeAllViews();
        this.iconList.clear();

        if (group == null || group.getTileIcons() == null)
        {
            return;
        }
        // A maxPerRow below 2 means one icon per row. TileIconGroup already keeps the value at 1
        // or more.
        int iconsPerRow = 1;

        if (group.getMaxPerRow()>1)
        {
            iconsPerRow = group.getMaxPerRow();
        }

        List<ITileIcon> tileIcons = group.getTileIcons();
        ViewHelper.setTextValue(this.headerText, group.getGroupName());

        // Ceiling division. For example, 10 icons at 4 per row gives 10/4 = 2, plus 1 for the
        // remainder of 2, so 3 rows and 12 slots.
        final int numberOfTileRows = (tileIcons.size() / iconsPerRow) + (tileIcons.size()%iconsPerRow>0 ? 1 : 0);
        final int numberOfTileSlots = numberOfTileRows * iconsPerRow;

        LinearLayout columnContainer = null;

        for (int i=0; i < numberOfTileSlots; i++)
        {
            // At the start of each row, the finished previous row is attached and a new horizontal
            // LinearLayout is begun. On the first pass there is nothing to attach yet.
            if (i%iconsPerRow == 0){
                if (columnContainer != null)
                    this.contentContainer.addView(columnContainer);

                columnContainer = new LinearLayout(getContext());
            }

            // Slots past the end of the icon list get null; in the example above, these are slots
            // 10 and 11.
            final ITileIcon tileIcon = (i<tileIcons.size()) ? tileIcons.get(i) : null;

            NewTileIconControl iconControl = this.createNewTileIcon(tileIcon);
            this.iconList.add(iconControl);

            columnContainer.addView(iconControl, createNewTileLayoutParams());
            // INVISIBLE rather than GONE, so padding cells still take their share of the row width
            // and the columns line up across rows.
            iconControl.setVisibility((tileIcon!=null) ? VISIBLE : INVISIBLE);
        }
        // Attaches the last row, which the loop never closes. It stays null for an empty icon
        // list, since zero rows means zero slots and the loop never runs.
        if (columnContainer != null)
            this.contentContainer.addView(columnContainer);
        this.contentViewAnimator = new AnimationUtils.ViewAnimator(contentContainer);
    }

    /**
     * A read-only view of the live list. It reflects later rebuilds and includes the padding
     * controls, whose getIconInfo returns null.
     */
    public List<NewTileIconControl> getTileIcons() {
        return Collections.unmodifiableList(this.iconList);
    }

    /**
     * Replaces both callbacks, and either may be null. Existing icon handlers read these fields
     * when they fire, so the change also applies to icons already built.
     */
    public void setListeners(Action1<NewTileIconControl> onIconClick, Action1<NewTileIconControl> onIconLongClick)
    {
        this.onIconClickListener = onIconClick;
        this.onIconLongClickListener = onIconLongClick;
    }

    /**
     * A placeholder slot (null icon) gets a bare control with no listeners and no icon info.
     */
    private NewTileIconControl createNewTileIcon(ITileIcon tileIcon)
    {
        NewTileIconControl iconView = new NewTileIconControl(getContext());
        if (tileIcon != null)
        {
            // Consumes the long click only when a listener is set. Returning false otherwise
            // reports the event as unhandled.
            iconView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (NewTileGroupControl.this.onIconLongClickListener != null)
                    {
                        NewTileGroupControl.this.onIconLongClickListener.call((NewTileIconControl) v);
                        return true;
                    }

                    return false;
                }
            });

            iconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NewTileGroupControl.this.onIconClickListener != null)
                    {
                        NewTileGroupControl.this.onIconClickListener.call((NewTileIconControl) v);
                    }
                }
            });
            iconView.setInformation(tileIcon);
        }
        return iconView;
    }

    private LinearLayout.LayoutParams createNewTileLayoutParams()
    {
        // A zero width with weight 1 splits each row's width equally among its cells.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        return params;
    }

}
