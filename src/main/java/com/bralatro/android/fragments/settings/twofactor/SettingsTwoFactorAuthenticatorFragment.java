/*
 * Shows the authenticator-app (TOTP) two-factor settings screen: a one-row checkbox list above a
 * panel that switches between an "off" explanation and an "on" code-entry area, based on the
 * shared view model's isOn flag. onCreateView builds the widget tree and connects the model's
 * change port, the code field and the verify button to modelUpdated, textChanged and
 * verifyClicked, so those handlers rely on onCreateView having run first. Typing six characters
 * enables the verify button. Clicking it dispatches a verify request carrying the code and the app
 * model's secret key. A setup-success event then closes the screen.
 */
package com.bralatro.android.fragments.settings.twofactor;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.SendVerifyTOTPRequestEvent;
import com.bralatro.android.events.settings.SettingsTwoFactorAuthenticatorToggledEvent;
import com.bralatro.android.events.settings.TwoFactorMethodSetupSuccessEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.TwoFactorSettingsAuthenticatorViewModel;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.ScrollDirection;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ASimpleDataSource;
import com.bralatro.android.widgets.ListItemWidget;
import com.bralatro.android.widgets.TextInputTextChangedEvent;
import com.bralatro.android.widgets.settings.TwoFactorSettingsAuthenticatorOnWidget;
import com.bralatro.android.widgets.settings.TwoFactorSettingsListItemCheckBoxWidget;
import com.bralatro.android.widgets.settings.TwoFactorSettingsOffWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SettingsTwoFactorAuthenticatorFragment extends BaseFragment<TwoFactorSettingsAuthenticatorViewModel> {
    public static final int TOP_PADDING = 10;
    public static final int RIGHT_PADDING = 10;
    public static final int BOTTOM_PADDING = 10;
    public static final int LEFT_PADDING = 10;

    private StyleableContainerWidget content;
    private ListItemWidget listView;
    private TwoFactorSettingsAuthenticatorOnWidget onWidget;
    private TwoFactorSettingsOffWidget offWidget;

    /**
     * The view model is held by the AppModel singleton, so every instance of this fragment reads
     * and changes the same isOn state.
     */
    public static TwoFactorSettingsAuthenticatorViewModel getModel() {
        return AppModel.instance.settingsAuthenticatorViewModel;
    }

    public SettingsTwoFactorAuthenticatorFragment() {
        super();
        // Assigned in the constructor so that onCreateView can already read model.getIsOn when it
        // builds the two panels.
        model = getModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        content = new StyleableContainerWidget();

        content.setStyle(CSSStyles.instance.settingsSecurity);

        content.setLayout(Layout.VERTICAL_LAYOUT);
        content.setScrollDirection(ScrollDirection.VERTICAL);
        content.setScrollerVisible(true);
        content.setWidth(-1);
        content.setHeight(-1);

        ContainerWidget tableContainer = (StyleableContainerWidget) content.addWidget(new StyleableContainerWidget());

        tableContainer.setLayout(Layout.BASIC_LAYOUT);
        // The table height is the normal-state row height times the row count. getData always
        // returns one entry, so a row height of 44 gives a 44-high table.
        tableContainer.setHeight(CSSStyles.instance.settingsBackgroundRow.getHeight(CSSStates.normal).intValue() * this.getData().size());

        listView = (ListItemWidget) tableContainer.addWidget(new ListItemWidget());
        listView.setHeight(-1);
        // Every delegate callback is empty, so swipes, clicks and selections on the row do nothing
        // here. The checkbox state comes only from the model, through objectCreated.
        listView.setDelegate(new ListItemWidget.IListDelegate() {
            @Override
            public void destroy() {

            }

            @Override
            public void visibleCellUpdated(ListItemWidget listWidget) {

            }

            @Override
            public void cellSwiped(ListItemWidget listWidget, int index) {

            }

            @Override
            public void cellClicked(ListItemWidget listWidget, int index) {

            }

            @Override
            public void cellSwipeActionClicked(ListItemWidget listWidget, int index) {

            }

            @Override
            public void cellSelected(ListItemWidget listWidget, int index) {

            }
        });

        ASimpleDataSource<TwoFactorSettingsListItemCheckBoxWidget, MultifactorAuthCredentialTypeProto> datasource = createDataSource();
        // This is the same one-item list used for the height above, so the table height and the
        // number of rows stay in step.
        datasource.setData(getData());
        listView.setDataSource(datasource);

        offWidget = new TwoFactorSettingsOffWidget(StringLiterals.instance.TFA_PROVIDE_AUTH_EXPLANATION_OFF.toString());
        // Exactly one of the two panels is included in layout at a time, following model.getIsOn.
        // modelUpdated reapplies the same rule after each change.
        offWidget.setIncludeInLayout(!model.getIsOn());
        offWidget.getStyle().setPadding(CSSStates.normal, new Rect(TOP_PADDING, LEFT_PADDING, RIGHT_PADDING, BOTTOM_PADDING));
        content.addWidget(offWidget);

        onWidget = new TwoFactorSettingsAuthenticatorOnWidget();
        onWidget.setIncludeInLayout(model.getIsOn());
        onWidget.getStyle().setPadding(CSSStates.normal, new Rect(TOP_PADDING, LEFT_PADDING, RIGHT_PADDING, BOTTOM_PADDING));
        content.addWidget(onWidget);

        setContentWidget(content);

        // The handlers are passed as method-name strings that match the public methods below.
        connectObject(model.valueChangedPort, "modelUpdated");
        connectObject(onWidget.codeInputWidget.textChanged, "textChanged");
        connectObject(onWidget.verifyButton.click, "verifyClicked");

        return getContentView();
    }

    /**
     * Runs on each model value change. Reloading the list runs objectCreated again, so the
     * checkbox follows the new isOn value.
     */
    public void modelUpdated(TwoFactorSettingsAuthenticatorViewModel.ValueChangedEvent e) {
        offWidget.setIncludeInLayout(!model.getIsOn());
        onWidget.setIncludeInLayout(model.getIsOn());
        listView.reloadData();
    }

    @Override
    public void activate() {
        super.activate();

        // Only when the account's available 2FA types already include TOTP, a toggled(true) event
        // is dispatched, on every activation.
        if (AppModel.instance.getAvailable2FACredentialTypes().contains(MultifactorAuthCredentialTypeProto.TOTP)) {
            EventDispatcher.instance.dispatch(SettingsTwoFactorAuthenticatorToggledEvent.create(true));
        }
        listView.reloadData();
    }

    @Override
    public void deactivate() {
        super.deactivate();

    }

    public void onBackPressed() {
        // Turns the switch back off on leaving when it is on but TOTP is not among the available
        // credential types.
        if (!AppModel.instance.getAvailable2FACredentialTypes().contains(MultifactorAuthCredentialTypeProto.TOTP)  && model.getIsOn()) {
            model.setIsOn(false);

        }
    }

    // Fills the code field from the clipboard when it holds a six-digit code.
    public void prePopulateTextField() {
        // Needs the fragment to be attached, because getActivity supplies the clipboard service.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
        if (clipboard.hasText()) {
            CharSequence chars = clipboard.getText();
            if (chars != null) {
                String text = (String) chars.toString();
                // Both checks must pass. "123456" fills the field and enables verify, while
                // "12345a" or "1234567" leave the field and button as they were.
                if (Pattern.matches("[0-9]+",text) && text.length() == 6) {
                    onWidget.codeInputWidget.setText(text);
                    onWidget.verifyButton.setEnabled(true);
                }
            }
        }
    }

    public void textChanged(TextInputTextChangedEvent e) {
        // Only the length is checked here, not digits. For example, "abcdef" enables the button,
        // and null text or any other length disables it.
        if ((onWidget.codeInputWidget.getText() != null) && (onWidget.codeInputWidget.getText().length() == 6)) {
            onWidget.verifyButton.setEnabled(true);
        } else {
            onWidget.verifyButton.setEnabled(false);
        }
    }

    public void verifyClicked(ClickEvent e) {
        clearFocus();
        AppModel.instance.getAvailable2FACredentialTypes();

        SendVerifyTOTPRequestEvent event;
        // No result is handled here. The screen closes only when a
        // TwoFactorMethodSetupSuccessEvent reaches the handler below.
        event = SendVerifyTOTPRequestEvent.create(onWidget.codeInputWidget.getText(), AppModel.instance.getSecretKey2FA());
        EventDispatcher.instance.dispatch(event);

    }

    /**
     * createObject builds each cell already typed as TOTP. objectCreated then sets the type from
     * the row data and sets the checkbox from the fragment's model isOn value.
     */
    private ASimpleDataSource<TwoFactorSettingsListItemCheckBoxWidget, MultifactorAuthCredentialTypeProto> createDataSource() {
        return new ASimpleDataSource<TwoFactorSettingsListItemCheckBoxWidget, MultifactorAuthCredentialTypeProto>("TwoFactorSettingsListItemCheckBoxWidget") {

            @Override
            public TwoFactorSettingsListItemCheckBoxWidget createObject(String reuseIdentifier) {
                return new TwoFactorSettingsListItemCheckBoxWidget(reuseIdentifier, MultifactorAuthCredentialTypeProto.TOTP);
            }

            @Override
            public void objectCreated(TwoFactorSettingsListItemCheckBoxWidget object, MultifactorAuthCredentialTypeProto data) {
                object.setType(data);
                object.setButtonSelected(SettingsTwoFactorAuthenticatorFragment.this.model.getIsOn());
            }
        };
    }
    /**
     * Closes this screen once a two-factor method reports successful setup.
     */
    @EventHandler
    public void handleTwoFactorMethodSetupSuccessEvent(TwoFactorMethodSetupSuccessEvent event) {
        Log.i("", "handleTwoFactorMethodSetupSuccessEvent");
        safeFinish();
    }

    /**
     * Builds a new single-entry list on each call. It is used both for the table height and for
     * the list rows.
     */
    private List<MultifactorAuthCredentialTypeProto> getData() {
       List<MultifactorAuthCredentialTypeProto> list = new ArrayList<>();
       list.add(MultifactorAuthCredentialTypeProto.TOTP);
       return list;
    }

}
