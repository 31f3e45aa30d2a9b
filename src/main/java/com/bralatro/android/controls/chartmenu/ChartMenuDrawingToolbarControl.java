/*
 * Drives the chart menu's drawing-tools toolbar: it inflates one button per drawing tool, keeps
 * the toolbar's own drawing-mode flag, and reports mode changes and clear-all requests to the
 * inherited listener. Tapping a tool button stores that tool in the view model and turns drawing
 * mode on. Turning it on notifies the listener, shows Done and hides the down arrow. Done turns
 * the mode off, clears the tool and then hides the toolbar. update() repaints the button selection
 * and the show/hide toggle from a ChartMenuViewModel. All view fields are set only by the
 * two-argument constructor, so it must have run before any handler or update() is called.
 */
package com.bralatro.android.controls.chartmenu;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ChartRenderSetupDrawingToolSelection;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.ChartMenuViewModel;

import java.util.HashMap;
import java.util.Map;

public class ChartMenuDrawingToolbarControl extends ChartMenuBaseToolbar {
    /**
     * Its selected state mirrors the view model's drawing-tools-enabled setting; toggleShowHide()
     * writes that setting and update() reads it back.
     */
    private ImageView showHideToggle = null;
    /**
     * Drawing-tool buttons keyed by layout resource id. update() looks a button up here by the id
     * from drawingToolToResIdMap, so each mapped tool needs a button registered under that id.
     */
    private Map<Integer, View> allDrawingToolButtons = new HashMap<>();
    /**
     * Changed only by toggleDrawingMode(), which every mode switch in this class goes through.
     */
    private boolean isDrawingModeEnabled = false;
    private TextView doneButton;

    /**
     * Inflates no layout and looks up no views, so the view fields stay null with this
     * constructor.
     */
    public ChartMenuDrawingToolbarControl(Context context) {
        super(context);
    }

    public ChartMenuDrawingToolbarControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.chart_menu_drawing_toolbar, this);

        showHideToggle = (ImageView) findViewById(R.id.chart_menu_drawing_show_toggle);
        // Starts unselected; update() later sets the real state from the model.
        showHideToggle.setSelected(false);
        showHideToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleShowHide();
            }
        });

        // Each call gets the same map, which fills allDrawingToolButtons with the tool buttons
        // that update() later selects.
        updateIconLabelButton(R.id.chart_menu_drawing_trend, StringLiterals.instance.CHART_TOOL_DRAWINGS_TREND.toString(), R.drawable.img_chart_dt_trend, allDrawingToolButtons);
        updateIconLabelButton(R.id.chart_menu_drawing_sr_line, StringLiterals.instance.CHART_TOOL_DRAWINGS_SUPPORT.toString(), R.drawable.img_chart_dt_sr_line, allDrawingToolButtons);
        updateIconLabelButton(R.id.chart_menu_drawing_channel, StringLiterals.instance.CHART_TOOL_DRAWINGS_CHANNEL.toString(), R.drawable.img_chart_dt_channel, allDrawingToolButtons);
        updateIconLabelButton(R.id.chart_menu_drawing_raff, StringLiterals.instance.CHART_TOOL_DRAWINGS_RAFFCHANNEL.toString(), R.drawable.img_chart_dt_raff_channel, allDrawingToolButtons);
        updateIconLabelButton(R.id.chart_menu_drawing_fibonacci, StringLiterals.instance.CHART_TOOL_DRAWINGS_FIBONACCI.toString(), R.drawable.img_chart_dt_fibonacci, allDrawingToolButtons);
        updateIconLabelButton(R.id.chart_menu_drawing_fib_fan, StringLiterals.instance.CHART_TOOL_DRAWINGS_FIBONACCI_FAN.toString(), R.drawable.img_chart_dt_fibonacci_fan, allDrawingToolButtons);
        updateIconLabelButton(R.id.chart_menu_drawing_fib_price, StringLiterals.instance.CHART_TOOL_DRAWINGS_FIBONACCI_PRICE.toString(), R.drawable.img_chart_dt_fibonacci_price_ext, allDrawingToolButtons);
        updateIconLabelButton(R.id.chart_menu_drawing_buy, StringLiterals.instance.CHART_TOOL_DRAWINGS_ARROW_BUY.toString(), R.drawable.img_chart_dt_buy, allDrawingToolButtons);
        updateIconLabelButton(R.id.chart_menu_drawing_sell, StringLiterals.instance.CHART_TOOL_DRAWINGS_ARROW_SELL.toString(), R.drawable.img_chart_dt_sell, allDrawingToolButtons);
        updateIconLabelButton(R.id.chart_menu_drawing_arrow, StringLiterals.instance.CHART_TOOL_DRAWINGS_ARROW.toString(), R.drawable.img_chart_dt_arrow, allDrawingToolButtons);
        updateIconLabelButton(R.id.chart_menu_drawing_triangle, StringLiterals.instance.CHART_TOOL_DRAWINGS_TRIANGLE.toString(), R.drawable.img_chart_dt_triangle, allDrawingToolButtons);
        updateIconLabelButton(R.id.chart_menu_drawing_rectangle, StringLiterals.instance.CHART_TOOL_DRAWINGS_RECTANGLE.toString(), R.drawable.img_chart_dt_rectangle, allDrawingToolButtons);
        updateIconLabelButton(R.id.chart_menu_drawing_oval, StringLiterals.instance.CHART_TOOL_DRAWINGS_OVAL.toString(), R.drawable.img_chart_dt_oval, allDrawingToolButtons);
        updateIconLabelButton(R.id.chart_menu_drawing_line, StringLiterals.instance.CHART_TOOL_DRAWINGS_LINE.toString(), R.drawable.img_chart_dt_line, allDrawingToolButtons);
        updateIconLabelButton(R.id.chart_menu_drawing_range, StringLiterals.instance.CHART_TOOL_DRAWINGS_RANGE.toString(), R.drawable.img_chart_dt_range, allDrawingToolButtons);
        updateIconLabelButton(R.id.chart_menu_drawing_mid_wave, StringLiterals.instance.CHART_TOOL_DRAWINGS_ELLIOTTWAVE_MID.toString(), R.drawable.img_chart_dt_mid_wave, allDrawingToolButtons);
        updateIconLabelButton(R.id.chart_menu_drawing_full_wave, StringLiterals.instance.CHART_TOOL_DRAWINGS_ELLIOTTWAVE_FULL.toString(), R.drawable.img_chart_dt_full_wave, allDrawingToolButtons);


        UpdateLabel(R.id.chart_menu_drawing_title_label, StringLiterals.instance.CHART_MENU_DRAWING_HEADER_DRAWING.toString());
        UpdateLabel(R.id.chart_menu_drawing_done_button, StringLiterals.instance.CHART_MENU_DRAWING_HEADER_DONE.toString());
        UpdateLabel(R.id.chart_menu_drawing_clear_all, StringLiterals.instance.CHART_MENU_DRAWING_HEADER_CLEARALL.toString());

        TextView clearAll = (TextView) findViewById(R.id.chart_menu_drawing_clear_all);
        clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClearAll();
            }
        });

        toolbarDownButton = (ImageButton) findViewById(R.id.chart_menu_drawing_down_button);
        if (toolbarDownButton != null)
            toolbarDownButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleVisibility();
                }
            });

        doneButton = (TextView) findViewById(R.id.chart_menu_drawing_done_button);
        // Hidden until drawing mode is turned on, since Done only acts while that mode is on.
        doneButton.setVisibility(INVISIBLE);
        doneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClick();
            }
        });
    }

    /**
     * Ignored outside drawing mode. Leaving the mode runs first, so the tool is cleared and the
     * listener told before the toolbar is hidden.
     */
    private void onDoneClick() {
        if (isDrawingModeEnabled) {
            toggleDrawingMode();
            toggleToVisibility(false);
        }
    }

    /**
     * Asks for confirmation through the global event dispatcher. Cancel has no handler and just
     * dismisses; only OK calls clearAllDrawings, and only when a listener is set.
     */
    private void onClearAll() {
        AlertDialogEvent event = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
                .setBody(StringLiterals.instance.CHART_MENU_DRAWING_DIALOG_MESSAGE_CLEARALL.toString())
                .setTitle(StringLiterals.instance.CHART_MENU_DRAWING_DIALOG_HEADER_CLEARALL.toString())
                .addButton(StringLiterals.instance.DIALOG_CANCEL)
                .addButton(StringLiterals.instance.DIALOG_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null)
                            listener.clearAllDrawings();
                    }
                });
        EventDispatcher.instance.dispatch(event);
    }

    @Override
    public void update(ChartMenuViewModel model) {
        super.update(model);
        ChartRenderSetupDrawingToolSelection tool = model.getDrawingTool();
        // Clears every button first, so at most one stays selected, and none when the model's tool
        // is null.
        for (View i : allDrawingToolButtons.values()) {
            i.setSelected(false);
        }
        if (tool != null) {
            // The tool is mapped to a resource id, and that id then picks the button out of
            // allDrawingToolButtons.
            Integer res = drawingToolToResIdMap.get(tool);
            allDrawingToolButtons.get(res).setSelected(true);
        }
        // The toggle is set from the model on every update, overriding any earlier local toggle
        // state.
        if (model.getSettingsDrawingToolsEnabled()) {
            showHideToggle.setSelected(true);
        } else {
            showHideToggle.setSelected(false);
        }
    }

    private void toggleShowHide() {
        // Flips the toggle, then writes its new state to the view model so the setting follows the
        // UI.
        showHideToggle.setSelected(!showHideToggle.isSelected());
        chartMenuViewModel.setSettingsDrawingToolsEnabled(showHideToggle.isSelected());
    }

    /**
     * Tapping a tool button selects that tool. Drawing mode is toggled only when it is off, so
     * switching tools while drawing keeps the mode on.
     */
    protected void toggleIconLabelButton(LinearLayout item) {
        int id = item.getId();
        ChartRenderSetupDrawingToolSelection tool = resIdToDrawingToolMap.get(id);
        chartMenuViewModel.setDrawingTool(tool);
        if (!isDrawingModeEnabled)
            toggleDrawingMode();
    }

    private void toggleDrawingMode() {
        // On exit the tool is cleared on AppModel's view model, and only when one is set. The
        // listener gets the new flag value in both branches.
        isDrawingModeEnabled = !isDrawingModeEnabled;
        if (!isDrawingModeEnabled) {
            if (AppModel.instance.chartMenuViewModel.getDrawingTool() != null)
                AppModel.instance.chartMenuViewModel.setDrawingTool(null);
            if (listener != null)
                listener.onDrawingModeEnabled(isDrawingModeEnabled);
        } else {
            if (listener != null)
                listener.onDrawingModeEnabled(isDrawingModeEnabled);
        }

        if (isDrawingModeEnabled) {
            doneButton.setVisibility(VISIBLE);
            // The Done label is set again each time drawing mode starts.
            UpdateLabel(R.id.chart_menu_drawing_done_button, StringLiterals.instance.CHART_MENU_DRAWING_HEADER_DONE.toString());
            // The down arrow is hidden while drawing, so Done is the way out of the mode.
            toolbarDownButton.setVisibility(INVISIBLE);
        } else {
            doneButton.setVisibility(INVISIBLE);
            toolbarDownButton.setVisibility(VISIBLE);
        }
    }

    public boolean isDrawingModeEnabled() {
        return isDrawingModeEnabled;
    }

    /**
     * A constant in dips; it does not follow the inflated layout's size.
     */
    protected int getOffScreenHeightDips() {
        return 280;
    }
}
