/*
 * Builds a plain settings row by inflating the text cell layout and showing the SettingsCellItem's
 * text in its label.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.adapters.SettingsCellItem;

public class SettingsCellControlText extends RelativeLayout {

	private TextView textView;
	private SettingsCellItem.SettingsCellItemType type;

	public SettingsCellControlText(Context context, AttributeSet attrs, SettingsCellItem cellItem) {
		super(context, attrs);
		
		type = cellItem.getType();
		
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.speedbet_settings_cell_text, this);

		// The lookup must follow the inflate call above, since the label lives in that layout.
		textView = (TextView)this.findViewById(R.id.speedbet_settings_cell_label);
		textView.setText(cellItem.getText());		
	}
}
