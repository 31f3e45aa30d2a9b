/*
 * Compound view for editing a price alert, acting as the view half of PriceAlertEditPresenter. The
 * constructor inflates the layout, looks up the child views, and creates the presenter with this
 * control as its view. It hands the presenter its data before any input listener is registered.
 * User input goes one way (price focus loss, the IME done action, note edits, trigger, expiry and
 * set-alert clicks all call presenter methods). The presenter answers through the
 * IPriceAlertEditViewModel methods here, which set texts, colours, the enabled state and the note
 * counter, or open the trigger-type dialog or the date slider.
 */
package com.bralatro.android.mvp.common.pricealertedit;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.android.util.CMCDigitsKeyListener;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.widgets.dateslider.SimpleDateSlider;
import com.bralatro.iphone.api.protos.attributes.AlertSubTypeProto;
import com.bralatro.iphone.utils.LocaleUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class PriceAlertEditControl extends LinearLayout implements IPriceAlertEditViewModel{

    TextView distanceLabel;
    TextView performanceValue;
    ImageView alertPriceIcon;
    TextView alertPriceLabel;
    EditText alertPriceValue;
    TextView triggerLabel;
    Button triggerValue;
    TextView expiresLabel;
    Button expiresValue;
    TextView addNoteLabel;
    TextView addNoteCounter;
    EditText addNoteEditText;
    Button setAlertButton;

    private final PriceAlertEditPresenter presenter;
    /**
     * Holds the trigger dialog's choice between opening the dialog and pressing OK; it is reset
     * from the current alert type each time the dialog is shown.
     */
    private int selectedIndex;
    /**
     * Enforced on the note field by the LengthFilter set in the constructor.
     */
    private static final int MAX_ALLOWED_CHARACTERS = 140;

    /**
     * Because the control needs the data argument, it is built in code; XML inflation alone calls
     * only the two-argument View constructor.
     */
    public PriceAlertEditControl(Context context, AttributeSet attrs, PriceAlertEditData data) {
        super(context, attrs);
        inflate(context, R.layout.price_alert_edit_control, this);

        distanceLabel = (TextView)findViewById(R.id.distanceLabel);
        performanceValue = (TextView)findViewById(R.id.performanceValue);
        alertPriceIcon = (ImageView)findViewById(R.id.alertPriceIcon);
        alertPriceLabel = (TextView)findViewById(R.id.alertPriceLabel);
        alertPriceValue = (EditText)findViewById(R.id.alertPriceValue);
        triggerLabel = (TextView)findViewById(R.id.triggerLabel);
        triggerValue = (Button)findViewById(R.id.triggerValue);
        expiresLabel = (TextView)findViewById(R.id.expiresLabel);
        expiresValue = (Button)findViewById(R.id.expiresValue);
        addNoteLabel = (TextView)findViewById(R.id.addNoteLabel);
        addNoteCounter = (TextView)findViewById(R.id.addNoteCounter);
        addNoteEditText = (EditText)findViewById(R.id.addNoteEditText);
        setAlertButton = (Button)findViewById(R.id.setAlertButton);

        presenter = new PriceAlertEditPresenter(this, SchedulerHelper.getInstance(), EventDispatcher.instance);
        // The data must be set before the listeners below, since they read it back through
        // presenter.getData().
        presenter.setData(data);

        alertPriceValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only focus loss is reported, and only when the data has a product model; the
                // product's id is passed along.
                if (!hasFocus) {
                    ProductModel product = presenter.getData().getProductModel();
                    if(product != null)
                        presenter.alertPriceFocusListener(product.getId());
                }
            }
        });

        alertPriceValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE)
                    presenter.alertPriceEnterListener();
                // Returning false keeps the editor's default handling of the action after the
                // presenter is notified.
                return false;
            }
        });

        addNoteEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends the whole note text, including edits made by setText in
                // setAlertNotes.
                presenter.alertTextChanged(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        setAlertButton.setOnClickListener(v -> {
                // Clearing focus first fires the price field's focus-loss handling before the
                // set-alert click reaches the presenter.
                alertPriceValue.clearFocus();
                presenter.onSetAlertClick();
        });

        triggerValue.setOnClickListener(v -> presenter.onTriggerClick());
        expiresValue.setOnClickListener(v -> presenter.onExpiryClick());

        CMCDigitsKeyListener.applyCommaHack(alertPriceValue);
        InputFilter[] FilterArray = new InputFilter[1];
        // setFilters replaces any filters already on the note field, leaving only the
        // 140-character cap.
        FilterArray[0] = new InputFilter.LengthFilter(MAX_ALLOWED_CHARACTERS);
        addNoteEditText.setFilters(FilterArray);

        setStaticFields();
        addNoteEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addNoteEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
    }

    private void setStaticFields() {
        ViewHelper.setTextValue(distanceLabel, StringLiterals.instance.PRICE_ALERT_DISTANCE.toString());
        ViewHelper.setTextValue(alertPriceLabel, StringLiterals.instance.PRICE_ALERT_PRICE.toString());
        ViewHelper.setTextValue(triggerLabel, StringLiterals.instance.PRICE_ALERT_TRIGGER.toString());
        ViewHelper.setTextValue(expiresLabel, StringLiterals.instance.PRICE_ALERT_EXPIRES.toString());
        ViewHelper.setTextValue(setAlertButton, StringLiterals.instance.PRICE_ALERT_SET.toString());
        ViewHelper.setTextValue(addNoteLabel, StringLiterals.instance.PRICE_ALERT_NOTE.toString());
        ViewHelper.setTextHintValue(addNoteEditText, StringLiterals.instance.PRICE_ALERT_NOTE_HINT.toString());
    }

    @Override
    public void setPerformanceValue(String value) {
        ViewHelper.setTextValue(performanceValue, value);
    }

    @Override
    public void setPerformanceValueColor(int bid) {
        // bid is a colour resource id, resolved through the context's resources.
        performanceValue.setTextColor(getContext().getResources().getColor(bid));
    }

    @Override
    public void setAlertPriceValue(String value) {
        ViewHelper.setTextValue(alertPriceValue, value);
        // Moves the cursor after the last character of value; value must not be null here.
        alertPriceValue.setSelection(value.length());
    }

    @Override
    public void setAlertPriceEmpty() {
        // Any text already in the field is cleared and the hint is shown.
        alertPriceValue.setText("");
        alertPriceValue.setHint("-");
    }

    @Override
    public void setTriggerValue(String value) {
        ViewHelper.setTextValue(triggerValue, value);
    }

    @Override
    public void setExpiresValue(String value) {
        ViewHelper.setTextValue(expiresValue, value);
    }

    @Override
    public String getPricePriceValue() {
        // Returns the text exactly as typed, with no parsing or trimming.
        return alertPriceValue.getText().toString();
    }

    @Override
    public void setAlertButtonEnabled(Boolean enabled) {
        setAlertButton.setEnabled(enabled);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showTriggerTypeAlert(AlertSubTypeProto alertSubTypProto) {

        //get Values
        CharSequence[] items = new CharSequence[3];
        // The three entries are indexed 0 to 2, and the same index is mapped through
        // PriceAlertModel.getIndexByAlertType and getAlertTypeByIndex, so this order must match
        // those mappings.
        items[0] = StringLiterals.instance.PRICE_ALERT_BUY.toString();
        items[1] = StringLiterals.instance.PRICE_ALERT_MID.toString();
        items[2] = StringLiterals.instance.PRICE_ALERT_SELL.toString();

        selectedIndex = PriceAlertModel.getIndexByAlertType(alertSubTypProto);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle(StringLiterals.instance.PRICE_ALERT_TRIGGER.toString())
                .setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A tap only records the choice; it reaches the presenter on OK, and
                        // Cancel, which has no listener, discards it.
                        selectedIndex = which;
                    }
                })
                .setPositiveButton(StringLiterals.instance.DIALOG_OK.toString(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    AlertSubTypeProto alertSubTypeProto = PriceAlertModel.getAlertTypeByIndex(selectedIndex);
                    presenter.setTriggerType(alertSubTypeProto);
                    }
                })
                .setNegativeButton(StringLiterals.instance.DIALOG_CANCEL.toString(), null);

        dialog.create().show();
    }

    @Override
    public void showDatePicker(Date alertDate) {
        Date currentDate = new Date();

        Calendar selectedDate = new GregorianCalendar(LocaleUtils.instance.getApplicationLocale());
        Calendar minDate  = new GregorianCalendar(LocaleUtils.instance.getApplicationLocale());
        // A null alert date opens the slider at the current time.
        selectedDate.setTime(alertDate != null ? alertDate : currentDate);
        // The current time is passed as the minimum date to the slider.
        minDate.setTime(currentDate);

        SimpleDateSlider.OnDateSetListener dateListener = new SimpleDateSlider.OnDateSetListener() {

            @Override
            public void onDateSet(SimpleDateSlider slider, Calendar calendar) {
                presenter.setAlertDate(calendar.getTime());
            }

            @Override
            public void onDateCanceled() {
                // The cancel button is labelled as open-ended below, so cancelling sends a null
                // date to the presenter.
                presenter.setAlertDate(null);
            }
        };

        SimpleDateSlider dialog = SimpleDateSlider.create(getContext(), dateListener, selectedDate, minDate, null);
        dialog.setCancelButtonLabel(StringLiterals.instance.OPEN_ENDED.toString());
        dialog.show();
    }

    @Override
    public void finishActivity() {
        ((BaseFragment)((BaseActivity) getContext()).getSupportFragmentManager()
                .findFragmentByTag("priceAlertDetail")).safeFinish();
    }

    @Override
    public void setAlertNotes(String alertNote) {
        addNoteEditText.setText(alertNote);
    }


    @Override
    public void updateAlertNoteCounter(int noteLength) {
        // Zero or a negative length leaves the counter blank; any positive number is shown as
        // given.
        if (noteLength <= 0)
            ViewHelper.setTextValue(addNoteCounter, "");
        else
            ViewHelper.setTextValue(addNoteCounter, String.valueOf(noteLength));
    }

    public View getView() {
        return PriceAlertEditControl.this;
    }
}
