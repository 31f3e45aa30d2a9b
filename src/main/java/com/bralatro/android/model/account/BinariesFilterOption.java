/*
 * Immutable entry for a filter list: a display name, a subtitle and an icon resource id, all fixed
 * in the constructor and only read afterwards.
 */
package com.bralatro.android.model.account;

public class BinariesFilterOption {

    private final String name;

    private final String subTitle;

    private final int iconResource;

    public BinariesFilterOption(String name, String subtitle, int icon) {
        this.name = name;
        this.subTitle = subtitle;
        this.iconResource = icon;
    }

    public String getName() {
        return name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getIconResource() {
        return iconResource;
    }

}
