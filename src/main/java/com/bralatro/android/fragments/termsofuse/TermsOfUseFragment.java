/*
 * Shows the legal-documents header and body, a tappable document URL chosen by account type, and a
 * periodic-declaration section. That section's header and body strings are looked up with keys
 * built from the account's declaration state. onCreateView binds views and click handlers and
 * takes the account settings object. onResume fills text, URL and visibility. A streaming account
 * data update refreshes only the text and visibility. The URL opens as an internal web page, and
 * the button navigates to the declaration-completion screen.
 */
package com.bralatro.android.fragments.termsofuse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.events.settings.StreamingAccountDataUpdatedEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.TermsOfUseSettingsViewModel;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.StringUtils;

public class TermsOfUseFragment extends BaseFragment<TermsOfUseSettingsViewModel> {
    TextView title;
    TextView description;
    TextView url;
    TextView periodicMessageTitle;
    TextView periodicDescription;
    Button completeDeclarationButton;
    LinearLayout linearLayoutWrapper;

    /**
     * Set in onCreateView and read by every text and visibility helper, so those helpers need
     * onCreateView to have run first.
     */
    private AccountSettingsModel account;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.terms_of_use_fragment, container, false);

        title = (TextView) rootView.findViewById(R.id.title);
        description = (TextView) rootView.findViewById(R.id.description);
        url = (TextView) rootView.findViewById(R.id.url);
        periodicMessageTitle = (TextView) rootView.findViewById(R.id.periodic_message_title);
        periodicDescription = (TextView) rootView.findViewById(R.id.periodic_description);
        completeDeclarationButton = (Button) rootView.findViewById(R.id.complete_declaration_button);
        linearLayoutWrapper = (LinearLayout) rootView.findViewById(R.id.linear_layout_wrapper);

        // The page opened is whatever text setUpUrl() last wrote into this view, with the settings
        // menu string as the page title.
        url.setOnClickListener((v) -> eventDispatcher
                .dispatch(OpenInternalWebPageEvent.create(url.getText().toString(), StringLiterals.instance.MENU_SETTINGS.toString())));

        // Sends the user to the declaration-completion activity; whether the button shows is
        // decided in showHidePeriodicSection().
        completeDeclarationButton.setOnClickListener((v) -> EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.TERMS_OF_USE_COMPLETE_DECLARATION)));

        account = AppModel.instance.settings.account;

        // On phones the wrapper spans the full width
        if ( ! BuildConfigProvider.instance.isTablet()){
            // The params object is changed and then set back, so the new width is applied.
            ViewGroup.LayoutParams params = linearLayoutWrapper.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            linearLayoutWrapper.setLayoutParams(params);
        }

        return rootView;
    }

    @SuppressWarnings("DefaultLocale")
    private void generateText() {
        String state = "";
        // The state is upper-cased to build string keys. For example, a state of "pending" gives
        // the keys DECLARATION_PENDING_HEADER and DECLARATION_PENDING_BODY.
        if (account.getPeriodicDeclarationState() != null) {
            state = account.getPeriodicDeclarationState().toUpperCase();
        }

        String mHeaderStringKey = String.format("DECLARATION_%s_HEADER", state);
        String mHeaderString = StringLiterals.instance.getStringForKey(mHeaderStringKey);
        String mBodyStringKey = String.format("DECLARATION_%s_BODY", state);
        String mBodyString = StringLiterals.instance.getStringForKey(mBodyStringKey);

        // Only when a next remediation date exists is the body run through StringUtils.format with
        // that date in long-year form. Otherwise the looked-up body is shown as it is.
        if (account.getNextRemediationDate() != null) {
            mBodyString = StringUtils.format(mBodyString, DateTimeUtils.getDateLongYearString(account.getNextRemediationDate()));
        }

        // The legal-docs header, body and button label are fixed strings, rewritten on every call.
        ViewHelper.setTextValue(title, StringLiterals.instance.LEGAL_DOCS_HEADER.toString());
        ViewHelper.setTextValue(description, StringLiterals.instance.LEGAL_DOCS_BODY.toString());
        ViewHelper.setTextValue(completeDeclarationButton, StringLiterals.instance.SETTINGS_TERMS_OF_USE_COMPLETE_DECLARATION.toString());
        ViewHelper.setTextValue(periodicDescription, mBodyString);
        ViewHelper.setTextValue(periodicMessageTitle, mHeaderString);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills everything on each resume, so account changes made while the fragment was paused
        // appear when it returns.
        setUpViews();
    }

    private void setUpViews() {
        generateText();
        setUpUrl();
        showHidePeriodicSection();
    }

    private void setUpUrl() {
        // Sales-trader accounts show a different configured document URL; the shown text is also
        // what a tap opens.
        String urlTxt = account.isSalesTraderAccount() ? AppConfigurationUtil.instance.salesTraderLegalDocumentUrl() : AppConfigurationUtil.instance.retailLegalDocumentUrl();
        ViewHelper.setTextValue(url, urlTxt);
    }

    private boolean displayPeriodicDeclarationSection() {
        String periodicDeclarationState = account.getPeriodicDeclarationState();
        // The section is hidden when the state is null, empty, or "NOTAPPLICABLE" in any letter
        // case, so "NotApplicable" hides it too.
        return periodicDeclarationState != null && periodicDeclarationState.length() > 0 && !periodicDeclarationState.equalsIgnoreCase("NOTAPPLICABLE");
    }

    /**
     * Refreshes the declaration text and section visibility on each streaming account update; the
     * URL is refreshed only in onResume.
     */
    @EventHandler
    public void handleStreamingAccountDataUpdatedEvent(StreamingAccountDataUpdatedEvent event) {
        generateText();
        showHidePeriodicSection();
    }

    private void showHidePeriodicSection() {
        if (displayPeriodicDeclarationSection()) {
            periodicDescription.setVisibility(View.VISIBLE);
            periodicMessageTitle.setVisibility(View.VISIBLE);
        } else {
            periodicDescription.setVisibility(View.GONE);
            periodicMessageTitle.setVisibility(View.GONE);
        }
        // The button follows its own account flag, apart from the message rows, so it can show
        // while the periodic texts are hidden, or the reverse.
        if (account.isShowPeriodicDeclarationButton()) {
            completeDeclarationButton.setVisibility(View.VISIBLE);
        } else {
            completeDeclarationButton.setVisibility(View.GONE);
        }
    }
}
