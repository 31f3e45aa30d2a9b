/*
 * Activity descriptor holding a hash string, a parent activity and a title. The id and hash
 * setters return this for chaining. setParent and setTitle return void, so they cannot be chained.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.model.Activities;

public class ActivityModel extends AModelObject {

    private Activities activity;
    /**
     * Null until setActivityHash is called.
     */
    private String activityHash = null;
    private Activities parent;
    private String title;

    public ActivityModel setId(String value) {
        id = value;
        return this;
    }

    public String getActivityHash() {
        return activityHash;
    }

    public ActivityModel setActivityHash(String value) {
        activityHash = value;
        return this;
    }

    public Activities getParent() {
        return parent;
    }

    public void setParent(Activities value) {
        parent = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }
}
