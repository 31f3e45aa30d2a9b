/*
 * Hosts a collapsible speed bet input panel under a toggle button and owns the order ticket behind
 * it. Button clicks and visibility changes go through showHideInputFragment. It hides the child
 * input fragment when no product is selected, and shows or hides it by the toggle when it was
 * built for the selected product. Otherwise it rebuilds it through replaceInputFragment.
 * setupModel creates a fresh ticket for the selected product and current tenor, moves listening
 * onto it and points price subscriptions at it. A bet, placed directly or after the confirm
 * dialog, dispatches the current ticket and then builds a new one. Price updates for the ticket's
 * product are pushed into the ticket.
 */
package com.bralatro.android.fragments.speedbet;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.SpeedBetTicketStateMachine;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.controls.AnimatedToggleButton;
import com.bralatro.android.controls.SpeedBetConfirmDialogControl;
import com.bralatro.android.controls.SpeedBetPlaceBetControl;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.events.speedbet.ExecuteSpeedBetOrderEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.speedbet.ticket.SpeedBetInputFragment;
import com.bralatro.android.listeners.speedbet.ISelectedModelChanged;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.SpeedBetTicketViewModelImpl;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.orderticket.AndroidAccountBalanceProvider;
import com.bralatro.android.model.orderticket.AndroidProductProvider;
import com.bralatro.android.model.orderticket.AndroidSettingsProvider;
import com.bralatro.android.model.speedbet.SpeedBetPriceAdapter;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;
import com.bralatro.android.view.model.SpeedBetTicketViewModel;
import com.bralatro.ticket.common.listeners.OrderTicketModelListener;
import com.bralatro.ticket.speedbet.factories.SpeedBetOrderTicketModelFactory;
import com.bralatro.ticket.speedbet.model.ISpeedBetAdvancedOrderTicketModel;
import com.bralatro.ticket.speedbet.model.OrderTicketTenorModel;
import com.bralatro.ticket.speedbet.model.SpeedBetTicketModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SpeedBetToggleInputFragment extends BaseFragment<SpeedBetTicketViewModel>
        implements OrderTicketModelListener<SpeedBetTicketModel>, SpeedBetPlaceBetControl.BetSelected,
        SpeedBetConfirmDialogControl.SpeedBetDialogListener, ISelectedModelChanged
{

    /**
     * The tag finds an input fragment the child fragment manager restored after recreation, and
     * registers each replacement under the same name.
     */
    private static final String FRAGMENT_INPUT_TAG = "SPEEDBET_INPUT";

    private SpeedBetInputFragment inputFragment;
    private SpeedBetTicketViewModel speedBetTicketViewModel;
    private AnimatedToggleButton showInputFrButton;
    private ImageView arrowImage;
    /**
     * The product the current input fragment was built for. It is compared by reference with the
     * selected product to choose between toggling and rebuilding.
     */
    private ProductModel inputModel;

    private boolean visibleWithinPageView = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.speedbet_toggle_input_fragment, container, false);
        // On a first creation nothing is found, so the first showHideInputFragment call takes the
        // rebuild branch.
        inputFragment = (SpeedBetInputFragment) getChildFragmentManager().findFragmentByTag(SpeedBetToggleInputFragment.FRAGMENT_INPUT_TAG);
        setUpInputFragmentButton(view);
        return view;
    }

    private void setUpInputFragmentButton(View view)
    {
        showInputFrButton = (AnimatedToggleButton) view.findViewById(R.id.display_input_fragment_button);
        showInputFrButton.setTextOn(StringLiterals.instance.SPEEDBET_NEW_BET.toString());
        showInputFrButton.setTextOff(StringLiterals.instance.SPEEDBET_OPEN_BET_TICKET.toString());
        showInputFrButton.setStartDirection(AnimatedToggleButton.Direction.UP);
        // The checked state picks the label: the on text when checked, the off text otherwise.
        final CharSequence buttonText = showInputFrButton.isChecked() ? showInputFrButton.getTextOn() : showInputFrButton.getTextOff();
        showInputFrButton.setText(buttonText);

        arrowImage = (ImageView) view.findViewById(R.id.new_countdown_arrow);

        if (showInputFrButton == null)
        {
            Log.d("LOGGER", "SpeedBetPositionsTwoPaneFragment.setUpInputFragmentButton no showInputFrButton necessary, phone mode");
        }
        else
        {

            showInputFrButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showHideInputFragment();
                }
            });
        }
    }

    private void showHideInputFragment()
    {
        // The transaction is begun before branching. In the rebuild branch it is committed empty,
        // because replaceInputFragment commits its own transaction.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Branch order: no selected product unchecks the button and hides the panel. The same
        // product as the panel shows it when checked and hides it when unchecked. Otherwise, with
        // no panel or a different product, the panel is rebuilt without looking at the toggle.
        if (inputFragment != null && getAppProductModel() == null)
        {
            showInputFrButton.setChecked(false);
            ft.hide(inputFragment);
        }
        else if (inputFragment != null && inputModel == getAppProductModel())
        {
            if (showInputFrButton.isChecked() && inputModel == getAppProductModel())
            {
                ft.show(inputFragment);
            }
            else if (!showInputFrButton.isChecked())
            {
                ft.hide(inputFragment);
            }
        }
        else
        {
            replaceInputFragment();
        }
        ft.commit();
        // The arrow animation runs on every call, including visibility changes and rebuilds.
        showInputFrButton.runArrowAnimation(arrowImage);
    }

    private void replaceInputFragment()
    {
        ProductModel appProductModel = getAppProductModel();
        if (appProductModel == null)
        {
            Log.d("LOGGER", "replaceInputFragment no model");
            return;
        }

        // setupModel already detaches this fragment from the previous ticket. The new fragment is
        // created after it, so the old fragment still gets the new ticket until the replace
        // commits.
        speedBetTicketViewModel = setupModel(appProductModel);
        inputFragment = new SpeedBetInputFragment();

        //Removes and adds this fragment as OrderTicketModelListener of the order ticket
        speedBetTicketViewModel.getOrderTicket().removeOrderTicketModelListener(SpeedBetToggleInputFragment.this);
        // Removing before adding means a rebuild against a ticket this fragment already listens to
        // does not register it twice.
        speedBetTicketViewModel.getOrderTicket().addOrderTicketModelListener(SpeedBetToggleInputFragment.this);

        //Bet clicks in the input fragment are handled here
        inputFragment.setClickListener(SpeedBetToggleInputFragment.this);


        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.input_fragment_frame, inputFragment, SpeedBetToggleInputFragment.FRAGMENT_INPUT_TAG);
        // Recorded at commit time and later compared by reference with the selected product.
        inputModel = getAppProductModel();
        ft.commit();

    }

    /**
     * Returns null when no product is given. Otherwise the products model must have a current
     * tenor, since its duration is passed straight to the ticket factory. The remembered-quantity
     * setting also goes to the factory.
     */
    private SpeedBetTicketViewModel setupModel(ProductModel productModel)
    {
        SpeedBetTicketViewModelImpl speedBetTicketViewModel = null;

        Log.d("LOGGER", "setupModel");

        if (productModel == null)
        {
            Log.d("LOGGER", "ProductModel is null");
        }
        else
        {
            speedBetTicketViewModel = new SpeedBetTicketViewModelImpl(productModel);

            SpeedBetProductModel speedBetProductModel = AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();

            final AndroidSettingsProvider settingsProvider = new AndroidSettingsProvider();

            final ISpeedBetAdvancedOrderTicketModel ticketModel = SpeedBetOrderTicketModelFactory.getInstance()
                    .createNewSpeedBetTicket(null, speedBetProductModel.getCurrentTenor().getDuration(),
                            new AndroidProductProvider(productModel), settingsProvider,
                            new AndroidAccountBalanceProvider(),
                            settingsProvider.getSpeedBetRememberQuantityValue());

            // Without a speed bet configuration, product details are requested with the ticket
            // state machine as receiver. The ticket is still built now, without waiting for them.
            if (productModel.getSpeedBetConfiguration() == null)
            {
                ProductDetailsStateMachine.instance.getProductDetails(SpeedBetTicketStateMachine.instance, productModel.getCode(), true, true);
            }
            // Detaches from the previous ticket before switching, so the old ticket no longer
            // reaches orderTicketChangedEvent here. The new ticket is not subscribed in this
            // method; callers add the listener.
            if (this.speedBetTicketViewModel != null && this.speedBetTicketViewModel.getOrderTicket() != null)
            {
                this.speedBetTicketViewModel.getOrderTicket().removeOrderTicketModelListener(SpeedBetToggleInputFragment.this);
            }

            speedBetTicketViewModel.setOrderTicket(ticketModel);

            if (inputFragment != null)
            {
                inputFragment.orderTicketChangedEvent(ticketModel);
            }

            // The field is assigned before updatePriceSubscriptions, so
            // getPriceSubscriptionParameters reads the new ticket's expiry and tenors.
            setPriceSubscriptionModel(speedBetTicketViewModel.subscriptions);
            speedBetTicketViewModel.subscriptions.setResponder(this);
            this.speedBetTicketViewModel = speedBetTicketViewModel;
            updatePriceSubscriptions();

        }
        return speedBetTicketViewModel;
    }

    @Override
    public void orderTicketChangedEvent(SpeedBetTicketModel orderTicket)
    {
        if (inputFragment != null)
        {
            inputFragment.orderTicketChangedEvent(orderTicket);

            // The quantity is persisted only when it differs from the saved one.
            // BigDecimal.compareTo ignores scale, so 1.0 and 1.00 count as equal and cause no
            // write.
            if (orderTicket != null && orderTicket.getQuantity() != null)
            {
                // If the saved one doesn't match the quantity, change it
                final BigDecimal savedQuantity = AppModel.instance.getSpeedBetSavedQuantity((BaseActivity) getActivity());
                if (savedQuantity == null || savedQuantity.compareTo(orderTicket.getQuantity()) != 0)
                {
                    AppModel.instance.setSpeedBetSavedQuantity((BaseActivity) getActivity(), orderTicket.getQuantity());
                }
            }
        }
    }

    @Override
    public void onBetClicked()
    {
        final AndroidSettingsProvider settingsProvider = new AndroidSettingsProvider();
        // With confirmation on, the dialog holds the current ticket, and its positive click
        // reaches placeBet through onDialogPositiveClick.
        if (settingsProvider.isSpeedBetPlaceOrderConfirmEnabled())
        {
            final SpeedBetConfirmDialogControl confirmFrag = new SpeedBetConfirmDialogControl();
            confirmFrag.setClickListener(SpeedBetToggleInputFragment.this);
            confirmFrag.setOrderTicket(speedBetTicketViewModel.getOrderTicket());
            confirmFrag.show(getChildFragmentManager(), "confirm");
        }
        else
        {
            placeBet();
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog)
    {
        placeBet();
    }

    private void placeBet()
    {
        // The current ticket is dispatched before being replaced. If no product is selected
        // afterwards, setupModel returns null and the old ticket stays in place.
        EventDispatcher.instance.dispatch(new ExecuteSpeedBetOrderEvent(speedBetTicketViewModel.getOrderTicket()));
        SpeedBetTicketViewModel newViewModel = setupModel(getAppProductModel());
        if (newViewModel == null)
        {
            return;
        }
        speedBetTicketViewModel = newViewModel;
        // setupModel only detaches from the old ticket, so listening on the new ticket starts
        // here.
        speedBetTicketViewModel.getOrderTicket().removeOrderTicketModelListener(SpeedBetToggleInputFragment.this);
        speedBetTicketViewModel.getOrderTicket().addOrderTicketModelListener(SpeedBetToggleInputFragment.this);
        inputFragment.orderTicketChangedEvent(speedBetTicketViewModel.getOrderTicket());
    }

    private ProductModel getAppProductModel()
    {
        return AppModel.instance.speedBetTabbedTicketContainerActivity.getSelectedProductModel();
    }

    @Override
    public void customSetUserVisibleHint(boolean isVisibleToUser)
    {
        setVisibleWithinPageView(isVisibleToUser);
        // Stays null until setupModel has run once.
        ISpeedBetAdvancedOrderTicketModel orderTicket = null;
        if (speedBetTicketViewModel != null)
        {
            orderTicket = speedBetTicketViewModel.getOrderTicket();
        }

        //Becoming visible: listen to the order ticket and reload the input fragment
        if (isVisibleToUser)
        {
            if (orderTicket!= null)
            {
               orderTicket.removeOrderTicketModelListener(SpeedBetToggleInputFragment.this);
               orderTicket.addOrderTicketModelListener(SpeedBetToggleInputFragment.this);
            }

            reloadVisibleInputFragment();
        }
        else
        {
            if (orderTicket != null)
            {
                orderTicket.removeOrderTicketModelListener(SpeedBetToggleInputFragment.this);
            }
        }

        // When the page was opened from the product grid, the toggle is forced on once and the
        // flag is cleared, so the following showHideInputFragment shows the panel.
        if (isVisibleToUser && AppModel.instance.speedBetTabbedTicketContainerActivity.isDelegatedFromProductGrid())
        {
            Log.d("LOGGER", "customSetUserVisibleHint isDelegatedFromProductGrid");
            this.showInputFrButton.setChecked(true);
            AppModel.instance.speedBetTabbedTicketContainerActivity.setDelegatedFromProductGrid(false);
        }

        // Runs for both visible and hidden states, so hiding the page can also rebuild or toggle
        // the panel.
        showHideInputFragment();

    }

    private void reloadInputFragmentTennor()
    {
        if (inputFragment != null && speedBetTicketViewModel.getOrderTicket() != null)
        {
            inputFragment.loadTenor();
        }
    }

    private boolean isVisibleWithinPageView()
    {
        return visibleWithinPageView;
    }

    private void setVisibleWithinPageView(boolean isVisible)
    {
        visibleWithinPageView = isVisible;
    }

    @Override
    public void selectedModelChanged()
    {
        reloadVisibleInputFragment();
    }

    /**
     * Only a panel that is showing is rebuilt. A hidden one is rebuilt later by
     * showHideInputFragment once it sees that the product changed.
     */
    private void reloadVisibleInputFragment()
    {
        if (inputFragment != null && !inputFragment.isHidden())
        {
            replaceInputFragment();
        }
    }

    @Override
    public void updatePriceSubscriptions()
    {
        super.updatePriceSubscriptions();
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters()
    {
        PriceUpdateStateMachine.PriceSubscriptionParameters params = new PriceUpdateStateMachine.PriceSubscriptionParameters();

        params.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_HLOC | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_CS | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DYNAMIC_SPEEDBET_PRODUCT_CONFIG);

        if (speedBetTicketViewModel != null && speedBetTicketViewModel.getOrderTicket() != null)
        {
            // The set removes duplicates between the expiry and the available tenors. Example:
            // expiry 60 with tenors 30, 60, 120 gives 30, 60, 120 in HashSet order, which is not
            // fixed. Without a ticket only the flags are set.
            Set<Integer> tenors = new HashSet<>();
            tenors.add(speedBetTicketViewModel.getOrderTicket().getExpiry());
            for (Map.Entry<String, OrderTicketTenorModel> tenor : speedBetTicketViewModel.getOrderTicket().getAvailableTenors().entrySet())
            {
                tenors.add(tenor.getValue().getDuration());
            }

            params.setTenors(new ArrayList<>(tenors));
        }

        return params;
    }

    @Override
    public void handlePriceUpdates(Collection<ProductModel> toUpdate)
    {
        super.handlePriceUpdates(toUpdate);
        // This assumes a ticket exists. The product is looked up by the ticket's product key, and
        // the ticket price is updated only when this batch contains that product.
        String productKey = speedBetTicketViewModel.getOrderTicket().getProductProvider().getProductKey();
        ProductModel product = appModel.getProductModel(productKey);

        if (toUpdate.contains(product))
        {
            SpeedBetPriceAdapter.updatePrice(speedBetTicketViewModel.getOrderTicket(), product.getPrice());
        }
    }

}
