/*
 * Shows one economic calendar entry as a reusable list row. A narrow left column holds flag,
 * impact and scheduled icons, the first row holds name, date or time and an action button, and
 * actual, forecast and previous values sit below. The constructor builds the widget tree once.
 * setModel swaps in a model when valuesEquals reports a difference, and refreshModel then copies
 * every model field into the labels. It colours each value against a reference figure and switches
 * the styles between normal and disabled from isEntryEnabled. The action button, the name tap and
 * setScheduled share one rule: the entry is actionable when it is scheduled or entry-enabled.
 * prepareForStorage clears row state before reuse, and displaySelectionWidget combines the model
 * with the two canSelect flags to decide whether the selection toggle appears.
 */
package com.bralatro.android.widgets.calendar;

import android.view.Gravity;
import android.view.View;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.model.EconomicCalendarModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.AListItemWidget;
import com.bralatro.android.widgets.ImageButtonWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.android.widgets.styles.ICSS;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.Date;

public class EconomicCalendarListItemWidget
        extends AListItemWidget
{

    /**
     * The top strip and the cell background use the FUTURE colours in the normal state and the OLD
     * colours in the disabled state; refreshModel picks the state from isEntryEnabled.
     */
    private static final int TOP_OLD_COLOR = CSSStyles.C3_COLOUR;
    private static final int TOP_FUTURE_COLOR = CSSStyles.C5_COLOUR;
    private static final int BOTTOM_OLD_COLOR = CSSStyles.BLACK_COLOR;
    private static final int BOTTOM_FUTURE_COLOR = CSSStyles.DARK_GREY;

    /**
     * Null between uses; refreshModel then blanks the row instead of reading fields.
     */
    private EconomicCalendarModel model;
    /**
     * These two flags are read only by displaySelectionWidget.
     */
    private boolean canSelectDisabled = false;
    private boolean canSelectScheduled = false;
    private boolean isScheduled = false;
    /**
     * True when the model's date is not today, which puts the date label into the layout above the
     * time.
     */
    private boolean shouldDisplayDate = false;

    private StyleableContainerWidget background;
    private ImageWidget countryImage;
    private ImageWidget impactImage;
    private ImageWidget schduledImage;

    /**
     * Kept as a field because activate widens it on tablets after construction.
     */
    private final ContainerWidget nameContainer;
    private LabelWidget eventNameLabel;
    private LabelWidget figureNameLabel;
    private LabelWidget dateLabel;
    private LabelWidget timeLabel;

    public ImageButtonWidget actionButton;

    private LabelWidget actualLabel;
    private LabelWidget forecastLabel;
    private LabelWidget previousLabel;

    public EconomicCalendarListItemWidget(String identifier)
    {
        super(identifier);

        // The row height comes from the static getWidgetHeight, so it matches the fixed height
        // that callers can read without an instance.
        setHeight(getWidgetHeight());
        getCellContent().getStyle().setBackgroundColor(CSSStates.normal, BOTTOM_FUTURE_COLOR);
        getCellContent().getStyle().setBackgroundColor(CSSStates.disabled, BOTTOM_OLD_COLOR);
        getCellContent().setEnabled(true);

        // A one-unit strip along the top edge, which changes colour with the cell's state like the
        // background below it.
        StyleableContainerWidget topColor = getCellContent().addWidget(new StyleableContainerWidget());
        topColor.setWidth(MATCH_PARENT);
        topColor.setHeight(1);
        topColor.setTop(0);
        topColor.getStyle().setBackgroundColor(CSSStates.normal, TOP_FUTURE_COLOR);
        topColor.getStyle().setBackgroundColor(CSSStates.disabled, TOP_OLD_COLOR);


        ContainerWidget rows = getCellContent().addWidget(new ContainerWidget());
        rows.setLayout(Layout.HORIZONTAL_LAYOUT);
        rows.setLeft(4);
        rows.setRight(4);
        rows.setTop(6);
        rows.setBottom(1);

        // A fixed 30-wide column that stacks flag, impact and scheduled icons, centred
        // horizontally, with 4 of spacing to the content column.
        ContainerWidget line = rows.addWidget(new ContainerWidget());
        line.setLayout(Layout.VERTICAL_LAYOUT);
        line.setWidth(30);
        line.setHeight(MATCH_PARENT);
        line.setGravity(Gravity.CENTER_HORIZONTAL);
        line.setRight(4);

        countryImage = line.addWidget(new ImageWidget(CSSStyles.instance.economicCalendarCountryFlag));
        impactImage = line.addWidget(new ImageWidget(CSSStyles.instance.economicCalendarImpactLow));
        schduledImage = line.addWidget(new ImageWidget(CSSStyles.instance.economicCalendarScheduledIcon));
        // The scheduled icon takes no space until setScheduled(true) puts it back into the layout.
        schduledImage.setIncludeInLayout(false);

        line = rows.addWidget(new ContainerWidget());
        line.setLayout(Layout.VERTICAL_LAYOUT);
        // Width 0 with weight 1 lets the content column take all the width left after the icon
        // column.
        line.setWidth(0);
        line.setWeight(1);
        line.setRight(0);
        line.setHeight(MATCH_PARENT);

        //Row 1
        ContainerWidget nameDateContainer = line.addWidget(new ContainerWidget());
        nameDateContainer.setLayout(Layout.HORIZONTAL_LAYOUT);
        nameDateContainer.setWidth(MATCH_PARENT);
        nameDateContainer.setHeight(WRAP_CONTENT);
        // isScheduled is checked first, so the model is read only for rows that are not scheduled.
        nameDateContainer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isScheduled() || model.isEntryEnabled()) {
                    clickedSwipeAction();
                }
            }
        });

        nameContainer = nameDateContainer.addWidget(new ContainerWidget());
        nameContainer.setLayout(Layout.VERTICAL_LAYOUT);
        // Width 0 with weight 1 gives the name column whatever width remains after the date column
        // and the action button.
        nameContainer.setWidth(0);
        nameContainer.setWeight(1);
        nameContainer.getStyle().setBackgroundColor(CSSStates.normal, -1610547456);

        eventNameLabel = nameContainer.addWidget(new LabelWidget(CSSStyles.instance.economicCalendarName));
        // The event name may wrap to two lines; the figure name gets one line, or two on tablets
        // via activate.
        eventNameLabel.setMaxLines(2);

        figureNameLabel = nameContainer.addWidget(new LabelWidget(CSSStyles.instance.economicCalendarName));
        figureNameLabel.setMaxTextWidth(-1);
        figureNameLabel.setLines(1);


        ContainerWidget dateContainer = nameDateContainer.addWidget(new ContainerWidget());
        dateContainer.setLayout(Layout.VERTICAL_LAYOUT);
        dateContainer.setLeft(6);
        dateContainer.setRight(2);
        dateContainer.setHeight(WRAP_CONTENT);
        // Date and time stack in this column and sit right-aligned and vertically centred beside
        // the name.
        dateContainer.setGravity(Gravity.CENTER|Gravity.RIGHT);

        dateLabel = dateContainer.addWidget(new LabelWidget(CSSStyles.instance.economicCalendarName));
        dateLabel.setLines(1);

        timeLabel = dateContainer.addWidget(new LabelWidget(CSSStyles.instance.economicCalendarName));
        timeLabel.setLines(1);

        actionButton = nameDateContainer.addWidget(new ImageButtonWidget(CSSStyles.instance.economicCalendarActionButton));
        actionButton.setEnabled(true);

        ContainerWidget valuesContainer = line.addWidget(new ContainerWidget());
        valuesContainer.setLayout(Layout.HORIZONTAL_LAYOUT);
        // Height 0 with weight 1 makes the values row fill the height left below row 1, and bottom
        // gravity pins the figures to the bottom edge.
        valuesContainer.setHeight(0);
        valuesContainer.setWeight(1);
        valuesContainer.setWidth(MATCH_PARENT);
        valuesContainer.setGravity(Gravity.BOTTOM);

        // The three value labels are added in the same order as the header columns (actual,
        // forecast, previous), so they line up beneath those titles.
        actualLabel = valuesContainer.addWidget(new LabelWidget(CSSStyles.instance.economicCalendarValueNeutral));
        actualLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        forecastLabel = valuesContainer.addWidget(new LabelWidget(CSSStyles.instance.economicCalendarValueNeutral));
        forecastLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        previousLabel = valuesContainer.addWidget(new LabelWidget(CSSStyles.instance.economicCalendarValueNeutral));
        previousLabel.setGravity(Gravity.CENTER_HORIZONTAL);

        // Clicking the action button triggers the swipe action.
        actionButton.click.connect(new ISlot<ClickEvent>()
        {
            @Override
            public void receive(ClickEvent message)
            {
                clickedSwipeAction();
            }
        });

    }

    /**
     * Static, so the fixed row height of 70 is available without an instance.
     */
    public static Integer getWidgetHeight()
    {
        return 70;
    }

    public EconomicCalendarModel getModel()
    {
        return model;
    }

    @Override
    public void activate()
    {
        super.activate();

        // getContext must be a BaseActivity or this cast throws; on tablets the name column gets
        // weight 10 and the figure name two lines.
        if(((BaseActivity)getContext()).isTablet()) {
            nameContainer.setWeight(10);
            figureNameLabel.setLines(2);
        }
    }

    public void setModel(final EconomicCalendarModel model)
    {
        // If valuesEquals reports equal values, the row keeps the old model and does no refresh.
        if (!valuesEquals(this.model, model)) {
            this.model = model;
            refreshModel();
        }
    }

    public void refreshModel()
    {
        // With no model, every text is blanked, the flag image cleared, the scheduled icon removed
        // from the layout and the cell content disabled.
        if (this.model == null) {
            eventNameLabel.setText("");
            figureNameLabel.setText("");
            dateLabel.setText("");
            timeLabel.setText("");
            previousLabel.setText("");
            actualLabel.setText("");
            forecastLabel.setText("");

            countryImage.getStyle().setBackgroundImageAssetsPath(CSSStates.normal, null);
            // Layout is invalidated after the asset path changes so the new flag (or none) is
            // applied.
            countryImage.invalidateLayout();

            schduledImage.setIncludeInLayout(false);
            getCellContent().setEnabled(false);
            shouldDisplayDate = false;
        } else {
            eventNameLabel.setText(this.model.getEventName());
            figureNameLabel.setText(this.model.getFigureName());

            countryImage.getStyle().setBackgroundImageAssetsPath(CSSStates.normal, this.model.getCountryAssetPath());
            countryImage.invalidateLayout();

            Date modelDate = this.model.getDate();
            // An entry dated today shows only its time, and the date label is removed from the
            // layout.
            shouldDisplayDate = !DateTimeUtils.isToday(modelDate);

            dateLabel.setIncludeInLayout(shouldDisplayDate);

            // When the date is hidden its old text is left in place, but it takes no space.
            if (shouldDisplayDate)
                dateLabel.setText(DateTimeUtils.getDateddMMMString(modelDate));

            timeLabel.setText(DateTimeUtils.getTimeStringStandard(modelDate));

            BigDecimal previousRevised = this.model.getPreviousRevised();
            BigDecimal previousValue = this.model.getPrevious();
            BigDecimal forecast = this.model.getForecast();
            String currentString;
            // This test uses the row's own isEnabled, not the model's entry flag: a disabled row
            // with no actual value shows the due literal instead of a formatted number.
            if ( ! isEnabled() && model.getActual() == null ) {
                currentString = StringLiterals.instance.ECONOMIC_CALENDAR_DUE.toString();
            } else if ( ! this.model.isFormatAsPercent() ) {
                currentString = NumberUtils.instance.calendarStringFromLargeNumber(this.model.getActual(), 2, true);
            } else {
                currentString = NumberUtils.instance.percentageFromNumber(this.model.getActual(), 2, false, true);
            }

            String forecastString;
            if ( ! this.model.isFormatAsPercent() ) {
                forecastString = NumberUtils.instance.calendarStringFromLargeNumber(forecast, 2, true);
            } else {
                forecastString = NumberUtils.instance.percentageFromNumber(forecast, 2, false, true);
            }

            String previousString;
            if ( ! this.model.isFormatAsPercent() ) {
                previousString = NumberUtils.instance.calendarStringFromLargeNumber(previousValue, 2, true);
            }  else {
                previousString = NumberUtils.instance.percentageFromNumber(previousValue, 2, false, true);
            }

            // A revision replaces the previous text only when its formatted string differs. If the
            // entry is not entry-enabled and an original previous exists, the revised flag is
            // prefixed. previousValue then becomes the revised figure, so the actual and forecast
            // colours compare against it.
            if ( previousRevised != null ) {
                String revisedString;
                if ( ! this.model.isFormatAsPercent() ) {
                    revisedString = NumberUtils.instance.calendarStringFromLargeNumber(previousRevised, 2, true);
                } else {
                    revisedString = NumberUtils.instance.percentageFromNumber(previousRevised, 2, false, true);
                }

                if ( ! revisedString.equals(previousString) ) {
                    previousString = revisedString;
                    if ( ! this.model.isEntryEnabled() && previousValue != null ) {
                        previousString = StringLiterals.instance.ECONOMIC_CALENDAR_REVISED_FLAG + " " + previousString;
                    }
                    previousValue = this.model.getPreviousRevised();
                }
            }

            actualLabel.setText(currentString);
            forecastLabel.setText(forecastString);
            previousLabel.setText(previousString);

            // The actual value is coloured against the forecast when there is one, otherwise
            // against the previous value (the revised one if applied). Example: forecast 2.0 and
            // actual 2.3 give the positive style.
            if ( forecast != null ) {
                setLabelTextColor(actualLabel, forecast, this.model.getActual());
            } else {
                setLabelTextColor(actualLabel, previousValue, this.model.getActual());
            }
            // The previous label is coloured by comparing the revision with the original; with no
            // revision the null gives the disabled style.
            setLabelTextColor(previousLabel, this.model.getPrevious(), previousRevised);
            setLabelTextColor(forecastLabel, previousValue, forecast);

            // Each impact level maps to its own icon style.
            switch (this.model.getMarketImpact()) {
                case High:
                    impactImage.setStyle(CSSStyles.instance.economicCalendarImpactHigh);
                    break;
                case Medium:
                    impactImage.setStyle(CSSStyles.instance.economicCalendarImpactMedium);
                    break;
                case Low:
                    impactImage.setStyle(CSSStyles.instance.economicCalendarImpactLow);
                    break;
            }

            // The cell, icons and text labels all follow the model's entry flag, so the state
            // colours set in the constructor take effect here.
            if (this.model.isEntryEnabled()) {
                getCellContent().setCurrentState(CSSStates.normal);

                impactImage.setCurrentState(CSSStates.normal);
                countryImage.setCurrentState(CSSStates.normal);
                eventNameLabel.setCurrentState(CSSStates.normal);
                figureNameLabel.setCurrentState(CSSStates.normal);
                timeLabel.setCurrentState(CSSStates.normal);
                dateLabel.setCurrentState(CSSStates.normal);
            } else {
                getCellContent().setCurrentState(CSSStates.disabled);

                impactImage.setCurrentState(CSSStates.disabled);
                countryImage.setCurrentState(CSSStates.disabled);
                eventNameLabel.setCurrentState(CSSStates.disabled);
                figureNameLabel.setCurrentState(CSSStates.disabled);
                timeLabel.setCurrentState(CSSStates.disabled);
                dateLabel.setCurrentState(CSSStates.disabled);
            }
            // The action button stays usable for scheduled rows even when entry is disabled.
            actionButton.setEnabled(isScheduled() || this.model.isEntryEnabled());
        }
    }

    /**
     * When value is false the model's entry flag is read, so a model must be set before this call.
     */
    public void setScheduled(boolean value)
    {
        this.isScheduled = value;
        schduledImage.setIncludeInLayout(value);
        actionButton.setEnabled(isScheduled() || model.isEntryEnabled());
    }

    public boolean isScheduled()
    {
        return isScheduled;
    }

    /**
     * Both setters return this so they can be chained after construction.
     */
    public EconomicCalendarListItemWidget setCanSelectDisabled(final boolean canSelectDisabled)
    {
        this.canSelectDisabled = canSelectDisabled;
        return this;
    }

    public EconomicCalendarListItemWidget setCanSelectScheduled(final boolean canSelectScheduled)
    {
        this.canSelectScheduled = canSelectScheduled;
        return this;
    }

    /**
     * Either value missing gives the disabled style. Otherwise both are rounded half-up to 2
     * decimals before comparing, so current greater is positive, smaller is negative and equal is
     * neutral. Example: compare 1.001 with current 1.004 both round to 1.00, which is neutral;
     * current 1.005 rounds to 1.01, which is positive.
     */
    private void setLabelTextColor(LabelWidget label, BigDecimal valueToCompare, BigDecimal currentValue)
    {
        if (valueToCompare == null || currentValue == null) {
            label.setStyle(CSSStyles.instance.economicCalendarValueDisabled);
        } else {
            BigDecimal roundedValueToCompare = valueToCompare.setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal roundedCurrentValue = currentValue.setScale(2, BigDecimal.ROUND_HALF_UP);

            // BigDecimal.compareTo returns only -1, 0 or 1, so these three cases cover every
            // outcome.
            switch (roundedCurrentValue.compareTo(roundedValueToCompare))
            {
            case 1:
                label.setStyle(CSSStyles.instance.economicCalendarValuePositive);
                break;
            case -1:
                label.setStyle(CSSStyles.instance.economicCalendarValueNegative);
                break;
            case 0:
                label.setStyle(CSSStyles.instance.economicCalendarValueNeutral);
                break;
            }
        }
    }

    @Override
    protected void viewCreated()
    {
        //nop
    }

    @Override
    protected void destroyView()
    {
        //nop
    }

    /**
     * The stored row drops its model and per-entry flags and shows the icons again in case edit
     * mode had hidden them; canSelectScheduled is left as it was.
     */
    @Override
    public void prepareForStorage()
    {
        super.prepareForStorage();
        model = null;
        canSelectDisabled = false;
        isScheduled = false;
        shouldDisplayDate = false;

        countryImage.setVisible(true);
        impactImage.setVisible(true);
        schduledImage.setVisible(true);
    }

    @Override
    protected void editModeDidChange()
    {
        // The three icons are hidden while edit mode is on and shown again when it ends.
        countryImage.setVisible(!getEditMode());
        impactImage.setVisible(!getEditMode());
        schduledImage.setVisible(!getEditMode());
    }

    @Override
    protected void selectedDidChange()
    {
        //nop
    }

    @Override
    protected void swipeDidChange()
    {
        //nop
    }

    @Override
    protected ICSS getSelectionWidgetStyle()
    {
        return CSSStyles.instance.economicCalendarListToggle;
    }

    @Override
    protected boolean displaySelectionWidget()
    {
        // With no model the toggle is never shown. An entry-enabled row shows it unless it is
        // scheduled and scheduled rows may not be selected, and a disabled entry shows it only
        // when canSelectDisabled is set. Example: enabled, scheduled and canSelectScheduled false
        // gives false.
        boolean result = false;
        if (model != null) {
            if (model.isEntryEnabled()) {
                if (!isScheduled || true == canSelectScheduled) {
                    result = true;
                }
            } else if (canSelectDisabled) {
                result = true;
            }
        }

        return result;
    }
}
