// Stand-in for the mParticle SDK, which no registry serves: an event, which is never sent.
package com.mparticle;

import java.util.Map;

public class MPEvent {

    private MPEvent() {
    }

    public static class Builder {

        public Builder(String eventName, MParticle.EventType eventType) {
        }

        public Builder info(Map<String, String> info) {
            return this;
        }

        public MPEvent build() {
            return new MPEvent();
        }
    }
}
