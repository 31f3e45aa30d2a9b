/*
 * Lays out up to three configured Twitter feeds at once, each in a wrapper holding a title and a
 * TwitterView. initViews follows a fixed order: parse the three configuration strings through
 * CmcTwitterUtils, load or hide each wrapper, then read the wrappers' visibility back to set
 * layout weights and titles. Wrapper visibility is the state shared by those steps, so loading
 * must come before the other two.
 */
package com.bralatro.android.mvp.cmctwitter.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.twitter.TwitterView;
import com.bralatro.android.util.ViewHelper;

public class CmcTwitterTabletFragment extends BaseFragment {

    TwitterView cmcTwitterView1;
    TwitterView cmcTwitterView2;
    TwitterView cmcTwitterView3;

    TextView cmcTwitterView1Title;
    TextView cmcTwitterView2Title;
    TextView cmcTwitterView3Title;

    View cmcTwitterWrapper1;
    View cmcTwitterWrapper2;
    View cmcTwitterWrapper3;

    private String twitterId1 = null;
    private String twitterListId1 = null;

    private String twitterId2 = null;
    private String twitterListId2 = null;

    private String twitterId3 = null;
    private String twitterListId3 = null;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.cmc_twitter_tablet_layout, container, false);
        cmcTwitterView1 = (TwitterView) view.findViewById(R.id.cmc_twitter_view_1);
        cmcTwitterView2 = (TwitterView) view.findViewById(R.id.cmc_twitter_view_2);
        cmcTwitterView3 = (TwitterView) view.findViewById(R.id.cmc_twitter_view_3);
        cmcTwitterView1Title = (TextView) view.findViewById(R.id.cmc_twitter_view_1_title);
        cmcTwitterView2Title = (TextView) view.findViewById(R.id.cmc_twitter_view_2_title);
        cmcTwitterView3Title = (TextView) view.findViewById(R.id.cmc_twitter_view_3_title);
        cmcTwitterWrapper1 = view.findViewById(R.id.cmc_twitter_wrapper_1);
        cmcTwitterWrapper2 = view.findViewById(R.id.cmc_twitter_wrapper_2);
        cmcTwitterWrapper3 = view.findViewById(R.id.cmc_twitter_wrapper_3);
        // Runs inside onCreateView, before the view is attached, so the weights changed below are
        // already in place at the first layout.
        initViews();
        return view;
    }

    private void initViews() {
        parseTwitterStrings();
        loadTwitterIntoView(twitterId1, twitterListId1, cmcTwitterView1, cmcTwitterWrapper1);
        loadTwitterIntoView(twitterId2, twitterListId2, cmcTwitterView2, cmcTwitterWrapper2);
        loadTwitterIntoView(twitterId3, twitterListId3, cmcTwitterView3, cmcTwitterWrapper3);
        // Depends on loadTwitterIntoView having already set the wrappers of missing feeds to GONE.
        handleVisibiltySettings();
        setCaptions();
    }

    /**
     * Weights are changed in place on the wrappers' LinearLayout.LayoutParams, so the casts need a
     * LinearLayout parent. Example: feeds 1 and 2 present with 3 missing gives wrapper 1 weight 2
     * and wrapper 2 weight 1. With all three present or only one, both get 1, and wrapper 3 keeps
     * its layout weight.
     */
    private void handleVisibiltySettings() {
        // Reads wrapper visibility rather than TwitterView visibility, because a missing feed
        // hides only its wrapper.
        boolean twitter1Visible = (cmcTwitterWrapper1.getVisibility() == View.VISIBLE);
        boolean twitter2Visible = (cmcTwitterWrapper2.getVisibility() == View.VISIBLE);
        boolean twitter3Visible = (cmcTwitterWrapper3.getVisibility() == View.VISIBLE);
        // Max size for large
        if (
                (twitter1Visible && twitter2Visible && !twitter3Visible) ||
                (twitter1Visible && !twitter2Visible && twitter3Visible)) {
            ((LinearLayout.LayoutParams) cmcTwitterWrapper1.getLayoutParams()).weight = 2f;
        } else {
            ((LinearLayout.LayoutParams) cmcTwitterWrapper1.getLayoutParams()).weight = 1f;
        }
        // Wrapper 2 gets weight 2 only when feeds 2 and 3 are present without feed 1; every other
        // combination sets it to 1.
        if (
                (!twitter1Visible && twitter2Visible && twitter3Visible)) {
            ((LinearLayout.LayoutParams) cmcTwitterWrapper2.getLayoutParams()).weight = 2f;
        } else {
            ((LinearLayout.LayoutParams) cmcTwitterWrapper2.getLayoutParams()).weight = 1f;
        }
    }

    private void setCaptions() {
        // Titles of hidden wrappers keep their layout text, and visible ones show the configured
        // feed name in upper case.
        boolean twitter1Visible = (cmcTwitterWrapper1.getVisibility() == View.VISIBLE);
        boolean twitter2Visible = (cmcTwitterWrapper2.getVisibility() == View.VISIBLE);
        boolean twitter3Visible = (cmcTwitterWrapper3.getVisibility() == View.VISIBLE);

        if (twitter1Visible) { //Setting captions
            ViewHelper.setTextValue(cmcTwitterView1Title, StringLiterals.instance.TWITTER_FEED_NAME.toString().toUpperCase());
        }
        if (twitter2Visible) { //Setting captions
            ViewHelper.setTextValue(cmcTwitterView2Title, StringLiterals.instance.TWITTER_FEED_NAME_2.toString().toUpperCase());
        }
        if (twitter3Visible) { //Setting captions
            ViewHelper.setTextValue(cmcTwitterView3Title, StringLiterals.instance.TWITTER_FEED_NAME_3.toString().toUpperCase());
        }
    }

    /**
     * With a user id it loads a list when a list id is given, otherwise the user's timeline, and
     * shows the TwitterView. Without one it hides the whole wrapper, title included, which is what
     * the later visibility steps read.
     */
    private static void loadTwitterIntoView(String twitterId, String twitterListId, TwitterView twitterView, View twitterWrapper) {
        if (twitterId != null) {
            if (twitterListId != null) {
                twitterView.loadTwitter(TwitterView.TwitterType.List, twitterId, twitterListId);
            } else {
                twitterView.loadTwitter(TwitterView.TwitterType.User, twitterId, null);
            }
            twitterView.setVisibility(View.VISIBLE);
        } else {
            twitterWrapper.setVisibility(View.GONE);
        }
    }

    private void parseTwitterStrings() {
        // Each pair is (user id, list id), both null when the configured string is blank or not
        // recognised.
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

}
