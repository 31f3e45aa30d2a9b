/*
 * Defines an immutable Wire message with one required Boolean success field, built through its
 * nested Builder. build() rejects a null success via checkRequiredFields before the private
 * constructor copies the value. equals compares only success, and hashCode caches Boolean's hash
 * in the inherited field.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PlaceSpeedbetResponseProto extends Message {

    public static final Boolean DEFAULT_SUCCESS = Boolean.FALSE;
    public static final MessageOptions MESSAGE_OPTIONS;

    static {
        // Sets the descriptor's extend option to "GuarenteeableResponseMessage", spelled exactly
        // as written here.
        MESSAGE_OPTIONS = new MessageOptions.Builder().setExtension( Ext_descriptor.extend, "GuarenteeableResponseMessage" ).build();
    }

    @ProtoField( tag = 1, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED )
    public final Boolean success;

    private PlaceSpeedbetResponseProto( PlaceSpeedbetResponseProto.Builder builder ) {

        super( builder );
        this.success = builder.success;
    }

    public boolean equals( Object that ) {

        return ( that == this ) || ( ( that instanceof PlaceSpeedbetResponseProto ) && equals(
                this.success, ( (PlaceSpeedbetResponseProto) that ).success ) );
    }

    public int hashCode() {

        int result;
        if ( ( result = hashCode ) == 0 ) {
            // Boolean hashes to 1231 for true and 1237 for false. Both are non-zero, so after the
            // first call the cache is always hit; a result of 0 would come only from a null
            // success.
            result = success != null ? this.success.hashCode() : 0;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PlaceSpeedbetResponseProto> {

        public Boolean success;

        public Builder() {

        }

        public Builder( PlaceSpeedbetResponseProto message ) {

            super( message );
            if ( message != null ) {
                this.success = message.success;
            }
        }

        public PlaceSpeedbetResponseProto.Builder success( Boolean success ) {

            this.success = success;
            return this;
        }

        public PlaceSpeedbetResponseProto build() {

            checkRequiredFields();
            return new PlaceSpeedbetResponseProto( this );
        }
    }
}
