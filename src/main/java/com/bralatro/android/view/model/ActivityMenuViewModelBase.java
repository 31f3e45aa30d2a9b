/*
 * Menu state for an activity. It holds a title in localized or plain form, plus a right-hand
 * button's title and enabled flag. Setters return this for chaining. Both title fields may hold
 * values at the same time here; AppOverlayViewModel is a subclass that keeps only one of them.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.model.AModelObject;

public class ActivityMenuViewModelBase extends AModelObject {

    private MLString localisedTitle;
    private String nonLocalizedTitle;
    private String rightButtonTitle;
    /**
     * Reads false until setRightButtonEnabled(true) is called.
     */
    private boolean rightButtonEnabled;

    public ActivityMenuViewModelBase setId(String value) {
        // super.id is the inherited id field, the same one that other models here assign as plain
        // id.
        super.id = value;
        return this;
    }

    public MLString getLocalisedTitle() {
        return localisedTitle;
    }

    public ActivityMenuViewModelBase setLocalisedTitle(MLString title) {
        this.localisedTitle = title;
        return this;
    }

    public String getNonLocalizedTitle() {
        return nonLocalizedTitle;
    }

    public ActivityMenuViewModelBase setNonLocalizedTitle(String title) {
        this.nonLocalizedTitle = title;
        return this;
    }

    public String getRightButtonTitle() {
        return rightButtonTitle;
    }

    public ActivityMenuViewModelBase setRightButtonTitle(String value) {
        rightButtonTitle = value;
        return this;
    }

    public boolean getRightButtonEnabled() {
        return rightButtonEnabled;
    }

    public ActivityMenuViewModelBase setRightButtonEnabled(boolean value) {
        this.rightButtonEnabled = value;
        return this;
    }

}
