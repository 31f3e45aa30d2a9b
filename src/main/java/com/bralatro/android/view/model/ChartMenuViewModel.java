/*
 * Holds the chart screen's settings: chart type, tab, drawing tool, the requested and displayed
 * time window, display toggles, theme, text scale, chart presets and a selected open trade. Most
 * setters store the new value and then send an event carrying it on the matching public port
 * field, which other code reads from. updateFromChart copies a snapshot of the chart's current
 * values straight into the fields without sending any of those events. The range code, the
 * interval code and the from/to dates are kept as alternative ways to pick a window, so setting
 * one clears the others. Presets live in a map keyed by preset type, and a preset can be selected
 * by its type or by model.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.events.mainmenu.SwitchActivityEvent;
import com.bralatro.android.model.ChartPresetModel;
import com.bralatro.android.model.ChartPresetType;
import com.bralatro.android.model.ChartRenderSetupDrawingToolSelection;
import com.bralatro.android.model.ChartRenderSetupType;
import com.bralatro.android.model.account.OpenTrade;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Each property is a private field with a getter and a setter. Most setters return this so calls
 * can be chained, for example setRangeTimeCode(r).setTabnum(1).
 */
public class ChartMenuViewModel extends FragmentModel
{
	private int tabnum;
	private ChartRenderSetupType chartType;
	private boolean dataLoaded;
	/**
	 * The display* fields hold what the chart reports through updateFromChart or the display
	 * setters. Their setters leave range, interval and from/to untouched.
	 */
	private Date displayFromDate, displayToDate;
	/**
	 * Together with rangeTimeCode and intervalTimeCode these form the requested window. The
	 * setters keep at most one of range, interval and the from/to pair non-null, while fromDate
	 * and toDate can be set side by side.
	 */
	private Date fromDate, toDate;
	private boolean intervalLockEnabled;
	private OpenTrade selectedOrderTrade;
	private String rangeTimeCode, intervalTimeCode;
	private String displayRangeTimeCode, displayIntervalTimeCode;
	/**
	 * Apart from settingsDrawingToolsEnabled and settingsScrollerEnabled, updateFromChart sets all
	 * of these flags. Each flag's setter also sends its own event.
	 */
	private boolean settingsCrosshairEnabled, settingsDynamicLineEnabled, settingsTradePlotEnabled, settingsDrawingToolsEnabled, settingsScrollerEnabled, magnificationGlassEnabled, activePointersEnabled;
	private ChartRenderSetupDrawingToolSelection drawingTool;
	private ChartThemeType chartTheme;
	private BigDecimal chartTextScale;
	private int chartExtensionIntervals;
	private boolean hasRelatedProducts;
	/**
	 * Starts as an immutable empty list, so the getter returns an empty list rather than null
	 * until a list is stored.
	 */
	private List<ChartRenderSetupType> enabledRenderSetupTypes = Collections.emptyList();
	/**
	 * Plain flag with no port, so changing it notifies no one.
	 */
	private boolean wasSucessfull;
	/**
	 * Keyed by each model's own preset type, so a later model of the same type replaces the
	 * earlier one. The TreeMap keeps values ordered by key.
	 */
	private SortedMap<ChartPresetType, ChartPresetModel> presetModels = new TreeMap<>();
	/**
	 * Changed only through the setSelectedChartPreset overloads. It stays null until the first
	 * selection.
	 */
	private ChartPresetModel selectedChartPreset;

	public ChartMenuViewModel()
	{
	}

	/**
	 * Narrows the return type to this class so the call can start a chain of this class's setters.
	 */
	@Override
	public ChartMenuViewModel setId( String id )
	{
		this.id = id;
		return this;
	}

	/**
	 * Takes the from and to times as epoch milliseconds and wraps each in a new Date. The fields
	 * are written directly rather than through the setters, so no change event fires and the
	 * range, interval and from/to fields are left alone. Listeners must read the getters
	 * afterwards to see the new values.
	 */
	public void updateFromChart( long displayFromDate, long displayToDate, String displayRangeTimeCode, String displayIntervalTimeCode, boolean intervalLockEnabled, boolean settingsCrosshairEnabled, boolean settingsDynamicLineEnabled, boolean magnificationGlassEnabled, boolean settingsTradePlotEnabled, boolean activePointersEnabled, int chartExtensionIntervals, List<ChartRenderSetupType> enabledTypes )
	{
		this.displayFromDate = new Date( displayFromDate );
		this.displayToDate = new Date( displayToDate );
		this.displayRangeTimeCode = displayRangeTimeCode;
		this.displayIntervalTimeCode = displayIntervalTimeCode;
		this.intervalLockEnabled = intervalLockEnabled;
		this.settingsCrosshairEnabled = settingsCrosshairEnabled;
		this.settingsDynamicLineEnabled = settingsDynamicLineEnabled;
		this.magnificationGlassEnabled = magnificationGlassEnabled;
		this.settingsTradePlotEnabled = settingsTradePlotEnabled;
		this.activePointersEnabled = activePointersEnabled;
		this.chartExtensionIntervals = chartExtensionIntervals;
		// The given list is stored as is, with no copy. A null argument makes the getter return
		// null.
		this.setEnabledRenderSetupTypes( enabledTypes );
	}

	public int getTabnum()
	{
		return tabnum;
	}

	public ChartMenuViewModel setTabnum( int tabnum )
	{
		int o = this.tabnum;
		this.tabnum = tabnum;
		// Like most setters here, this sends even when the new value equals the old one. The field
		// is assigned first, so a listener that calls the getter sees the new value.
		tabnumChangedPort.send( new TabnumChangedEvent( o, tabnum ) );
		return this;
	}

	public ChartRenderSetupType getChartType()
	{
		return chartType;
	}

	public ChartMenuViewModel setChartType( ChartRenderSetupType chartType )
	{
		ChartRenderSetupType o = this.chartType;
		this.chartType = chartType;
		chartTypeChangedPort.send( new ChartTypeChangedEvent( o, chartType ) );
		return this;
	}

	public ChartRenderSetupDrawingToolSelection getDrawingTool()
	{
		return drawingTool;
	}

	public ChartMenuViewModel setDrawingTool( ChartRenderSetupDrawingToolSelection drawingTool )
	{
		ChartRenderSetupDrawingToolSelection o = this.drawingTool;
		this.drawingTool = drawingTool;
		drawingToolChangedPort.send( new DrawingToolChangedEvent( o, drawingTool ) );
		return this;
	}

	public String getIntervalTimeCode()
	{
		return intervalTimeCode;
	}

	/**
	 * Picking an interval drops any range and explicit dates. For example, after setFromDate(d),
	 * calling setIntervalTimeCode("x") leaves fromDate, toDate and rangeTimeCode null.
	 */
	public ChartMenuViewModel setIntervalTimeCode( String intervalTimeCode )
	{
		String o = this.intervalTimeCode;
		this.intervalTimeCode = intervalTimeCode;
		// The event goes out before the other fields are cleared. A listener that reads
		// getRangeTimeCode during this send still sees the old range.
		intervalTimeCodeChangedPort.send( new IntervalTimeCodeChangedEvent( o, intervalTimeCode ) );

		// These clears send no events, so subscribers to the range and date ports are not told the
		// values became null.
		rangeTimeCode = null;
		fromDate = null;
		toDate = null;

		return this;
	}

	public boolean getIntervalLockEnabled()
	{
		return intervalLockEnabled;
	}

	public ChartMenuViewModel setIntervalLockEnabled( boolean intervalLockEnabled )
	{
		boolean o = this.intervalLockEnabled;
		this.intervalLockEnabled = intervalLockEnabled;
		intervalLockEnabledChangedPort.send( new IntervalLockEnabledChangedEvent( o, intervalLockEnabled ) );
		return this;
	}

	public String getRangeTimeCode()
	{
		return rangeTimeCode;
	}

	/**
	 * Mirrors setIntervalTimeCode: only the range survives, and the cleared fields fire no events.
	 */
	public ChartMenuViewModel setRangeTimeCode( String rangeTimeCode )
	{
		String o = this.rangeTimeCode;
		this.rangeTimeCode = rangeTimeCode;
		// Sent before the clearing below, so during this call the getters for interval and dates
		// still return their previous values.
		rangeTimeCodeChangedPort.send( new RangeTimeCodeChangedEvent( o, rangeTimeCode ) );

		// Nullify the other date options
		intervalTimeCode = null;
		fromDate = null;
		toDate = null;
		return this;
	}

	public Date getFromDate()
	{
		return fromDate;
	}

	/**
	 * Clears range and interval but keeps toDate. A from/to pair can be built with two calls in
	 * either order, for example setFromDate(a).setToDate(b).
	 */
	public ChartMenuViewModel setFromDate( Date fromDate )
	{
		Date o = this.fromDate;
		this.fromDate = fromDate;
		fromDateChangedPort.send( new FromDateChangedEvent( o, fromDate ) );

		// Nullify the other date options
		rangeTimeCode = null;
		intervalTimeCode = null;
		return this;
	}

	public Date getToDate()
	{
		return toDate;
	}

	/**
	 * Counterpart of setFromDate. It keeps fromDate so the pair survives, and it clears range and
	 * interval without events.
	 */
	public ChartMenuViewModel setToDate( Date toDate )
	{
		Date o = this.toDate;
		this.toDate = toDate;
		toDateChangedPort.send( new ToDateChangedEvent( o, toDate ) );

		// Nullify the other date options
		rangeTimeCode = null;
		intervalTimeCode = null;
		return this;
	}

	public boolean getWasSucessfull()
	{
		return wasSucessfull;
	}

	/**
	 * Plain assignment with no event and no chaining, unlike the port-backed setters.
	 */
	public void setWasSucessfull( boolean sucessfull )
	{
		wasSucessfull = sucessfull;
	}

	public boolean getDataLoaded()
	{
		return dataLoaded;
	}

	/**
	 * Sends on dataLoadedChangedPort after storing the flag, even when the flag is unchanged.
	 */
	public ChartMenuViewModel setDataLoaded( boolean dataLoaded )
	{
		boolean o = this.dataLoaded;
		this.dataLoaded = dataLoaded;
		dataLoadedChangedPort.send( new DataLoadedChangedEvent( o, dataLoaded ) );
		return this;
	}

	public String getDisplayRangeTimeCode()
	{
		return displayRangeTimeCode;
	}

	/**
	 * Unlike setRangeTimeCode, this clears nothing. It only records and announces the range the
	 * chart reports.
	 */
	public ChartMenuViewModel setDisplayRangeTimeCode( String displayRangeTimeCode )
	{
		String o = this.displayRangeTimeCode;
		this.displayRangeTimeCode = displayRangeTimeCode;
		displayRangeTimeCodeChangedPort.send( new DisplayRangeTimeCodeChangedEvent( o, displayRangeTimeCode ) );
		return this;
	}

	public String getDisplayIntervalTimeCode()
	{
		return displayIntervalTimeCode;
	}

	public ChartMenuViewModel setDisplayIntervalTimeCode( String displayIntervalTimeCode )
	{
		String o = this.displayIntervalTimeCode;
		this.displayIntervalTimeCode = displayIntervalTimeCode;
		displayIntervalTimeCodeChangedPort.send( new DisplayIntervalTimeCodeChangedEvent( o, displayIntervalTimeCode ) );
		return this;
	}

	public Date getDisplayFromDate()
	{
		return displayFromDate;
	}

	/**
	 * The Date is stored by reference. The event carries that same instance.
	 */
	public ChartMenuViewModel setDisplayFromDate( Date displayfromDate )
	{
		Date o = this.displayFromDate;
		this.displayFromDate = displayfromDate;
		displayFromDateChangedPort.send( new DisplayFromDateChangedEvent( o, displayfromDate ) );

		// don't nullify the other date options

		return this;
	}

	public Date getDisplayToDate()
	{
		return displayToDate;
	}

	public ChartMenuViewModel setDisplayToDate( Date displayToDate )
	{
		Date o = this.displayToDate;
		this.displayToDate = displayToDate;
		displayToDateChangedPort.send( new DisplayToDateChangedEvent( o, displayToDate ) );

		// don't nullify the other date options

		return this;
	}

	public boolean getSettingsCrosshairEnabled()
	{
		return settingsCrosshairEnabled;
	}

	/**
	 * The settings toggles below all follow one pattern: save the old value, store the new one,
	 * then send an event built from both on the flag's own port.
	 */
	public ChartMenuViewModel setSettingsCrosshairEnabled( boolean settingsCrosshairEnabled )
	{
		boolean o = this.settingsCrosshairEnabled;
		this.settingsCrosshairEnabled = settingsCrosshairEnabled;
		settingsCrosshairEnabledChangedPort.send( new SettingsCrosshairEnabledChangedEvent( o, settingsCrosshairEnabled ) );
		return this;
	}

	public boolean getSettingsDynamicLineEnabled()
	{
		return settingsDynamicLineEnabled;
	}

	public ChartMenuViewModel setSettingsDynamicLineEnabled( boolean settingsDynamicLineEnabled )
	{
		boolean o = this.settingsDynamicLineEnabled;
		this.settingsDynamicLineEnabled = settingsDynamicLineEnabled;
		settingsDynamicLineEnabledChangedPort.send( new SettingsDynamicLineEnabledChangedEvent( o, settingsDynamicLineEnabled ) );
		return this;
	}

	public boolean getSettingsTradePlotEnabled()
	{
		return settingsTradePlotEnabled;
	}

	public ChartMenuViewModel setSettingsTradePlotEnabled( boolean settingsTradePlotEnabled )
	{
		boolean o = this.settingsTradePlotEnabled;
		this.settingsTradePlotEnabled = settingsTradePlotEnabled;
		settingsTradePlotEnabledChangedPort.send( new SettingsTradePlotEnabledChangedEvent( o, settingsTradePlotEnabled ) );
		return this;
	}

	public boolean getSettingsDrawingToolsEnabled()
	{
		return settingsDrawingToolsEnabled;
	}

	public ChartMenuViewModel setSettingsDrawingToolsEnabled( boolean settingsDrawingToolsEnabled )
	{
		boolean o = this.settingsDrawingToolsEnabled;
		this.settingsDrawingToolsEnabled = settingsDrawingToolsEnabled;
		settingsDrawingToolsEnabledChangedPort.send( new SettingsDrawingToolsEnabledChangedEvent( o, settingsDrawingToolsEnabled ) );
		return this;
	}

	public boolean getSettingsScrollerEnabled()
	{
		return settingsScrollerEnabled;
	}

	public ChartMenuViewModel setSettingsScrollerEnabled( boolean settingsScrollerEnabled )
	{
		boolean o = this.settingsScrollerEnabled;
		this.settingsScrollerEnabled = settingsScrollerEnabled;
		settingsScrollerEnabledChangedPort.send( new SettingsScrollerEnabledChangedEvent( o, settingsScrollerEnabled ) );
		return this;
	}

	public boolean getMagnificationGlassEnabled()
	{
		return magnificationGlassEnabled;
	}

	/**
	 * Sends on settingsMagnificationGlassEnabledChangedEvent, a port field whose name ends in
	 * Event rather than Port.
	 */
	public ChartMenuViewModel setMagnificationGlassEnabled( boolean magnificationGlassEnabled )
	{
		boolean o = this.magnificationGlassEnabled;
		this.magnificationGlassEnabled = magnificationGlassEnabled;
		settingsMagnificationGlassEnabledChangedEvent.send( new SettingsMagnificationGlassEnabledChangedEvent( o, magnificationGlassEnabled ) );
		return this;
	}

	public boolean getActivePointersEnabled()
	{
		return activePointersEnabled;
	}

	public ChartMenuViewModel setActivePointersEnabled( boolean activePointersEnabled )
	{
		boolean o = this.activePointersEnabled;
		this.activePointersEnabled = activePointersEnabled;
		settingsActivePointersEnabledChangedEvent.send( new SettingsActivePointersEnabledChangedEvent( o, activePointersEnabled ) );

		return this;
	}

	public ChartThemeType getChartTheme()
	{
		return chartTheme;
	}

	/**
	 * Unlike most setters, this one sends only on an actual change.
	 */
	public ChartMenuViewModel setChartTheme( ChartThemeType chartTheme )
	{
		ChartThemeType o = this.chartTheme;
		this.chartTheme = chartTheme;
		// A reference comparison: setting the theme already held sends nothing, and any other
		// instance sends.
		if( o != chartTheme )
		{
			settingsChartThemeChangedEvent.send( new SettingsChartThemeChangedEvent( o, chartTheme ) );
		}
		return this;
	}

	public int getChartExtensionIntervals()
	{
		return chartExtensionIntervals;
	}

	/**
	 * Sends on every call, including when the count is unchanged.
	 */
	public ChartMenuViewModel setChartExtensionIntervals( int chartExtensionIntervals )
	{
		int o = this.chartExtensionIntervals;
		this.chartExtensionIntervals = chartExtensionIntervals;
		settingsChartExtensionsChangedEvent.send( new SettingsChartExtensionsChangedEvent( o, chartExtensionIntervals ) );

		return this;
	}

	public BigDecimal getChartTextScale()
	{
		return chartTextScale;
	}

	/**
	 * The text scale is guarded like the theme, but by identity. A different BigDecimal instance
	 * sends even if it is numerically equal, for example 1.0 against a second 1.0 object.
	 */
	public ChartMenuViewModel setChartTextScale( BigDecimal chartTextScale )
	{
		BigDecimal o = this.chartTextScale;
		this.chartTextScale = chartTextScale;
		if( o != chartTextScale )
		{
			settingsChartTextScaleChangedEvent.send( new SettingsChartTextScaleChangedEvent( o, chartTextScale ) );
		}
		return this;
	}

	public boolean isHasRelatedProducts()
	{
		return hasRelatedProducts;
	}

	/**
	 * Plain assignment. No port exists for this flag.
	 */
	public void setHasRelatedProducts( boolean hasRelatedProducts )
	{
		this.hasRelatedProducts = hasRelatedProducts;
	}

	public List<ChartRenderSetupType> getEnabledRenderSetupTypes()
	{
		return enabledRenderSetupTypes;
	}

	/**
	 * No event is sent. updateFromChart also goes through here, so both paths store the list
	 * reference directly.
	 */
	public void setEnabledRenderSetupTypes( List<ChartRenderSetupType> enabledRenderSetupTypes )
	{
		this.enabledRenderSetupTypes = enabledRenderSetupTypes;
	}

	/**
	 * A null model is ignored, so callers may pass the result of a lookup straight in.
	 */
	public void addPresetModel( ChartPresetModel presetModel )
	{
		if( presetModel == null )
		{
			return;
		}
		// put overwrites any model already stored under the same preset type, for example a second
		// call with the same type keeps only the later model.
		presetModels.put( presetModel.getChartPresetType(), presetModel );
	}

	/**
	 * Returns the TreeMap's values view, which is backed by the map and ordered by preset type.
	 * Later add or clear calls show through it.
	 */
	public Collection<ChartPresetModel> getAllPresetModels()
	{
		return presetModels.values();
	}

	/**
	 * Empties the map but leaves selectedChartPreset as it was, so the current selection can be a
	 * model no longer in the map.
	 */
	public void clearPresetModels()
	{
		presetModels.clear();
	}

	public ChartPresetModel getSelectedChartPreset()
	{
		return selectedChartPreset;
	}

	/**
	 * Looks the type up in the preset map and selects the model found there, with notification on.
	 */
	public void setSelectedChartPresetType( ChartPresetType selectedChartPresetType )
	{
		setSelectedChartPreset( presetModels.get( selectedChartPresetType ) );
	}

	/**
	 * Shorthand that always notifies listeners.
	 */
	public void setSelectedChartPreset( ChartPresetModel selectedChartPresetModel )
	{
		setSelectedChartPreset( selectedChartPresetModel, true );
	}

	/**
	 * With notify false, the selection changes silently, which lets a caller restore a selection
	 * without listeners reacting.
	 */
	public void setSelectedChartPreset( ChartPresetModel selectedChartPresetModel, boolean notify )
	{
		// equals is called on the incoming model. Re-selecting an equal model returns here, so no
		// event is sent and the stored reference is kept.
		if( selectedChartPresetModel.equals( selectedChartPreset ) )
		{
			return;
		}

		ChartPresetModel o = this.selectedChartPreset;
		this.selectedChartPreset = selectedChartPresetModel;
		// Only the selection port sees the event. The event carries both the old and the new
		// model.
		if( notify )
		{
			selectedChartPresetChangedEvent.send( new SelectedChartPresetChangedEvent( o, selectedChartPresetModel ) );
		}
	}

	/**
	 * Plain map lookup. It returns null when no model of that type has been added.
	 */
	public ChartPresetModel getPresetForType( ChartPresetType chartPresetType )
	{
		return presetModels.get( chartPresetType );
	}

	/**
	 * Sends on every call, including when the same trade is set again. The previous trade travels
	 * with the event.
	 */
	public void setSelectedOrderTrade( OpenTrade selectedOrderTrade )
	{
		OpenTrade o = this.selectedOrderTrade;
		this.selectedOrderTrade = selectedOrderTrade;
		selectedOrderTradeChangedEvent.send( new SelectedOrderTradeChangedEvent( o, selectedOrderTrade ) );
	}

	public OpenTrade getSelectedOrderTrade()
	{
		return selectedOrderTrade;
	}

	/**
	 * The only port built as a plain ActionPort rather than a CachingActionPort, and no method in
	 * this class sends on it.
	 */
	public IActionPort<SwitchActivityEvent> switchActivity = new ActionPort<SwitchActivityEvent>( SwitchActivityEvent.class );
	/**
	 * Each property has a public port field named after it. Setters send on these, and other code
	 * reads from them.
	 */
	public IActionPort<ChartTypeChangedEvent> chartTypeChangedPort = new CachingActionPort<>( ChartTypeChangedEvent.class );
	/**
	 * Declared with the concrete ActionPort type while the others use IActionPort. The assignment
	 * compiles only because CachingActionPort is an ActionPort.
	 */
	public ActionPort<TabnumChangedEvent> tabnumChangedPort = new CachingActionPort<>( TabnumChangedEvent.class );
	public IActionPort<DrawingToolChangedEvent> drawingToolChangedPort = new CachingActionPort<>( DrawingToolChangedEvent.class );

	public IActionPort<RangeTimeCodeChangedEvent> rangeTimeCodeChangedPort = new CachingActionPort<>( RangeTimeCodeChangedEvent.class );
	public IActionPort<IntervalTimeCodeChangedEvent> intervalTimeCodeChangedPort = new CachingActionPort<>( IntervalTimeCodeChangedEvent.class );
	public IActionPort<IntervalLockEnabledChangedEvent> intervalLockEnabledChangedPort = new CachingActionPort<>( IntervalLockEnabledChangedEvent.class );

	public IActionPort<FromDateChangedEvent> fromDateChangedPort = new CachingActionPort<>( FromDateChangedEvent.class );
	public IActionPort<ToDateChangedEvent> toDateChangedPort = new CachingActionPort<>( ToDateChangedEvent.class );

	public IActionPort<DataLoadedChangedEvent> dataLoadedChangedPort = new CachingActionPort<>( DataLoadedChangedEvent.class );

	public IActionPort<DisplayRangeTimeCodeChangedEvent> displayRangeTimeCodeChangedPort = new CachingActionPort<>( DisplayRangeTimeCodeChangedEvent.class );
	public IActionPort<DisplayIntervalTimeCodeChangedEvent> displayIntervalTimeCodeChangedPort = new CachingActionPort<>( DisplayIntervalTimeCodeChangedEvent.class );
	public IActionPort<DisplayFromDateChangedEvent> displayFromDateChangedPort = new CachingActionPort<>( DisplayFromDateChangedEvent.class );
	public IActionPort<DisplayToDateChangedEvent> displayToDateChangedPort = new CachingActionPort<>( DisplayToDateChangedEvent.class );

	public IActionPort<SettingsCrosshairEnabledChangedEvent> settingsCrosshairEnabledChangedPort = new CachingActionPort<>( SettingsCrosshairEnabledChangedEvent.class );
	public IActionPort<SettingsDynamicLineEnabledChangedEvent> settingsDynamicLineEnabledChangedPort = new CachingActionPort<>( SettingsDynamicLineEnabledChangedEvent.class );
	public IActionPort<SettingsTradePlotEnabledChangedEvent> settingsTradePlotEnabledChangedPort = new CachingActionPort<>( SettingsTradePlotEnabledChangedEvent.class );
	public IActionPort<SettingsDrawingToolsEnabledChangedEvent> settingsDrawingToolsEnabledChangedPort = new CachingActionPort<>( SettingsDrawingToolsEnabledChangedEvent.class );
	public IActionPort<SettingsScrollerEnabledChangedEvent> settingsScrollerEnabledChangedPort = new CachingActionPort<>( SettingsScrollerEnabledChangedEvent.class );
	/**
	 * From here on the port field names end in Event, not Port. Code that references them must use
	 * these exact names.
	 */
	public IActionPort<SettingsMagnificationGlassEnabledChangedEvent> settingsMagnificationGlassEnabledChangedEvent = new CachingActionPort<>( SettingsMagnificationGlassEnabledChangedEvent.class );
	public IActionPort<SettingsActivePointersEnabledChangedEvent> settingsActivePointersEnabledChangedEvent = new CachingActionPort<>( SettingsActivePointersEnabledChangedEvent.class );
	public IActionPort<SettingsChartThemeChangedEvent> settingsChartThemeChangedEvent = new CachingActionPort<>( SettingsChartThemeChangedEvent.class );
	public IActionPort<SettingsChartExtensionsChangedEvent> settingsChartExtensionsChangedEvent = new CachingActionPort<>( SettingsChartExtensionsChangedEvent.class );
	public IActionPort<SelectedChartPresetChangedEvent> selectedChartPresetChangedEvent = new CachingActionPort<>( SelectedChartPresetChangedEvent.class );
	public IActionPort<SelectedOrderTradeChangedEvent> selectedOrderTradeChangedEvent = new CachingActionPort<>( SelectedOrderTradeChangedEvent.class );
	public IActionPort<SettingsChartTextScaleChangedEvent> settingsChartTextScaleChangedEvent = new CachingActionPort<>( SettingsChartTextScaleChangedEvent.class );

	//Events
	public class ChartTypeChangedEvent extends AnEvent
	{
		public final ChartRenderSetupType value;

		/**
		 * Event classes here are inner, non-static classes. Each instance therefore holds a
		 * reference to the view model that created it and can only be built from one.
		 */
		public ChartTypeChangedEvent( ChartRenderSetupType oldValue, ChartRenderSetupType value )
		{
			this.value = value;
		}
	}

	/**
	 * Like most events here, it accepts the old value but keeps only the new one in value.
	 */
	public class TabnumChangedEvent extends AnEvent
	{
		public final int value;

		public TabnumChangedEvent( int oldValue, int value )
		{
			this.value = value;
		}
	}

	public class DrawingToolChangedEvent extends AnEvent
	{
		public final ChartRenderSetupDrawingToolSelection value;

		public DrawingToolChangedEvent( ChartRenderSetupDrawingToolSelection oldValue, ChartRenderSetupDrawingToolSelection value )
		{
			this.value = value;
		}
	}

	public class IntervalTimeCodeChangedEvent extends AnEvent
	{

		public final String value;

		public IntervalTimeCodeChangedEvent( String oldValue, String value )
		{
			this.value = value;
		}
	}

	public class IntervalLockEnabledChangedEvent extends AnEvent
	{
		public final boolean value;

		public IntervalLockEnabledChangedEvent( boolean oldValue, boolean value )
		{
			this.value = value;
		}
	}

	public class RangeTimeCodeChangedEvent extends AnEvent
	{
		public final String value;

		public RangeTimeCodeChangedEvent( String oldValue, String value )
		{
			this.value = value;
		}
	}

	public class FromDateChangedEvent extends AnEvent
	{
		public final Date value;

		public FromDateChangedEvent( Date oldValue, Date value )
		{
			this.value = value;
		}
	}

	public class ToDateChangedEvent extends AnEvent
	{
		public final Date value;

		public ToDateChangedEvent( Date oldValue, Date value )
		{
			this.value = value;
		}
	}

	public class DataLoadedChangedEvent extends AnEvent
	{
		public final boolean value;

		public DataLoadedChangedEvent( boolean oldValue, boolean value )
		{
			this.value = value;
		}
	}

	public class DisplayRangeTimeCodeChangedEvent extends AnEvent
	{
		public final String value;

		public DisplayRangeTimeCodeChangedEvent( String oldValue, String value )
		{
			this.value = value;
		}
	}

	public class DisplayIntervalTimeCodeChangedEvent extends AnEvent
	{
		public final String value;

		public DisplayIntervalTimeCodeChangedEvent( String oldValue, String value )
		{
			this.value = value;
		}
	}

	public class DisplayFromDateChangedEvent extends AnEvent
	{
		public final Date value;

		public DisplayFromDateChangedEvent( Date oldValue, Date value )
		{
			this.value = value;
		}
	}

	public class DisplayToDateChangedEvent extends AnEvent
	{
		public final Date value;

		public DisplayToDateChangedEvent( Date oldValue, Date value )
		{
			this.value = value;
		}
	}

	public class SettingsCrosshairEnabledChangedEvent extends AnEvent
	{
		public final boolean value;

		public SettingsCrosshairEnabledChangedEvent( boolean oldValue, boolean value )
		{
			this.value = value;
		}
	}

	public class SettingsDynamicLineEnabledChangedEvent extends AnEvent
	{
		public final boolean value;

		public SettingsDynamicLineEnabledChangedEvent( boolean oldValue, boolean value )
		{
			this.value = value;
		}
	}

	public class SettingsTradePlotEnabledChangedEvent extends AnEvent
	{
		public final boolean value;

		public SettingsTradePlotEnabledChangedEvent( boolean oldValue, boolean value )
		{
			this.value = value;
		}
	}

	public class SettingsDrawingToolsEnabledChangedEvent extends AnEvent
	{
		public final boolean value;

		public SettingsDrawingToolsEnabledChangedEvent( boolean oldValue, boolean value )
		{
			this.value = value;
		}
	}

	public class SettingsScrollerEnabledChangedEvent extends AnEvent
	{
		public final boolean value;

		public SettingsScrollerEnabledChangedEvent( boolean oldValue, boolean value )
		{
			this.value = value;
		}
	}

	public class SettingsMagnificationGlassEnabledChangedEvent extends AnEvent
	{
		public final boolean value;

		public SettingsMagnificationGlassEnabledChangedEvent( boolean oldValue, boolean value )
		{
			this.value = value;
		}
	}

	public class SettingsActivePointersEnabledChangedEvent extends AnEvent
	{
		public final boolean value;

		public SettingsActivePointersEnabledChangedEvent( boolean oldValue, boolean value )
		{
			this.value = value;
		}
	}

	public class SettingsChartThemeChangedEvent extends AnEvent
	{
		public final ChartThemeType value;

		public SettingsChartThemeChangedEvent( ChartThemeType oldValue, ChartThemeType value )
		{
			this.value = value;
		}
	}

	public class SettingsChartExtensionsChangedEvent extends AnEvent
	{
		public final int value;

		public SettingsChartExtensionsChangedEvent( int oldValue, int value )
		{
			this.value = value;
		}
	}

	/**
	 * One of only two events that expose oldValue, letting a listener compare the previous and the
	 * new selection.
	 */
	public class SelectedChartPresetChangedEvent extends AnEvent
	{
		public final ChartPresetModel value;
		/**
		 * Null on the first selection, because selectedChartPreset starts as null.
		 */
		public final ChartPresetModel oldValue;

		public SelectedChartPresetChangedEvent( ChartPresetModel oldValue, ChartPresetModel value )
		{
			this.value = value;
			this.oldValue = oldValue;
		}
	}

	/**
	 * Carries both trades, so a listener can react to the previous trade as well as the new one.
	 * Either may be null.
	 */
	public class SelectedOrderTradeChangedEvent extends AnEvent
	{
		public final OpenTrade value;
		public final OpenTrade oldValue;

		public SelectedOrderTradeChangedEvent( OpenTrade oldValue, OpenTrade value )
		{
			this.value = value;
			this.oldValue = oldValue;
		}
	}

	/**
	 * Sent only when the scale reference changes. The old scale is passed in, but only the new one
	 * is kept.
	 */
	public class SettingsChartTextScaleChangedEvent extends AnEvent
	{
		public final BigDecimal value;

		public SettingsChartTextScaleChangedEvent( BigDecimal oldValue, BigDecimal value )
		{
			this.value = value;
		}
	}
}
