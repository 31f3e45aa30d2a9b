/*
 * Base class for collapsible factsheet sections with an icon, a title, a subtitle and a detail
 * area that a tap on a button shows or hides. Subclasses supply the layout and icon through
 * abstract methods and fill in their content in activeProductSet, which setProduct invokes on its
 * first call. The constructor inflates the subclass layout into this view and looks up the shared
 * child views by fixed ids, so each subclass layout must contain them.
 */
package com.bralatro.android.controls.factsheet.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.util.ViewHelper;
import com.nineoldandroids.animation.ObjectAnimator;

public abstract class FactsheetOverviewExpandingSectionControl extends RelativeLayout {

    protected ImageView icon;
    protected TextView title;
    protected TextView subtitle;
    protected LinearLayout detailContainer;
    protected ImageView expansionIcon;
    private Button backgroundClick;

    /**
     * Latch set by the first setProduct call; it is never reset.
     */
    private boolean activeProductSet = false;
    protected ProductModel activeProduct;

    public FactsheetOverviewExpandingSectionControl(Context context) {
        // Inflates nothing and looks up no views, so the view fields stay null.
        super(context);
    }

    public FactsheetOverviewExpandingSectionControl(Context context, AttributeSet attrs, boolean disableExpansion) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // getLayout and getIconDrawable are called during this constructor, before subclass fields
        // are initialized, so overrides must not rely on those fields.
        inflater.inflate(getLayout(), this);

        icon = (ImageView) findViewById(R.id.factsheet_overview_icon_view_icon);
        icon.setBackgroundResource(getIconDrawable());

        title = (TextView) findViewById(R.id.factsheet_overview_icon_view_title);
        subtitle = (TextView) findViewById(R.id.factsheet_overview_icon_view_subtitle);
        ViewHelper.setTextValue(subtitle, "");


        detailContainer = (LinearLayout) findViewById(R.id.factsheet_overview_icon_view_details_container);
        detailContainer.setVisibility(GONE);

        expansionIcon = (ImageView) findViewById(R.id.factsheet_overview_icon_view_expansion_icon);
        backgroundClick = (Button) findViewById(R.id.factsheet_overview_icon_view_click);
        // When disableExpansion is false, a click toggles the details. When it is true, the arrow
        // is hidden and the details stay shown with no listener attached.
        if (!disableExpansion) {
            backgroundClick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailContainer.getVisibility() == GONE) {
                        detailContainer.setVisibility(VISIBLE);
                    } else {
                        detailContainer.setVisibility(GONE);
                    }

                    ObjectAnimator animator;

                    // Visibility was just flipped, so an opened section rotates the arrow from 0
                    // to 180 degrees over 100 ms, and a closed one rotates it back.
                    if (detailContainer.getVisibility() == VISIBLE) {
                        animator = ObjectAnimator.ofFloat(expansionIcon, "rotation", 0, 180);
                    } else {
                        animator = ObjectAnimator.ofFloat(expansionIcon, "rotation", 180, 0);
                    }

                    animator.setDuration(100);
                    animator.start();
                }
            });
        } else {
            expansionIcon.setVisibility(GONE);
            detailContainer.setVisibility(VISIBLE);
        }
    }

    public FactsheetOverviewExpandingSectionControl(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    /**
     * Sets the product shown; activeProductSet() runs only for the first one.
     */
    public void setProduct(ProductModel activeProduct) {
        this.activeProduct = activeProduct;
        if (!activeProductSet) {
            activeProductSet();
        }
        activeProductSet = true;
    }

    public abstract int getLayout();
    public abstract int getIconDrawable();
    public abstract void activeProductSet();

    public void enableExpansion(boolean enableExpansion) {
        // INVISIBLE keeps the arrow's space in the layout; any listener stays attached, but a
        // disabled button ignores taps.
        expansionIcon.setVisibility(enableExpansion ? VISIBLE : INVISIBLE);
        backgroundClick.setEnabled(enableExpansion);
    }

    protected void setTextValue(TextView dst, String value) {
        // Writes only when the text differs from value, so null over null and equal strings cause
        // no update.
        String dstText = (String) dst.getText();
        if (dstText == null && value == null) {
            return;
        } else if (dstText == null) {
            ViewHelper.setTextValue(dst, value);
        } else if (!dstText.equals(value)){
            ViewHelper.setTextValue(dst, value);
        }
    }

    protected void toggleExpansion() {
        // performClick runs the same toggle as a tap, and only while the button is enabled.
        if (backgroundClick.isEnabled()) {
            backgroundClick.performClick();
        }
    }

}
