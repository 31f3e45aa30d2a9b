/*
 * Shows server and connection errors to the user as alerts. Every fault message is first reported
 * through a client-report task. It is then sorted by fault id: ids on the handled list stop there,
 * ids on the popup list raise an error alert with the localised text, and any other id is shown
 * only when debug error messages are on. Maintenance, incident and sleep events pause the server
 * connection and show an OK alert that quits on close. Failure-mode events fill the login document
 * model and navigate to the platform-down screen, and OS-version errors show the new-version
 * alert.
 */
package com.bralatro.android;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.connection.ClientOSVerionErrorEvent;
import com.bralatro.android.events.connection.ServerFaultMessageEvent;
import com.bralatro.android.events.connection.ServerIncidentErrorEvent;
import com.bralatro.android.events.connection.ServerMaintenanceErrorEvent;
import com.bralatro.android.events.connection.SleepWithMessageEvent;
import com.bralatro.android.events.connection.SystemIsInFailureModeErrorEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.server.Fault.FaultId;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.tasks.PostClientReportTask;
import com.bralatro.android.view.model.LoginDocumentActivityViewModel;

import java.util.ArrayList;
import java.util.List;

import static com.bralatro.android.events.server.Fault.FaultId.*;

public class ErrorStateMachine extends AbstractCMCStatemachine
{
	/**
	 * Fault ids that the raising service deals with itself: onMessageFault reports them but shows
	 * nothing. They are stored as Integer ids so they can be matched against the raw int faultId
	 * of a fault message.
	 */
	private List<Integer> serviceHandledFaults = new ArrayList<Integer>();
	/**
	 * Fault ids that get an error popup showing the localised fault text.
	 */
	private List<Integer> popupFaults = new ArrayList<Integer>();

	/**
	 * Both lookup lists are filled before postConstruct() is called, so they are complete when
	 * construction ends.
	 */
	public ErrorStateMachine()
	{
		addHandledFault(SessionDoesNotExist);
		addHandledFault(UnauthorizedRequest);
		addHandledFault(InvalidProductCode);
		addHandledFault(GetContentFailure);
		addHandledFault(ProductPriceDisabledForDemo);
		addHandledFault(PriceRequiresSubscriptionPlan);
		addHandledFault(SubscriptionServiceFailure);
		addHandledFault(SubscribeFailGeneric);
		addHandledFault(UnsubscribeFailOpenPositions);
		addHandledFault(SubscribeFailNoCash);
		addHandledFault(UnsubscribeFailGeneric);
		addHandledFault(SubscribeFailAlreadySubscribedInGroup);
		addHandledFault(OrderServiceMarketClosed);
		addHandledFault(ProductChartDataServiceFailure);
		addHandledFault(PaymentsPermissionDenied);

		addPopupFault(AlreadyProcessingReentrantMessageType);
		addPopupFault(SignInServiceFailure);
		addPopupFault(RegisterUserServiceFailure);
		addPopupFault(IdentityCreationFailure);
		addPopupFault(ForgotCredentialFailure);
		addPopupFault(ChangeCredentialsFailure);
		addPopupFault(SearchServiceFailure);
		addPopupFault(ProductDetailsServiceFailure);
		addPopupFault(InvalidCredentials);
		addPopupFault(WrongProductWrapperOnSignIn);
		addPopupFault(ForgotCredentialFailure);
		addPopupFault(PasswordNotStrongEnough);
		addPopupFault(RegisterUserServiceFailure);
		addPopupFault(WrongProductWrapperOnSignIn);
		addPopupFault(LanguageChoiceDisallowed);
		addPopupFault(PlatformRegionUnavailableForAccount);
		addPopupFault(MixedProductWrappersOnSignIn);
		addPopupFault(UserIdDoesNotExist);
		addPopupFault(PreSigninServiceFailure);
		addPopupFault(CannotEnableNettingWithManagedOrders);
		addPopupFault(BlackListPassword);
		addPopupFault(StartServiceFailure);
		addPopupFault(CredentialMustBeReset);

		postConstruct();
	}

	/**
	 * The list is read on each fault message, so an id added after construction takes effect from
	 * the next message.
	 */
	public void addPopupFault(FaultId faultId)
	{
		popupFaults.add(Integer.valueOf(faultId.getId()));
	}

	public void addHandledFault(FaultId faultId)
	{
		serviceHandledFaults.add(Integer.valueOf(faultId.getId()));
	}

	/**
	 * The report is sent before any check, so handled faults are logged too. The handled check
	 * comes before the popup check, so an id on both lists shows nothing.
	 */
	@EventHandler
	public void onMessageFault(ServerFaultMessageEvent event)
	{
		// A message with no fault is neither reported nor shown.
		if (event.message.getFault() != null)
		{
			String errorText = event.getLocalisedErrorText();
			int faultId = event.message.getFault().faultId;

			PostClientReportTask.createErrorMessageTask(
				"Error Message: \"" + event.message.getFault().faultMessage
				+ "\"    FaultId: " + faultId).dispatch();

			if (serviceHandledFaults.contains(Integer.valueOf(faultId)))
			{
				return;
			}
			if (popupFaults.contains(Integer.valueOf(faultId)))
			{
				AlertDialogEvent alert = AlertDialogEvent.create(AlertDialogs.ALERT_ERROR_MESSAGE).setBody(errorText);
				EventDispatcher.instance.dispatch(alert);
			}
			else if (appModel.getDebugErrorMessages())
			{
				// For example, text "Timeout" with fault id 42 gives the body "ERROR:[Timeout]
				// (42)".
				errorText = ("ERROR:[" + errorText + "] (" + faultId + ")");
				AlertDialogEvent alert = AlertDialogEvent.create(AlertDialogs.ALERT_ERROR_MESSAGE).setBody(errorText);
				EventDispatcher.instance.dispatch(alert);
			}
		}
	}

	@EventHandler
	public void onServerMaitenance(ServerMaintenanceErrorEvent event)
	{
		sleepWithMessage(StringLiterals.instance.SERVER_MAINTENANCE_INFO.toString());
	}

	@EventHandler
	public void onServerIncident(ServerIncidentErrorEvent event)
	{
		// Market-counterparty logins get their own short wording. Otherwise this takes the same
		// pause-and-quit path as maintenance.
		sleepWithMessage(AppModel.instance.loginModel.isMarketCounterParty()
								 ? StringLiterals.instance.LOGIN_PLATFORMUNAVAILABLE_BODY_SHORT_MCPTY.toString()
								 : StringLiterals.instance.LOGIN_PLATFORMUNAVAILABLE_BODY_SHORT.toString());
	}

	@EventHandler
	public void onSystemIsInFailureMode(SystemIsInFailureModeErrorEvent event)
	{
		// The title and body are set before navigating so the platform-down screen has its text
		// when it opens.
		LoginDocumentActivityViewModel documentModel = appModel.loginDocumentModel;
		documentModel.setTitle(StringLiterals.instance.LOGIN_PLATFORMUNAVAILABLE_TITLE.toString());
		documentModel.setContent(AppModel.instance.loginModel.isMarketCounterParty()
									 ? StringLiterals.instance.LOGIN_PLATFORMUNAVAILABLE_BODY_MCPTY.toString()
									 : StringLiterals.instance.LOGIN_PLATFORMUNAVAILABLE_BODY.toString());
		documentModel.setDocumentName("");
		documentModel.setVersionNumber(-1);

		EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.PLATFORM_DOWN));
	}

	@EventHandler
	public void onClientOSVersionError(ClientOSVerionErrorEvent event)
	{
		AlertDialogEvent alert = AlertDialogEvent.create(AlertDialogs.APPLICATION_NEW_VERSION_AVAILABLE);
		EventDispatcher.instance.dispatch(alert);
	}


	@EventHandler
	public void onSleepWihMessage(SleepWithMessageEvent event)
	{
		sleepWithMessage(event.message);
	}

	/**
	 * Shared by the maintenance, incident and sleep handlers. serverPause() runs before the alert,
	 * and setQuitOnClose(true) makes dismissing the dialog quit, so the user can't continue past
	 * these errors.
	 */
	private void sleepWithMessage(String message)
	{
		serverPause();
		AlertDialogEvent alert = AlertDialogEvent.create(AlertDialogs.ALERT_OK_MESSAGE).setBody(message).setQuitOnClose(true);
		EventDispatcher.instance.dispatch(alert);
	}

	/**
	 * Nothing is reset on logout: the fault lists are built once in the constructor and kept for
	 * the life of the instance.
	 */
	@Override
	protected void onLogout()
	{
	}

	@Override
	public void onLowMemory()
	{
	}

}
