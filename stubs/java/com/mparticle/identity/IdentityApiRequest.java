// Stand-in for the mParticle SDK, which no registry serves: an identity request, never sent.
package com.mparticle.identity;

public class IdentityApiRequest {

    private IdentityApiRequest() {
    }

    public static Builder withEmptyUser() {
        return new Builder();
    }

    public static class Builder {

        public Builder email(String email) {
            return this;
        }

        public Builder customerId(String customerId) {
            return this;
        }

        public IdentityApiRequest build() {
            return new IdentityApiRequest();
        }
    }
}
