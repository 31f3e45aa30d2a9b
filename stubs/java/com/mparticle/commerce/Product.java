// Stand-in for the mParticle SDK, which no registry serves: a product of a commerce event.
package com.mparticle.commerce;

public class Product {

    public static final String PURCHASE = "purchase";
    public static final String REFUND = "refund";

    private Product() {
    }

    public static class Builder {

        public Builder(String name, String sku, double unitPrice) {
        }

        public Builder quantity(double quantity) {
            return this;
        }

        public Builder category(String category) {
            return this;
        }

        public Product build() {
            return new Product();
        }
    }
}
