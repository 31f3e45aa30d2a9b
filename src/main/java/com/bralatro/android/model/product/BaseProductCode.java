/*
 * Holds the five fields of a product code and copies them between this mutable object and
 * ProductCodeProto in both directions. createFrom builds a fresh instance by running updateFrom on
 * it, and buildProductCodeProto returns a builder that is not yet built, so the caller can adjust
 * it before building. The inherited id can be set through setId but is used by neither conversion.
 */
package com.bralatro.android.model.product;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.ProductTypeProto;

/**
 * Mutable product identifier that converts to and from ProductCodeProto. Every setter returns
 * this, so calls can be chained.
 */
public class BaseProductCode extends AModelObject {
	private Integer contractVersion;
	private String instrumentCode;
	private String productWrapperCode;
	private Integer productGeneration;
	private ProductTypeProto productType;

	public BaseProductCode setId(String id) {
		this.id = id;
		return this;
	}

	public String getInstrumentCode() {
		return this.instrumentCode;
	}

	public BaseProductCode setInstrumentCode(String instrumentCode) {
		this.instrumentCode = instrumentCode;
		return this;
	}

	public String getProductWrapperCode() {
		return this.productWrapperCode;
	}

	public BaseProductCode setProductWrapperCode(String productWrapperCode) {
		this.productWrapperCode = productWrapperCode;
		return this;
	}

	public Integer getProductGeneration() {
		return this.productGeneration;
	}

	public BaseProductCode setProductGeneration(Integer productGeneration) {
		this.productGeneration = productGeneration;
		return this;
	}

	public BaseProductCode setProductType(ProductTypeProto productType) {
		this.productType = productType;
		return this;
	}

	public ProductTypeProto getProductType() {
		return productType;
	}

	public static BaseProductCode createFrom(ProductCodeProto proto) {
		return new BaseProductCode().updateFrom(proto);
	}

	/**
	 * Overwrites all five fields, null values included, so a field the proto lacks clears any
	 * value set earlier rather than keeping it.
	 */
	public BaseProductCode updateFrom(ProductCodeProto proto) {
		this.contractVersion = proto.contractVersion;
		this.instrumentCode = proto.instrumentCode;
		this.productWrapperCode = proto.productWrapperCode;
		this.productGeneration = proto.productGeneration;
		this.productType = proto.productType;
		return this;
	}

	/**
	 * Returns the builder, not a built proto, so the caller finishes it; each field is copied as
	 * it stands, nulls included.
	 */
	public ProductCodeProto.Builder buildProductCodeProto() {
		final ProductCodeProto.Builder builder = new ProductCodeProto.Builder();
		builder.contractVersion = contractVersion;
		builder.instrumentCode = instrumentCode;
		builder.productWrapperCode = productWrapperCode;
		builder.productGeneration = productGeneration;
		builder.productType = productType;
		return builder;
	}
}
