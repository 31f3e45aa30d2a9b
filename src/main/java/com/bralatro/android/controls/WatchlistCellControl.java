/*
 * Renders one watchlist row with its name and product count. The row switches between a normal
 * look, with icon and count, and an edit look, with check box and rename button. Implementing
 * Checkable lets a list drive the check box image through setChecked(). setEditMode() only records
 * the mode, so update() must run afterwards for the views to follow it. selected() separately sets
 * the row background and highlight bar.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.util.ViewHelper;

public class WatchlistCellControl extends RelativeLayout implements Checkable {
    private final View cellHighlightBar;
    private ImageView checkBox;

    private boolean checked = false;
    private final RelativeLayout mainLayout;

    private boolean inEditMode = false;

    private ImageView watchlistIcon;
    private final TextView watchlistName;
    private final TextView watchlistCount;
    private final ImageButton renameButton;

    public WatchlistCellControl(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.watchlist_cell, this);

        cellHighlightBar = findViewById(R.id.cellHighlightBar);
        checkBox = (ImageView)findViewById(R.id.cellCheckBox);
        watchlistIcon = (ImageView)findViewById(R.id.cellWatchlistIcon);
        watchlistName = (TextView)findViewById(R.id.watchlist_name);
        watchlistCount = (TextView)findViewById(R.id.watchlist_count);
        renameButton = (ImageButton)findViewById(R.id.renameButton);
        // Not focusable (ImageButton makes itself so, over the layout), or the list gives the row no item click.
        renameButton.setFocusable(false);
        mainLayout = (RelativeLayout)findViewById(R.id.main_layout);
    }

    public void update(WatchlistSettingsItemModel watchlist, int position){

        // A null product ID list shows a count of 0.
        int count = 0;
        if(watchlist.getProductIds() != null)
            count = watchlist.getProductIds().size();
        ViewHelper.setTextValue(watchlistCount, Integer.toString(count));
        ViewHelper.setTextValue(watchlistName, watchlist.getName());

        // In edit mode the check box and rename button are shown and the count is removed with
        // GONE. The icon becomes INVISIBLE, so its space is kept.
        checkBox.setVisibility( inEditMode ? View.VISIBLE : View.GONE);
        watchlistIcon.setVisibility( inEditMode ? View.INVISIBLE : View.VISIBLE);
        renameButton.setVisibility( inEditMode ? View.VISIBLE : View.GONE);
        // The row position is stored on the rename button, so a click listener can read it back
        // with getTag().
        renameButton.setTag(position);
        watchlistCount.setVisibility( inEditMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setChecked(final boolean checked) {
        // The checked flag is kept and the image updated even while the check box is hidden
        // outside edit mode.
        this.checked = checked;
        if(checked) {
            checkBox.setBackgroundResource(R.drawable.check_box_blue);
        }
        else {
            checkBox.setBackgroundResource(R.drawable.check_box_unchecked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public boolean isEditMode() {
        return inEditMode;
    }

    public void setEditMode(boolean state) {
        // No views change here. Callers must call update() afterwards for the row to reflect the
        // new mode.
        if(inEditMode == state)
            return;

        inEditMode = state;
    }
    /**
     * Independent of the checked state, this changes only the row background and the highlight
     * bar.
     */
    public void selected(boolean selected){
        if(selected){
            mainLayout.setBackgroundColor(getResources().getColor(R.color.list_row_selected_background));
            cellHighlightBar.setVisibility(View.VISIBLE);
        }
        else {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.C7));
            cellHighlightBar.setVisibility(View.GONE);
        }
    }
}
