// Stand-in for the mParticle SDK, which no registry serves: user identity, never sent.
package com.mparticle.identity;

public class IdentityApi {

    public void login(IdentityApiRequest request) {
    }

    public void logout(IdentityApiRequest request) {
    }
}
