/*
 * Carries one alert change as an immutable Wire message tagged as a StreamingMessage extension: an
 * alert id, its AlertStatusProto and an optional triggered time. Values flow from the Builder
 * setters into build(). build() checks the two REQUIRED fields before the private constructor
 * copies each value across unchanged.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.attributes.AlertStatusProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StreamingAlertUpdatedEventProto extends Message {

	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
			.setExtension( Ext_descriptor.extend, "StreamingMessage" )
			.setExtension( Ext_descriptor.skipEqualsHashCode, true )
			.build();

	/**
	 * Records that triggeredTime maps to java.util.Date. The option is data only, and no code here
	 * converts the DateTimeProto.
	 */
	public static final FieldOptions FIELD_OPTIONS_TRIGGEREDTIME = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.type, "java.util.Date" )
			.build();

	public static final String DEFAULT_ALERTID = "";
	/**
	 * The constructor does not apply these defaults, so a field left unset in the Builder stays
	 * null in the message.
	 */
	public static final AlertStatusProto DEFAULT_ALERTSTATUS = AlertStatusProto.ACTIVE;

	@ProtoField( tag = 1, label = Label.REQUIRED, type = Datatype.STRING )
	public final String alertId;

	/**
	 * Tags are the wire identifiers, so alertStatus keeps tag 5 even though it is declared second.
	 * Renumbering would break decoding of messages already encoded.
	 */
	@ProtoField( tag = 5, label = Label.REQUIRED, type = Datatype.ENUM )
	public final AlertStatusProto alertStatus;

	@ProtoField( tag = 2 )
	public final DateTimeProto triggeredTime;

	private StreamingAlertUpdatedEventProto( Builder builder ) {
		super( builder );
		this.alertId = builder.alertId;
		this.alertStatus = builder.alertStatus;
		this.triggeredTime = builder.triggeredTime;
	}

	@Override public boolean equals( Object obj ) {
		if( obj == this ) return true;
		if( !( obj instanceof StreamingAlertUpdatedEventProto ) ) return false;
		StreamingAlertUpdatedEventProto o = ( StreamingAlertUpdatedEventProto ) obj;
		return equals( alertId, o.alertId )
				&& equals( alertStatus, o.alertStatus )
				&& equals( triggeredTime, o.triggeredTime );
	}

	/**
	 * Folds the three fields in declaration order as result * 37 + fieldHash and caches the
	 * outcome. For example, alertId "a" (hash 97) with both other fields null gives 97 * 37 * 37 =
	 * 132793. When all three fields are null the result is 0, which looks uncached, so it is
	 * recomputed on every call.
	 */
	@Override public int hashCode() {
		int result = hashCode;
		if( result == 0 ) {
			result = alertId != null ? alertId.hashCode() : 0;
			result = result * 37 + ( alertStatus != null ? alertStatus.hashCode() : 0 );
			result = result * 37 + ( triggeredTime != null ? triggeredTime.hashCode() : 0 );
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<StreamingAlertUpdatedEventProto> {

		public String alertId;
		public AlertStatusProto alertStatus;
		public DateTimeProto triggeredTime;

		public Builder() {
		}

		public Builder( StreamingAlertUpdatedEventProto message ) {
			super( message );
			if( message == null ) return;
			this.alertId = message.alertId;
			this.alertStatus = message.alertStatus;
			this.triggeredTime = message.triggeredTime;
		}

		public Builder alertId( String alertId ) {
			this.alertId = alertId;
			return this;
		}

		public Builder alertStatus( AlertStatusProto alertStatus ) {
			this.alertStatus = alertStatus;
			return this;
		}

		public Builder triggeredTime( DateTimeProto triggeredTime ) {
			this.triggeredTime = triggeredTime;
			return this;
		}

		@Override public StreamingAlertUpdatedEventProto build() {
			// The check runs before construction, so a builder lacking alertId or alertStatus
			// never reaches the constructor.
			checkRequiredFields();
			return new StreamingAlertUpdatedEventProto( this );
		}
	}
}
