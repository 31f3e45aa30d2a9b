/*
 * A login-screen footer that offers live and demo account sign-up, links to legal and contact web
 * pages and shows a risk warning. Construction inflates the layout, caches its child views, wires
 * click listeners that record analytics and dispatch navigation or web-page events, then calls
 * refreshLabels. refreshLabels reads the shared singletons for strings, account state,
 * configuration and build flavor, and sets each label's text and visibility; it can run again
 * later to reapply them. The spacer and separator visibilities are derived from buttons set
 * earlier in that same pass, so the order of its steps matters.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.base.log.Logger;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.events.registerandconnect.OpenLiveAccountActionEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.analytics.Analytics;
import com.bralatro.android.util.analytics.AnalyticsEventType;
import com.bralatro.onboarding.IRefreshLabelsView;

public class LoginFooterControl extends RelativeLayout implements IRefreshLabelsView{

    TextView signupLabel;
    Button liveAccountBtn;
    Button demoAccountBtn;
    LinearLayout liveDemoBtnLl;
    AutoResizeTextView tandCLabel;
	Button legalLabel;
	Button contactLabel;
	LinearLayout legalAndContactWrapper;
    LinearLayout parentLayout;
	View buttonSeparator;
    Space accountButtonSpace;

    public LoginFooterControl(Context context) {
        super(context);
       init(context);
    }

    public LoginFooterControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    private void init(Context context) {
    	inflate(context, R.layout.login_footer_layout, this);
		
        signupLabel = (TextView) findViewById(R.id.signup_label);
        liveAccountBtn = (Button) findViewById(R.id.live_account_btn);
        demoAccountBtn = (Button) findViewById(R.id.demo_account_btn);
        liveDemoBtnLl = (LinearLayout) findViewById(R.id.live_demo_btn_ll);
        tandCLabel = (AutoResizeTextView) findViewById(R.id.tandCLabel);
        legalLabel = (Button) findViewById(R.id.legal_label);
        contactLabel = (Button) findViewById(R.id.contact_label);
        legalAndContactWrapper = (LinearLayout) findViewById(R.id.legal_and_contact_wrapper);
        parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        buttonSeparator = findViewById(R.id.button_separator);
        accountButtonSpace = (Space) findViewById(R.id.account_btn_space);

        // The risk warning label is capped at 12sp converted to pixels for this screen; at a
        // scaled density of 2.0 that is 24 pixels.
        float TEXT_SIZE = 12;
        float Max_size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE, getResources().getDisplayMetrics());
        tandCLabel.setMaxTextSize(Max_size);

		liveAccountBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

                // When configuration does not disable live registration, the tap is tracked and
                // the live sign-up screen is opened; otherwise only an OpenLiveAccountActionEvent
                // is dispatched, with no analytics call.
                if( ! AppConfigurationUtil.instance.disableLiveReg()) {
                    Analytics.instance().trackEvent(AnalyticsEventType.OpenLiveAccountFromLoginScreenTapped);
                    Logger.eventDispatcher.dispatch(NavigateEvent.create(Activities.SIGN_UP_LIVE));
                }
                else{
                    Logger.eventDispatcher.dispatch(OpenLiveAccountActionEvent.create());
                }
			}

		});
		
		demoAccountBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Analytics.instance().trackEvent(AnalyticsEventType.OpenDemoAccountFromLoginScreenTapped);
                Logger.eventDispatcher.dispatch(NavigateEvent.create(Activities.SIGN_UP_LOGIN));
            }

        });
		
		// Legal and contact links open the configured URLs as in-app web pages with their
		// localized titles; the URL is read from configuration at tap time.
		legalLabel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dispatchURLEvent(AppConfigurationUtil.instance.riskWarningLegalURL(),
	  				 		    StringLiterals.instance.LOGINv2_HTMLVIEW_TITLE_LEGAL.toString());
            }

        });
		
		contactLabel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dispatchURLEvent(AppConfigurationUtil.instance.riskWarningContactUsURL(),
	  				  		    StringLiterals.instance.LOGINv2_HTMLVIEW_TITLE_CONTACT.toString());
            }

        });
		
		// Tablet builds get a solid background on the inner parent layout.
		if(BuildConfigProvider.instance.isTablet()){
            parentLayout.setBackgroundColor(getResources().getColor(R.color.C6));
		}

        refreshLabels();
    }
    
    private void dispatchURLEvent(String url, String title){
    	EventDispatcher.instance.dispatch(
    			OpenInternalWebPageEvent.create(url, title, false, false));
    }

    @Override
    public void refreshLabels() {
        ViewHelper.setTextValue(liveAccountBtn, getLiveAccountText());
        ViewHelper.setTextValue(demoAccountBtn, getDemoText());
        ViewHelper.setTextValue(signupLabel, getFooterHeaderText());
        ViewHelper.setTextValue(tandCLabel, getRiskWarningString());

        ViewHelper.setTextValue(legalLabel, StringLiterals.instance.LOGINv2_FOOTER_LNK_LEGAL.toString());
        ViewHelper.setTextValue(contactLabel, StringLiterals.instance.LOGINv2_FOOTER_LNK_CONTACT.toString());
        // liveAccountBtn is visible as we need it regardless
        ViewHelper.setViewToVisibility(liveAccountBtn, View.VISIBLE);
        // The demo button shows only for users who already hold a live account, while the live
        // button is always shown, so the spacer between them ends up visible exactly when the demo
        // button is.
        ViewHelper.setViewToVisibility(demoAccountBtn, (AppModel.instance.getHasLiveAccount()) ? View.VISIBLE : View.GONE);

        if(liveAccountBtn.getVisibility() == GONE || demoAccountBtn.getVisibility() == GONE){
            ViewHelper.setViewToVisibility(accountButtonSpace, GONE);
        }
        else{
            ViewHelper.setViewToVisibility(accountButtonSpace, View.VISIBLE);
        }

        // Each link button is hidden when its URL is null or empty; the separator check that
        // follows reads these visibilities, so it has to stay after them.
        ViewHelper.setViewToVisibility(legalLabel, (legalURLExists() ? View.VISIBLE : View.GONE));
        ViewHelper.setViewToVisibility(contactLabel, (contactURLExists() ? View.VISIBLE : View.GONE));

		// The sign-up prompt and the row of account buttons are shown only when configuration
		// enables account opening and the build is not the partners flavor; when hidden, the
		// button visibilities set above stay as they are but their row is gone.
		boolean showSignUp = AppConfigurationUtil.instance.showAccountOpeningModule() && !BuildConfigProvider.instance.isBuildFlavorPartners();

        ViewHelper.setViewToVisibility(signupLabel, (showSignUp ? View.VISIBLE : View.GONE));
        ViewHelper.setViewToVisibility(liveDemoBtnLl, (showSignUp ? View.VISIBLE : View.GONE));

        // only show separator if both buttons are present (check the visibility)
        ViewHelper.setViewToVisibility(buttonSeparator, (
               legalLabel.getVisibility() == View.VISIBLE && contactLabel.getVisibility() == View.VISIBLE)? View.VISIBLE : View.GONE);

        // magic for text autosizing (with max size)
        float TEXT_SIZE = 12;
        // Each refresh sets the label back to the full 12sp pixel size and cap before resizeText,
        // rather than starting from whatever size an earlier resize left.
        float targetSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE, getResources().getDisplayMetrics());
        tandCLabel.setTextSize(targetSize); // reset this
        tandCLabel.setMaxTextSize(targetSize);
        tandCLabel.resizeText();
    }

    private String getDemoText() {
        return StringLiterals.instance.LOGINv2_LIVEACCT_SIGNUP_BTN_DEMO.toString();
    }

    /**
     * Users without a live account get the demo-account variant of the live button text and those
     * with one get the live-account variant; getFooterHeaderText picks its prompt the same way.
     */
    private String getLiveAccountText(){
        String ret;
        if(!AppModel.instance.getHasLiveAccount())
            ret = StringLiterals.instance.LOGINv2_DEMOACCT_SIGNUP_BTN_LIVE.toString();
        else {
            ret = StringLiterals.instance.LOGINv2_LIVEACCT_SIGNUP_BTN_LIVE.toString();
        }
        return ret;
    }

    private String getFooterHeaderText(){
        String labelText;
        if(!AppModel.instance.getHasLiveAccount()) {
            labelText = StringLiterals.instance.LOGINv2_DEMOACCT_SIGNUP_CTA.toString();
        } else {
            labelText = StringLiterals.instance.LOGINv2_LIVEACCT_SIGNUP_CTA.toString();
        }
        return labelText;
    }

    /**
     * Reads the configured URL twice; a null or empty value counts as missing and hides the legal
     * link.
     */
    private boolean legalURLExists(){
        return  AppConfigurationUtil.instance.riskWarningLegalURL() != null &&
                ! AppConfigurationUtil.instance.riskWarningLegalURL().isEmpty();
    }

    private boolean contactURLExists(){
        return  AppConfigurationUtil.instance.riskWarningContactUsURL() != null &&
                ! AppConfigurationUtil.instance.riskWarningContactUsURL().isEmpty();
    }


    /**
     * Flavors are checked in the order CFD, spreadbet, partners, and the first match wins; any
     * other flavor falls through to the last warning string, so the initial empty value is always
     * replaced.
     */
    private String getRiskWarningString(){
        String ret = "";
        if(BuildConfigProvider.instance.isBuildFlavorCFD())
            ret = StringLiterals.instance.LOGINv2_LEGALS_RISKWARNING_CMC_CFD.toString();
        else if(BuildConfigProvider.instance.isBuildFlavorSpreadbet())
            ret = StringLiterals.instance.LOGINv2_LEGALS_RISKWARNING_CMC_SB.toString();
        else if(BuildConfigProvider.instance.isBuildFlavorPartners())
            ret = StringLiterals.instance.LOGINv2_LEGALS_RISKWARNING_PARTNERS_CFD.toString();
        else ret = StringLiterals.instance.LOGINv2_LEGALS_RISKWARNING_CMC_KO.toString();

        return ret;
    }

}
