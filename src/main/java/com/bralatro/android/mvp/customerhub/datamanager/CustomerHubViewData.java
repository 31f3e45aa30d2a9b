/*
 * Immutable values for one hub view: its name, localized text, asset URL, badge count and hidden
 * flag. CustomerHubDataMapper builds them from view protos.
 */
package com.bralatro.android.mvp.customerhub.datamanager;

public class CustomerHubViewData {

    private final String name;
    private final String localizedText;
    private final String assetUrl;
    /**
     * 0 when the proto carried no badge.
     */
    private final int badgeCount;
    /**
     * False when the proto carried no hidden flag.
     */
    private final boolean hidden;

    public CustomerHubViewData(String name, String localizedText, String assetUrl, int badgeCount, boolean hidden) {
        this.name = name;
        this.localizedText = localizedText;
        this.assetUrl = assetUrl;
        this.badgeCount = badgeCount;
        this.hidden = hidden;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public String getName() {
        return name;
    }

    public String getLocalizedText() {
        return localizedText;
    }

    public String getAssetUrl() {
        return assetUrl;
    }

    public boolean isHidden() {
        return hidden;
    }
}
