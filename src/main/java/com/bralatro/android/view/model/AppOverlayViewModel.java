/*
 * Keeps one title at a time. Each setTitle overload clears the other form, and getTitle prefers
 * the localized title, converting it with toString.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.MLString;

public class AppOverlayViewModel extends ActivityMenuViewModelBase {

    public void setTitle(MLString title) {
        super.setLocalisedTitle(title);
        super.setNonLocalizedTitle(null);
    }

    public void setTitle(String title) {
        super.setLocalisedTitle(null);
        super.setNonLocalizedTitle(title);
    }

    public String getTitle() {
        MLString localizedTitle = super.getLocalisedTitle();
        if (localizedTitle != null) {
            return localizedTitle.toString();
        }
        // Null when neither overload has been called, or when the plain overload was given null.
        return super.getNonLocalizedTitle();
    }
}
