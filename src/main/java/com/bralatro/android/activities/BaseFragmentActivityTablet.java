/*
 * Hosts the tablet layout of up to three side-by-side panes (a left-of-left pane, a left pane and
 * a right pane), sizes and shows them according to a ViewState, and swaps fragments into them.
 * onCreate binds the pane views, controls and the factsheet TabLayout, and setInitialViewState or
 * doViewStateTransitionInternal then apply the layout weights, shadows and tabs for a state.
 * Picking a tab stores the chosen factsheet view in the shared AppModel, logs an analytics event
 * and replaces the left-pane fragment. Buy and sell clicks dispatch an order-ticket event, and
 * blocking events drive the per-pane loading spinners.
 */
package com.bralatro.android.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bralatro.android.FactsheetStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.factsheet.FactsheetChartFragment;
import com.bralatro.android.fragments.factsheet.FactsheetOverviewFragment;
import com.bralatro.android.fragments.news.ListenerCallback;
import com.bralatro.android.fragments.news.NewsFragmentNonWidget;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BaseAppModel;
import com.bralatro.android.model.FactsheetViews;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.mvp.factsheetsentiment.fragments.sentiment.FactsheetSentimentFragment;
import com.bralatro.android.util.analytics.IAnalytics;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;
import com.bralatro.trading.api3.protos.DirectionProto;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class BaseFragmentActivityTablet extends BaseFragmentActivity implements BaseActivity.IBaseFragmentActivity
{
	/**
	 * Callback told whether the right panel counts as visible; setCurrentState invokes it on every
	 * state assignment.
	 */
	public interface IRightPanelChange
	{
		void visibilityChange( boolean visible );
	}
	
	/**
	 * Layout weights for the pane holders, whose widths are set to 0 so LinearLayout splits the
	 * row in proportion to these values. The large pane always gets 2, and the small pane gets one
	 * of the three values below, chosen by smallest screen width in setInitialViewState.
	 */
	public static final float LARGE_WEIGHT                         = 2F;
	public static final float SMALL_WEIGHT_LARGE_SCREEN            = 1.18F;
	public static final float SMALL_WEIGHT_MLARGE_SCREEN           = 1.06F;
	public static final float SMALL_WEIGHT_XLARGE_SCREEN           = 0.95F;
	
	public enum ViewState
	{
		LL_SMALL_L_BIG_FACTSHEET,
		L_SMALL_R_BIG,
		L_BIG_R_SMALL,
		L_MEDIUM_R_MEDIUM,
		L_BIG_R_SMALL_FACTSHEET,
		L_FULLSCREEN,
		L_FULLSCREEN_FACTSHEET }
	
	public interface ViewStateChangeListener
	{
		void stateChangeComplete();
	}
	
	/**
	 * True while the matching spinner is running; start/stop methods use these to start or stop
	 * the spinner only when the flag actually changes.
	 */
	private boolean rightPaneLoading;
	private boolean leftPaneLoading;

	protected ViewGroup    rightPaneHolder;
	protected View         leftPaneHolder;
	protected View         leftPaneView;
	protected ViewGroup    leftOfLeftPaneHolder;
	protected RelativeLayout leftOfLeftPaneView;
	protected View         leftOfLeftPaneDivider;
	protected RelativeLayout  rightPaneView;
	private View           rightDivider;
	protected RelativeLayout  leftPaneSpinnerView;
	protected RelativeLayout  rightPaneSpinnerView;

	protected ViewGroup    leftPaneControl;
	protected ViewGroup    rightPaneControl;
	protected ImageView    leftPaneControlImage;
	protected ImageView    rightPaneControlImage;

	private FactsheetViews selectedTab;
	/**
	 * Null until setInitialViewState first runs, so the request handler and the state checks see
	 * no state before then.
	 */
	protected ViewState    currentState             = null;
	
	private View           centerPaneDownFromLeftShadow;
	private View           centerPaneDownFromRightShadow;

	private View           rightPaneDownFromCenterShadow;
	private TabLayout tabLayout;

	/**
	 * No-op default so setCurrentState can call it without a null check.
	 */
	protected IRightPanelChange rightPanelChangeListener = new IRightPanelChange()
	{
		
		@Override
        public void visibilityChange( boolean visible )
        {
	        
        }
	};

	/**
	 * Replaces the single listener rather than adding one; the argument must not be null, because
	 * setCurrentState calls it unguarded.
	 */
	public void registerRightPanelChangeListener( IRightPanelChange rightPanelChangeListener )
	{
		this.rightPanelChangeListener = rightPanelChangeListener;
	}
	
	
	protected FactsheetViews getCurrNavigationItem()
	{
		// The current factsheet view lives in the shared AppModel, not in this activity, so it is
		// the value that onActionBarNavigationSelected updates and
		// getFragmentBySelectedFactsheetView reads.
		return AppModel.instance.getCurrentFactsheetView();
	}
	
	//
	// Answers requests for whether the right pane is currently shown
	//
	private final Function<GlobalEvent, GlobalEvent> viewStateRequestHandler = new Function<GlobalEvent,GlobalEvent>()
	{
		@Override
        public GlobalEvent apply( GlobalEvent event )
		{
			// Replies true for every state except the two fullscreen ones, including a null state
			// before setup. This differs from isRightPanelVisible, which is true only for
			// L_BIG_R_SMALL_FACTSHEET.
			return new GlobalEvent( GlobalEventType.TabletViewRightPaneStateRequest,
			                        currentState != ViewState.L_FULLSCREEN && currentState != ViewState.L_FULLSCREEN_FACTSHEET );
        }
	};

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		// Binds all pane views once; every later method assumes these fields are set, so none of
		// them may run before onCreate.
		leftOfLeftPaneView = (RelativeLayout) findViewById( R.id.left_of_left_pane );
		leftOfLeftPaneDivider = findViewById( R.id.left_of_left_divider );
		leftOfLeftPaneHolder = (ViewGroup) findViewById( R.id.left_of_left_pane_holder );
		leftPaneView = findViewById( R.id.left_pane );
		leftPaneHolder = findViewById( R.id.left_pane_holder );
		rightPaneView = (RelativeLayout) findViewById( R.id.right_pane );
		rightPaneHolder = (ViewGroup) findViewById( R.id.right_pane_holder );
		rightDivider = findViewById( R.id.divider );
		leftPaneControl = (ViewGroup) findViewById( R.id.left_pane_control );
		rightPaneControl = (ViewGroup) findViewById( R.id.right_pane_control );
		leftPaneControlImage = (ImageView)findViewById( R.id.left_pane_control_image );
		rightPaneControlImage = (ImageView)findViewById( R.id.right_pane_control_image );

		// Pane controls and dividers start hidden; setInitialViewState shows the controls only for
		// the factsheet states.
		leftPaneControl.setVisibility( View.GONE );
		rightPaneControl.setVisibility( View.GONE );
		
		centerPaneDownFromRightShadow = findViewById( R.id.center_pane_down_from_right_shadow );
		centerPaneDownFromLeftShadow = findViewById( R.id.center_pane_down_from_left_shadow );
		rightPaneDownFromCenterShadow = findViewById( R.id.right_pane_down_from_center_shadow );
		
		rightDivider.setVisibility( View.GONE );
		leftOfLeftPaneDivider.setVisibility( View.GONE );
		
		leftPaneSpinnerView = (RelativeLayout) findViewById( R.id.left_fragment_progress_spinner );
		rightPaneSpinnerView = (RelativeLayout) findViewById( R.id.right_fragment_progress_spinner );
		
		leftPaneControl.setOnClickListener( new View.OnClickListener()
		{
			
			@Override
			public void onClick( View v )
			{
				onLeftPaneClicked();
			}
		} );
		
		rightPaneControl.setOnClickListener( new View.OnClickListener()
		{
			
			@Override
			public void onClick( View v )
			{
				onRightPaneClicked();
			}
		} );

		tabLayout = (TabLayout) findViewById(R.id.tab_layout );
		// Tab selection is the only path into onActionBarNavigationSelected; unselect and reselect
		// events are ignored, so tapping the current tab does nothing.
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				onActionBarNavigationSelected(tab);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	/**
	 * Hook for subclasses; the base class does nothing when a pane control is clicked.
	 */
	protected void onLeftPaneClicked()
	{
		
	}
	
	protected void onRightPaneClicked()
	{
		
	}


	
	/**
	 * Applies a ViewState by setting visibility and weights on the three holders. For example,
	 * with a smallest width of 720dp the small weight is 1.06, so in L_BIG_R_SMALL the left pane
	 * takes 2 / (2 + 1.06), about 65% of the row, and the right pane the rest.
	 */
	protected void setInitialViewState( ViewState initialState )
	{
		// Determine the weighting of the small pane based on the smallest screen width
		final int smallestScreenWidthDp = getSmallestScreenWidthDp();
		final float smallWeight;
		// Thresholds are checked from largest down, so 800dp or more picks 0.95, 700–799dp picks
		// 1.06, and anything smaller picks 1.18.
		if( smallestScreenWidthDp >= 800 )
		{
			smallWeight = SMALL_WEIGHT_XLARGE_SCREEN;
		}
		else if( smallestScreenWidthDp >= 700 )
		{
			smallWeight = SMALL_WEIGHT_MLARGE_SCREEN;
		}
		else
		{
			smallWeight = SMALL_WEIGHT_LARGE_SCREEN;
		}

		// The state is stored before the checks below, which read currentState rather than the
		// parameter.
		setCurrentState( initialState );
		
		// Registers the handler that answers right-pane state requests on the global bus; it runs
		// on every call, including each transition through doViewStateTransitionInternal.
		GlobalEventBus.instance.registerRequestHandler( viewStateRequestHandler , new GlobalEventType []{ GlobalEventType.TabletViewRightPaneStateRequest });

        //
        // Setup Certain things initially from the view state
        //
        
        if (currentState == ViewState.L_FULLSCREEN_FACTSHEET || currentState == ViewState.L_BIG_R_SMALL_FACTSHEET || currentState == ViewState.LL_SMALL_L_BIG_FACTSHEET) {
        	
        	setUpFactsheetSpinner();
        }
      
        setupShadowsBasedOnCurrentState(currentState);
		
		switch( initialState )
		{
		// Falls through into L_FULLSCREEN on purpose: the factsheet variant only adds the visible
		// pane controls, then uses the same left-only layout.
		case L_FULLSCREEN_FACTSHEET:
		{
			leftPaneControl.setVisibility( View.VISIBLE );
			rightPaneControl.setVisibility( View.VISIBLE );
		}
		case L_FULLSCREEN:
		{
			leftPaneHolder.setVisibility( View.VISIBLE );
			rightPaneHolder.setVisibility( View.GONE );
			leftOfLeftPaneHolder.setVisibility( View.GONE );
		}
		break;
		case L_SMALL_R_BIG:
		{
			leftPaneHolder.setVisibility( View.VISIBLE );
			rightPaneHolder.setVisibility( View.VISIBLE );
			final LinearLayout.LayoutParams smallParams = new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.MATCH_PARENT, smallWeight );
			leftPaneHolder.setLayoutParams( smallParams );
			final LinearLayout.LayoutParams bigParams = new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.MATCH_PARENT, LARGE_WEIGHT );
			rightPaneHolder.setLayoutParams( bigParams );
			leftOfLeftPaneHolder.setVisibility( View.GONE );
		}
		break;

		case LL_SMALL_L_BIG_FACTSHEET:
		{
			leftPaneHolder.setVisibility( View.VISIBLE );
			rightPaneHolder.setVisibility( View.GONE );
			final LinearLayout.LayoutParams bigParams = new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.MATCH_PARENT, LARGE_WEIGHT );
			leftPaneHolder.setLayoutParams( bigParams );
			final LinearLayout.LayoutParams smallParams = new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.MATCH_PARENT, smallWeight );
			leftOfLeftPaneHolder.setLayoutParams( smallParams );
			leftOfLeftPaneHolder.setVisibility( View.VISIBLE );
			
			leftPaneControl.setVisibility( View.VISIBLE );
			rightPaneControl.setVisibility( View.VISIBLE );
		}
		break;
		// Falls through into L_BIG_R_SMALL, adding the pane controls to the same two-pane layout.
		case L_BIG_R_SMALL_FACTSHEET:
		{
			leftPaneControl.setVisibility( View.VISIBLE );
			rightPaneControl.setVisibility( View.VISIBLE );
		}
		case L_BIG_R_SMALL:
		{
			leftPaneHolder.setVisibility( View.VISIBLE );
			rightPaneHolder.setVisibility( View.VISIBLE );
			final LinearLayout.LayoutParams smallParams = new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.MATCH_PARENT, smallWeight );
			rightPaneHolder.setLayoutParams( smallParams );
			final LinearLayout.LayoutParams bigParams = new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.MATCH_PARENT, LARGE_WEIGHT );
			leftPaneHolder.setLayoutParams( bigParams );
			leftOfLeftPaneHolder.setVisibility( View.GONE );
		}
		break;
		case L_MEDIUM_R_MEDIUM:
		{
			leftPaneHolder.setVisibility( View.VISIBLE );
			rightPaneHolder.setVisibility( View.VISIBLE );
			// Both panes get the same small weight, so they split the row evenly.
			final LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.MATCH_PARENT, smallWeight );
			rightPaneHolder.setLayoutParams( rightParams );
			final LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.MATCH_PARENT, smallWeight );
			leftPaneHolder.setLayoutParams( leftParams );
			leftOfLeftPaneHolder.setVisibility( View.GONE );
		}
		break;
		}
	}

	/**
	 * Only the two states with a small-or-equal left pane show the right pane's shadow; every
	 * other state, including the fullscreen ones, shows the two center-pane shadows instead.
	 */
	private void setupShadowsBasedOnCurrentState( ViewState state )
    {
		switch( state )
		{
            case L_SMALL_R_BIG:
			case L_MEDIUM_R_MEDIUM:
			{
                centerPaneDownFromRightShadow.setVisibility( View.GONE );
                centerPaneDownFromLeftShadow.setVisibility( View.GONE );
                rightPaneDownFromCenterShadow.setVisibility( View.VISIBLE );
			}
			break;
			
			default:
			{
                centerPaneDownFromRightShadow.setVisibility( View.VISIBLE );
                centerPaneDownFromLeftShadow.setVisibility( View.VISIBLE );
                rightPaneDownFromCenterShadow.setVisibility( View.GONE );
			}
			break;
		}
    }

	/**
	 * Rebuilds the factsheet tabs in a fixed order: Overview, then Sentiment and News if the app
	 * configuration enables them, then Chart. The tab whose title matches the current view,
	 * ignoring case, is added as selected.
	 */
	protected void setUpFactsheetSpinner()
	{
		ArrayList<FactsheetViews> factsheetViews = new ArrayList<FactsheetViews>();
		factsheetViews.add(FactsheetViews.OVERVIEW);
        if (AppConfigurationUtil.instance.showClientSentimentModule()){
            factsheetViews.add(FactsheetViews.SENTIMENT);
        }
        if (AppConfigurationUtil.instance.showNewsModule()){
            factsheetViews.add(FactsheetViews.NEWS);
        }
		factsheetViews.add(FactsheetViews.CHART);

		String currentItem = getStringTitle( AppModel.instance.getCurrentFactsheetView() );


		// Clearing first keeps repeated calls, such as from enableActionBar, from duplicating
		// tabs.
		tabLayout.removeAllTabs();

		for( final FactsheetViews i : factsheetViews )
		{
			String item = getStringTitle( i );
			final boolean shouldBeSelected = currentItem.compareToIgnoreCase( item ) == 0;
			// The enum value is stored as the tag because onActionBarNavigationSelected reads the
			// tag, not the title, to decide what to show.
			tabLayout.addTab(tabLayout.newTab().setText( item ).setTag( i ), shouldBeSelected );
		}
	}

	protected void removeFactsheetSpinner()  {
		getSupportActionBar().setNavigationMode( ActionBar.NAVIGATION_MODE_STANDARD );
	}

	/**
	 * The button's tag must hold the ProductModel. A tag of another type is caught as
	 * ClassCastException, and a null tag fails inside sendOpenTicketEvent at product.getCode() and
	 * is caught as NullPointerException; both are only logged, and no ticket opens.
	 */
	@Override
	public void sellClicked( View button )
	{
		try
		{
			final ProductModel product = (ProductModel)button.getTag();
			sendOpenTicketEvent( product, DirectionProto.SELL );
		}
		catch( ClassCastException e )
		{
			Log.i( "", "Wrong object type set on adapter: " + e.toString() );
		}
		catch( NullPointerException e )
		{
			Log.i( "", "No product set on adapter: " + e.toString() );
		}

	}

	@Override
	public void buyClicked( View button )
	{
		try
		{
			final ProductModel product = (ProductModel)button.getTag();
			sendOpenTicketEvent( product, DirectionProto.BUY );

		}
		catch( ClassCastException e )
		{
			Log.i( "", "Wrong object type set on adapter: " + e.toString() );
		}
		catch( NullPointerException e )
		{
			Log.i( "", "No product set on adapter: " + e.toString() );
		}
	}

	protected void sendOpenTicketEvent( ProductModel product, DirectionProto direction )
	{
		// The same flag is passed into the event and also decides whether a progress indicator is
		// shown here.
		eventDispatcher.dispatch( EnterOpenOrderTicketEvent.create( direction, product.getCode(), shouldForceFactsheetOnTicketNavigate() ) );
		if (shouldForceFactsheetOnTicketNavigate())
				showProgress();
	}

	
	@Override
	protected int getMainContentResId()
	{
		return R.layout.main_tablet_content;
	}


    //
    // This section of functions deals with the management of all the possible fragments supported by the two panes
    //

	protected void addRootLeftLeftFragment( BaseFragment<?> fragment, String name )
	{
		addFragment( fragment, R.id.left_of_left_pane, name );
	}
	
	protected void addRootLeftFragment( BaseFragment<?> fragment, String name )
	{
		addFragment( fragment, R.id.left_pane, name );
	}
	
	protected void addRootRightFragment( BaseFragment<?> fragment, String name )
	{
		addFragment( fragment, R.id.right_pane, name );
	}
	
	/**
	 * Adds without a back-stack entry, so Back does not remove a root fragment added this way.
	 */
	protected void addFragment( BaseFragment<?> fragment, int paneLocation, String fragmentNameForTransaction )
	{
		if( fragment.getListeners().contains( fragment ) == false )
		{
			fragment.addListener( this );
		}
		final FragmentManager fragmentManager = getSupportFragmentManager();
		final FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add( paneLocation, fragment, fragmentNameForTransaction );

		// Prevent crashes if the user is interacting with the UI while the app may go to the background
		transaction.commitAllowingStateLoss();
	}

	protected void pushLeftFragment( BaseFragment<?> fragment, String fragmentNameForTransaction )
	{
		pushFragment( fragment, R.id.left_pane, fragmentNameForTransaction );		
	}

    protected void replaceLeftFragment( Fragment fragment, String fragmentNameForTransaction,
            boolean skipIntermediateBackStack,
            boolean reverse )
    {
        replaceFragment( fragment, R.id.left_pane, fragmentNameForTransaction, skipIntermediateBackStack, reverse );
    }

	protected void replaceLeftFragment( Fragment fragment, String fragmentNameForTransaction )
	{
		replaceFragment( fragment, R.id.left_pane, fragmentNameForTransaction );		
	}

	protected void pushRightFragment( BaseFragment<?> fragment, String fragmentNameForTransaction )
	{
		pushFragment( fragment, R.id.right_pane, fragmentNameForTransaction );		
	}
	
	protected void replaceRightFragment( BaseFragment<?> fragment, String fragmentNameForTransaction,
            boolean skipIntermediateBackStack,
            boolean reverse )
    {
        replaceFragment( fragment, R.id.right_pane, fragmentNameForTransaction, skipIntermediateBackStack, reverse );		
    }

	protected void replaceRightFragment( BaseFragment<?> fragment, String fragmentNameForTransaction )
	{
		replaceFragment( fragment, R.id.right_pane, fragmentNameForTransaction );		
	}


	/**
	 * Unlike addFragment, this records a back-stack entry named after the transaction and sets
	 * slide animations, so Back pops the pushed fragment off the pane with the reverse slide.
	 */
	protected void pushFragment( BaseFragment<?> fragment, int paneId, String fragmentNameForTransaction )
	{
		if( fragment.getListeners().contains( fragment ) == false )
		{
			fragment.addListener( this );
		}

		final FragmentManager fragmentManager = getSupportFragmentManager();
		final FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations( R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right );
		transaction.add( paneId, fragment, fragmentNameForTransaction );
		transaction.addToBackStack( fragmentNameForTransaction );

		// Prevent crashes if the user is interacting with the UI while the app may go to the background
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Swaps the pane's fragment. When reverse is true the enter and exit slides are mirrored, so
	 * the new fragment comes in from the left. With skipIntermediateBackStack true the change is
	 * not added to the back stack, which is how tab switches avoid piling up entries.
	 */
	protected void replaceFragment( Fragment fragment, int paneId, String fragmentNameForTransaction,
            boolean skipIntermediateBackStack,
            boolean reverse )
    {
        // Only fragments implementing ListenerCallback get this activity registered as a listener;
        // other Fragment types are replaced without it.
        if( fragment instanceof ListenerCallback )
        {
            final ListenerCallback listenerCallback = (ListenerCallback) fragment;
            if( listenerCallback.getListeners().contains( fragment ) == false )
            {
                listenerCallback.addListener( this );
            }
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        if( reverse )
        {
            transaction.setCustomAnimations( R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right,
                    R.anim.slide_out_left );
        }
        else
        {
            transaction.setCustomAnimations( R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                    R.anim.slide_out_right );
        }

        transaction.replace( paneId, fragment, fragmentNameForTransaction );
        if( skipIntermediateBackStack == false )
        {
            // If we're replacing this new fragment, we don't want to bother pushing
            // something we never
            // used onto the stack
            transaction.addToBackStack( fragmentNameForTransaction );
        }

        // Runs any transactions already queued on the manager before this one is committed.
        fragmentManager.executePendingTransactions();

        // Prevent crashes if the user is interacting with the UI while the app may go to the background
        transaction.commitAllowingStateLoss();
    }

	protected void replaceFragment( Fragment fragment, int paneId, String fragmentNameForTransaction )
	{
		replaceFragment( fragment, paneId, fragmentNameForTransaction, false, false );
	}


	@Override
	public void fragmentFinished( BaseFragment fragment )
	{
		//
		// If removing a fragment results in an empty set so that the activity running it would be gone,
		// Go through the activity finish mechanisms...
		//
		final FragmentManager fm = this.getSupportFragmentManager();
		
		// With more than one fragment in the manager, a finished fragment is popped off the back
		// stack; with one or none, or a null list, the whole activity finishes.
		if( fm.getFragments() != null && fm.getFragments().size() > 1 )
		{
			fm.popBackStack();
		}
		else
		{
			finish();
		}
	}

	@Override
	public void fragmentFinished( BaseFragment fragment, String reason )
	{
		// The reason is ignored; both overloads behave the same way.
		fragmentFinished( fragment );
	}

	// Call at strategic points to move between states of the display
	protected void doViewStateTransitionInternal( ViewState targetState, final ViewStateChangeListener viewStateChangeListener )
	{
		// If we're in this state then there is no need to do anything
		if( targetState == currentState )
		{
			return;
		}
		
		// Only the three factsheet states are handled. Any other target leaves currentState
		// unchanged, but the shadows are still reapplied and the listener is still notified.
		switch( targetState )
		{
		case L_BIG_R_SMALL_FACTSHEET:
		{
			setInitialViewState( targetState );
			// Subscribers hear that the right pane is shown for both this state and
			// LL_SMALL_L_BIG_FACTSHEET, and hidden only for the fullscreen factsheet state.
			GlobalEventBus.instance.send( new GlobalEvent( GlobalEventType.TabletViewRightPaneShown ) );
			// setInitialViewState already stored this state, so the right-panel listener is called
			// a second time here with the same value.
			setCurrentState( targetState );
		}
		break;
		case LL_SMALL_L_BIG_FACTSHEET:
		{
			setInitialViewState( targetState );
			GlobalEventBus.instance.send( new GlobalEvent( GlobalEventType.TabletViewRightPaneShown ) );
			setCurrentState( targetState );
		}
		break;
		case L_FULLSCREEN_FACTSHEET:
		{
			setInitialViewState( targetState );
			GlobalEventBus.instance.send( new GlobalEvent( GlobalEventType.TabletViewRightPaneHidden ) );
			setCurrentState( targetState );
		}
		break;
		}
		
		// The shadows are reapplied from currentState after the switch, so they match whatever
		// state is now current.
		setupShadowsBasedOnCurrentState(currentState);
		if( null != viewStateChangeListener )
		{
			viewStateChangeListener.stateChangeComplete();
		}
	}

	/**
	 * Empty in this class; the selected tab is instead chosen while setUpFactsheetSpinner rebuilds
	 * the tabs.
	 */
	public void setCurrentActionBarNavigationPosition(FactsheetViews currNavigationItem) {

	}

    /**
     * Creates a new fragment for the view stored in AppModel, so that value must be set before
     * this is called. Chart and any unlisted view both produce a chart fragment with rotation off
     * and order markers on, and it is kept in the chart field.
     */
    protected Fragment getFragmentBySelectedFactsheetView(){
        switch (AppModel.instance.getCurrentFactsheetView()) {
            case OVERVIEW:
                return new FactsheetOverviewFragment();
            case SENTIMENT:
                return new FactsheetSentimentFragment();
            case NEWS:
                // The news fragment takes its product from the news view model, so the product
                // shown in the overview is copied there first.
                AppModel.instance.newsViewModel.setProduct(AppModel.instance.factsheetOverviewViewModel.getProduct());
                final Fragment hostFragment = new NewsFragmentNonWidget();
                final Bundle newsFragmentBundle = new Bundle();
                newsFragmentBundle.putBoolean( "showProductNews", true );
                hostFragment.setArguments( newsFragmentBundle );
                return hostFragment;
            case CHART:
                chart = new FactsheetChartFragment();
                final Bundle factsheetChartBundle = new Bundle();
                factsheetChartBundle.putBoolean("enableRotation", false);
                factsheetChartBundle.putBoolean("enableOrderMarkers", true);
                chart.setArguments(factsheetChartBundle);
                return chart;
            default:
                chart = new FactsheetChartFragment();
                final Bundle factsheetChartBundleDefault = new Bundle();
                factsheetChartBundleDefault.putBoolean("enableRotation", false);
                factsheetChartBundleDefault.putBoolean("enableOrderMarkers", true);
                chart.setArguments(factsheetChartBundleDefault);
                return chart;
        }
    }

    /**
     * Keeps the most recently created chart fragment, even after another tab replaces it, so later
     * tab changes can tell it whether it is selected.
     */
    protected FactsheetChartFragment chart;

    public void onActionBarNavigationSelected(TabLayout.Tab item) {
		// Tabs without a FactsheetViews tag are ignored.
		if (!(item.getTag() instanceof FactsheetViews)) {
			return;
		}

		final FactsheetViews newNavigationItem = (FactsheetViews) item.getTag();

		// Selecting the view that is already current does nothing, so rebuilding the tabs with the
		// current one selected does not reload the pane.
		if (AppModel.instance.getCurrentFactsheetView().equals(newNavigationItem))
			return;

		// Must be stored before getFragmentBySelectedFactsheetView and getCurrNavigationItem
		// below, which both read it from AppModel.
		AppModel.instance.setCurrentFactsheetView(newNavigationItem);
		trackFactsheetViewChanged(newNavigationItem);

		final Fragment factsheetFragment = getFragmentBySelectedFactsheetView();
		int position = item.getPosition();
		// Tell the chart fragment whether the chart tab is now selected
		if (!factsheetFragment.getClass().equals(FactsheetChartFragment.class)) {
			if (chart != null)
				chart.tabUnSelected(position);
		} else {
			if (chart != null)
				chart.tabSelected(position);
		}
		// The new view's name is the transaction tag, and skipping the back stack means Back does
		// not step through earlier tabs.
		replaceLeftFragment(factsheetFragment, getCurrNavigationItem().name(), true, false);

		postNavigationItemSelected();
	}

	/**
	 * Hook for subclasses, run after the left pane has been replaced for a new tab.
	 */
	protected void postNavigationItemSelected()
	{
	}

	/**
	 * The instrument and asset type come from the product in the sentiment view model, and the
	 * asset type becomes an empty string when it is null. Each of the four views maps to its own
	 * screen-view event.
	 */
	private void trackFactsheetViewChanged(FactsheetViews views)  {
		final IAnalytics analytics = InjectorProviderKt.getApplicationComponent().analytics();

		ProductModel product = appModel.factsheetSentimentViewModel.getProduct();
		String assetType = "";
		if (product.getAssetType() != null) {
			assetType = product.getAssetType();
		}
		String instrument = product.getCode().getInstrumentCode();

		switch (views) {
			case OVERVIEW:
				analytics.trackEvent(new ScreenViewEvent.FactsheetOverview(instrument, assetType));
				break;
            case SENTIMENT:
				analytics.trackEvent(new ScreenViewEvent.FactsheetSentiment(instrument, assetType));
                break;
			case NEWS:
				analytics.trackEvent(new ScreenViewEvent.FactsheetNews(instrument, assetType));
				break;
			case CHART:
				analytics.trackEvent(new ScreenViewEvent.FactsheetChart(instrument, assetType));
				break;
		}
	}

	@Override
	public void disableActionBar()
	{
		super.disableActionBar();
		this.getSupportActionBar().setNavigationMode( ActionBar.NAVIGATION_MODE_STANDARD );
	}

	@Override
	public void enableActionBar()
	{
		super.enableActionBar();

		// Tabs are rebuilt only for these two factsheet states; LL_SMALL_L_BIG_FACTSHEET is not
		// included here.
		if( currentState == ViewState.L_BIG_R_SMALL_FACTSHEET || currentState == ViewState.L_FULLSCREEN_FACTSHEET ) {
			setUpFactsheetSpinner();
		}
	}


	public boolean isRightPanelVisible() {
		// True only in L_BIG_R_SMALL_FACTSHEET, matching the value setCurrentState passes to the
		// right-panel listener.
		return this.currentState == ViewState.L_BIG_R_SMALL_FACTSHEET;
	}

	private void setCurrentState( ViewState state ){

		currentState = state;

		// The listener is called on every assignment, even when the state has not changed. It
		// receives true only for L_BIG_R_SMALL_FACTSHEET.
		if(currentState == ViewState.L_BIG_R_SMALL_FACTSHEET){
			rightPanelChangeListener.visibilityChange( true );
		} else{
			rightPanelChangeListener.visibilityChange( false );
		}

	}
	

	/**
	 * Left empty here; only fragment blocking changes drive the spinners.
	 */
	@Override
	public void blockingChanged( BaseAppModel.BlockingChangedEvent event )
	{
	}

	@Override
	public void fragmentBlockingChanged( final BaseAppModel.FragmentBlockingChangedEvent event )
	{
		// Only deal with changed blocking in activated activities

		if( isActivated() == false )
		{
			return;
		}

		// Only the first element of the set is checked. A non-empty set whose first element is not
		// a FactsheetStateMachine leaves the spinner as it was, and only an empty set stops it.
		if( event.value.size() > 0 )
		{		
			if( event.value.iterator().next().getClass().equals( FactsheetStateMachine.class ) )
			{
				startLeftLoading();
			}
		}
		else
		{
			stopLeftLoading();
		}
	}
	
	/**
	 * Safe to call repeatedly: the spinner is stopped only on a true-to-false change, and the flag
	 * ends false either way. The three methods below follow the same pattern for the other
	 * direction and the right pane.
	 */
	protected void stopLeftLoading()
	{
		if( leftPaneLoading == true )
		{
			stopLoading( leftPaneSpinnerView );
		}
		leftPaneLoading = false;
	}
	
	protected void startLeftLoading()
	{
		if( leftPaneLoading == false )
		{
			startLoading( leftPaneSpinnerView );
		}
		leftPaneLoading = true;
	}

	protected void stopRightLoading()
	{
		if( rightPaneLoading == true )
		{
			stopLoading( rightPaneSpinnerView );
		}
		rightPaneLoading = false;
	}
	
	protected void startRightLoading()
	{
		if( rightPaneLoading == false )
		{
			startLoading( rightPaneSpinnerView );
		}
		rightPaneLoading = true;
	}

	/**
	 * Maps a view to its localized tab title; null and unlisted values give an empty string, which
	 * then matches no tab title when setUpFactsheetSpinner chooses the selected tab.
	 */
	private String getStringTitle( FactsheetViews views )
	{
		if( views == null )
		{
			return "";
		}
		switch( views )
		{
			case OVERVIEW:
				return StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_OVERVIEW.toString();
			case SENTIMENT:
				return StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_SENTIMENT.toString();
			case NEWS:
				return StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_NEWS.toString();
			case CHART:
				return StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_CHART.toString();
			default:
				return "";
		}
	}

}
