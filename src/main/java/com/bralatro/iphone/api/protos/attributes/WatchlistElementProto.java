/*
 * Wire message for one watchlist: a required id and name, an optional userOrder string and synced
 * flag, and a list of product codes. The Builder gathers the fields and runs checkForNulls on the
 * list when it is set. build() fails if either required string is missing, and the constructor
 * then fixes the values, passing the list through immutableCopyOf. equals and hashCode cover all
 * five fields, and the hash is cached after first use.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class WatchlistElementProto extends Message {

    /**
     * Each options object is built once when the class loads, setting the valueSetFlagType
     * descriptor extension to a fixed string.
     */
    public static final FieldOptions FIELD_OPTIONS_USERORDER = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_SYNCED = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
            .build();
    @ProtoField(label = REQUIRED, tag = 1, type = STRING)
    public final String watchlistId;
    @ProtoField(label = REQUIRED, tag = 2, type = STRING)
    public final String name;
    @ProtoField(tag = 3, type = STRING)
    public final String userOrder;
    /**
     * true or false or null
     */
    @ProtoField(tag = 4, type = BOOL)
    public final Boolean synced;
    @ProtoField(label = REPEATED, tag = 5)
    public final List<ProductCodeProto> productIds;
    public static final String DEFAULT_WATCHLISTID = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_USERORDER = "";
    /**
     * The constructor does not apply these defaults. synced can be true, false or null, and null
     * is not the same as false: in hashCode, null adds 0 while Boolean false adds 1237.
     */
    public static final Boolean DEFAULT_SYNCED = false;
    public static final List<ProductCodeProto> DEFAULT_PRODUCTIDS = Collections.emptyList();

    private WatchlistElementProto(Builder prototype) {
        super(prototype);
        this.watchlistId = prototype.watchlistId;
        this.name = prototype.name;
        this.userOrder = prototype.userOrder;
        this.synced = prototype.synced;
        this.productIds = immutableCopyOf(prototype.productIds);
    }

    @Override
    public boolean equals(Object obj) {
        if ( obj == this ) {
            return true;
        } else {
            if ( !(obj instanceof WatchlistElementProto) ) {
                return false;
            } else {
                WatchlistElementProto other = (WatchlistElementProto) obj;
                // A null synced never equals false here, which keeps the three states described on
                // the field distinct.
                return equals(this.watchlistId, other.watchlistId) && equals(this.name, other.name) && equals(this.userOrder, other.userOrder) && equals(this.synced, other.synced) && equals(this.productIds, other.productIds);
            }
        }
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the hash, with 0 meaning unset. With every string
        // and synced null and an empty product list, the steps give 0, 0, 0, 0 and then 0*37+1 =
        // 1, which is then stored.
        int result = hashCode;

        if ( result == 0 ) {
            result = watchlistId != null ? watchlistId.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (userOrder != null ? userOrder.hashCode() : 0);
            result = result * 37 + (synced != null ? synced.hashCode() : 0);
            result = result * 37 + (productIds != null ? productIds.hashCode() : 1);
            hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<WatchlistElementProto> {

        public String watchlistId;
        public String name;
        public String userOrder;
        /**
         * true or false or null
         */
        public Boolean synced;
        public List<ProductCodeProto> productIds;

        public Builder() {
            super();
        }

        /**
         * A null message leaves an empty builder; otherwise all five fields are taken over, the
         * list through copyOf, so an existing message can be edited and rebuilt.
         */
        public Builder(WatchlistElementProto message) {
            super(message);
            if ( message == null ) return;
            this.watchlistId = message.watchlistId;
            this.name = message.name;
            this.userOrder = message.userOrder;
            this.synced = message.synced;
            this.productIds = copyOf(message.productIds);
        }

        public Builder watchlistId(String watchlistId) {
            this.watchlistId = watchlistId;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder userOrder(String userOrder) {
            this.userOrder = userOrder;
            return this;
        }

        /**
         * true or false or null
         */
        public Builder synced(Boolean synced) {
            this.synced = synced;
            return this;
        }

        public Builder productIds(List<ProductCodeProto> productIds) {
            // checkForNulls runs immediately, so a list with a null product code fails here rather
            // than at build().
            this.productIds = checkForNulls(productIds);
            return this;
        }

        @Override
        public WatchlistElementProto build() {
            // Throws when watchlistId or name is null, since both are REQUIRED; userOrder, synced
            // and productIds may be left unset.
            checkRequiredFields();
            return new WatchlistElementProto(this);
        }
    }
}
