/*
 * Hosts a two-page pager for binary-option ordering: page 0 is a ticket fragment and page 1 a
 * chart fragment, both built by the inner adapter from this fragment's arguments. Pages are
 * changed from code through goToPage, swapPages, onBackPressed and onResume, and every page change
 * shows or hides the chart. The ticket page reports a placed bet back through onClick(Object),
 * which starts the loading view and dispatches an ExecuteBinariesOrderEvent. The reply handlers
 * stop loading and open a confirmation or reject activity. The adapter records the tag of each
 * fragment it instantiates, and every later chart or ticket lookup goes through those tags.
 */
package com.bralatro.android.fragments.binaries;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.activities.binaries.BinariesConfirmationFragmentActivity;
import com.bralatro.android.activities.binaries.BinariesRejectFragmentActivity;
import com.bralatro.android.animations.DepthPageTransformer;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.controls.SwipeableViewPager;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.binaries.ExecuteBinariesOrderEvent;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.android.events.server.BinariesOrderWasPlacedEvent;
import com.bralatro.android.events.server.OrderWasClosedEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.interfaces.binaries.BinariesPageControl;
import com.bralatro.android.interfaces.binaries.IClickCallBackEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.orderticket.AndroidOrderTicketResultAdapter;
import com.bralatro.ticket.binary.model.CloseBinaryTicketModel;
import com.bralatro.ticket.binary.model.IBinaryAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.model.results.OrderTicketResultModel;
import com.bralatro.ticket.standard.model.results.OrderTicketStandardResultModel;

import java.util.Locale;

/**
 * Acts as its own ticket page's click listener (set in the adapter's getItem), so a bet placed on
 * the ticket returns here as onClick(Object).
 */
public class BinariesTicketPageViewFragment extends BaseFragment implements BinariesPageControl, IClickCallBackEvent
{
    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link android.support.v4.app.FragmentStatePagerAdapter}.
     */
    private BinariesSectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link android.support.v4.view.ViewPager} that will host the section contents.
     */
    private SwipeableViewPager mViewPager;
    /**
     * True when the arguments carry in_extra_from_positions. getItem uses it to hide the chart's
     * up/down buttons, and both result activities receive it under the same key.
     */
    private boolean wasLaunchedFromPositions;
    /**
     * Spinner group passed to startLoading when a bet is placed and to stopLoading before either
     * result activity starts.
     */
    private ViewGroup mLoadingView;

    /**
     * Pager indices that match the cases of the adapter's getItem and instantiateItem, where 0
     * builds the ticket and 1 the chart.
     */
    public static int TICKET_PAGE = 0;
    public static int CHART_PAGE = 1;

    public BinariesTicketPageViewFragment()
    {
        super();
    }

    /**
     * Pages are added through the child fragment manager, so they are nested in this fragment and
     * must be looked up there by tag.
     */
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate( R.layout.binaries_pageview_ladder_fragment, container, false );

        // Set up the ViewPager with the sections adapter.
        mViewPager = (SwipeableViewPager) rootView.findViewById( R.id.binaries_ticket_pager );

        // Create the adapter that will return a fragment for each of the two
        // sections.
        mSectionsPagerAdapter = new BinariesSectionsPagerAdapter( getChildFragmentManager() );

        //Get the spinner
        mLoadingView = (ViewGroup) rootView.findViewById( R.id.binaries_pageview_ladder_progress_spinner );

        mViewPager.setAdapter( mSectionsPagerAdapter );
        mViewPager.setPageTransformer( true, new DepthPageTransformer() );
        // Both scroll progress and selection are routed to onPageChanged, so chart visibility is
        // also refreshed on every scroll callback. While dragging, position is the leftmost
        // visible page.
        mViewPager.setOnPageChangeListener( new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
            {
                onPageChanged( position );
            }

            @Override
            public void onPageSelected( int position )
            {
                onPageChanged( position );
            }

            @Override
            public void onPageScrollStateChanged( int state )
            {

            }
        } );
        // swipeEnabled below has an empty body and leaves this setting as it is.
        mViewPager.setSwipeable( false );
        // Reset first so that a view created without arguments falls back to false.
        wasLaunchedFromPositions = false;
        if( getArguments() != null )
        {
            wasLaunchedFromPositions = getArguments().getBoolean( "in_extra_from_positions", false );
        }
        return rootView;
    }

    @Override
    public void goToPage( int page )
    {
        mViewPager.setCurrentItem( page );
    }

    /**
     * Any index other than TICKET_PAGE counts as the chart, so from 0 this goes to 1 and from 1
     * back to 0.
     */
    @Override
    public void swapPages()
    {
        int item = mViewPager.getCurrentItem();
        if( item == TICKET_PAGE )
        {
            goToPage( CHART_PAGE );
        }
        else
        {
            goToPage( TICKET_PAGE );
        }
    }

    @Override
    public void swipeEnabled( boolean enabled )
    {
        // do nothing
    }

    /**
     * Back first leaves the chart for the ticket page. finish is called only when the ticket page
     * is already showing.
     */
    public void onBackPressed()
    {
        if( mViewPager.getCurrentItem() == CHART_PAGE )
        {
            goToPage( TICKET_PAGE );
        }
        //Otherwise finish activity
        else
        {
            finish();
        }
    }

    /**
     * Each resume starts on the ticket page, whatever page was showing before the pause.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        goToPage( TICKET_PAGE );
    }

    /**
     * Hides the chart when the fragment leaves the foreground. If no chart fragment is found by
     * its recorded tag, nothing happens.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        hideChart();
    }

    @Override
    public void onClick()
    {

    }

    /**
     * The loading view is started first. The order is placed only when the data is an
     * IBinaryAdvancedOrderTicketModel, and whichever reply handler opens a result screen stops the
     * spinner again.
     */
    @Override
    public void onClick( Object _data )
    {
        startLoading( mLoadingView );
        // placing bet if data is present
        if( _data instanceof IBinaryAdvancedOrderTicketModel )
        {
            IBinaryAdvancedOrderTicketModel ticket = (IBinaryAdvancedOrderTicketModel) _data;
            placeBet( ticket );
        }
    }

    /**
     * Only position 1 shows the chart and marks it as the active tab; any other position hides it.
     * Nothing is done while getActivity returns null, as it does when the fragment is detached.
     */
    private void onPageChanged( int position )
    {
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if( activity != null )
        {
            boolean isChartFragment = (position == CHART_PAGE);
            if( isChartFragment )
            {
                unhideChart();
            }
            else
            {
                hideChart();
            }

            setCustomSetUserVisibleHint( isChartFragment );
        }
    }

    /**
     * The chart is found by the tag recorded in instantiateItem, so it is only found after the
     * pager has instantiated page 1.
     */
    private void unhideChart()
    {
        final Fragment frag = getChildFragmentManager().findFragmentByTag(
            mSectionsPagerAdapter.getBinariesChartFragmentTag() );
        if( frag != null && frag instanceof BinariesChartFragment )
        {
            BinariesChartFragment binariesChartFragment = (BinariesChartFragment) frag;
            binariesChartFragment.setIsActiveTab( true );
            binariesChartFragment.unhideChart();
        }
    }

    private void hideChart()
    {
        final Fragment frag = getChildFragmentManager().findFragmentByTag(
            mSectionsPagerAdapter.getBinariesChartFragmentTag() );
        if( frag != null && frag instanceof BinariesChartFragment )
        {
            BinariesChartFragment binariesChartFragment = (BinariesChartFragment) frag;
            binariesChartFragment.setIsActiveTab( false );
            binariesChartFragment.hideChart();
        }
    }

    /**
     * The chart fragment receives a visible hint equal to chartPage.
     */
    private void setCustomSetUserVisibleHint( boolean chartPage )
    {
        final Fragment chartFrag = getChildFragmentManager().findFragmentByTag(
            mSectionsPagerAdapter.getBinariesChartFragmentTag() );
        if( chartFrag != null && chartFrag instanceof BinariesChartFragment )
        {
            ((BinariesChartFragment) chartFrag).customSetUserVisibleHint( chartPage );
        }

        final Fragment ticketFrag = getChildFragmentManager().findFragmentByTag(
            mSectionsPagerAdapter.getBinariesTicketFragmentTag() );
        if( ticketFrag != null && ticketFrag instanceof BinariesChartFragment )
        {
            ((BinariesChartFragment) chartFrag).customSetUserVisibleHint( !chartPage );
        }
    }

    // -----------------------------------------------------
    //region Event Listeners
    // -----------------------------------------------------
    @EventHandler
    public void handle( OrderWasClosedEvent event )
    {
        // A close reply is converted to the standard result model. A fault opens the reject
        // activity; otherwise the reply is rebuilt as a BinariesOrderWasPlacedEvent so that the
        // confirmation screen uses the same bundle builder as placed orders. Unlike the
        // placed-order handler, this path saves no quantity.
        OrderTicketResultModel resultContainer = AndroidOrderTicketResultAdapter.populateResultModel( event );
        OrderTicketStandardResultModel result = resultContainer.getStandardResultModel();

        if( result.hasFault() )
        {
            startRejectScreenActivity( event );
        }
        else
        {
            BinariesOrderWasPlacedEvent binaryOrderWasClosedEvent = new BinariesOrderWasPlacedEvent();
            binaryOrderWasClosedEvent.buildFrom( event );
            startConfirmScreenActivity( binaryOrderWasClosedEvent );
        }
    }

    @EventHandler
    public void handle( BinariesOrderWasPlacedEvent e )
    {
        // A null fault means success: the quantity is saved in the app model for the hosting
        // activity, then the confirmation screen opens. Any fault opens the reject screen instead.
        if( e.getFault() == null )
        {
            AppModel.instance.binariesAppParentModel.setBinariesSavedQuantity(
                (BaseActivity) getActivity(),
                e.quantity );
            startConfirmScreenActivity( e );
        }
        else
        {
            startRejectScreenActivity( e );
        }
    }

    /**
     * The spinner is stopped before the new activity is started. getBundleForEvent receives the
     * extras already holding the from-positions flag, and its result replaces every extra on the
     * intent.
     */
    private void startConfirmScreenActivity( BinariesOrderWasPlacedEvent event )
    {
        stopLoading( mLoadingView );
        Intent i = new Intent( getActivity(), BinariesConfirmationFragmentActivity.class );
        i.putExtra( "in_extra_from_positions", wasLaunchedFromPositions );
        Bundle extras = i.getExtras();
        i.replaceExtras( BinariesConfirmationFragment.getBundleForEvent( event, extras ) );

        final Fragment frag = getChildFragmentManager().findFragmentByTag(
            mSectionsPagerAdapter.getBinariesTicketFragmentTag() );
        // instanceof is false for null, so ACTION_TYPE is added only when the ticket page exists
        // as a BinariesTicketFragment.
        if( frag instanceof BinariesTicketFragment )
        {
            i.putExtra( "ACTION_TYPE", ((BinariesTicketFragment) frag).getActionType() );
        }
        startActivity( i );
    }

    /**
     * Same steps as the confirmation screen, except that the flag is put after replaceExtras, so
     * it is set on the final extras whatever the bundle builder returns.
     */
    private void startRejectScreenActivity( AServerReplyEvent event )
    {
        stopLoading( mLoadingView );
        Intent i = new Intent( getActivity(), BinariesRejectFragmentActivity.class );
        Bundle extras = i.getExtras();
        i.replaceExtras( BinariesRejectFragment.getBundleForEvent( event, extras ) );
        i.putExtra( "in_extra_from_positions", wasLaunchedFromPositions );

        final Fragment frag = getChildFragmentManager().findFragmentByTag(
            mSectionsPagerAdapter.getBinariesTicketFragmentTag() );
        if( frag instanceof BinariesTicketFragment )
        {
            i.putExtra( "ACTION_TYPE", ((BinariesTicketFragment) frag).getActionType() );
        }
        startActivity( i );
    }

    /**
     * The second constructor argument is true exactly when the ticket is a CloseBinaryTicketModel.
     */
    private void placeBet( IBinaryAdvancedOrderTicketModel ticket )
    {
        EventDispatcher.instance.dispatch( new ExecuteBinariesOrderEvent( ticket,
                                                                          ticket instanceof CloseBinaryTicketModel ) );
    }
    //endregion

    /**
     * A {@link android.support.v4.app.FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class BinariesSectionsPagerAdapter extends FragmentPagerAdapter
    {
        private final FragmentManager fragmentManager;
        /**
         * Both tags stay null until instantiateItem has run for their position, and lookups by tag
         * in the outer class find nothing before then.
         */
        private String binariesTicketFragmentTag;
        private String binariesChartFragmentTag;

        public BinariesSectionsPagerAdapter( FragmentManager fm )
        {
            super( fm );
            fragmentManager = fm;
        }

        public String getBinariesTicketFragmentTag()
        {
            return binariesTicketFragmentTag;
        }

        public String getBinariesChartFragmentTag()
        {
            return binariesChartFragmentTag;
        }

        /**
         * Any position other than 1 falls through to the ticket fragment. Both pages receive this
         * fragment's own arguments Bundle, and only the ticket gets this fragment as its click
         * listener.
         */
        @Override
        public Fragment getItem( int position )
        {
            BaseFragment fragment;
            switch( position )
            {
                case 1:
                    BinariesChartFragment binariesChartFragment = new BinariesChartFragment();
                    if( wasLaunchedFromPositions )
                    {
                        binariesChartFragment.setUpDownButtonsVisible( false );
                    }
                    binariesChartFragment.setArguments( getArguments() );
                    fragment = binariesChartFragment;
                    break;
                case 0:
                default:
                    BinariesTicketFragment binariesTicketFragment = new BinariesTicketFragment();
                    fragment = binariesTicketFragment;
                    binariesTicketFragment.setArguments( getArguments() );
                    binariesTicketFragment.setListener( BinariesTicketPageViewFragment.this );
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount()
        {
            // Show 2 total pages.
            return 2;
        }

        /**
         * Titles are upper-cased with the default locale; positions other than 0 and 1 return
         * null.
         */
        @Override
        public CharSequence getPageTitle( int position )
        {
            final Locale l = Locale.getDefault();
            String s = null;

            switch( position )
            {
                case 0:
                    s = "!Ticket";
                    s = s.toUpperCase( l );
                    break;
                case 1:
                    s = "!chart";
                    s = s.toUpperCase( l );
                    break;
                default:
                    break;
            }
            return s;
        }

        /**
         * FragmentPagerAdapter either reattaches a fragment it finds by its generated tag or
         * creates one through getItem. Reading frag.getTag() here captures that tag in both cases,
         * and it is how the outer class finds the pages again.
         */
        @Override
        public Object instantiateItem( ViewGroup container, int position )
        {
            final Fragment frag = (Fragment) super.instantiateItem( container, position );

            switch( position )
            {
                case 0:
                    binariesTicketFragmentTag = frag.getTag();
                    break;
                case 1:
                    binariesChartFragmentTag = frag.getTag();
                    break;
                default:
                    break;
            }
            return frag;
        }
    }
}
