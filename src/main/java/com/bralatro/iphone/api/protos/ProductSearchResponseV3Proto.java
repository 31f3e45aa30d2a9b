/*
 * Carries the result of a product search as one immutable Wire message: two required counts, four
 * repeated lists (product hits, filter counts, range filter ranges and product code hits) and an
 * optional page specifier. Callers fill the nested Builder through its chained setters or public
 * fields, then call build, which checks the required fields before the private constructor moves
 * each value into a final field. A built message is read-only; equals compares all seven fields in
 * declaration order and hashCode folds the same fields into a value cached on the instance.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.FilterCountsV3Proto;
import com.bralatro.iphone.api.protos.attributes.PageSpecifierProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.ProductHitV2Proto;
import com.bralatro.iphone.api.protos.attributes.RangeFilterRangesV3Proto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * Search response for product codes/products.
 */
@SuppressWarnings("MagicNumber")
public final class ProductSearchResponseV3Proto extends Message {

    /**
     * Descriptor options kept as static metadata; nothing in this class reads them, so editing
     * them changes no behaviour of the methods here.
     */
    public static final MessageOptions        MESSAGE_OPTIONS                     =
        new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
            .setExtension(Ext_descriptor.members, true)
            .build();

    /**
     * Marks pageSpecifier with the valueSetFlagType extension; like MESSAGE_OPTIONS, it is
     * metadata that no code in this class consults.
     */
    public static final FieldOptions          FIELD_OPTIONS_PAGESPECIFIER         =
        new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    /**
     * Defaults for each field in protobuf style. The constructor never substitutes them, so a
     * field left unset on the builder keeps whatever the builder held rather than taking these
     * values.
     */
    public static final Integer               DEFAULT_PRODUCTHITCOUNT             = Integer.valueOf(0);
    public static final List<ProductHitV2Proto>     DEFAULT_PRODUCTHITS                 = Collections.emptyList();
    public static final List<FilterCountsV3Proto>  DEFAULT_FILTERCOUNTS                = Collections.emptyList();
    public static final List<RangeFilterRangesV3Proto> DEFAULT_RANGEFILTERRANGES           = Collections.emptyList();
    public static final List<ProductCodeProto> DEFAULT_PRODUCTCODEHITS              = Collections.emptyList();
    public static final Integer               DEFAULT_TOTALPRODUCTCOUNT           = Integer.valueOf(0);

    /**
     * Tags 1 to 7 identify the fields in the encoded bytes, so they must not be renumbered or
     * reused. The REQUIRED fields, tags 1 and 7, must be set before build or checkRequiredFields
     * rejects the builder.
     */
    @ProtoField(
        tag = 1,
        type = INT32,
        label = REQUIRED
    )
    public final Integer               productHitCount;

    /**
     * list of products that match the search
     */
    @ProtoField(
        tag = 2,
        label = REPEATED
    )
    public final List<ProductHitV2Proto>     productHits;

    @ProtoField(
        tag = 3,
        label = REPEATED
    )
    public final List<FilterCountsV3Proto>  filterCounts;

    @ProtoField(
        tag = 4,
        label = REPEATED
    )
    public final List<RangeFilterRangesV3Proto> rangeFilterRanges;

    /**
     * The only field with no label, so it is optional and may be null on a built message. Every
     * other field is either repeated or required.
     */
    @ProtoField(
        tag = 5
    )
    public final PageSpecifierProto  pageSpecifier;

    @ProtoField(
        tag = 6,
        label = REPEATED
    )
    public final List<ProductCodeProto> productCodeHits;

    /**
     * Total number of matching products
     */
    @ProtoField(
        tag = 7,
        type = INT32,
        label = REQUIRED
    )
    public final Integer               totalProductCount;

    /**
     * Reachable only through Builder.build, after the required fields have been checked. The four
     * lists pass through immutableCopyOf, while the two counts and pageSpecifier are assigned as
     * they are.
     */
    private ProductSearchResponseV3Proto(
        final ProductSearchResponseV3Proto.Builder builder
    ) {
        super(builder);

        this.productHitCount    = builder.productHitCount;
        this.productHits        = immutableCopyOf(builder.productHits);
        this.filterCounts       = immutableCopyOf(builder.filterCounts);
        this.rangeFilterRanges  = immutableCopyOf(builder.rangeFilterRanges);
        this.pageSpecifier      = builder.pageSpecifier;
        this.productCodeHits    = immutableCopyOf(builder.productCodeHits);
        this.totalProductCount  = builder.totalProductCount;
    }

    @Override
    public boolean equals(Object that) {
        // The identity shortcut comes first. The instanceof test also makes a null argument return
        // false.
        if (that == this) {
            return true;
        }

        if ( ! ( that instanceof ProductSearchResponseV3Proto ) ) {
            return false;
        }

        final ProductSearchResponseV3Proto other = (ProductSearchResponseV3Proto) that;

        // Uses the base class's two-argument equals for each field, in declaration order, so the
        // chain stops at the first field that differs.
        return equals(this.productHitCount, other.productHitCount) &&
            equals(this.productHits, other.productHits) &&
            equals(this.filterCounts, other.filterCounts) &&
            equals(this.rangeFilterRanges, other.rangeFilterRanges) &&
            equals(this.pageSpecifier, other.pageSpecifier) &&
            equals(this.productCodeHits, other.productCodeHits) &&
            equals(this.totalProductCount, other.totalProductCount);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a message whose hash really is 0 is recomputed on every call. The cache depends on every
        // field being final.
        int result = this.hashCode;
        if (result == 0) {
            result = (this.productHitCount != null ? this.productHitCount.hashCode() : 0);
            // Each step multiplies by 37 and then adds the field's hash, with 1 for a null list
            // and 0 for a null scalar. With productHitCount 2, totalProductCount 0, no page
            // specifier and every list empty (an empty List also hashes to 1), the steps give 75,
            // 2776, 102713, 3800381 and 140614098. The last multiply then overflows int and wraps,
            // giving 907754330.
            result = result * 37 + (this.productHits != null ? this.productHits.hashCode() : 1);
            result = result * 37 + (this.filterCounts != null ? this.filterCounts.hashCode() : 1);
            result = result * 37 + (this.rangeFilterRanges != null ? this.rangeFilterRanges.hashCode() : 1);
            result = result * 37 + (this.pageSpecifier != null ? this.pageSpecifier.hashCode() : 0);
            result = result * 37 + (this.productCodeHits != null ? this.productCodeHits.hashCode() : 1);
            result = result * 37 + (this.totalProductCount != null ? this.totalProductCount.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    /**
     * A mutable holder whose public fields can be set directly or through the chained setters;
     * nothing is validated until build.
     */
    public static final class Builder
            extends Message.Builder<ProductSearchResponseV3Proto> {

        public Integer productHitCount;
        public List<ProductHitV2Proto> productHits;
        public List<FilterCountsV3Proto> filterCounts;
        public List<RangeFilterRangesV3Proto> rangeFilterRanges;
        public PageSpecifierProto pageSpecifier;
        public List<ProductCodeProto> productCodeHits;
        public Integer totalProductCount;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing message so a changed copy can be built. A null message
         * leaves every field null, as the no-argument constructor does. Lists pass through copyOf,
         * while the counts and pageSpecifier are taken by reference.
         */
        public Builder(final ProductSearchResponseV3Proto message) {
            super(message);

            if (message == null) {
                return;
            }

            this.productHitCount    = message.productHitCount;
            this.productHits        = copyOf(message.productHits);
            this.filterCounts       = copyOf(message.filterCounts);
            this.rangeFilterRanges  = copyOf(message.rangeFilterRanges);
            this.pageSpecifier      = message.pageSpecifier;
            this.productCodeHits    = copyOf(message.productCodeHits);
            this.totalProductCount  = message.totalProductCount;
        }

        public Builder productHitCount(final Integer productHitCount) {
            this.productHitCount = productHitCount;
            return this;
        }

        /**
         * The list setters pass their argument through checkForNulls before storing it, whereas
         * the scalar setters store whatever they are given, null included.
         */
        public Builder productHits(final List<ProductHitV2Proto> productHits) {
            this.productHits = checkForNulls(productHits);
            return this;
        }

        public Builder filterCounts(final List<FilterCountsV3Proto> filterCounts) {
            this.filterCounts = checkForNulls(filterCounts);
            return this;
        }

        public Builder rangeFilterRanges(final List<RangeFilterRangesV3Proto> rangeFilterRanges) {
            this.rangeFilterRanges = checkForNulls(rangeFilterRanges);
            return this;
        }

        public Builder pageSpecifier(final PageSpecifierProto pageSpecifier) {
            this.pageSpecifier = pageSpecifier;
            return this;
        }

        public Builder productCodeHits(final List<ProductCodeProto> productcodeHits) {
            this.productCodeHits = checkForNulls(productcodeHits);
            return this;
        }

        public Builder totalProductCount(final Integer totalProductCount) {
            this.totalProductCount = totalProductCount;
            return this;
        }

        @Override
        public ProductSearchResponseV3Proto build() {
            checkRequiredFields();
            return new ProductSearchResponseV3Proto(this);
        }
    }
}
