package com.bralatro.android.pricesubscriptions;

/**
 * Contains subscription plan details,
 * which represent a change in a subscription plan.
 */

public class SubscriptionPlanDetails {
    /**
     * A single level, compared by exact equality with AccessLevels.contains() when cache entries
     * are invalidated.
     */
    private final String accessLevel;
    /**
     * ChartCache does not read this flag, so activation and deactivation both invalidate entries.
     */
    private final boolean active;

    public SubscriptionPlanDetails(String accessLevel, boolean active) {
        this.accessLevel = accessLevel;
        this.active = active;
    }

    /**
     * Returns access level associated with this subscription plan.
     */
    public String getAccessLevel() {
        return accessLevel;
    }

    /**
     * Returns whether the subscription plan represented by this object was activated,
     * or deactivated.
     */
    public boolean isActive() {
        return active;
    }
}
