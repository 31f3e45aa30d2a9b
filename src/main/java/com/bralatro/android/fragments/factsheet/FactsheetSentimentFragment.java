/*
 * Shows client-sentiment data for the factsheet's active product and turns the sentiment widget's
 * clicks into app events. The constructor binds the fragment to the shared
 * factsheetSentimentViewModel and its price subscriptions. onCreateView builds the widget and
 * binds its three click signals to the handler methods by name. Product changes and sentiment
 * updates are pushed into the widget. The activate click fills the shared login-document model
 * with the disclaimer text and a delegate before navigating to the disclaimer screen. Accepting
 * records a timestamp, forces a settings save, closes that screen and re-dispatches the current
 * product.
 */
package com.bralatro.android.fragments.factsheet;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.FactsheetRelatedProductClickEvent;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.product.ClientSentimentUpdatedEvent;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.fragments.registerandconnect.LoginDocumentFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.BaseFactsheetViewModel;
import com.bralatro.android.view.model.LoginDocumentActivityViewModel;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widgets.factsheet.clientsentiment.ClientSentimentRelatedItemWidget;
import com.bralatro.android.widgets.factsheet.clientsentiment.FactsheetClientSentimentWidget;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;

import java.util.Date;

public class FactsheetSentimentFragment extends BaseFactsheetFragment
{
    /**
     * Created in onCreateView and set to null in onDestroy; receive and
     * handleClientSentimentUpdatedEvent call it with no null check of their own.
     */
    private FactsheetClientSentimentWidget clientSentimentWidget;

    public FactsheetSentimentFragment()
    {
        super();

        // getModel is static, so every instance shares the AppModel's factsheetSentimentViewModel;
        // the cast exposes its subscriptions for price-subscription setup.
        model = getModel();
        setPriceSubscriptionModel( ((BaseFactsheetViewModel)model).subscriptions);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater,container,savedInstanceState);

        clientSentimentWidget = new FactsheetClientSentimentWidget();

        clientSentimentWidget.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The widget starts 83 system dips below the top, converted to widget dips, and runs to
        // the bottom edge, so it fills the height left under that offset.
        clientSentimentWidget.setTop(convertSystemDipsToWidgetDips(83));
        clientSentimentWidget.setBottom(0);
        clientSentimentWidget.setVisible(true);
        // Layout params for the widget's view are built as RelativeLayout.LayoutParams, which is
        // the form fsview takes them in.
        clientSentimentWidget.setTargetLayoutClass(RelativeLayout.LayoutParams.class);

        this.addWidget(clientSentimentWidget);

        fsview.addView(clientSentimentWidget.getView());

        // Handlers are bound by method-name strings, so renaming onCSRelatedItemClicked,
        // onCSReloadClicked or onCSActivateClicked without changing these strings silently breaks
        // the binding.
        connectObject(clientSentimentWidget.getRelatedItemClick(), "onCSRelatedItemClicked");
        connectObject(clientSentimentWidget.getReloadClick(), "onCSReloadClicked");
        connectObject(clientSentimentWidget.getActivateClick(), "onCSActivateClicked");

        return getContentView();
    }

    public static BaseFactsheetViewModel getModel() {
        return AppModel.instance.factsheetSentimentViewModel;
    }

    @ModelDataBinding
    public void receive(BaseFactsheetViewModel.ProductChangedEvent event) {
        super.receive(event);

        // activeProduct is read only after super.receive has run; a null product leaves the widget
        // showing whatever it held before.
        if (activeProduct != null) {
            clientSentimentWidget.setProduct(activeProduct);
        }
    }

    @EventHandler
    public void handleClientSentimentUpdatedEvent(ClientSentimentUpdatedEvent event) {
        if (event.product != null) {
        }

        // The product is forwarded even when it is null.
        clientSentimentWidget.handleClientSentimentUpdates(event.product);
    }

    public void onCSRelatedItemClicked(ClickEvent clickEvent) {
        // The cast assumes only ClientSentimentRelatedItemWidget instances raise the related-item
        // click; any other sender throws ClassCastException.
        ClientSentimentRelatedItemWidget csRelatedItem = (ClientSentimentRelatedItemWidget) clickEvent.sender;

        // Items without a product code are ignored; the event carries the model's preset key.
        if (csRelatedItem.productCode != null) {
            EventDispatcher.instance.dispatch(
                    FactsheetRelatedProductClickEvent.create(csRelatedItem.productCode, model.getPresetKey()));
        }
    }

    public void onCSReloadClicked(ClickEvent clickEvent) {
        if (activeProduct != null) {
            // The preset key is the watch list id when the model has a watch list, otherwise null;
            // the event is dispatched for the active product's own code.
            String presetKey = model.getWatchList() != null ? model.getWatchList().getWatchlistId() : null;
            EventDispatcher.instance.dispatch(FactsheetRelatedProductClickEvent.create(activeProduct.getCode(), presetKey));
        }
    }

    public void onCSActivateClicked(ClickEvent clickEvent) {
        // The document model is shared and static; everything set here must be in place before the
        // NavigateEvent at the end opens the screen that reads it.
        LoginDocumentActivityViewModel docModel = LoginDocumentFragment.getModel();

        docModel.setTitle(StringLiterals.instance.SENTIMENT_TITLE.toString());
        // Content is HTML: the header in bold, a blank line, then the body.
        docModel.setContent("<b>" + StringLiterals.instance.SENTIMENT_DISCLAIMER_HEADER.toString() + "</b><br>" +
                "<br>" + StringLiterals.instance.SENTIMENT_DISCLAIMER_BODY.toString());
        docModel.setCancelButtonString(StringLiterals.instance.TERMS_AND_CONDITION_DECLINE);
        docModel.setAcceptButtonString(StringLiterals.instance.TERMS_AND_CONDITION_ACCEPT);

        docModel.setDelegate(new LoginDocumentActivityViewModel.LoginDocumentDelegate() {
            // Declining only closes the document screen; nothing is recorded.
            public void cancelPressed(Activity activity) {
                ((BaseFragmentActivity) activity).safeFinish();
            }

            public void accceptPressed(Activity activity) {
                // The acceptance is stored as the current time formatted as a string, then saved
                // to the server at once instead of waiting for a normal save.
                appModel.settings.order.setClientSentimentAccepted(DateTimeUtils.getDateddMMMyyyTimeh24MinutesAMPMString(new Date()));
                eventDispatcher.dispatch( SettingsSaveQueryEvent.createForForceServerSave());
                ((BaseFragmentActivity) activity).safeFinish();

                // After closing the disclaimer, the active product is re-dispatched with the same
                // watch-list preset key rule as onCSReloadClicked.
                if (activeProduct != null) {
                    String presetKey = model.getWatchList() != null ? model.getWatchList().getWatchlistId() : null;
                    EventDispatcher.instance.dispatch(FactsheetRelatedProductClickEvent.create(activeProduct.getCode(), presetKey));
                }
            }
        });
        // Dispatched last, so the document model already holds the title, content, button labels
        // and delegate.
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.DOCUMENT_DISCLAIMER));
    }

    public void onDestroy() {
        super.onDestroy();

        // Drops the widget reference together with the fragment's view state.
        clientSentimentWidget = null;
    }
}
