package com.bralatro.android.activities.aboutus;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.aboutus.AboutUsFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

/**
 * Hosts AboutUsFragment as the root fragment, titled "About Us". The ActivityModel comes from the
 * shared AppModel.
 */
public class AboutUsFragmentActivity extends BaseFragmentActivity {

    // #############  Static Methods ###############

    public static ActivityModel getModel() {

        return AppModel.instance.aboutUsActivityModel;
    }

    // #############  Constructors ###############

    public AboutUsFragmentActivity() {

        // The model is assigned in the constructor, so it is already set when onCreate and the
        // other lifecycle callbacks run.
        super();

        // set the model for this Activity
        this.model = AboutUsFragmentActivity.getModel();
    }

    // #############  Activity Methods ###############

    @Override
    protected void showMenuItems(Menu menu) {
        // No need to show any menu items for this Activity
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addRootFragment(new AboutUsFragment(), "About Us");
    }
}
