/*
 * Edits one numeric setting held by the shared value-selector model, such as a stop-loss or
 * take-profit default distance, in a single text field. onCreateView reads the model's selected
 * value, picks the decimal places and upper limit from the setting and its distance type, and
 * configures the field. handleSettingsChangeValue refreshes the field whenever the model reports a
 * new value. On pause, commitValue caps the number, replaces zero and dispatches a
 * SettingChangeValueEvent carrying an English-formatted string, so decimalPlaces and currentValue
 * set in onCreateView must exist before it runs.
 */
package com.bralatro.android.newsettings.orderticket;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.settings.SettingChangeValueEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.util.CMCDigitsKeyListener;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.AccountDetailSettingsValueSelectorViewModel;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Locale;

public class SettingsDetailsNumberEntryFragmentNonWidget extends BaseFragment<AccountDetailSettingsValueSelectorViewModel> {

    /**
     * Upper limit for the field when the setting uses no decimals.
     */
    private final static double LESS_THAN_A_MILLION_INT = 999999;
    /**
     * Field length cap in characters; 999999.99 is exactly nine characters long.
     */
    private final static int MAX_NUM = 9;
    /**
     * Cap applied in commitValue and the limit for distance type 2; any larger typed number is
     * replaced by this value.
     */
    private final BigDecimal lessThanAMillion = new BigDecimal("999999.99");
    /**
     * English-locale, ungrouped formatter that parses the model's stored value and formats the
     * string sent in change events, so the stored form uses '.' whatever the device locale.
     */
    private final DecimalFormat formatter;
    private final DecimalFormat localFormatter;

    /**
     * Value shown when the view was created; commitValue dispatches only if the typed number
     * differs from it.
     */
    BigDecimal currentValue;

    private NumericEditText inputWidget;
    protected TextView title;
    private int decimalPlaces;

    public SettingsDetailsNumberEntryFragmentNonWidget() {
        formatter = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
        formatter.setParseBigDecimal(true);
        formatter.setGroupingUsed(false);
        localFormatter = (DecimalFormat) DecimalFormat.getInstance(LocaleUtils.instance.getApplicationLocale());
        localFormatter.setParseBigDecimal(true);
        localFormatter.setGroupingUsed(false);
        model = getModel();
    }

    public static AccountDetailSettingsValueSelectorViewModel getModel() {
        return AppModel.instance.settings.currentValueSelector;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.number_entry_layout, container, false);
        inputWidget = (NumericEditText) view.findViewById(R.id.number_entry);
        title = (TextView) view.findViewById((R.id.title_text));

        // The stored value is parsed as English text; any failure, including a null selected
        // value, falls back to 1.
        try {
            currentValue = (BigDecimal) formatter.parseObject((model.getSelectedValue().toString()));
        } catch (Exception ex) {
            currentValue = BigDecimal.ONE;
        }

        // Defaults are whole numbers up to 999999. Only distance types 1 and 2 switch to two
        // decimals: for example, type 1 allows 0 to 99.99, while type 3 keeps whole numbers up to
        // 999999.
        decimalPlaces = 0;
        double maxLimit = LESS_THAN_A_MILLION_INT;

        switch (model.getSettingType()) {
            case STOP_LOSS_ORDER_DEFAULT_DISTANCE:
                // The stop-loss distance type is stored as a string and parsed here; a non-numeric
                // value throws NumberFormatException out of onCreateView.
                int stopLossDistanceType = Integer.parseInt(appModel.settings.order.getStopLossDistanceType());
                if (stopLossDistanceType == 1) {
                    decimalPlaces = 2;
                    maxLimit = 99.99;
                } else if (stopLossDistanceType == 2) {
                    decimalPlaces = 2;
                    maxLimit = lessThanAMillion.doubleValue();
                }
                break;
            case TAKE_PROFIT_ORDER_DEFAULT_DISTANCE:
                // Same limits as the stop-loss case, but this distance type is read as an int.
                if (appModel.settings.order.getTakeProfitDistanceType() == 1) {
                    decimalPlaces = 2;
                    maxLimit = 99.99;
                } else if (appModel.settings.order.getTakeProfitDistanceType() == 2) {
                    decimalPlaces = 2;
                    maxLimit = lessThanAMillion.doubleValue();
                }
                break;
        }

        // Minimum and maximum fraction digits are equal, so getStringValue always emits exactly
        // decimalPlaces digits; for example, 5 becomes "5.00" when decimalPlaces is 2.
        formatter.setMinimumFractionDigits(decimalPlaces);
        formatter.setMaximumFractionDigits(decimalPlaces);
        localFormatter.setMinimumFractionDigits(decimalPlaces);
        localFormatter.setMaximumFractionDigits(decimalPlaces);

        ViewHelper.setTextValue(title, model.getTitle());
        inputWidget.setTextColor(getResources().getColor(R.color.white_text));
        // Only decimal settings get the decimal flag, and applyCommaHack tests that same flag.
        if (decimalPlaces > 0) {
            inputWidget.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            inputWidget.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // Text and hint start as the localised current value, so the field shows the device's
        // separator while events use the English form.
        ViewHelper.setTextValue(inputWidget, localisedDecimalAsString(this.currentValue, decimalPlaces));
        inputWidget.setHint(localisedDecimalAsString(this.currentValue,decimalPlaces));
        inputWidget.setLimitDecimals(decimalPlaces);
        inputWidget.setMinMaxValues(0, (float) maxLimit);
        // Links the model's selectedValueChangedPort to the handler named by this string, so later
        // model updates reach handleSettingsChangeValue.
        this.connectObject(this.model.selectedValueChangedPort, "handleSettingsChangeValue");

        // Must run after setInputType, because applyCommaHack reads the input type set there.
        if (decimalPlaces > 0) {
            applyCommaHack(inputWidget);
        }

        // need to make sure the edittext stops after the 9th character
        inputWidget.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_NUM) });

        // Show a keyboard straight away.
        inputWidget.requestFocus();

        return view;
    }

    /**
     * Apply the comma hack if required.
     * For decimal number inputs on the affected devices, the key listener is replaced by
     * CMCDigitsKeyListener.
     */
    protected void applyCommaHack(EditText editText) {
        // Acts only when the class is number and the decimal flag is set; the replacement listener
        // keeps the signed flag taken from the same input type.
        if (((editText.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER)
                && ((editText.getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL) == InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
            if (CMCDigitsKeyListener.needToHack()) {
                editText.setKeyListener(CMCDigitsKeyListener.getInstance(
                        (editText.getInputType() & InputType.TYPE_NUMBER_FLAG_SIGNED) != 0, true));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving happens on pause, so leaving the screen in any way commits the typed value.
        commitValue();
    }

    /**
     * Nothing is dispatched when the field is empty, the text does not parse, the number is
     * negative, or it equals currentValue by compareTo, so 10 and 10.00 count as equal. A number
     * above 999999.99 first has the field text replaced by the cap. Because getStringValue
     * re-reads the field, the event then carries the capped text rather than the typed number.
     */
    public void commitValue() {
        String value = inputWidget.getText().toString();
        if (value.length() > 0) {
            BigDecimal bigDecimal = NumberUtils.instance.bigDecimalFromString(value);
            if (bigDecimal != null) {
                if (bigDecimal.compareTo(lessThanAMillion) > 0) {
                    value = localisedDecimalAsString(lessThanAMillion, decimalPlaces);
                    ViewHelper.setTextValue(inputWidget, value);
                }
                // The comparison uses the typed number, not the capped text.
                if (bigDecimal.compareTo(currentValue) != 0 && bigDecimal.doubleValue() > 0) {
                    eventDispatcher.dispatch(SettingChangeValueEvent.create(model.getSettingType(), getStringValue(), null));
                } else if (bigDecimal.doubleValue() == 0) {
                    value = getZeroReplaceValue();
                    ViewHelper.setTextValue(inputWidget, value);
                    eventDispatcher.dispatch(SettingChangeValueEvent.create(model.getSettingType(), getStringValue(), null));
                }
            }
        }

    }

    /**
     * Get the current value inside the number edit text
     */
    public String getStringValue() {
        String value = inputWidget.getText().toString();
        BigDecimal bigDecimal = NumberUtils.instance.bigDecimalFromString(value);
        // commitValue calls this only after its own parse of the same text succeeded;
        // DecimalFormat.format rejects a null with IllegalArgumentException.
        String bigDecimalToString = formatter.format(bigDecimal);
        return bigDecimalToString;
    }

    @EventHandler
    public void handleSettingsChangeValue(AccountDetailSettingsValueSelectorViewModel.SelectedValueChangedEvent ev) {
        Log.i("", "Distance Updated");
        // Re-reads the model rather than the event and updates both hint and text; on a parse
        // failure the field keeps its old contents. currentValue is not changed here, so
        // commitValue still compares against the value from view creation.
        try {
            BigDecimal decimal = (BigDecimal) formatter.parseObject(model.getSelectedValue().toString());
            inputWidget.setHint(this.localisedDecimalAsString(decimal, decimalPlaces));
            ViewHelper.setTextValue(inputWidget, this.localisedDecimalAsString(decimal, decimalPlaces));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return local representation of the bigDecimal
     */
    private String localisedDecimalAsString(BigDecimal value, int precision) {
        // With decimals, the shared locale formatter is used; for whole numbers, stringFromNumber
        // is called with 0 and RoundingMode.CEILING.
        if(precision > 0)
            return NumberUtils.instance.getNumberFormatter(true).format(value);
        else
           return NumberUtils.instance.stringFromNumber(value, 0, true, true, true, RoundingMode.CEILING);
    }

    /**
     * Will try to get a value that replaces 0.
     */
    private String getZeroReplaceValue() {
        String value = null;
        // The default replacement is 1; stop-loss and take-profit distances of any type other than
        // 3 use 0.01 instead. For example, stop-loss type 1 has decimalPlaces 2 and yields a
        // localised 0.01, while type 3 yields 1.
        BigDecimal decimal = BigDecimal.ONE;

        switch (model.getSettingType()) {
            case STOP_LOSS_ORDER_DEFAULT_DISTANCE:
                int stopLossDistanceType = Integer.parseInt(appModel.settings.order.getStopLossDistanceType());

                if (stopLossDistanceType != 3) {
                    decimal = new BigDecimal("0.01");
                }
                break;
            case TAKE_PROFIT_ORDER_DEFAULT_DISTANCE:
                if (appModel.settings.order.getTakeProfitDistanceType() != 3) {
                    decimal = new BigDecimal("0.01");
                }
                break;
        }

        value = localisedDecimalAsString(decimal, decimalPlaces);
        return value;
    }
}
