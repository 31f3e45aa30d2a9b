/*
 * Holds a repeated list of OrderProto entries as an immutable Wire message whose options mark it
 * as a StreamingMessage extension. Callers fill the nested Builder, build() passes the Builder to
 * the private constructor, and the constructor stores the list through immutableCopyOf. To change
 * the contents, a caller starts a new Builder from an existing message with Builder(message) and
 * builds a new message.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class StreamingActiveOrdersV2Proto extends Message {

	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
			.setExtension( Ext_descriptor.extend, "StreamingMessage" )
			.setExtension( Ext_descriptor.skipEqualsHashCode, true )
			.setExtension( Ext_descriptor.skipToString, true )
			.setExtension( Ext_descriptor.members, true )
			.build();

	public static final List<OrderProto> DEFAULT_ORDERS = Collections.emptyList();

	@ProtoField( label = Label.REPEATED, tag = 1 )
	public final List<OrderProto> orders;

	private StreamingActiveOrdersV2Proto( Builder builder ) {
		super( builder );
		this.orders = immutableCopyOf( builder.orders );
	}

	@Override public boolean equals( Object obj ) {
		if( obj == this ) return true;
		if( !( obj instanceof StreamingActiveOrdersV2Proto ) ) return false;
		return equals( this.orders, ( ( StreamingActiveOrdersV2Proto ) obj ).orders );
	}

	/**
	 * The hash is cached in the inherited hashCode field, where 0 means not yet computed. An empty
	 * List hashes to 1 by the List contract, so an empty orders list and a null one both give 1.
	 */
	@Override public int hashCode() {
		int result = hashCode;
		if( result == 0 ) {
			result = orders != null ? orders.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<StreamingActiveOrdersV2Proto> {

		public List<OrderProto> orders;

		public Builder() {
		}

		public Builder( StreamingActiveOrdersV2Proto message ) {
			super( message );
			if( message == null ) return;
			this.orders = copyOf( message.orders );
		}

		public Builder orders( List<OrderProto> orders ) {
			this.orders = checkForNulls( orders );
			return this;
		}

		@Override public StreamingActiveOrdersV2Proto build() {
			return new StreamingActiveOrdersV2Proto( this );
		}
	}
}
