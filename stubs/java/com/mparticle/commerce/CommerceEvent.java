// Stand-in for the mParticle SDK, which no registry serves: a commerce event, never sent.
package com.mparticle.commerce;

import java.util.Map;

public class CommerceEvent {

    private CommerceEvent() {
    }

    public static class Builder {

        public Builder(String productAction, Product product) {
        }

        public Builder customAttributes(Map<String, String> attributes) {
            return this;
        }

        public Builder transactionAttributes(TransactionAttributes attributes) {
            return this;
        }

        public CommerceEvent build() {
            return new CommerceEvent();
        }
    }
}
