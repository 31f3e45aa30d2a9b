/*
 * Wraps the reply to a product-details request as an immutable Wire message with a single repeated
 * field: a list of ProductDetailsV7Proto entries under tag 1. A Builder collects the list, and
 * build() passes it to the private constructor, which stores it through immutableCopyOf. equals
 * and hashCode look only at that list, and the hash is cached in the inherited field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.ProductDetailsV7Proto;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ProductDetailsResponseV7Proto extends Message
{

    public static final List<ProductDetailsV7Proto> DEFAULT_PRODUCTDETAILS = Collections.emptyList();

    /**
     * Options are recorded for code that inspects them. This class itself never reads them.
     */
    public static final com.google.protobuf.MessageOptions MESSAGE_OPTIONS = new com.google.protobuf.MessageOptions.Builder()
            .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.extend, "GuarenteeableResponseMessage")
            .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.skipEqualsHashCode, true)
            .build();

    /**
     * Names a translator class by its full name as a plain string, so renaming that class is not
     * caught by the compiler here.
     */
    public static final com.google.protobuf.FieldOptions FIELD_OPTIONS_PRODUCTDETAILS = new com.google.protobuf.FieldOptions.Builder()
            .setExtension(com.bralatro.iphone.api.protos.Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.ProductDetailsV7Translator")
            .build();

    @ProtoField( label = Message.Label.REPEATED, tag = 1 )
    public final List<ProductDetailsV7Proto> productDetails;

    private ProductDetailsResponseV7Proto(ProductDetailsResponseV7Proto.Builder builder) {
        super(builder);
        this.productDetails = immutableCopyOf(builder.productDetails);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductDetailsResponseV7Proto)) return false;
        ProductDetailsResponseV7Proto other = (ProductDetailsResponseV7Proto) o;
        return equals(productDetails, other.productDetails);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1. The result is cached unless it equals 0, in which case it
            // is computed again on the next call.
            result = productDetails != null ? productDetails.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ProductDetailsResponseV7Proto> {

        public List<ProductDetailsV7Proto> productDetails;

        public Builder() {
            super();
        }

        /**
         * After super(message), a null message returns early and leaves productDetails null.
         */
        public Builder(ProductDetailsResponseV7Proto message) {
            super(message);
            if (message == null) return;
            this.productDetails = copyOf(message.productDetails);
        }

        /**
         * Runs the list through checkForNulls. Setting the public field directly skips that check.
         */
        public ProductDetailsResponseV7Proto.Builder productDetails(List<ProductDetailsV7Proto> productDetails) {
            this.productDetails = checkForNulls(productDetails);
            return this;
        }

        @Override
        public ProductDetailsResponseV7Proto build() {
            return new ProductDetailsResponseV7Proto(this);
        }
    }
}
