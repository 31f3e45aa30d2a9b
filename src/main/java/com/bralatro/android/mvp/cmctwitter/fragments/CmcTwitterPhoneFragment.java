/*
 * Shows up to three configured Twitter feeds as pages of a ViewPager, one TwitterView per page.
 * onCreateView inflates the layout and binds the tab bar and pager, then initViews parses the
 * three configuration strings through CmcTwitterUtils into user and list ids and hands them to
 * TwitterPagerAdapter, which keeps only feeds that have a user id. Tabs appear only when more than
 * one feed remains.
 */
package com.bralatro.android.mvp.cmctwitter.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.twitter.TwitterView;

import java.util.ArrayList;
import java.util.List;

public class CmcTwitterPhoneFragment extends Fragment {

    TabLayout tabLayout;
    ViewPager viewPager;

    //Default values
    private String twitterId1 = null;
    /**
     * Each feed is a pair of ids: a null user id drops the feed, and a user id with a null list id
     * loads that user's timeline instead of a list.
     */
    private String twitterListId1 = null;

    private String twitterId2 = null;
    private String twitterListId2 = null;

    private String twitterId3 = null;
    private String twitterListId3 = null;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.cmc_twitter_phone_layout, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.cmc_twitter_phone_tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.cmc_twitter_phone_view_pager);
        // Must run after both views are bound, since it uses tabLayout and viewPager directly.
        initViews();
        return view;
    }

    private void initViews() {
        parseTwitterStrings();
        TwitterPagerAdapter twitterPagerAdapter = new TwitterPagerAdapter(twitterId1, twitterListId1, twitterId2, twitterListId2, twitterId3, twitterListId3);
        viewPager.setAdapter(twitterPagerAdapter);
        // With one feed the tab strip is hidden; with none it is hidden too and the pager stays
        // empty.
        if (twitterPagerAdapter.getCount() > 1) {
            // With at most three pages, a limit of 2 keeps every page alive from any position, so
            // swiping between feeds does not rebuild their TwitterViews.
            viewPager.setOffscreenPageLimit(2);
            tabLayout.setupWithViewPager(viewPager);//Only show tabs if more than 1 twitter is defined
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void parseTwitterStrings() {
        // Each pair is (user id, list id), and CmcTwitterUtils returns both as null for a blank or
        // unrecognised string.
        Pair<String, String> twitter = CmcTwitterUtils.parseRawTwitterUrlToUserIdAndList(AppConfigurationUtil.instance.getCmcTwitterString());
        twitterId1 = twitter.first;
        twitterListId1 = twitter.second;

        Pair<String, String> twitter2 = CmcTwitterUtils.parseRawTwitterUrlToUserIdAndList(AppConfigurationUtil.instance.getCmcTwitter2String());
        twitterId2 = twitter2.first;
        twitterListId2 = twitter2.second;

        Pair<String, String> twitter3 = CmcTwitterUtils.parseRawTwitterUrlToUserIdAndList(AppConfigurationUtil.instance.getCmcTwitter3String());
        twitterId3 = twitter3.first;
        twitterListId3 = twitter3.second;
    }

    private static class TwitterPagerAdapter extends PagerAdapter {

        /**
         * Each entry is {tab title, user id, list id}, and positions index this filtered list: if
         * only feeds 2 and 3 are configured, position 0 is feed 2 with the TWITTER_FEED_NAME_2
         * title.
         */
        private List<String[]> mTwitterIds = new ArrayList<>();

        TwitterPagerAdapter(
                @Nullable String twitterId1, @Nullable String twitterListId1,
                @Nullable String twitterId2, @Nullable String twitterListId2,
                @Nullable String twitterId3, @Nullable String twitterListId3) {
            if (twitterId1 != null) {
                mTwitterIds.add(new String[]{StringLiterals.instance.TWITTER_FEED_NAME.toString(), twitterId1, twitterListId1});
            }
            if (twitterId2 != null) {
                mTwitterIds.add(new String[]{StringLiterals.instance.TWITTER_FEED_NAME_2.toString(), twitterId2, twitterListId2});
            }
            if (twitterId3 != null) {
                mTwitterIds.add(new String[]{StringLiterals.instance.TWITTER_FEED_NAME_3.toString(), twitterId3, twitterListId3});
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TwitterView twitterView = new TwitterView(container.getContext());

            String[] twitterParams = mTwitterIds.get(position);
            String twitterId = twitterParams[1];
            String twitterListId = twitterParams[2];
            // The constructor skips feeds without a user id, so this check only guards the load
            // call.
            if (twitterId != null) {
                if (twitterListId != null) {
                    twitterView.loadTwitter(TwitterView.TwitterType.List, twitterId, twitterListId);
                } else {
                    twitterView.loadTwitter(TwitterView.TwitterType.User, twitterId, null);
                }
            }

            container.addView(twitterView);
            // The same view is returned as the page key, which isViewFromObject compares by
            // identity and destroyItem removes from the container.
            return twitterView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mTwitterIds.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTwitterIds.get(position)[0];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
