/*
 * Shows the welcome flow's intro pages: three swipeable pages, each with a title, an icon and a
 * body from StringLiterals, plus a dots indicator, a create-account button and a warning label.
 * onCreateView binds the views, fills the labels and pages, then ties the dots to page changes. A
 * later string literal update rebuilds the labels and pages in place, and account creation is
 * handed up to the enclosing WelcomeScreenFragment.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.controls.AppIntroView;
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.common.DotsPageIndicator.DotsPageIndicator;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageSwipeView;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.ViewHelper;

import java.util.Set;

public class AppIntroFragment extends BaseFragment {

    /**
     * Bound in onCreateView and reused by the literal-update handler, so they only hold views once
     * the layout has been inflated.
     */
    HorizontalPageSwipeView pageView;
    Button createAccountBtn;
    DotsPageIndicator pageDots;
    TextView riskWarning;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.app_intro_layout, container, false);
        pageView = (HorizontalPageSwipeView) rootView.findViewById(R.id.page_view);
        createAccountBtn = (Button) rootView.findViewById(R.id.create_account_btn);
        pageDots = (DotsPageIndicator) rootView.findViewById(R.id.page_dots);
        riskWarning = (TextView) rootView.findViewById(R.id.app_intro_risk_warning);

        setTextLabels();

        for (View i : getWelcomeViews()) {
            pageView.addView(i);
        }

        // The dot count is read after the pages are added, so it matches the three pages from
        // getWelcomeViews, and the first dot starts active.
        pageDots.setMaxNumberOfPages(pageView.getNumberOfPages());
        pageDots.setDotsDrawables(R.drawable.accent_circle, R.drawable.accent_circle_hollow);
        pageDots.setCurrentPage(new int[]{0});
        pageView.addOnPageChangeListener(new Action1<Set<Integer>>() {
            @Override
            public void call(Set<Integer> activePages) {
                pageDots.setCurrentPage(activePages);
            }
        });

        createAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only does something when this fragment sits inside a
                // WelcomeScreenFragment. With any other parent, or none, it is ignored.
                if (getParentFragment() instanceof WelcomeScreenFragment) {
                    ((WelcomeScreenFragment)getParentFragment()).onCreateAccountClick();
                }
            }
        });
        pageView.setHorizontalScrollBarEnabled(false);
        return rootView;
    }

    /**
     * Builds new page views on every call from the current literals, so calling it after an update
     * gives pages with fresh text. The array order is the swipe order.
     */
    private View[] getWelcomeViews() {
        AppIntroView intro1 = new AppIntroView(getContext());
        intro1.setTitleLabel(StringLiterals.instance.APPINTRO_P1_TITLE.toString());
        intro1.setIcon(R.drawable.welcome_message_01);
        intro1.setFooterLabel(StringLiterals.instance.APPINTRO_P1_BODY.toString());

        AppIntroView intro2 = new AppIntroView(getContext());
        intro2.setTitleLabel(StringLiterals.instance.APPINTRO_P2_TITLE.toString());
        intro2.setIcon(R.drawable.welcome_message_02);
        intro2.setFooterLabel(StringLiterals.instance.APPINTRO_P2_BODY.toString());

        AppIntroView intro3 = new AppIntroView(getContext());
        intro3.setTitleLabel(StringLiterals.instance.APPINTRO_P3_TITLE.toString());
        intro3.setIcon(R.drawable.welcome_message_03);
        intro3.setFooterLabel(StringLiterals.instance.APPINTRO_P3_BODY.toString());

        return new View[]{intro1, intro2, intro3};
    }


    @EventHandler
    public void handleStringLiteralUpdate(StringLiteralUpdatedEvent s) {
        // The rebuild is posted through the inherited handler instead of running inside the event
        // callback. Old pages are removed first so the view keeps three pages instead of growing
        // to six, and the dot count set in onCreateView still matches.
        handler.post(new Runnable() {
            @Override
            public void run() {
                pageView.removeAllViews();
                setTextLabels();
                for (View i : getWelcomeViews()) {
                    pageView.addView(i);
                }
            }
        });
    }


    private void setTextLabels() {
        ViewHelper.setTextValue(createAccountBtn, StringLiterals.instance.APPINTRO_P0_BTN_CREATEACCOUNT.toString());
        ViewHelper.setTextValue(riskWarning, StringLiterals.instance.SIGNUPv2_APPINTRO_OPEN_BTN_LIVE_TOOLTIP.toString());
    }
}
