/*
 * Builds one row of the settings overview list. A row is either a tappable item with a label, an
 * optional alert badge and an arrow, or a shorter non-clickable section header. setModel picks the
 * variant from the model's type and switches the height, background colour and which children take
 * part in layout. refresh re-evaluates only the badge, which can appear only on the terms-of-use
 * row and follows the account settings' periodic declaration alert flag.
 */
package com.bralatro.android.widgets.settings;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.setting.SettingsItemModel;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.AListItemWidget;
import com.bralatro.android.widgets.BadgeWidget;
import com.bralatro.android.widgets.ImageButtonWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class SettingsOverviewWidget extends AListItemWidget
{
    private final ImageButtonWidget background;
    private final StyleableContainerWidget divider;

    private LabelWidget text;
    private BadgeWidget badge;

    private final ImageWidget arrow;
    private SettingsItemModel model;

    /**
     * Needs a model to be set; with none, model.getType() throws NullPointerException. The two
     * separator header types get the section height, and every other type gets the normal row
     * height.
     */
    public int getTargetHeight()
    {
        if (model.getType() != SettingsDetailType.SEPARATOR_HEADER && model.getType() != SettingsDetailType.SEPARATOR_HEADER_FLEXIBLE_SIZE)
        {
            return getWidgetHeight();
        }
        return getWidgetSectionHeight();
    }

    public static int getWidgetSectionHeight()
    {
        return 26;
    }

    public static int getWidgetHeight()
    {
        return (int) CSSStyles.instance.settingsBackgroundRow.getHeight(CSSStates.normal);
    }

    public SettingsOverviewWidget(final String viewID)
    {
        super(viewID);

        //add the main elements
        setWidth(MATCH_PARENT);
        // Starts at the normal row height; setModel switches to the section height for headers.
        setHeight(this.getWidgetHeight());

        // create the main background view
        background = addWidget(new ImageButtonWidget(CSSStyles.instance.settingsBackgroundRow));
        // Passes the background button's click on to the row's own click handling, so the whole
        // row responds.
        background.click.connect(new ISlot<ClickEvent>()
        {
            @Override
            public void receive(ClickEvent message)
            {
                simulateClick(0, 0);
            }
        });

        // the main label
        text = addWidget(new LabelWidget(CSSStyles.instance.settingsOverviewItemLabel));

        // the badge
        badge = new BadgeWidget("!");
        // Centres the badge in the row height known at construction. For example, a row 44 high
        // and a badge 20 high give top = 22 - 10 = 12. This is not recomputed when setModel later
        // changes the row height to 26 for headers.
        badge.setTop(this.getHeight() / 2 - badge.getHeight() / 2);
        badge.setRight(40);
        badge.setVisible(false);

        this.addWidget(badge);

        // add the arrow
        arrow = addWidget(new ImageWidget(CSSStyles.instance.generalArrow));
        arrow.setRight(10);

        //add the divider
        divider = new StyleableContainerWidget();
        divider.setWidth(MATCH_PARENT);
        divider.setBottom(0);
        divider.setHeight(1);
        divider.getStyle().setBackgroundColor(CSSStates.getDefault(), 0xFF333333);
        this.addWidget(divider);
    }

    public void setModel(SettingsItemModel newModel)
    {
        this.model = newModel;
        if (newModel != null)
        {
            refreshBadge();

            // set the text
            text.setText(this.model.getName());

            // set the hidden stuff for the sections header
            if (newModel.getType() == SettingsDetailType.SEPARATOR_HEADER || newModel.getType() == SettingsDetailType.SEPARATOR_HEADER_FLEXIBLE_SIZE)
            {
                // Both branches set every flag and colour they touch, so a widget given a model of
                // the other kind switches completely. The text and badge are handled the same way
                // for both kinds.
                this.setHeight(getWidgetSectionHeight());
                background.setIncludeInLayout(false);
                background.setClickable(false);
                arrow.setIncludeInLayout(false);
                divider.setIncludeInLayout(false);
                getStyle().setBackgroundColor(CSSStates.getDefault(), 0xFF1E1E1E);
            }
            else
            {
                this.setHeight(getWidgetHeight());
                background.setIncludeInLayout(true);
                background.setClickable(true);
                getStyle().setBackgroundColor(CSSStates.getDefault(), 0xFF141414);
                arrow.setIncludeInLayout(true);
                divider.setIncludeInLayout(true);
            }
        }
        else
        {
            // A null model only clears the text. Height, badge and layout flags keep their
            // previous values, and a later refresh or getTargetHeight throws because model is
            // null.
            text.setText("");
        }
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

    @Override
    public void refresh()
    {
        refreshBadge();
    }

    private void refreshBadge()
    {
        // Comparing MLString equality against the terms-of-use literal picks out the one row that
        // can show the badge. For that row, visibility follows the account's periodic declaration
        // alert flag as read at call time.
        MLString name = model.getName();
        if (name.equals(StringLiterals.instance.SETTINGS_TERMS_OF_USE))
        {
            AccountSettingsModel account = AppModel.instance.settings.account;
            badge.setVisible(account.getPeriodicDeclarationAlert());
        }
        else
        {
            badge.setVisible(false);
        }
        // Invalidates layout after the badge visibility may have changed.
        this.invalidateLayout(true);
    }
}
