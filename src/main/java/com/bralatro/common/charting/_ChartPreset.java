/*
 * Describes a saved chart setup as a Wire protobuf message. It holds a title and chart type key, a
 * time selection mode with range and tick time codes and from/to dates, a list of
 * _ChartPresetTechnical entries, opaque drawing-tool bytes, display flags and a few integer
 * settings. Callers fill the nested Builder through its setters or public fields and call build(),
 * which passes the builder to the private constructor that copies every field into a final field.
 * Each technical in turn holds ChartPresetProperty values, so comparing two presets also compares
 * their technicals. equals and hashCode cover the same twenty fields, and the hash is cached after
 * the first call.
 */
package com.bralatro.common.charting;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class _ChartPreset extends Message {

    /**
     * Defaults for all twenty fields: empty strings, zero numbers, false flags, an empty list,
     * empty bytes and the Unknown selection mode. The constructor does not fill them in, so any
     * field not set on the builder stays null in the message.
     */
    public static final String DEFAULT_TITLE                            = "";
    public static final String DEFAULT_CHARTTYPEKEY                     = "";
    public static final ChartTimeSelectionMode DEFAULT_TIMESELECTIONMODE = ChartTimeSelectionMode.TimeSelectionModeUnknown;
    public static final String DEFAULT_RANGETIMECODE                    = "";
    public static final String DEFAULT_TICKTIMECODE                     = "";
    public static final Long DEFAULT_FROMDATE                           = 0L;
    public static final Long DEFAULT_TODATE                             = 0L;
    public static final Boolean DEFAULT_INTERVALLOCK                    = false;
    /**
     * Collections.emptyList() is immutable, so code handed this default cannot add technicals to
     * it.
     */
    public static final List<_ChartPresetTechnical> DEFAULT_TECHNICALS  = Collections.emptyList();
    public static final ByteString DEFAULT_SERIALIZEDDRAWINGTOOLS       = ByteString.EMPTY;
    public static final Boolean DEFAULT_SHOWDYNAMICLINE                 = false;
    public static final Boolean DEFAULT_SHOWTRADEPLOTS                  = false;
    public static final Boolean DEFAULT_SHOWDRAWINGS                    = false;
    public static final Long DEFAULT_DISPLAYRANGEMS                     = 0L;
    public static final Integer DEFAULT_CANDLETYPECODE                  = 0;
    public static final Boolean DEFAULT_ISTEMPLATEPRESET               = false;
    public static final Boolean DEFAULT_SHOWCROSSHAIR                   = false;
    public static final Boolean DEFAULT_SHOWMAGNIFYINGGLASS             = false;
    public static final Boolean DEFAULT_SHOWACTIVEPOINTERS                = false;
    public static final Integer DEFAULT_CHARTEXTENSIONINTERVALS          = 0;

    /**
     * Tag numbers, not field names, identify each value in serialized data. Renumbering or reusing
     * a tag makes previously written presets decode into the wrong field.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String title;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String chartTypeKey;

    /**
     * Serialized as the enum's getValue() number, with 0 as the Unknown entry used by
     * DEFAULT_TIMESELECTIONMODE.
     */
    @ProtoField(tag = 3, type = Datatype.ENUM)
    public final ChartTimeSelectionMode timeSelectionMode;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String rangeTimeCode;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String tickTimeCode;

    /**
     * fromDate and toDate use plain INT64, not the SINT64 that ChartPresetProperty uses for its
     * signed field. A negative value therefore costs ten bytes on the wire, while non-negative
     * values stay compact.
     */
    @ProtoField(tag = 6, type = Datatype.INT64)
    public final Long fromDate;

    @ProtoField(tag = 7, type = Datatype.INT64)
    public final Long toDate;

    @ProtoField(tag = 8, type = Datatype.BOOL)
    public final Boolean intervalLock;

    /**
     * A repeated message field with no explicit type. Each entry is a _ChartPresetTechnical
     * carrying its own key, type, enabled flag and property list, and entries keep the order in
     * which they were given.
     */
    @ProtoField(label = Label.REPEATED, tag = 9)
    public final List<_ChartPresetTechnical> technicals;

    /**
     * Opaque bytes: this class stores, compares and hashes them but never interprets them, so
     * their format is decided wherever they are written and read.
     */
    @ProtoField(tag = 10, type = Datatype.BYTES)
    public final ByteString serializedDrawingTools;

    /**
     * Flags are Boolean rather than boolean, so null means unset. Null is not false: it
     * contributes 0 to hashCode where false contributes 1237, and equals tells them apart.
     */
    @ProtoField(tag = 11, type = Datatype.BOOL)
    public final Boolean showDynamicLine;

    @ProtoField(tag = 12, type = Datatype.BOOL)
    public final Boolean showTradePlots;

    @ProtoField(tag = 13, type = Datatype.BOOL)
    public final Boolean showDrawings;

    /**
     * Another plain INT64, encoded the same way as the date fields.
     */
    @ProtoField(tag = 14, type = Datatype.INT64)
    public final Long displayRangeMS;

    /**
     * A plain integer code, not a protobuf enum, so any int value passes through unchecked.
     */
    @ProtoField(tag = 15, type = Datatype.INT32)
    public final Integer candleTypeCode;

    /**
     * to indicate template presets
     */
    @ProtoField(tag = 16, type = Datatype.BOOL)
    public final Boolean isTemplatePreset;

    @ProtoField(tag = 17, type = Datatype.BOOL)
    public final Boolean showCrosshair;

    @ProtoField(tag = 18, type = Datatype.BOOL)
    public final Boolean showMagnifyingGlass;

    @ProtoField(tag = 19, type = Datatype.BOOL)
    public final Boolean showActivePointers;

    @ProtoField(tag = 20, type = Datatype.INT32)
    public final Integer chartExtensionIntervals;

    /**
     * Only build() reaches this. Scalars are assigned as they stand, while technicals alone passes
     * through immutableCopyOf.
     */
    private _ChartPreset(Builder builder) {
        super(builder);
        this.title                = builder.title;
        this.chartTypeKey         = builder.chartTypeKey;
        this.timeSelectionMode    = builder.timeSelectionMode;
        this.rangeTimeCode        = builder.rangeTimeCode;
        this.tickTimeCode         = builder.tickTimeCode;
        this.fromDate             = builder.fromDate;
        this.toDate               = builder.toDate;
        this.intervalLock         = builder.intervalLock;
        this.technicals           = immutableCopyOf(builder.technicals);
        this.serializedDrawingTools = builder.serializedDrawingTools;
        this.showDynamicLine      = builder.showDynamicLine;
        this.showTradePlots       = builder.showTradePlots;
        this.showDrawings         = builder.showDrawings;
        this.displayRangeMS       = builder.displayRangeMS;
        this.candleTypeCode       = builder.candleTypeCode;
        this.isTemplatePreset     = builder.isTemplatePreset;
        this.showCrosshair        = builder.showCrosshair;
        this.showMagnifyingGlass  = builder.showMagnifyingGlass;
        this.showActivePointers     = builder.showActivePointers;
        this.chartExtensionIntervals = builder.chartExtensionIntervals;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // The class is final, so instanceof accepts only _ChartPreset itself and the check stays
        // symmetric.
        if (!(other instanceof _ChartPreset)) {
            return false;
        }
        _ChartPreset o = (_ChartPreset) other;
        // Covers the same twenty fields that hashCode reads, so equal presets hash equally. A
        // difference in any one field, including one inside the technicals list, makes two presets
        // unequal.
        return equals(title, o.title)
                && equals(chartTypeKey, o.chartTypeKey)
                && equals(timeSelectionMode, o.timeSelectionMode)
                && equals(rangeTimeCode, o.rangeTimeCode)
                && equals(tickTimeCode, o.tickTimeCode)
                && equals(fromDate, o.fromDate)
                && equals(toDate, o.toDate)
                && equals(intervalLock, o.intervalLock)
                && equals(technicals, o.technicals)
                && equals(serializedDrawingTools, o.serializedDrawingTools)
                && equals(showDynamicLine, o.showDynamicLine)
                && equals(showTradePlots, o.showTradePlots)
                && equals(showDrawings, o.showDrawings)
                && equals(displayRangeMS, o.displayRangeMS)
                && equals(candleTypeCode, o.candleTypeCode)
                && equals(isTemplatePreset, o.isTemplatePreset)
                && equals(showCrosshair, o.showCrosshair)
                && equals(showMagnifyingGlass, o.showMagnifyingGlass)
                && equals(showActivePointers, o.showActivePointers)
                && equals(chartExtensionIntervals, o.chartExtensionIntervals);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed. The fields
        // are final, so the cached value stays valid. A genuine hash of 0 is simply recomputed
        // each time.
        int result = hashCode;
        if (result == 0) {
            // Folds the fields in declaration order with multiplier 37, so reordering these lines
            // changes every hash. Int overflow over the nineteen multiplications wraps silently,
            // which hashing tolerates.
            result = title != null ? title.hashCode() : 0;
            result = result * 37 + (chartTypeKey != null ? chartTypeKey.hashCode() : 0);
            result = result * 37 + (timeSelectionMode != null ? timeSelectionMode.hashCode() : 0);
            result = result * 37 + (rangeTimeCode != null ? rangeTimeCode.hashCode() : 0);
            result = result * 37 + (tickTimeCode != null ? tickTimeCode.hashCode() : 0);
            result = result * 37 + (fromDate != null ? fromDate.hashCode() : 0);
            result = result * 37 + (toDate != null ? toDate.hashCode() : 0);
            result = result * 37 + (intervalLock != null ? intervalLock.hashCode() : 0);
            // A null technicals list contributes 1 rather than 0. An empty list also hashes to 1
            // under the List contract, so null and empty give the same contribution here.
            result = result * 37 + (technicals != null ? technicals.hashCode() : 1);
            result = result * 37 + (serializedDrawingTools != null ? serializedDrawingTools.hashCode() : 0);
            result = result * 37 + (showDynamicLine != null ? showDynamicLine.hashCode() : 0);
            result = result * 37 + (showTradePlots != null ? showTradePlots.hashCode() : 0);
            result = result * 37 + (showDrawings != null ? showDrawings.hashCode() : 0);
            result = result * 37 + (displayRangeMS != null ? displayRangeMS.hashCode() : 0);
            result = result * 37 + (candleTypeCode != null ? candleTypeCode.hashCode() : 0);
            result = result * 37 + (isTemplatePreset != null ? isTemplatePreset.hashCode() : 0);
            result = result * 37 + (showCrosshair != null ? showCrosshair.hashCode() : 0);
            result = result * 37 + (showMagnifyingGlass != null ? showMagnifyingGlass.hashCode() : 0);
            result = result * 37 + (showActivePointers != null ? showActivePointers.hashCode() : 0);
            result = result * 37 + (chartExtensionIntervals != null ? chartExtensionIntervals.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Fields are public and can be assigned directly. Assigning technicals that way skips the
     * checkForNulls call its setter makes.
     */
    public static final class Builder extends Message.Builder<_ChartPreset> {

        public String title;
        public String chartTypeKey;
        public ChartTimeSelectionMode timeSelectionMode;
        public String rangeTimeCode;
        public String tickTimeCode;
        public Long fromDate;
        public Long toDate;
        public Boolean intervalLock;
        public List<_ChartPresetTechnical> technicals;
        public ByteString serializedDrawingTools;
        public Boolean showDynamicLine;
        public Boolean showTradePlots;
        public Boolean showDrawings;
        public Long displayRangeMS;
        public Integer candleTypeCode;
        public Boolean isTemplatePreset;
        public Boolean showCrosshair;
        public Boolean showMagnifyingGlass;
        public Boolean showActivePointers;
        public Integer chartExtensionIntervals;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing preset, for example to change one toggle and build a
         * variant. technicals passes through copyOf while the other fields are assigned directly,
         * and with null the builder returns early with every field unset.
         */
        public Builder(_ChartPreset message) {
            super(message);
            if (message == null) return;
            this.title                = message.title;
            this.chartTypeKey         = message.chartTypeKey;
            this.timeSelectionMode    = message.timeSelectionMode;
            this.rangeTimeCode        = message.rangeTimeCode;
            this.tickTimeCode         = message.tickTimeCode;
            this.fromDate             = message.fromDate;
            this.toDate               = message.toDate;
            this.intervalLock         = message.intervalLock;
            this.technicals           = copyOf(message.technicals);
            this.serializedDrawingTools = message.serializedDrawingTools;
            this.showDynamicLine      = message.showDynamicLine;
            this.showTradePlots       = message.showTradePlots;
            this.showDrawings         = message.showDrawings;
            this.displayRangeMS       = message.displayRangeMS;
            this.candleTypeCode       = message.candleTypeCode;
            this.isTemplatePreset     = message.isTemplatePreset;
            this.showCrosshair        = message.showCrosshair;
            this.showMagnifyingGlass  = message.showMagnifyingGlass;
            this.showActivePointers     = message.showActivePointers;
            this.chartExtensionIntervals = message.chartExtensionIntervals;
        }

        /**
         * Each setter stores its argument unchecked and returns this so calls chain, as in new
         * Builder().title(t).showCrosshair(true).build(). Passing null clears a field back to
         * unset.
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder chartTypeKey(String chartTypeKey) {
            this.chartTypeKey = chartTypeKey;
            return this;
        }

        public Builder timeSelectionMode(ChartTimeSelectionMode timeSelectionMode) {
            this.timeSelectionMode = timeSelectionMode;
            return this;
        }

        public Builder rangeTimeCode(String rangeTimeCode) {
            this.rangeTimeCode = rangeTimeCode;
            return this;
        }

        public Builder tickTimeCode(String tickTimeCode) {
            this.tickTimeCode = tickTimeCode;
            return this;
        }

        public Builder fromDate(Long fromDate) {
            this.fromDate = fromDate;
            return this;
        }

        public Builder toDate(Long toDate) {
            this.toDate = toDate;
            return this;
        }

        public Builder intervalLock(Boolean intervalLock) {
            this.intervalLock = intervalLock;
            return this;
        }

        /**
         * Unlike the scalar setters, this one routes the list through checkForNulls before storing
         * it.
         */
        public Builder technicals(List<_ChartPresetTechnical> technicals) {
            this.technicals = checkForNulls(technicals);
            return this;
        }

        /**
         * The bytes are stored as given; this builder does not parse or validate them.
         */
        public Builder serializedDrawingTools(ByteString serializedDrawingTools) {
            this.serializedDrawingTools = serializedDrawingTools;
            return this;
        }

        public Builder showDynamicLine(Boolean showDynamicLine) {
            this.showDynamicLine = showDynamicLine;
            return this;
        }

        public Builder showTradePlots(Boolean showTradePlots) {
            this.showTradePlots = showTradePlots;
            return this;
        }

        public Builder showDrawings(Boolean showDrawings) {
            this.showDrawings = showDrawings;
            return this;
        }

        public Builder displayRangeMS(Long displayRangeMS) {
            this.displayRangeMS = displayRangeMS;
            return this;
        }

        public Builder candleTypeCode(Integer candleTypeCode) {
            this.candleTypeCode = candleTypeCode;
            return this;
        }

        /**
         * to indicate template presets
         */
        public Builder isTemplatePreset(Boolean isTemplatePreset) {
            this.isTemplatePreset = isTemplatePreset;
            return this;
        }

        public Builder showCrosshair(Boolean showCrosshair) {
            this.showCrosshair = showCrosshair;
            return this;
        }

        public Builder showMagnifyingGlass(Boolean showMagnifyingGlass) {
            this.showMagnifyingGlass = showMagnifyingGlass;
            return this;
        }

        public Builder showActivePointers(Boolean showActivePointers) {
            this.showActivePointers = showActivePointers;
            return this;
        }

        public Builder chartExtensionIntervals(Integer chartExtensionIntervals) {
            this.chartExtensionIntervals = chartExtensionIntervals;
            return this;
        }

        @Override
        public _ChartPreset build() {
            // Every call makes a new preset from the builder's current state, so the same builder
            // can keep producing variants.
            return new _ChartPreset(this);
        }
    }
}
