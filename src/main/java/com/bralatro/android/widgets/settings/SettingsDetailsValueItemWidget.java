/*
 * Builds one settings-list row showing a value name on the left, a selection tick image and an
 * optional right-aligned detail text, with a one-pixel divider along the bottom. The constructor
 * sets up a full-size background button, a nested content container holding the labels and image,
 * and the divider. setModel and setDetail then fill in the text and tick state. Clicks on the
 * background are routed into the list item's own click handling, and the list-item hooks are left
 * empty.
 */
package com.bralatro.android.widgets.settings;

import android.graphics.Rect;
import android.view.Gravity;

import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.AListItemWidget;
import com.bralatro.android.widgets.ImageButtonWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class SettingsDetailsValueItemWidget extends AListItemWidget
{
    private String model = null;
    private String detailText;

    private ImageButtonWidget background;
    private LabelWidget mainLabel;
    private ImageWidget image;

    private final LabelWidget detailLabel;

    /**
     * Row height comes from the background style's normal-state height, truncated to int, so the
     * constructor and anything sizing the list use the same value.
     */
    public static int getWidgetHeight()
    {
        return (int) CSSStyles.instance.settingsDetailsValueCellBackgroundRow.getHeight(CSSStates.normal);
    }

    public SettingsDetailsValueItemWidget(final String viewID)
    {
        super(viewID);

        //add the main elements
        setLayout(com.bralatro.android.widget.Layout.BASIC_LAYOUT);
        setHeight(this.getWidgetHeight());

        // create the main background view
        background = addWidget(new ImageButtonWidget(CSSStyles.instance.settingsDetailsValueCellBackgroundRow));
        // The background button takes the touches, so its click is passed on through simulateClick
        // to make the whole row act as this list item's click.
        background.click.connect(new ISlot<ClickEvent>()
        {
            @Override
            public void receive(final ClickEvent message)
            {
                simulateClick(0, 0);
            }
        });

        // Create a cotainer that's the size of the view, used to have a nested layout
        ContainerWidget content = addWidget(new ContainerWidget());
        // Matches the row size so that the vertical centring of its children is measured against
        // the full row.
        content.setWidth(MATCH_PARENT);
        content.setHeight(MATCH_PARENT);
        content.setLayout(Layout.BASIC_LAYOUT);
        content.setGravity(Gravity.CENTER_VERTICAL);

        //main label
        mainLabel = content.addWidget(new LabelWidget(CSSStyles.instance.settingsDetailsValueCellMainLabel));
        mainLabel.setWidth(200);
        mainLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        // the image next to the label
        image = new ImageWidget(CSSStyles.instance.settingsDetailsValueImageTick);
        // Centres the tick vertically; it is added to content after the main label.
        image.setVerticalCenter(0);
        content.addWidget(image);

        // the detail label
        detailLabel = content.addWidget(new LabelWidget(CSSStyles.instance.settingsDetailsSecondaryLabel));
        detailLabel.getStyle().setTextColor(CSSStates.normal, CSSStyles.MEDIUM_GREY);
        detailLabel.setWidth(150);
        // Puts the detail label's right edge to the left of the image, with a gap equal to the
        // image's right offset. For example, right 10 and width 20 give 10 * 2 + 20 = 40, which is
        // 10 past the image's left edge at 30. The image geometry is read only here, so later
        // changes to the image do not move the label.
        detailLabel.setRight(image.getRight() * 2 + image.getWidth());
        detailLabel.getStyle().setPadding(CSSStates.getDefault(), new Rect(0, 0, 0, 0));
        detailLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        // Kept out of layout until setDetail supplies text, so rows that never get a detail leave
        // it out.
        detailLabel.setIncludeInLayout(false);

        //add the divider
        StyleableContainerWidget divider = new StyleableContainerWidget();
        divider.setWidth(MATCH_PARENT);
        divider.setBottom(0);
        divider.setHeight(1);
        divider.getStyle().setBackgroundColor(CSSStates.getDefault(), 0xFF333333);

        this.addWidget(divider);
    }

    @Override
    protected void editModeDidChange()
    {

    }

    @Override
    protected void selectedDidChange()
    {

    }

    @Override
    protected void swipeDidChange()
    {

    }

    @Override
    protected boolean displaySelectionWidget()
    {
        return false;
    }

    @Override
    protected void viewCreated()
    {

    }

    @Override
    protected void destroyView()
    {

    }

    public String getModel()
    {
        return model;
    }

    /**
     * Shows the tick only when currentSelection is true. The detail label is not touched, so a
     * detail set earlier stays.
     */
    public void setModel(String newModel, boolean currentSelection)
    {
        this.model = newModel;
        mainLabel.setText(newModel);
        image.setVisible(currentSelection);
    }

    public void setDetail(String detail)
    {
        this.detailText = detail;
        detailLabel.setText(detail);
        // Once included, nothing in this class excludes the label again, even if a later call
        // passes empty text.
        detailLabel.setIncludeInLayout(true);
    }

    public String getDetail()
    {
        return detailText;
    }

    /**
     * Text size is set for the default state, but the typeface only for the normal state, on both
     * labels.
     */
    public void setFontStyle(int fontSize, String fontType)
    {
        mainLabel.getStyle().setTextSize(CSSStates.getDefault(), fontSize);
        detailLabel.getStyle().setTextSize(CSSStates.getDefault(), fontSize);
        mainLabel.getStyle().setTypeface(CSSStates.normal, fontType);
        detailLabel.getStyle().setTypeface(CSSStates.normal, fontType);
    }
}
