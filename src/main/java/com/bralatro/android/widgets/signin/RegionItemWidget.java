/*
 * Shows one region as a list row: a flag image, the country name and, when one exists, a language
 * name, inside a 50px horizontal box. setModel stores the RegionAndCountry and fills the image and
 * labels. It chooses the selected or normal style state from whether the row is the default
 * language and country, not from the list's selection callbacks, which do nothing here.
 * destroyView drops every child reference, so later setModel calls keep the model but skip all
 * display work.
 */
package com.bralatro.android.widgets.signin;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;

import com.bralatro.android.model.RegionAndCountry;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.AListItemWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class RegionItemWidget extends AListItemWidget
{
    private RegionAndCountry region = null;

    private StyleableContainerWidget container;
    private ImageWidget flag;
    private LabelWidget languageTitle;
    private LabelWidget regionTitle;

    public RegionItemWidget(String selector)
    {
        super(selector);

        container = addWidget(new StyleableContainerWidget());
        container.setLayout(Layout.HORIZONTAL_LAYOUT);
        container.setWidth(MATCH_PARENT);
        container.setPadding(new Rect(14, 2, 14, 2));
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setTop(4);
        container.setBottom(4);
        container.setHeight(50);
        // setModel switches between the normal dark fill and the selected bright fill through
        // setCurrentState.
        container.getStyle().setBackgroundColor(CSSStates.normal, Color.rgb(36, 38, 41));
        container.getStyle().setBackgroundColor(CSSStates.selected, Color.rgb(14, 188, 220));

        flag = container.addWidget(new ImageWidget());
        flag.setHeight(15);
        flag.setWidth(23);

        ContainerWidget lines = container.addWidget(new ContainerWidget());
        lines.setLayout(Layout.VERTICAL_LAYOUT);
        lines.setPadding(new Rect(14, 0, 0, 0));

        regionTitle = lines.addWidget(new LabelWidget());
        regionTitle.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        // Black text in the selected state keeps the labels readable on the bright selected fill.
        regionTitle.getStyle().setTextColor(CSSStates.selected, CSSStyles.BLACK_COLOR);
        regionTitle.getStyle().setTextSize(CSSStates.normal, 16);

        languageTitle = lines.addWidget(new LabelWidget());
        // Hidden until setModel finds a non-empty language name, so rows without one show only the
        // country line.
        languageTitle.setIncludeInLayout(false);
        languageTitle.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        languageTitle.getStyle().setTextColor(CSSStates.selected, CSSStyles.BLACK_COLOR);
        languageTitle.getStyle().setTextSize(CSSStates.normal, 14);
    }

    @Override
    protected void editModeDidChange() {
    }

    @Override
    protected void selectedDidChange() {
    }

    @Override
    protected void swipeDidChange() {
    }

    @Override
    protected boolean displaySelectionWidget() {
        return false;
    }

    @Override
    protected void viewCreated() {
    }

    @Override
    protected void destroyView()
    {
        region = null;
        container = null;
        flag = null;
        regionTitle = null;
        languageTitle = null;
    }

    public RegionAndCountry getModel(){
        return region;
    }

    /**
     * Stores the model, then updates the display only if the view has not been destroyed. For
     * example, (region with language "", true) sets all three widgets to selected, loads the flag
     * and country name, and hides the language line.
     */
    public void setModel(RegionAndCountry region, boolean isDefaultLanguageAndCountry)
    {
        this.region = region;

        if (container != null)
        {
            final CSSStates state = isDefaultLanguageAndCountry ? CSSStates.selected : CSSStates.normal;

            container.setCurrentState(state);
            regionTitle.setCurrentState(state);
            languageTitle.setCurrentState(state);

            if (region != null) {
                flag.getStyle().setBackgroundImageAssetsPath(CSSStates.normal, this.region.getFlagPath());
                // The flag's layout is invalidated after the image path changes so the new image
                // is loaded.
                flag.invalidateLayout();
                regionTitle.setText(this.region.getCountryName());
                String langName = this.region.getLanguageName();
                if (langName != null && langName.length() > 0) {
                    languageTitle.setText( langName );
                    languageTitle.setIncludeInLayout(true);
                } else {
                    languageTitle.setText("");
                    languageTitle.setIncludeInLayout(false);
                }
            }
            else{
                flag.getStyle().setBackgroundImageAssetsPath(CSSStates.normal, null);
                flag.invalidateLayout();
                regionTitle.setText("");
                languageTitle.setText("");
                languageTitle.setIncludeInLayout(false);
            }
        }
    }
}
