/*
 * Holds one account's manual product settings: a required int64 account id, three required Boolean
 * switches, and a list of ProductCodeProto entries. The nested Builder gathers the values, and its
 * manualProducts setter passes the list through checkForNulls. build runs checkRequiredFields, and
 * the private constructor stores an immutable copy of the list so the message cannot be changed
 * through the builder's list. A builder made from a message gets its own mutable copy of that
 * list. equals and hashCode cover all five fields in declaration order.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ManualProductConfigProto extends Message {

    public static final Long DEFAULT_ACCOUNTID = 0L;
    public static final Boolean DEFAULT_MANUALEXECUTIONFORALLPRODUCTS = false;
    public static final Boolean DEFAULT_MANUALLIQUIDATIONFORALLPRODUCTS = false;
    public static final Boolean DEFAULT_ALLPRODUCTSMANUAL = false;
    /**
     * The constructor applies none of these defaults: unset required fields make build fail, and
     * the list field is filled only from what the builder holds.
     */
    public static final List<ProductCodeProto> DEFAULT_MANUALPRODUCTS = Collections.emptyList();

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT64)
    public final Long accountId;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BOOL)
    public final Boolean manualExecutionForAllProducts;

    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.BOOL)
    public final Boolean manualLiquidationForAllProducts;

    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.BOOL)
    public final Boolean allProductsManual;

    /**
     * Repeated rather than required, so checkRequiredFields does not cover it; the stored list is
     * the immutable copy made in the constructor.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 5)
    public final List<ProductCodeProto> manualProducts;

    private ManualProductConfigProto(Builder builder) {
        super(builder);
        this.accountId = builder.accountId;
        this.manualExecutionForAllProducts = builder.manualExecutionForAllProducts;
        this.manualLiquidationForAllProducts = builder.manualLiquidationForAllProducts;
        this.allProductsManual = builder.allProductsManual;
        // This copy matters because the builder keeps the caller's list reference; without it,
        // later edits to that list would show through the built message.
        this.manualProducts = immutableCopyOf(builder.manualProducts);
    }

    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ManualProductConfigProto)) return false;
        ManualProductConfigProto other = (ManualProductConfigProto) o;
        return equals(accountId, other.accountId)
            && equals(manualExecutionForAllProducts, other.manualExecutionForAllProducts)
            && equals(manualLiquidationForAllProducts, other.manualLiquidationForAllProducts)
            && equals(allProductsManual, other.allProductsManual)
            && equals(manualProducts, other.manualProducts);
    }

    /**
     * Unlike the scalar fields, a null list adds 1 rather than 0, and an empty list also hashes to
     * 1 under the List contract. For example, take accountId 5, three false flags (1237 each) and
     * an empty list. The steps are 5, then 1422, 53851 and 1993724, then 1993724 * 37 + 1 =
     * 73767789.
     */
    @Override public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = accountId != null ? accountId.hashCode() : 0;
            result = result * 37 + (manualExecutionForAllProducts != null ? manualExecutionForAllProducts.hashCode() : 0);
            result = result * 37 + (manualLiquidationForAllProducts != null ? manualLiquidationForAllProducts.hashCode() : 0);
            result = result * 37 + (allProductsManual != null ? allProductsManual.hashCode() : 0);
            result = result * 37 + (manualProducts != null ? manualProducts.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ManualProductConfigProto> {

        public Long accountId;

        public Boolean manualExecutionForAllProducts;

        public Boolean manualLiquidationForAllProducts;

        public Boolean allProductsManual;

        public List<ProductCodeProto> manualProducts;

        public Builder() {
        }

        public Builder(ManualProductConfigProto message) {
            super(message);
            if (message == null) return;
            this.accountId = message.accountId;
            this.manualExecutionForAllProducts = message.manualExecutionForAllProducts;
            this.manualLiquidationForAllProducts = message.manualLiquidationForAllProducts;
            this.allProductsManual = message.allProductsManual;
            // copyOf gives the builder its own list, so adding to it and rebuilding leaves the
            // original message's immutable list untouched.
            this.manualProducts = ManualProductConfigProto.copyOf(message.manualProducts);
        }

        public Builder accountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder manualExecutionForAllProducts(Boolean manualExecutionForAllProducts) {
            this.manualExecutionForAllProducts = manualExecutionForAllProducts;
            return this;
        }

        public Builder manualLiquidationForAllProducts(Boolean manualLiquidationForAllProducts) {
            this.manualLiquidationForAllProducts = manualLiquidationForAllProducts;
            return this;
        }

        public Builder allProductsManual(Boolean allProductsManual) {
            this.allProductsManual = allProductsManual;
            return this;
        }

        /**
         * checkForNulls rejects a list that holds a null element and returns the same list, so the
         * builder keeps the caller's reference until the constructor copies it.
         */
        public Builder manualProducts(List<ProductCodeProto> manualProducts) {
            this.manualProducts = checkForNulls(manualProducts);
            return this;
        }

        /**
         * Fails if accountId or any of the three Boolean fields is null; the required check does
         * not cover manualProducts.
         */
        @Override public ManualProductConfigProto build() {
            checkRequiredFields();
            return new ManualProductConfigProto(this);
        }
    }

}
