/*
 * Defines an immutable Wire streaming message that carries a repeated list of
 * SpeedbetListItemProto entries. The nested Builder accepts the list through a setter that screens
 * it for null elements, and build() passes the builder straight to the private constructor with no
 * required-field check. The constructor takes an immutable copy, so the finished message is
 * independent of the builder. equals compares the lists, and hashCode caches the list's hash in
 * the inherited field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.SpeedbetListItemProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class StreamingActiveSpeedbetsProto extends Message {

    public static final MessageOptions MESSAGE_OPTIONS;
    public static final List<SpeedbetListItemProto> DEFAULT_SPEEDBETLISTITEMS = Collections.emptyList();

    static {
        // Sets the extend option to "StreamingMessage" and the skipEqualsHashCode flag to true on
        // the descriptor.
        MESSAGE_OPTIONS = new MessageOptions.Builder().setExtension( Ext_descriptor.extend, "StreamingMessage" ).setExtension(
                Ext_descriptor.skipEqualsHashCode, Boolean.TRUE ).build();
    }

    @ProtoField( tag = 1, label = Message.Label.REPEATED )
    public final List<SpeedbetListItemProto> speedbetListItems;

    private StreamingActiveSpeedbetsProto( StreamingActiveSpeedbetsProto.Builder builder ) {

        super( builder );
        // Takes a copy instead of keeping the builder's list, so reusing or changing the builder
        // after build() leaves this message unaffected.
        this.speedbetListItems = immutableCopyOf( builder.speedbetListItems );
    }

    public boolean equals( Object that ) {

        return ( that == this ) || ( ( that instanceof StreamingActiveSpeedbetsProto ) && equals(
                this.speedbetListItems, ( (StreamingActiveSpeedbetsProto) that ).speedbetListItems ) );
    }

    public int hashCode() {

        int result;
        if ( ( result = hashCode ) == 0 ) {
            // Returns 1 for a null list, matching what an empty list hashes to. A list whose hash
            // happens to be 0 is rehashed on each call.
            result = speedbetListItems != null ? this.speedbetListItems.hashCode() : 1;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<StreamingActiveSpeedbetsProto> {

        public List<SpeedbetListItemProto> speedbetListItems;

        public Builder() {

        }

        public Builder( StreamingActiveSpeedbetsProto message ) {

            super( message );
            if ( message != null ) {
                // Copies the source message's list so the builder can change it without touching
                // the message.
                this.speedbetListItems = copyOf( message.speedbetListItems );
            }
        }

        public StreamingActiveSpeedbetsProto.Builder speedbetListItems(
                List<SpeedbetListItemProto> speedbetListItems ) {

            // checkForNulls screens for null elements. The list reference is kept until build()
            // makes its immutable copy.
            this.speedbetListItems = checkForNulls( speedbetListItems );
            return this;
        }

        public StreamingActiveSpeedbetsProto build() {

            return new StreamingActiveSpeedbetsProto( this );
        }
    }
}
