/*
 * List cell with an icon, title, subtitle and tick image. It implements Checkable by keeping its
 * own checked flag and showing the tick only while that flag is set. The setters push text, colour
 * and images into the inflated children.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

public class CheckableStringCell extends RelativeLayout implements Checkable
{
    RelativeLayout simpleSearchCellContainer;
    ImageView iconView;
    ImageView tickView;
    TextView subtitleTv;
    TextView titleTv;

    private boolean checked = false;

    public CheckableStringCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, R.layout.checkable_cell_layout);
    }

    /**
     * Lets the caller inflate a different layout; that layout needs the same view ids, or the
     * lookups in init return null.
     */
    public CheckableStringCell(Context context, AttributeSet attrs, int layout)
    {
        super(context, attrs);
        init(context, layout);
    }

    private void init(Context context, int layout)
    {
        View.inflate(context, layout, this);
        this.simpleSearchCellContainer = findViewById(R.id.simpleSearchCellContainer);
        this.iconView = findViewById(R.id.iconView);
        this.tickView = findViewById(R.id.tickView);
        this.subtitleTv = findViewById(R.id.subtitle_tv);
        this.titleTv = findViewById(R.id.title_tv);
    }

    public void setText(String text)
    {
        ViewHelper.setTextValue(titleTv, text);
    }

    public void setTextColor(int colour)
    {
        ViewHelper.setTextViewToColour(titleTv, colour);
    }

    public void setSubLabel(String subLabel)
    {
        ViewHelper.setTextValue(subtitleTv, subLabel);
    }

    /**
     * The icon is made visible here, and nothing in this class hides it again.
     */
    public void setIconView(Drawable drawable)
    {
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(VISIBLE);
    }

    /**
     * Changes only the tick image; whether the tick shows still follows the checked flag.
     */
    public void setTickView(int resourceId)
    {
        tickView.setImageResource(resourceId);
    }

    @Override
    public void setChecked(boolean checked)
    {
        this.checked = checked;
        updateTickVisibility();
    }

    @Override
    public boolean isChecked()
    {
        return checked;
    }

    @Override
    public void toggle()
    {
        checked = !checked;
        updateTickVisibility();
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // Enabling or disabling resets the title colour to C0 or C4, replacing any colour given to
        // setTextColor.
        titleTv.setTextColor(enabled ? getResources().getColor(R.color.C0) : getResources().getColor(R.color.C4));
    }

    private void updateTickVisibility()
    {
        // INVISIBLE, unlike GONE, keeps the tick's space in the layout. Until setChecked or toggle
        // is first called, the tick shows as the layout defines it.
        ViewHelper.setViewToVisibility(tickView, checked ? View.VISIBLE : View.INVISIBLE);
    }
}
