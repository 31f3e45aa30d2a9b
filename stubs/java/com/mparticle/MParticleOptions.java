// Stand-in for the mParticle SDK, which no registry serves: start options, which are not used.
package com.mparticle;

import android.content.Context;

public class MParticleOptions {

    private MParticleOptions() {
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public static class Builder {

        public Builder credentials(String apiKey, String apiSecret) {
            return this;
        }

        public Builder logLevel(MParticle.LogLevel logLevel) {
            return this;
        }

        public Builder environment(MParticle.Environment environment) {
            return this;
        }

        public MParticleOptions build() {
            return new MParticleOptions();
        }
    }
}
