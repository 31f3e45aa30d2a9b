/*
 * Renders one row of the chart preset menu from a ChartPresetModel and turns its remove, edit and
 * save buttons into dialogs that change stored presets. update() derives the label, button
 * visibility, enabled state and icons from the model's empty and editing flags, its preset type,
 * and whether it equals the preset currently selected in AppModel. The click handlers change the
 * model and ChartPresetManager, then call update() again so the row matches the new state. The
 * model field is set only by update(), so update() must run before any button is pressed.
 * Confirmations go out as AlertDialogEvents through EventDispatcher, while renaming builds an
 * AlertDialog directly.
 */
package com.bralatro.android.controls.chartmenu;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.chart.ChartPresetManager;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ChartPresetModel;
import com.bralatro.android.model.ChartPresetType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.StringBasedInputFilter;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.common.charting._ChartPreset;

public class ChartMenuPresetItemRowControl extends RelativeLayout {

	/**
	 * Preset shown by this row. It stays null until update() runs, and every click handler
	 * dereferences it.
	 */
	private ChartPresetModel model = null;

	public ChartMenuPresetItemRowControl(Context context) {
		super(context);
	}

	/**
	 * Inflates the row layout into this view and routes each of the three buttons to its handler;
	 * the context-only constructor above does none of this.
	 */
	public ChartMenuPresetItemRowControl(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);

		LayoutInflater.from(context).inflate(R.layout.chart_menu_preset_item_row, this);

		ImageButton removeButton = (ImageButton) findViewById(R.id.chart_menu_preset_row_remove_icon);
		removeButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				onRemoveClick();
			}
		});

		ImageButton editButton = (ImageButton) findViewById(R.id.chart_menu_preset_row_edit_icon);
		editButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				onEditClick();
			}
		});

		ImageButton saveButton = (ImageButton) findViewById(R.id.chart_menu_preset_row_save_icon);
		saveButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				onSaveClick();
			}
		});
	}

	/**
	 * Also stores the model as the view's tag, so code that only holds the row view can recover
	 * its preset. The label is enabled only for a non-empty model, and save is disabled whenever
	 * the row is in edit mode.
	 */
	public void update(ChartPresetModel newModel) {
		model = newModel;
		setTag(model);
		TextView label = (TextView) findViewById(R.id.chart_menu_preset_row_label);
		ViewHelper.setTextValue(label, newModel.getName());

		label.setEnabled(!newModel.isEmpty());
		ImageButton remove = (ImageButton) findViewById(R.id.chart_menu_preset_row_remove_icon);
		ImageButton edit = (ImageButton) findViewById(R.id.chart_menu_preset_row_edit_icon);
		ImageButton save = (ImageButton) findViewById(R.id.chart_menu_preset_row_save_icon);
		ImageButton image = (ImageButton) findViewById(R.id.chart_menu_preset_row_preset_icon);

		save.setEnabled(!newModel.isEditing());

		ChartPresetModel activePreset = AppModel.instance.chartMenuViewModel.getSelectedChartPreset();
		// Relies on equals, not identity; isActive chooses between the save and save-as icons and
		// drives the pre-Honeycomb selected state below.
		boolean isActive = activePreset.equals(model);

		if (!newModel.isEmpty()) {
			if (newModel.isEditing()) {
				remove.setVisibility(View.VISIBLE);
				// A DEFAULT preset still shows the remove button in edit mode, but it is disabled
				// so the default cannot be cleared.
				if (model.getChartPresetType().equals(ChartPresetType.DEFAULT))
					remove.setEnabled(false);
				else
					remove.setEnabled(true);

				// Only presets that are neither DEFAULT nor WATCHLIST get the rename button.
				if (!model.getChartPresetType().equals(ChartPresetType.DEFAULT)
						&& !model.getChartPresetType().equals(ChartPresetType.WATCHLIST))
					edit.setVisibility(View.VISIBLE);
			} else {
				remove.setVisibility(View.GONE);
				edit.setVisibility(View.GONE);
			}
			
			if(isActive)
				save.setImageResource(R.drawable.chart_menu_preset_save_button_drawable);
			else
				save.setImageResource(R.drawable.chart_menu_preset_saveas_button_drawable);
				
			// INVISIBLE rather than GONE keeps the save button's space for watchlist rows, so row
			// layout stays aligned.
			if(model.getChartPresetType().equals(ChartPresetType.WATCHLIST))
				save.setVisibility(View.INVISIBLE);
			else
				save.setVisibility(View.VISIBLE);

			image.setEnabled(true);
		} else {
			// An empty slot always offers the create action; remove is shown only in edit mode and
			// stays disabled, and rename never appears.
			save.setImageResource(R.drawable.chart_menu_preset_create_button_drawable);
			remove.setEnabled(false);
			edit.setVisibility(View.GONE);
			image.setEnabled(false);
			save.setVisibility(View.VISIBLE);

			if(model.isEditing())
				remove.setVisibility(View.VISIBLE);
			else
				remove.setVisibility(View.GONE);
		}

		// Only on API levels below Honeycomb are the label and icon explicitly marked selected to
		// match isActive.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
			if (isActive) {
				label.setSelected(true);
				image.setSelected(true);
			} else {
				label.setSelected(false);
				image.setSelected(false);
			}
		}
		// Runs for empty and non-empty rows alike, so an empty slot still shows the icon for its
		// type.
		image.setImageResource(getImageDrawableByType(model.getChartPresetType()));
	}

	/**
	 * Maps a preset type to its icon, for example PRESET_3 to the preset3 drawable; any type
	 * without a case returns 0.
	 */
	public int getImageDrawableByType(ChartPresetType chartPresetType) {
		switch (chartPresetType) {
		case DEFAULT:
			return R.drawable.chart_menu_preset_default_preset_drawable;
		case WATCHLIST:
			return R.drawable.chart_menu_preset_watchlist_preset_drawable;
		case PRESET_1:
			return R.drawable.chart_menu_preset_preset1_drawable;
		case PRESET_2:
			return R.drawable.chart_menu_preset_preset2_drawable;
		case PRESET_3:
			return R.drawable.chart_menu_preset_preset3_drawable;
		case PRESET_4:
			return R.drawable.chart_menu_preset_preset4_drawable;
		case PRESET_5:
			return R.drawable.chart_menu_preset_preset5_drawable;
		default:
			return 0;
		}
	}

	/**
	 * Asks for confirmation first. On OK the stored preset for this key is deleted, the model is
	 * reset with clearToRemovedState, and update() re-renders the row from the reset model.
	 * postInvalidate then queues a redraw.
	 */
	private void onRemoveClick() {
		AlertDialogEvent event = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM).setBody(StringLiterals.instance.CHART_MENU_PRESET_DIALOG_MESSAGE_CLEAR)
				.setTitle(StringLiterals.instance.CHART_MENU_PRESET_DIALOG_HEADER).addButton(StringLiterals.instance.DIALOG_CANCEL)
				.addButton(StringLiterals.instance.DIALOG_OK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						ChartPresetManager.instance.deletedPresetWithKey(model.getKey());

						model.clearToRemovedState();

						update(model);
						postInvalidate();
					}
				});

		EventDispatcher.instance.dispatch(event);
	}

	private void onEditClick() {
		LayoutInflater factory = LayoutInflater.from(getContext());
		// Inflated with a null parent because the view becomes the dialog's content rather than
		// part of this row.
		final View textEntryView = factory.inflate(R.layout.chart_menu_preset_name_edit_dialogue, null);

		AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

		TextView label = (TextView) textEntryView.findViewById(R.id.chart_menu_preset_name_label);
		ViewHelper.setTextValue(label, StringLiterals.instance.CHART_MENU_PRESET_DIALOG_MESAGE_RENAME.toString());

		dialog.setView(textEntryView);
		final EditText input = (EditText) textEntryView.findViewById(R.id.chart_menu_preset_name_edit);

		// reject blacklisted characters and character types in the preset name
		InputFilter[] FilterArray = new InputFilter[1];
		// These characters, together with the nine Unicode categories below, are what the
		// StringBasedInputFilter rejects while the user types.
		String blacklistedChars = "^~<>|\\¬¦`^!*%+=\";[]{}<>!¡?¿*_%\"\n\r\tπ";
		// Array size must equal the number of category entries assigned below, which is nine.
		int[] blacklistedTypes = new int[9];
		blacklistedTypes[0] = Character.CONTROL;
		blacklistedTypes[1] = Character.PARAGRAPH_SEPARATOR;
		blacklistedTypes[2] = Character.LINE_SEPARATOR;
		blacklistedTypes[3] = Character.PRIVATE_USE;
		blacklistedTypes[4] = Character.CURRENCY_SYMBOL;
		blacklistedTypes[5] = Character.MATH_SYMBOL;
		blacklistedTypes[6] = Character.OTHER_SYMBOL;
		blacklistedTypes[7] = Character.MODIFIER_SYMBOL;
		blacklistedTypes[8] = Character.UNASSIGNED;
		FilterArray[0] = new StringBasedInputFilter(blacklistedChars, blacklistedTypes, true);
		input.setFilters(FilterArray);

		// Pre-fills the field with the current name so the user edits it instead of retyping it.
		String initialName = model.getName();
		ViewHelper.setTextValue(input, initialName);

		// Non-cancelable, so the dialog closes only through OK or Cancel.
		dialog.setCancelable(false).setTitle(StringLiterals.instance.CHART_MENU_PRESET_DIALOG_HEADER.toString())
				.setPositiveButton(StringLiterals.instance.DIALOG_OK.toString(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The model and the row label take the new name at once, even when no
						// stored preset exists for the key. The stored preset is copied through
						// its Builder with the new title, replaced under the same key, and then
						// persisted with saveCachedPreset.
						model.setName(input.getText().toString());
						TextView label = (TextView) findViewById(R.id.chart_menu_preset_row_label);
						ViewHelper.setTextValue(label, model.getName());

						_ChartPreset originalChartPreset = ChartPresetManager.instance.getPresetForKey(model.getKey());
						if (originalChartPreset != null) {
							_ChartPreset.Builder builder = new _ChartPreset.Builder(originalChartPreset);
							builder.title = model.getName();
							_ChartPreset newChartPreset = builder.build();
                            ChartPresetManager.instance.setPresetForKey(model.getKey(), newChartPreset);
                            ChartPresetManager.instance.saveCachedPreset(model.getKey());
						}
					}
				})

				.setNegativeButton(StringLiterals.instance.DIALOG_CANCEL.toString(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
		AlertDialog alert = dialog.create();
		alert.show();
	}

	/**
	 * Picks one of three confirmations. A non-empty active row saves its current state. A
	 * non-empty inactive row is overwritten with the active preset. An empty slot gets a new
	 * preset.
	 */
	private void onSaveClick() {
		ChartPresetModel activePreset = AppModel.instance.chartMenuViewModel.getSelectedChartPreset();
		boolean isActive = activePreset.equals(model);
		if (!model.isEmpty()) {
			if(isActive)
			{
				// DROP TO CACHE
				AlertDialogEvent alertEvent = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM).setBody(StringLiterals.instance.CHART_MENU_PRESET_DIALOG_MESSAGE_SAVE)
						.setTitle(StringLiterals.instance.CHART_MENU_PRESET_DIALOG_HEADER).addButton(StringLiterals.instance.DIALOG_CANCEL)
						.addButton(StringLiterals.instance.DIALOG_OK, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								// Persists whatever ChartPresetManager holds cached for this row's
								// key.
								String key = model.getKey();
								ChartPresetManager.instance.saveCachedPreset(key);
							}
						});

				EventDispatcher.instance.dispatch(alertEvent);
			} else {

				AlertDialogEvent alertEvent = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM).setBody(StringLiterals.instance.CHART_MENU_PRESET_DIALOG_MESSAGE_OVERWRITE)
						.setTitle(StringLiterals.instance.CHART_MENU_PRESET_DIALOG_HEADER).addButton(StringLiterals.instance.DIALOG_CANCEL)
						.addButton(StringLiterals.instance.DIALOG_OK, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								// Reads the selected preset when OK is pressed, not when the
								// dialog opened. Its stored preset is copied with a null title,
								// stored and persisted under this row's key, and the row then
								// refreshes from the copy.
								ChartPresetModel activePresetModel = AppModel.instance.chartMenuViewModel.getSelectedChartPreset();
								_ChartPreset originalChartPreset = ChartPresetManager.instance.getPresetForKey(activePresetModel.getKey());
								if (originalChartPreset != null) {
									_ChartPreset.Builder builder = new _ChartPreset.Builder(originalChartPreset);
									builder.title = null;
									_ChartPreset newChartPreset = builder.build();
									ChartPresetManager.instance.setPresetForKey(model.getKey(), newChartPreset);
									ChartPresetManager.instance.saveCachedPreset(model.getKey());
									model.updateFromChartPreset(newChartPreset);
									update(model);
								}

                                // Outside the null check, so this row becomes the selected preset
                                // even when the active key has no stored preset.
                                AppModel.instance.chartMenuViewModel.setSelectedChartPreset(model, true);
							}
						});

				EventDispatcher.instance.dispatch(alertEvent);
			}
		} else {
			AlertDialogEvent alertEvent = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM).setBody(StringLiterals.instance.CHART_MENU_PRESET_DIALOG_MESSAGE_NEW)
					.setTitle(StringLiterals.instance.CHART_MENU_PRESET_DIALOG_HEADER).addButton(StringLiterals.instance.DIALOG_CANCEL)
					.addButton(StringLiterals.instance.DIALOG_OK, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// Creates and saves a preset with default values for this model,
							// re-renders the row, then selects it.
							ChartPresetManager.instance.createAndSaveNewPresetWithDefaultValues(model);

							update(model);
                            AppModel.instance.chartMenuViewModel.setSelectedChartPreset(model, true);
						}
					});

			EventDispatcher.instance.dispatch(alertEvent);
		}
	}
}
