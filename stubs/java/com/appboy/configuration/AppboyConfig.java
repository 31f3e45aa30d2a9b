// Stand-in for the Appboy (Braze) SDK, which no registry serves: settings, which are not used.
package com.appboy.configuration;

public class AppboyConfig {

    private AppboyConfig() {
    }

    public static class Builder {

        public Builder setApiKey(String apiKey) {
            return this;
        }

        public Builder setSmallNotificationIcon(String iconName) {
            return this;
        }

        public Builder setHandlePushDeepLinksAutomatically(boolean handle) {
            return this;
        }

        public AppboyConfig build() {
            return new AppboyConfig();
        }
    }
}
