/*
 * Draws one grid cell: a bordered square holding an image, with a title below it, both centred in
 * the cell. setTileAndImage fills in the title and image and sets the border's selected or normal
 * state. The setHeight override keeps the bordered square's side equal to whatever cell height
 * remains after the border margins, the title's bottom margin, its text size and 10 extra units.
 */
package com.bralatro.android.widgets.settings;

import android.view.Gravity;
import android.widget.AbsListView;

import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.IWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.AListItemWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class SettingsDetailsValueGridItemWidget extends AListItemWidget {

    private LabelWidget title;
    private ImageWidget image;
    private StyleableContainerWidget boderWidget;

    public SettingsDetailsValueGridItemWidget(final String identifier) {
        super(identifier);

        this.setLayout(Layout.BASIC_LAYOUT);
        // Layout params are made as AbsListView.LayoutParams so the cell can sit inside an
        // AbsListView-based list or grid.
        this.setTargetLayoutClass(AbsListView.LayoutParams.class);

        this.setStyle(CSSStyles.instance.settingsDetailsValueGridCell);

        final ContainerWidget line = this.addWidget(new ContainerWidget());
        line.setLayout(Layout.VERTICAL_LAYOUT);
        line.setVerticalCenter(0);
        line.setHorizontalCenter(0);
        line.setGravity(Gravity.CENTER);

        // The border wraps the image, and its state is what marks the cell as selected.
        boderWidget = line.addWidget(new StyleableContainerWidget(CSSStyles.instance.settingsDetailsValueGridCellBorder));
        boderWidget.setLayout(Layout.BASIC_LAYOUT);

        image = boderWidget.addWidget(new ImageWidget(CSSStyles.instance.settingsDetailsValueGridCellImage));
        title = line.addWidget(new LabelWidget(CSSStyles.instance.settingsDetailsValueGridCellTitle));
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
     * Selection changes only the border's state. The image and title keep their styles.
     */
    public void setTileAndImage(final String aTitle, final int aImageRes, boolean selected) {
        this.title.setText(aTitle);
        this.image.getStyle().setBackgroundImageResource(CSSStates.normal, aImageRes);
        this.boderWidget.setCurrentState(selected ? CSSStates.selected : CSSStates.normal);
    }

    @Override
    public IWidget setHeight(final Integer theHeight) {
        super.setHeight(theHeight);
        // Space not available to the square. For example, zero border and title margins with a
        // text size of 12 give 0 + 0 + 0 + 12 + 10 = 22, so a cell height of 100 gives a side of
        // 78.
        final int diff = this.boderWidget.getTop() + this.boderWidget.getBottom() + this.title.getBottom() +
            this.title.getStyle().getTextSize(CSSStates.getDefault()) + 10;

        // theHeight is unboxed here, so callers must pass a non-null height.
        final int newBorderSide = theHeight - diff;
        this.boderWidget.setWidth(newBorderSide);
        this.boderWidget.setHeight(newBorderSide);
        // Invalidates the border's layout so the image inside it is laid out again at the new
        // size.
        this.boderWidget.invalidateLayout();

        return this;
    }

}
