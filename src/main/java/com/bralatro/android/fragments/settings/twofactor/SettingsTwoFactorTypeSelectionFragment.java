/*
 * Builds the screen where the user picks a two-factor method and routes the choice to the matching
 * flow. A header shows the title, the account user name and an info text. Below it is a list with
 * one row per credential type from getData, then a footer text, a red guidelines box and a "learn
 * more" button. A row tap maps the row index back to its type through the data source and
 * dispatches an event: SMS opens the text-message screen, and TOTP requests a new secret key. The
 * guidelines box is shown only when AppModel reports that multi-factor setup is needed, and the
 * footer button is forwarded to every registered listener.
 */
package com.bralatro.android.fragments.settings.twofactor;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.SettingsStateMachine;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.DisplayTwoFactorTextMessageScreen;
import com.bralatro.android.events.settings.SendGenerateTOTPSecretKeyRequestEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.FragmentListener;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.SecurityDetailSettingsViewModel;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.ScrollDirection;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ASimpleDataSource;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.ListItemWidget;
import com.bralatro.android.widgets.SpacerWidget;
import com.bralatro.android.widgets.settings.TwoFactorSettingsListItemWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;

import java.util.ArrayList;
import java.util.List;

public class SettingsTwoFactorTypeSelectionFragment extends BaseFragment<SecurityDetailSettingsViewModel> {

    /**
     * Static accessor for the shared view model, also used by the constructor.
     */
    public static SecurityDetailSettingsViewModel getModel() {
        return AppModel.instance.securityDetailSettingsViewModel;
    }

    /**
     * Every listener registered with this fragment must implement this interface, because
     * footerButtonClicked casts each one to it.
     */
    public interface SettingsTwoFactorTypeSelectionListener extends FragmentListener {
        void footerButtonClicked();
    }

    private StyleableContainerWidget content;
    private StyleableContainerWidget alertBox;

    private ListItemWidget listView;
    /**
     * Maps list rows to credential types; cellClicked reads it to resolve a tapped row.
     */
    private ASimpleDataSource<TwoFactorSettingsListItemWidget, MultifactorAuthCredentialTypeProto> datasource;

    /**
     * Used both for the header padding and for the guidelines box width.
     */
    private static final int LEFT_PADDING = 10;
    private static final int RIGHT_PADDING = 10;

    public SettingsTwoFactorTypeSelectionFragment() {
        model = getModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        content = new StyleableContainerWidget();
        content.setStyle(CSSStyles.instance.settingsSecurity);
        content.setLayout(Layout.VERTICAL_LAYOUT);
        content.setScrollDirection(ScrollDirection.VERTICAL);
        content.setScrollerVisible(true);
        content.setWidth(-1);
        content.setHeight(-1);
        {
            StyleableContainerWidget topContent = (StyleableContainerWidget) content.addWidget( new StyleableContainerWidget() );
            topContent.setLayout(Layout.VERTICAL_LAYOUT);
            topContent.setScrollDirection( ScrollDirection.VERTICAL);
            topContent.setWidth(-1);
            topContent.setHeight(-2);
            // Rect order is left, top, right, bottom, giving a 10 px inset at the sides and top
            // and 15 px at the bottom.
            topContent.getStyle().setPadding(CSSStates.normal, new Rect(LEFT_PADDING, 10, RIGHT_PADDING, 15));
            {
                LabelWidget labelWidget = (LabelWidget) topContent.addWidget(new LabelWidget());
                labelWidget.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
                labelWidget.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
                labelWidget.getStyle().setTextSize(CSSStates.normal, 18);
                labelWidget.setText(StringLiterals.instance.TFA_2_STEP_VERIFICATION);
                topContent.addWidget(new SpacerWidget(10, 10));
            }
            {
                LabelWidget labelWidget = (LabelWidget) topContent.addWidget(new LabelWidget());
                labelWidget.getStyle().setTextColor(CSSStates.normal, CSSStyles.MEDIUM_GREY);
                labelWidget.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
                labelWidget.getStyle().setTextSize(CSSStates.normal, 14);
                SettingsModel settings = SettingsStateMachine.instance.settings;
                // The user name comes from SettingsStateMachine settings, not from this fragment's
                // model.
                labelWidget.setText(StringLiterals.instance.TFA_USERNAME + " " + settings.account.getAccountUserName());
                topContent.addWidget(new SpacerWidget(10, 10));
            }
            {
                LabelWidget labelWidget = (LabelWidget) topContent.addWidget(new LabelWidget());
                labelWidget.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
                labelWidget.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
                labelWidget.getStyle().setTextSize(CSSStates.normal, 14);
                labelWidget.setText(StringLiterals.instance.TFA_SETTINGS_INFO);
            }
        }
        {
            content.addWidget(new SpacerWidget(5,5));
            StyleableContainerWidget tableContainer = (StyleableContainerWidget) content.addWidget(new StyleableContainerWidget());
            tableContainer.setLayout(Layout.BASIC_LAYOUT);
            // The container is as tall as one row times the number of types, so two types give
            // twice the row height. This count and the list's data both come from getData, so they
            // stay equal.
            tableContainer.setHeight( CSSStyles.instance.settingsBackgroundRow.getHeight(CSSStates.normal).intValue() * getData().size());
            {
                listView = (ListItemWidget) tableContainer.addWidget(new ListItemWidget());
                listView.setHeight(-1);
                // Only cellClicked acts; the other delegate callbacks are empty.
                listView.setDelegate(new ListItemWidget.IListDelegate() {
                    @Override
                    public void destroy() {
                    }

                    @Override
                    public void cellSelected(ListItemWidget widget, int row) {
                    }

                    @Override
                    public void cellSwiped(ListItemWidget widget, int row) {
                    }

                    @Override
                    public void cellSwipeActionClicked(ListItemWidget widget, int row) {
                    }

                    @Override
                    public void cellClicked(ListItemWidget widget, int row) {
                        // The row index is looked up in the data source's list, where row 0 is
                        // TOTP and row 1 is SMS.
                        MultifactorAuthCredentialTypeProto type = datasource.getData().get(row);
                        launchActivityForType(type);
                    }

                    @Override
                    public void visibleCellUpdated(ListItemWidget widget) {
                    }
                });
                // The data source is stored in the field before being attached, since cellClicked
                // reads the field on each tap.
                datasource = createDataSource();
                datasource.setData(getData());
                listView.setDataSource(datasource);
            }
            content.addWidget(new SpacerWidget(5,5));
            {
                LabelWidget labelWidget = (LabelWidget) content.addWidget(new LabelWidget());
                labelWidget.getStyle().setTextColor(CSSStates.normal, CSSStyles.MEDIUM_GREY);
                labelWidget.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
                labelWidget.getStyle().setTextSize(CSSStates.normal, 14);
                labelWidget.getStyle().setPadding(CSSStates.normal, new Rect(10, 0, 10, 0));
                labelWidget.setText(StringLiterals.instance.TFA_SETTINGS_TABLE_FOOTER);
            }

            content.addWidget(new SpacerWidget(10,10));
            alertBox = (StyleableContainerWidget) content.addWidget(new StyleableContainerWidget( CSSStyles.instance.redAlertBg ));
            alertBox.setLayout(Layout.BASIC_LAYOUT);
            alertBox.setLeft(10);
            // The width is the activity width minus both paddings. With setLeft(10), an activity
            // width of 1080 gives a 1060-wide box with 10 on each side.
            alertBox.setWidth(getActivityWidth() - LEFT_PADDING - RIGHT_PADDING);
            // Visibility is decided once, when the view is created; activate does not re-evaluate
            // it.
            alertBox.setIncludeInLayout( AppModel.instance.needsMultiFactorSetup() );
            alertBox.setHeight(80);
            {
                // The inner background is inset by 2 on every side, so the outer red background
                // shows as a 2-wide border.
                StyleableContainerWidget alertBoxInner = (StyleableContainerWidget) alertBox.addWidget(new StyleableContainerWidget( CSSStyles.instance.redAlertInnerBg ));
                alertBoxInner.setLayout(Layout.BASIC_LAYOUT);
                alertBoxInner.setTop(2);
                alertBoxInner.setLeft(2);
                alertBoxInner.setRight(2);
                alertBoxInner.setBottom(2);

                // The label is added to alertBox, not to the inner container, so it lies over both
                // backgrounds and fills the box height.
                LabelWidget labelWidget = (LabelWidget) alertBox.addWidget(new LabelWidget());
                labelWidget.setHeight(-1);
                labelWidget.setText(StringLiterals.instance.TFA_GUIDELINES_MESSAGE);
                labelWidget.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
                labelWidget.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
                labelWidget.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                labelWidget.getStyle().setTextSize(CSSStates.normal, 14);
                labelWidget.getStyle().setPadding(CSSStates.normal, new Rect(10, 10, 10, 10));
            }
        }
        {
            content.addWidget(new SpacerWidget(10,10));
            ContainerWidget footer = (ContainerWidget) content.addWidget(new ContainerWidget());
            footer.setLayout(Layout.BASIC_LAYOUT);
            footer.setGravity(Gravity.BOTTOM);
            // Weight 1 lets the footer take the remaining height, and bottom gravity keeps its
            // button at the screen's bottom.
            footer.setWeight(1);

            {
                LabelButtonWidget footerButton = (LabelButtonWidget) footer.addWidget(new LabelButtonWidget(CSSStyles.instance.tfaFooterButton));
                footerButton.setBottom(0);
                footerButton.setText(StringLiterals.instance.TFA_LEARN_MORE);
                footerButton.setAutoSize(false);
                // "footerButtonClicked" names the public method of that name below.
                connectObject(footerButton.click, "footerButtonClicked");
            }
        }

        setContentWidget(content);
        return getContentView();
    }

    @Override
    public void activate() {
        super.activate();
        // Rows are rebound each time the fragment becomes active.
        listView.reloadData();
    }

    public void footerButtonClicked( ClickEvent e) {
        // Every registered listener is notified, in registration order.
        for ( FragmentListener listener : listeners) {
            ((SettingsTwoFactorTypeSelectionListener) listener).footerButtonClicked();
        }
    }

    private ASimpleDataSource<TwoFactorSettingsListItemWidget, MultifactorAuthCredentialTypeProto> createDataSource() {
        ASimpleDataSource<TwoFactorSettingsListItemWidget, MultifactorAuthCredentialTypeProto> datasource = new
                ASimpleDataSource<TwoFactorSettingsListItemWidget, MultifactorAuthCredentialTypeProto>(
                        "TwoFactorSettingsListItemWidget") {
                    @Override
                    public TwoFactorSettingsListItemWidget createObject(String reusableId) {
                        return new TwoFactorSettingsListItemWidget(reusableId);
                    }

                    @Override
                    public void objectCreated(TwoFactorSettingsListItemWidget object, MultifactorAuthCredentialTypeProto data) {
                        // Each row widget is told which credential type it shows when it is bound
                        // to its data.
                        object.setType(data);
                    }
                };
        return datasource;
    }

    /**
     * Returns a new list on each call with a fixed order, TOTP first and then SMS, which defines
     * row indices.
     */
    private List<MultifactorAuthCredentialTypeProto> getData() {

        List<MultifactorAuthCredentialTypeProto> listItems = new ArrayList<MultifactorAuthCredentialTypeProto>();
        listItems.add(MultifactorAuthCredentialTypeProto.TOTP);
        listItems.add(MultifactorAuthCredentialTypeProto.SMS);
        return listItems;
    }

    private void launchActivityForType( MultifactorAuthCredentialTypeProto type ) {
        // Types other than SMS and TOTP fall to default and are ignored.
        switch (type) {
            case SMS: {
                EventDispatcher.instance.dispatch(DisplayTwoFactorTextMessageScreen.create());
                break;
            }
            case TOTP: {
                EventDispatcher.instance.dispatch(SendGenerateTOTPSecretKeyRequestEvent.create());
                break;
            }
            default: {
                break;
            }
        }
    }

}
