/*
 * A compound view for one selectable resume-method option. It inflates an icon-and-title layout
 * into itself and makes itself clickable. The XML constructor reads the title and icon from styled
 * attributes, and setTitle can change the title later.
 */
package com.bralatro.android.newsettings.security;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;

public class SelectResumeControl extends RelativeLayout
{
    TextView titleLabel;
    ImageView icon;
    RelativeLayout parentLayout;

    // Custom attrs
    private String title;
    private Drawable iconResource;

    public SelectResumeControl(Context context)
    {
        super(context);
        init(context);
    }

    public SelectResumeControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
        // Indices are positions in R.styleable.SelectResumeControl: index 1 gives the title and
        // index 0 the icon. Either is null when its attribute is absent from the XML.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectResumeControl);
        try
        {
            title = a.getString(1);
            iconResource = a.getDrawable(0);
        }
        finally
        {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            a.recycle();
        }
        titleLabel.setText(title);
        icon.setImageDrawable(iconResource);
    }

    private void init(Context context)
    {
        View.inflate(context, R.layout.select_resume_control_layout, this);
        icon = (ImageView) findViewById(R.id.icon);
        titleLabel = (TextView) findViewById(R.id.title_label);
        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        // Makes the whole control respond to taps as one unit, which the owning screen relies on
        // for its click listener.
        setClickable(true);
    }

    public void setTitle(String title)
    {
        this.title = title;
        titleLabel.setText(this.title);
    }

    public String getTitle()
    {
        return title;
    }

    public RelativeLayout getParentLayout()
    {
        return parentLayout;
    }
}
