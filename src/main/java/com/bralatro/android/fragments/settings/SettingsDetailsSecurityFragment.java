/*
 * Builds the row list for the security settings screen, which the template base class renders from
 * settingsValues. Each SettingsObject pairs a label with a SettingsMethodHandler that holds a
 * property name, a target object and a row type. Header rows carry neither a name nor a target.
 * The two getters here match the property strings "emptyString" and "isSwipeDefined" passed with
 * this as the target. After the view is created, change events from the shared view model and the
 * hiding of the swipe view both redraw the list.
 */
package com.bralatro.android.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.SecurityStateMachine;
import com.bralatro.android.activities.settings.SettingsMethodHandler;
import com.bralatro.android.activities.settings.SettingsObject;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.SecurityDetailSettingsViewModel;

import java.util.ArrayList;

public class SettingsDetailsSecurityFragment extends SettingsDetailsActivityTemplateFragment<SecurityDetailSettingsViewModel> {
    public static SecurityDetailSettingsViewModel getModel(){
        return AppModel.instance.securityDetailSettingsViewModel;
    }

    public SettingsDetailsSecurityFragment(){
        // The list is built once per instance in the constructor, and its rows are added in the
        // order shown.
        model = getModel();

        ArrayList<SettingsObject> settingsMethodHandlerList = new ArrayList<>();

        // Separator headers pass a null name and a null target, so they carry only their label
        // text.
        settingsMethodHandlerList.add(new SettingsObject(StringLiterals.instance.SETTINGS_PASSWORD_SETTINGS.toString(), SettingsMethodHandler.newMethodHandler(null,null, SettingsDetailType.SEPARATOR_HEADER)));
        settingsMethodHandlerList.add(new SettingsObject(StringLiterals.instance.SETTINGS_CHANGE_PASSWORD.toString(),SettingsMethodHandler.newMethodHandler("emptyString", this, SettingsDetailType.CHANGE_PASSWORD)));

		// The two-step verification row is added only when the configuration enables it, so every
		// row after it sits one position later in that case.
		if( AppConfigurationUtil.instance.enable2FA() ){
			settingsMethodHandlerList.add(new SettingsObject(StringLiterals.instance.TFA_2_STEP_VERIFICATION.toString(),SettingsMethodHandler.newMethodHandler("emptyString", this, SettingsDetailType.TFA_SELECTION)));
		}

		settingsMethodHandlerList.add(new SettingsObject(StringLiterals.instance.SETTINGS_CONFIGURE_SWIPE.toString(), SettingsMethodHandler.newMethodHandler(null,null, SettingsDetailType.SEPARATOR_HEADER)));
        // Swipe-enabled and password-delay rows target appModel rather than this fragment, while
        // change-swipe reads its value from getIsSwipeDefined below.
        settingsMethodHandlerList.add(new SettingsObject(StringLiterals.instance.SETTINGS_SWIPE_ENABLED.toString(),SettingsMethodHandler.newMethodHandler("isSwipeEnabled", appModel, SettingsDetailType.SWIPE_ENABLE)));
        settingsMethodHandlerList.add(new SettingsObject(StringLiterals.instance.SETTINGS_CHANGE_SWIPE.toString(),SettingsMethodHandler.newMethodHandler("isSwipeDefined", this, SettingsDetailType.CHANGE_SWIPE)));
        settingsMethodHandlerList.add(new SettingsObject(StringLiterals.instance.SETTINGS_FORCE_PASSWORD.toString(),SettingsMethodHandler.newMethodHandler("askPasswordDelayValue", appModel, SettingsDetailType.SWIPE_ASK_PASSWORD_DELAY)));

        settingsValues = settingsMethodHandlerList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);

        // Every update published on the view model's port ends in handleSettingsChangeValue, which
        // redraws all rows.
        connectObject(model.updatedChangedPort,"handleSettingsChangeValue");

        return getContentView();
    }



    public String getEmptyString(){
        // Used as the value text for rows that show no value, such as change password and two-step
        // verification.
        return "";
    }

    public String getIsSwipeDefined(){
        // The text switches between the defined and undefined swipe strings depending on whether a
        // usable swipe file exists at the moment of the call.
        return (SecurityStateMachine.instance.doesUsableSwipeFileExist() ? StringLiterals.instance.SECURITY_SWIPE_DEFINED : StringLiterals.instance.SECURITY_SWIPE_UNDEFINED).toString();
    }

    @Override
    public void swipeViewHidden() {
        // Passes null because handleSettingsChangeValue ignores its argument.
        handleSettingsChangeValue(null);

    }

    public void handleSettingsChangeValue(SecurityDetailSettingsViewModel.UpdatedChangedEvent e){
        // The event's contents are not used; the whole list is refreshed so every row re-reads its
        // value.
        notifyDataSetChanged();


    }
}
