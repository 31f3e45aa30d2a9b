/*
 * Fills in the shared settings rows for binaries. After the base constructor has built the rows,
 * it sets their texts from StringLiterals and gives the two switches binaries keys. Toggling
 * either switch is passed to the binaries parent model together with the hosting activity.
 */
package com.bralatro.android.adapters;

import android.content.Context;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.controls.SettingsCellControlMain;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;

public class BinariesSettingsAdapter extends AbstractSettingsAdapter {

	public BinariesSettingsAdapter(Context context,
             int resource) {
		super(context, resource);
		this.settingsHeader.setText(StringLiterals.instance.BINARIES_SETTINGS_ORDER_HEADER.toString());
		this.rememberStake.setText(StringLiterals.instance.BINARIES_SETTINGS_ORDER_REMEMBER_SIZE.toString());
		this.placeCountdownConfirmation.setText(StringLiterals.instance.BINARIES_SETTINGS_ORDER_CONFIRMATION.toString());
		this.chartTypeHeader.setText(StringLiterals.instance.BINARIES_SETTINGS_CHARTTYPE_HEADER.toString());
		this.line.setText(StringLiterals.instance.BINARIES_SETTINGS_CHARTTYPE_LINE.toString());
		this.bar.setText(StringLiterals.instance.BINARIES_SETTINGS_CHARTTYPE_BAR.toString());
		this.candlestick.setText(StringLiterals.instance.BINARIES_SETTINGS_CHARTTYPE_CANDLE.toString());
		this.chartInfo.setText(StringLiterals.instance.BINARIES_SETTINGS_CHARTTYPE_FOOTER.toString());

		// These keys make getView attach this adapter as the listener. Without them, the switches
		// would not report toggles.
		rememberStake.setKey(AbstractSettingsAdapter.SettingsKey.BINARIES_REMEMBER_STAKE);
		placeCountdownConfirmation.setKey(AbstractSettingsAdapter.SettingsKey.BINARIES_PLACE_COUNTDOWN_CONFIRM);
		
	}
	
	@Override
	public void cellToggled(SettingsCellControlMain cellControl, boolean checked) {
		
		SettingsKey settingKey = cellControl.getSettingKey();

		switch (settingKey) {
		case BINARIES_PLACE_COUNTDOWN_CONFIRM:
			// getContext() must be a BaseActivity, or the cast fails when the switch is toggled.
			AppModel.instance.binariesAppParentModel.setBinariesPlaceOrderConfirmEnabled((BaseActivity) getContext(), checked);
			break;
		case BINARIES_REMEMBER_STAKE:
			AppModel.instance.binariesAppParentModel.setBinariesRememberedQuantityEnabled((BaseActivity) getContext(), checked);
			break;
		// The chart rows also carry keys and report toggles here, but no action is taken for them.
		default:
			break;
		}
	}

}
