/*
 * Defines an immutable Wire message holding one repeated list of ProductChartDataPointProto
 * entries, built through the nested Builder. The Builder passes a supplied list through
 * checkForNulls. build() skips the required-field check because the only field is repeated. The
 * private constructor stores an immutable copy, so later changes to the builder's list never reach
 * the message. equals compares the lists, and hashCode caches the list's hash.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.ProductChartDataPointProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ProductChartDataResponseV3Proto extends Message {

    public static final MessageOptions MESSAGE_OPTIONS;

    static {
        // Attaches two descriptor options: extend set to "GuarenteeableResponseMessage" and the
        // skipEqualsHashCode flag set to true.
        MESSAGE_OPTIONS = new MessageOptions.Builder().setExtension( Ext_descriptor.extend, "GuarenteeableResponseMessage" ).setExtension(
                Ext_descriptor.skipEqualsHashCode, Boolean.TRUE ).build();
    }

    @ProtoField( tag = 1, label = Message.Label.REPEATED )
    public final List<ProductChartDataPointProto> productChartDataPoint;
    public static final List<ProductChartDataPointProto> DEFAULT_PRODUCTCHARTDATAPOINT = Collections.emptyList();

    private ProductChartDataResponseV3Proto( ProductChartDataResponseV3Proto.Builder builder ) {

        super( builder );
        this.productChartDataPoint = immutableCopyOf( builder.productChartDataPoint );
    }

    public boolean equals( Object that ) {

        return ( that == this ) || ( ( that instanceof ProductChartDataResponseV3Proto ) && equals(
                this.productChartDataPoint, ( (ProductChartDataResponseV3Proto) that ).productChartDataPoint ) );
    }

    public int hashCode() {

        int result;
        if ( ( result = hashCode ) == 0 ) {
            // A null list hashes to 1, the same value List.hashCode gives an empty list, so the
            // two cases hash alike. Neither result hits the 0 sentinel, so both are cached after
            // the first call.
            result = productChartDataPoint != null ? this.productChartDataPoint.hashCode() : 1;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ProductChartDataResponseV3Proto> {

        public List<ProductChartDataPointProto> productChartDataPoint;

        public Builder() {

        }

        public Builder( ProductChartDataResponseV3Proto message ) {

            super( message );
            if ( message != null ) {
                // Uses copyOf so the builder gets its own list rather than sharing the message's
                // list.
                this.productChartDataPoint = copyOf( message.productChartDataPoint );
            }
        }

        public ProductChartDataResponseV3Proto.Builder productChartDataPoint( List<ProductChartDataPointProto> list ) {

            // checkForNulls screens the list for null elements before storing it. The list itself
            // is stored as given, so the caller's later edits stay visible until build() copies
            // it.
            this.productChartDataPoint = checkForNulls( list );
            return this;
        }

        public ProductChartDataResponseV3Proto build() {

            return new ProductChartDataResponseV3Proto( this );
        }
    }
}
