/*
 * Holds the names and code of one product linked to a sentiment reading, built from a
 * ClientSentimentDetailsV2Proto by createFrom, which runs updateFrom on a fresh instance.
 */
package com.bralatro.android.model.product;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.ProductCode;
import com.bralatro.iphone.api.protos.attributes.ClientSentimentDetailsV2Proto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;

public class ClientSentimentDetailsModel extends AModelObject {

	private ProductCode    productCode;
	private String         productNameExt;
	private String         productName;

	public ClientSentimentDetailsModel setId(String id) {
		this.id = id;
		return this;
	}

	public ProductCode getProductCode() {
		return productCode;
	}

	public ClientSentimentDetailsModel setProductCode(ProductCode productCode) {
		this.productCode = productCode;
		return this;
	}

	public String getProductNameExt() {
		return productNameExt;
	}

	public ClientSentimentDetailsModel setProductNameExt(String productNameExt) {
		this.productNameExt = productNameExt;
		return this;
	}

	public String getProductName() {
		return productName;
	}

	public ClientSentimentDetailsModel setProductName(String productName) {
		this.productName = productName;
		return this;
	}

	public static ClientSentimentDetailsModel createFrom(final ClientSentimentDetailsV2Proto clientSentimentDetailsV2Proto) {
		return (new ClientSentimentDetailsModel()).updateFrom(clientSentimentDetailsV2Proto);
	}

	/**
	 * productName and productCode are replaced outright, null included, while productNameExt keeps
	 * its earlier value when the proto lacks one; on a fresh instance that earlier value is null.
	 * The code is converted through ProductCodeUtil and not kept as a proto.
	 */
	public ClientSentimentDetailsModel updateFrom(final ClientSentimentDetailsV2Proto other) {

		productName = other.productName;

		if(other.productNameExt != null){
			productNameExt = other.productNameExt;
		}

		productCode = ProductCodeUtil.toProductCode(other.productCode);

		return this;
	}
}
