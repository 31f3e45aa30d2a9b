/*
 * Product model filled from search-hit protos, holding names, the product code, access flags,
 * price and attached detail models that other code sets through setters. createFrom with a
 * ProductHitV2Proto builds a new instance and copies only the name, abbreviated name, asset type,
 * code and findable flag. Every other field keeps its default until a caller sets it. Most setters
 * return this for chaining, while setAbbreviatedName and setFundamentalsModel return void.
 */
package com.bralatro.android.model.product;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.ForwardsConfigurationDetails;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.iphone.api.protos.attributes.ProductDetailsV7Proto;
import com.bralatro.iphone.api.protos.attributes.ProductHitV2Proto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;

public class BaseProductModel extends AModelObject {

	private String name;
	private String abbreviatedName;
	/**
	 * Filled in updateFrom by converting the proto's product code through ProductCodeUtil;
	 * otherwise only setCode assigns it.
	 */
	private ProductCode code;
	private boolean restricted;
	private boolean requiresSubscriptionPlan;
	private boolean isForwardsProduct;
	private String pmsCode;
	private ProductPriceModel price;
	/**
	 * Nothing in this class increments it; it changes only through setBadPriceUpdateCount.
	 */
	private int badPriceUpdateCount;
	private String assetType;
	/**
	 * Typed as Object, so callers must cast whatever they read back from getStats.
	 */
	private Object stats;
	private FactsheetModel factsheet;
	private FinancialConfigurationModel configuration;
	private ForwardsConfigurationDetails forwardsConfiguration;
	private boolean isFindable;
	/**
	 * Only setDirty changes it; neither updateFrom nor any other method here sets or clears it.
	 */
	private boolean dirty;

	private FundamentalsModel fundamentalsModel;

	public BaseProductModel setId(String id) {
		this.id = id;
		return this;
	}

	@Override
	public String getId() {
		return id;
	}

	public ProductCode getCode() {
		return code;
	}

	public void setAbbreviatedName(String abbreviatedName) {
		this.abbreviatedName = abbreviatedName;
	}

	public BaseProductModel setCode(ProductCode code) {
		this.code = code;
		return this;
	}

	public boolean getDirty() {
		return dirty;
	}

	public BaseProductModel setDirty(boolean dirty) {
		this.dirty = dirty;
		return this;
	}

	public boolean getRestricted() {
		return restricted;
	}

	public BaseProductModel setRestricted(boolean restricted) {
		this.restricted = restricted;
		return this;
	}

	public boolean getRequiresSubscriptionPlan() {
		return requiresSubscriptionPlan;
	}

	public BaseProductModel setRequiresSubscriptionPlan(boolean requiresSubscriptionPlan) {
		this.requiresSubscriptionPlan = requiresSubscriptionPlan;
		return this;
	}

	public boolean getIsForwardsProduct() {
		return isForwardsProduct;
	}

	public BaseProductModel setIsForwardsProduct(boolean isForwardsProduct) {
		this.isForwardsProduct = isForwardsProduct;
		return this;
	}

	/**
	 * Has no setter, and only updateFrom(ProductHitV2Proto) assigns it, so a model built without
	 * that call reports false.
	 */
	public boolean isFindable() {
		return isFindable;
	}

	public String getName() {
		return name;
	}

	public BaseProductModel setName(String name) {
		this.name = name;
		return this;
	}

	public String getAbbreviatedName() {
		return abbreviatedName;
	}

	public String getAssetType() {
		return assetType;
	}

	public BaseProductModel setAssetType(String assetType) {
		this.assetType = assetType;
		return this;
	}

	public String getPmsCode() {
		return pmsCode;
	}

	public BaseProductModel setPmsCode(String pmsCode) {
		this.pmsCode = pmsCode;
		return this;
	}

	public ProductPriceModel getPrice() {
		return price;
	}

	public BaseProductModel setPrice(ProductPriceModel price) {
		this.price = price;
		return this;
	}

	public int getBadPriceUpdateCount() {
		return badPriceUpdateCount;
	}

	public BaseProductModel setBadPriceUpdateCount(int badPriceUpdateCount) {
		this.badPriceUpdateCount = badPriceUpdateCount;
		return this;
	}

	public Object getStats() {
		return stats;
	}

	public BaseProductModel setStats(Object stats) {
		this.stats = stats;
		return this;
	}

	public FactsheetModel getFactsheet() {
		return factsheet;
	}

	public BaseProductModel setFactsheet(FactsheetModel factsheet) {
		this.factsheet = factsheet;
		return this;
	}

	public FinancialConfigurationModel getConfiguration() {
		return configuration;
	}

	public BaseProductModel setConfiguration(FinancialConfigurationModel configuration) {
		this.configuration = configuration;
		return this;
	}
	public ForwardsConfigurationDetails getForwardsConfiguration() {
		return forwardsConfiguration;
	}

	public BaseProductModel setForwardsConfiguration(ForwardsConfigurationDetails forwardsConfiguration) {
		this.forwardsConfiguration = forwardsConfiguration;
		return this;
	}

	public FundamentalsModel getFundamentalsModel() {
		return fundamentalsModel;
	}

	public void setFundamentalsModel(FundamentalsModel fundamentalsModel) {
		this.fundamentalsModel = fundamentalsModel;
	}

	public static BaseProductModel createFrom(ProductHitV2Proto proto) {
		return new BaseProductModel().updateFrom(proto);
	}

	/**
	 * Copies only five fields and leaves price, flags and the attached models untouched, so
	 * reusing an instance keeps those values. The asset type comes from the proto's productTypeStr
	 * text.
	 */
	public BaseProductModel updateFrom(ProductHitV2Proto proto) {
		this.name = proto.name;
		this.abbreviatedName = proto.abbreviatedName;
		this.assetType = proto.productTypeStr;
		this.code = ProductCodeUtil.toProductCode(proto.productCode);
		// Products are findable unless the server says otherwise
		this.isFindable = proto.isFindable == null || proto.isFindable;
		return this;
	}

	public static BaseProductModel createFrom(ProductDetailsV7Proto proto) {
		return new BaseProductModel().updateFrom(proto);
	}

	public ProductDetailsV7Proto.Builder buildProductDetailsV6Proto() {
		return new ProductDetailsV7Proto.Builder();
	}

	/**
	 * Returns the full name, not the abbreviated one, so a model whose name was never set gives
	 * null here.
	 */
	public String getProductDisplayName() {
		return getName();
	}

	public BaseProductModel updateFrom(ProductDetailsV7Proto proto) {
		return this;
	}

	public boolean isActivated(boolean hasActiveAccount) {
		return !requiresSubscriptionPlan && !hasActiveAccount;
	}

}
