// Stand-in for the mParticle SDK, which no registry serves: the transaction of a commerce event.
package com.mparticle.commerce;

public class TransactionAttributes {

    public TransactionAttributes(String id) {
    }

    public TransactionAttributes setId(String id) {
        return this;
    }
}
