/*
 * Wraps a single-line EditText, keeping text, hint, gravity, input type, filters and flags in
 * fields so they can be set before the view exists; createView then replays them onto the new
 * view. Outgoing events travel through four action ports: focus in, focus out, text changed and
 * editor action. Each input restriction is an InputFilter, and every apply method swaps out only
 * the filter of its own class. The right compound drawable shows either the input icon or a clear
 * button, and a tap on that area clears the text. Background, text colour, typeface and size come
 * from styleWrapper for the current CSS state, and focus switches that state to edit.
 */
package com.bralatro.android.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.base.MLString;
import com.bralatro.android.base.log.Logger;
import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.util.CMCDigitsKeyListener;
import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.BorderImageDrawable;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.ICSS;
import com.bralatro.iphone.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class TextInputWidget extends AWidget<EditText> implements IWidgetTextContainer {
    /**
     * The HTC workaround runs only when the stored input type contains both of these bits.
     */
    private static final int HTC_EMAIL_HACK_FLAGS = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT;
    private static final String HTC_NAME = "HTC";
    private static final Logger log = new Logger(TextInputWidget.class);
    /**
     * Set once at class load by an exact, case-sensitive match of Build.MANUFACTURER against
     * "HTC".
     */
    private static final boolean requiresHtcHack;

    static
    {
        requiresHtcHack = (Build.MANUFACTURER.equals(HTC_NAME));
    }

    /**
     * Fired by sendFocusIn with this widget as payload.
     */
    public final IActionPort<TextInputFocusInEvent> focusIn = new ActionPort<TextInputFocusInEvent>(TextInputFocusInEvent.class);

    /**
     * Fired by sendFocusOut with the cached textValue, which may lag the view until getText or an
     * edit refreshes it.
     */
    public final IActionPort<TextInputFocusOutEvent> focusOut = new ActionPort<TextInputFocusOutEvent>(TextInputFocusOutEvent.class);

    /**
     * Fired after an edit changes the text, and once when the clear button empties the field.
     */
    public final IActionPort<TextInputTextChangedEvent> textChanged = new ActionPort<TextInputTextChangedEvent>(TextInputTextChangedEvent.class);

    /**
     * Fired on every editor action, carrying the text read from the view at that moment.
     */
    public final IActionPort<TextInputEditorActionEvent> editorAction = new ActionPort<TextInputEditorActionEvent>(TextInputEditorActionEvent.class);
    private boolean password = false;
    /**
     * Null means no type was requested; otherwise it is replayed in createView and OR-ed into the
     * type that applyCharFilters sets.
     */
    private Integer inputType = null;
    /**
     * True only after setKeyListener received a non-null listener; createView installs keylistener
     * only in that case.
     */
    private boolean hasKeylistener = false;
    /**
     * Set by requestFocus when no view exists yet; createView consumes it once, and only if the
     * widget is enabled.
     */
    private boolean requestSetFocus = false;
    private KeyListener keylistener = null;
    private boolean showClearButton = true;
    private Drawable inputIcon = null;
    private Drawable clearButton = null;
    private Integer gravity = null;
    private boolean clearFocusOnReturn = false;
    /**
     * Read only by setInputType when it decides whether to add the no-suggestions flag.
     */
    private boolean applySamsungDecimalPointFix = false;
    private TextUtils.TruncateAt elipsis = null;

    @SuppressWarnings("deprecation")
    public TextInputWidget() {
        super();
        // Index 2 of getCompoundDrawables is the right drawable. A tap-up counts as a clear tap
        // when x lies in a strip as wide as the clear button's bounds, left of the right padding.
        // For example, width 300, padding 10 and button width 40 give x > 250.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (showClearButton && view.getCompoundDrawables()[2] != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (event.getX() > view.getWidth() - view.getPaddingRight()
                                - clearButton.getBounds().width()) {
                            // textValue is reset before view.setText so that afterTextChanged sees
                            // equal values and sends nothing; the explicit send below is the
                            // single event.
                            textValue = "";
                            view.setText("");
                            textChanged.send(TextInputTextChangedEvent.create(textValue));
                            updateInputIcon();
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch for caret placement and
                // focus.
                return false;
            }
        });
    }

    public TextInputWidget(ICSS initialStyle) {
        this();
        setStyle(initialStyle);
    }

    public TextInputWidget(boolean clearFocusOnReturn) {
        this();
        this.clearFocusOnReturn = clearFocusOnReturn;
    }

    public TextInputWidget(ICSS initialStyle, boolean clearFocusOnReturn) {
        this();
        setStyle(initialStyle);
        this.clearFocusOnReturn = clearFocusOnReturn;
    }

    public void setClearFocusOnReturn(boolean clearFocusOnReturn) {
        this.clearFocusOnReturn = clearFocusOnReturn;
    }

    public boolean hasFocus() {
		return view.hasFocus();
	}

	/**
	 * Builds the EditText and replays stored state onto it. Filters and key listener go on before
	 * setInputType, which may replace the listener.
	 */
	@Override
    protected void createView() {
		view = new EditText(context) {
		    @Override
		    public boolean onKeyUp(int keyCode, KeyEvent event) {
		        // key-up events are never consumed here
		        return false;
		    }
		};
		// The border drawable survives re-creation and is rebuilt only after destroyView has
		// nulled it.
		if (drawable == null) {
		    drawable = new BorderImageDrawable(context);
		}

        // The fresh view's gravity is kept so setGravity(null) and getGravity can fall back to it.
        defaultGravity = view.getGravity();
        if (gravity == null)
            gravity = defaultGravity;
        else
            view.setGravity(gravity);

        if(textHint != null)
            view.setHint(textHint);
        if(elipsis != null)
            view.setEllipsize(elipsis);

        // Captured before any override so setTextHintColor(null) can restore the platform hint
        // colour.
        savedTextHintColor = view.getCurrentHintTextColor();
        if (textHintColor != null)
            view.setHintTextColor(textHintColor);

        // With no explicit height, the view is measured and its measured height sizes the clear
        // button.
        Integer pHeight = getHeight();
        if (pHeight == null)
            pHeight = 0;
        int rHeight = 0;
        if (pHeight == 0) {
            doMeasure();
            rHeight = getMeasuredHeight();
        }
        else
            rHeight = pHeight;
        // Example: height 50 gives rHeight 36, and with scaleRatio 1.5 the button bounds become 60
        // by 54. setCompoundDrawables draws with these bounds, so they must exist before
        // updateInputIcon.
        rHeight = rHeight - 14;
        clearButton = new CloseDrawable();
        clearButton.setBounds(0, 0, (int) ((rHeight + 4) * scaleRatio), (int) (rHeight * scaleRatio));

        // Taken before any style background swap so that applyStyles can restore it when the state
        // has no background image.
        defaultDrawable = view.getBackground();
        // An icon set before creation could not be sized then, because clearButton did not yet
        // exist.
        refreshInputIconSize();

		if (styleWrapper.getBackgroundImageResource(getCurrentState()) != null)
			view.setBackgroundDrawable(drawable);

		view.setSingleLine(true);
		view.setText(textValue);
		// Puts the caret after the existing text.
		if (textValue != null)
		    view.setSelection(textValue.length());
		view.setTransformationMethod(password ? new PasswordTransformationMethod() : null);

		// With creating true, each apply method only adds filters to the fresh view and never runs
		// its removal branch.
		if (maxLength > 0) {
		    applyMaxLength(true);
		}

		if(limitDecimals != null) {
		    applyLimitDecimals(true);
		}

	    if (minValue != null && maxValue != null)
	        applyMinMaxValues(true);

	    if (charFilters != null)
	        applyCharFilters(true);

        // setInputType runs after this and may replace this listener with the digits listener or
        // clear it.
        if (hasKeylistener)
            view.setKeyListener(keylistener);
        if (inputType != null)
            setInputType(inputType);

		// sendEditorAction refreshes textValue before sending. Returning false leaves the default
		// IME action handling in place.
		view.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                sendEditorAction();
                // When this flag is set, getContext() must be a BaseActivity, or the cast throws
                // ClassCastException.
                if (clearFocusOnReturn) {
                    BaseActivity baseActivity = (BaseActivity)getContext();
                    baseActivity.clearFocus();
                    hideKeyboard();
                }
                return false;
            }
        });

		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View theView, boolean hasFocus) {
                // Focus picks the CSS state: edit while focused, the default state otherwise.
                setCurrentState(hasFocus ? CSSStates.edit : CSSStates.getDefault());

                if (!hasFocus) {
                    sendFocusOut();
                } else {
                    sendFocusIn();
                }

                // Refreshed because the clear button is shown only while the field has focus.
                updateInputIcon();
            }
		});

		// Returns false so every key event goes on to the EditText's own handling.
		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				return false;
			}
		});
		view.addTextChangedListener(new TextWatcher() {
		    @Override
		    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		        updateInputIcon();

		        // HTC workaround for email input types:
		        // insert a trivial empty span at the change position.
				if (requiresHtcHack && inputType != null) {
		            // Example: a type of class text with the email-address variation passes this
		            // mask test, while plain class text fails it.
		            if (HTC_EMAIL_HACK_FLAGS == (inputType.intValue() & HTC_EMAIL_HACK_FLAGS))
		            {
		                Spannable t = view.getText();
		                int transparent = Color.WHITE;
		                ForegroundColorSpan span = new ForegroundColorSpan(transparent);
		                // The span runs from start to start, so it covers no characters.
		                t.setSpan(span, start, start, Spanned.SPAN_COMPOSING);
		            }
		        }
		    }
		    @Override
		    public void afterTextChanged(Editable editable) {
		        String newTextValue = view.getText().toString();
		        // setText stores textValue before writing the view, so writing an unchanged value
		        // sends no event. setText(null) differs: the view reports "", which does not equal
		        // null, so one event with "" is sent.
		        if (!newTextValue.equals(textValue)) {
		            // With no context the edit is neither cached nor reported.
		            if (context != null) {
		                textValue = newTextValue;
		                textChanged.send(TextInputTextChangedEvent.create(newTextValue));
		            }
		        }
		    }
		    @Override
		    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
		    }
		});
		// Mirrors setEnabled, so a view created while the widget is disabled cannot take focus.
		if(!isEnabled()) {
			view.setFocusable(false);
			view.setFocusableInTouchMode(false);
		}

        if (requestSetFocus) {
            requestSetFocus = false;
            if (isEnabled()) {
                view.requestFocus();
                showKeyboard();
            }
        }

        updateInputIcon();
        // Every created view gets the Done IME action, whatever the input type.
        view.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

	/**
	 * Picks the right compound drawable. It is the clear button only when the button is allowed,
	 * the view is focused and the text is non-empty; otherwise it is inputIcon, and a null icon
	 * shows nothing. It returns early before creation.
	 */
	public void updateInputIcon() {
		if (context == null || view == null)
			return;

		boolean hasFocus = view.hasFocus();
        Drawable rightDrawable = inputIcon;
        if (showClearButton && hasFocus && view.getText().length() > 0)
            rightDrawable = clearButton;

        view.setCompoundDrawables(null, null, rightDrawable, null);
	}

	/**
	 * Only sends the focus-out event; the view's real focus is left unchanged.
	 */
	public void releaseFocus() {
		sendFocusOut();
	}

    public Integer getLimitDecimals() {
        return limitDecimals;
    }

    public void setLimitDecimals(Integer limitDecimals) {
        if (this.limitDecimals != limitDecimals) {
            this.limitDecimals = limitDecimals;
            if (view != null)
                applyLimitDecimals(false);
        }
    }

    /**
     * Rebuilds the filter array: every filter of another class is kept, any
     * DecimalDigitsInputFilter is dropped and a fresh one is appended. For example, [Length,
     * MinMax, Decimal] becomes [Length, MinMax, Decimal'], so the replaced filter always ends up
     * last. With a null limit the existing filter is removed on a live view, and nothing is done
     * during creation.
     */
    private void applyLimitDecimals(boolean creating) {
        InputFilter[] filters = view.getFilters();
        if (limitDecimals != null) {
            if (filters == null) {
                filters = new InputFilter[] {new DecimalDigitsInputFilter(limitDecimals)};
            } else {
                List<InputFilter> tFilters = new ArrayList<InputFilter>();
                for (InputFilter flt : filters) {
                    if (!flt.getClass().equals(DecimalDigitsInputFilter.class))
                        tFilters.add(flt);
                }
                tFilters.add(new DecimalDigitsInputFilter(limitDecimals));
                filters = tFilters.toArray(new InputFilter[tFilters.size()]);
            }
        } else if (!creating) {
            // remove a previously applied filter of this kind
            List<InputFilter> tFilters = new ArrayList<InputFilter>();
            for (InputFilter flt : filters) {
                if (!flt.getClass().equals(DecimalDigitsInputFilter.class))
                    tFilters.add(flt);
            }
            filters = tFilters.toArray(new InputFilter[tFilters.size()]);
        } else
            return;

        view.setFilters(filters);
    }

    /**
     * Refuses an edit that ends after the decimal separator once the text from the separator
     * onward is longer than decimalDigits. The separator comes from NumberUtils.
     */
    private class DecimalDigitsInputFilter implements InputFilter {

        private final int decimalDigits;

        public DecimalDigitsInputFilter(int digitsAfterZero) {
            decimalDigits = digitsAfterZero;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int dotPos = -1;
            int len = dest.length();
            for(int i = 0; i < len; i++){
                char c = dest.charAt(i);
                if(c == NumberUtils.instance.getDecimalSeperator()) {
                    dotPos = i;
                    break;
                }
            }
            // A separator at index 0 is ignored, since the test is dotPos > 0 and not >= 0.
            if(dotPos > 0){
                if(dend > dotPos){
                    // Example with 2 digits: "12.34" has length 5 and dotPos 2, so 5 - 2 = 3 > 2
                    // and typing at the end is refused. "12.3" gives 2, which is allowed. Only the
                    // existing text's length is measured.
                    if(len - dotPos > decimalDigits){
                        // Returning "" replaces the inserted text with nothing. A deletion already
                        // has empty source, so it still goes through.
                        return "";
                    }
                }
            }
            return null;
        }
    }

    /**
     * Always stores both bounds and rebuilds the filter on a live view, even when the values are
     * unchanged.
     */
    public void setMinMaxValues(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        if (view != null)
            applyMinMaxValues(false);
    }

    protected void applyMinMaxValues(boolean creating) {
        InputFilter[] filters = view.getFilters();
        if (minValue != null && maxValue != null) {
            if (filters == null) {
                filters = new InputFilter[] {new InputFilterMinMax(minValue, maxValue)};
            } else {
                List<InputFilter> tFilters = new ArrayList<InputFilter>();
                for (InputFilter flt : filters) {
                    if (!flt.getClass().equals(InputFilterMinMax.class))
                        tFilters.add(flt);
                }
                tFilters.add(new InputFilterMinMax(minValue, maxValue));
                filters = tFilters.toArray(new InputFilter[tFilters.size()]);
            }
        } else if (!creating) {
            // remove a previously applied filter of this kind
            List<InputFilter> tFilters = new ArrayList<InputFilter>();
            for (InputFilter flt : filters) {
                if (!flt.getClass().equals(InputFilterMinMax.class))
                    tFilters.add(flt);
            }
            filters = tFilters.toArray(new InputFilter[tFilters.size()]);
        } else
            return;

        view.setFilters(filters);
    }

    /**
     * Accepts an edit only if the whole resulting text parses as a float within [min, max], bounds
     * inclusive.
     */
    private class InputFilterMinMax implements InputFilter {

        private float min, max;

        public InputFilterMinMax(float min, float max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Float.parseFloat throws NumberFormatException for text that is not a number.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Float.parseFloat(min);
            this.max = Float.parseFloat(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // newVal is dest with the replaced range [dstart, dend) cut out. The next line
                // inserts source at dstart, giving the text as it would read after the edit.
                String newVal = dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString().length());
                // Example with min 1 and max 100: dest "10" plus "5" at index 2 gives 105, which
                // is refused. Each keystroke is judged as a partial value, so with min 10 a first
                // digit 5 is refused.
                float input = Float.parseFloat(newVal.substring(0, dstart) + source.toString() + newVal.substring(dstart, newVal.length()));
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) { }
            // Empty or unparsable results, such as a lone "-", are refused. Clearing the field
            // still works because deletions have empty source.
            return "";
        }

        private boolean isInRange(float a, float b, float c) {
            // Accepts the bounds in either order, so (100, 1) tests the same range as (1, 100).
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    public String getCharFilterString() {
        return charFilters;
    }

    public int[] getCharFilterTypes() {
        return charTypes;
    }

    public boolean getCharFilterIsExclusion() {
        return charFiltersIsExclusion;
    }

    public void setCharFilters(String charFilters) {
        setCharFilters(charFilters, null, false);
    }

    public void setCharFilters(int[] charTypes) {
        setCharFilters(null, charTypes, false);
    }

    /**
     * Stores all three values together. Passing both filter arguments as null removes the filter
     * from a live view.
     */
    public void setCharFilters(String charFilters, int[] charTypes, boolean isExclusion) {
        this.charFilters = charFilters;
        this.charFiltersIsExclusion = isExclusion;
        this.charTypes = charTypes;
        if (view != null)
            applyCharFilters(false);
    }

    /**
     * Follows the same replace-by-class pattern as applyLimitDecimals, keyed on
     * StringBasedInputFilter.
     */
    private void applyCharFilters(boolean creating) {
        InputFilter[] filters = view.getFilters();
        boolean valid = false;
        if (charFilters != null || charTypes != null) {
            valid = true;
            if (filters == null) {
                filters = new InputFilter[] {new StringBasedInputFilter(charFilters, charTypes, charFiltersIsExclusion)};
            } else {
                List<InputFilter> tFilters = new ArrayList<InputFilter>();
                for (InputFilter flt : filters) {
                    if (!flt.getClass().equals(StringBasedInputFilter.class))
                        tFilters.add(flt);
                }
                tFilters.add(new StringBasedInputFilter(charFilters, charTypes, charFiltersIsExclusion));
                filters = tFilters.toArray(new InputFilter[tFilters.size()]);
            }
        } else if (!creating) {
            // remove a previously applied filter of this kind
            List<InputFilter> tFilters = new ArrayList<InputFilter>();
            for (InputFilter flt : filters) {
                if (!flt.getClass().equals(StringBasedInputFilter.class))
                    tFilters.add(flt);
            }
            filters = tFilters.toArray(new InputFilter[tFilters.size()]);
        } else
            return;

        // The view's input type is then reset directly. It gets no-suggestions while a char filter
        // is active, OR-ed with the stored type, or 0 when none is stored; removing the filter
        // drops the flag. This bypasses setInputType, so the key listener is left alone.
        view.setFilters(filters);

        // disable suggestions while a character filter is active
        view.setInputType((valid ? InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS : 0) | (inputType != null ? inputType.intValue() : 0));
    }

    /**
     * Sends the cached textValue without reading the view.
     */
    protected void sendFocusOut() {
        if ((context != null) && (view != null)) {
            focusOut.send(TextInputFocusOutEvent.create(textValue));
        }
    }

    /**
     * Needs only a context, unlike the other senders, which also need a view.
     */
    protected void sendFocusIn() {
        if (context != null) {
            focusIn.send(TextInputFocusInEvent.create(this));
        }
    }

    /**
     * textValue is refreshed from the view first, so the event and later getText calls agree.
     */
    protected void sendEditorAction() {
        if ((context != null) && (view != null)) {
            textValue = view.getText().toString();
            editorAction.send(TextInputEditorActionEvent.create(textValue));
        }
    }

	/**
	 * Only the border drawable is released. Text, filters and flags stay in fields for the next
	 * createView.
	 */
	@Override
	protected void destroyView() {
		if(drawable != null) {
	    	drawable.destroy();
	    	drawable = null;
	    }
	}

	/**
	 * After super updates the enabled flag, a live view's focusability is changed to match, but
	 * only when it differs.
	 */
	@Override
	public void setEnabled(Boolean value) {
		super.setEnabled(value);
		if (view != null) {
			if (isEnabled()) {
				if (false == view.isFocusable()) {
					view.setFocusable(true); // allow this widget to take focus
					view.setFocusableInTouchMode(true);
				}
			} else {
				if (true == view.isFocusable()) {
					view.setFocusable(false);
					view.setFocusableInTouchMode(false);
				}
			}
		}
	}

	/**
	 * The stored background image is used only when a border drawable exists and the current state
	 * names one; otherwise the background captured at creation is restored.
	 */
	@Override
	protected void applyStyles() {
		super.applyStyles();
		
		if (drawable != null) {
			if (styleWrapper.getBackgroundImageResource(getCurrentState()) != null) {
				if (view != null) view.setBackgroundDrawable(drawable);
				drawable.applyStyle(styleWrapper, getCurrentState());
			}
			else {
				if (view != null)view.setBackgroundDrawable(defaultDrawable);
			}
		}
		applyTextColor();
		applyTypeface();
		applyTextSize();
	}

	private void applyTextSize() {
        Integer textSize = styleWrapper.getTextSize(getCurrentState());
        // A missing or non-positive size falls back to 12 before fixTextSize converts it.
        if (textSize == null || textSize.intValue() < 1)
            textSize = 12;
        if (view != null) {
          view.setTextSize(fixTextSize(textSize.intValue()));
        }
    }

	private void applyTypeface() {
	    if (view != null) {
	        String typefaceFamily = styleWrapper.getTypeface(getCurrentState());
	        // A missing text style means normal.
	        int textStyle = (styleWrapper.getTextStyle(getCurrentState()) != null) ? styleWrapper.getTextStyle(getCurrentState()) : Typeface.NORMAL;
	        // Without a family the fallback is sans-serif normal, ignoring any style set for the
	        // state.
	        if (typefaceFamily != null)
	            view.setTypeface(TypefaceHelper.instance.get(context, typefaceFamily, textStyle));
	        else
	            view.setTypeface(TypefaceHelper.instance.get(context, Typeface.SANS_SERIF, Typeface.NORMAL));
	    }
	}

	public void applyTextColor() {
		if (styleWrapper.getTextColor(getCurrentState()) != null && view != null) {
			view.setTextColor(styleWrapper.getTextColor(getCurrentState()));
		}
	}

	/**
	 * textValue is assigned before the view write, which is what keeps afterTextChanged from
	 * sending an event for the same value.
	 */
	@Override
	public void setText(String value) {
		textValue = value;
		if (view != null) {
			view.setText(textValue);
			if (textValue != null)
			    view.setSelection(textValue.length());
		}
	}

	@Override
	public void setText(MLString value) {
		setText(value.toString());
	}


	/**
	 * Refreshes the cache from the view when one exists. Before creation it returns the last
	 * stored value, which may be null.
	 */
	@Override
	public String getText() {
		if (view != null)
			textValue = view.getText().toString();
		return textValue;
	}

	/**
	 * Null and "" both count as empty.
	 */
	@Override
	public boolean getIsEmpty() {
		String text = getText();
		return (text == null) || (text.length() == 0);
	}
	
	/**
	 * Applied to a live view only and not stored, so a later createView does not replay it, except
	 * for the disabled case.
	 */
	public void setFocusable(boolean focus) {
		if (view != null) {
			view.setFocusable(focus);
			view.setFocusableInTouchMode(focus);
		}
	}

	/**
	 * Nothing happens when the value is unchanged; otherwise a new transformation is installed, or
	 * null for plain text.
	 */
	public void setIsPassword(boolean isPassword) {
	    if (password != isPassword) {
	        password = isPassword;
	        if (view != null) {
	            view.setTransformationMethod(password ? new PasswordTransformationMethod() : null);
	        }
		}
	}

	public boolean getIsPassword() {
		return password;
	}

	/**
	 * The value is always stored, but the live view is touched only when its type differs.
	 */
	public void setInputType(int inputtype) {
        this.inputType = inputtype;
        if (this.view != null && view.getInputType() != inputtype) {
            // && binds before ||, so no-suggestions is added when charTypes is set, or when
            // charFilters is set and the Samsung fix is off. For example, charTypes set with the
            // fix on still adds it.
            this.view.setInputType((!applySamsungDecimalPointFix && charFilters != null || charTypes != null ? InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS : 0) | this.inputType);
            // signed/unsigned decimal number input uses a custom digits key listener where needed
            if ((inputtype & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER &&
                    (inputtype & InputType.TYPE_NUMBER_FLAG_DECIMAL) == InputType.TYPE_NUMBER_FLAG_DECIMAL &&
                    CMCDigitsKeyListener.needToHack())
            {
                // Example: class number with the decimal and signed flags, and needToHack() true,
                // installs a signed digits listener. Without the signed bit the first argument is
                // false.
                setKeyListener(CMCDigitsKeyListener.getInstance(((inputtype & InputType.TYPE_NUMBER_FLAG_SIGNED) != 0), true));
            }
            else if (hasKeylistener) {
                // Any listener set earlier is cleared here, which also resets hasKeylistener to
                // false.
                setKeyListener(null);
            }
        }
	}

    /**
     * The stored type wins; next comes the view's current type, and 0 when neither exists.
     */
    public int getInputType() {
        return inputType != null ? inputType.intValue() : (view != null ? view.getInputType() : 0);
    }

	public void setKeyListener(KeyListener input) {
		hasKeylistener = ( input != null );
		keylistener = input;
        if (view != null) {
            view.setKeyListener(keylistener);
        }
	}

    /**
     * An explicitly set listener is returned first; otherwise the view's own listener, or null
     * before creation.
     */
    public KeyListener getKeyListener() {
        return hasKeylistener ? keylistener : (view != null) ? view.getKeyListener() : null;
    }

	/**
	 * With a view, focus is requested only if missing, and the keyboard is shown either way.
	 * Without a view the request waits for createView.
	 */
	public void requestFocus(){
		if(view != null){
			if(!view.hasFocus()) {
				view.requestFocus();
			}
            showKeyboard();
		}
        else
            requestSetFocus = true;
	}

    public void showKeyboard() {
        if(view != null){
            // getContext() must be an Activity here, or the cast throws.
            InputMethodManager imm = (InputMethodManager) ((Activity)getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 1);
        }
    }

    public void hideKeyboard() {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) ((Activity)getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

	public boolean isClearButtonVisible() {
		return showClearButton;
	}

	/**
	 * The right drawable is refreshed only on an actual change.
	 */
	public void setClearButtonVisible(boolean value) {
	    if (showClearButton != value) {
	        showClearButton = value;
	        updateInputIcon();
	    }
	}
	
	/**
	 * Before creation clearButton is null, so both calls are skipped and createView sizes the icon
	 * later.
	 */
	public void setInputIcon(Drawable value) {
		inputIcon = value;
		refreshInputIconSize();
		updateInputIcon();
	}

    /**
     * Fits the icon into the clear button's box, keeping its aspect ratio and centring it on the
     * shorter axis. Working on a copied Rect leaves the button's own bounds unchanged.
     */
    private void refreshInputIconSize() {
        if (inputIcon != null && clearButton != null) {
            Rect clearBounds = new Rect(clearButton.getBounds());
            float ratio = (float)inputIcon.getIntrinsicWidth() / inputIcon.getIntrinsicHeight();
            // Example with a 60 by 54 box at the origin: a 100 by 50 icon has ratio 2, so
            // newHeight is 30, the shift is (54 - 30) / 2 = 12, and the icon spans top 12 to 42
            // over the full 60 width.
            if (ratio > 1) {
                int newHeight = (int)(clearBounds.width() / ratio);
                int verticalShift = (clearBounds.height() - newHeight) / 2;
                clearBounds.top += verticalShift;
                clearBounds.bottom = clearBounds.top + newHeight;
            } else if (ratio < 1) {
                int newWidth = (int)(clearBounds.width() * ratio);
                int horizontalShift = (clearBounds.width() - newWidth) / 2;
                clearBounds.left += horizontalShift;
                clearBounds.right = clearBounds.left + newWidth;
            }
            inputIcon.setBounds(clearBounds);
        }
    }

	/**
	 * Shared by createView, which creates it, applyStyles, which styles and shows it, and
	 * destroyView, which destroys it.
	 */
	protected BorderImageDrawable drawable;

    private int savedTextHintColor;

    private String textHint;

    private Integer textHintColor;

	protected Drawable defaultDrawable = null;

	private String textValue;

	/**
	 * Zero or less means no LengthFilter.
	 */
	protected int maxLength = 0;

	protected Integer limitDecimals = null;

	protected String charFilters = null;

	/**
	 * The min/max filter is installed only when both bounds are non-null.
	 */
	Float minValue = null;

	Float maxValue = null;

	private boolean charFiltersIsExclusion = false;

	private int[] charTypes = null;
	
	public int getMaxLength() {
		return maxLength;
	}

    /**
     * A new value of zero or less removes the LengthFilter from a live view.
     */
    public void setMaxLength(int length) {
        if (length != maxLength) {
            maxLength = length;
            if (view != null) {
                applyMaxLength(false);
            }
        }
    }

    /**
     * Follows the same replace-by-class pattern as applyLimitDecimals, keyed on
     * InputFilter.LengthFilter.
     */
    private void applyMaxLength(boolean creating) {
        InputFilter[] filters = view.getFilters();
        if (maxLength > 0) {
            if (filters == null) {
                filters = new InputFilter[] {new InputFilter.LengthFilter(maxLength)};
            } else {
                List<InputFilter> tFilters = new ArrayList<InputFilter>();
                for (InputFilter flt : filters) {
                    if (!flt.getClass().equals(InputFilter.LengthFilter.class))
                        tFilters.add(flt);
                }
                tFilters.add(new InputFilter.LengthFilter(maxLength));
                filters = tFilters.toArray(new InputFilter[tFilters.size()]);
            }
        } else if (!creating) {
            // remove a previously applied filter of this kind
            List<InputFilter> tFilters = new ArrayList<InputFilter>();
            for (InputFilter flt : filters) {
                if (!flt.getClass().equals(InputFilter.LengthFilter.class))
                    tFilters.add(flt);
            }
            filters = tFilters.toArray(new InputFilter[tFilters.size()]);
        } else
            return;

        view.setFilters(filters);
    }

	public void setGravity(Integer value) { 
		if (!valuesEquals(gravity, value)) {
			gravity = value;
			if (view != null) {
                // Null restores the gravity the view had when it was created.
                if (value == null)
				    value = defaultGravity;
				view.setGravity(value);
			}
		}
	}
	
	public int getGravity() { return gravity != null ? gravity : defaultGravity; }
    /**
     * Stays 0 until createView captures the view's own gravity.
     */
    private int defaultGravity;

	public void setTextHint(String value) {
		if (!valuesEquals(textHint, value)) {
			textHint = value;
			if (view != null) {
				view.setHint(textHint);
			}
		}
	}
	
	public String getTextHint() { return textHint; }
	
	public void setTextHintColor(Integer value) {
		if (!valuesEquals(textHintColor, value)) {
			textHintColor = value;
			if (null != view) {
                // Null restores the hint colour saved at creation.
                view.setHintTextColor(value == null ? savedTextHintColor : value.intValue());
			}
		}
	}
	
	public Integer getTextHintColor() { return textHintColor; }

	public void setEllipsize(TextUtils.TruncateAt value) {
		if (!valuesEquals(elipsis, value)) {
			elipsis = value;
			if(null != view) {
				view.setEllipsize(elipsis);
			}
		}
	}
	
	public TextUtils.TruncateAt getEllipsize() { return elipsis; }

	/**
	 * Read only by setInputType, so it takes effect at the next input-type change.
	 */
	public void setApplySamsungDecimalPointFix(boolean applySamsungDecimalPointFix)
	{
		this.applySamsungDecimalPointFix = applySamsungDecimalPointFix;
	}
}
