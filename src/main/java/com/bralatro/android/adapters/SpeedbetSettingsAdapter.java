/*
 * Labels the settings cells inherited from AbstractSettingsAdapter with SpeedBet texts and ties
 * two toggle cells to settings keys. When a cell is toggled, its key chooses which AppModel setter
 * receives the new state. Keys other than the two SpeedBet ones fall to the default case and
 * change nothing.
 */
package com.bralatro.android.adapters;

import android.content.Context;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.controls.SettingsCellControlMain;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;

public class SpeedbetSettingsAdapter extends AbstractSettingsAdapter {

    public SpeedbetSettingsAdapter(Context context, int resourceId) {
        super(context, resourceId);
     

		settingsHeader.setText(StringLiterals.instance.SPEEDBET_SETTINGS_ORDER_HEADER.toString());
		rememberStake.setText(StringLiterals.instance.SPEEDBET_SETTINGS_ORDER_REMEMBER_STAKE.toString());
		placeCountdownConfirmation.setText(StringLiterals.instance.SPEEDBET_SETTINGS_ORDER_CONFIRMATION.toString());
		chartTypeHeader.setText(StringLiterals.instance.SPEEDBET_SETTINGS_CHARTTYPE_HEADER.toString());
		line.setText(StringLiterals.instance.SPEEDBET_SETTINGS_CHARTTYPE_LINE.toString());
		bar.setText(StringLiterals.instance.SPEEDBET_SETTINGS_CHARTTYPE_BAR.toString());
		candlestick.setText(StringLiterals.instance.SPEEDBET_SETTINGS_CHARTTYPE_CANDLE.toString());
		chartInfo.setText(StringLiterals.instance.SPEEDBET_SETTINGS_CHARTTYPE_FOOTER.toString());

        // cellToggled reads these keys back through getSettingKey, so the remember-stake and
        // countdown-confirm toggles reach their cases only because of these two assignments.
        rememberStake.setKey(SettingsKey.SPEEDBET_REMEMBER_STAKE);
        placeCountdownConfirmation.setKey(SettingsKey.SPEEDBET_PLACE_COUNTDOWN_CONFIRM);
    }

    @Override
    public void cellToggled(SettingsCellControlMain cell, boolean toggleState) {

        SettingsKey setting = cell.getSettingKey();

        switch (setting) {
			case SPEEDBET_REMEMBER_STAKE: {
				// The context is cast to BaseActivity and passed to the AppModel setters, so this
				// adapter must be built with a context of that type.
				AppModel.instance.setSpeedBetRememberedQuantityEnabled((BaseActivity) getContext(), toggleState);
				break;
			}
			case SPEEDBET_PLACE_COUNTDOWN_CONFIRM:{
				AppModel.instance.setSpeedBetPlaceOrderConfirmEnabled((BaseActivity) getContext(), toggleState);
				break;
			}
			default:
				break;
        }
    }
}
