/*
 * Base fragment that ties a screen's lifecycle to price subscriptions, event listening and a
 * content view. activate() registers with the event dispatcher, enables the port group, activates
 * any content widget and, when subscribeOnActivate is set, hands the stored IPriceSubscriber to
 * PriceUpdateStateMachine. deactivate() removes the listener, deactivates the widget and, when
 * unsubscribeOnDeactivation is set, unsubscribes. A content view set through setContentView gets
 * this fragment as its click, touch and focus listener, so taps on the background clear focus and
 * hide the soft keyboard. onDestroy deletes registered temp files, disconnects the port group and
 * nulls the models, so nothing may use them afterwards; many helpers cast getActivity() to
 * BaseActivity and need the fragment attached to one.
 */
package com.bralatro.android.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.base.MLString;
import com.bralatro.android.base.Settings;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.base.ports.ActionPortGroup;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.news.ListenerCallback;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BaseAppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.mvp.network.productpricesubscription.IPriceSubscriber;
import com.bralatro.android.mvp.network.productpricesubscription.IPriceUpdateResponder;
import com.bralatro.android.ui.AFragment;
import com.bralatro.android.util.ExternalFileWriter;
import com.bralatro.android.util.extensions.view.ActivityExtensionsKt;
import com.bralatro.android.util.helpers.DialogActivityHelper;
import com.bralatro.android.view.model.FragmentModel;
import com.bralatro.android.view.model.ProductPriceSubscriptionModel;
import com.bralatro.android.widget.IWidget;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class BaseFragment<T extends FragmentModel> extends AFragment<T> implements IPriceUpdateResponder, View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener, ListenerCallback {

    /**
     * Listeners returned by getListeners; addListener keeps each one at most once, compared by
     * equals.
     */
    protected List<FragmentListener> listeners = new ArrayList<>();


    public enum DeactivateType {UNKNOWN, BACK_PRESSED, FINISHED}

    /**
     * Captured once when the fragment object is constructed.
     */
    protected final int currentApiVersion = Build.VERSION.SDK_INT;
	/**
	 * When cleared, activate() does not subscribe, and a subclass must call
	 * updatePriceSubscriptions itself.
	 */
	protected boolean subscribeOnActivate = true;
	/**
	 * When cleared, the subscription stays registered with PriceUpdateStateMachine after
	 * deactivate().
	 */
	protected boolean unsubscribeOnDeactivation = true;
	/**
	 * Static, so shared by every instance; onResume reposts it on the resuming fragment's handler
	 * when it is set.
	 */
	private static Runnable freememoryRunnable;
	/**
	 * Stored separately from the framework's user-visible hint and only read back through
	 * customGetUserVisibleHint.
	 */
	private boolean customUserVisibleHint = false;

	/**
	 * Set to null in onDestroy, like eventDispatcher and model.
	 */
	public AppModel appModel = AppModel.instance;
	protected IEventDispatcher eventDispatcher = EventDispatcher.instance;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment; it
	 * forwards every message to handleMessages and also runs the delayed calls of safeFinish and
	 * safeAmend.
	 */
	public final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			handleMessages(msg);
		}
	};

	/**
	 * Wraps the view-model subscription in the model-package subscriber before storing it, so both
	 * overloads end in the same field.
	 */
	protected void setPriceSubscriptionModel(ProductPriceSubscriptionModel priceSubModel) {
		setPriceSubscriptionModel(new com.bralatro.android.model.ProductPriceSubscriptionModel(priceSubModel));
	}

	/**
	 * Only stores the subscriber; it is registered on the next activate() or
	 * updatePriceSubscriptions() call.
	 */
	protected void setPriceSubscriptionModel(IPriceSubscriber priceSubscriber) {
		subscriptions = priceSubscriber;
	}

	protected IPriceSubscriber getSubscriptions() {
		return subscriptions;
	}

	/**
	 * While null, every subscribe, unsubscribe and update method returns without doing anything.
	 */
	private IPriceSubscriber subscriptions = null;
	private View contentView = null;
	private IWidget contentWidget = null;

	/**
	 * Builds a one-element set, so the subscriber's product set is replaced by this product rather
	 * than extended.
	 */
	protected void subscribePrice(ProductModel product) {
		if (subscriptions == null || product == null) return;
		Set<ProductModel> products = new HashSet<ProductModel>(Arrays.asList(product));

		subscriptions.setSubscriptions(products);
	}

	/**
	 * Replaces the whole product set; callers that want to keep earlier products must include
	 * them.
	 */
	protected void subscribePrices(Set<ProductModel> prices) {
		if (subscriptions == null || prices == null) return;

		subscriptions.setSubscriptions(prices);
	}

	/**
	 * Clears the product set by passing null; the subscriber itself stays registered with
	 * PriceUpdateStateMachine until deactivate().
	 */
	protected void unsubscribePrices() {
		if (subscriptions == null) return;
		subscriptions.setSubscriptions(null);
	}

	/**
	 * Default parameters ask only for the normal subscription flag; subclasses override to request
	 * other modes.
	 */
	@Override
	public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
		PriceUpdateStateMachine.PriceSubscriptionParameters parameters =
				new PriceUpdateStateMachine.PriceSubscriptionParameters();
		parameters.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_NORMAL);
		return parameters;
	}

	/**
	 * No-op by default; subclasses override to redraw the products that changed.
	 */
	@Override
	public void handlePriceUpdates(Collection<ProductModel> product) {

	}

	/**
	 * Filled by connectObject, enabled in activate() and disconnected in onDestroy.
	 */
	protected ActionPortGroup portGroup = new ActionPortGroup();

	/**
	 * Throws ClassCastException if the host activity is not a BaseActivity.
	 */
	protected void hideActionBar() {
		((BaseActivity) getActivity()).hideActionBar();

	}

	/**
	 * Sticky immersive mode: status and navigation bars are hidden and the layout is sized as if
	 * they were absent, so content does not jump when a swipe briefly brings them back.
	 */
	protected void hideSystemUI() {

		getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

	}

	/**
	 * Keeping only LAYOUT_STABLE clears the fullscreen and hide-navigation flags set by
	 * hideSystemUI, so both bars show again.
	 */
	protected void showSystemUI() {
		getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
	}

	protected void showActionBar() {
		((BaseActivity) getActivity()).showActionBar();
	}


	/**
	 * Divides by the scale factor and truncates; for example 100 dips with a factor of 1.5 gives
	 * 100 * 0.666… = 66.
	 */
	protected int convertSystemDipsToWidgetDips(int dipsInput) {
		float multiplier = 1.0f / Settings.scaleRatioFactor;

		return (int) (dipsInput * multiplier);
	}

	/**
	 * Multiplies by the screen density and truncates; for example 10 dips at density 2.0 gives 20
	 * pixels.
	 */
	public static int convertSystemDipsToPixels(int dipsInput) {
		return (int) (dipsInput * Settings.scaleDensity);
	}

	/**
	 * Registers this fragment as the receiver of eventAction on the port, through the shared
	 * portGroup.
	 */
	public <T extends IEvent> void connectObject(IActionPort<T> actionPort,
			String eventAction) {
		portGroup.add(actionPort, this, eventAction);
	}

	public <T extends IEvent> void disconnectObject(IActionPort<T> actionPort,
			String eventAction) {
		actionPort.setEnabled(true);
		portGroup.remove(actionPort, this, eventAction);
	}

	/**
	 * postCreate runs only after the framework's onCreate has completed.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        postCreate();
	}
	@Override
	public void onStart(){
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();

	}

	private Animation.AnimationListener createAnimationListener;

	public void setCreateAnimationListener(Animation.AnimationListener createAnimationListener) {
		this.createAnimationListener = createAnimationListener;
	}

	/**
	 * A nextAnim of 0 means no animation resource, so null lets the framework apply none.
	 */
	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		if (nextAnim == 0) {
			return null;
		}


		Animation translate;

		// Both branches load the same resource; only the exit animation gets
		// createAnimationListener, so that listener hears when this fragment finishes leaving.
		if(enter) {
			translate = AnimationUtils.loadAnimation(getActivity(), nextAnim);
		}
		else {
			translate = AnimationUtils.loadAnimation(getActivity(), nextAnim);

			if(createAnimationListener != null)
				translate.setAnimationListener(createAnimationListener);

		}

		// The set shares its interpolator with the single child animation it wraps.
		final AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(translate);

		return animationSet;
	}

	@Override
	public void onConfigurationChanged(Configuration arg0) {
		super.onConfigurationChanged(arg0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Each registered path is deleted separately and failures are ignored, so one bad file
		// does not stop the rest.
		if (filesToDelete != null) {
			for (String fileName : filesToDelete) {
				try {
					File file = new File(fileName);
					file.delete();
				} catch (Exception ex) {

				}
			}
			filesToDelete = null;
		}

        portGroup.diconnect();

		model = null;
		appModel = null;
		model = null;
		eventDispatcher = null;

	}

	/**
	 * With addSwipeEvents false the view gets no click, touch or focus listeners and does not take
	 * focus.
	 */
	public void setContentView(View contentView, boolean addSwipeEvents) {
		setContentViewInternal(contentView, addSwipeEvents);
	}

	public void setContentView(View contentView) {
		setContentViewInternal(contentView);

	}
	/**
	 * The layout params are not passed on; this behaves like the single-argument form.
	 */
	public void setContentView(View contentView, ViewGroup.LayoutParams layoutParams) {
		setContentViewInternal(contentView);
	}

	public View getContentView() {
		return contentView;
	}

	/**
	 * Shows a widget tree as the content: its views are made in the activity's context, and it is
	 * active while the fragment is.
	 */
	public void setContentWidget(IWidget widget) {
		contentWidget = widget;
		widget.setContext(getActivity());
		setContentView(widget.getView());
	}
	
	/**
	 * Moves focus off the current input onto the content view; returns early when nothing has
	 * focus or no content view is set.
	 */
	public void clearFocus() {
        View focusView = getActivity().getCurrentFocus();
		if (focusView == null) {
			return;
		}
		final View view = getContentView();
		
		if (view == null) {
			return;
		}
		
		// In touch mode a plain requestFocus is not enough, so focus is first taken from touch and
		// requested again 500 ms later.
		if (view.isInTouchMode()) {
			view.requestFocusFromTouch();
			view.postDelayed(new Runnable() {
				@Override
				public void run() {
					view.requestFocus();
				}
			}, 500);
		} else {
			view.requestFocus();
		}
	}
	
	/**
	 * Hides the soft keyboard when focus lands on a plain container: a RelativeLayout, ScrollView,
	 * HorizontalScrollView or LinearLayout, or a direct subclass of one; a subclass two levels
	 * down does not match.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v == null || !hasFocus || getActivity() == null) return;
		Class c = v.getClass();
		
		
		Class superc = v.getClass().getSuperclass();

		if (c.equals(RelativeLayout.class) ||
				c.equals(ScrollView.class) ||
				c.equals(HorizontalScrollView.class) ||
				(c.equals(LinearLayout.class)) ||
				(superc.equals(RelativeLayout.class)) ||
				(superc.equals(ScrollView.class)) ||
				(superc.equals(HorizontalScrollView.class)) ||
				(superc.equals(LinearLayout.class))
		) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			
			View focusedView = getActivity().getCurrentFocus();
			// Uses the focused view's window token, falling back to the content view when nothing
			// is focused.
			imm.hideSoftInputFromWindow(focusedView == null ? contentView.getWindowToken() : focusedView.getWindowToken(), 0);
		}
	}
	
	/**
	 * True between ACTION_DOWN and the matching UP or CANCEL, so only a completed press on the
	 * content view clears focus.
	 */
	private boolean isCursorDown = false;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isCursorDown = true;
			break;
		case MotionEvent.ACTION_CANCEL:
			isCursorDown = false;
			break;
		case MotionEvent.ACTION_UP:
			if (isCursorDown) {
				clearFocus();
			}
			isCursorDown = false;
			break;
		default: break;
		}
		
		// Returning false leaves the event unconsumed, so the view's own handling, including
		// onClick, still runs.
		return false;
	}

	@Override
	public void onClick(View arg0) {
		clearFocus();
	}
	private void setContentViewInternal(View contentView) {
		setContentViewInternal(contentView, true);
	}
	
	/**
	 * Making the view focusable and requesting focus lets it take focus away from inputs, which
	 * drives onFocusChange.
	 */
	private void setContentViewInternal(View contentView, boolean addSwipeEvents) {
		this.contentView = contentView;
		if(addSwipeEvents) {
			this.contentView.setFocusable(true);
			this.contentView.setOnClickListener(this);
			this.contentView.setOnTouchListener(this);
			this.contentView.setOnFocusChangeListener(this);
			contentView.requestFocus();
		}
	}

	/**
	 * Needs an AppCompatActivity with a support action bar; otherwise the cast or the call throws.
	 */
	protected int getSelectedTab() {
		return ((AppCompatActivity) getActivity()).getSupportActionBar().getSelectedNavigationIndex();
	}

	@Override
	protected void activate() {
		super.activate();
		eventDispatcher.addEventListener(this);
		portGroup.setEnabled(true);
		if (contentWidget != null) contentWidget.activate();

		if (subscribeOnActivate){
			updatePriceSubscriptions();
		}
	}

	/**
	 * Passes this fragment as the responder alongside the subscriber; does nothing when no
	 * subscriber is stored.
	 */
	public void updatePriceSubscriptions() {
		if (subscriptions == null) return;
		PriceUpdateStateMachine.instance.subscribe(subscriptions, this);
	}

	@Override
	protected void deactivate() {
		super.deactivate();
		eventDispatcher.removeEventListener(this);
		if (contentWidget != null) contentWidget.deactivate();
		if (subscriptions != null && unsubscribeOnDeactivation) {
			PriceUpdateStateMachine.instance.unsubscribe(subscriptions);
		}
	}

	
	@Override
	public void onResume() {
		// Counted before super.onResume and decremented in onPause, so the shared count stays
		// balanced across resume and pause.
		AppModel.incActiveActivityCount();
		super.onResume();

		if (model != null) {
			// Stamps the model with this instance's hash code as a string.
			model.setFragmentHash(String.valueOf(hashCode()));
		}

        if (freememoryRunnable != null) {
            // Removing before posting keeps at most one pending run, 500 ms after the latest
            // resume.
            handler.removeCallbacks(freememoryRunnable);
            handler.postDelayed(freememoryRunnable, 500);
        }


	}

	
	@Override
	public void onPause() {
		AppModel.decActiveActivityCount();
		super.onPause();
	}
	
	/**
	 * Created on first addTempFile; null means no files to delete.
	 */
	private List<String> filesToDelete = null;
	protected void addTempFile(File file) {
		if (file != null) addTempFile(file.getAbsolutePath());
	}
	
	protected void addTempFile(String fullPathOfFile) {
		if (fullPathOfFile == null) return;
		if (filesToDelete == null) {
			filesToDelete = new ArrayList<String>();
		}
		filesToDelete.add(fullPathOfFile);
	}
	
	/**
	 * Builds external-storage/tmp_<package name with dots as underscores>, for example
	 * tmp_com_example_app for com.example.app; the folder is created only when storage is
	 * writable, so a path that does not exist can be returned, and null is returned only when an
	 * exception was thrown.
	 */
	protected static File makeTmpFolder(boolean suppressException) {
		File tmpFolder = null;
		tmpFolder = new File(Environment.getExternalStorageDirectory()
				+ File.separator
				+"tmp_"
				+AppModel.instance.packageName.replace(".", "_"));
		
		if (!tmpFolder.exists()) {
			try {
				if (Environment.getExternalStorageDirectory().canWrite()) {
					tmpFolder.mkdirs();
				}	
			} catch (Exception e) {
				e.printStackTrace();
				tmpFolder = null;
			}
			
		}
		return tmpFolder;
	}
	
	/**
	 * Deletes the folder's direct children; a null listing is absorbed by the catch.
	 */
	private void purgeTempFolder() {
		File fileToPurge = makeTmpFolder(false);
		if (fileToPurge != null) {
			try {
				File[] childFiles = fileToPurge.listFiles();
				for (File childFile : childFiles) {
					childFile.delete();
				}
				
			} catch (Exception e) {
			}
			
		}
	}

	public void customSetUserVisibleHint(boolean userVisible) {
		this.customUserVisibleHint = userVisible;
	}

	public boolean customGetUserVisibleHint() {
		return customUserVisibleHint;
	}
	
	/**
	 * A missing or empty file has length 0, so the plain name is returned as is; otherwise
	 * numbered names are tried until one is missing or empty.
	 */
	protected static File getTempFile(String fileName) {
		File tmpFolder = makeTmpFolder(true);
		
		File file = new File(tmpFolder, fileName);
		long fileSize = file.length();
		if (fileSize > 0) {
			// Without a dot the whole name is the stem and the extension is empty, so "log" is
			// tried as log_0, log_1 and so on.
			int pos = fileName.lastIndexOf(".");
			if (pos < 0) {
				pos = fileName.length();
			}
			int itemCtr = 0;// continue looking for a free numbered file name
			String fileNameWithoutExtension = fileName.substring(0, pos);//Remove extention;
			String extension = fileName.substring(pos);
			while (true) {
				try {
					// For report.pdf already present this tries report_0.pdf, then report_1.pdf,
					// and returns the first of length 0.
					file = new File(tmpFolder, fileNameWithoutExtension + "_" + itemCtr + extension);
					if (file.length() == 0) return file;
				} catch (Exception e) {
					// Only attempts that throw end the search, and only once the counter has
					// passed 200.
					if (itemCtr > 200) return null;
				}
				itemCtr++;
			}
		}
		
		return file;
	}

	/**
	 * Starts as UNKNOWN and is set to FINISHED by finish() and amend().
	 */
	private DeactivateType deactivateType = DeactivateType.UNKNOWN;

	public void blockingChanged(BaseAppModel.BlockingChangedEvent event) {
		if (!activated) {
			return;
		}
	}

	protected DeactivateType getDeactivateType() {
		return deactivateType;
	}

	/**
	 * Opening URLs, email, dialogs and PDFs is done by the shared DialogActivityHelper with the
	 * host activity.
	 */
	public boolean openExternalURL(String url) {
		return DialogActivityHelper.instance.openExternalURL(getActivity(), url);

	}

	public boolean composeEmail(String[] addresses, String subject, String bodyText, boolean isHTML, String sourceApp) {
		return DialogActivityHelper.instance.composeEmail(getActivity(), addresses, subject, bodyText, isHTML, sourceApp);
	}

	public boolean composeEmail(String[] addresses, String subject, String bodyText, boolean isHTML, String sourceApp, File attachedFile) {
		return DialogActivityHelper.instance.composeEmail(getActivity(), addresses, subject, bodyText, isHTML, sourceApp, attachedFile);
	}

	public boolean dialNumber(MLString number) {
		return dialNumber(number.toString());
	}

	public boolean dialNumber(String number) {
		// requireNonNull throws when the fragment is no longer attached to an activity.
		return ActivityExtensionsKt.dial(Objects.requireNonNull(getActivity()), number);
	}

	public void displayStandardOkDialog(MLString titleText, MLString messageText) {
		DialogActivityHelper.instance.displayStandardOkDialog(titleText, messageText);
	}

	public void displayStandardOkDialog(String title, String message) {
		DialogActivityHelper.instance.displayStandardOkDialog(title, message);
	}

	public void displayStandardErrorDialog(MLString title,
			MLString message) {
		DialogActivityHelper.instance.displayStandardErrorDialog(title, message);
	}

	public void displayStandardErrorDialog(String title,
			String message) {
		DialogActivityHelper.instance.displayStandardErrorDialog(title, message);
	}

	public void openPDF(Uri data) {
		DialogActivityHelper.instance.openPDF(getActivity(), data);
	}

	/**
	 * Default reports false; subclasses override to report that they handled the back press.
	 */
	public boolean handleBackPressed() {
		return false;
	}
	
	protected void computeActivitySize() {
		((BaseActivity)getActivity()).computeActivitySize();
	}
	public boolean goBackInternal() {
		return false;
	}

	protected void handleMessages(Message msg) {

	}

	public int getSmallestScreenWidthDp() {
		return ((BaseActivity)getActivity()).getSmallestScreenWidthDp();
	}

	/**
	 * False when the fragment is detached or the host is not a BaseActivity, instead of throwing
	 * like the other casting helpers.
	 */
	public boolean getAutoClose() {
		boolean autoClose = false;
		FragmentActivity fragmentActivity = getActivity();

		if(fragmentActivity != null && fragmentActivity instanceof BaseActivity) {
			autoClose = ((BaseActivity)fragmentActivity).getAutoClose();
		}

		return autoClose;
	}

	protected float getScaleRatio() {
		return ((BaseActivity)getActivity()).getScaleRatio();
	}

	public int getActivityWidth() {
		return ((BaseActivity)getActivity()).getActivityWidth();
	}

    protected void resizeDialog(Dialog dialog) {

    }

	protected void savePDFData(String fileName, byte[] bytes, ExternalFileWriter.FileWriteListener fileWriteListener) {
        ((BaseActivity)getActivity()).savePDFData(fileName, bytes, fileWriteListener);
    }

	protected void disableMenu() {
		((BaseActivity)getActivity()).disableMenu();
	}
	/**
	 * Shows the progress view and brings it to the top most layer
	 * @param progressUI
	 */
	protected void startLoading(ViewGroup progressUI) {
		progressUI.setVisibility(View.VISIBLE);
		progressUI.bringToFront();
	}

	protected void stopLoading(ViewGroup progressUI) {
		progressUI.setVisibility(View.GONE);
	}

    /**
     * Posts finish() 100 ms later on the handler, so it runs after the current call returns.
     */
    public void safeFinish() {
        handler.postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 100);
    }

	public void safeAmend() {
		handler.postDelayed(new Runnable() {
			public void run() {
				amend();
			}
		}, 100);
	}


	/**
	 * Same as finish() except that on tablets it passes a state tag, and a NullPointerException is
	 * only logged; the cast is unchecked, so a host of another type throws ClassCastException.
	 */
	public void amend() {
		deactivateType = DeactivateType.FINISHED;
		try {
			final BaseActivity.IBaseFragmentActivity activity = ((BaseActivity.IBaseFragmentActivity) getActivity());
			if (activity != null) {
				if(BuildConfigProvider.instance.isTablet()) {
					activity.fragmentFinished(this, "PUSHED_TICKET_FRAGMENT_STATE");
				} else {
					activity.fragmentFinished(this);
				}
			}
		} catch (NullPointerException exp) {
			Log.e("BaseFragment: ", "NullPointer in finish? Not good!" + exp.getLocalizedMessage());
		}
	}

	/**
	 * Marks the fragment finished and reports it only when the host implements
	 * IBaseFragmentActivity; otherwise only the type changes.
	 */
	public void finish() {
		deactivateType = DeactivateType.FINISHED;

		if (getActivity() != null && getActivity() instanceof BaseActivity.IBaseFragmentActivity) {
			((BaseActivity.IBaseFragmentActivity)getActivity()).fragmentFinished(this);
		}
	}

	@Override
	public List<FragmentListener> getListeners() {
		return listeners;
	}

	@Override
	public void addListener(FragmentListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(FragmentListener listener) {
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	public void clearListeners() {
		listeners.clear();
	}

	public void mainMenuRightButtonClicked() {

	}

	public void hideMainMenu() {

	}

	public void swipeViewHidden() {

	}

	public void disableLargeResize() {

	}

	public void enableLargeResize() {

	}

	protected boolean isSwipeDisplayed() {
		return ((BaseActivity) getActivity()).isSwipeDisplayed();

	}

	public boolean isTablet() {
		return BuildConfigProvider.instance.isTablet();
	}

	/**
	 * True while a dialog this fragment opened is showing, so price redraws can wait for it to
	 * close.
	 */
	protected boolean suppressPricesOnPopupActive() {
		if (!isAdded()) {
			return false;
		}
		for (Fragment fragment : getChildFragmentManager().getFragments()) {
			if (fragment instanceof DialogFragment && fragment.isVisible()) {
				return true;
			}
		}
		return false;
	}

}
