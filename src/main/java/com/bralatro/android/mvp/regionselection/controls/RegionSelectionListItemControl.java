/*
 * Renders one row of the region list: a flag image, a title and an optional subtitle. After
 * inflation it finds its child views and creates its own presenter, which pushes values back
 * through the interface methods. Color arguments arrive as resource ids and are resolved to colors
 * here.
 */
package com.bralatro.android.mvp.regionselection.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

public class RegionSelectionListItemControl extends LinearLayout implements IRegionSelectionListItemViewModel {

    private RegionSelectionListItemPresenter presenter;

    ImageView flagImage;
    TextView titleText;
    TextView subtext;

    public RegionSelectionListItemControl(Context context) {
        super(context);
    }

    public RegionSelectionListItemControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegionSelectionListItemControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the layout's children are inflated, so the findViewById calls in init can
        // find them.
        init();
    }

    private void init() {
        // In the layout editor preview, view lookup and presenter creation are skipped.
        if (isInEditMode()) {
            return;
        }
        flagImage = (ImageView) findViewById(R.id.region_selection_item_flag_image);
        titleText = (TextView) findViewById(R.id.region_selection_item_text);
        subtext = (TextView) findViewById(R.id.region_selection_item_subtext);

        // The presenter is created last, after the child views are bound, because its calls write
        // into those views.
        initPresenter();
    }

    private void initPresenter() {
        presenter = new RegionSelectionListItemPresenter(this);
    }

    public RegionSelectionListItemPresenter getPresenter() {
        return presenter;
    }

    public void setFlagDrawables(int flagDrawableId, int backgroundColorId) {
        // Both arguments are resource ids, and the color id is resolved to a color value before
        // use.
        flagImage.setBackgroundColor(getResources().getColor(backgroundColorId));
        flagImage.setImageResource(flagDrawableId);
    }

    public int getDrawableIdByString(String flagName) {
        // Looks up a drawable by name in the app package. Android returns 0 when no such resource
        // exists, and the presenter treats 0 as no flag.
        return getContext().getResources().getIdentifier(flagName, "drawable", getContext().getPackageName());
    }

    public void setTitleText(String text) {
        ViewHelper.setTextValue(titleText, text);
    }

    public void setSubtitleText(String text) {
        if (text == null) {
            // GONE removes the subtitle from the layout, so a missing subtitle takes no space.
            // VISIBLE restores it when a later call passes text.
            subtext.setVisibility(GONE);
        } else {
            subtext.setVisibility(VISIBLE);
            ViewHelper.setTextValue(subtext, text);
        }
    }

    public void setTitleTextColor(int color) {
        // Title and subtitle share one color, so the selected state changes both.
        titleText.setTextColor(getResources().getColor(color));
        subtext.setTextColor(getResources().getColor(color));
    }

    public void setViewBackgroundColor(int color) {
        setBackgroundColor(getResources().getColor(color));
    }
}
