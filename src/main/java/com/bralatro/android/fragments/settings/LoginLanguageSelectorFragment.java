/*
 * Builds the login language list and acts on the user's choice of language. getData() marks the
 * languages to offer as available. When the configuration supplies a non-empty
 * availableLanguages() list, all of those are available; otherwise only the currently configured
 * language, if found among mobileSupportedLanguages(), is available. Every other supported
 * language is then appended as an unavailable row. A tap on an available row shows the loading
 * view and either dispatches a language change with a session update, or, for the language already
 * in use, advances the login machine. hideLoading() undoes showLoading().
 */
package com.bralatro.android.fragments.settings;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.adapters.LoginLanguageSelectorAdapter;
import com.bralatro.android.events.settings.UpdateSessionRequestEvent;
import com.bralatro.android.events.signin.LoginChangeLanguageConfirmRequest;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.widgets.CMCLogoLoadingView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoginLanguageSelectorFragment extends BaseFragment {

    /**
     * The same list is handed to the adapter, so the click position i indexes straight into it.
     */
    private List<LoginLanguageSelectorData> data;
    /**
     * Holds the language code (the pair's first value) of the last available row tapped. It stays
     * null until such a tap and is read through getSelectedLanguage().
     */
    private String selectedLanguage;

    TextView descriptionLabel;
    ListView listView;
    private CMCLogoLoadingView loadingView;

    public LoginLanguageSelectorFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View rootView = inflater.inflate(R.layout.language_selector_fragment, container, false);

        descriptionLabel = (TextView) rootView.findViewById(R.id.language_selector_description_label);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        loadingView = (CMCLogoLoadingView) rootView.findViewById(R.id.cmc_logo_loading);

        ViewHelper.setTextValue(descriptionLabel, StringLiterals.instance.LOGINv2_SELECTLANG_MSG.toString());

        // Must be assigned before the listener can fire, because the listener reads this.data by
        // position.
        data = getData();
        listView.setAdapter(new LoginLanguageSelectorAdapter(getContext(), 0, data));
        // Rows marked unavailable are ignored.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            if(this.data.get(i) != null && this.data.get(i).available) {
                // The action bar stays hidden and the spinner stays visible until something calls
                // hideLoading().
                showLoading();
                selectedLanguage =  this.data.get(i).language.first;
                // The match ignores case, so "EN" against a client language of "en" takes the else
                // branch and no session update is sent.
                if (!selectedLanguage.equalsIgnoreCase(AppModel.instance.getClientLanguage())) {
                    eventDispatcher.dispatch(LoginChangeLanguageConfirmRequest.create());
                    eventDispatcher.dispatch(UpdateSessionRequestEvent.create(selectedLanguage));
                } else{
                    // Choosing the language already in use skips the change flow: the selection is
                    // marked done and the event returned by onNext() is dispatched.
                    appModel.loginModel.setLoginLanguageSelected(true);
                    eventDispatcher.dispatch(appModel.loginMachine.onNext());
                }
            }
        });

        return rootView;
    }

    private void showLoading(){
        hideActionBar();
        loadingView.setVisibility(View.VISIBLE);
    }

    public List<LoginLanguageSelectorData> getData(){
        AppConfigurationUtil config = AppConfigurationUtil.instance;
        List<LoginLanguageSelectorData> data = new ArrayList<>();
        Set<String> selectedLanguages = new HashSet<>();

        // A null list and an empty list both fall to the main-login branch.
        boolean cameFromOneClick = config.availableLanguages() != null
                && config.availableLanguages().size() > 0;

        if (cameFromOneClick) {
            //Came from One Click, use OneClick's Available Languages and then the rest
            for (Pair<String, String> lang : config.availableLanguages()) {
                data.add(new LoginLanguageSelectorData(lang, true));
                selectedLanguages.add(lang.first);
            }
        } else {
            //Came from Main Login, first add the currently configured language
            String currentLanguage = config.language();
            // If this list is null, no row is available here, and the loop below also adds
            // nothing, so the selector is empty.
            if (config.mobileSupportedLanguages() != null) {
                for (Pair<String, String> lang : config.mobileSupportedLanguages()) {

                    if (lang.first.equalsIgnoreCase(currentLanguage)) {
                        data.add(new LoginLanguageSelectorData(lang, true));
                        selectedLanguages.add(lang.first);
                        // Stops at the first case-insensitive match, so this branch adds at most
                        // one available row.
                        break;
                    }
                }
            }
        }

        // Appends the remaining languages as unavailable, skipping codes already added. For
        // example, with available [en, de] and supported [en, fr, de], the rows are en and de
        // (available), then fr (unavailable). An available language missing from the supported
        // list still appears.
        if (config.mobileSupportedLanguages() != null) {
            for (Pair<String, String> lang : config.mobileSupportedLanguages()) {
                if (!selectedLanguages.contains(lang.first)) {
                    data.add(new LoginLanguageSelectorData(lang, false));
                }
            }
        }

        return data;
    }

    public String getSelectedLanguage() {
        return selectedLanguage;
    }

    public void hideLoading(){
        // Skips the work once the fragment has no activity. The null check covers a call made
        // before onCreateView has bound the view.
        if(getActivity() != null) {
            showActionBar();
            if(loadingView != null)
                loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Row model for the adapter: the language pair, whose first value is used as the language
     * code, and whether tapping the row is acted on.
     */
    public static class LoginLanguageSelectorData {

        public final Pair<String, String> language;
        public final boolean available;

        public LoginLanguageSelectorData(Pair<String, String> language, boolean available) {
            this.language = language;
            this.available = available;
        }

    }
}
