/*
 * A list row that shows one news item. A styled background holds a right-aligned arrow and a
 * vertical column of three labels: a banner, the headline text and the date. setModel fills the
 * labels from a NewsModel and picks the banner text and colour from its subtype. setCellHilighted
 * switches the title colour and the background state together. prepareForStorage clears the
 * highlight. The view lifecycle and edit, selection and swipe hooks are empty, and no selection
 * widget is shown.
 */
package com.bralatro.android.widgets;

import android.graphics.Rect;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class InsightsItemWidget extends AListItemWidget {

    public InsightsItemWidget(String id) {
        super(id);

        setStyle(CSSStyles.instance.newsRow);
        setLayout(Layout.VERTICAL_LAYOUT);

        background = addWidget(new StyleableContainerWidget(CSSStyles.instance.newsRowBackground));
        background.setLayout(Layout.BASIC_LAYOUT);
        background.setPadding(new Rect(10, 6, 10, 6));

        ImageWidget arrow = (ImageWidget) background.addWidget(new ImageWidget(CSSStyles.instance.generalArrow)).setRight(0).setVerticalCenter(0);
        ContainerWidget rows = background.addWidget(new ContainerWidget());
        rows.setLayout(Layout.VERTICAL_LAYOUT);
        rows.setLeft(0);
        // Ends the label column the arrow's width plus 10 from the right edge, so long text stops
        // before the arrow. The arrow width is read once, here at construction.
        rows.setRight(arrow.getWidth() + 10);

        headline = rows.addWidget(new LabelWidget(CSSStyles.instance.insightsCellTitle));
        titleLabel = rows.addWidget(new LabelWidget(CSSStyles.instance.factsheetLabelBoldWhite));
        dateLabel = rows.addWidget(new LabelWidget(CSSStyles.instance.insightsCellDate));

        // Makes the date one size step smaller than the title's normal size; a title size of 14
        // gives a date size of 13.
        dateLabel.getStyle().setTextSize(CSSStates.normal, titleLabel.getStyle().getTextSize(CSSStates.normal) - 1);
    }

    @Override
    protected void viewCreated() {

    }

    @Override
    protected void destroyView() {

    }

    @Override
    protected boolean displaySelectionWidget() {
        return false;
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

    private StyleableContainerWidget background;
    private LabelWidget headline;
    private LabelWidget titleLabel;
    private LabelWidget dateLabel;

    private NewsModel model = null;

    public void setModel(NewsModel model) {
        this.model = model;

        if (model != null) {
            dateLabel.setText(model.getDisplayDate());
            titleLabel.setText(model.getHeadline().trim());


            // A missing subtype gets the same morning-call banner and blue colour as an explicit
            // morning call.
            if(model.getSubType() == null){
                headline.setText(StringLiterals.instance.MODULE_INSIGHTS_MORNING_CALL);
                headline.getStyle().setTextColor(CSSStates.normal, CSSStyles.INSIGHTS_BLUE_DATE_COLOR);
            } else {

                switch (model.getSubType()) {
                    case INSIGHTS_MORNING_CALL:
                        headline.setText(StringLiterals.instance.MODULE_INSIGHTS_MORNING_CALL);
                        headline.getStyle().setTextColor(CSSStates.normal, CSSStyles.INSIGHTS_BLUE_DATE_COLOR);
                        break;
                    case INSIGHTS_AFTERNOON_CALL:
                        headline.setText(StringLiterals.instance.MODULE_INSIGHTS_AFTERNOON_CALL);
                        headline.getStyle().setTextColor(CSSStates.normal, CSSStyles.INSIGHTS_BLUE_DATE_COLOR);
                        break;
                    case INSIGHTS_EVENING_CALL:
                        headline.setText(StringLiterals.instance.MODULE_INSIGHTS_EVENING_CALL);
                        headline.getStyle().setTextColor(CSSStates.normal, CSSStyles.INSIGHTS_BLUE_DATE_COLOR);
                        break;
                    case INSIGHTS_SPECIAL_BULLETIN:
                        // A special bulletin is the only banner with a bullet prefix and a yellow
                        // colour, which makes it stand out from the blue call banners.
                        headline.setText("● " + StringLiterals.instance.MODULE_INSIGHTS_SPECIAL_BULLETIN);
                        headline.getStyle().setTextColor(CSSStates.normal, CSSStyles.INSIGHTS_YELLOW_TYPE_COLOR);
                        break;
                    // Other subtypes show no banner text.
                    default:
                        headline.setText("");
                        break;
                }

            }
            // Applies the colour chosen above to the banner. The default branch sets no colour, so
            // there the banner keeps whatever colour it had before.
            headline.applyTextColor();
        } else {
            // A null model blanks all three labels so a reused row shows no stale text.
            headline.setText("");
            dateLabel.setText("");
            titleLabel.setText("");
        }
    }

    public NewsModel getModel() {
        return model;
    }

    private boolean cellHilighted = false;

    /**
     * Refreshes only on a real change, so repeated calls with the same value cost nothing.
     */
    public void setCellHilighted(boolean value) {
        if (cellHilighted != value) {
            cellHilighted = value;
            refreshBackground();
        }
    }

    private void refreshBackground(){
        // Highlighted rows get a blue title and unhighlighted rows a white one. The title colour
        // and the background state below are always switched together.
        titleLabel.getStyle().setTextColor(CSSStates.normal, cellHilighted ? CSSStyles.INSIGHTS_BLUYE_TITLE_COLOR : CSSStyles.WHITE_COLOR);
        titleLabel.applyTextColor();
        background.setCurrentState(cellHilighted ? CSSStates.selected : CSSStates.normal);
    }

	@Override
	public void prepareForStorage() {
		super.prepareForStorage();
		// Runs after the base preparation and resets the row to its unhighlighted look.
		setCellHilighted(false);
	}
}
