/*
 * Builds a settings row that is either a left-icon cell with a tick, checkable through the
 * Checkable methods, or a switch cell whose ToggleButton reports changes to registered listeners.
 * The constructor binds views and configureCell picks visibility by item type. setSettingKey then
 * syncs the toggle with the flag stored in AppModel. Because a CompoundButton fires its change
 * listener on a programmatic setChecked that alters the state, listeners added before
 * setSettingKey are called during that sync.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.adapters.AbstractSettingsAdapter;
import com.bralatro.android.adapters.SettingsCellItem;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SettingsCellControlMain extends RelativeLayout implements Checkable {
	private final SettingsCellItem cellItem;
	private final TextView textView;
	private final ToggleButton toggleButton;
	
	private final ImageView leftImage;
	private final ImageView tickView;
	
	/**
	 * Chooses which AppModel flag the toggle mirrors; null until setSettingKey is called.
	 */
	private AbstractSettingsAdapter.SettingsKey settingKey;
	
	/**
	 * Only meaningful for left-icon cells; other types never change it.
	 */
	private boolean checked = false;
	
	/**
	 * Notified in insertion order; addListener prevents duplicates.
	 */
	private List<SpeedBetToggleCellListener> listeners = new ArrayList<SpeedBetToggleCellListener>();
	
	public interface SpeedBetToggleCellListener {
		void cellToggled(SettingsCellControlMain cellControl, boolean isChecked);
	}
	
	public SettingsCellControlMain(Context context, AttributeSet attrs, SettingsCellItem cellItem) {
		super(context, attrs);
		
		this.cellItem = cellItem;
		
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.speedbet_settings_cell_main, this);
				
		leftImage = (ImageView)this.findViewById(R.id.leftImage);

		textView = (TextView)this.findViewById(R.id.speedbet_settings_cell_label);
		textView.setText(cellItem.getText());		
		
		tickView = (ImageView)this.findViewById(R.id.tickView);
		tickView.setVisibility(View.GONE);

		toggleButton = (ToggleButton)this.findViewById(R.id.toggleButton);
		toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				// Every listener gets this cell and the button's current state.
				for (SpeedBetToggleCellListener listener : listeners) {
					listener.cellToggled(SettingsCellControlMain.this, toggleButton.isChecked());
				}
			}
		});
		
		// Runs after every view is bound, since it changes their visibility.
		configureCell();
	}

	/**
	 * Left-icon cells show the image and hide the toggle, switch cells the reverse; any other type
	 * keeps the layout's default visibility.
	 */
	private void configureCell() {
		switch (cellItem.getType()) {
		case CELL_TYPE_LEFT_ICON:
			this.leftImage.setVisibility(View.VISIBLE);
			this.leftImage.setBackgroundResource(cellItem.getImageViewId());
			
			this.toggleButton.setVisibility(View.GONE);
			break;
		case CELL_TYPE_SWITCH:
			this.leftImage.setVisibility(View.GONE);
			
			this.toggleButton.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	public void addListener(SpeedBetToggleCellListener listener) {
		// Duplicates are detected with equals, so the same listener is never notified twice.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	
	public void removeListener(SpeedBetToggleCellListener listener) {
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}
	
	/**
	 * The two speed-bet keys read through the context cast to BaseActivity, so the host must be
	 * one; keys without a case leave the toggle unchanged.
	 */
	public void setSettingKey(AbstractSettingsAdapter.SettingsKey settingKey) {
		this.settingKey = settingKey;
		
		//Sync the toggle with the flag stored in the model.
		switch (settingKey) {
		
		case SPEEDBET_REMEMBER_STAKE:
			toggleButton.setChecked(AppModel.instance.getSpeedBetRememberedQuantityEnabled((BaseActivity)getContext()));
			break;
		case SPEEDBET_PLACE_COUNTDOWN_CONFIRM:
			toggleButton.setChecked(AppModel.instance.getSpeedBetPlaceOrderConfirmEnabled((BaseActivity)getContext()));
			break;		
		case BINARIES_REMEMBER_STAKE:
			toggleButton.setChecked(AppModel.instance.getBinariesRememberedQuantityEnabled());
			break;
		case BINARIES_PLACE_COUNTDOWN_CONFIRM:
			toggleButton.setChecked(AppModel.instance.getBinariesPlaceOrderConfirmEnabled());
			break;
		default:
			break;
		}
	}
	
	public AbstractSettingsAdapter.SettingsKey getSettingKey() {
		return settingKey;
	}

	@Override
	public void setChecked(boolean checked) {
		// Only left-icon cells are checkable; for other types this does nothing and isChecked
		// always returns false.
		if (cellItem.getType() == SettingsCellItem.SettingsCellItemType.CELL_TYPE_LEFT_ICON) {
			this.checked = checked;
			this.updateTickVisibility();
		}
	}

	@Override
	public boolean isChecked() {
		return cellItem.getType() == SettingsCellItem.SettingsCellItemType.CELL_TYPE_LEFT_ICON ? this.checked : false; 
	}

	@Override
	public void toggle() {
		if (cellItem.getType() == SettingsCellItem.SettingsCellItemType.CELL_TYPE_LEFT_ICON) {
			this.checked = !this.checked;
			this.updateTickVisibility();
		}
	}
	
	private void updateTickVisibility() {
		// The tick starts GONE and becomes INVISIBLE rather than GONE once unchecked, so the first
		// setChecked or toggle fixes its space in the row.
		ViewHelper.setViewToVisibility(this.tickView, this.checked ? VISIBLE : INVISIBLE);
	}
}
