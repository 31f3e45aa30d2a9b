/*
 * Shows the chart presets in a list, keeps the selected preset checked, and moves every row in and
 * out of edit mode together. update() fills the adapter from the view model only while it is
 * empty; after that it only tells the adapter to refresh. The Edit and Done labels both call
 * toggleEdit, which flips one shared flag, swaps which header controls are visible, and copies the
 * flag onto every model in the adapter. Picking a row makes its model the selected preset and
 * hides the toolbar through toggleVisibility, which also leaves edit mode.
 */
package com.bralatro.android.controls.chartmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.adapters.ChartPresetListAdaptor;
import com.bralatro.android.model.ChartPresetModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.ChartMenuViewModel;

public class ChartMenuPresetToolbarControl extends ChartMenuBaseToolbar {

	private ListView presetListView;
	private ChartPresetListAdaptor presetListAdaptor;
	private TextView editToggle = null;
	private TextView doneToggle;
	/**
	 * Starts false, which matches Done being hidden at the end of the constructor.
	 */
	private boolean isEditMode = false;

	public ChartMenuPresetToolbarControl(Context context) {
		super(context);
	}

	public ChartMenuPresetToolbarControl(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.chart_menu_preset_toolbar, this);

		presetListView = (ListView) findViewById(R.id.chart_menu_preset_list);
		presetListAdaptor = new ChartPresetListAdaptor(getContext(), R.id.chart_menu_preset_item_row);
		presetListView.setAdapter(presetListAdaptor);

		presetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
				onPresetItemSelected(view, position);
			}
		});

		editToggle = (TextView) findViewById(R.id.chart_menu_preset_edit_button);
		editToggle.setSelected(false);
		ViewHelper.setTextValue(editToggle, StringLiterals.instance.CHART_MENU_PRESET_HEADER_EDIT.toString());
		editToggle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleEdit();
			}
		});

		doneToggle = (TextView) findViewById(R.id.chart_menu_preset_done_button);
		doneToggle.setSelected(false);
		ViewHelper.setTextValue(doneToggle, StringLiterals.instance.CHART_MENU_PRESET_HEADER_DONE.toString());
		doneToggle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleEdit();
			}
		});

		// The down button is optional in the layout, so every use is null-checked.
		toolbarDownButton = (ImageButton) findViewById(R.id.chart_menu_preset_down_button);
		if (toolbarDownButton != null) {
			toolbarDownButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					toggleVisibility();
				}
			});
		}
		doneToggle.setVisibility(View.INVISIBLE);

		UpdateLabel(R.id.chart_menu_preset_title, StringLiterals.instance.CHART_MENU_PRESET_HEADER_PRESET.toString());
	}

	public void update(ChartMenuViewModel newModel) {
		super.update(newModel);

		// Items are added only on the first fill. Later calls just notify the adapter, so rows
		// re-read the flags of models already held.
		if (presetListAdaptor.isEmpty()) {
			for (ChartPresetModel item : newModel.getAllPresetModels()) {
				presetListAdaptor.add(item);
			}
		} else {
			presetListAdaptor.notifyDataSetChanged();
		}

		ChartPresetModel activePreset = newModel.getSelectedChartPreset();

		final int pos = presetListAdaptor.getPosition(activePreset);
		presetListView.clearFocus();
		// Clears focus and sets the checked item 50 ms later, using the position captured now.
		presetListView.postDelayed(new Runnable()
		{
			@Override
			public void run() {
				presetListView.setItemChecked(pos, true);
			}
		}, 50);
	}

	/**
	 * Leaves edit mode whenever visibility toggles, so the list never stays in edit mode across
	 * hide and show.
	 */
	@Override
	public void toggleVisibility() {
		super.toggleVisibility();

		if (isEditMode)
			toggleEdit();
	}

	/**
	 * Off-screen height in dips, supplied to the base toolbar.
	 */
	@Override
	protected int getOffScreenHeightDips() {
		return 480;
	}

	/**
	 * Each call flips the mode. In edit mode only Done is visible, and Edit and the down button
	 * are hidden; leaving edit mode reverses this. Every model gets the new flag, and the adapter
	 * refresh makes the rows redraw with it.
	 */
	private void toggleEdit() {
		isEditMode = !isEditMode;

		if (isEditMode) {
			editToggle.setVisibility(View.INVISIBLE);
			if (toolbarDownButton != null)
				toolbarDownButton.setVisibility(View.INVISIBLE);
			doneToggle.setVisibility(View.VISIBLE);
		} else {
			editToggle.setVisibility(View.VISIBLE);
			if (toolbarDownButton != null)
				toolbarDownButton.setVisibility(View.VISIBLE);
			doneToggle.setVisibility(View.INVISIBLE);
		}

		for (int i = 0; i < presetListAdaptor.getCount(); i++) {
			ChartPresetModel item = presetListAdaptor.getItem(i);
			item.setEditing(isEditMode);
		}

		presetListAdaptor.notifyDataSetChanged();
	}

	/**
	 * Expects the clicked row's tag to hold a ChartPresetModel, as
	 * ChartMenuPresetItemRowControl.update sets it, and selects it with the one-argument
	 * setSelectedChartPreset.
	 */
	private void onPresetItemSelected(View view, int position) {
		ChartPresetModel presetModel = (ChartPresetModel) view.getTag();
		chartMenuViewModel.setSelectedChartPreset(presetModel);

		toggleVisibility();
	}
}
