/*
 * Display names for sign-up and login funnel events. Each constant carries the exact string sent
 * as the event name, so renaming a constant leaves the reported name unchanged.
 */
package com.bralatro.android.util.analytics.events

enum class AdjustMParticleEvent(val eventName: String) {
    LOGIN_TO_DEMO_SUCCESS(eventName = "Login To Demo Account Succeeded"),
    LOGIN_TO_LIVE_SUCCESS(eventName = "Login To Live Account Succeeded"),
    OPEN_LIVE_FROM_LOGIN_TAPPED(eventName = "CTA - Open Live – Login/Splash Screen"),
    OPEN_DEMO_FROM_LOGIN_TAPPED(eventName = "CTA - Open Demo – Login/Splash Screen"),
    OPEN_LIVE_FROM_ACCOUNT_TAPPED(eventName = "Open Live Account from Account Screen Tapped"),
    SUBMIT_DEMO_REGISTRATION_SUCCESS(
        eventName = "Submit Demo Account From Registration" +
            " Screen Succeeded"
    ),
}
