/*
 * Hosts the server item page view fragment with the menu and action bar hidden.
 */
package com.bralatro.android.activities.registerandconnect;

import android.os.Bundle;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.registerandconnect.ServerItemActionPageViewFragment;
import com.bralatro.android.view.model.ActivityModel;

public class ServerItemActionActivity  extends BaseFragmentActivity {

    /**
     * Returns null, so this screen is bound to no activity model.
     */
    public static ActivityModel getModel(){return null;}
    public ServerItemActionActivity(){
        model = getModel();
        disableMenu();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        hideActionBar();
        addRootFragment(new ServerItemActionPageViewFragment(), "server item page view");
    }
}
