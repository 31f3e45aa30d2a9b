/*
 * A reusable stake-entry widget: it inflates one of two layouts chosen by StakeControlType, then
 * wires plus and minus buttons, a tappable label and a numeric EditText to an order ticket model
 * passed in through orderTicketChangedEvent. Subclasses define how the quantity is read, written,
 * stepped and validated, while this base class formats it for display and pushes typed values back
 * through setQuantity. The stakeHasFocus flag is shared state: while the field is focused, ticket
 * updates don't overwrite the user's text and setInvalid doesn't recolour. Registered listeners
 * receive validation errors when the field gains focus and have their "error" dialog dismissed
 * when it loses focus.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.CMCDigitsKeyListener;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter is the ticket model type that each subclass reads and writes through the
 * abstract quantity methods.
 */
public abstract class AbstractStakeControl<AdvancedOrderTicketModel> extends RelativeLayout {

	protected static final BigDecimal INCREMENT_AMOUNT = new BigDecimal(5);

	protected TextView availableMarginValueLabel;
	protected ImageButton increaseBtn;
	protected TextView stakeLabel;
	protected ImageButton decreaseBtn;
	protected EditText stakeField;
	protected String quantityString;
	protected Context context;
	protected boolean invalid;
	protected AdvancedOrderTicketModel orderTicket;
	/**
	 * Kept free of duplicates by addListener; every entry is cast to BaseFragment on focus loss,
	 * so listeners must be BaseFragment instances or that cast throws.
	 */
	protected List<SpeedBetStakeControlListener> listeners = new ArrayList<>();
    /**
     * True from focus gain until focus loss; while true, orderTicketChangedEvent leaves the field
     * text alone and setInvalid does nothing.
     */
    protected boolean stakeHasFocus = false;
	protected final String dash = " - ";

	protected final StakeControlType type;

	public AbstractStakeControl(final Context context, final AttributeSet attrs, final StakeControlType type) {
		super(context, attrs);
		this.context = context;
		// Assigned before loadViews because loadViews picks the layout from it.
		this.type = type;
		loadViews();
	}

	public AbstractStakeControl(final Context context, final StakeControlType type) {
		super(context);
		this.context = context;
		this.type = type;
		loadViews();
	}

	abstract Integer getQuantityNumberOfDecimals(final AdvancedOrderTicketModel orderTicket);

	abstract String getValidationErrorMessage(final AdvancedOrderTicketModel orderTicket);

	abstract void decrementQuantity(final AdvancedOrderTicketModel orderTicket);

	abstract BigDecimal getQuantity(final AdvancedOrderTicketModel orderTicket);

	abstract void incrementQuantity(final AdvancedOrderTicketModel orderTicket);

	abstract void setQuantity(final AdvancedOrderTicketModel orderTicket, final BigDecimal quantity);

	/**
	 * The ticket is always stored, even when null, so later button presses and edits act on it;
	 * the field is only refreshed when not editing, which keeps model updates from replacing
	 * half-typed text.
	 */
	public void orderTicketChangedEvent(final AdvancedOrderTicketModel orderTicket) {
		this.orderTicket = orderTicket;
		if (orderTicket != null && !stakeHasFocus) {
			setStakeFieldValue();
		}
	}

	/**
	 * A null quantity string shows the dash as the hint instead of a value; otherwise the hint is
	 * cleared and the formatted quantity becomes the text.
	 */
	private void setStakeFieldValue() {
		quantityString = getQuantityString(orderTicket);
		if (quantityString != null) {
			ViewHelper.displayHintWithValue(stakeField, "");
			ViewHelper.setTextValue(stakeField, quantityString);
		} else {
			ViewHelper.displayHintWithValue(stakeField, dash);
		}
	}

	public void setAvailableMarginValueLabel(final String availableMarginValueLabelText) {
		ViewHelper.setTextValue(availableMarginValueLabel, StringLiterals.instance.SPEEDBET_AVAILABLE_FUNDS + " " + availableMarginValueLabelText);
	}

	/**
	 * Writes only when the quantity differs; compareTo ignores scale, so 5 and 5.00 count as equal
	 * and trigger no write.
	 */
	private void setStake(final BigDecimal value) {
		if (orderTicket != null) {
			if ((getQuantity(orderTicket) == null) || (getQuantity(orderTicket).compareTo(value) != 0)) {
				setQuantity(orderTicket, value);
			}
		}
	}

	/**
	 * Unlike setStake, this writes even when the value is unchanged; it runs when the field gains
	 * focus, and a null parse result is skipped.
	 */
	private void setStakeToActivateClientParam(final BigDecimal value) {
		if ((orderTicket != null) && (value != null)) {
			setQuantity(orderTicket, value);
		}
	}

	private void loadViews() {
		final LayoutInflater inflater = LayoutInflater.from(context);
		if (type == StakeControlType.Speedbet) {
			inflater.inflate(R.layout.speedbet_stake_control, this);
		} else {
            inflater.inflate(R.layout.binaries_stake_control, this);
		}

		availableMarginValueLabel = (TextView) findViewById(R.id.speedbet_availableMarginValue);

		this.increaseBtn = (ImageButton) findViewById(R.id.speedbet_stake_increase_btn);
		this.increaseBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View paramView) {
				// Clearing focus first fires the focus-loss handler, which commits any typed value
				// before the increment is applied to it.
				stakeFocused(false);
				incrementQuantity(orderTicket);
			}

		});

		stakeLabel = (TextView) findViewById(R.id.stake);
		stakeLabel.setText(StringLiterals.instance.SPEEDBET_STAKE.toString());
		stakeLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stakeFocused(true);
			}
		});

		this.decreaseBtn = (ImageButton) findViewById(R.id.speedbet_stake_decrease_btn);
		this.decreaseBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				stakeFocused(false);
				decrementQuantity(orderTicket);
			}
		});

		stakeField = (EditText) findViewById(R.id.speedbet_stake_edittext);
		// Set before applyCommaHack because that method reads the input type to decide whether to
		// swap the key listener.
		stakeField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		applyCommaHack(stakeField);
		stakeField.setText("");
		stakeField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				// Clearing focus commits the typed value through the focus listener, then the
				// field is reformatted from the model; returning false leaves the default editor
				// action handling in place.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					stakeField.clearFocus();

					InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(stakeField.getWindowToken(), 0);

					setStakeFieldValue();
				}
				return false;
			}
		});

		stakeField.addTextChangedListener(new TextWatcher() {
			private String beforeString;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				this.beforeString = s.toString();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Text counts only when it is non-empty, differs from the text before the edit and
				// is not the dash, so setting the same text again makes no model write.
				boolean isTextValid = s != null && (this.beforeString == null || !s.toString().equals(this.beforeString)) && (s.toString().length() > 0) && !s.toString().equals(dash);

				if (isTextValid) {
					// Text that doesn't parse yields null and is ignored, so the model keeps its
					// previous quantity.
					BigDecimal value = NumberUtils.instance.bigDecimalFromStringRemoveCurrency(s.toString());
					if(value != null) {
						setStake(value);
					}
				}
			}
		});

		// focus listener
		stakeField.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// For example "1 250" becomes "1250"; setting the text also runs the text
					// watcher, which may already write that value.
					String newText = stakeField.getText().toString().replaceAll("\\s+", ""); // remove white spaces
					stakeField.setText(newText);

					if (stakeField.getText() != null && stakeField.getText().length() > 0) {
						BigDecimal value = NumberUtils.instance.bigDecimalFromStringRemoveCurrency(stakeField.getText().toString());
						setStakeToActivateClientParam(value);
					}
				}
				// Focus lost with text: the parsed value is committed; empty text or text that
				// doesn't parse leaves the model unchanged.
				if (!hasFocus && (stakeField.getText() != null) && (stakeField.getText().length() > 0)) {
					BigDecimal value = NumberUtils.instance.bigDecimalFromStringRemoveCurrency(stakeField.getText().toString());
					if(value != null) {
						stakeHasFocus = false;
						setStake(value);
					}
				} else if (hasFocus) {
					// setInvalid(false) runs before stakeHasFocus becomes true, because setInvalid
					// ignores calls while focused and would otherwise keep the error colour.
					String errorMessage = getValidationErrorMessage(orderTicket);
					if (errorMessage != null && !errorMessage.isEmpty()) {
						for (SpeedBetStakeControlListener listener : listeners) {
							listener.showError(errorMessage);
						}
					}
					setInvalid(false);
					stakeHasFocus = true;
				}
				// Runs for every focus loss, including empty text, so the flag is always reset and
				// each listener fragment's child dialog tagged "error" is closed;
				// dismissAllowingStateLoss avoids an exception if the fragment state was already
				// saved.
				if (!hasFocus) {
					stakeHasFocus = false;
					for(SpeedBetStakeControlListener listener : listeners) {
						BaseFragment listeningFragment = (BaseFragment) listener;
						Fragment dialog = listeningFragment.getChildFragmentManager().findFragmentByTag("error");
						if (dialog != null) {
							DialogFragment df = (DialogFragment) dialog;
							df.dismissAllowingStateLoss();
						}
					}
				}

			}
		});
	}

	/**
	 * Returns null when there is no quantity. The quantity is floored to the ticket's decimals
	 * before cash formatting with the same number of decimal places. For example, 12.79 with 1
	 * decimal becomes 12.7 first.
	 */
	protected String getQuantityString(AdvancedOrderTicketModel orderTicket) {
		String cashFromNumber = null;
		final BigDecimal quantity = getQuantity(orderTicket);
		if (quantity != null) {
			final String stringFromNumber = NumberUtils.instance.stringFromNumber(quantity, getQuantityNumberOfDecimals(orderTicket), true, true, true, RoundingMode.FLOOR);
			// The floored text is parsed back to a number so that the currency formatter receives
			// the already floored value.
			cashFromNumber = NumberUtils.instance.cashFromNumber(NumberUtils.instance.bigDecimalFromStringRemoveCurrency(stringFromNumber), LocaleUtils.instance.getCurrency(), getQuantityNumberOfDecimals(orderTicket));
		}
		return cashFromNumber;
	}

	/**
	 * Ignored entirely while the field is focused, so neither the flag nor the colours change
	 * during editing; C9 marks invalid and C0 restores the normal colour on field and label.
	 */
	public void setInvalid(final boolean invalid) {
        if (!stakeHasFocus) {
            this.invalid = invalid;
            if (invalid) {
                ViewHelper.setTextViewToColour(stakeField, getResources().getColor(R.color.C9));
                ViewHelper.setTextViewToColour(stakeLabel, getResources().getColor(R.color.C9));
            } else {
                ViewHelper.setTextViewToColour(stakeField, getResources().getColor(R.color.C0));
                ViewHelper.setTextViewToColour(stakeLabel, getResources().getColor(R.color.C0));
            }
        }
	}

	public boolean getInvalid() {
		return this.invalid;
	}

	public enum StakeControlType {Speedbet, Binaries}

	public interface SpeedBetStakeControlListener {

		void showError(String errorMessage);
	}

	public void addListener(final SpeedBetStakeControlListener listener) {
		// Adding the same listener twice keeps a single entry, so it gets each error once.
		if (!this.listeners.contains(listener)) {
			this.listeners.add(listener);
		}
	}

	public void removeListener(final SpeedBetStakeControlListener listener) {
		if (this.listeners.contains(listener)) {
			this.listeners.remove(listener);
		}
	}

	private void setIncreaseEnabled(final boolean enabled) {
		this.increaseBtn.setEnabled(enabled);
		com.nineoldandroids.view.ViewHelper.setAlpha(this.increaseBtn, (enabled ? 1 : 0.5f));
	}

	private void setDecreaseEnabled(final boolean enabled) {
		this.decreaseBtn.setEnabled(enabled);
		com.nineoldandroids.view.ViewHelper.setAlpha(this.decreaseBtn, (enabled ? 1 : 0.5f));
	}

	/**
	 * false clears focus, which commits typed text via the focus listener, and hides the keyboard;
	 * true requests focus and asks for the keyboard implicitly.
	 */
	private void stakeFocused(final boolean focused) {
		if (!focused) {
			stakeField.clearFocus();
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(stakeField.getWindowToken(), 0);
		} else {
			stakeField.requestFocus();
			final InputMethodManager lManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			lManager.showSoftInput(stakeField, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * Check if we need to apply the comma hack.
	 *
	 * @param editText The EditText you want to check if it needs the hack
	 */
	protected void applyCommaHack(EditText editText) {
		// The replacement key listener is installed only for decimal number input and when
		// CMCDigitsKeyListener.needToHack() returns true; the signed flag is carried over so
		// signed fields stay signed.
		int inputType = editText.getInputType();
		boolean isNumberDecimal =
				(inputType & InputType.TYPE_MASK_CLASS) ==
						InputType.TYPE_CLASS_NUMBER
						&&
						(inputType & InputType.TYPE_NUMBER_FLAG_DECIMAL) ==
								InputType.TYPE_NUMBER_FLAG_DECIMAL;

		boolean isNumberSigned = (inputType & InputType.TYPE_NUMBER_FLAG_SIGNED) != 0;

		if (isNumberDecimal && CMCDigitsKeyListener.needToHack()) {
			editText.setKeyListener(CMCDigitsKeyListener.getInstance(isNumberSigned, true));
		}
	}
	protected void setStakeLabelText(String value) {
		// The "%@" placeholder is replaced with the current currency symbol; value must not be
		// null.
		ViewHelper.setTextValue(stakeLabel, value.replace("%@", LocaleUtils.instance.getCurrency().getSymbol()));
	}
}
