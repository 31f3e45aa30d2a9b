/*
 * Base for fragment models, adding a fragment hash to AModelObject; setId writes the inherited id
 * field, and both setters return this for chaining.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.base.model.AModelObject;

public class FragmentModel extends AModelObject {

    private String fragmentHash = null;

    public FragmentModel setId(String id) {
        this.id = id;
        return this;
    }

    public String getFragmentHash() {
        return fragmentHash;
    }

    public FragmentModel setFragmentHash(String fragmentHash) {
        this.fragmentHash = fragmentHash;
        return this;
    }

}
