package com.bralatro.android.model;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.attributes.BinaryTypeProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.ProductTypeProto;

/**
 * Mutable product identifier that converts to and from ProductCodeProto, binary type and tenor
 * included. Two codes are equal when their instrument codes are equal: the string form that
 * orders, settings and watchlists keep ("instrument::wrapper", see toString) decodes back without
 * the wrapper code, the binary type or the tenor, and must still find the same product in maps
 * and sets keyed by ProductCode.
 */
public class ProductCode extends AModelObject {
	private static final String PRODUCT_CODE_SEPARATOR = "::";

	private Integer contractVersion;
	private String instrumentCode;
	private String productWrapperCode;
	private Integer productGeneration;
	private ProductTypeProto productType;
	private BinaryTypeProto binaryType;
	private String binaryTenorName;

	public ProductCode setId(String id) {
		this.id = id;
		return this;
	}

	public String getInstrumentCode() {
		return this.instrumentCode;
	}

	public ProductCode setInstrumentCode(String instrumentCode) {
		this.instrumentCode = instrumentCode;
		return this;
	}

	public String getProductWrapperCode() {
		return this.productWrapperCode;
	}

	public ProductCode setProductWrapperCode(String productWrapperCode) {
		this.productWrapperCode = productWrapperCode;
		return this;
	}

	public Integer getProductGeneration() {
		return this.productGeneration;
	}

	public ProductCode setProductGeneration(Integer productGeneration) {
		this.productGeneration = productGeneration;
		return this;
	}

	public ProductTypeProto getProductType() {
		return productType;
	}

	public ProductCode setProductType(ProductTypeProto productType) {
		this.productType = productType;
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
		productCode.contractVersion = proto.contractVersion;
		productCode.instrumentCode = proto.instrumentCode;
		productCode.productWrapperCode = proto.productWrapperCode;
		productCode.productGeneration = proto.productGeneration;
		productCode.productType = proto.productType;
		productCode.binaryType = proto.binaryType;
		productCode.binaryTenorName = proto.tenorName;
		return productCode;
	}

	/**
	 * Each call returns a new builder holding the current values, and the caller finishes the
	 * build.
	 */
	public ProductCodeProto.Builder buildProductCodeProto() {
		final ProductCodeProto.Builder builder = new ProductCodeProto.Builder();
		builder.contractVersion = contractVersion;
		builder.instrumentCode = instrumentCode;
		builder.productWrapperCode = productWrapperCode;
		builder.productGeneration = productGeneration;
		builder.productType = productType;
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
		final String otherInstrumentCode = ((ProductCode) obj).instrumentCode;
		return (instrumentCode == null) ? (otherInstrumentCode == null) : instrumentCode.equals(otherInstrumentCode);
	}

	@Override
	public int hashCode() {
		return (instrumentCode == null) ? 0 : instrumentCode.hashCode();
	}

	/**
	 * The string form "instrument::wrapper", the same as ProductCodeUtil.encodeProductCode gives,
	 * which ProductCodeUtil.decodeProductCode reads back. It serves as the product key of orders
	 * and as part of settings and watchlist ids. Built here directly, so a code without an
	 * instrument code still prints instead of failing the proto's required-field check.
	 */
	@Override
	public String toString() {
		return instrumentCode + PRODUCT_CODE_SEPARATOR + productWrapperCode;
	}
}
