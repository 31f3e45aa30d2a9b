// Stand-in for the Fabric SDK, which no registry serves: starts no kit and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Fabric fabric) {
        return fabric;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder kits(Kit... kits) {
            return this;
        }

        public Fabric build() {
            return new Fabric();
        }
    }
}
