/*
 * Inflates the empty_view layout and hands it to the base class through setContentView, so the
 * fragment shows a blank screen.
 */
package com.bralatro.android.fragments.basic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.fragments.BaseFragment;

public class EmptyBaseFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The inflated view is not attached to container here (false), because the fragment
        // manager adds the returned view itself; attaching it here too would add it twice.
        View view = inflater.inflate(R.layout.empty_view, container, false);

        setContentView(view, false);

        return view;
    }
}
