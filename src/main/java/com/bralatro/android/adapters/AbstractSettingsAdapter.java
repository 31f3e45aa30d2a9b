/*
 * Builds a fixed list of nine settings rows and draws each one according to its cell type. The
 * order section holds a header, two switches and a loss-limits disclosure row. The chart-type
 * section holds a header, three icon rows and a footer text. The constructor creates and adds the
 * rows in display order. Subclasses then fill in the texts and the switch keys on the protected
 * items, and they receive switch toggles through the listener interface. The loss-limits row takes
 * its detail text from the shared AppModel and reads it again on refresh.
 */
package com.bralatro.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Checkable;

import com.bralatro.android.R;
import com.bralatro.android.controls.LossLimitsModel;
import com.bralatro.android.controls.SettingsCellControlDisclosure;
import com.bralatro.android.controls.SettingsCellControlHeader;
import com.bralatro.android.controls.SettingsCellControlMain;
import com.bralatro.android.controls.SettingsCellControlText;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;

public abstract class AbstractSettingsAdapter extends ArrayAdapter<SettingsCellItem> implements SettingsCellControlMain.SpeedBetToggleCellListener
{

		/**
		 * These items are shared with subclasses, which set their texts after the super
		 * constructor returns. The adapter holds these same objects, so those later changes show
		 * without rebuilding the list.
		 */
		protected SettingsCellItem		candlestick;
		protected SettingsCellItem		bar;
		protected SettingsCellItem		line;
		protected SettingsCellItem		chartInfo;
		protected SettingsCellItem		chartTypeHeader;
		protected SettingsCellItem		placeCountdownConfirmation;
		protected SettingsCellItem		rememberStake;
		protected SettingsCellItem		settingsHeader;

		/**
		 * Only this class sets this row, and its detail text always comes from the loss-limits
		 * model.
		 */
		private SettingsCellItem		lossLimits;

		/**
		 * Keys identifying the settings cells.
		 */
		public enum SettingsKey
		{
				/**
				 * A key tells one row from another. getView adds the toggle listener only to rows
				 * that have a key, and subclasses switch on the key in cellToggled.
				 */
				SPEEDBET_REMEMBER_STAKE("speedBetRememberStake"), SPEEDBET_PLACE_COUNTDOWN_CONFIRM("placeCountdownConfirm"), BINARIES_REMEMBER_STAKE("speedBetRememberStake"), BINARIES_PLACE_COUNTDOWN_CONFIRM(
		                "placeCountdownConfirm"), 
		                LOSS_LIMITS("lossLimits"), 
		                LINE_CHART("lineChart"), CANDLE_CHART("candleChart"), BAR_CHART("barChart");

				private final String	value;

				private SettingsKey(String newValue)
				{
						value = newValue;
				}

				public String getValue()
				{
						return value;
				}
		}

		public AbstractSettingsAdapter(Context context, int resource)
		{
				super(context, resource);
				// This runs before any subclass constructor body. AppModel.instance and its
				// loss-limits settings must therefore already exist when the adapter is built.
				initaliseObjects();
		}

		/**
		 * Keeps the cells, so the texts and keys a subclass set on them stay; only the loss-limits
		 * status is read again before the rows are redrawn.
		 */
		public void refresh()
		{
				// The detail text is updated first, so the redraw started next shows the new
				// status.
				refreshLossLimit();
				notifyDataSetChanged();
		}
		
		public void refreshLossLimit()
		{
			LossLimitsModel lossLimits = AppModel.instance.settings.account.losslimits;
			String message = lossLimits.getLossLimitsSettingsStatusMessage();
			this.lossLimits.setDetailedText( message );
		}

		/**
		 * The order of add calls is the order on screen: positions 0 to 3 form the order section
		 * and positions 4 to 8 form the chart section.
		 */
		private void initaliseObjects()
		{
				LossLimitsModel lossLimits = AppModel.instance.settings.account.losslimits;
				
				settingsHeader = new SettingsCellItem(SettingsCellItem.SettingsCellItemType.CELL_TYPE_HEADER);
				rememberStake = new SettingsCellItem(SettingsCellItem.SettingsCellItemType.CELL_TYPE_SWITCH);
				placeCountdownConfirmation = new SettingsCellItem(SettingsCellItem.SettingsCellItemType.CELL_TYPE_SWITCH);
				this.lossLimits = new SettingsCellItem( SettingsCellItem.SettingsCellItemType.CELL_TYPE_DISCLOSURE );
				this.lossLimits.setText( StringLiterals.instance.LOSS_LIMITS.toString() );
				this.lossLimits.setKey( SettingsKey.LOSS_LIMITS );
				// This is the same status message that refreshLossLimit reads again later.
				this.lossLimits.setDetailedText( lossLimits.getLossLimitsSettingsStatusMessage() );
				add( settingsHeader );
				add( rememberStake );
				add( placeCountdownConfirmation );
				add( this.lossLimits );
				chartTypeHeader = new SettingsCellItem(SettingsCellItem.SettingsCellItemType.CELL_TYPE_HEADER);
				line = new SettingsCellItem(SettingsCellItem.SettingsCellItemType.CELL_TYPE_LEFT_ICON);
				this.line.setKey( SettingsKey.LINE_CHART );
				this.line.setImageViewId( R.drawable.img_chart_ct_line_mid);
				bar = new SettingsCellItem(SettingsCellItem.SettingsCellItemType.CELL_TYPE_LEFT_ICON);
				this.bar.setKey( SettingsKey.BAR_CHART );
				this.bar.setImageViewId(R.drawable.img_chart_ct_ohlc_mid);
				candlestick = new SettingsCellItem(SettingsCellItem.SettingsCellItemType.CELL_TYPE_LEFT_ICON);
				this.candlestick.setKey( SettingsKey.CANDLE_CHART );
				this.candlestick.setImageViewId(R.drawable.img_chart_ct_candles_mid);
				chartInfo = new SettingsCellItem(SettingsCellItem.SettingsCellItemType.CELL_TYPE_TEXT);
				add(this.chartTypeHeader );
				add(line);
				add(bar);
				add(candlestick);
				add(this.chartInfo);
		}
		
		
		

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
				// A new control is always built for the five known types. convertView is returned
				// only when the item is null or its type matches no case.
				View returnedView = convertView;
				SettingsCellItem cell = this.getItem(position);
				if (cell != null)
				{
						switch (cell.getType())
						{
								case CELL_TYPE_HEADER:
							    returnedView = new SettingsCellControlHeader(this.getContext(), null, cell);
									break;
									
								case CELL_TYPE_SWITCH:
								case CELL_TYPE_LEFT_ICON:
										returnedView = new SettingsCellControlMain(this.getContext(), null, cell);
										// Rows without a key are shown without a toggle listener.
										// The chart rows get their keys here, and the two switches
										// get theirs from a subclass.
										if (cell.getKey() != null)
										{
												((SettingsCellControlMain) returnedView).setSettingKey(cell.getKey());
												((SettingsCellControlMain) returnedView).addListener(this);
												SettingsKey key = cell.getKey();
												setCellChecked(key,(Checkable)returnedView);
										}
										break;
									
								case CELL_TYPE_TEXT:
										returnedView = new SettingsCellControlText(this.getContext(), null, cell);
										break;
										
								case CELL_TYPE_DISCLOSURE:
										returnedView = new SettingsCellControlDisclosure(this.getContext(), null, cell);
										//supress highlight behaviour of listview
										returnedView.setClickable( false );
										break;
									    
								default:
										break;
						}
				}
				return returnedView;
		}

		@Override
		public boolean isEnabled(int position)
		{
				// Header rows and the disclosure row report themselves as disabled, so the list
				// does not treat them as selectable rows.
				return !(this.getItem(position).getType().equals(SettingsCellItem.SettingsCellItemType.CELL_TYPE_DISCLOSURE)
                        || this.getItem(position).getType().equals(SettingsCellItem.SettingsCellItemType.CELL_TYPE_HEADER));
		}
		
		private void setCellChecked(SettingsKey key, Checkable checkable){
		}
}
