/*
 * Shows a three-page pager for editing a custom server entry: name, address and port, each in its
 * own child fragment. Three indicator dots track the pages; the dot for the selected page is
 * scaled up 1.5 times and the others are reset to normal size. Every resume returns to the name
 * page. A delete button asks for confirmation and, on Yes, removes the entry whose index
 * CustomServersModel reports as being edited, then finishes.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralatro.android.R;
import com.bralatro.android.controls.CustomServersModel;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.listeners.PageControl;

import java.util.Locale;

public class ServerItemActionPageViewFragment extends BaseFragment implements PageControl, View.OnClickListener {
    /**
     * Page indexes. They must match the cases in the adapter's getItem and in the indicator
     * switch.
     */
    public static int SET_NAME_PAGE = 0;
    public static int SET_ADDRESS_PAGE = 1;
    public static int SET_PORT_PAGE = 2;
    /**
     * Built with the child fragment manager, so the page fragments belong to this fragment.
     */
    private ServerItemActionPagerAdapter mServerItemActionPager;
    private ViewPager mViewPager;
    private ImageView deleteButton;

    private View indicator1;
    private View indicator2;
    private View indicator3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.server_item_action_page_view, container, false);
        mViewPager = (ViewPager) rootView.findViewById(R.id.server_item_action_ticket_pager);
        deleteButton = (ImageView) rootView.findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(this);
        mServerItemActionPager = new ServerItemActionPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mServerItemActionPager);

        indicator1 = rootView.findViewById(R.id.indicator1);
        indicator2 = rootView.findViewById(R.id.indicator2);
        indicator3 = rootView.findViewById(R.id.indicator3);
        // Marks the first dot at start, to match page 0, which the pager shows by default.
        setScaled(indicator1);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each case resets the other two dots before enlarging the selected one, so only
                // one dot is scaled. For example, selecting page 2 leaves indicator3 at 1.5 and
                // the other two at 1.0. Any other position leaves the dots as they were.
                switch (position) {
                    case 0:
                        setDefaultScale(indicator2);
                        setDefaultScale(indicator3);
                        setScaled(indicator1);
                        break;
                    case 1:
                        setDefaultScale(indicator1);
                        setDefaultScale(indicator3);
                        setScaled(indicator2);
                        break;
                    case 2:
                        setDefaultScale(indicator2);
                        setDefaultScale(indicator1);
                        setScaled(indicator3);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return rootView;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setDefaultScale(View indicator) {
        // setScaleX and setScaleY were added in Honeycomb, so on older versions the method returns
        // and the dot keeps its size.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        indicator.setScaleX(1f);
        indicator.setScaleY(1f);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setScaled(View indicator) {
        // Same version guard as setDefaultScale. Here the dot grows to 1.5 times its size on both
        // axes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        indicator.setScaleX(1.5f);
        indicator.setScaleY(1.5f);
    }


    @Override
    public void goToPage(int pageIndex) {
        mViewPager.setCurrentItem(pageIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including a return from another screen, sends the pager back to the name
        // page.
        goToPage(SET_NAME_PAGE);
    }

    /**
     * FragmentPagerAdapter keeps the page fragments it creates in the manager and calls getItem
     * only for a position that has none yet.
     */
    public class ServerItemActionPagerAdapter extends FragmentPagerAdapter {

        public ServerItemActionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new SetServerNameFragment();
                case 1:
                    return new SetServerAddressFragment();
                case 2:
                    return new SetServerPortFragment();
            }
            // Positions outside 0–2 fall back to the name page. getCount keeps the pager within
            // 0–2.
            return new SetServerNameFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are uppercased with the device's default locale, so case rules follow that
            // locale.
            Locale l = Locale.getDefault();
            switch (position) {
                case 0:
                    return "!Server name".toUpperCase(l);
                case 1:
                    return "!Server address".toUpperCase(l);
                case 2:
                    return "!Server port".toUpperCase(l);
            }
            // Any other position has no title.
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs first, then the check for the delete button.
        super.onClick(v);
        if (v.getId() == deleteButton.getId()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setMessage("Do you want to delete this server?");
            alertDialogBuilder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface html, int id) {
                            // Deletes whichever index the shared model has marked as being edited,
                            // then closes this screen.
                            CustomServersModel model = CustomServersModel.getInstance();
                            model.deleteServerAtIndex(model.getEditItemIndex());
                            finish();
                        }
                    })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface html, int id) {

                                }
                            });
            AlertDialog alertD = alertDialogBuilder.create();
            alertD.show();
        }
    }
}
