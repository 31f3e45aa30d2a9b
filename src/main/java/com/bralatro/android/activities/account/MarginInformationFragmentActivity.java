/*
 * Hosts the margin information screen. The constructor takes the margin-info activity model, and
 * showMenuItems makes the account-settings action visible. onCreate registers the activity as
 * listener on a new MarginInformationFragmentNew before adding it as the root fragment. When the
 * fragment's checkbox changes, the new checked state is handed to AppModel as the setting for
 * displaying account values.
 */
package com.bralatro.android.activities.account;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.account.MarginInformationFragmentNew;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class MarginInformationFragmentActivity extends BaseFragmentActivity implements MarginInformationFragmentNew.MarginInformationFragmentListener {

    public static ActivityModel getModel() {
        return AppModel.instance.marginInfoActivityModel;
    }

    public MarginInformationFragmentActivity()
    {
        model = getModel();
    }

    @Override
    protected void showMenuItems(Menu menu) {
        menu.findItem(R.id.action_account_settings).setVisible(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MarginInformationFragmentNew fragment = new MarginInformationFragmentNew();
        // Registered before the fragment is added, so the activity is already listening when the
        // fragment first runs.
        fragment.addListener(this);
        addRootFragment(fragment, "Account Information");

    }

    //  region MarginInformationFragmentNew.MarginInformationFragmentListener
    @Override
    public void onCheckBoxValueChanged(boolean value) {

        // Passes this activity together with the checked state, so the account-values display
        // setting follows the checkbox.
        AppModel.instance.setDisplayAccountValues(this, value);
    }
    //  endregion MarginInformationFragmentNew.MarginInformationFragmentListener


    @Override
    protected void activate() {
        super.activate();
    }

    @Override
    protected void deactivate() {
        super.deactivate();
    }


}
