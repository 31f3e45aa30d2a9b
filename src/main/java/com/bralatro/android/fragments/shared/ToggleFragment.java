/*
 * Builds a collapsible panel: a toggle button with an arrow image above a content fragment that a
 * subclass supplies. The content is added to the child fragment manager hidden and under a fixed
 * tag, so a later onCreateView finds it there and reuses it instead of adding it twice. Each click
 * shows or hides the content to match the button's checked state, passes that state to the content
 * as its user-visible hint, and runs the arrow animation.
 */
package com.bralatro.android.fragments.shared;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralatro.android.R;
import com.bralatro.android.controls.AnimatedToggleButton;
import com.bralatro.android.fragments.BaseFragment;

public abstract class ToggleFragment extends BaseFragment
{
    /**
     * Tag that registers the content in the child fragment manager; onCreateView looks it up by
     * this tag to decide between reuse and creation.
     */
    private static final String BINARIES_CONTENT_FRAGMENT = "BINARIES_CONTENT_FRAGMENT";

    protected ImageView arrowImage;
    protected Fragment contentFragment;
    protected AnimatedToggleButton showTicketFrButton;

    /**
     * Called only when the child fragment manager holds no content under the tag; the returned
     * fragment is then added hidden.
     */
    protected abstract Fragment getContentFragment();

    /**
     * Button label for the unchecked state.
     */
    protected abstract String getTextOff();

    /**
     * Button label for the checked state.
     */
    protected abstract String getTextOn();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.binaries_toggled_fragment, container, false);

        // Content still held by the child fragment manager is reused; otherwise the subclass
        // supplies it. The result is kept for show/hide and for getCachedContentFragment.
        Fragment existing = getChildFragmentManager().findFragmentByTag(BINARIES_CONTENT_FRAGMENT);
        if(existing != null)
        {
            contentFragment = existing;
        }
        else
        {
            contentFragment = getContentFragment();

            // Depends on contentFragment having been assigned on the line before.
            initiateFragment();
        }

        setUpToggleButton(rootView);

        return rootView;
    }

    private void initiateFragment()
    {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.input_fragment_frame, contentFragment, BINARIES_CONTENT_FRAGMENT);
        // Content starts hidden and becomes visible only when a click finds the button checked.
        ft.hide(contentFragment);
        ft.commit();
    }

    private void setUpToggleButton(View rootView)
    {
        arrowImage = (ImageView) rootView.findViewById(R.id.new_countdown_arrow);
        showTicketFrButton = (AnimatedToggleButton)rootView.findViewById(R.id.display_input_fragment_button);

        showTicketFrButton.setTextOn(getTextOn());
        showTicketFrButton.setTextOff(getTextOff());

        showTicketFrButton.setStartDirection(AnimatedToggleButton.Direction.DOWN, arrowImage);

        // The label is set from the current checked state so it is correct before any click.
        CharSequence text = showTicketFrButton.isChecked() ? showTicketFrButton.getTextOn() : showTicketFrButton.getTextOff();
        showTicketFrButton.setText(text);

        showTicketFrButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showHideFragment();
            }
        });
    }

    public Fragment getCachedContentFragment()
    {
        return contentFragment;
    }

    /**
     * commitAllowingStateLoss lets a click that arrives after the state is saved still apply,
     * where a plain commit would throw.
     */
    private void showHideFragment()
    {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if(showTicketFrButton.isChecked())
        {
            ft.show(contentFragment);
        }
        else
        {
            ft.hide(contentFragment);
        }
        ft.commitAllowingStateLoss();

        notifyFragmentAboutNewVisibility();

        showTicketFrButton.runArrowAnimation(arrowImage);
    }

    /**
     * performClick runs the same listener as a user tap, so content, visibility hint and arrow all
     * update.
     */
    public void performButtonClicked()
    {
        showTicketFrButton.performClick();
    }

    /**
     * Keeps the content's visibility hint equal to the button's checked state after every toggle.
     */
    private void notifyFragmentAboutNewVisibility()
    {
        if(contentFragment != null)
        {
            contentFragment.setUserVisibleHint(isChecked());
        }
    }

    /**
     * Valid only after onCreateView has assigned the button.
     */
    public boolean isChecked()
    {
        return showTicketFrButton.isChecked();
    }
}
