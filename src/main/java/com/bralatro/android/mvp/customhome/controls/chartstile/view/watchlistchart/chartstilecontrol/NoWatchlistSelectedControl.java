/*
 * Placeholder tile shown when no watchlist is chosen, with a prompt, a call-to-action and an edit
 * icon. Nothing happens on tap until setCallBack is called, because that is where the click
 * listener is installed. Each tap then builds a settings dialog holding a watchlist picker.
 * Picking a watchlist hands the chosen item to the callback and dismisses the picker.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.view.watchlistchart.chartstilecontrol;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileConfigView;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileSettingsDialogFragment;
import com.bralatro.android.mvp.customhome.controls.ListNoItemsControl;
import com.bralatro.android.mvp.customhome.controls.WatchlistSelectionConfigurationView;
import com.bralatro.android.mvp.utils.Action1;

public class NoWatchlistSelectedControl extends ListNoItemsControl {

	private Action1<WatchlistSettingsItemModel> callBack;
	/**
	 * Kept so a tap can reach the fragment manager when the host context is an AppCompatActivity.
	 */
	private Context context;

	public NoWatchlistSelectedControl(@NonNull Context context) {
		super(context);
        this.context = context;

		// setTitle is this class's own override, so the constructor ends up calling setup with
		// both the prompt and the call-to-action text.
		setTitle(StringLiterals.instance.DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_SELECT.toString());

		setImage(R.drawable.dashboard_edit_icon);
	}

	public void setCallBack(Action1<WatchlistSettingsItemModel> callBack) {
		this.callBack = callBack;

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View arg0) {
				final TileSettingsDialogFragment dl = new TileSettingsDialogFragment();
				// A new dialog and a new picker view are built on every tap. Nothing is reused
				// between taps.
				dl.setView(getSettingsView());

                // With any other kind of context the tap builds the dialog but never shows it.
                if (NoWatchlistSelectedControl.this.context instanceof AppCompatActivity) {
                    dl.show(((AppCompatActivity) NoWatchlistSelectedControl.this.context).getSupportFragmentManager(), "SETTINGS_DIALOG_FRAG");
                }
            }
    });
	}

	public void setTitle(String title) {
		// The call-to-action text is always the same fixed literal, whatever title is passed in.
		this.setup(title, StringLiterals.instance.DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_SELECT_CTA.toString());
	}

	private ITileConfigView getSettingsView() {
		final WatchlistSelectionConfigurationView config = new WatchlistSelectionConfigurationView(this.context);

		config.setOnItemClickAction(new Action1<WatchlistSettingsItemModel>() {
			@Override
			public void call(final WatchlistSettingsItemModel result) {
				// The field is read when an item is picked. A later setCallBack therefore also
				// redirects results from a picker that is already open.
				NoWatchlistSelectedControl.this.callBack.call(result);

				// The picker is dismissed only after the callback returns. If the callback throws,
				// the picker stays open.
				config.dismiss();
			}
		});

		return config;
	}
}
