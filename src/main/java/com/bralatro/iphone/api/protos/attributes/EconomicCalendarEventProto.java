/*
 * Defines an immutable message for a single economic calendar event: an id, a date, a market
 * impact, a country code, names, four optional decimal figures, two flags and optional external
 * codes. Callers fill the nested Builder. Its build() first runs checkRequiredFields on the eight
 * REQUIRED fields (tags 1–6, 11 and 12) and then hands itself to the private constructor, which
 * copies each value. EconomicCalendarEventDetailProto nests this type as nextEvent and as the
 * elements of historicEventList. The static DEFAULT_ and FIELD_OPTIONS_ constants are declared
 * here but never read by this class.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class EconomicCalendarEventProto extends Message {
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_COUNTRYISO2CODE = "";
    public static final String DEFAULT_EVENTNAME = "";
    public static final String DEFAULT_FIGURENAME = "";
    /**
     * These three defaults have no initializer here. They are assigned in the static block further
     * down, which runs in textual order after the initializers above it.
     */
    public static final MarketImpactProto DEFAULT_MARKETIMPACT;
    public static final Boolean DEFAULT_FORMATASPERCENT;
    public static final Boolean DEFAULT_HASINFO;
    public static final String DEFAULT_EXTERNALEVENTCODE = "";
    public static final String DEFAULT_EXTERNALEVENTCODIFIER = "";
    /**
     * The date field's option names java.util.Date through the type extension, while its wire
     * value stays a DateTimeProto.
     */
    public static final FieldOptions FIELD_OPTIONS_DATE = (new FieldOptions.Builder()).setExtension(Ext_descriptor.type, "java.util.Date").build();
    /**
     * This option names a Java type through the same type extension for the enum field, and
     * carries no skipWhenNull flag because marketImpact is required.
     */
    public static final FieldOptions FIELD_OPTIONS_MARKETIMPACT = (new FieldOptions.Builder()).setExtension(Ext_descriptor.type, "com.bralatro.common.util.economiccalendar.object.MarketImpact").build();
    /**
     * Each of the four optional decimal fields gets two extensions: type naming
     * java.math.BigDecimal, and valueSetFlagType set to "skipWhenNull". The required fields carry
     * no skipWhenNull flag.
     */
    public static final FieldOptions FIELD_OPTIONS_ACTUAL = (new FieldOptions.Builder()).setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_FORECAST = (new FieldOptions.Builder()).setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_PREVIOUS = (new FieldOptions.Builder()).setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_PREVIOUSREVISED = (new FieldOptions.Builder()).setExtension(Ext_descriptor.type, "java.math.BigDecimal").setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_EXTERNALEVENTCODE = (new FieldOptions.Builder()).setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    public static final FieldOptions FIELD_OPTIONS_EXTERNALEVENTCODIFIER = (new FieldOptions.Builder()).setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
    /**
     * REQUIRED: leaving this null in the Builder makes build() throw. The same applies to tags
     * 2–6, 11 and 12.
     */
    @ProtoField(
        tag = 1,
        label = Label.REQUIRED,
        type = Datatype.STRING
    )
    public final String id;
    @ProtoField(
        tag = 2,
        label = Label.REQUIRED
    )
    public final DateTimeProto date;
    /**
     * Encoded as an enum. Its declared default is MARKET_IMPACT_LOW, but the field stays null
     * unless it is set.
     */
    @ProtoField(
        tag = 3,
        label = Label.REQUIRED,
        type = Datatype.ENUM
    )
    public final MarketImpactProto marketImpact;
    @ProtoField(
        tag = 4,
        label = Label.REQUIRED,
        type = Datatype.STRING
    )
    public final String countryISO2Code;
    @ProtoField(
        tag = 5,
        label = Label.REQUIRED,
        type = Datatype.STRING
    )
    public final String eventName;
    @ProtoField(
        tag = 6,
        label = Label.REQUIRED,
        type = Datatype.STRING
    )
    public final String figureName;
    /**
     * Tags 7–10 are optional decimal figures and may be null on a built message, so code that
     * reads them must handle null.
     */
    @ProtoField(
        tag = 7
    )
    public final DecimalProto actual;
    @ProtoField(
        tag = 8
    )
    public final DecimalProto forecast;
    @ProtoField(
        tag = 9
    )
    public final DecimalProto previous;
    @ProtoField(
        tag = 10
    )
    public final DecimalProto previousRevised;
    /**
     * A boxed Boolean, so "not set" (null) can be told apart from false. Null fails the required
     * check in build().
     */
    @ProtoField(
        tag = 11,
        label = Label.REQUIRED,
        type = Datatype.BOOL
    )
    public final Boolean formatAsPercent;
    @ProtoField(
        tag = 12,
        label = Label.REQUIRED,
        type = Datatype.BOOL
    )
    public final Boolean hasInfo;
    /**
     * Tags 13 and 14 are optional strings, mirroring the two external-code fields of
     * EconomicCalendarEventDetailProto.
     */
    @ProtoField(
        tag = 13,
        type = Datatype.STRING
    )
    public final String externalEventCode;
    @ProtoField(
        tag = 14,
        type = Datatype.STRING
    )
    public final String externalEventCodifier;

    /**
     * Private and free of checks: validation happens only in Builder.build(), before this runs, so
     * every built instance has all eight required fields non-null.
     */
    private EconomicCalendarEventProto(EconomicCalendarEventProto.Builder builder) {
        super(builder);
        this.id = builder.id;
        this.date = builder.date;
        this.marketImpact = builder.marketImpact;
        this.countryISO2Code = builder.countryISO2Code;
        this.eventName = builder.eventName;
        this.figureName = builder.figureName;
        this.actual = builder.actual;
        this.forecast = builder.forecast;
        this.previous = builder.previous;
        this.previousRevised = builder.previousRevised;
        this.formatAsPercent = builder.formatAsPercent;
        this.hasInfo = builder.hasInfo;
        this.externalEventCode = builder.externalEventCode;
        this.externalEventCodifier = builder.externalEventCodifier;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof EconomicCalendarEventProto)) {
            return false;
        } else {
            EconomicCalendarEventProto proto = (EconomicCalendarEventProto)o;
            // Compares all fourteen fields in declaration order and returns false at the first
            // difference. Nested DateTimeProto and DecimalProto values are compared with their own
            // equals, and null matches null.
            return !this.equals(this.id, proto.id) ? false : (!this.equals(this.date, proto.date) ? false : (!this.equals(this.marketImpact, proto.marketImpact) ? false : (!this.equals(this.countryISO2Code, proto.countryISO2Code) ? false : (!this.equals(this.eventName, proto.eventName) ? false : (!this.equals(this.figureName, proto.figureName) ? false : (!this.equals(this.actual, proto.actual) ? false : (!this.equals(this.forecast, proto.forecast) ? false : (!this.equals(this.previous, proto.previous) ? false : (!this.equals(this.previousRevised, proto.previousRevised) ? false : (!this.equals(this.formatAsPercent, proto.formatAsPercent) ? false : (!this.equals(this.hasInfo, proto.hasInfo) ? false : (!this.equals(this.externalEventCode, proto.externalEventCode) ? false : this.equals(this.externalEventCodifier, proto.externalEventCodifier)))))))))))));
        }
    }

    public int hashCode() {
        // The value is cached in the inherited hashCode field. 0 means not computed yet, so a
        // combination that truly hashes to 0 is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            int idHash = this.id != null ? this.id.hashCode() : 0;
            int dateHash = this.date != null ? this.date.hashCode() : 0;
            int marketImpactHash = this.marketImpact != null ? this.marketImpact.hashCode() : 0;
            int countryISO2CodeHash = this.countryISO2Code != null ? this.countryISO2Code.hashCode() : 0;
            int eventNameHash = this.eventName != null ? this.eventName.hashCode() : 0;
            int figureNameHash = this.figureName != null ? this.figureName.hashCode() : 0;
            int actualHash = this.actual != null ? this.actual.hashCode() : 0;
            int forecastHash = this.forecast != null ? this.forecast.hashCode() : 0;
            int previousHash = this.previous != null ? this.previous.hashCode() : 0;
            int previousRevisedHash = this.previousRevised != null ? this.previousRevised.hashCode() : 0;
            int formatAsPercentHash = this.formatAsPercent != null ? this.formatAsPercent.hashCode() : 0;
            int hasInfoHash = this.hasInfo != null ? this.hasInfo.hashCode() : 0;
            int externalEventCodeHash = this.externalEventCode != null ? this.externalEventCode.hashCode() : 0;
            int externalEventCodifierHash = this.externalEventCodifier != null ? this.externalEventCodifier.hashCode() : 0;
            // Each step multiplies by 37 and adds the next field hash, so id is weighted by 37^13
            // and int overflow wraps. For example, with only hasInfo set to false (hash 1237) and
            // every other field null, the result is 1237*37*37 = 1693453.
            result = ((((((((((((idHash * 37 + dateHash) * 37 + marketImpactHash) * 37 + countryISO2CodeHash) * 37 + eventNameHash) * 37 + figureNameHash) * 37 + actualHash) * 37 + forecastHash) * 37 + previousHash) * 37 + previousRevisedHash) * 37 + formatAsPercentHash) * 37 + hasInfoHash) * 37 + externalEventCodeHash) * 37 + externalEventCodifierHash;
            this.hashCode = result;
        }

        return result;
    }

    static {
        // Autoboxing turns false into Boolean.FALSE. These defaults exist only as constants, and
        // nothing in the Builder or the constructor applies them.
        DEFAULT_MARKETIMPACT = MarketImpactProto.MARKET_IMPACT_LOW;
        DEFAULT_FORMATASPERCENT = false;
        DEFAULT_HASINFO = false;
    }

    /**
     * A mutable, unsynchronized collector whose setters return this for chaining. Any field may be
     * changed until build(), which enforces the required set.
     */
    public static final class Builder extends Message.Builder<EconomicCalendarEventProto> {
        public String id;
        public DateTimeProto date;
        public MarketImpactProto marketImpact;
        public String countryISO2Code;
        public String eventName;
        public String figureName;
        public DecimalProto actual;
        public DecimalProto forecast;
        public DecimalProto previous;
        public DecimalProto previousRevised;
        public Boolean formatAsPercent;
        public Boolean hasInfo;
        public String externalEventCode;
        public String externalEventCodifier;

        public Builder() {
        }

        /**
         * A null message gives an empty Builder. Otherwise every field is copied by reference, so
         * the nested DateTimeProto and DecimalProto objects are shared with the source message.
         */
        public Builder(EconomicCalendarEventProto message) {
            super(message);
            if (message != null) {
                this.id = message.id;
                this.date = message.date;
                this.marketImpact = message.marketImpact;
                this.countryISO2Code = message.countryISO2Code;
                this.eventName = message.eventName;
                this.figureName = message.figureName;
                this.actual = message.actual;
                this.forecast = message.forecast;
                this.previous = message.previous;
                this.previousRevised = message.previousRevised;
                this.formatAsPercent = message.formatAsPercent;
                this.hasInfo = message.hasInfo;
                this.externalEventCode = message.externalEventCode;
                this.externalEventCodifier = message.externalEventCodifier;
            }

        }

        public EconomicCalendarEventProto.Builder id(String id) {
            this.id = id;
            return this;
        }

        public EconomicCalendarEventProto.Builder date(DateTimeProto date) {
            this.date = date;
            return this;
        }

        public EconomicCalendarEventProto.Builder marketImpact(MarketImpactProto marketImpact) {
            this.marketImpact = marketImpact;
            return this;
        }

        public EconomicCalendarEventProto.Builder countryISO2Code(String countryISO2Code) {
            this.countryISO2Code = countryISO2Code;
            return this;
        }

        public EconomicCalendarEventProto.Builder eventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public EconomicCalendarEventProto.Builder figureName(String figureName) {
            this.figureName = figureName;
            return this;
        }

        public EconomicCalendarEventProto.Builder actual(DecimalProto actual) {
            this.actual = actual;
            return this;
        }

        public EconomicCalendarEventProto.Builder forecast(DecimalProto forecast) {
            this.forecast = forecast;
            return this;
        }

        public EconomicCalendarEventProto.Builder previous(DecimalProto previous) {
            this.previous = previous;
            return this;
        }

        public EconomicCalendarEventProto.Builder previousRevised(DecimalProto previousRevised) {
            this.previousRevised = previousRevised;
            return this;
        }

        /**
         * Takes a boxed Boolean. Passing null clears the value, which makes the next build() fail
         * because the field is required.
         */
        public EconomicCalendarEventProto.Builder formatAsPercent(Boolean formatAsPercent) {
            this.formatAsPercent = formatAsPercent;
            return this;
        }

        public EconomicCalendarEventProto.Builder hasInfo(Boolean hasInfo) {
            this.hasInfo = hasInfo;
            return this;
        }

        public EconomicCalendarEventProto.Builder externalEventCode(String externalEventCode) {
            this.externalEventCode = externalEventCode;
            return this;
        }

        public EconomicCalendarEventProto.Builder externalEventCodifier(String externalEventCodifier) {
            this.externalEventCodifier = externalEventCodifier;
            return this;
        }

        /**
         * The only way to create an instance. Calling it again after changing fields produces a
         * new, independent message.
         */
        public EconomicCalendarEventProto build() {
            // Throws an IllegalStateException when any of the eight required fields is null, so no
            // message is created in that case. The six optional fields may stay null.
            this.checkRequiredFields();
            return new EconomicCalendarEventProto(this);
        }
    }
}
