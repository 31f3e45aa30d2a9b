/*
 * Builds one list row showing a news headline above its display date inside a padded background
 * container. setModel copies the model's text into the labels. The highlight flag swaps the title
 * style and the background state, and prepareForStorage clears it, so a recycled row starts
 * unhighlighted.
 */
package com.bralatro.android.widgets;

import android.content.Context;
import android.graphics.Rect;

import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class NewsListItemWidget extends AListItemWidget
{
    /**
     * Source of the displayed text; may be null, in which case the labels keep their previous
     * content.
     */
    protected NewsModel model;

    protected boolean cellHilighted = false;

    protected LabelWidget titleLabel, dateLabel;
    protected StyleableContainerWidget background;

    public NewsListItemWidget(String reuseIdentifier) {
        super(reuseIdentifier);

        setStyle(CSSStyles.instance.newsRow);
        setLayout(Layout.VERTICAL_LAYOUT);

        background = addWidget(new StyleableContainerWidget(CSSStyles.instance.newsRowBackground));
        background.setLayout(Layout.BASIC_LAYOUT);
        background.setPadding(new Rect(10, 6, 10, 6));

        ContainerWidget rowContainer = background.addWidget(new ContainerWidget());
        rowContainer.setLayout(Layout.VERTICAL_LAYOUT);
        rowContainer.setLeft(0);
        rowContainer.setRight(10);

        titleLabel = rowContainer.addWidget(new LabelWidget(CSSStyles.instance.factsheetLabelBoldWhite));
        dateLabel = rowContainer.addWidget(new LabelWidget(CSSStyles.instance.factsheetLabelBoldOrange));
        // The date is drawn one size smaller than the title, for example 14 becomes 13.
        dateLabel.getStyle()
                .setTextSize(CSSStates.normal, titleLabel.getStyle().getTextSize(CSSStates.normal).intValue() - 1);

        // Applies the unhighlighted title style and background state from the start.
        refreshBackground();
    }

    public NewsModel getModel() {
        return model;
    }

    public void setModel(NewsModel model) {
        this.model = model;
        updateDisplay();
    }

    /**
     * A null model changes nothing; a non-null model must have a non-null headline because it is
     * trimmed.
     */
    private void updateDisplay() {
        if(model != null) {
            dateLabel.setText(model.getDisplayDate());
            titleLabel.setText(model.getHeadline().trim());

            invalidateLayout();
        }
    }

    @Override
    public void setContext(Context context) {
        super.setContext(context);

        // Line spacing is applied whenever a context is supplied rather than in the constructor.
        titleLabel.setLineSpacing(1, 1.2f);
    }

    // ==============================
    // == ListItem overriding
    // ==============================

    @Override
    protected void editModeDidChange() {
    }

    /**
     * The selection, swipe, view creation and destruction hooks do nothing in this row.
     */
    @Override
    protected void selectedDidChange() {
    }

    @Override
    protected void swipeDidChange() {
    }

    @Override
    protected boolean displaySelectionWidget() {
        // No selection widget is shown for news rows.
        return false;
    }

    @Override
    protected void viewCreated() {
    }

    @Override
    protected void destroyView() {
    }

    // ==============================
    // == refreshing layout implementation
    // ==============================

    public void setCellHilighted(boolean cellHilighted) {
        // Only a real change restyles and relays out; setting the same value twice does nothing.
        if(this.cellHilighted != cellHilighted) {
            this.cellHilighted = cellHilighted;
            refreshBackground();
        }
    }

    private void refreshBackground() {
        titleLabel.setStyle(
                cellHilighted ? CSSStyles.instance.factsheetLabelBoldPurple : CSSStyles.instance.factsheetLabelBoldWhite);
        // The background style supplies a separate look for the selected state.
        background.setCurrentState(cellHilighted ? CSSStates.selected : CSSStates.normal);

        invalidateLayout(true);
    }

    @Override
    public void prepareForStorage() {
        super.prepareForStorage();

        // Clears the highlight so a reused row is not shown highlighted for a different item.
        setCellHilighted(false);
    }
}
