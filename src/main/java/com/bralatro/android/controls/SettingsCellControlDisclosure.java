/*
 * Builds a settings row that shows a label and detail text from a SettingsCellItem; tapping the
 * label opens the loss-limits settings screen. FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing
 * instance of that screen forward instead of starting another. Only the label is made clickable,
 * not the whole row.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.settings.SpeedBetSettingsLossLimitsFragmentActivity;
import com.bralatro.android.adapters.SettingsCellItem;

public class SettingsCellControlDisclosure extends RelativeLayout {

	private final TextView detailedText;
	private final SettingsCellItem.SettingsCellItemType type;
	private TextView textView;

	public SettingsCellControlDisclosure(Context context, AttributeSet attrs, SettingsCellItem cellItem) {
		super(context, attrs);

		type = cellItem.getType();

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.speedbet_settings_cell_disclosure, this);

		detailedText = (TextView)findViewById(R.id.detailed_text);
		detailedText.setText(cellItem.getDetailedText());
		
		textView = (TextView)this.findViewById(R.id.speedbet_settings_disclosure_cell_label);
		textView.setText(cellItem.getText());

		textView.setClickable(true);
		textView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("debug", "Intent to next screen");
		    	Intent intent = new Intent(getContext(), SpeedBetSettingsLossLimitsFragmentActivity.class);
		    	intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		        getContext().startActivity(intent);
			}
		});
	}
}
