/*
 * First screen shown at start-up: behind a loading fragment it starts a security provider update,
 * logs in again after an account switch, records auto-login credentials from the intent, and
 * routes notification taps to a screen. The provider update reports back through
 * ProviderInstallListener. A resolvable failure shows a dialog whose result sets
 * retryProviderInstall, and onPostResume then retries. When the document response arrives it
 * checks for region properties on disk and navigates to initial loading with a reopened session or
 * to region selection. Removal of the error-message dialog closes the activity.
 */
package com.bralatro.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.bralatro.android.DocumentStateMachine;
import com.bralatro.android.LibraryStateMachine;
import com.bralatro.android.RegionsAndLanguagesStateMachine;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogRemoveEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.server.GetDocumentResponseEvent;
import com.bralatro.android.fragments.InitialLoadingNonWidgetFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.newlogin.LoginBaseActivity;
import com.bralatro.android.tasks.LoginTask;
import com.bralatro.android.tasks.PostClientReportTask;
import com.bralatro.android.util.AndroidUtilsKt;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;

public class InitialLoadingFragmentActivity extends LoginBaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback,
		ProviderInstaller.ProviderInstallListener {

    /**
     * Alert type that routes a notification tap to account positions; any other type, or none,
     * goes to the watchlist.
     */
    public static final String ALERT_TYPE_TRADE = "TRADE";

    public static final String ALERT_TYPE_KEY = "alertType";
    /**
     * Its presence among the intent extras is taken as the sign that a notification tap opened the
     * activity.
     */
    public static final String GOOGLE_MESSAGE_ID_KEY = "google.message_id";

    /**
     * Request code for the provider error dialog, matched in onActivityResult.
     */
    private static final int ERROR_DIALOG_REQUEST_CODE = 1;

    /**
     * Set when the error dialog returns and cleared on the next onPostResume, so each dialog
     * result causes one retry.
     */
    private boolean retryProviderInstall;

    public InitialLoadingFragmentActivity() {
        disableMenu();
        disableLoadingWidget();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Runs asynchronously; the outcome arrives in onProviderInstalled or
        // onProviderInstallFailed.
        ProviderInstaller.installIfNeededAsync(this, this);

        // * Detect if we are needing to autologin * //
        if (shouldRunAccountSwitchLoginTask())
        {
            AppModel appModel = AppModel.instance;
            // The account switch login reuses the username and password already held in AppModel.
            LoginTask loginTask = new LoginTask(appModel.getUsername(), appModel.getPassword(), true);
            loginTask.dispatch();
        }
		setAutoLoginModel ();
		hideActionBar();
		addRootFragment(new InitialLoadingNonWidgetFragment(), "Loading");

		setAutoClose(true);
		// Before the notification's navigation below, which goes through this activity: the one
		// underneath is paused and has left the state machine.
		LibraryStateMachine.instance.init(this);

		// Start home screen for notification desired screen set to
		if (activityStartedFromNotificationClick()) {
			String type = getIntent().getStringExtra(ALERT_TYPE_KEY);
			// A missing alert type is null and resolves to the watchlist.
			Activities alertDestination = getActivity(type);
			// A logged-in user is sent there at once; otherwise the destination is saved as the
			// last visited home screen.
			if (AppModel.instance.isLoggedIn()) {
				EventDispatcher.instance.dispatch(NavigateEvent.create(alertDestination));
			} else {
				appModel.setLastVisitedHomescreen(this, alertDestination);
			}
		}
	}

	@Override protected void onPostResume()
	{
		super.onPostResume();
		if (retryProviderInstall) {
			//noinspection deprecation
			ProviderInstaller.installIfNeededAsync(this, this);
		}
		// Cleared after every resume, whether or not a retry ran.
		retryProviderInstall = false;
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ERROR_DIALOG_REQUEST_CODE) {
			// Set a flag so that the provider install is retried in onPostResume.
			retryProviderInstall = true;
		}
	}

	/**
	 * This method is only called if the provider is successfully updated
	 * (or is already up-to-date).
	 */
	@Override
	public void onProviderInstalled() {
	}

	/**
	 * This method is called if updating fails; the error code indicates
	 * whether the error is recoverable.
	 */
	@Override
	public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
		GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
		// Resolvable errors show the Play services dialog, whose result comes back with
		// ERROR_DIALOG_REQUEST_CODE and whose cancel reports the error; other errors are reported
		// at once.
		if (availability.isUserResolvableError(errorCode)) {
			availability.showErrorDialogFragment(
					this,
					errorCode,
					ERROR_DIALOG_REQUEST_CODE,
					dialog -> onProviderInstallerNotAvailable());
		} else {
			onProviderInstallerNotAvailable();
		}
	}

	private void onProviderInstallerNotAvailable() {
		// Emulators are skipped, so the security provider error report is sent only from devices.
		if (!AndroidUtilsKt.isEmulator()) {
			PostClientReportTask.createSecurityProviderErrorTask().dispatch();
		}
	}

	private boolean shouldRunAccountSwitchLoginTask()
	{
		// Needs both the extra and a true value; getExtras is non-null here because hasExtra
		// already found the key.
		return getIntent().hasExtra("ACCOUNT_SWITCH_BUNDLE_KEY") && getIntent().getExtras().getBoolean("ACCOUNT_SWITCH_BUNDLE_KEY");
	}

    private void setAutoLoginModel () {
        Intent intent = getIntent();
        String pass = intent.getStringExtra("password");
        String username = intent.getStringExtra("username");
        boolean isLive = intent.getBooleanExtra("isLive", false);
        // Auto-login is set only when both strings are present, otherwise any earlier model is
        // cleared; a missing isLive is false and maps to a Demo user.
        if(pass != null && username != null)
        {
            AppModel appModel = AppModel.instance;
            AppModel.AutoLoggingModel model = new AppModel.AutoLoggingModel(username, pass, isLive ? UserTypeProto.Live : UserTypeProto.Demo);
            appModel.setAutoLoggingModel(model);
        } else {
            AppModel.instance.setAutoLoggingModel(null);
        }
    }


    private boolean activityStartedFromNotificationClick() {
		Intent intent = getIntent();
		return intent.hasExtra(GOOGLE_MESSAGE_ID_KEY);
	}

	private Activities getActivity(String type) {
		// Calling equals on the constant also handles a null type.
		if(ALERT_TYPE_TRADE.equals(type)) {
			return Activities.ACCOUNT_POSITIONS;
		}
		return Activities.WATCHLIST;
	}

	@Override
	@EventHandler
	public void handleGetDocumentResponse(GetDocumentResponseEvent event) {
		// The document state machine handles the response before the region check runs.
		DocumentStateMachine.instance.handleGetDocumentResponse(event);
        // With no region properties on disk, an auto-selected region returns to loading and
        // reopens the server session, and otherwise the user is sent to pick a region; with
        // properties present nothing more happens.
        if(RegionsAndLanguagesStateMachine.instance.propertiesExistsOnDisk() == false) {
            if(appModel.loginModel.isAutoSelectedRegion() == true)
            {
				eventDispatcher.dispatch(NavigateEvent.create(Activities.INITIAL_LOADING));
                RegionsAndLanguagesStateMachine.instance.serverReopenSession();
            }
            else
            {
				eventDispatcher.dispatch(NavigateEvent.create(Activities.REGIONS_SELECTION));
            }
		}
	}

	@EventHandler
	public void removeAlertDialog(AlertDialogRemoveEvent adre) {
		// Only removal of the error-message dialog closes this activity; other dialog types are
		// ignored.
		if (AlertDialogs.ALERT_ERROR_MESSAGE.equals(adre.dialogType)) {
			safeFinish();
		}
	}


}
