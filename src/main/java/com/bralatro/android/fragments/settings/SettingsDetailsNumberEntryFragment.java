/*
 * Edits one numeric setting in a single text field. The setting type held by the shared
 * value-selector model decides which characters may be typed, how many decimal places are allowed,
 * and the minimum and maximum. Values move through two formatters: one in the app locale for
 * display, and a fixed English one for parsing the model's value and for writing the value that is
 * sent. When focus is lost or cleared, `commitValue` checks the typed number, caps or replaces it,
 * and dispatches a `SettingChangeValueEvent`. Model change events write the new value back into
 * the field.
 */
package com.bralatro.android.fragments.settings;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.settings.SettingChangeValueEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.AccountDetailSettingsValueSelectorViewModel;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.LocalisedDecimalInputWidget;
import com.bralatro.android.widgets.SpacerWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Locale;

public class SettingsDetailsNumberEntryFragment extends BaseFragment<AccountDetailSettingsValueSelectorViewModel> {

    /**
     * Upper cap for amounts with decimals. "999999.99" is exactly the nine characters that
     * `setMaxLength(9)` allows.
     */
    private final BigDecimal lessThanAMillion = new BigDecimal("999999.99");
    /**
     * Default maximum for whole-number settings.
     */
    private static final double LESS_THAN_A_MILLION_INT = 999999;
    /**
     * Number of fraction digits for the current setting type, either 0 or 2. It is applied to both
     * formatters, so every string they produce has exactly this many digits.
     */
    private int decimalPlaces;
    /**
     * Uses a fixed English locale, so the model's values and the dispatched strings always use '.'
     * as the decimal separator, with no grouping.
     */
    private final DecimalFormat formatter = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
    private final DecimalFormat localFormatter;
    protected LabelWidget title;

    private LocalisedDecimalInputWidget inputWidget;
    /**
     * Value shown when the view was built. `commitValue` compares the typed number against it to
     * decide whether anything changed.
     */
    BigDecimal currentValue;

    public SettingsDetailsNumberEntryFragment() {
        // Parsing to `BigDecimal` avoids binary rounding, so a value such as "0.10" keeps its
        // exact digits.
        formatter.setParseBigDecimal(true);
        formatter.setGroupingUsed(false);

        // Uses the app's locale rather than the device's, so the field's decimal separator follows
        // the language chosen in the app.
        localFormatter = (DecimalFormat) DecimalFormat.getInstance(LocaleUtils.instance.getApplicationLocale());
        localFormatter.setParseBigDecimal(true);
        localFormatter.setGroupingUsed(false);

        model = getModel();
    }

    public static AccountDetailSettingsValueSelectorViewModel getModel() {
        return  AppModel.instance.settings.currentValueSelector;
    }

    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container, Bundle _savedInstanceState) {
        super.onCreateView(_inflater, _container, _savedInstanceState);
        try {
            // The model's value must be in the English format here. If parsing fails, loss limits
            // fall back to 0 and every other setting falls back to 1.
            currentValue = (BigDecimal)formatter.parseObject(model.getSelectedValue().toString());
        } catch (ParseException e1) {
            switch (model.getSettingType()){
                case LOSS_LIMIT_AMOUNT_24:
                case LOSS_LIMIT_AMOUNT_7:
                case LOSS_LIMIT_AMOUNT_30:
                    currentValue = BigDecimal.ZERO;
                    break;
                default:
                    currentValue = BigDecimal.ONE;
                    break;
            }
        }

        // Defaults allow whole numbers from 0 to 999999 only; the cases below widen this to two
        // decimals.
        String charFilters = "0123456789";
        decimalPlaces = 0;
        double minValue  = 0 ;
        double maxValue  = LESS_THAN_A_MILLION_INT;

        switch (model.getSettingType()){
            case LOSS_LIMIT_AMOUNT_24: case LOSS_LIMIT_AMOUNT_7: case LOSS_LIMIT_AMOUNT_30:
                charFilters = "0123456789.,";
                decimalPlaces = 2;
                minValue = 0;
                maxValue = lessThanAMillion.doubleValue();
                break;

            case STOP_LOSS_ORDER_DEFAULT_DISTANCE:
                // The stop-loss distance type is stored as a string and parsed here. Type 1 caps
                // at 99.99 and type 2 at 999999.99. Any other type keeps the whole-number
                // defaults.
                if(Integer.parseInt(appModel.settings.order.getStopLossDistanceType()) == 1){
                    charFilters = "0123456789.,";
                    decimalPlaces = 2;
                    minValue = 0;
                    maxValue = 99.99;
                }else if(Integer.parseInt(appModel.settings.order.getStopLossDistanceType()) == 2){
                    charFilters = "0123456789.,";
                    decimalPlaces = 2;
                    maxValue = lessThanAMillion.doubleValue();
                    minValue = 0;
                }
                break;

            case TAKE_PROFIT_ORDER_DEFAULT_DISTANCE:

                // Same rules as the stop-loss case, but this getter already returns an int.
                if(appModel.settings.order.getTakeProfitDistanceType() == 1){
                    charFilters = "0123456789.,";
                    decimalPlaces = 2;
                    minValue = 0;
                    maxValue = 99.99;
                }else if(appModel.settings.order.getTakeProfitDistanceType() == 2) {
                    charFilters = "0123456789.,";
                    decimalPlaces = 2;
                    minValue = 0;
                    maxValue = lessThanAMillion.doubleValue();
                }

                break;
        }
        // Both formatters must be configured the same way. Otherwise the displayed text and the
        // dispatched value would differ in their number of fraction digits.
        formatter.setMinimumFractionDigits(decimalPlaces);
        formatter.setMaximumFractionDigits(decimalPlaces);
        localFormatter.setMinimumFractionDigits(decimalPlaces);
        localFormatter.setMaximumFractionDigits(decimalPlaces);

        StyleableContainerWidget content = new StyleableContainerWidget(CSSStyles.instance.settingsBackground);
        content.setLayout(Layout.VERTICAL_LAYOUT);
        setContentWidget(content);

        title = content.addWidget(new LabelWidget(CSSStyles.instance.settingsDetailsValueTitle));
        title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        title.setText(model.getTitle());

        content.addWidget(new SpacerWidget(10, 30));

        inputWidget = new LocalisedDecimalInputWidget(CSSStyles.instance.loginEdit);
        inputWidget.getStyle().setTextColor(CSSStates.getDefault(), CSSStyles.WHITE_COLOR);
        inputWidget.setApplySamsungDecimalPointFix(true);
        inputWidget.setLeft(80);
        inputWidget.setRight(80);
        inputWidget.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputWidget.setMaxLength(9);
        // The text and the hint both start with the localised current value, so clearing the field
        // still shows it as a hint.
        inputWidget.setText(localisedDecimalAsString(currentValue));
        inputWidget.setTextHint(localisedDecimalAsString(currentValue));
        inputWidget.setCharFilters(charFilters,  null, false);
        inputWidget.setLimitDecimals(decimalPlaces);
        // The limits are narrowed to float because the widget takes floats; 999999.99 fits within
        // float precision only roughly.
        inputWidget.setMinMaxValues((float)minValue, (float)maxValue);
        inputWidget.setClearFocusOnReturn(true);
        content.addWidget(inputWidget);

        connectObject(model.selectedValueChangedPort, "handleSettingsChangeValue");

        inputWidget.requestFocus();
        // Keeps the soft keyboard open while this fragment is shown, since the input field is its
        // only control.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        return getContentView();
    }

    @Override
    protected void activate(){
        super.activate();
        // The listener is installed on every activation. Losing focus is one of the two paths to
        // `commitValue`; the other is `clearFocus`.
        inputWidget.getView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus){
                    commitValue();
                }
            }
        });
    }

    @Override
    protected void deactivate(){
        super.deactivate();
        inputWidget.releaseFocus();
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        commitValue();
    }

    public void commitValue(){
        String numberAsString = inputWidget.getText();
        // An empty field commits nothing and leaves the setting unchanged.
        if (numberAsString.length() > 0) {
            BigDecimal number = NumberUtils.instance.bigDecimalFromString(numberAsString);

            // Over the cap, only the field text is replaced. Because `getStringValue` rereads the
            // field, the capped text is what gets dispatched. For example, 1500000 on a loss limit
            // is sent as "999999.99".
            if (number.compareTo(lessThanAMillion) > 0) {
                String newText = localisedDecimalAsString(lessThanAMillion);
                inputWidget.setText(newText);
            }
            // Dispatches only for a positive value that differs from the original. A zero value is
            // first swapped for the per-type replacement from `getZeroReplaceValue`, then always
            // dispatched.
            if(number.compareTo(currentValue) != 0 && number.doubleValue() > 0) {
                eventDispatcher.dispatch(SettingChangeValueEvent.create(model.getSettingType(), getStringValue(), null));
            }else if(number.doubleValue() == 0) {
                inputWidget.setText(getZeroReplaceValue());
                eventDispatcher.dispatch(SettingChangeValueEvent.create(model.getSettingType(), getStringValue(), null));
            }
        }
    }

    /**
     * Parses the field's text and reformats it with the English formatter. For example, with two
     * decimal places a typed 12.5 is sent as "12.50".
     */
    public String getStringValue() {
        String numberAsString = inputWidget.getText();
        final BigDecimal number = NumberUtils.instance.bigDecimalFromString(numberAsString);
        return formatter.format(number);
    }

    @EventHandler
    public void handleSettingsChangeValue(AccountDetailSettingsValueSelectorViewModel.SelectedValueChangedEvent _e) {
        Log.i("", "Distance Updated");
        try {
            // The model's value is in the English format and is shown in the local one. If parsing
            // fails, only a stack trace is printed and the field keeps its text.
            BigDecimal number = (BigDecimal) formatter.parseObject(model.getSelectedValue().toString());
            inputWidget.setTextHint(localisedDecimalAsString(number));
            inputWidget.setText(localisedDecimalAsString(number));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private String localisedDecimalAsString(BigDecimal _number) {
        return localFormatter.format(_number);
    }

    /**
     * Loss limits accept zero and become "0.00". Stop-loss and take-profit distances of type 1 or
     * 2 become 0.01. Every other case, including distance type 3, becomes 1. All results are
     * formatted with the current `decimalPlaces`.
     */
    private String getZeroReplaceValue(){
        BigDecimal replaceNumber = BigDecimal.ONE;
        switch (model.getSettingType()){
            case LOSS_LIMIT_AMOUNT_24: case LOSS_LIMIT_AMOUNT_7: case LOSS_LIMIT_AMOUNT_30:
                replaceNumber = new BigDecimal("0.00");
                break;
            case STOP_LOSS_ORDER_DEFAULT_DISTANCE:
                if(Integer.parseInt(appModel.settings.order.getStopLossDistanceType()) != 3){
                    replaceNumber = new BigDecimal("0.01");
                }
                break;

            case TAKE_PROFIT_ORDER_DEFAULT_DISTANCE:
                if(appModel.settings.order.getTakeProfitDistanceType() != 3){
                    replaceNumber = new BigDecimal("0.01");
                }
                break;
        }

        return localisedDecimalAsString(replaceNumber);
    }
}
