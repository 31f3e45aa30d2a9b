/*
 * Builds the speed-bet ticket input screen: a tenor button with a validation icon, plus stake,
 * payout and place-bet controls. A caller pushes each new order ticket model through
 * orderTicketChangedEvent, which hands it to the three controls and recolours the tenor button and
 * stake control from the ticket's validations. The tenor button opens a tenor picker, as a dialog
 * on tablets or as a separate activity otherwise. loadTenor then rewrites the button label and the
 * ticket expiry, either on resume or when the dialog reports a change. Available equity in the
 * stake control is refreshed on account cash changes and on streaming account data.
 */
package com.bralatro.android.fragments.speedbet.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bralatro.android.R;
import com.bralatro.android.SpeedBetTicketStateMachine;
import com.bralatro.android.activities.speedbet.SpeedBetTenorFilterFragmentActivity;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.controls.AbstractStakeControl;
import com.bralatro.android.controls.SpeedBetPayoutControl;
import com.bralatro.android.controls.SpeedBetPlaceBetControl;
import com.bralatro.android.controls.SpeedBetStakeControl;
import com.bralatro.android.controls.orderticket.SpeedBetErrorDialogControl;
import com.bralatro.android.events.settings.StreamingAccountDataUpdatedEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.speedbet.SpeedBetTenorFilterStandaloneDialogFragment;
import com.bralatro.android.listeners.speedbet.ITenorChanged;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.TenorDetail;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.ticket.common.validators.Validation;
import com.bralatro.ticket.speedbet.model.ISpeedBetAdvancedOrderTicketModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * Serves as the place control's click target, the stake control's listener (which calls showError)
 * and the tenor dialog's change listener.
 */
public class SpeedBetInputFragment extends BaseFragment implements SpeedBetPlaceBetControl.BetSelected, AbstractStakeControl.SpeedBetStakeControlListener, ITenorChanged {
    public static final String SPEEDBET_INPUT = "SPEEDBET_INPUT";

    private Button timeSelectionControl;
    private SpeedBetStakeControl stakeControl;
    private SpeedBetPayoutControl payoutControl;
    private SpeedBetPlaceBetControl placeControl;
    private ImageView tenorValidationIcon;

    /**
     * Stays null until the first orderTicketChangedEvent that arrives while the fragment is added;
     * the tenor click and loadTenor skip their ticket calls while it is null.
     */
    private ISpeedBetAdvancedOrderTicketModel orderTicket;
    /**
     * Set by setClickListener; onBetClicked calls it with no null check, so it must be set before
     * the place control can be clicked.
     */
    private SpeedBetPlaceBetControl.BetSelected listener;

    private Handler handler = new Handler();
    /**
     * Only read in deactivate as a sign that an error was ever posted; it is never reset, so after
     * the first error every later deactivate clears the handler.
     */
    private Runnable showErrorDialogRunnable;

    public void setClickListener(SpeedBetPlaceBetControl.BetSelected _listener) {
        listener = _listener;
    }

    @Override
    protected void activate() {
        super.activate();
        // The slot is connected here and disconnected in deactivate, so equity updates reach the
        // stake control only between the two calls.
        AppModel.instance.account.updateCashChangedPort.connect(equityChangedSlot);
    }

    @Override
    protected void deactivate() {
        super.deactivate();
        AppModel.instance.account.updateCashChangedPort.disconnect(equityChangedSlot);
        if (showErrorDialogRunnable != null)
        {
            // Passing null clears every pending runnable and message on this handler, not just the
            // error runnable.
            handler.removeCallbacksAndMessages(null);
        }
    }

    ISlot<AccountModel.UpdateCashChangedEvent> equityChangedSlot = new ISlot<AccountModel.UpdateCashChangedEvent>() {
        @Override
        public void receive(AccountModel.UpdateCashChangedEvent message) {
            // Writes the equity as a formatted string, or "-" when the account or its equity is
            // null.
            stakeControl.setAvailableMarginValueLabel(getAvailableEquity());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.speedbet_input_fragment, container, false);

        tenorValidationIcon = (ImageView) rootView.findViewById(R.id.speedbet_validation_icon);
        tenorValidationIcon.setVisibility(View.GONE);

        timeSelectionControl = (Button) rootView.findViewById(R.id.speedbet_time_interval_button);
        timeSelectionControl.setTextColor(getResources().getColor(R.color.C0));
        timeSelectionControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the ticket's tenor as activated before the picker opens, but only once a
                // ticket has arrived.
                if (orderTicket != null)
                {
                    orderTicket.setTenorActivatedStateParameter();
                }

                // On tablets the product comes from the tabbed container's selection, falling back
                // to the state machine's product id. The dialog gets this fragment as listener, so
                // a change calls tenorClicked. The phone branch uses only the state machine id and
                // sets no listener; there the label is refreshed by onResume after the activity
                // returns.
                if (isTablet()) {
                    ProductModel productModel = AppModel.instance.speedBetTabbedTicketContainerActivity.getSelectedProductModel();
                    if (productModel == null) {
                        productModel = AppModel.instance.getProductModel(SpeedBetTicketStateMachine.instance.getProductId());
                    }
                    AppModel.instance.speedBetProductFilterViewModel.setProductModel(productModel);
                    SpeedBetTenorFilterStandaloneDialogFragment newFragment = new SpeedBetTenorFilterStandaloneDialogFragment();
                    newFragment.setListener(SpeedBetInputFragment.this);
                    newFragment.show(getChildFragmentManager().beginTransaction(), "SpeedBetProductFilterFragmentDialog");
                } else {
                    AppModel.instance.speedBetProductFilterViewModel.setProductModel(AppModel.instance.getProductModel(SpeedBetTicketStateMachine.instance.getProductId()));
                    Intent i = new Intent(getActivity(), SpeedBetTenorFilterFragmentActivity.class);
                    startActivity(i);
                }
            }
        });
        stakeControl = (SpeedBetStakeControl) rootView.findViewById(R.id.speedbet_stake_control);

        // Sets the first equity label now, because the slot and the streaming event only fire on
        // later changes.
        stakeControl.setAvailableMarginValueLabel(getAvailableEquity());

        stakeControl.addListener(this);
        payoutControl = (SpeedBetPayoutControl) rootView.findViewById(R.id.speedbet_payout_control);
        placeControl = (SpeedBetPlaceBetControl) rootView.findViewById(R.id.speedbet_place_bet_control);
        placeControl.setClickListener(this);
        return rootView;
    }

    @Override public void onResume() {
        super.onResume();
        loadTenor();
    }

    /**
     * Does nothing unless the current tenor has both a duration and a display unit, leaving the
     * button text as it was.
     */
    public void loadTenor() {
        TenorDetail td = getProductsModel().getCurrentTenor();
        if (td != null && td.getDuration() != null && td.getDisplayUnit() != null) {
            Integer duration = td.getDuration();
            String durationStr = StringLiterals.instance.SPEEDBET_TENOR.toString();
            if (orderTicket != null)
            {
                // Resets the ticket expiry to the chosen duration before the label is rebuilt.
                orderTicket.initialiseExpiry(duration);
            }

            getProductsModel();
            String tenorDesc = SpeedBetProductModel.getDescriptionForDuration(duration, td.getDisplayUnit());
            Spannable line = new SpannableString(durationStr + " " + tenorDesc);
            // The span covers only the trailing description. A 5-character prefix plus a space and
            // a 6-character description gives 12 characters, so the span runs from 6 to 12 and
            // leaves the prefix and space unstyled.
            line.setSpan(new TextAppearanceSpan(getActivity(), R.style.CMCTextStyle_3_5_bold), line.length() - tenorDesc.length(), line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeSelectionControl.setText(line);
        }
    }

    @EventHandler
    public void handleStreamingAccountDataUpdatedEvent(StreamingAccountDataUpdatedEvent event)
    {
        stakeControl.setAvailableMarginValueLabel(getAvailableEquity());
    }

    /**
     * The third argument to cashFromNumber is passed as false; the currency comes from
     * LocaleUtils.
     */
    private String getAvailableEquity() {
        AccountModel accountModel = AppModel.instance.account;

        if (accountModel != null)
        {
            BigDecimal availableEquity = accountModel.getAvailableEquity();

            if(availableEquity != null)
            {
                return NumberUtils.instance.cashFromNumber(availableEquity, LocaleUtils.instance.getCurrency(), false);
            }
        }

        return "-";
    }

    @Override
    public void onBetClicked() {
        listener.onBetClicked();
    }

    public void orderTicketChangedEvent(ISpeedBetAdvancedOrderTicketModel orderTicket) {
        // Events that arrive while the fragment is not added are dropped entirely, including
        // storing the ticket. The orderTicket argument itself is dereferenced below with no null
        // check.
        if (isAdded()) {
            this.orderTicket = orderTicket;

            // Each control is checked for null because this can run before onCreateView has found
            // them.
            if (stakeControl != null)
            {
                stakeControl.orderTicketChangedEvent(orderTicket);
            }

            if (placeControl != null)
            {
                placeControl.orderTicketChangedEvent(orderTicket);
            }

            if (payoutControl != null)
            {
                payoutControl.orderTicketChangedEvent(orderTicket);
            }

            // Any validation under the tenor key turns the button to colour C9 and shows the icon.
            // Otherwise the icon is hidden and the colour restored to C0, the same colour
            // onCreateView sets.
            List<Validation> tenorValidations = orderTicket.getValidationsFor("speedbetInvalidTenor");

            if (tenorValidations.size() > 0)
            {
                ViewHelper.setTextViewToColour(timeSelectionControl, getResources().getColor(R.color.C9));
                ViewHelper.setViewToVisibility(tenorValidationIcon, View.VISIBLE);
            }
            else
            {
                ViewHelper.setViewToVisibility(tenorValidationIcon, View.GONE);
                ViewHelper.setTextViewToColour(timeSelectionControl, getResources().getColor(R.color.C0));
            }

            // The stake control's invalid flag simply mirrors whether any stake validation exists;
            // an empty list clears it.
            List<Validation> stakeValidations = orderTicket.getValidationsFor("speedbetStake");

            if (stakeControl != null)
            {
                if (stakeValidations.size() > 0)
                {
                    stakeControl.setInvalid(true);
                }
                else
                {
                    stakeControl.setInvalid(false);
                }
            }
        }
    }

    public SpeedBetProductModel getProductsModel()
    {
        return AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();
    }

    @Override
    public void showError(final String message) {
        // The message is captured here, but the child fragment manager is only looked up when the
        // delayed runnable runs.
        showErrorDialogRunnable = new Runnable() {
            @Override
            public void run() {
                SpeedBetErrorDialogControl confirmFrag = new SpeedBetErrorDialogControl();
                confirmFrag.setMessageText(message);
                confirmFrag.show(getChildFragmentManager(), "error");
            }
        };

        // The dialog is shown 500 ms later, not at once; deactivate() removes every pending
        // posted runnable so none appears after the fragment is deactivated.
        handler.postDelayed(showErrorDialogRunnable, 500);
    }

    @Override
    public void tenorClicked() {
        // The dialog calls this after a tenor is picked, so the label and expiry follow the new
        // current tenor without waiting for onResume.
        loadTenor();
    }
}
