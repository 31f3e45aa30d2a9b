/*
 * Lists the two-factor methods, authenticator and text message, each with an activated or
 * deactivated label, and opens the setup screen for the tapped method. The adapter is bound to one
 * list that onResume empties and refills, so the labels refresh whenever the screen comes back to
 * the foreground. A tap maps its row position to a credential type; tablets then swap fragments in
 * the host activity, and phones dispatch navigation events. A learn-more link opens an internal
 * web page, and a guidelines note shows only while login still needs multi-factor setup.
 */
package com.bralatro.android.newsettings.twofactor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.SettingsStateMachine;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.events.settings.DisplayTwoFactorTextMessageScreen;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.interfaces.OnChangeFragmentListener;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.SecurityDetailSettingsViewModel;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SettingsTwoFactorTypeSelectionFragment extends BaseFragment<SecurityDetailSettingsViewModel> {
    private TwoFactorVertificationListAdapter adapter;
    /**
     * This list object is handed to the adapter, so it must be changed in place, never reassigned,
     * or the adapter would keep showing the old list.
     */
    private List<MultifactorAuthTypeModel> mAuthCredentialList = new ArrayList();
    TextView mFooterTv;
    TextView mLearnMoreTv;
    ListView mListview;
    LinearLayout mMainBodyLl;
    TextView mRegulatoryGuidelinesTv;
    ScrollView mScrollView;
    TextView mTextBodyTv;
    TextView mUsernameTv;

    class AuthTypeItemClickListener implements AdapterView.OnItemClickListener {
        AuthTypeItemClickListener() {
        }

        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The row position indexes this list, whose order matches the adapter rows: TOTP at 0
            // and SMS at 1.
            MultifactorAuthCredentialTypeProto multifactorAuthType = SettingsTwoFactorTypeSelectionFragment.this.mAuthCredentialList.get(position).getAuthType();
            if (BuildConfigProvider.instance.isTablet()) {
                SettingsTwoFactorTypeSelectionFragment.this.launchFragmentForType(multifactorAuthType);
            } else {
                SettingsTwoFactorTypeSelectionFragment.this.launchActivityForType(multifactorAuthType);
            }
        }
    }

    class LearnMoreClickListener implements View.OnClickListener {
        LearnMoreClickListener() {
        }

        public void onClick(View v) {
            OpenInternalWebPageEvent openInternalWebPageEvent = OpenInternalWebPageEvent.create(AppConfigurationUtil.instance.twoFactorURL(), StringLiterals.instance.TFA_2_STEP_VERIFICATION.toString());
            // The web page shows its menu only when the user is not in mandatory multi-factor
            // setup.
            openInternalWebPageEvent.showMenu = !AppModel.instance.loginModel.needsMultiFactorSetup();
            openInternalWebPageEvent.showMenuButton = !AppModel.instance.loginModel.needsMultiFactorSetup();
            EventDispatcher.instance.dispatch(openInternalWebPageEvent);
        }
    }

    public static SecurityDetailSettingsViewModel getModel() {
        return AppModel.instance.securityDetailSettingsViewModel;
    }

    public SettingsTwoFactorTypeSelectionFragment() {
        this.model = getModel();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.two_factor_type_selection_layout, container, false);
        this.mUsernameTv = (TextView) v.findViewById(R.id.username_tv);
        this.mTextBodyTv = (TextView) v.findViewById(R.id.text_body_tv);
        this.mListview = (ListView) v.findViewById(R.id.listview);
        this.mFooterTv = (TextView) v.findViewById(R.id.footer_tv);
        this.mLearnMoreTv = (TextView) v.findViewById(R.id.learn_more_tv);
        this.mRegulatoryGuidelinesTv = (TextView) v.findViewById(R.id.regulatory_guidelines_tv);
        this.mMainBodyLl = (LinearLayout) v.findViewById(R.id.main_body_ll);
        this.mScrollView = (ScrollView) v.findViewById(R.id.scrollView);
        if (!BuildConfigProvider.instance.isTablet()) {
            ViewGroup.LayoutParams llParam = this.mMainBodyLl.getLayoutParams();
            llParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.mMainBodyLl.setLayoutParams(llParam);
        }
        SettingsModel settings = SettingsStateMachine.instance.settings;
        // Shows the username label followed by a space and the account's user name.
        ViewHelper.setTextValue(this.mUsernameTv, StringLiterals.instance.TFA_USERNAME + " " + settings.account.getAccountUserName());
        ViewHelper.setTextValue(this.mTextBodyTv, StringLiterals.instance.TFA_SETTINGS_INFO.toString());
        // The list is still empty here; onResume fills it before the screen is shown.
        this.adapter = new TwoFactorVertificationListAdapter(getActivity(), 0, this.mAuthCredentialList);
        this.mListview.setAdapter(this.adapter);
        this.mListview.setOnItemClickListener(new AuthTypeItemClickListener());
        ViewHelper.setTextValue(this.mFooterTv, StringLiterals.instance.TFA_SETTINGS_TABLE_FOOTER.toString());
        ViewHelper.setTextValue(this.mLearnMoreTv, StringLiterals.instance.TFA_LEARN_MORE.toString());
        this.mLearnMoreTv.setOnClickListener(new LearnMoreClickListener());
        setupRegulatoryText();
        return v;
    }

    /**
     * Rebuilds the rows on each resume so that a method activated on a setup screen shows as
     * activated on return.
     */
    public void onResume() {
        super.onResume();
        this.mAuthCredentialList.clear();
        this.mAuthCredentialList.addAll(getListViewDataSource());
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Visibility 8 is View.GONE and 0 is View.VISIBLE, so the guidelines text appears only during
     * required multi-factor setup.
     */
    private void setupRegulatoryText() {
        int i;
        TextView textView = this.mRegulatoryGuidelinesTv;
        if (!AppModel.instance.loginModel.needsMultiFactorSetup()) {
            i = 8;
        } else {
            i = 0;
        }
        textView.setVisibility(i);
        ViewHelper.setTextValue(this.mRegulatoryGuidelinesTv, StringLiterals.instance.TFA_GUIDELINES_MESSAGE.toString());
    }

    private List<MultifactorAuthTypeModel> getListViewDataSource() {
        return generateMultifactorAuthTypeModel(getMultifactorAuthCredentialTypeProtoList());
    }

    /**
     * The fixed order, TOTP then SMS, sets the row order the click listener relies on.
     */
    private ArrayList<MultifactorAuthCredentialTypeProto> getMultifactorAuthCredentialTypeProtoList() {
        ArrayList<MultifactorAuthCredentialTypeProto> multifactorAuthTypeProtoList = new ArrayList();
        multifactorAuthTypeProtoList.add(MultifactorAuthCredentialTypeProto.TOTP);
        multifactorAuthTypeProtoList.add(MultifactorAuthCredentialTypeProto.SMS);
        return multifactorAuthTypeProtoList;
    }

    /**
     * Makes one row model per type, holding the type, its title and its status label, in the input
     * order.
     */
    private List<MultifactorAuthTypeModel> generateMultifactorAuthTypeModel(ArrayList<MultifactorAuthCredentialTypeProto> multifactorAuthTypeProtoList) {
        List<MultifactorAuthTypeModel> multifactorAuthTypeModelList = new ArrayList();
        Iterator it = multifactorAuthTypeProtoList.iterator();
        while (it.hasNext()) {
            MultifactorAuthCredentialTypeProto multifactorAuthType = (MultifactorAuthCredentialTypeProto) it.next();
            multifactorAuthTypeModelList.add(new MultifactorAuthTypeModel(multifactorAuthType, getAuthTypeTitle(multifactorAuthType), getIsActivated(multifactorAuthType)));
        }
        return multifactorAuthTypeModelList;
    }

    /**
     * Any type other than TOTP or SMS gets a null title.
     */
    private String getAuthTypeTitle(MultifactorAuthCredentialTypeProto multifactorAuthType) {
        switch (multifactorAuthType) {
            case TOTP:
                return StringLiterals.instance.TFA_AUTHENTICATOR_SELECT_CELL_TITLE.toString();
            case SMS:
                return StringLiterals.instance.TFA_MOBILE_SELECT_CELL_TITLE.toString();
            default:
                return null;
        }
    }

    /**
     * Labels a type as activated when it is among AppModel's available credential types, and as
     * deactivated otherwise.
     */
    private String getIsActivated(MultifactorAuthCredentialTypeProto multifactorAuthType) {
        return (AppModel.instance.getAvailable2FACredentialTypes().contains(multifactorAuthType) ? StringLiterals.instance.TFA_ACTIVATED : StringLiterals.instance.TFA_DEACTIVATED).toString();
    }

    /**
     * Phones open TOTP through a navigation event and SMS through a
     * DisplayTwoFactorTextMessageScreen event; other types do nothing.
     */
    private void launchActivityForType(MultifactorAuthCredentialTypeProto multifactorAuthType) {
        switch (multifactorAuthType) {
            case TOTP:
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.SETTINGS_TWO_FACTOR_AUTHENTICATOR));
                return;
            case SMS:
                EventDispatcher.instance.dispatch(DisplayTwoFactorTextMessageScreen.create());
                return;
            default:
                return;
        }
    }

    /**
     * Tablets need the host activity to implement OnChangeFragmentListener; the tapped type's
     * setup fragment replaces this one there.
     */
    private void launchFragmentForType(MultifactorAuthCredentialTypeProto multifactorAuthType) {
        OnChangeFragmentListener onChangeFragmentListener = (OnChangeFragmentListener) getActivity();
        switch (multifactorAuthType) {
            case TOTP:
                onChangeFragmentListener.onChangeFragment(new SettingsTwoFactorAuthenticatorFragment(), SettingsTwoFactorTypeSelectionFragment.class.getName());
                return;
            case SMS:
                onChangeFragmentListener.onChangeFragment(new SettingsTwoFactorTextMessageFragment(), SettingsTwoFactorTextMessageFragment.class.getName());
                return;
            default:
                return;
        }
    }
}
