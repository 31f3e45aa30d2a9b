/*
 * Activity base holding a WebFragment that answers back navigation, returning false while no
 * fragment is set.
 */
package com.bralatro.android.activities;

import com.bralatro.android.fragments.WebFragment;

public abstract class WebFragmentActivity  extends BaseFragmentActivity {

    protected WebFragment fragment;
    
    @Override
	public boolean goBackInternal() {
    	if(fragment!=null) {
    		return fragment.goBackInternal();
    	} else {
    		return false;
    	}
	}

}
