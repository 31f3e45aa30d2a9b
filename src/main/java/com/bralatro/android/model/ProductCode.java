package com.bralatro.android.model;

import com.bralatro.android.model.product.BaseProductCode;
import com.bralatro.iphone.api.protos.attributes.BinaryTypeProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.ProductTypeProto;

import java.util.Objects;

/**
 * Mutable product identifier that converts to and from ProductCodeProto, binary type and tenor
 * included. Two codes are equal when their instrument codes, binary types and tenors are equal: the
 * binaries of an instrument share its instrument code and differ in type and tenor. The string form
 * that orders, settings and watchlists keep (see toString) decodes back without the wrapper code,
 * and must still find the same product in maps and sets keyed by ProductCode.
 */
public class ProductCode extends BaseProductCode {
	private static final String PRODUCT_CODE_SEPARATOR = "::";

	private BinaryTypeProto binaryType;
	private String binaryTenorName;

	@Override
	public ProductCode setId(String id) {
		super.setId(id);
		return this;
	}

	@Override
	public ProductCode setInstrumentCode(String instrumentCode) {
		super.setInstrumentCode(instrumentCode);
		return this;
	}

	@Override
	public ProductCode setProductWrapperCode(String productWrapperCode) {
		super.setProductWrapperCode(productWrapperCode);
		return this;
	}

	@Override
	public ProductCode setProductGeneration(Integer productGeneration) {
		super.setProductGeneration(productGeneration);
		return this;
	}

	@Override
	public ProductCode setProductType(ProductTypeProto productType) {
		super.setProductType(productType);
		return this;
	}

	public BinaryTypeProto getBinaryType() {
		return binaryType;
	}

	public ProductCode setBinaryType(BinaryTypeProto binaryType) {
		this.binaryType = binaryType;
		return this;
	}

	public String getBinaryTenorName() {
		return binaryTenorName;
	}

	public ProductCode setBinaryTenorName(String binaryTenorName) {
		this.binaryTenorName = binaryTenorName;
		return this;
	}

	/**
	 * Copies every field of the proto, nulls included; the id is left unset.
	 */
	public static ProductCode createFrom(ProductCodeProto proto) {
		final ProductCode productCode = new ProductCode();
		productCode.updateFrom(proto);
		productCode.binaryType = proto.binaryType;
		productCode.binaryTenorName = proto.tenorName;
		return productCode;
	}

	/**
	 * Each call returns a new builder holding the current values, and the caller finishes the
	 * build.
	 */
	@Override
	public ProductCodeProto.Builder buildProductCodeProto() {
		final ProductCodeProto.Builder builder = super.buildProductCodeProto();
		builder.binaryType = binaryType;
		builder.tenorName = binaryTenorName;
		return builder;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ProductCode)) {
			return false;
		}
		final String instrumentCode = getInstrumentCode();
		final String otherInstrumentCode = ((ProductCode) obj).getInstrumentCode();
		return ((instrumentCode == null) ? (otherInstrumentCode == null) : instrumentCode.equals(otherInstrumentCode))
				&& binaryType == ((ProductCode) obj).binaryType && Objects.equals(binaryTenorName, ((ProductCode) obj).binaryTenorName);
	}

	@Override
	public int hashCode() {
		return (getInstrumentCode() == null) ? 0 : getInstrumentCode().hashCode();
	}

	/**
	 * The string form "instrument::wrapper", a binary's with "::type::tenor" after it, the same as
	 * ProductCodeUtil.encodeProductCode gives, which ProductCodeUtil.decodeProductCode reads back.
	 * It serves as the product key of orders and as part of settings and watchlist ids. Built here
	 * directly, so a code without an instrument code still prints instead of failing the proto's
	 * required-field check.
	 */
	@Override
	public String toString() {
		return getInstrumentCode() + PRODUCT_CODE_SEPARATOR + getProductWrapperCode()
				+ (binaryType != null ? PRODUCT_CODE_SEPARATOR + binaryType.name() + PRODUCT_CODE_SEPARATOR + binaryTenorName : "");
	}
}
