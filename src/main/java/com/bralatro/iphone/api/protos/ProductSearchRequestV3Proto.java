/*
 * Holds one immutable product search request for the Wire protobuf runtime: a query string, filter
 * codes and criteria, paging, sort settings and boolean flags that choose what a response should
 * include. Callers fill a Builder through chained setters, then build() checks that the single
 * required field, returnHits, is set and passes the builder to the private constructor, which
 * copies scalar values as they are and list fields through immutableCopyOf. A Builder can also be
 * seeded from an existing message to derive a changed request. equals and hashCode both cover all
 * eighteen fields, and the hash is cached in the inherited hashCode field. Static option constants
 * attach extension values, read through Ext_descriptor, to the message and to eleven of its
 * fields.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.DateRangeProto;
import com.bralatro.iphone.api.protos.attributes.FilterCodeProto;
import com.bralatro.iphone.api.protos.attributes.FilterCriteriaV3Proto;
import com.bralatro.iphone.api.protos.attributes.PageSpecifierProto;
import com.bralatro.iphone.api.protos.attributes.ProductSortColumnProto;
import com.bralatro.iphone.api.protos.attributes.RangeFilterCodeProto;
import com.bralatro.iphone.api.protos.attributes.RangeFilterCriteriaV3Proto;
import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ProductSearchRequestV3Proto extends Message {
    /**
     * Assigned only in the static block at the end of the class, together with the FIELD_OPTIONS_
     * constants.
     */
    public static final MessageOptions MESSAGE_OPTIONS;

    /**
     * None of the DEFAULT_ constants is applied by the constructor or the builder, so an unset
     * field reads as null on the message and any code wanting the default must substitute it
     * itself.
     */
    public static final String DEFAULT_SEARCHQUERY = "";
    /**
     * Only eleven fields carry FIELD_OPTIONS_ constants; the list fields and returnHits have none.
     */
    public static final FieldOptions FIELD_OPTIONS_SEARCHQUERY;
    public static final FieldOptions FIELD_OPTIONS_PAGESPECIFIER;
    public static final FieldOptions FIELD_OPTIONS_RETURNPRODUCTTYPE;
    public static final FieldOptions FIELD_OPTIONS_SORTCOLUMN;
    public static final FieldOptions FIELD_OPTIONS_SORTASCENDING;
    public static final FieldOptions FIELD_OPTIONS_SORTDATERANGE;
    public static final FieldOptions FIELD_OPTIONS_RETURNPRODUCTCODEHITS;
    public static final FieldOptions FIELD_OPTIONS_RETURNCOUNTRYISO2CODES;
    public static final FieldOptions FIELD_OPTIONS_RETURNPRODUCTSUBTYPE;
    public static final FieldOptions FIELD_OPTIONS_RETURNREGIONID;
    public static final FieldOptions FIELD_OPTIONS_RETURNISFUNDAMENTALSREPORTAVAILABLE;
    /**
     * Collections.emptyList() is immutable and shared, so adding to one of these list defaults
     * throws UnsupportedOperationException instead of changing the default.
     */
    public static final List<FilterCodeProto> DEFAULT_FILTERSTORETURN = Collections.emptyList();
    public static final List<RangeFilterCodeProto> DEFAULT_RANGEFILTERSTORETURN = Collections.emptyList();
    /**
     * Although returnHits has a default, build() still rejects a builder whose returnHits is null,
     * so this value never fills in for a missing one at build time.
     */
    public static final Boolean DEFAULT_RETURNHITS = false;
    public static final List<FilterCriteriaV3Proto> DEFAULT_FILTERCRITERIA = Collections.emptyList();
    public static final List<RangeFilterCriteriaV3Proto> DEFAULT_RANGEFILTERCRITERIA = Collections.emptyList();
    public static final List<DateRangeProto> DEFAULT_PRODUCTSTATSDATERANGES = Collections.emptyList();
    public static final Boolean DEFAULT_RETURNPRODUCTTYPE = false;
    public static final ProductSortColumnProto DEFAULT_SORTCOLUMN = ProductSortColumnProto.NAME;
    public static final Boolean DEFAULT_SORTASCENDING = false;
    public static final DateRangeProto DEFAULT_SORTDATERANGE = DateRangeProto.LIVE;
    public static final Boolean DEFAULT_RETURNPRODUCTCODEHITS = false;
    public static final List<TaggedStringV2Proto> DEFAULT_SORTPARAMETERS = Collections.emptyList();
    public static final Boolean DEFAULT_RETURNCOUNTRYISO2CODES = false;
    public static final Boolean DEFAULT_RETURNPRODUCTSUBTYPE = false;
    public static final Boolean DEFAULT_RETURNREGIONID = false;
    public static final Boolean DEFAULT_RETURNISFUNDAMENTALSREPORTAVAILABLE = false;

    /**
     * Tag numbers identify fields in the encoded bytes; changing or reusing one breaks decoding of
     * requests encoded with the old numbering.
     */
    @ProtoField(tag = 1, type = STRING)
    public final String searchQuery;

    @ProtoField(tag = 2, label = REPEATED, type = ENUM)
    public final List<FilterCodeProto> filtersToReturn;

    @ProtoField(tag = 3, label = REPEATED, type = ENUM)
    public final List<RangeFilterCodeProto> rangeFiltersToReturn;

    /**
     * The only REQUIRED field, and the one checkRequiredFields enforces in build().
     */
    @ProtoField(tag = 4, type = BOOL, label = REQUIRED)
    public final Boolean returnHits;

    /**
     * Repeated fields with no type attribute, here and at tags 6 and 14, hold nested message
     * values rather than enums or scalars.
     */
    @ProtoField(tag = 5, label = REPEATED)
    public final List<FilterCriteriaV3Proto> filterCriteria;

    @ProtoField(tag = 6, label = REPEATED)
    public final List<RangeFilterCriteriaV3Proto> rangeFilterCriteria;

    @ProtoField(tag = 7)
    public final PageSpecifierProto pageSpecifier;

    @ProtoField(tag = 8, label = REPEATED, type = ENUM)
    public final List<DateRangeProto> productStatsDateRanges;

    @ProtoField(tag = 9, type = BOOL)
    public final Boolean returnProductType;

    @ProtoField(tag = 10, type = ENUM)
    public final ProductSortColumnProto sortColumn;

    @ProtoField(tag = 11, type = BOOL)
    public final Boolean sortAscending;

    @ProtoField(tag = 12, type = ENUM)
    public final DateRangeProto sortDateRange;

    @ProtoField(tag = 13, type = BOOL)
    public final Boolean returnProductCodeHits;

    @ProtoField(tag = 14, label = REPEATED)
    public final List<TaggedStringV2Proto> sortParameters;

    @ProtoField(tag = 15, type = BOOL)
    public final Boolean returnCountryISO2Codes;

    @ProtoField(tag = 16, type = BOOL)
    public final Boolean returnProductSubType;

    @ProtoField(tag = 17, type = BOOL)
    public final Boolean returnRegionID;

    @ProtoField(tag = 18, type = BOOL)
    public final Boolean returnIsFundamentalsReportAvailable;

    /**
     * Private, so every instance comes from Builder.build() after the required-field check has
     * passed.
     */
    private ProductSearchRequestV3Proto(Builder builder) {
        // The superclass constructor is handed the builder first so it can take over any state
        // kept there before the fields below are copied.
        super(builder);
        this.searchQuery = builder.searchQuery;
        // Lists go through immutableCopyOf so later edits to the builder's lists do not reach the
        // built message and the message's lists cannot be modified.
        this.filtersToReturn = immutableCopyOf(builder.filtersToReturn);
        this.rangeFiltersToReturn = immutableCopyOf(builder.rangeFiltersToReturn);
        // Scalars, enums and pageSpecifier are assigned directly; any still null stay null rather
        // than taking their DEFAULT_ value.
        this.returnHits = builder.returnHits;
        this.filterCriteria = immutableCopyOf(builder.filterCriteria);
        this.rangeFilterCriteria = immutableCopyOf(builder.rangeFilterCriteria);
        this.pageSpecifier = builder.pageSpecifier;
        this.productStatsDateRanges = immutableCopyOf(builder.productStatsDateRanges);
        this.returnProductType = builder.returnProductType;
        this.sortColumn = builder.sortColumn;
        this.sortAscending = builder.sortAscending;
        this.sortDateRange = builder.sortDateRange;
        this.returnProductCodeHits = builder.returnProductCodeHits;
        this.sortParameters = immutableCopyOf(builder.sortParameters);
        this.returnCountryISO2Codes = builder.returnCountryISO2Codes;
        this.returnProductSubType = builder.returnProductSubType;
        this.returnRegionID = builder.returnRegionID;
        this.returnIsFundamentalsReportAvailable = builder.returnIsFundamentalsReportAvailable;
    }

    /**
     * Compares all eighteen fields pairwise with the inherited equals helper; a field added to the
     * class must be added here and to hashCode together, or equal messages could hash differently.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ProductSearchRequestV3Proto)) {
            return false;
        } else {
            ProductSearchRequestV3Proto o = (ProductSearchRequestV3Proto) other;
            return  equals(this.searchQuery, o.searchQuery)
                    && equals(this.filtersToReturn, o.filtersToReturn)
                    && equals(this.rangeFiltersToReturn, o.rangeFiltersToReturn)
                    && equals(this.returnHits, o.returnHits)
                    && equals(this.filterCriteria, o.filterCriteria)
                    && equals(this.rangeFilterCriteria, o.rangeFilterCriteria)
                    && equals(this.pageSpecifier, o.pageSpecifier)
                    && equals(this.productStatsDateRanges, o.productStatsDateRanges)
                    && equals(this.returnProductType, o.returnProductType)
                    && equals(this.sortColumn, o.sortColumn)
                    && equals(this.sortAscending, o.sortAscending)
                    && equals(this.sortDateRange, o.sortDateRange)
                    && equals(this.returnProductCodeHits, o.returnProductCodeHits)
                    && equals(this.sortParameters, o.sortParameters)
                    && equals(this.returnCountryISO2Codes, o.returnCountryISO2Codes)
                    && equals(this.returnProductSubType, o.returnProductSubType)
                    && equals(this.returnRegionID, o.returnRegionID)
                    && equals(this.returnIsFundamentalsReportAvailable, o.returnIsFundamentalsReportAvailable);
        }
    }

    /**
     * Folds the fields in declaration order with multiplier 37; int overflow simply wraps, which
     * is harmless for a hash.
     */
    public int hashCode() {
        int result = hashCode;
        // Zero marks the hash as not yet computed, so a message whose hash really is zero is
        // recomputed on every call.
        if (result == 0) {
            // Null scalars add 0 and null lists add 1, and since an empty List also hashes to 1, a
            // null list and an empty list contribute the same; for example searchQuery hashing to
            // 5 with both filter lists null gives 5*37+1 = 186, then 186*37+1 = 6883.
            result = (((((((((((((((((searchQuery != null ? searchQuery.hashCode() : 0) * 37
                    + (filtersToReturn != null ? filtersToReturn.hashCode() : 1)) * 37
                    + (rangeFiltersToReturn != null ? rangeFiltersToReturn.hashCode() : 1)) * 37
                    + (returnHits != null ? returnHits.hashCode() : 0)) * 37
                    + (filterCriteria != null ? filterCriteria.hashCode() : 1)) * 37
                    + (rangeFilterCriteria != null ? rangeFilterCriteria.hashCode() : 1)) * 37
                    + (pageSpecifier != null ? pageSpecifier.hashCode() : 0)) * 37
                    + (productStatsDateRanges != null ? productStatsDateRanges.hashCode() : 1)) * 37
                    + (returnProductType != null ? returnProductType.hashCode() : 0)) * 37
                    + (sortColumn != null ? sortColumn.hashCode() : 0)) * 37
                    + (sortAscending != null ? sortAscending.hashCode() : 0)) * 37
                    + (sortDateRange != null ? sortDateRange.hashCode() : 0)) * 37
                    + (returnProductCodeHits != null ? returnProductCodeHits.hashCode() : 0)) * 37
                    + (sortParameters != null ? sortParameters.hashCode() : 1)) * 37
                    + (returnCountryISO2Codes != null ? returnCountryISO2Codes.hashCode() : 0)) * 37
                    + (returnProductSubType != null ? returnProductSubType.hashCode() : 0)) * 37
                    + (returnRegionID != null ? returnRegionID.hashCode() : 0)) * 37
                    + (returnIsFundamentalsReportAvailable != null ? returnIsFundamentalsReportAvailable.hashCode() : 0);
            // Caching is valid only because every field is final and cannot change after
            // construction.
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Mutable and reusable: each build() call creates a new message from the current field values.
     */
    public static final class Builder extends Message.Builder<ProductSearchRequestV3Proto> {

        /**
         * These fields are public, so assigning them directly skips the null-element checks that
         * the list setters perform.
         */
        public String searchQuery;
        public List<FilterCodeProto> filtersToReturn;
        public List<RangeFilterCodeProto> rangeFiltersToReturn;
        public Boolean returnHits;
        public List<FilterCriteriaV3Proto> filterCriteria;
        public List<RangeFilterCriteriaV3Proto> rangeFilterCriteria;
        public PageSpecifierProto pageSpecifier;
        public List<DateRangeProto> productStatsDateRanges;
        public Boolean returnProductType;
        public ProductSortColumnProto sortColumn;
        public Boolean sortAscending;
        public DateRangeProto sortDateRange;
        public Boolean returnProductCodeHits;
        public List<TaggedStringV2Proto> sortParameters;
        public Boolean returnCountryISO2Codes;
        public Boolean returnProductSubType;
        public Boolean returnRegionID;
        public Boolean returnIsFundamentalsReportAvailable;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message so a caller can change a few fields and build
         * a new request.
         */
        public Builder(ProductSearchRequestV3Proto message) {
            super(message);
            // A null message leaves every field null, so the result matches a builder made with
            // the no-argument constructor.
            if (message == null) {
                return;
            }
            this.searchQuery = message.searchQuery;
            // List fields pass through copyOf while scalar, enum and pageSpecifier fields are
            // shared directly with the source message.
            this.filtersToReturn = copyOf(message.filtersToReturn);
            this.rangeFiltersToReturn = copyOf(message.rangeFiltersToReturn);
            this.returnHits = message.returnHits;
            this.filterCriteria = copyOf(message.filterCriteria);
            this.rangeFilterCriteria = copyOf(message.rangeFilterCriteria);
            this.pageSpecifier = message.pageSpecifier;
            this.productStatsDateRanges = copyOf(message.productStatsDateRanges);
            this.returnProductType = message.returnProductType;
            this.sortColumn = message.sortColumn;
            this.sortAscending = message.sortAscending;
            this.sortDateRange = message.sortDateRange;
            this.returnProductCodeHits = message.returnProductCodeHits;
            this.sortParameters = copyOf(message.sortParameters);
            this.returnCountryISO2Codes = message.returnCountryISO2Codes;
            this.returnProductSubType = message.returnProductSubType;
            this.returnRegionID = message.returnRegionID;
            this.returnIsFundamentalsReportAvailable = message.returnIsFundamentalsReportAvailable;
        }

        /**
         * Like every setter here it returns this for chaining; passing null clears the field.
         */
        public ProductSearchRequestV3Proto.Builder searchQuery(String searchQuery) {
            this.searchQuery = searchQuery;
            return this;
        }

        public ProductSearchRequestV3Proto.Builder filtersToReturn(List<FilterCodeProto> filtersToReturn) {
            // checkForNulls rejects a list that contains null elements, so such a list fails here
            // instead of at encoding time.
            this.filtersToReturn = checkForNulls(filtersToReturn);
            return this;
        }

        public ProductSearchRequestV3Proto.Builder rangeFiltersToReturn(List<RangeFilterCodeProto> rangeFiltersToReturn) {
            this.rangeFiltersToReturn = checkForNulls(rangeFiltersToReturn);
            return this;
        }

        /**
         * Setting null here clears the required field and makes a later build() fail.
         */
        public ProductSearchRequestV3Proto.Builder returnHits(Boolean returnHits) {
            this.returnHits = returnHits;
            return this;
        }

        public ProductSearchRequestV3Proto.Builder filterCriteria(List<FilterCriteriaV3Proto> filterCriteria) {
            this.filterCriteria = checkForNulls(filterCriteria);
            return this;
        }

        public ProductSearchRequestV3Proto.Builder rangeFilterCriteria(List<RangeFilterCriteriaV3Proto> rangeFilterCriteria) {
            this.rangeFilterCriteria = checkForNulls(rangeFilterCriteria);
            return this;
        }

        /**
         * The nested message is stored by reference, not copied.
         */
        public ProductSearchRequestV3Proto.Builder pageSpecifier(PageSpecifierProto pageSpecifier) {
            this.pageSpecifier = pageSpecifier;
            return this;
        }

        /**
         * The setters may be called in any order and any number of times; the last value set
         * before build() wins.
         */
        public ProductSearchRequestV3Proto.Builder productStatsDateRanges(List<DateRangeProto> productStatsDateRanges) {
            this.productStatsDateRanges = checkForNulls(productStatsDateRanges);
            return this;
        }

        public ProductSearchRequestV3Proto.Builder returnProductType(Boolean returnProductType) {
            this.returnProductType = returnProductType;
            return this;
        }

        /**
         * When left null, the built message also has a null sortColumn; NAME is only the value
         * published in DEFAULT_SORTCOLUMN.
         */
        public ProductSearchRequestV3Proto.Builder sortColumn(ProductSortColumnProto sortColumn) {
            this.sortColumn = sortColumn;
            return this;
        }

        public ProductSearchRequestV3Proto.Builder sortAscending(Boolean sortAscending) {
            this.sortAscending = sortAscending;
            return this;
        }

        /**
         * Same as sortColumn: a null sortDateRange stays null, and LIVE is only the published
         * default.
         */
        public ProductSearchRequestV3Proto.Builder sortDateRange(DateRangeProto sortDateRange) {
            this.sortDateRange = sortDateRange;
            return this;
        }

        public ProductSearchRequestV3Proto.Builder returnProductCodeHits(Boolean returnProductCodeHits) {
            this.returnProductCodeHits = returnProductCodeHits;
            return this;
        }

        /**
         * Like the other list setters, the list is stored as given once its elements pass the null
         * check, so the builder's copy is made only in build().
         */
        public ProductSearchRequestV3Proto.Builder sortParameters(List<TaggedStringV2Proto> sortParameters) {
            this.sortParameters = checkForNulls(sortParameters);
            return this;
        }

        public ProductSearchRequestV3Proto.Builder returnCountryISO2Codes(Boolean returnCountryISO2Codes) {
            this.returnCountryISO2Codes = returnCountryISO2Codes;
            return this;
        }

        public ProductSearchRequestV3Proto.Builder returnProductSubType(Boolean returnProductSubType) {
            this.returnProductSubType = returnProductSubType;
            return this;
        }

        public ProductSearchRequestV3Proto.Builder returnRegionID(Boolean returnRegionID) {
            this.returnRegionID = returnRegionID;
            return this;
        }

        /**
         * The last setter in tag order; any field added after tag 18 needs a setter, a
         * copy-constructor line, a constructor line, and equals and hashCode terms.
         */
        public ProductSearchRequestV3Proto.Builder returnIsFundamentalsReportAvailable(Boolean returnIsFundamentalsReportAvailable) {
            this.returnIsFundamentalsReportAvailable = returnIsFundamentalsReportAvailable;
            return this;
        }

        /**
         * The builder is not reset by build(), so it can produce several equal messages or be
         * altered between builds.
         */
        public ProductSearchRequestV3Proto build() {
            // Fails the build when a REQUIRED field, here only returnHits, is still null.
            checkRequiredFields();
            return new ProductSearchRequestV3Proto(this);
        }
    }

    static {
        // Java requires each of these blank final constants to be assigned exactly once, which
        // this block does; the message option sets the extend extension to the string "Message".
        MESSAGE_OPTIONS = new MessageOptions.Builder().setExtension(Ext_descriptor.extend, "Message").build();
        // searchQuery, returnProductType, sortAscending and the five later return flags carry
        // valueSetFlagType "useFlag", while pageSpecifier, sortColumn and sortDateRange carry
        // "skipWhenNull".
        FIELD_OPTIONS_SEARCHQUERY = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
        FIELD_OPTIONS_PAGESPECIFIER = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
        FIELD_OPTIONS_RETURNPRODUCTTYPE = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
        FIELD_OPTIONS_SORTCOLUMN = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
        FIELD_OPTIONS_SORTASCENDING = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
        FIELD_OPTIONS_SORTDATERANGE = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
        FIELD_OPTIONS_RETURNPRODUCTCODEHITS = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
        FIELD_OPTIONS_RETURNCOUNTRYISO2CODES = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
        FIELD_OPTIONS_RETURNPRODUCTSUBTYPE = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
        FIELD_OPTIONS_RETURNREGIONID = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
        // A new field that needs an option requires both a FIELD_OPTIONS_ constant above and an
        // assignment in this block.
        FIELD_OPTIONS_RETURNISFUNDAMENTALSREPORTAVAILABLE = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
    }
}
