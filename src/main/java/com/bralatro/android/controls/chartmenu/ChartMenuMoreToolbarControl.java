/*
 * Builds the chart's "more" toolbar: it inflates its layout, labels each row, and wires clicks
 * that change the chart's view model, while update(vm) pushes the view model's state back into
 * those same rows. Chart-type buttons are collected in allChartTypeViews and converted between
 * view id and ChartRenderSetupType through the base class's resIdToTypeMap and typeToResIdMap. The
 * text-size slider maps its progress to a fraction progress/max, which is written both to the
 * stored chart settings and to the live view model. Picking a theme also stores it, dispatches a
 * save event, then updates the view model; reset and related products are passed to the base
 * listener.
 */
package com.bralatro.android.controls.chartmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ChartRenderSetupType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.ChartMenuViewModel;
import com.bralatro.android.view.model.ChartThemeType;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * This is the more menu toolbar.
 */
public class ChartMenuMoreToolbarControl extends ChartMenuBaseToolbar {
    /**
     * Keeps all the layouts that hold a chart type, that need to be
     * selected when set.
     */
    private Map<Integer, View> allChartTypeViews = new HashMap<>();

    /**
     * Shown and hidden together with relatedProductsPadding2 in update, depending on whether the
     * view model reports related products.
     */
    private RelativeLayout relatedProductsLayout;
    private View relatedProductsPadding2;

    /**
     * Its progress runs from 0 to getMax() and stands for a text scale of progress divided by max,
     * so the full bar is a scale of 1.
     */
    private SeekBar textSizeSlider;

    /**
     * Only calls super: it does not inflate the layout, set labels, fill allChartTypeViews or
     * attach listeners, which the two-argument constructor does.
     */
    public ChartMenuMoreToolbarControl(Context context) {
        super(context);
    }

    /**
     * Initialise a new instance of this class and inflate the layout controls etc..
     *
     * @param context
     * @param attrs
     */
    public ChartMenuMoreToolbarControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the parent attaches the layout's children to this view, so every
        // findViewById below can find them.
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.chart_menu_more_toolbar, this);

        // Each call is given a button id, its label, its icon and allChartTypeViews; that map,
        // keyed by view id, is what toggleIconLabelButton and update later walk to mark one chart
        // type as selected.
        updateIconLabelButton(R.id.chart_menu_type_buy_line, StringLiterals.instance.CHART_TOOL_BUY.toString(), R.drawable.img_chart_ct_line_buy, allChartTypeViews);
        updateIconLabelButton(R.id.chart_menu_type_mid_line, StringLiterals.instance.CHART_TOOL_TYPE_MID.toString(), R.drawable.img_chart_ct_line_mid, allChartTypeViews);
        updateIconLabelButton(R.id.chart_menu_type_sell_line, StringLiterals.instance.CHART_TOOL_SELL.toString(), R.drawable.img_chart_ct_line_sell, allChartTypeViews);

        updateIconLabelButton(R.id.chart_menu_type_buy_ohlc, StringLiterals.instance.CHART_TOOL_OHLC_BUY.toString(), R.drawable.img_chart_ct_ohlc_buy, allChartTypeViews);
        updateIconLabelButton(R.id.chart_menu_type_mid_ohlc, StringLiterals.instance.CHART_TOOL_OHLC_MID.toString(), R.drawable.img_chart_ct_ohlc_mid, allChartTypeViews);
        updateIconLabelButton(R.id.chart_menu_type_sell_ohlc, StringLiterals.instance.CHART_TOOL_OHLC_SELL.toString(), R.drawable.img_chart_ct_ohlc_sell, allChartTypeViews);

        updateIconLabelButton(R.id.chart_menu_type_buy_candle, StringLiterals.instance.CHART_TOOL_CANDLE_BUY.toString(), R.drawable.img_chart_ct_candles_buy, allChartTypeViews);
        updateIconLabelButton(R.id.chart_menu_type_mid_candle, StringLiterals.instance.CHART_TOOL_CANDLE_MID.toString(), R.drawable.img_chart_ct_candles_mid, allChartTypeViews);
        updateIconLabelButton(R.id.chart_menu_type_sell_candle, StringLiterals.instance.CHART_TOOL_CANDLE_SELL.toString(), R.drawable.img_chart_ct_candles_sell, allChartTypeViews);

        updateIconLabelButton(R.id.chart_menu_type_buy_ha, StringLiterals.instance.CHART_TOOL_HEIKEN_ASHI_BUY.toString(), R.drawable.img_chart_ct_haikin_ashi_buy, allChartTypeViews);
        updateIconLabelButton(R.id.chart_menu_type_mid_ha, StringLiterals.instance.CHART_TOOL_HEIKEN_ASHI_MID.toString(), R.drawable.img_chart_ct_haikin_ashi_mid, allChartTypeViews);
        updateIconLabelButton(R.id.chart_menu_type_sell_ha, StringLiterals.instance.CHART_TOOL_HEIKEN_ASHI_SELL.toString(), R.drawable.img_chart_ct_haikin_ashi_sell, allChartTypeViews);

        updateIconLabelButton(R.id.chart_menu_type_spread_line, StringLiterals.instance.CHART_TOOL_SPREAD.toString(), R.drawable.img_chart_ct_spread, allChartTypeViews);

        this.UpdateLabel(R.id.chart_menu_more_chart_type_title, StringLiterals.instance.CHART_MENU_MORE_LABEL_CHARTTYPE.toString());
        this.UpdateLabel(R.id.chart_menu_more_reset_chart_label, StringLiterals.instance.CHART_MENU_MORE_LABEL_RESETCHART.toString());

        this.UpdateLabel(R.id.chart_menu_more_title_label, StringLiterals.instance.CHART_MENU_MORE_HEADER_MORE.toString());

        this.UpdateLabel(R.id.chart_settings_theme_title, StringLiterals.instance.CHART_SETTINGS_THEME.toString());
        this.UpdateLabel(R.id.chart_theme_dark, StringLiterals.instance.CHART_SETTINGS_THEME_DARK.toString());
        this.UpdateLabel(R.id.chart_theme_light, StringLiterals.instance.CHART_SETTINGS_THEME_LIGHT.toString());

        this.UpdateLabel(R.id.chart_settings_text_size_title, StringLiterals.instance.CHART_SETTINGS_TEXT_SIZE.toString());

        this.UpdateLabel(R.id.chart_menu_more_extensions_title, StringLiterals.instance.CHART_SETTINGS_EXTENSIONS.toString());
        // These labels are the same minute counts that the matching click handlers below pass to
        // setChartExtensionIntervals.
        this.UpdateLabel(R.id.chart_extensions_0, "0");
        this.UpdateLabel(R.id.chart_extensions_30, "30");
        this.UpdateLabel(R.id.chart_extensions_60, "60");
        this.UpdateLabel(R.id.chart_extensions_90, "90");

        this.UpdateLabel(R.id.chart_menu_more_crosshair_label, StringLiterals.instance.CHART_MENU_MORE_LABEL_CROSSHAIR.toString());
        this.UpdateLabel(R.id.chart_menu_more_trade_plots_label, StringLiterals.instance.CHART_MENU_MORE_LABEL_SHOWTRADES.toString());
        this.UpdateLabel(R.id.chart_menu_more_dyn_line_label, StringLiterals.instance.CHART_MENU_MORE_LABEL_DYNAMICLINE.toString());
        this.UpdateLabel(R.id.chart_menu_more_mag_view_label, StringLiterals.instance.CHART_MENU_MORE_LABEL_MIGNIFYINGGLASS.toString());
        this.UpdateLabel(R.id.chart_menu_more_active_pointers_label, StringLiterals.instance.CHART_MENU_MORE_LABEL_ACTIVE_POINTERS.toString());

        relatedProductsLayout = (RelativeLayout) findViewById(R.id.chart_menu_more_related);
        // The label is looked up inside the related-products layout, not the whole toolbar, so it
        // finds that row's own item label view.
        TextView relatedProductsLayoutText = (TextView) relatedProductsLayout.findViewById(R.id.chart_menu_more_item_label);
        ViewHelper.setTextValue(relatedProductsLayoutText, StringLiterals.instance.CHART_MENU_MORE_LABEL_RELATEDPRODUCTS.toString());
        relatedProductsPadding2 = findViewById(R.id.chart_menu_more_related_padding2);
        relatedProductsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRelatedProductsClick();
            }
        });

        RadioButton themeDark = (RadioButton) findViewById(R.id.chart_theme_dark);
        themeDark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChartTheme(ChartThemeType.CHART_THEME_DARK);
            }
        });

        RadioButton themeLight = (RadioButton) findViewById(R.id.chart_theme_light);
        themeLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChartTheme(ChartThemeType.CHART_THEME_LIGHT);
            }
        });

        RadioButton extensions0 = (RadioButton) findViewById(R.id.chart_extensions_0);
        extensions0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChartExtensionIntervals(0);
            }
        });

        RadioButton extensions30 = (RadioButton) findViewById(R.id.chart_extensions_30);
        extensions30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChartExtensionIntervals(30);
            }
        });

        RadioButton extensions60 = (RadioButton) findViewById(R.id.chart_extensions_60);
        extensions60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChartExtensionIntervals(60);
            }
        });

        RadioButton extensions90 = (RadioButton) findViewById(R.id.chart_extensions_90);
        extensions90.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChartExtensionIntervals(90);
            }
        });

        TextView resetChartLabel = (TextView) findViewById(R.id.chart_menu_more_reset_chart_label);
        resetChartLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResetChartClick();
            }
        });

        RelativeLayout crosshair = (RelativeLayout) findViewById(R.id.chart_menu_more_crosshair);
        crosshair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCrosshair(v);
            }
        });

        RelativeLayout tradePlots = (RelativeLayout) findViewById(R.id.chart_menu_more_trade_plots);
        tradePlots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTradePlots(v);
            }
        });

        RelativeLayout dynamicLine = (RelativeLayout) findViewById(R.id.chart_menu_more_dyn_line);
        dynamicLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDynamicLine(v);
            }
        });

        RelativeLayout magnifyingGlass = (RelativeLayout) findViewById(R.id.chart_menu_more_mag_view);
        magnifyingGlass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMagnifyingGlass(v);
            }
        });

        RelativeLayout activePointers = (RelativeLayout) findViewById(R.id.chart_menu_more_active_pointers);
        activePointers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleActivePointers(v);
            }
        });

        // toolbarDownButton is inherited; the null check lets the layout leave this button out
        // without a crash, and when present it calls toggleVisibility.
        toolbarDownButton = (ImageButton) findViewById(R.id.chart_menu_more_down_button);

        if (toolbarDownButton != null) {
            toolbarDownButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleVisibility();
                }
            });
        }

        /// Setup the text size seek bar
        textSizeSlider = (SeekBar) findViewById(R.id.chart_settings_text_size_seek_bar);
        if(textSizeSlider != null) {

            // The saved scale sets the starting position, for example 0.75 with a max of 100 gives
            // progress 75; this runs before the listener is attached, so this setProgress does not
            // call setTextScale and write the value back.
            BigDecimal chartTextScale = AppModel.instance.settings.chart.getChartTextScale();
            if (chartTextScale != null) {
                int progress = convertTextScaleToProgress(textSizeSlider.getMax(), chartTextScale);
                textSizeSlider.setProgress(progress);
            }

            SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser is ignored, so any later change to the progress, whether made by
                    // the user or by code, is stored as the new text scale.
                    setTextScale(seekBar.getMax(), progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            };

            textSizeSlider.setOnSeekBarChangeListener(seekBarChangeListener);
        }
    }

    /**
     * Converts slider progress to a scale and writes it in two places; unlike setChartTheme, it
     * dispatches no save event.
     */
    private void setTextScale(int max, int progress) {
        BigDecimal textScale = convertProgressToTextScale(max, progress);

        // This will be the default the next time the chart is loaded
        AppModel.instance.settings.chart.setChartTextScale(textScale);

        // This will take effect right away
        chartMenuViewModel.setChartTextScale(textScale);
    }


    private BigDecimal convertProgressToTextScale(int max, int progress) {
        // Divides to 8 decimal places, rounding down, for example progress 1 of max 3 gives
        // 0.33333333 and 33 of 100 gives 0.33000000; max must be non-zero, because BigDecimal
        // division by zero throws ArithmeticException.
        return BigDecimal.valueOf(progress).divide(BigDecimal.valueOf(max), 8, BigDecimal.ROUND_FLOOR);
    }

    private int convertTextScaleToProgress(int max, BigDecimal textScale) {
        // A missing scale puts the slider at its start.
        if (textScale == null) {
            return 0;
        }

        // intValue drops the fraction, for example 0.759 times 100 gives 75.9, which becomes
        // progress 75.
        return textScale.multiply(BigDecimal.valueOf(max)).intValue();
    }

    @Override
    protected int getOffScreenHeightDips() {
        return 480;
    }

    /**
     * Each toggle flips the clicked row's selected state and sends the new value to the view
     * model; update later sets the row from the view model again, overwriting this local flip.
     */
    private void toggleCrosshair(View v) {
        boolean isSelected = !v.isSelected();
        v.setSelected(isSelected);
        chartMenuViewModel.setSettingsCrosshairEnabled(isSelected);
    }

    private void toggleDynamicLine(View v) {
        boolean isSelected = !v.isSelected();
        v.setSelected(isSelected);
        chartMenuViewModel.setSettingsDynamicLineEnabled(isSelected);
    }

    private void toggleMagnifyingGlass(View v) {
        boolean isSelected = !v.isSelected();
        v.setSelected(isSelected);
        chartMenuViewModel.setMagnificationGlassEnabled(isSelected);
    }

    private void toggleActivePointers(View v) {
        boolean isSelected = !v.isSelected();
        v.setSelected(isSelected);
        chartMenuViewModel.setActivePointersEnabled(isSelected);
    }

    private void toggleTradePlots(View v) {
        boolean isSelected = !v.isSelected();
        v.setSelected(isSelected);
        chartMenuViewModel.setSettingsTradePlotEnabled(isSelected);
    }

    /**
     * Called only by the radio handlers above, so minutes is 0, 30, 60 or 90.
     */
    private void setChartExtensionIntervals(int minutes)
    {
        chartMenuViewModel.setChartExtensionIntervals(minutes);
    }

    @Override
    protected void toggleIconLabelButton(LinearLayout selected) {
        // After this loop exactly one view in the map is selected if selected is in the map; if it
        // is not, every view in the map is cleared.
        for (View v : allChartTypeViews.values()) {
            if (v != selected) {
                v.setSelected(false);
            } else {
                v.setSelected(true);
            }
        }

        // Look up the chart type for the selected view
        int viewId = selected.getId();
        // resIdToTypeMap comes from the base class; an id with no entry gives null, and that null
        // is passed on to setChartType.
        ChartRenderSetupType chartRenderSetupType = resIdToTypeMap.get(viewId);

        // Set the chart type
        chartMenuViewModel.setChartType(chartRenderSetupType);

        // Hide the toolbar
        toggleVisibility();
    }

    @Override
    public void update(ChartMenuViewModel vm) {
        // A null view model is ignored and leaves every row as it was.
        if (vm == null)
            return;

        super.update(vm);

        // Clearing everything first means that when the view model's type has no mapped id or
        // view, no chart-type button stays selected.
        for (View v : allChartTypeViews.values()) {
            v.setSelected(false);
        }

        ChartRenderSetupType selectedChartType = vm.getChartType();
        if (selectedChartType != null) {
            Integer selectedId = typeToResIdMap.get(selectedChartType);
            if (selectedId != null) {
                View selectedView = allChartTypeViews.get(selectedId);
                if (selectedView != null) {
                    selectedView.setSelected(true);
                }
            }
        }

        // The row and its padding view always share the same visibility.
        if (vm.isHasRelatedProducts()) {
            relatedProductsLayout.setVisibility(View.VISIBLE);
            relatedProductsPadding2.setVisibility(View.VISIBLE);
        } else {
            relatedProductsLayout.setVisibility(View.GONE);
            relatedProductsPadding2.setVisibility(View.GONE);
        }

        // Each toggle row is looked up again and its selected state set straight from the view
        // model, replacing whatever clicks left there.
        RelativeLayout crosshair = (RelativeLayout) findViewById(R.id.chart_menu_more_crosshair);
        crosshair.setSelected(vm.getSettingsCrosshairEnabled());

        RelativeLayout tradePlots = (RelativeLayout) findViewById(R.id.chart_menu_more_trade_plots);
        tradePlots.setSelected(vm.getSettingsTradePlotEnabled());

        RelativeLayout dynLine = (RelativeLayout) findViewById(R.id.chart_menu_more_dyn_line);
        dynLine.setSelected(vm.getSettingsDynamicLineEnabled());

        RelativeLayout magView = (RelativeLayout) findViewById(R.id.chart_menu_more_mag_view);
        magView.setSelected(vm.getMagnificationGlassEnabled());

        RelativeLayout pointers = (RelativeLayout) findViewById(R.id.chart_menu_more_active_pointers);
        pointers.setSelected(vm.getActivePointersEnabled());

        // Any theme other than light, null included, checks the dark button.
        if (vm.getChartTheme() == ChartThemeType.CHART_THEME_LIGHT) {
            RadioButton themeLight = (RadioButton) findViewById(R.id.chart_theme_light);
            themeLight.setChecked(true);
        } else {
            RadioButton themeDark = (RadioButton) findViewById(R.id.chart_theme_dark);
            themeDark.setChecked(true);
        }

        int minutes = vm.getChartExtensionIntervals();
        RadioButton selectedExtensionRadio;
        // Unrecognised values fall to the default branch, so for example 45 minutes checks the 0
        // button.
        switch (minutes)
        {
            case 30:
                selectedExtensionRadio = (RadioButton) findViewById(R.id.chart_extensions_30);
                break;

            case 60:
                selectedExtensionRadio = (RadioButton) findViewById(R.id.chart_extensions_60);
                break;

            case 90:
                selectedExtensionRadio = (RadioButton) findViewById(R.id.chart_extensions_90);
                break;

            case 0:
            default:
                selectedExtensionRadio = (RadioButton) findViewById(R.id.chart_extensions_0);
                break;
        }

        selectedExtensionRadio.setChecked(true);
    }

    private void onRelatedProductsClick() {
        // listener is inherited; when it is null the click does nothing.
        if(listener != null) {
            listener.onChartRelatedForwardsClicked();
        }
    }

    private void onResetChartClick() {
        // As with related products, a null listener makes this click do nothing.
        if (listener != null) {
            listener.resetChart();
        }
    }

    private void setChartTheme(ChartThemeType theme) {
        // The setting is written before the save event is dispatched, so the save is queried after
        // the new theme value is in place; the view model is updated last.
        AppModel.instance.settings.chart.setChartTheme(theme.getValue());
        EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceServerSave());
        chartMenuViewModel.setChartTheme(theme);
    }
}
