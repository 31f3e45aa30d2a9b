/*
 * Implements one sortable column header with a title, an optional subtitle and a sort arrow icon.
 * Tapping the header turns sorting on for its column, or, if sorting is already on, flips the
 * direction and animates the arrow. Each tap then posts a SortHistoryToColumn event on
 * GlobalEventBus carrying the column. isFilterOn and isFilterAscending hold the state between
 * taps. setColumn must be called before taps do anything, and unselectFilter resets the header.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.util.ViewHelper;

public class HistoryHeaderFilterControl
        extends RelativeLayout
{
    /**
     * Sort state for this header. A header that is switched on starts descending, with the arrow
     * drawn unrotated.
     */
    private boolean isFilterOn;
    private boolean isFilterAscending;

    ImageView ivFilterIcon;
    TextView tvTitle;
    TextView tvSubtitle;
    LinearLayout llTitle;

    RelativeLayout parentLayout;
    HistoryFilterColumn column;

    public HistoryHeaderFilterControl(Context context)
    {
        super(context);
        init();
    }

    public HistoryHeaderFilterControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.history_header_filter, this, true);
        this.ivFilterIcon = findViewById(R.id.iv_filter_icon);
        this.tvTitle = findViewById(R.id.tv_title);
        this.tvSubtitle = findViewById(R.id.tv_subtitle);
        this.llTitle = findViewById(R.id.ll_title);
        this.parentLayout = findViewById(R.id.rl_parent);

        // The column is read at tap time, so a header never given setColumn ignores taps and sends
        // no event. Example: tapping a header that is off turns it on, descending; a second tap
        // flips it to ascending and rotates the arrow to 180; a third tap returns it to
        // descending.
        this.parentLayout.setOnClickListener((view) -> {
            HistoryFilterColumn column = this.getColumn();
            if (column == null)
            {
                return;
            }

            if (!this.isFilterOn)
            {
                // First one
                this.setFilterOn(true);
            }
            else
            {
                this.isFilterAscending = !this.isFilterAscending;
                this.animateFilterDirection();
            }

            GlobalEventBus.instance.send(new GlobalEvent(GlobalEventType.SortHistoryToColumn, column));
        });
    }

    public void setTitleText(String text)
    {
        ViewHelper.setTextValue(this.tvTitle, text);
    }

    /**
     * The subtitle stays hidden until set, and setting its text also shows it.
     */
    public void setSubTitleText(String text)
    {
        ViewHelper.setTextValue(this.tvSubtitle, text);
        this.tvSubtitle.setVisibility(View.VISIBLE);
    }

    public void setColumn(HistoryFilterColumn newCol)
    {
        this.column = newCol;
    }

    public HistoryFilterColumn getColumn()
    {
        return column;
    }

    public void setRightJustified()
    {
        this.llTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        this.llTitle.setGravity(Gravity.RIGHT);
        this.tvSubtitle.setGravity(Gravity.RIGHT);
    }

    public boolean isFilterAscending()
    {
        return isFilterAscending;
    }

    /**
     * Whether turning on or off, this clears any running rotation and resets to descending with
     * the plain arrow drawable. The icon is GONE while the filter is off.
     */
    protected void setFilterOn(boolean isFilterOn)
    {
        this.isFilterOn = isFilterOn;
        this.ivFilterIcon.clearAnimation();

        this.ivFilterIcon.setVisibility(this.isFilterOn ? View.VISIBLE : View.GONE);
        this.isFilterAscending = false;
        this.ivFilterIcon.setImageDrawable(getResources().getDrawable(R.drawable.arrow));
    }

    /**
     * Reads the flag after it has been flipped: ascending rotates to 180, descending rotates back
     * to 0, the unrotated arrow that setFilterOn shows for descending.
     */
    private void animateFilterDirection()
    {
        Animation animation;
        if (isFilterAscending)
        {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_to_180);
        }
        else
        {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_to_0);
        }

        this.ivFilterIcon.startAnimation(animation);
    }

    /**
     * Changes only the title color: grayed uses C3, otherwise white_text.
     */
    public void setTitleTextGrayedOut(boolean shouldGrayOut)
    {
        this.tvTitle.setTextColor(shouldGrayOut ? getResources().getColor(R.color.C3) : getResources().getColor(R.color.white_text));
    }

    /**
     * Resets the sort state and hides the icon without sending a sort event.
     */
    public void unselectFilter()
    {
        isFilterAscending = false;
        this.setFilterOn(false);
    }
}
