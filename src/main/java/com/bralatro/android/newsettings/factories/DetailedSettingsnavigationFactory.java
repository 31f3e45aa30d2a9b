/*
 * Turns the resource ID of a tapped settings row into the screen for that setting: either a new
 * Fragment, or an Intent naming the Activity that hosts it. Both methods switch on the same R.id
 * values, but they do not cover the same set. The fragment method maps ten IDs. The intent method
 * maps seven; change password, prompt for password and update swipe have no Activity here. An ID
 * that a method does not handle throws IllegalArgumentException, so callers must pass only IDs
 * that the chosen method maps.
 */
package com.bralatro.android.newsettings.factories;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bralatro.android.R;
import com.bralatro.android.newsettings.UpdateSwipeFragment;
import com.bralatro.android.newsettings.accountdetails.AccountDetailsActivity;
import com.bralatro.android.newsettings.accountdetails.AccountDetailsFragment;
import com.bralatro.android.newsettings.dashboard.DashboardSettingsActivity;
import com.bralatro.android.newsettings.dashboard.DashboardSettingsFragment;
import com.bralatro.android.newsettings.homescreen.HomeScreenActivity;
import com.bralatro.android.newsettings.homescreen.HomeScreenFragment;
import com.bralatro.android.newsettings.marketdata.MarketDataActivity;
import com.bralatro.android.newsettings.marketdata.MarketDataFragment;
import com.bralatro.android.newsettings.orderticket.OrderTicketSettingsFragment;
import com.bralatro.android.newsettings.orderticket.OrderTicketSettingsFragmentActivity;
import com.bralatro.android.newsettings.security.ChangePasswordTabletFragment;
import com.bralatro.android.newsettings.security.PromptForPasswordTabletFragment;
import com.bralatro.android.newsettings.security.SetResumeMethodActivity;
import com.bralatro.android.newsettings.security.SetResumeMethodFragment;
import com.bralatro.android.newsettings.twofactor.SettingsTwoFactorTypeSelectionFragment;
import com.bralatro.android.newsettings.twofactor.SettingsTwoFactorTypeSelectionFragmentActivity;

public class DetailedSettingsnavigationFactory {

    /**
     * Returns a fresh instance on every call, e.g. R.id.settings_dashboard_item gives a new
     * DashboardSettingsFragment, whose constructor runs initHomeModel.
     */
    public static Fragment createDetailedSettingsFragment(final int settingsType){

        switch (settingsType) {
            case R.id.settings_account_details_item:
                return new AccountDetailsFragment();

            case R.id.settings_change_password_item:
                return new ChangePasswordTabletFragment();

            case R.id.settings_homescreen_item:
                return new HomeScreenFragment();

            case R.id.settings_dashboard_item:
                return new DashboardSettingsFragment();

            case R.id.settings_market_data_item:
                return new MarketDataFragment();

            // The only key here not named like a settings row item; it is mapped only in this
            // method.
            case R.id.update_swipe_parent:
                return new UpdateSwipeFragment();

            case R.id.settings_order_ticket_item:
                return new OrderTicketSettingsFragment();

            // The one case built through a newInstance factory rather than a constructor.
            case R.id.settings_prompt_password_item:
                return PromptForPasswordTabletFragment.newInstance();

            case R.id.settings_tfa_item:
                return new SettingsTwoFactorTypeSelectionFragment();

            case R.id.settings_resume_method_item:
                return new SetResumeMethodFragment();

            default:
                // Throws instead of returning null, so an unmapped ID fails at the call rather
                // than later when the fragment is used.
                throw new IllegalArgumentException("Invalid Settings Type");
        }

    }

    /**
     * Builds an explicit Intent only; nothing is started here, and context serves solely as the
     * Intent's package context. The change password, prompt for password and update swipe IDs
     * reach the default branch and throw.
     */
    public static Intent createDetailedSettingsIntent(final int settingsType, Context context) {

        switch (settingsType){
            case R.id.settings_account_details_item:
                return new Intent(context, AccountDetailsActivity.class);

            case R.id.settings_dashboard_item:
                return new Intent(context, DashboardSettingsActivity.class);

            case R.id.settings_market_data_item:
                return new Intent(context, MarketDataActivity.class);

            case R.id.settings_order_ticket_item:
                return new Intent(context, OrderTicketSettingsFragmentActivity.class);

            case R.id.settings_tfa_item:
                return new Intent(context, SettingsTwoFactorTypeSelectionFragmentActivity.class);

            case R.id.settings_resume_method_item:
                return new Intent(context, SetResumeMethodActivity.class);

            case R.id.settings_homescreen_item:
                return new Intent(context, HomeScreenActivity.class);

            default:
                // Same failure rule as the fragment method, so both methods reject unknown IDs the
                // same way.
                throw new IllegalArgumentException("Invalid Settings Type");
        }
    }

}
