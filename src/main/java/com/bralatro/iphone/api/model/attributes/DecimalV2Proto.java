/*
 * Immutable Wire protobuf message carrying a decimal as a required unsigned 64-bit mantissa, an
 * optional unsigned 32-bit exponent and an optional sign flag. Instances are created only through
 * Builder: callers set fields with the chained setters, then build copies them into the final
 * fields.
 */
package com.bralatro.iphone.api.model.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DecimalV2Proto extends Message
{
	/**
	 * The message fields themselves hold null whenever the matching builder field was never set.
	 */
	public static final Long DEFAULT_MANTISSA = 0L;
	public static final Integer DEFAULT_EXPONENT = 0;
	public static final Boolean DEFAULT_ISNEGATIVE = false;

	@ProtoField(tag = 1, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
	public final Long mantissa;

	@ProtoField(tag = 2, type = Message.Datatype.UINT32)
	public final Integer exponent;

	@ProtoField(tag = 3, type = Message.Datatype.BOOL)
	public final Boolean isNegative;

	private DecimalV2Proto(Builder builder)
	{
		super(builder);
		this.mantissa = builder.mantissa;
		this.exponent = builder.exponent;
		this.isNegative = builder.isNegative;
	}

	public static final class Builder extends Message.Builder<DecimalV2Proto>
	{
		public Long mantissa;
		public Integer exponent;
		public Boolean isNegative;

		public Builder()
		{
		}

		/**
		 * Copies every field from an existing message so it can be changed and rebuilt. A null
		 * message leaves all fields null.
		 */
		public Builder(DecimalV2Proto message)
		{
			super(message);
			if (message == null)
			{
				return;
			}
			mantissa = message.mantissa;
			exponent = message.exponent;
			isNegative = message.isNegative;
		}

		/**
		 * Set the 'mantissa' field.
		 */
		public Builder mantissa(final Long mantissa)
		{
			this.mantissa = mantissa;
			return this;
		}

		/**
		 * Set the 'exponent' field.
		 */
		public Builder exponent(final Integer exponent)
		{
			this.exponent = exponent;
			return this;
		}

		/**
		 * Set the 'isNegative' field.
		 */
		public Builder isNegative(final Boolean isNegative)
		{
			this.isNegative = isNegative;
			return this;
		}

		@Override
		public DecimalV2Proto build()
		{
			// Rejects a builder whose required mantissa is still unset, before any message is
			// created.
			checkRequiredFields();
			return new DecimalV2Proto(this);
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (!(obj instanceof DecimalV2Proto))
			return false;
		DecimalV2Proto myObj = (DecimalV2Proto) obj;
		return equals(mantissa, myObj.mantissa) && equals(exponent, myObj.exponent) && equals(isNegative, myObj.isNegative);
	}

	@Override
	public int hashCode()
	{
		// Caches the result in the inherited hashCode field, where 0 means not yet computed. A
		// hash that really equals 0 is recomputed on each call. Caching holds because all three
		// fields are final.
		int hash = hashCode;
		if (hash == 0)
		{
			hash = (mantissa != null ? mantissa.hashCode() : 0);
			hash = hash * 37 + (exponent != null ? exponent.hashCode() : 0);
			hash = hash * 37 + (isNegative != null ? isNegative.hashCode() : 0);
			hashCode = hash;
		}
		return hash;
	}
}
