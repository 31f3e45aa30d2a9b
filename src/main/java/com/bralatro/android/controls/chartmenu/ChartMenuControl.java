/*
 * A chart menu bar that inflates its layout, wires five buttons and their title labels to five
 * toolbars, and slides its controls container in and out from the options label. showToolbar keeps
 * one toolbar open at a time when opening one, and keeps each button's selected state in step with
 * its toolbar. update and updateDynamic forward the view model to every toolbar; update also
 * refreshes the interval text, preset icon and theme colours. Performance and volatility values
 * are pushed into a PublishSubject, which is sampled every half second on the main thread between
 * onResume and onPause to rewrite two labels.
 */
package com.bralatro.android.controls.chartmenu;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.base.Settings;
import com.bralatro.android.model.ChartPresetType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.utils.WeakSubscription;
import com.bralatro.android.util.DPUtil;
import com.bralatro.android.util.TimeCodeUtil;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.ChartMenuViewModel;
import com.bralatro.android.view.model.ChartThemeType;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ChartMenuControl
        extends RelativeLayout {

    /**
     * Placeholder text for a missing value: shown in the interval label until the first update,
     * and in place of any value passed as Double.MAX_VALUE.
     */
    private static final String GRAPH_DATA_DEFAULT = " - ";
    /**
     * Positional format: the short label first, then the value, giving "<label>: <value>".
     */
    private static final String GRAPH_DATA_FORMAT = "%1$s: %2$s";
    /**
     * Slide distance in dp, turned into pixels by DPUtil for both the show and hide animations.
     */
    public static final int CHART_MENU_TOGGLE_OFFSET = 50;
    /**
     * Sampling period in milliseconds for the performance and volatility stream.
     */
    private static final int GRAPH_DATA_UPDATE_FREQUENCY = 500;
    private Button timeButton;
    private ImageButton presetImage;
    private ImageButton drawingImage;
    private ImageButton technicalImage;
    private ImageButton moreImage;
    private TextView bibLabel;
    private RelativeLayout chartMenuControlsContainer;
    private TextView intervalLabel;
    private TextView performanceLabel;
    private TextView volatilityLabel;
    private LinearLayout chartMenuGraphData;

    /**
     * May be null; each direct callback checks it first, and setListener also hands it to every
     * toolbar.
     */
    private ChartMenuListener listener;

    private TranslateAnimation mShowAnimation;
    private TranslateAnimation mHideAnimation;

    private ChartMenuTimeToolbarControl chartMenuTimeToolbarControl;
    private ChartMenuPresetToolbarControl chartMenuPresetToolbarControl;
    private ChartMenuDrawingToolbarControl chartMenuDrawingToolbarControl;
    private ChartMenuTechnicalToolbarControl chartMenuTechicalToolbarControl;
    private ChartMenuMoreToolbarControl chartMenuMoreToolbarControl;

    /**
     * Order is time, preset, drawing, technical, more. getActiveToolbar returns the first visible
     * toolbar in this order.
     */
    private List<ChartMenuBaseToolbar> allToolbars = new ArrayList<>();

    /** Publishes every performance and volatility change; while resumed it is sampled
     every GRAPH_DATA_UPDATE_FREQUENCY milliseconds to refresh the labels.
     */
    PublishSubject<PerformanceAndVolatility> mPerformanceSubject = PublishSubject.create();
    /**
     * Set in onResume and disposed in onPause.
     */
    private Disposable performanceVolatilitySubscription;

    /**
     * Holds the requested state, not the on-screen one: toggleVisibility flips it as soon as an
     * animation starts.
     */
    private boolean chartMenuVisible = false;

    /**
     * Only the two-argument constructor inflates the layout and assigns the child views, toolbars
     * and animations; with this constructor those fields stay null.
     */
    public ChartMenuControl(Context context) {
        super(context);
    }

    public ChartMenuControl(final Context context,
                            AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this control as the root attaches the layout's children, so the
        // findViewById calls below find them.
        LayoutInflater.from(context)
                      .inflate(R.layout.chart_menu, this);

        bibLabel = findViewById(R.id.chart_menu_bib_label);
        chartMenuGraphData = findViewById(R.id.chart_menu_graph_data);
        chartMenuControlsContainer = findViewById(R.id.chart_menu_controls_layout);

        TextView intervalTitle = findViewById(R.id.chart_menu_interval_label);
        TextView presetTitle = findViewById(R.id.chart_menu_preset_label);
        TextView drawingTitle = findViewById(R.id.chart_menu_drawing_label);
        TextView technicalsTitle = findViewById(R.id.chart_menu_technicals_label);
        TextView moreTitle = findViewById(R.id.chart_menu_more_label);

        timeButton = findViewById(R.id.chart_menu_interval_button);
        presetImage = findViewById(R.id.chart_menu_preset_button);
        drawingImage = findViewById(R.id.chart_menu_drawing_button);
        technicalImage = findViewById(R.id.chart_menu_technicals_button);
        moreImage = findViewById(R.id.chart_menu_more_button);

        intervalLabel = findViewById(R.id.chart_menu_interval_view);
        performanceLabel = findViewById(R.id.chart_menu_performance_view);
        volatilityLabel = findViewById(R.id.chart_menu_volatility_view);

        ViewHelper.setTextValue(intervalTitle, StringLiterals.instance.CHART_MENU_MAIN_INTERVAL.toString());
        ViewHelper.setTextValue(presetTitle, StringLiterals.instance.CHART_MENU_MAIN_PRESET.toString());
        ViewHelper.setTextValue(drawingTitle, StringLiterals.instance.CHART_MENU_MAIN_DRAWING.toString());
        ViewHelper.setTextValue(technicalsTitle, StringLiterals.instance.CHART_MENU_MAIN_TECHNICALS.toString());
        ViewHelper.setTextValue(moreTitle, StringLiterals.instance.CHART_MENU_MAIN_MORE.toString());
        ViewHelper.setTextValue(bibLabel, StringLiterals.instance.CHART_MENU_MAIN_OPTIONS.toString());
        ViewHelper.setTextValue(intervalLabel, GRAPH_DATA_DEFAULT);

        // Moves the control from the offset in pixels below its place up to its resting position
        // over 200 ms, slowing as it arrives.
        mShowAnimation = new TranslateAnimation(0, 0, DPUtil.dpToPx(CHART_MENU_TOGGLE_OFFSET), 0);
        mShowAnimation.setDuration(200);
        mShowAnimation.setInterpolator(new DecelerateInterpolator());
        mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The label turns to its selected, close-text look as soon as the slide begins,
                // not when it ends.
                bibLabel.setSelected(true);
                ViewHelper.setTextValue(bibLabel, StringLiterals.instance.CHART_MENU_MAIN_CLOSE.toString());
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Moves the control from its resting position down by the same offset, so it undoes the
        // show slide.
        mHideAnimation = new TranslateAnimation(0, 0, 0, DPUtil.dpToPx(CHART_MENU_TOGGLE_OFFSET));
        mHideAnimation.setDuration(200);
        mHideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The container is hidden only once the slide has finished, so it stays drawn
                // while moving out.
                chartMenuControlsContainer.setVisibility(GONE);
                bibLabel.setSelected(false);
                ViewHelper.setTextValue(bibLabel, StringLiterals.instance.CHART_MENU_MAIN_OPTIONS.toString());

                // Reset the translation so the control snaps back to its laid-out position
                Animation initAnimation = new TranslateAnimation(0,0,0,0 );
                initAnimation.setDuration(1);
                startAnimation(initAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // The toolbars are children of the inflated layout; findViewById returns null for any id
        // not found there.
        chartMenuTimeToolbarControl = findViewById(R.id.chart_menu_time_toolbar);
        chartMenuPresetToolbarControl = findViewById(R.id.chart_menu_preset_toolbar);
        chartMenuDrawingToolbarControl = findViewById(R.id.chart_menu_drawing_toolbar);
        chartMenuTechicalToolbarControl = findViewById(R.id.chart_menu_technical_toolbar);
        chartMenuMoreToolbarControl = findViewById(R.id.chart_menu_more_toolbar);

        allToolbars.add(chartMenuTimeToolbarControl);
        allToolbars.add(chartMenuPresetToolbarControl);
        allToolbars.add(chartMenuDrawingToolbarControl);
        allToolbars.add(chartMenuTechicalToolbarControl);
        allToolbars.add(chartMenuMoreToolbarControl);

        // Every toolbar starts hidden, so no button starts in the selected state.
        for (ChartMenuBaseToolbar b : allToolbars) {
            b.setInitialVisiblity(false);
        }


        // Each button and its title label call showToolbar with the same toolbar, so tapping
        // either opens the toolbar, or closes it if it is already open.
        timeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolbar(chartMenuTimeToolbarControl);
            }
        });

        presetImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolbar(chartMenuPresetToolbarControl);
            }
        });

        drawingImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolbar(chartMenuDrawingToolbarControl);
            }
        });

        technicalImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolbar(chartMenuTechicalToolbarControl);
            }
        });

        moreImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolbar(chartMenuMoreToolbarControl);
            }
        });

        intervalTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolbar(chartMenuTimeToolbarControl);
            }
        });

        presetTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolbar(chartMenuPresetToolbarControl);
            }
        });

        drawingTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolbar(chartMenuDrawingToolbarControl);
            }
        });

        technicalsTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolbar(chartMenuTechicalToolbarControl);
            }
        });

        moreTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showToolbar(chartMenuMoreToolbarControl);
            }
        });

        // The options label shows or hides the whole controls container rather than a single
        // toolbar.
        bibLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibility();
            }
        });
    }

    /**
     * Full refresh: passes the model to every toolbar, then sets the interval text, preset icon
     * and label colours from it.
     */
    public void update(ChartMenuViewModel model) {
        chartMenuTimeToolbarControl.update(model);
        chartMenuPresetToolbarControl.update(model);
        chartMenuDrawingToolbarControl.update(model);
        chartMenuTechicalToolbarControl.update(model);
        chartMenuMoreToolbarControl.update(model);

        String timeCodeText = TimeCodeUtil.instance.localizedTimeCode(model.getDisplayIntervalTimeCode());
        // This id is the one timeButton was looked up by, so the button and the interval label get
        // the same localised time-code text.
        ViewHelper.setTextValue((TextView) findViewById(R.id.chart_menu_interval_button), timeCodeText);
        ViewHelper.setTextValue(intervalLabel, timeCodeText);

        // With no selected preset the icon is left as it was.
        if (model.getSelectedChartPreset() != null) {
            presetImage.setImageResource(getImageDrawableByType(model.getSelectedChartPreset()
                                                                     .getChartPresetType()));
        }

        int colourId;

        // Dark theme gives the three labels the C6_180alpha background and the interval label C0
        // text; any other theme gives C1_180alpha and C8. The chosen colour is resolved once and
        // used for all three backgrounds.
        if(model.getChartTheme().equals(ChartThemeType.CHART_THEME_DARK)){
             colourId = ContextCompat.getColor(getContext(),R.color.C6_180alpha);
            ViewHelper.setTextViewToColourRes(intervalLabel,R.color.C0);
        }
        else{
            colourId = ContextCompat.getColor(getContext(),R.color.C1_180alpha);
            ViewHelper.setTextViewToColourRes(intervalLabel, R.color.C8);
        }

        intervalLabel.setBackgroundColor(colourId);
        performanceLabel.setBackgroundColor(colourId);
        volatilityLabel.setBackgroundColor(colourId);
    }

    /**
     * Lighter refresh: only the toolbars' updateDynamic runs; the interval text, icon and colours
     * stay unchanged.
     */
    public void updateDynamic(ChartMenuViewModel model) {
        chartMenuTimeToolbarControl.updateDynamic(model);
        chartMenuPresetToolbarControl.updateDynamic(model);
        chartMenuDrawingToolbarControl.updateDynamic(model);
        chartMenuTechicalToolbarControl.updateDynamic(model);
        chartMenuMoreToolbarControl.updateDynamic(model);
    }

    /**
     * The same listener object goes to each toolbar in allToolbars, so a later call replaces it
     * everywhere.
     */
    public void setListener(ChartMenuListener listener) {
        this.listener = listener;

        for (ChartMenuBaseToolbar toolbar : allToolbars) {
            toolbar.setListener(listener);
        }
    }

    /**
     * Toggles t. If t is open, only t closes and noToolbarsSelected fires. Otherwise t opens,
     * every other toolbar is closed, and each button's selected state is refreshed. Example:
     * drawing open, preset tapped: drawing closes, preset opens, and noToolbarsSelected is not
     * called.
     */
    private void showToolbar(ChartMenuBaseToolbar t) {
        if (t.isVisible()) {
            t.toggleToVisibility(false);
            updateSelectedStateForToolbar(t);
            if (listener != null) {
                listener.noToolbarsSelected();
            }
        } else {
            for (ChartMenuBaseToolbar b : allToolbars) {
                if (b != t) {
                    b.toggleToVisibility(false);
                } else {
                    b.toggleToVisibility(true);
                }
                updateSelectedStateForToolbar(b);
            }
        }
    }

    /**
     * Maps a toolbar to its button: the time toolbar to the text Button, the others to
     * ImageButtons. A toolbar outside the five leaves both null, so nothing changes.
     */
    private void updateSelectedStateForToolbar(ChartMenuBaseToolbar t) {
        ImageButton selectedImageButton = null;
        Button selectedTextButton = null;

        if (t == chartMenuTimeToolbarControl) {
            selectedTextButton = timeButton;
        } else if (t == chartMenuPresetToolbarControl) {
            selectedImageButton = presetImage;
        } else if (t == chartMenuDrawingToolbarControl) {
            selectedImageButton = drawingImage;
        } else if (t == chartMenuTechicalToolbarControl) {
            selectedImageButton = technicalImage;
        } else if (t == chartMenuMoreToolbarControl) {
            selectedImageButton = moreImage;
        }

        if (selectedTextButton != null) {
            // The selected state mirrors the toolbar's visibility after any toggle, so this must
            // run after toggleToVisibility.
            selectedTextButton.setSelected(t.isVisible());
        }

        if (selectedImageButton != null) {
            selectedImageButton.setSelected(t.isVisible());
        }
    }

    /**
     * 87 dp in pixels using the display density from Settings; at density 2.0 this is 174.
     */
    public float getDrawingModeOffset() {
        return 87f * Settings.dm.density;
    }

    /**
     * When showing, the container is made visible before the slide starts so it is drawn while
     * moving in. When hiding, the hide animation's end hides it. The listener gets the new state
     * right away, before either animation ends.
     */
    public void toggleVisibility() {

        if (!chartMenuVisible) {
            chartMenuControlsContainer.setVisibility(VISIBLE);
            startAnimation(mShowAnimation);
        } else {
            startAnimation(mHideAnimation);
        }
        chartMenuVisible = !chartMenuVisible;

        if (listener != null) {
            listener.onChartMenuToggledVisibility(chartMenuVisible);
        }
    }

    /**
     * A touch on the chart closes the open toolbar through showToolbar, which also fires
     * noToolbarsSelected. It does nothing when no toolbar is open, or when the drawing toolbar is
     * open with drawing mode on, so drawing on the chart leaves it open.
     */
    public void chartWasTouched() {
        ChartMenuBaseToolbar currentToolbar = getActiveToolbar();

        if (currentToolbar == null) {
            return;
        }

        if (currentToolbar == chartMenuDrawingToolbarControl) {
            if (chartMenuDrawingToolbarControl.isDrawingModeEnabled()) {
                return;
            }
        }

        showToolbar(currentToolbar);
    }

    /**
     * Returns the first visible toolbar in list order, or null when none is visible.
     */
    private ChartMenuBaseToolbar getActiveToolbar() {
        ChartMenuBaseToolbar foundToolbar = null;

        for (ChartMenuBaseToolbar b : allToolbars) {
            if (b.isVisible()) {
                foundToolbar = b;
                break;
            }
        }

        return foundToolbar;
    }

    public boolean isChartMenuVisible() {
        return chartMenuVisible;
    }

    public boolean isDrawingModeEnabled() {
        return chartMenuDrawingToolbarControl.isDrawingModeEnabled();
    }

    /**
     * Returns the drawable for each listed preset type. Any other value returns 0, and a null type
     * throws NullPointerException at the switch.
     */
    public int getImageDrawableByType(ChartPresetType type) {

        switch(type) {
            case DEFAULT:
                return R.drawable.chart_menu_button_default_preset_drawable;
            case WATCHLIST:
                return R.drawable.chart_menu_button_watchlist_preset_drawable;
            case PRESET_1:
                return R.drawable.chart_menu_button_preset1_drawable;
            case PRESET_2:
                return R.drawable.chart_menu_button_preset2_drawable;
            case PRESET_3:
                return R.drawable.chart_menu_button_preset3_drawable;
            case PRESET_4:
                return R.drawable.chart_menu_button_preset4_drawable;
            case PRESET_5:
                return R.drawable.chart_menu_button_preset5_drawable;
        }

        return 0;
    }

    /**
     * Closes only the first visible toolbar, using its own toggleVisibility, and refreshes its
     * button. Unlike showToolbar, it does not call noToolbarsSelected.
     */
    public void hideAllToolbars() {
        ChartMenuBaseToolbar currentToolbar = getActiveToolbar();
        if (currentToolbar != null) {
            currentToolbar.toggleVisibility();
            updateSelectedStateForToolbar(currentToolbar);
        }
    }


    /**
     *  Publishes new performance and volatility values. While resumed, the labels are refreshed
     * from the latest value every GRAPH_DATA_UPDATE_FREQUENCY milliseconds.
     *
     */
    public void updatePerformance(final PerformanceAndVolatility performanceAndVolatility) {
        // PublishSubject keeps no history, so values pushed while no subscription is live (before
        // onResume or after onPause) never reach the labels.
        mPerformanceSubject.onNext(performanceAndVolatility);
    }

    /**
     * Double.MAX_VALUE means no value and shows the placeholder. Any value at or above zero, the
     * placeholder case included, gets the positive colour; -0.5 gets the negative colour.
     */
    public void updatePerformanceTextView(Double performance) {
        String performanceValue = GRAPH_DATA_DEFAULT;

        // Auto-unboxing turns the Double into a primitive here, so this is a numeric comparison
        // against the sentinel.
        if (performance != Double.MAX_VALUE) {
            performanceValue =
                    NumberUtils.instance.percentageFromNumber(performance, 2);
        }

        if (performance >= 0) {
            ViewHelper.setTextViewToColourRes(performanceLabel,
                                             R.color.chart_performance_color_positive);
        } else if (performance < 0) {
            ViewHelper.setTextViewToColourRes(performanceLabel,
                                              R.color.chart_performance_color_negative);
        }

        // Using the application locale keeps the label formatting in step with the app's language,
        // not the device default.
        Locale locale = LocaleUtils.instance.getValidApplicationLocale();

        ViewHelper.setTextValue(performanceLabel, String.format(locale,
                                                           GRAPH_DATA_FORMAT,
                                                           StringLiterals.instance
                                                               .FACTSHEET_CHART_PERFORMANCE_SHORT,
                                                           performanceValue));
    }


    /**
     *  Updates the volatility label; Double.MAX_VALUE is shown as the default placeholder.
     */
    public void updateVolatilityTextView(Double volatility) {
        // Unlike performance, volatility keeps its existing text colour whatever its sign.
        String volatilityValue = GRAPH_DATA_DEFAULT;

        if (volatility != Double.MAX_VALUE) {
            volatilityValue =
                    NumberUtils.instance.percentageFromNumber(volatility, 2);
        }

        Locale locale = LocaleUtils.instance.getValidApplicationLocale();

        // For the sentinel the value part is the placeholder, giving "<label>:  - ".
        ViewHelper.setTextValue(volatilityLabel, String.format(locale,
                                                            GRAPH_DATA_FORMAT,
                                                            StringLiterals.instance
                                                                .FACTSHEET_CHART_VOLATILITY_SHORT,
                                                            volatilityValue));

    }


    /**
     * Subscribes to the subject through sample, which emits at most the latest value in each 500
     * ms window. Values in between are dropped, and a window with no new value emits nothing. The
     * action runs on the main thread because it writes views.
     */
    public void onResume() {


        performanceVolatilitySubscription =
                new WeakSubscription<>(mPerformanceSubject
                                      .sample(GRAPH_DATA_UPDATE_FREQUENCY,
                                                               TimeUnit.MILLISECONDS),
                                      action,
                                      AndroidSchedulers.mainThread()
                                     );
    }

    /**
     * Does nothing if onResume never ran or the subscription is already disposed. After this call,
     * updatePerformance values are dropped until the next onResume.
     */
    public void onPause() {
        if (performanceVolatilitySubscription != null && !performanceVolatilitySubscription
                .isDisposed()) {
            performanceVolatilitySubscription.dispose();
        }
    }

    /**
     * Field initialisers run before the constructor body, so action is set by the time onResume
     * can use it.
     */
    private Consumer<PerformanceAndVolatility> action = new Consumer<PerformanceAndVolatility>() {
        @Override
        public void accept(PerformanceAndVolatility performanceAndVolatility) {
            // Writes the performance label first, then the volatility label, both from the same
            // sampled value.
            updatePerformanceTextView(performanceAndVolatility.getPerformance());
            updateVolatilityTextView(performanceAndVolatility.getVolatility());
        }
    };
}
