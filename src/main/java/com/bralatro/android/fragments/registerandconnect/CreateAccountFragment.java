/*
 * Shows the account-opening screen: three swipeable step pages with a dots indicator, and buttons
 * for a live or a demo account. onCreateView binds the views, wires both buttons to analytics and
 * navigation events, fills the labels and builds the pages. onResume records a screen view, and a
 * string literal update rebuilds the labels and pages. Both buttons work by dispatching events
 * through the inherited eventDispatcher, not by calling other screens.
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
import com.bralatro.android.controls.OpenAccountView;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.navigate.StringLiteralUpdatedEvent;
import com.bralatro.android.events.registerandconnect.OpenLiveAccountActionEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.common.DotsPageIndicator.DotsPageIndicator;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageSwipeView;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.analytics.Analytics;
import com.bralatro.android.util.analytics.AnalyticsEventType;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;

import java.util.Set;

public class CreateAccountFragment extends BaseFragment {

    Button openLiveAccountBtn;
    Button openDemoAccountBtn;
    TextView lossExceedLabel;
    HorizontalPageSwipeView pageView;
    DotsPageIndicator pageDots;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.create_account_layout, container, false);
        openLiveAccountBtn = (Button) rootView.findViewById(R.id.open_live_account_btn);
        openDemoAccountBtn = (Button) rootView.findViewById(R.id.open_demo_account_btn);
        lossExceedLabel = (TextView) rootView.findViewById(R.id.loss_exceed_label);
        pageView = (HorizontalPageSwipeView) rootView.findViewById(R.id.page_view);
        pageDots = (DotsPageIndicator) rootView.findViewById(R.id.page_dots);

        // App configuration can switch live registration off. When it is on, the tap is logged and
        // the SIGN_UP_LIVE activity is requested. When it is off, only an
        // OpenLiveAccountActionEvent is dispatched and no analytics event is recorded.
        openLiveAccountBtn.setOnClickListener(view -> {
            if (!AppConfigurationUtil.instance.disableLiveReg()) {
                Analytics.instance().trackEvent(AnalyticsEventType.OpenLiveAccountFromLoginScreenTapped);
                eventDispatcher.dispatch(NavigateEvent.create(Activities.SIGN_UP_LIVE));
            } else {
                eventDispatcher.dispatch(OpenLiveAccountActionEvent.create());
            }
        });

        // The demo button logs its tap and then asks to navigate to SIGN_UP_LOGIN, whatever the
        // live-registration setting.
        openDemoAccountBtn.setOnClickListener(view -> {
            Analytics.instance().trackEvent(AnalyticsEventType.OpenDemoAccountFromLoginScreenTapped);
            eventDispatcher.dispatch(NavigateEvent.create(Activities.SIGN_UP_LOGIN));
        });

        setTextLabels();

        for (View i : getOpenAccountViews()) {
            pageView.addView(i);
        }

        // The dot count is read after the pages are added, which gives three dots with the first
        // active. The listener keeps the dots in step with the set of active pages the swipe view
        // reports.
        pageDots.setMaxNumberOfPages(pageView.getNumberOfPages());
        pageDots.setDotsDrawables(R.drawable.accent_circle, R.drawable.accent_circle_hollow);
        pageDots.setCurrentPage(new int[]{0});
        pageView.addOnPageChangeListener(new Action1<Set<Integer>>() {
            @Override
            public void call(Set<Integer> activePages) {
                pageDots.setCurrentPage(activePages);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        InjectorProviderKt.getApplicationComponent().analytics()
                .trackEvent(ScreenViewEvent.OnboardingCreateAccount.INSTANCE);
    }

    private void setTextLabels() {
        openLiveAccountBtn.setText(StringLiterals.instance.SIGNUPv2_APPINTRO_OPEN_BTN_LIVE.toString());
        lossExceedLabel.setText(StringLiterals.instance.SIGNUPv2_APPINTRO_OPEN_BTN_LIVE_TOOLTIP.toString());
        openDemoAccountBtn.setText(StringLiterals.instance.SIGNUPv2_APPINTRO_OPEN_BTN_DEMO.toString());
    }

    /**
     * All three pages share one title and differ only in icon, icon label and body. New views are
     * built on each call, so they pick up the current literals.
     */
    private View[] getOpenAccountViews() {
        OpenAccountView intro1 = new OpenAccountView(getContext());
        intro1.setTitleLabel(StringLiterals.instance.SIGNUPv2_APPINTRO_TITLE.toString());
        intro1.setIcon(R.drawable.steps_01);
        intro1.setIcon_label(StringLiterals.instance.SIGNUPv2_APPINTRO_P1_TITLE.toString());
        intro1.setFooterLabel(StringLiterals.instance.SIGNUPv2_APPINTRO_P1_BODY.toString());

        OpenAccountView intro2 = new OpenAccountView(getContext());
        intro2.setTitleLabel(StringLiterals.instance.SIGNUPv2_APPINTRO_TITLE.toString());
        intro2.setIcon(R.drawable.steps_02);
        intro2.setIcon_label(StringLiterals.instance.SIGNUPv2_APPINTRO_P2_TITLE.toString());
        intro2.setFooterLabel(StringLiterals.instance.SIGNUPv2_APPINTRO_P2_BODY.toString());

        OpenAccountView intro3 = new OpenAccountView(getContext());
        intro3.setTitleLabel(StringLiterals.instance.SIGNUPv2_APPINTRO_TITLE.toString());
        intro3.setIcon(R.drawable.steps_03);
        intro3.setIcon_label(StringLiterals.instance.SIGNUPv2_APPINTRO_P3_TITLE.toString());
        intro3.setFooterLabel(StringLiterals.instance.SIGNUPv2_APPINTRO_P3_BODY.toString());

        return new View[]{intro1, intro2, intro3};
    }

    @EventHandler
    public void handleStringLiteralUpdate(StringLiteralUpdatedEvent s) {
        // Posted through the inherited handler. Labels are refreshed first, then the old pages are
        // removed before new ones are added, so the count stays at three and the dots set up in
        // onCreateView still match.
        handler.post(new Runnable() {
            @Override
            public void run() {
                setTextLabels();
                pageView.removeAllViews();
                for (View i : getOpenAccountViews()) {
                    pageView.addView(i);
                }
            }
        });
    }

}
