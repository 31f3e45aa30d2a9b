/*
 * A two-factor list row that takes the layout slot of the trailing arrow and the
 * activated/deactivated label with a toggle button. Each select signal from the toggle dispatches
 * an event carrying the button's current selected state. SMS rows send a text-message toggle
 * event, TOTP rows send an authenticator toggle event, and other types send nothing.
 * setButtonSelected lets the owner set the toggle to match the model.
 */
package com.bralatro.android.widgets.settings;

import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.SettingsTwoFactorAuthenticatorToggledEvent;
import com.bralatro.android.events.settings.SettingsTwoFactorTextMessageToggledEvent;
import com.bralatro.android.widgets.SelectEvent;
import com.bralatro.android.widgets.ToggleButtonWidget;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;

public class TwoFactorSettingsListItemCheckBoxWidget extends TwoFactorSettingsListItemWidget {

    private final ToggleButtonWidget button;

    public TwoFactorSettingsListItemCheckBoxWidget(String key, MultifactorAuthCredentialTypeProto type) {
        super(key);
        // The arrow and, further down, the detail label are removed from layout so that the toggle
        // takes their place at the row's right end.
        arrow.setIncludeInLayout(false);
        button = addWidget(new ToggleButtonWidget(CSSStyles.instance.settingsDetailsChechBox));
        button.setIncludeInLayout(true);
        button.selected.connect(new ISlot<SelectEvent>() {
            @Override
            public void receive(SelectEvent message) {
                // The type used here is the one captured from the constructor argument, not the
                // field set through setType. Calling setType with a different type changes the
                // icon and title but not which event is dispatched.
                switch (type) {
                    case SMS:
                        EventDispatcher.instance.dispatch(SettingsTwoFactorTextMessageToggledEvent.create(button.isSelected()));
                        break;
                    case TOTP:
                        EventDispatcher.instance.dispatch(SettingsTwoFactorAuthenticatorToggledEvent.create(button.isSelected()));
                        break;
                    default:
                        break;
                }
            }
        });
        detailLabel.setIncludeInLayout(false);
    }

    public void setButtonSelected(boolean selected) {
        button.setSelected(selected);
    }
}
