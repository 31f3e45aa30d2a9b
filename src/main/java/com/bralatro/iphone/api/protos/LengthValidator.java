/*
 * Message that holds optional minimum and maximum length bounds as signed 32-bit integers. Its
 * Builder enforces nothing, so either bound may be null. equals and hashCode cover min first, then
 * max.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LengthValidator extends Message {

	public static final Integer DEFAULT_MIN = 0;
	public static final Integer DEFAULT_MAX = 0;
	
	/**
	 * SINT32 uses zigzag encoding, so negative bounds stay short on the wire. Tags 56000 and 56001
	 * must stay fixed for encoded data to keep decoding.
	 */
	@ProtoField(tag = 56000, type = Message.Datatype.SINT32)
	public final Integer min;
	
	@ProtoField(tag = 56001, type = Message.Datatype.SINT32)
	public final Integer max;
	
	private LengthValidator(Builder builder) {
		super(builder);
		this.min = builder.min;
		this.max = builder.max;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof LengthValidator)) {
			return false;
		}
		LengthValidator other = (LengthValidator) obj;
		return equals(min, other.min)
				&& equals(max, other.max);
	}
	
	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: min 2 and max 10 give 2*37 + 10 = 84.
			result = min != null ? min.hashCode() : 0;
			result = result * 37 + (max != null ? max.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
	
	public static final class Builder extends Message.Builder<LengthValidator> {
		
		public Integer min;
		public Integer max;
		
		public Builder() {
		}
		
		public Builder(LengthValidator message) {
			super(message);
			if (message == null) {
				return;
			}
			this.min = message.min;
			this.max = message.max;
		}
		
		public Builder min(Integer min) {
			this.min = min;
			return this;
		}
		
		public Builder max(Integer max) {
			this.max = max;
			return this;
		}
		
		@Override
		public LengthValidator build() {
			return new LengthValidator(this);
		}
	}
}
