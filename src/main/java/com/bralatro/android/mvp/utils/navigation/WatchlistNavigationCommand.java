/*
 * Navigation command that takes a non-null watchlist settings item and returns a
 * WatchlistSelectedNavigationCommand.
 */
package com.bralatro.android.mvp.utils.navigation;

import android.support.annotation.NonNull;

import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.customhome.controls.chartstile.navigation.WatchlistSelectedNavigationCommand;

public interface WatchlistNavigationCommand extends NavigationCommand {
    WatchlistSelectedNavigationCommand watchlistSettingsItemModel(@NonNull WatchlistSettingsItemModel item);
}
