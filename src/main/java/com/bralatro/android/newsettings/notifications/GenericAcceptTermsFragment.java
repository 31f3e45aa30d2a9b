/*
 * A base fragment that inflates a frame container and leaves subclasses to fill it. onCreateView
 * finds the frame and then calls setUpContent, where a subclass can call addFragment to put a
 * child fragment into that frame.
 */
package com.bralatro.android.newsettings.notifications;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bralatro.android.R;
import com.bralatro.android.fragments.BaseFragment;

public abstract class GenericAcceptTermsFragment extends BaseFragment {

    FrameLayout content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.generic_accept_terms_fragment, container, false);
        content = (FrameLayout) rootView.findViewById(R.id.content);

        setUpContent();

        return rootView;
    }

    public abstract void setUpContent();

    /**
     * Replaces whatever fragment sits in the content frame, so it needs onCreateView to have set
     * content first.
     */
    protected void addFragment(BaseFragment fragment, String name) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(content.getId(), fragment, name);
        fragmentTransaction.commit();
    }
}
