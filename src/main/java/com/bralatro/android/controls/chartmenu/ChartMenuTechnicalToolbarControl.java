/*
 * Builds the technical-indicators toolbar. The two-argument constructor inflates the layout, gives
 * each overlay and study button a label and an icon, and registers each one in allTechnicalsViews
 * under its layout id. A click on a button comes back through toggleIconLabelButton, which maps
 * the button id to a ChartRenderSetupType, turns it into ChartTechnicalsParams and passes them to
 * the listener. The click does not mark the button. Instead, update(viewModel) selects exactly the
 * buttons whose types the view model reports as enabled, clears the rest, and closes the menu if
 * it is open. The id/type lookup maps, the listener and the visibility handling come from the base
 * toolbar.
 */
package com.bralatro.android.controls.chartmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bralatro.android.R;
import com.bralatro.android.model.ChartRenderSetupType;
import com.bralatro.android.model.ChartTechnicalsParams;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.ChartMenuViewModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ChartMenuTechnicalToolbarControl extends ChartMenuBaseToolbar
{
    /**
     * Every indicator button, keyed by its layout id. update() looks buttons up here by the id
     * that typeToResIdMap gives for each enabled type, so it relies on updateIconLabelButton
     * storing them under that same id. The map stays empty until the two-argument constructor
     * runs.
     */
    private Map<Integer, View>             allTechnicalsViews           = new HashMap<>();

    /**
     * Inflates no layout and registers no button, so a toolbar built this way has an empty
     * allTechnicalsViews and update() selects nothing.
     */
    public ChartMenuTechnicalToolbarControl(Context context)
    {
        super(context);
    }

    public ChartMenuTechnicalToolbarControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Passing this as the root attaches the inflated views as children of this control, and
        // every findViewById-based step below depends on this call coming first.
        LayoutInflater.from(context).inflate(R.layout.chart_menu_technical_toolbar, this);

        // inflate is called, this control can now find views from its layout
        
        updateIconLabelButton(R.id.chart_menu_technical_sma, StringLiterals.instance.CHART_TOOL_TECHNICALS_SMA.toString(), R.drawable.ic_technicals_overlays_sma, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_ema, StringLiterals.instance.CHART_TOOL_TECHNICALS_EMA.toString(), R.drawable.ic_technicals_overlays_ema, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_wma, StringLiterals.instance.CHART_TOOL_TECHNICALS_WMA.toString(), R.drawable.ic_technicals_overlays_wma, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_boll, StringLiterals.instance.CHART_TOOL_TECHNICALS_BOLL.toString(), R.drawable.ic_technicals_overlays_bollinger_bands, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_chande_k, StringLiterals.instance.CHART_TOOL_TECHNICALS_CHANDE_KROLL.toString(), R.drawable.ic_technicals_overlays_chande_kroll_stop, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_psar, StringLiterals.instance.CHART_TOOL_TECHNICALS_PSAR.toString(), R.drawable.ic_technicals_overlays_parabolic_sar, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_ichi_moku, StringLiterals.instance.CHART_TOOL_TECHNICALS_ICHIMOKU.toString(), R.drawable.ic_technicals_overlays_ichi_moku, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_keltner, StringLiterals.instance.CHART_TOOL_TECHNICALS_KELTNER.toString(), R.drawable.ic_technicals_overlays_keltner_channels, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_pivot, StringLiterals.instance.CHART_TOOL_TECHNICALS_PIVOT.toString(), R.drawable.ic_technicals_overlays_pivot_point, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_supertrend, StringLiterals.instance.CHART_TOOL_TECHNICALS_SUPERTREND.toString(), R.drawable.ic_technicals_overlays_supertrend, allTechnicalsViews);

        // Study buttons go into the same allTechnicalsViews as the overlays, so update() selects
        // and clears both sections in a single pass.
        updateIconLabelButton(R.id.chart_menu_technical_macd, StringLiterals.instance.CHART_TOOL_TECHNICALS_MACD.toString(), R.drawable.ic_technicals_studies_macd, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_rsi, StringLiterals.instance.CHART_TOOL_TECHNICALS_RSI.toString(), R.drawable.ic_technicals_studies_relative_strength_index, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_stoch, StringLiterals.instance.CHART_TOOL_TECHNICALS_SSTO.toString(), R.drawable.ic_technicals_studies_stochastic, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_s_stoch, StringLiterals.instance.CHART_TOOL_TECHNICALS_SLOW_STO.toString(), R.drawable.ic_technicals_studies_stochastic_slow, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_dmi, StringLiterals.instance.CHART_TOOL_TECHNICALS_DMA.toString(), R.drawable.ic_technicals_studies_directional_movement_index, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_roc, StringLiterals.instance.CHART_TOOL_TECHNICALS_ROC.toString(), R.drawable.ic_technicals_studies_rate_of_change, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_williams, StringLiterals.instance.CHART_TOOL_TECHNICALS_WILLIAMS.toString(), R.drawable.ic_technicals_studies_williams_per_r, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_aroon, StringLiterals.instance.CHART_TOOL_TECHNICALS_AROON.toString(), R.drawable.ic_technicals_studies_aroon, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_awesome, StringLiterals.instance.CHART_TOOL_TECHNICALS_AWESOME.toString(), R.drawable.ic_technicals_studies_awesome_oscillator, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_cci, StringLiterals.instance.CHART_TOOL_TECHNICALS_CCI.toString(), R.drawable.ic_technicals_studies_commodity_channel_index, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_elder_ray, StringLiterals.instance.CHART_TOOL_TECHNICALS_ELDER.toString(), R.drawable.ic_technicals_studies_elder_ray, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_mesa, StringLiterals.instance.CHART_TOOL_TECHNICALS_MESA.toString(), R.drawable.ic_technicals_studies_mesa_sine_wave, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_trix_sig, StringLiterals.instance.CHART_TOOL_TECHNICALS_TRIX.toString(), R.drawable.ic_technicals_studies_triple_exponential_average_signal, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_ultimate, StringLiterals.instance.CHART_TOOL_TECHNICALS_ULTIMATE.toString(), R.drawable.ic_technicals_studies_ultimate_oscillator, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_adx, StringLiterals.instance.CHART_TOOL_TECHNICALS_ADX.toString(), R.drawable.ic_technicals_studies_average_directional_index, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_adxr, StringLiterals.instance.CHART_TOOL_TECHNICALS_ADXR.toString(), R.drawable.ic_technicals_studies_average_directional_index_rating, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_atr, StringLiterals.instance.CHART_TOOL_TECHNICALS_ATR.toString(), R.drawable.ic_technicals_studies_average_true_range, allTechnicalsViews);

        // More overlay buttons, registered after the studies; allTechnicalsViews is a HashMap and
        // keeps no order, so the order of these calls makes no difference to update().
        updateIconLabelButton(R.id.chart_menu_technical_tema, StringLiterals.instance.CHART_TOOL_TECHNICALS_TEMA.toString(), R.drawable.ic_technicals_overlays_tema, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_dema, StringLiterals.instance.CHART_TOOL_TECHNICALS_DEMA.toString(), R.drawable.ic_technicals_overlays_dema, allTechnicalsViews);
        updateIconLabelButton(R.id.chart_menu_technical_donch_channel, StringLiterals.instance.CHART_TOOL_TECHNICALS_DONCH_CHANNEL.toString(), R.drawable.ic_technicals_overlays_donchian_channels, allTechnicalsViews);

        updateIconLabelButton(R.id.chart_menu_technical_bbands_width, StringLiterals.instance.CHART_TOOL_TECHNICALS_BBANDS_WIDTH.toString(), R.drawable.ic_technicals_studies_bollinger_band_width, allTechnicalsViews);

        // Section headers only; they are never put in allTechnicalsViews, so update() never
        // selects or clears them.
        UpdateLabel(R.id.chart_menu_technical_overlays_label, StringLiterals.instance.CHART_MENU_TECHNICALS_HEADER_OVERLAYS.toString());
        UpdateLabel(R.id.chart_menu_technicals_studies_label, StringLiterals.instance.CHART_MENU_TECHNICALS_HEADER_STUDIES.toString());

        toolbarDownButton = (ImageButton) findViewById(R.id.chart_menu_technical_down_button);
        // findViewById returns null when the layout has no view with this id, so the listener is
        // attached only when the down button exists.
        if (null != toolbarDownButton)
        {
            toolbarDownButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    toggleVisibility();
                }
            });
        }
    }

    /**
     * Works in two passes. The first collects the button for each enabled type, skipping types
     * with no mapped id and ids with no registered button. The second walks every registered
     * button and sets its selection from that set. Walking all buttons is what clears the ones
     * whose type was turned off. For example, with only SMA and RSI enabled, those two buttons end
     * up selected and every other indicator button is deselected. Unlike the time toolbar, this
     * does not call super.update.
     */
    @Override
    public void update(ChartMenuViewModel viewModel)
    {
        Set<View> enabledControls = new HashSet<>();

        for (ChartRenderSetupType renderType : viewModel.getEnabledRenderSetupTypes())
        {
            Integer resId = typeToResIdMap.get(renderType);
            if (null != resId)
            {
                View button = allTechnicalsViews.get(resId);
                if (null != button)
                {
                    enabledControls.add(button);
                }
            }
        }

        for (View view : allTechnicalsViews.values())
        {
            if (enabledControls.contains(view))
            {
                view.setSelected(true);
            }
            else
            {
                view.setSelected(false);
            }
        }

        // close the menu
        if (isVisible())
        {
            // Guarded by isVisible() so that each update leaves the menu closed rather than
            // flipping a closed menu open.
            toggleVisibility();
        }
    }

    /**
     * Maps the clicked button's layout id back to its render type through resIdToTypeMap, converts
     * that type to ChartTechnicalsParams, and sends the params to
     * listener.onChartTechnicalClicked. Neither the selection nor the view model changes here;
     * selection changes only when update() runs. With no listener set, the params are built and
     * then dropped.
     */
    @Override
    protected void toggleIconLabelButton(LinearLayout button)
    {
        int resId = button.getId();
        ChartRenderSetupType type = resIdToTypeMap.get(resId);
        ChartTechnicalsParams params = ChartTechnicalsParams.getParamForType(type);

        if (null != listener)
        {
            listener.onChartTechnicalClicked(params);
        }
    }

    /**
     * This toolbar reports a fixed 400, where the time toolbar reports 300.
     */
    @Override
    protected int getOffScreenHeightDips()
    {
        return 400;
    }
}
