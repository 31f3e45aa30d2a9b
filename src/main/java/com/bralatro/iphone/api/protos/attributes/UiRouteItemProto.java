/*
 * Wire message naming one screen route: a required UiRouteItemTypeProto plus a list of keyed-value
 * parameters for that route. The Builder collects both and runs checkForNulls when the list is
 * set. build() checks that routeItemType is present before calling the constructor, which stores
 * the list through immutableCopyOf.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class UiRouteItemProto extends Message {

    /**
     * REQUIRED: build() calls checkRequiredFields, so a message built through the builder always
     * has a non-null route type.
     */
    @ProtoField(label = REQUIRED, tag = 1, type = ENUM)
    public final UiRouteItemTypeProto routeItemType;
    /**
     * List of key valued pairs for parameters passed to a UiRouteItemType.
     */
    @ProtoField(label = REPEATED, tag = 2)
    public final List<KeyedValueProto> parameters;
    public static final UiRouteItemTypeProto DEFAULT_ROUTEITEMTYPE = UiRouteItemTypeProto.UI_ROUTE_ROOT;
    public static final List<KeyedValueProto> DEFAULT_PARAMETERS = Collections.emptyList();

    private UiRouteItemProto(Builder prototype) {
        super(prototype);
        this.routeItemType = prototype.routeItemType;
        this.parameters = immutableCopyOf(prototype.parameters);
    }

    @Override
    public boolean equals(Object obj) {
        if ( obj == this ) {
            return true;
        } else {
            if ( !(obj instanceof UiRouteItemProto) ) {
                return false;
            } else {
                UiRouteItemProto other = (UiRouteItemProto) obj;
                return equals(this.routeItemType, other.routeItemType) && equals(this.parameters, other.parameters);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = hashCode;

        if ( result == 0 ) {
            result = routeItemType != null ? routeItemType.hashCode() : 0;
            // A null list contributes 1 rather than 0; an empty list also hashes to 1 under the
            // List contract, so both give routeItemType's hash times 37 plus 1.
            result = result * 37 + (parameters != null ? parameters.hashCode() : 1);
            hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<UiRouteItemProto> {

        public UiRouteItemTypeProto routeItemType;
        /**
         * List of key valued pairs for parameters passed to a UiRouteItemType.
         */
        public List<KeyedValueProto> parameters;

        public Builder() {
            super();
        }

        public Builder(UiRouteItemProto message) {
            super(message);
            if ( message == null ) return;
            this.routeItemType = message.routeItemType;
            this.parameters = copyOf(message.parameters);
        }

        public Builder routeItemType(UiRouteItemTypeProto routeItemType) {
            this.routeItemType = routeItemType;
            return this;
        }

        /**
         * List of key valued pairs for parameters passed to a UiRouteItemType.
         */
        public Builder parameters(List<KeyedValueProto> parameters) {
            // checkForNulls runs at set time, so a list with a null element fails here, before
            // build() is ever called.
            this.parameters = checkForNulls(parameters);
            return this;
        }

        @Override
        public UiRouteItemProto build() {
            // This check must run before the constructor: it throws when routeItemType is null, so
            // no message without a route type is created.
            checkRequiredFields();
            return new UiRouteItemProto(this);
        }
    }
}
