/*
 * Shows one subscription plan, read from the shared plan detail view model, as HTML in a web view,
 * with a footer holding confirmation text and a subscribe or unsubscribe button. The main HTML is
 * built from the plan short name and information text, and the footer uses the confirm text that
 * matches whether the plan is active. Pressing the button raises a yes/no alert, and Yes
 * dispatches a subscribe or unsubscribe event for the plan. While resumed, the fragment listens
 * for model updates; it then refreshes the footer and reloads the page only when the generated
 * HTML differs from what was last served.
 */
package com.bralatro.android.newsettings.marketdata;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bralatro.android.R;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.settings.SubscriptionPlanUpdatePlanActionEvent;
import com.bralatro.android.fragments.WebFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.CMCWebView;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.PlanSubscriptionHelper;
import com.bralatro.android.view.model.SubscriptionPlanDetailViewModel;
import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanDetailsProto;

import io.reactivex.disposables.Disposable;

public class MarketDataDetailFragment extends WebFragment implements CMCWebView.webViewListener {
    public static SubscriptionPlanDetailViewModel getModel() { return AppModel.instance.subscriptionPlanDetail; }
    CMCWebView textFooter;
    Button validateButton;

    /**
     * Set at the end of onViewCreated. Update events that arrive earlier are ignored, because the
     * footer views have not yet been looked up.
     */
    private boolean loaded = false;
    private final SubscriptionPlanDetailViewModel model;
    /**
     * The last HTML handed out by getWebContent. It starts empty and becomes null when no plan was
     * available at that time.
     */
    private String previousData = "";
    private Disposable settingsChangeSubscription;

    public MarketDataDetailFragment() {
        model = getModel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textFooter = (CMCWebView) footerView.findViewById(R.id.settings_detail_subscription_plan_detail_footer_web_view);
        validateButton = (Button) footerView.findViewById(R.id.settings_detail_subscription_plan_detail_footer_validate_button);
        validateButton.setOnClickListener((view1)->validateClicked());
        setBackgroundColor(Color.TRANSPARENT);
        // Decodes the loading texture and tiles it in both directions to fill the content
        // background.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.loading_background_texture);
        BitmapDrawable db = new BitmapDrawable(bm);
        db.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        content.setBackgroundDrawable(db);
        loaded=true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription lives only between onResume and onPause, so updates that arrive while
        // paused are not received.
        settingsChangeSubscription = model.updatedChangedPublisher.subscribe(this::handleSettingsChangeValue);
    }

    @Override
    public void onPause() {
        settingsChangeSubscription.dispose();
        super.onPause();
    }

    private void validateClicked() {
        // The plan is captured at click time, and the Yes listener acts on this captured reference
        // even if the model changes while the alert is open.
        final SubscriptionPlanDetailsProto plan = model.getPlan();
        String body = plan.isActive ? PlanSubscriptionHelper.getConfirmUnsubscribeShort(plan) : PlanSubscriptionHelper.getConfirmSubscribeShort(plan);

        final AlertDialogEvent evt = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM).setBody(body);
        // No gets no listener, so only Yes dispatches an action. Whether that is subscribe or
        // unsubscribe depends on isActive at the moment Yes is pressed.
        evt.addButton(StringLiterals.instance.DIALOG_NO);
        evt.addButton(StringLiterals.instance.DIALOG_YES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (plan.isActive) {
                    EventDispatcher.instance.dispatch(SubscriptionPlanUpdatePlanActionEvent.unsubscribe(plan));
                } else {
                    EventDispatcher.instance.dispatch(SubscriptionPlanUpdatePlanActionEvent.subscribe(plan));
                }
            }
        });
        EventDispatcher.instance.dispatch(evt);
    }

    @Override
    public View createFooterView(LayoutInflater aInflater, ViewGroup aParent) {
        return aInflater.inflate(R.layout.settings_details_subscription_plan_detail_footer_layout, aParent, false);
    }

    /**
     * Returns null when there is no model or no plan; otherwise returns the titled HTML for the
     * plan.
     */
    public String getPrivateWebContent() {
        if (model == null) {
            return null;
        }

        final SubscriptionPlanDetailsProto plan = model.getPlan();
        if (plan == null) {
            return null;
        }

        return(formatHTMLData(PlanSubscriptionHelper.getPlanShortName(plan), PlanSubscriptionHelper.getInformationText(plan)));
    }

    @Override
    public String getWebContent() {
        // Stores what it serves, so that canReloadContent can compare later output against it.
        previousData = getPrivateWebContent();
        return previousData;
    }

    /**
     * Main page layout: a centered 25px bold title over a left-aligned 12px body, all in white
     * Helvetica. Newlines in the content become HTML line breaks.
     */
    private String formatHTMLData(String aTitle, String aContent) {
        String htmlCode = "<BR\\>";
        htmlCode += "<div align='center'>";
        htmlCode += "<p style=\"font-size:25px;font-family:Helvetica;font-weight:bold;color:white;\">" +
                    aTitle +
                    "</p>";
        htmlCode += "</div><BR\\>";
        htmlCode += "<div align='left'>";
        htmlCode += "<div style=\"font-size:12px;font-family:Helvetica;color:white;\">" + aContent.replace("\n", "<br/>") + "</div>";
        htmlCode += "</div>";
        return  htmlCode;
    }

    /**
     * Footer variant with no title and smaller 10px text; newlines again become line breaks.
     */
    private String formatHTMLData(String aContent) {
        String htmlCode = "<div align='left'>";
        htmlCode += "<div style=\"font-size:10px;font-family:Helvetica;color:white;\">" + aContent.replace("\n", "<br/>") + "</div>";
        htmlCode += "</div>";
        return  htmlCode;
    }

    public void webPageLoadingError(int errorcode, String message, String url) {
        // The failing URL is shown as the alert title and the message as its body, with a single
        // Close button.
        final AlertDialogEvent evt = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM).setTitle(url).setBody(message);
        evt.addButton(StringLiterals.instance.DIALOG_CLOSE);
        EventDispatcher.instance.dispatch(evt);
    }
    public boolean getIsDataURL() { return false; }
    public boolean goBackInternal() { return false; }
    public void pageLoadFinished() {}

    /**
     * Updates the footer to match the plan state: active plans get the unsubscribe label and
     * confirm-unsubscribe text, and others get the subscribe ones. With no plan, the host activity
     * is finished instead.
     */
    public void refreshData() {
        if (model == null)
            return;

        final SubscriptionPlanDetailsProto plan = model.getPlan();

        if (plan == null) {
            getActivity().finish();
            return;
        }

        if (plan.isActive) {
            ViewHelper.setTextValue(validateButton, StringLiterals.instance.SETTINGS_PLANS_UNSUBSCRIBE.toString());
            textFooter.setContent(formatHTMLData(PlanSubscriptionHelper.getConfirmUnsubscribe(plan)));

        } else {
            ViewHelper.setTextValue(validateButton, StringLiterals.instance.SETTINGS_PLANS_SUBSCRIBE.toString());
            textFooter.setContent(formatHTMLData(PlanSubscriptionHelper.getConfirmSubscribe(plan)));
        }
    }

    /**
     * Decides whether the page must be rebuilt. A null previousData means no plan was available
     * last time, so it reloads; no current content means nothing to show, so it skips; otherwise
     * it reloads only if the two HTML strings differ. For example, an update that leaves the plan
     * name and information text unchanged yields equal strings and no reload, while refreshData
     * still updates the footer.
     */
    private boolean canReloadContent() {
        if (previousData == null) {
            return true;
        }

        String content = getPrivateWebContent();
        if (content == null) {
            return false;
        }

        return !(previousData.compareTo(content) == 0);
    }

    @EventHandler
    public void handleSettingsChangeValue(SubscriptionPlanDetailViewModel.UpdatedChangedEvent aEvent) {
        // The footer is refreshed on every update, while the page reload is gated separately by
        // canReloadContent.
        if (loaded) {
            refreshData();
            if (canReloadContent()) {
                reloadContent();
            }
        }
    }
}
