/*
 * Builds the about screen and handles its four buttons. A full-screen styled container holds a
 * vertically scrolling column (logo, title, about text, feature rows with icons, and a
 * contact/legal button pair) plus a second button pair added outside that column (tell a friend,
 * feedback). The button clicks are wired by handler name to the public methods below. Two handlers
 * dispatch navigation events, and two compose emails. The view model comes from the shared
 * AppModel singleton, so every instance of this fragment works on the same object.
 */
package com.bralatro.android.fragments.aboutus;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.UIPickerValues;
import com.bralatro.android.util.DeviceUtilResolver;
import com.bralatro.android.view.model.AboutUsViewModel;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.ScrollDirection;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.aboutus.FeatureAboutIconWidget;
import com.bralatro.android.widgets.aboutus.TwoButtonsAboutWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class AboutUsFragment extends BaseFragment<AboutUsViewModel> {

    /**
     * Takes the shared view model at construction, so it is set before onCreateView or any handler
     * runs.
     */
    public AboutUsFragment() {
        model = getModel();
    }

    /**
     * Returns the view model held by AppModel.instance rather than creating one, so all callers
     * share it.
     */
    public static AboutUsViewModel getModel() {
        return AppModel.instance.aboutUsViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Root container with two children: the scrolling column and the bottom button pair added
        // at the end.
        ContainerWidget fsview = new StyleableContainerWidget(CSSStyles.instance.loadingBackground);
        fsview.setLayout(Layout.BASIC_LAYOUT);

        ContainerWidget aboutContent = fsview.addWidget(new ContainerWidget());
        {
            aboutContent.setScrollDirection(ScrollDirection.VERTICAL);
            aboutContent.setLeft(10);
            aboutContent.setRight(10);
            aboutContent.setTop(5);
        }
        aboutContent.setLayout(Layout.VERTICAL_LAYOUT);
        // Keeps the scrolling column 105 above the root's bottom edge, where the bottom button
        // pair is placed with its own bottom of 10.
        aboutContent.setBottom(105);

        ContainerWidget logoContainer = aboutContent.addWidget(new ContainerWidget());
        {
            logoContainer.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            logoContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            logoContainer.setTop(20);

            ImageWidget logo = logoContainer.addWidget(new ImageWidget(CSSStyles.instance.cmcLoadingLogo));
            logo.setBottom(20);
        }

        LabelWidget title = aboutContent.addWidget(new LabelWidget(CSSStyles.instance.aboutTitle));
        {
            title.setText(StringLiterals.instance.ABOUT_CMC_LBL.toString());
        }

        LabelWidget textContent = aboutContent.addWidget(new LabelWidget(CSSStyles.instance.aboutContent));
        {
            // The pattern is literally two backslash characters followed by n, matched as plain
            // text rather than a regex. For example, the characters a, backslash, backslash, n, b
            // become "a", a newline, then "b". A single backslash followed by n is left unchanged.
            textContent.setText(StringLiterals.instance.ABOUT_CMC_TEXT.toString().replace("\\\\n", "\n"));
        }

        LabelWidget title1 = aboutContent.addWidget(new LabelWidget(CSSStyles.instance.aboutTitle));
        {
            title1.setText(StringLiterals.instance.ABOUTUS_FEATURES_LBL.toString());
            title1.setTop(5);
        }
        FeatureAboutIconWidget feature = aboutContent.addWidget(new FeatureAboutIconWidget());
        {
            feature.setTitle(StringLiterals.instance.ABOUTUS_LIBRARY_LBL);
            feature.setContent(StringLiterals.instance.ABOUTUS_LIBRARY_TEXT);
            feature.setIcon(R.drawable.m_menu_icon_library);
            feature.setTop(0);
        }
        FeatureAboutIconWidget feature1 = aboutContent.addWidget(new FeatureAboutIconWidget());
        {
            feature1.setTitle(StringLiterals.instance.ABOUTUS_WATCHLIST_LBL);
            feature1.setContent(StringLiterals.instance.ABOUTUS_WATCHLIST_TEXT);
            feature1.setIcon(R.drawable.m_menu_icon_watchlists);
        }
        FeatureAboutIconWidget feature2 = aboutContent.addWidget(new FeatureAboutIconWidget());
        {
            feature2.setTitle(StringLiterals.instance.ABOUTUS_ACCOUNT_LBL);
            feature2.setContent(StringLiterals.instance.ABOUTUS_ACCOUNT_TEXT);
            feature2.setIcon(R.drawable.m_menu_icon_account);
        }
        FeatureAboutIconWidget feature3 = aboutContent.addWidget(new FeatureAboutIconWidget());
        {
            feature3.setTitle(StringLiterals.instance.ABOUTUS_NEWS_LBL);
            feature3.setContent(StringLiterals.instance.ABOUTUS_NEWS_TEXT);
            feature3.setIcon(R.drawable.m_menu_icon_news);
        }
        FeatureAboutIconWidget feature4 = aboutContent.addWidget(new FeatureAboutIconWidget());
        {
            feature4.setTitle(StringLiterals.instance.ABOUTUS_INSIGHTS_LBL);
            feature4.setContent(StringLiterals.instance.ABOUT_US_INSIGHTS);
            feature4.setIcon(R.drawable.m_menu_icon_insights);
        }
        FeatureAboutIconWidget feature5 = aboutContent.addWidget(new FeatureAboutIconWidget());
        {
            feature5.setTitle(StringLiterals.instance.ABOUTUS_ALERTS_LBL);
            feature5.setContent(StringLiterals.instance.ABOUT_US_ALERTS);
            feature5.setIcon(R.drawable.m_menu_icon_price_alerts);
        }
        // The calendar row is added only when the flag is on. Its variable lives only inside this
        // block, so the payments row below can reuse the name feature6.
        if (AppModel.ENABLE_ECONOMIC_CALENDAR) {
            FeatureAboutIconWidget feature6 = aboutContent.addWidget(new FeatureAboutIconWidget());
            feature6.setTitle(StringLiterals.instance.ABOUTUS_CALENDAR_LBL);
            feature6.setContent(StringLiterals.instance.ABOUTUS_CALENDAR_TEXT);
            feature6.setIcon(R.drawable.m_menu_icon_calendar);
        }
        FeatureAboutIconWidget feature6 = aboutContent.addWidget(new FeatureAboutIconWidget());
        {
            feature6.setTitle(StringLiterals.instance.ABOUTUS_PAYMENTS_LBL);
            feature6.setContent(StringLiterals.instance.ABOUTUS_PAYMENTS_TEXT);
            feature6.setIcon(R.drawable.m_menu_icon_payments);
        }

        FeatureAboutIconWidget feature7 = aboutContent.addWidget(new FeatureAboutIconWidget());
        {
            feature7.setTitle(StringLiterals.instance.ABOUTUS_SETTINGS_LBL);
            feature7.setContent(StringLiterals.instance.ABOUTUS_SETTINGS_TEXT);
            feature7.setIcon(R.drawable.m_menu_icon_settings);
        }

        // This pair is inside the scrolling column, so it scrolls with the features.
        TwoButtonsAboutWidget twobuttons = aboutContent.addWidget(new TwoButtonsAboutWidget());
        {
            twobuttons.setTitle1(StringLiterals.instance.BTN_CONTACT_LBL);
            twobuttons.setTitle2(StringLiterals.instance.BTN_LEGAL_LBL);
            twobuttons.setTop(20);
        }

        // Added to the root rather than to the column, so this pair stays outside the scrolling
        // content.
        TwoButtonsAboutWidget bottomContent = fsview.addWidget(new TwoButtonsAboutWidget());
        {
            bottomContent.setBottom(10);
            bottomContent.setRight(10);
            bottomContent.setLeft(10);
            bottomContent.setTitle1(StringLiterals.instance.BTN_TELL_A_FRIEND_LBL);
            bottomContent.setTitle2(StringLiterals.instance.BTN_FEEDBACK_LBL);
        }

        setContentWidget(fsview);
        // The second argument names a public handler of this class, so keep these strings and the
        // method names in step.
        connectObject(twobuttons.getButton1().click, "onContactClicked");
        connectObject(twobuttons.getButton2().click, "onLegalClicked");
        connectObject(bottomContent.getButton1().click, "onTellFriendClicked");
        connectObject(bottomContent.getButton2().click, "onFeedbackClicked");
        return getContentView();
    }

    /**
     * Joins the subject, three labels and three account values with single spaces. With labels S,
     * U, A, C and values jo, 42, 7 the result is "S U jo A 42 C 7". A null value is written as the
     * text "null" by string concatenation.
     */
    private String createFeedbackEmailSubject() {
        return StringLiterals.instance.FEEDBACK_SUBJECT + " " +
               StringLiterals.instance.SETTINGS_ACCOUNT_USERNAME + " " + model.getAccountUserName() + " " +
               StringLiterals.instance.SETTINGS_ACCOUNT_ACCOUNTID + " " + model.getAccountUserId() + " " +
               StringLiterals.instance.SETTINGS_ACCOUNT_CASH_ACCOUNTID + " " + model.getCashAccountId();
    }

    /**
     * Writes the device fingerprint into a new temp file and attaches it to the feedback email.
     */
    public void onFeedbackClicked(ClickEvent e) {
        File attachementFile = null;
        try {
            attachementFile = File.createTempFile("device_fingerprint", ".txt");

            if (attachementFile.length() > 0) {
                attachementFile.delete();
            }
            // The fingerprint is written with the platform default charset through getBytes().
            FileOutputStream outputStream = new FileOutputStream(attachementFile);

            String content = DeviceUtilResolver.instance.getFingerPrint();
            outputStream.write(content.getBytes());
            outputStream.close();
        } catch (Exception exception) {
            attachementFile = null;
        }

        // The recipient setting is split on commas, so "a@x,b@y" gives two addresses. The body is
        // empty, and the feedback label is passed as the title argument.
        composeEmail(StringLiterals.instance.ABOUTUS_FEEDBACK_EMAIL.toString().split("\\,"),
                     createFeedbackEmailSubject(),
                     "", false, StringLiterals.instance.BTN_FEEDBACK_LBL.toString(),
                     attachementFile);
    }

    public void onLegalClicked(ClickEvent e) {
        //Navigate to the legal page.
        eventDispatcher.dispatch(NavigateEvent.create(Activities.ABOUT_US_LEGAL));
    }

    public void onContactClicked(ClickEvent e) {
        // Navigate to contact page.
        eventDispatcher.dispatch(NavigateEvent.create(Activities.ABOUT_US_CONTACTS));
    }

    /**
     * Uses the first display value for the "Android_Tell_A_Friend" key as the email body. An empty
     * list gives an empty body. No recipients are passed, and this overload takes no attachment.
     */
    public void onTellFriendClicked(ClickEvent e) {
        List<String> tellFriendText = UIPickerValues.getDisplayListForKey("Android_Tell_A_Friend");
        composeEmail(null, StringLiterals.instance.TELL_A_FRIEND_SUBJECT.toString(),
                     (tellFriendText.size() > 0) ? tellFriendText.get(0) : "", true,
                     StringLiterals.instance.BTN_TELL_A_FRIEND_LBL.toString());
    }
}
