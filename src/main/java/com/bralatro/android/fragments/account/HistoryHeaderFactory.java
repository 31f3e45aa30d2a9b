/*
 * Chooses the history list header for the device: the tablet header control on tablets and the
 * phone header control otherwise, each built with the given context.
 */
package com.bralatro.android.fragments.account;

import android.content.Context;
import android.view.View;

import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.HistoryHeaderControl;
import com.bralatro.android.controls.HistoryHeaderTabletControl;

public class HistoryHeaderFactory {
    public static View create(Context context) {

        if (BuildConfigProvider.instance.isTablet()) {
            return new HistoryHeaderTabletControl(context);
        } else {
            return new HistoryHeaderControl(context);
        }
    }
}
