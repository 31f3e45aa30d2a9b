/*
 * Represents one technical on a chart preset as a Wire protobuf message: a key, a
 * ChartToolTechnicalType, an enabled flag and a list of ChartPresetProperty values. It is built
 * through the nested Builder, whose build() passes the builder to a private constructor. That
 * constructor stores the scalars directly and the property list via immutableCopyOf. _ChartPreset
 * holds a list of these. equals and hashCode cover all four fields, with the hash cached after
 * first use.
 */
package com.bralatro.common.charting;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class _ChartPresetTechnical extends Message {

    /**
     * Defaults for the four fields. The constructor does not apply them, so an unset key, type,
     * enabled flag or properties list stays null.
     */
    public static final String DEFAULT_KEY                                  = "";
    public static final ChartToolTechnicalType DEFAULT_TYPE                 = ChartToolTechnicalType.CHART_TOOL_TECHNICAL_UNKNOWN;
    public static final Boolean DEFAULT_ENABLED                             = false;
    public static final List<ChartPresetProperty> DEFAULT_PROPERTIES = Collections.emptyList();

    /**
     * the technical key
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String key;

    /**
     * the type of technical
     */
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public final ChartToolTechnicalType type;

    /**
     * the enabled state of the technical
     */
    @ProtoField(tag = 3, type = Datatype.BOOL)
    public final Boolean enabled;

    /**
     * the technical properties
     */
    @ProtoField(label = Label.REPEATED, tag = 4)
    public final List<ChartPresetProperty> properties;

    /**
     * Only build() calls this. properties alone goes through immutableCopyOf; the other three
     * fields are assigned as they stand.
     */
    private _ChartPresetTechnical(Builder builder) {
        super(builder);
        this.key = builder.key;
        this.type = builder.type;
        this.enabled = builder.enabled;
        this.properties = immutableCopyOf(builder.properties);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // The class is final, so instanceof matches only _ChartPresetTechnical and equality stays
        // symmetric.
        if (!(other instanceof _ChartPresetTechnical)) {
            return false;
        }
        _ChartPresetTechnical o = (_ChartPresetTechnical) other;
        // Compares exactly the four fields hashCode folds in, so equal technicals hash equally.
        return equals(key, o.key)
                && equals(type, o.type)
                && equals(enabled, o.enabled)
                && equals(properties, o.properties);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed;
        // the final fields keep a cached value valid.
        int result = hashCode;
        if (result == 0) {
            result = key != null ? key.hashCode() : 0;
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (enabled != null ? enabled.hashCode() : 0);
            // A null properties list contributes 1, the same as an empty list does under the List
            // contract.
            result = result * 37 + (properties != null ? properties.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<_ChartPresetTechnical> {

        public String key;
        public ChartToolTechnicalType type;
        public Boolean enabled;
        /**
         * A public field: assigning it directly skips the checkForNulls call made by
         * properties(...).
         */
        public List<ChartPresetProperty> properties;

        public Builder() {
        }

        /**
         * Copies an existing technical's values into the builder. With null it returns after
         * super(message), leaving every field unset.
         */
        public Builder(_ChartPresetTechnical message) {
            super(message);
            if (message == null) return;
            this.key = message.key;
            this.type = message.type;
            this.enabled = message.enabled;
            this.properties = copyOf(message.properties);
        }

        /**
         * the technical key
         */
        public Builder key(String key) {
            this.key = key;
            return this;
        }

        /**
         * the type of technical
         */
        public Builder type(ChartToolTechnicalType type) {
            this.type = type;
            return this;
        }

        /**
         * the enabled state of the technical
         */
        public Builder enabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * the technical properties
         */
        public Builder properties(List<ChartPresetProperty> properties) {
            // The list goes through checkForNulls before it is stored, unlike the three scalar
            // setters.
            this.properties = checkForNulls(properties);
            return this;
        }

        @Override
        public _ChartPresetTechnical build() {
            // Builds a new message from the builder's current state on every call.
            return new _ChartPresetTechnical(this);
        }
    }
}
