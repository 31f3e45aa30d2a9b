/*
 * Contract for a tile's settings view: it exposes its View, is told when it is dismissed, and
 * takes a dismiss callback and a callback that launches a DialogFragment.
 */
package com.bralatro.android.mvp.TileScreen.framework.TileSpec;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.bralatro.android.mvp.utils.Action1;

public interface ITileConfigView {
    View getView();

    void onDismiss();

    void setDismissAction(Runnable onDismiss);

    void setLaunchDialogFragmentAction(Action1<DialogFragment> action);
}
