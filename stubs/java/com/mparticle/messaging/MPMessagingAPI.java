// Stand-in for the mParticle SDK, which no registry serves: push messaging, never enabled.
package com.mparticle.messaging;

public class MPMessagingAPI {

    public void enablePushNotifications(String senderId) {
    }
}
