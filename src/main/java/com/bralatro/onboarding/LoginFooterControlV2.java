/*
 * Login-screen footer view that inflates its own layout and shows a sign-up prompt plus legal and
 * contact buttons. Tapping legal or contact dispatches an OpenInternalWebPageEvent with the
 * configured URL and a localized title. Tapping the sign-up label dispatches navigation to the
 * welcome screen and records an analytics event. All three click subscriptions live in one
 * CompositeDisposable that is cleared on detach from the window and rebuilt on reattach.
 * refreshLabels() rebuilds the texts from StringLiterals and hides any button whose URL is null or
 * empty, hiding the separator unless both buttons show.
 */
package com.bralatro.onboarding;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.analytics.events.NavigationEvent;
import com.bralatro.android.util.extensions.ViewExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Footer of the login screen with the sign-up, legal and contact links.
 */
public class LoginFooterControlV2 extends ConstraintLayout implements IRefreshLabelsView {

    private AppCompatTextView notYetRegisteredLabel;
    private Button legalLabel;
    private Button contactLabel;
    private View buttonSeparator;

    /**
     * Holds all three click subscriptions; its size serves as the "already subscribed" check in
     * onAttachedToWindow.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Creates a new footer control.
     *
     * @param context the context handle.
     */
    public LoginFooterControlV2(final Context context) {
        super(context);

        // Both constructors run the same init, so inflation and subscription happen whether the
        // view is built in code or from XML.
        init(context);
    }

    /**
     * Creates a new footer control, specifying XML attributes.
     *
     * @param context the context handle.
     * @param attrs   the XML attributes.
     */
    public LoginFooterControlV2(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {

        // Inflates into this layout itself, so the findViewById calls below search the inflated
        // children.
        inflate(context, R.layout.login_footer_layout_v2, this);

        notYetRegisteredLabel = (AppCompatTextView) findViewById(R.id.not_yet_registered_label);
        legalLabel = (Button) findViewById(R.id.legal_label);
        contactLabel = (Button) findViewById(R.id.contact_label);
        buttonSeparator = findViewById(R.id.button_separator);

        // Subscribes before the view is attached; on the first attach onAttachedToWindow sees a
        // non-empty set and does not subscribe again.
        subscribeClicks();

        refreshLabels();
    }

    private void subscribeClicks() {
        // addAll registers the three subscriptions together, so one clear() later disposes all of
        // them while leaving the container usable.
        compositeDisposable.addAll(
                ViewExtensionsKt.throttleClicks(legalLabel)
                    .subscribe(v -> {
                        // The URL and title are read at click time, not at subscription, so values
                        // that change later are used.
                        dispatchURLEvent(AppConfigurationUtil.instance.riskWarningLegalURL(),
                                StringLiterals.instance.LOGINv3_HTMLVIEW_TITLE_LEGAL.toString());
                    } ),

                ViewExtensionsKt.throttleClicks(contactLabel)
                    .subscribe(v -> {
                        dispatchURLEvent(AppConfigurationUtil.instance.riskWarningContactUsURL(),
                                StringLiterals.instance.LOGINv3_HTMLVIEW_TITLE_CONTACT.toString());
                    }),

                ViewExtensionsKt.throttleClicks(notYetRegisteredLabel)
                    .subscribe( v -> {
                        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.WELCOME_SCREEN));
                        // Analytics are tracked only after the navigation event has been
                        // dispatched.
                        InjectorProviderKt.getApplicationComponent().analytics()
                                .trackEvent(NavigationEvent.OnboardingSignUp.INSTANCE);
                    })
        );
    }

    private void dispatchURLEvent(String url, String title) {
        // Builds the event with both boolean options set to false and sends it through the shared
        // dispatcher.
        OpenInternalWebPageEvent event = OpenInternalWebPageEvent.create( url,
                title, false,
                false);
        EventDispatcher.instance.dispatch(event);
    }

    @Override
    public void refreshLabels() {
        String signInSignUp = StringLiterals.instance.LOGINv3_SIGNIN_SIGNUP_CTA.toString() + " " +
                StringLiterals.instance.LOGINv3_SIGNIN_LNK_SIGNUP.toString() + " >";
        Spannable spanText = new SpannableString(signInSignUp);

        // start is the length of the call-to-action plus its space, so the colour covers only the
        // link text and " >". With a CTA "New here?" (9 chars), start is 10; adding the link "Sign
        // up" gives "New here? Sign up >" of 19 chars, so characters 10 to 19 are coloured.
        int start = (StringLiterals.instance.LOGINv3_SIGNIN_SIGNUP_CTA.toString() + " ").length();
        int end = signInSignUp.length();

        ForegroundColorSpan fgcs = new ForegroundColorSpan(getResources().getColor(R.color.C13));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either edge
        // of the range.
        spanText.setSpan(fgcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //apply
        ViewHelper.setTextValue(notYetRegisteredLabel, spanText);

        ViewHelper.setTextValue(legalLabel, StringLiterals.instance.LOGINv3_FOOTER_LNK_LEGAL.toString());
        ViewHelper.setTextValue(contactLabel, StringLiterals.instance.LOGINv3_FOOTER_LNK_CONTACT.toString());

        // Each button shows only when its configured URL exists, so a visible button always has a
        // page to open.
        ViewHelper.setViewToVisibility(legalLabel, legalURLExists() ? View.VISIBLE : View.GONE );
        ViewHelper.setViewToVisibility(contactLabel, contactURLExists() ? View.VISIBLE : View.GONE );

        // Reads the visibilities just set, so this line must stay after them. The separator shows
        // only when both buttons do: a legal URL with an empty contact URL hides it.
        ViewHelper.setViewToVisibility(buttonSeparator,
                ((legalLabel.getVisibility() == View.VISIBLE) && (contactLabel.getVisibility() == View.VISIBLE)) ? View.VISIBLE : View.GONE);
    }

    private boolean legalURLExists() {
        // A null URL and an empty URL both count as missing; the getter is called once for each
        // check.
        return (AppConfigurationUtil.instance.riskWarningLegalURL() != null && !AppConfigurationUtil.instance.riskWarningLegalURL().isEmpty());
    }

    private boolean contactURLExists() {
        return (AppConfigurationUtil.instance.riskWarningContactUsURL() != null && !AppConfigurationUtil.instance.riskWarningContactUsURL().isEmpty());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-subscribes only when the set is empty, as after a detach cleared it; on the first
        // attach init has already subscribed.
        if (compositeDisposable.size() == 0) {
            subscribeClicks();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear() rather than dispose() keeps the container usable, which the reattach path needs
        // in order to add new subscriptions.
        compositeDisposable.clear();
        super.onDetachedFromWindow();
    }
}
