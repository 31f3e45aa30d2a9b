/*
 * Lets a caller request a fragment switch by integer code or by instance plus tag.
 */
package com.bralatro.android.interfaces;

import android.support.v4.app.Fragment;

public interface OnChangeFragmentListener {
    void onChangeFragment(int fragment);

    void onChangeFragment(Fragment fragment, String tag);
}
