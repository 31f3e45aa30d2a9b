/*
 * Draws one row of the economic calendar settings list: a horizontal bar holding an icon, a title
 * that takes the leftover width and a tick image, with a one-pixel divider under it. setHeader
 * switches the row between header and item look, and setData fills the icon and title. setChecked
 * shows the tick through the selected style state. The row keeps its header flag so the style swap
 * only runs when the mode actually changes.
 */
package com.bralatro.android.widgets.calendar;

import android.graphics.Rect;
import android.view.Gravity;

import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.AListItemWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class EconomicCalendarSettingsItemWidget extends AListItemWidget {
    /**
     * Starts false to match the black item background set in the constructor, so setHeader(false)
     * on a new row does nothing.
     */
    private boolean isHeader = false;

    private StyleableContainerWidget background;
    private ImageWidget icon;
    private LabelWidget title;
    private ImageWidget check;
    StyleableContainerWidget divider;

    public EconomicCalendarSettingsItemWidget(String cellType) {
        super(cellType);

        this.setLayout(Layout.BASIC_LAYOUT);
        this.setHeight(WRAP_CONTENT);
        this.setWidth(MATCH_PARENT);

        this.background = this.addWidget(new StyleableContainerWidget(CSSStyles.instance.settingsDetailsValueCellBackgroundRow));

        this.background.setWidth(MATCH_PARENT);
        this.background.setHeight(WRAP_CONTENT);
        this.background.setLayout(Layout.HORIZONTAL_LAYOUT);
        this.background.setPadding(new Rect(8, 8, 8, 8));
        this.background.setGravity(Gravity.CENTER_VERTICAL);
        this.background.getStyle().setBackgroundColor(CSSStates.normal, CSSStyles.BLACK_COLOR);

        this.icon = this.background.addWidget(new ImageWidget(CSSStyles.instance.economicCalendarSettingsIcon));
        this.title = this.background.addWidget(new LabelWidget(CSSStyles.instance.settingsDetailsValueCellMainLabel));
        // Zero width with weight 1 lets the title fill the space between icon and tick.
        this.title.getStyle().setWidth(CSSStates.normal, 0);
        this.title.getStyle().setWeight(CSSStates.normal, 1);
        this.title.setGravity(Gravity.CENTER_VERTICAL);

        this.check = this.background.addWidget(new ImageWidget(CSSStyles.instance.economicCalendarSettingsTick));
        this.check.getStyle().setLeft(CSSStates.normal, 12);

        // A one-pixel line at bottom offset 0, added to the row itself rather than to the bar.
        this.divider = new StyleableContainerWidget();
        this.divider.setWidth(MATCH_PARENT);
        this.divider.setBottom(0);
        this.divider.setHeight(1);
        this.divider.getStyle().setBackgroundColor(CSSStates.getDefault(), 0xFF333333);
        this.addWidget(this.divider);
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
    protected void destroyView() {

    }

    /**
     * Resource icons, as used for impact levels, clear width and height back to null, removing any
     * fixed size left by the flag overload.
     */
    public void setData(String title, int flagResId) {
        this.icon.getStyle().setBackgroundImageResource(CSSStates.normal, flagResId);
        this.icon.setHeight(null);
        this.icon.setWidth(null);
        this.icon.invalidateLayout();
        this.title.setText(title);
    }

    /**
     * Asset flags get a fixed 23 by 15 size; a reused row switching back to a resource icon clears
     * it.
     */
    public void setData(String title, String flagAssetsPath) {
        this.icon.getStyle().setBackgroundImageAssetsPath(CSSStates.normal, flagAssetsPath);
        this.icon.setHeight(15);
        this.icon.setWidth(23);
        this.icon.invalidateLayout();
        this.title.setText(title);
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        // Only acts on a real change; a header hides icon, tick and divider from layout and uses
        // the separator label style.
        if (this.isHeader != header) {
            this.isHeader = header;
            if (this.isHeader)
                this.background.getStyle().setBackgroundColor(CSSStates.normal, CSSStyles.C6_COLOUR);
            else
                this.background.getStyle().setBackgroundColor(CSSStates.normal, CSSStyles.BLACK_COLOR);
            this.background.invalidateLayout();
            this.title.setStyle(this.isHeader ? CSSStyles.instance.settingsDetailsSeparatorLabel : CSSStyles.instance.settingsDetailsValueCellMainLabel);
            this.icon.setIncludeInLayout(!this.isHeader);
            this.check.setIncludeInLayout(!this.isHeader);
            this.divider.setIncludeInLayout(!this.isHeader);
        }
    }

    public boolean isChecked() {
        // Checked means the tick image is in the selected state; any other state reads as
        // unchecked.
        return this.check.getCurrentState() == CSSStates.selected;
    }

    public void setChecked(boolean check) {
        this.check.setCurrentState(check ? CSSStates.selected : CSSStates.normal);
    }
}
