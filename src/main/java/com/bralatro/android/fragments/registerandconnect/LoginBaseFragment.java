/*
 * Drives the language picker shown on login screens. Every lookup goes through
 * useFullSupportedLanguages, which picks either the mobile-supported list or the region's
 * available list from AppConfigurationUtil, so the labels, codes, indices and pairs all come from
 * one list. refreshLanguage labels a button with the current client language. When that language
 * is missing from the list, it picks a default and applies it. changeLanguageClicked opens a
 * single-choice dialog, and the choice goes through the same apply step,
 * changeLanguageDoneClicked, which either reopens the session in the global region or dispatches a
 * session update.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.util.Pair;
import android.view.View;
import android.widget.Button;

import com.bralatro.android.RegionsAndLanguagesStateMachine;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.settings.UpdateSessionRequestEvent;
import com.bralatro.android.events.signin.UpdateClientRegionActionEvent;
import com.bralatro.android.events.signin.UpdateLanguageActionEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.FragmentListener;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.CMCAlertDialogInfo;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.LoginViewModel;
import com.bralatro.iphone.api.model.enums.ClientAppRegion;
import com.bralatro.iphone.api.protos.attributes.UserNameTypeProto;

import java.util.List;
import java.util.Objects;

public abstract class LoginBaseFragment extends BaseFragment<LoginViewModel> {

    /**
     * Null until changeLanguageDoneClicked applies a language that differs from the configured
     * one; getSelectedLanguage returns this value.
     */
    private String selectedLanguage;

    public String getSelectedLanguage() {
        return selectedLanguage;
    }

    public void refreshLanguage(final Button button) {
        if (isAvailableLanguages()) {
            final int indexOfCurrentClientLanguage = getCurrentLanguageIndex();
            if (indexOfCurrentClientLanguage != -1) {
                // Each pair holds the language code in first and the display label in second, the
                // same layout selectDefaultLanguage relies on.
                ViewHelper.setTextValue(button, getLanguages().get(indexOfCurrentClientLanguage).second);
            } else {
                selectDefaultLanguage(button);
            }
        }

        // With an empty list the label is left as it was and the button is disabled. Only a size
        // of exactly 1 hides it: 0 gives a visible but disabled button, 1 gives gone, and 3 gives
        // visible and enabled.
        button.setEnabled(isAvailableLanguages());

        // if we only have one language - there is no point giving us a selection
        final int visibility = (getLanguages().size() == 1 ? View.GONE : View.VISIBLE);
        ViewHelper.setViewToVisibility(button, visibility);
    }

    private boolean isAvailableLanguages() {
        return getLanguages().size() > 0;
    }

    private int getCurrentLanguageIndex() {
        return getIndexOfLanguage(appModel.getClientLanguage());
    }

    /**
     * Only reached from refreshLanguage when the list is non-empty, so get(0) always has an
     * element. English ("en") is preferred; otherwise the first entry's code is applied, and that
     * starts a session change.
     */
    private void selectDefaultLanguage(final Button button) {
        final List<Pair<String, String>> languages = getLanguages();
        final int indexOfEnglish = getIndexOfLanguage("en");
        if (indexOfEnglish != -1) {
            ViewHelper.setTextValue(button, languages.get(indexOfEnglish).second);
            changeLanguageDoneClicked("en");
        } else {
            ViewHelper.setTextValue(button, languages.get(0).second);
            changeLanguageDoneClicked(languages.get(0).first);
        }
    }

    /**
     * A code equal to the configured language does nothing, so applying the current language sends
     * no events. Each listener is cast to View.OnClickListener and called with a null view, so
     * every registered listener must implement that interface.
     */
    private void changeLanguageDoneClicked(final String iso639SelectedLanguage) {
        if (!Objects.equals(iso639SelectedLanguage, AppConfigurationUtil.instance.language())) {

            for (FragmentListener listener : listeners) {
                ((View.OnClickListener) listener).onClick(null);
            }

            selectedLanguage = iso639SelectedLanguage;

            // The region check always uses the region's available list, even when the picker shows
            // the mobile-supported list. For example, a code that is in the full list but absent
            // from the region list moves a client outside GLOBAL to GLOBAL.
            if (!isLanguageSupportedByRegion(selectedLanguage)
                    && AppModel.instance.loginModel.getClientRegion() != ClientAppRegion.GLOBAL) {
                // The language is not available in the current region: switch to the global region
                // and reopen the session.
                eventDispatcher.dispatch(UpdateLanguageActionEvent.create(selectedLanguage));
                eventDispatcher.dispatch(UpdateClientRegionActionEvent.create(ClientAppRegion.GLOBAL));
                // The session is reopened only after both the language update and the region
                // update have been dispatched.
                RegionsAndLanguagesStateMachine.instance.serverReopenSession();
            } else {
                eventDispatcher.dispatch(UpdateSessionRequestEvent.create(selectedLanguage));
            }
        }
    }

    /**
     * Matches codes ignoring case. A null list yields false, which in a non-GLOBAL region leads to
     * the switch to GLOBAL.
     */
    private boolean isLanguageSupportedByRegion(final String language) {
        final List<Pair<String, String>> regionLanguages = AppConfigurationUtil.instance.availableLanguages();
        if (regionLanguages != null) {
            for (Pair<String, String> supportedLanguage : regionLanguages) {
                if (supportedLanguage.first.equalsIgnoreCase(language)) {
                    return true;
                }
            }
        }
        return false;
    }


    protected void changeLanguageClicked() {
        final StringLiterals sl = StringLiterals.instance;
        // A null array skips the dialog entirely.
        final String[] languages = getLanguageStrings();
        if (languages != null) {
            int preSelectedIndex = getSelectedLanguageIndex();

            final LoginBaseFragment fragmentOnStackToUpdate = LoginBaseFragment.this;
            CMCAlertDialogInfo dialogInfo = new CMCAlertDialogInfo();
            dialogInfo.setTitle(sl.LANGUAGE_SELECTOR_TITLE.toString())
                    .setSingleChoiceItems(languages, preSelectedIndex, (dialogInterface, which) -> {
                        // which is the tapped row and is used to index the codes array, so
                        // getLanguageStrings and getLanguageCodes must return parallel arrays
                        // built from the same list.
                        final String selectedLanguageCode = fragmentOnStackToUpdate.getLanguageCodes()[which];
                        // The change is posted to the fragment's handler instead of running inside
                        // the dialog callback, and the dialog is dismissed right after posting.
                        fragmentOnStackToUpdate.handler.post(() -> {
                            fragmentOnStackToUpdate.changeLanguageDoneClicked(selectedLanguageCode);
                        });
                        dialogInterface.dismiss();
                    })
                    .setNegativeButton(sl.DIALOG_CANCEL.toString(), null)
                    .setCancelable(true);
            eventDispatcher.dispatch(AlertDialogEvent.create(dialogInfo));
        }
    }

    private int getSelectedLanguageIndex() {
        if (useFullSupportedLanguages()) {
            return AppConfigurationUtil.instance.selectedLanguageIndexInSupportedLanguages();
        }

        return AppConfigurationUtil.instance.selectedLanguageIndexInAvailableLanguages();
    }

    /**
     * Callers treat -1 as "not in the list".
     */
    private int getIndexOfLanguage(final String languageCode) {
        if (useFullSupportedLanguages()) {
            return AppConfigurationUtil.instance.indexOfLanguageInSupportedLanguage(languageCode);
        }

        return AppConfigurationUtil.instance.indexOfLanguageInAvailableLanguage(languageCode);
    }


    private String[] getLanguageStrings() {
        if (useFullSupportedLanguages()) {
            return AppConfigurationUtil.instance.mobileSupportedLanguageStrings();
        }

        return AppConfigurationUtil.instance.availableLanguageStrings();
    }

    private String[] getLanguageCodes() {
        if (useFullSupportedLanguages()) {
            return AppConfigurationUtil.instance.mobileSupportedLanguageCode();
        }

        return AppConfigurationUtil.instance.availableLanguageCode();
    }

    private List<Pair<String, String>> getLanguages() {
        if (useFullSupportedLanguages()) {
            return AppConfigurationUtil.instance.mobileSupportedLanguages();
        }

        return AppConfigurationUtil.instance.availableLanguages();
    }

    private boolean useFullSupportedLanguages() {
        // EMAIL_ADDRESS users and non brand partner builds use the mobile supported languages;
        // everyone else uses the languages available for the region.
        final UserNameTypeProto userNameType = AppModel.instance.loginModel.getUserNameType();
        return (userNameType == UserNameTypeProto.EMAIL_ADDRESS)
                || !BuildConfigProvider.instance.getConfig().isBrandPartners();
    }
}
