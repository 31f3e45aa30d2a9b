/*
 * Lists the push notification registrations held in the app model and lets the user unregister,
 * rename or send a test push to each one through a popup menu. onCreateView copies the model's
 * registrations into pushDeviceData, a list that the adapter and the animation helper share. Each
 * row's action button carries its list position as a tag, and setupPopupMenu reads that tag back
 * to build a menu whose items act on that entry. Requests go out through the state machines, and
 * the two @EventHandler methods receive the responses, updating the model, the list or a snackbar.
 * Test pushes are throttled by the last send time stored in the app model.
 */
package com.bralatro.android.newsettings.notifications.registeredpushdevice;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatro.android.PriceAlertsStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.SettingsStateMachine;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.settings.DeleteAlertDeviceRegistrationRequestEvent;
import com.bralatro.android.events.settings.DeleteAlertDeviceRegistrationResponseEvent;
import com.bralatro.android.events.settings.SendTestPushResponseEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.controls.SettingsHeader;
import com.bralatro.android.newsettings.notifications.EditTextBoxDialog;
import com.bralatro.android.newsettings.notifications.networking.AlertDeviceRegistration;
import com.bralatro.android.newsettings.notifications.networking.AlertDeviceRegistrationsModel;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.helpers.ListViewAnimationHelper;
import com.bralatro.iphone.api.protos.attributes.ClientDeviceTypeProto;
import com.bralatro.iphone.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class NotificationsSettingsRegisteredPushDeviceFragment extends BaseFragment {

	ListView listView;

	/**
	 * Working copy of the model's registrations. The same list instance goes to the adapter and
	 * the animation helper, so all three see the same entries and positions.
	 */
	private ArrayList<AlertDeviceRegistration> pushDeviceData;
	private View.OnClickListener onPopUpMenuIconClickListener;
	private RegisteredDeviceAdapter registeredDeviceAdapter;
	SettingsHeader header;
	TextView description;
	/**
	 * One span instance, shared by every greyed menu title.
	 */
	private ForegroundColorSpan disabledColorSpan;
	/**
	 * The latest delete request. Its message id is how the delete response handler recognises its
	 * own answer. Only one request is kept, so a second delete sent before the first answer
	 * replaces it.
	 */
	private DeleteAlertDeviceRegistrationRequestEvent deleteEvent;
	TextView emptyView;
	private ListViewAnimationHelper listViewAnimationHelper;
	/**
	 * Display name saved by sendTestPush for the response snackbar, since the response handler
	 * does not receive the registration.
	 */
	private String lastDeviceNameToSendTestPushTo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.registered_push_device_fragment, container, false);

		listView = (ListView) rootView.findViewById(R.id.list_view);
		description = (TextView) rootView.findViewById(R.id.description);
		header = (SettingsHeader) rootView.findViewById(R.id.header);
		emptyView = (TextView) rootView.findViewById(R.id.empty_view);

		disabledColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.disabled_color));
		pushDeviceData = new ArrayList<>();
		AlertDeviceRegistrationsModel alertDeviceRegistrationsModel = appModel.getNotificationsSettingsLocalAndServerModel().getAlertDeviceRegistrationsModel();
		// When the model has no registrations object, the list stays empty and the empty view set
		// below shows the empty message.
		if (alertDeviceRegistrationsModel != null) {
			pushDeviceData.addAll(alertDeviceRegistrationsModel.getAlertDeviceRegistrations());
		}

		// One listener is shared by all rows; the clicked button's tag tells which entry the menu
		// is for.
		onPopUpMenuIconClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PopupMenu popupMenu = setupPopupMenu(R.menu.registered_push_device, view);
				popupMenu.show();
			}
		};

		registeredDeviceAdapter = new RegisteredDeviceAdapter(getContext(), 0, pushDeviceData, onPopUpMenuIconClickListener);
		listViewAnimationHelper = new ListViewAnimationHelper(registeredDeviceAdapter, listView, pushDeviceData);

		ViewHelper.setTextValue(emptyView, StringLiterals.instance.NOTIFICATIONS_DETAILS_DEVICES_EMPTY_MSG.toString());
		// The list shows emptyView whenever the adapter has no items.
		listView.setEmptyView(emptyView);

		setUpViews();

		return rootView;
	}

	/**
	 * True only when strictly more than the configured throttle has passed since the last send.
	 * For example, a throttle of 60000 ms and a send 45000 ms ago gives false, so the test push
	 * item is disabled and greyed.
	 */
	private boolean isOutsideThrottlePeriod() {
		return getTimeBetweenLastSendAndNow() > AppConfigurationUtil.instance.getNotificationsAlertTestThrottleMs();
	}

	/**
	 * Milliseconds from the stored last test push time to now, both taken from the wall clock.
	 */
	private long getTimeBetweenLastSendAndNow() {
		long now = Calendar.getInstance().getTime().getTime();
		long lastSent = appModel.getLastPushTestTime();
		return now - lastSent;
	}

	/**
	 * Returns the on-screen row for an adapter position, or a new unattached row from the adapter
	 * when that position is scrolled out of view. Example: first visible 5 with 4 children covers
	 * positions 5 to 8, so position 7 maps to child 2, while position 10 gets a freshly built
	 * view.
	 */
	public View getViewByPosition(int pos, ListView listView) {
		final int firstListItemPosition = listView.getFirstVisiblePosition();
		final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

		if (pos < firstListItemPosition || pos > lastListItemPosition) {
			return listView.getAdapter().getView(pos, null, listView);
		} else {
			final int childIndex = pos - firstListItemPosition;
			return listView.getChildAt(childIndex);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void setUpViews() {

		listView.setAdapter(registeredDeviceAdapter);
		description.setText(StringLiterals.instance.NOTIFICATIONS_DETAILS_DEVICES_DESC.toString());
		header.setTitle(StringLiterals.instance.NOTIFICATIONS_DETAILS_DEVICES.toString());
		// Hides the description when there are no registrations.
		updateDescription();
	}

	/**
	 * Sets the titles first, then the click listener bound to the row's position, then the enabled
	 * states. This order matters because updateEnabledItems wraps the already-set title in a grey
	 * span, and a later title change would drop it.
	 */
	public PopupMenu setupPopupMenu(int menuResourceId, View view) {
		PopupMenu popup = new PopupMenu(getContext(), view);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(menuResourceId, popup.getMenu());

		popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
			@Override
			public void onDismiss(PopupMenu popupMenu) {
			}
		});

		updateStringsInMenu(popup);

		// The tag is the Integer set by RegisteredDeviceRowContent.setPosition, unboxed here.
		int positionInDataStruct = (int) view.getTag();
		setClickListener(popup, positionInDataStruct);

		// Same token test as RegisteredDeviceRowContent.isThisDevice: exact string equality with
		// this app's registration id.
		boolean isThisDevice = false;

		// if this device is the device selected the greyscale the options
		if (pushDeviceData.get(positionInDataStruct).getDeviceToken().compareTo(appModel.getGoogleCloudRegistrationId()) == 0) {
			isThisDevice = true;
		}

		// Enabled only outside the throttle period; updateEnabledItems may then disable it again
		// for this device.
		MenuItem item = popup.getMenu().findItem(R.id.reg_push_decice_push_action);
		item.setEnabled(isOutsideThrottlePeriod());

		updateEnabledItems(popup, isThisDevice);

		return popup;
	}

	/**
	 * For this device, both the test push and unregister items are disabled and their titles
	 * greyed, while rename stays available. For other devices, nothing changes here.
	 */
	private void updateEnabledItems(PopupMenu popup, boolean isThisDevice) {

		MenuItem item;
		item = popup.getMenu().findItem(R.id.reg_push_decice_push_action);

		MenuItem itemDelete = popup.getMenu().findItem(R.id.reg_push_decice_delete_action);
		if (isThisDevice) {
			item.setEnabled(false);
			SpannableString spannableString = new SpannableString(item.getTitle());
			spannableString.setSpan(disabledColorSpan, 0, item.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			item.setTitle(spannableString);

			itemDelete.setEnabled(false);
			SpannableString spannableStringDelete = new SpannableString(itemDelete.getTitle());
			spannableStringDelete.setSpan(disabledColorSpan, 0, itemDelete.getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			itemDelete.setTitle(spannableStringDelete);
		}
	}

	/**
	 * Replaces each item's title with its localized string, matched by item id; any id not listed
	 * keeps its resource title.
	 */
	private void updateStringsInMenu(PopupMenu popup) {
		MenuItem item;
		for (int i = 0; i < popup.getMenu().size(); i++) {
			item = popup.getMenu().getItem(i);
			switch (item.getItemId()) {

				case R.id.reg_push_decice_delete_action:
					item.setTitle(StringLiterals.instance.NOTIFICATIONS_DETAILS_DEVICE_MENU_UNREGISTER.toString());
					break;

				case R.id.reg_push_decice_push_action:
					item.setTitle(getTestPushText());
					break;

				case R.id.reg_push_decice_rename_action:
					item.setTitle(StringLiterals.instance.NOTIFICATIONS_DETAILS_DEVICE_MENU_RENAME.toString());
					break;
			}
		}
	}

	/**
	 * The title is greyed inside the throttle period, matching the enabled state set in
	 * setupPopupMenu.
	 */
	private Spannable getTestPushText() {
		Spannable alertTestSpannable = new SpannableString(StringLiterals.instance.NOTIFICATIONS_DETAILS_DEVICE_MENU_SEND_PUSH.toString());
		if (!isOutsideThrottlePeriod()) {
			alertTestSpannable.setSpan(disabledColorSpan, 0, alertTestSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return alertTestSpannable;
	}

	/**
	 * The position is captured when the menu is built, so the action applies to the row that
	 * opened it. Every click returns true, marking it handled.
	 */
	private void setClickListener(PopupMenu popup, final int positionInDataStruct) {
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {

				switch (item.getItemId()) {
					case R.id.reg_push_decice_delete_action:
						unregisterPushDevice(positionInDataStruct);
						break;
					case R.id.reg_push_decice_push_action:
						sendTestPush(pushDeviceData.get(positionInDataStruct));
						// The toast only reports that sending started; the result arrives in
						// handleSendTestPushResponseEvent.
						Toast.makeText(getContext(), StringLiterals.instance.NOTIFICATIONS_COMMON_SENDING_MSG.toString(), Toast.LENGTH_SHORT).show();
						break;
					case R.id.reg_push_decice_rename_action:
						showRenameDialog(positionInDataStruct);
						break;
					default:
						break;
				}
				return true;
			}
		});
	}

	/**
	 * The time is stored before the request is sent, so the throttle starts at the click whatever
	 * the outcome. A blank name becomes the Android or iOS placeholder; for any other device type
	 * it stays blank.
	 */
	private void sendTestPush(AlertDeviceRegistration alertDeviceRegistration) {
		// set the last push sent
		appModel.setLastPushTestTime(Calendar.getInstance().getTime().getTime());

		// save this so we can tell the user what the device name is.
		lastDeviceNameToSendTestPushTo = alertDeviceRegistration.getDeviceName();

		// if the device name is empty, then say unknown android etc..
		if (StringUtils.isEmptyTrim(lastDeviceNameToSendTestPushTo)) {
			if (alertDeviceRegistration.getDeviceType() == ClientDeviceTypeProto.ANDROID) {
				lastDeviceNameToSendTestPushTo = StringLiterals.instance.NOTIFICATIONS_DETAILS_DEVICES_UNKNOWN_ANDROID_HINT.toString();
			} else if (alertDeviceRegistration.getDeviceType() == ClientDeviceTypeProto.IOS) {
				lastDeviceNameToSendTestPushTo = StringLiterals.instance.NOTIFICATIONS_DETAILS_DEVICES_UNKNOWN_IOS_HINT.toString();
			}
		}

		// now actually SEND it
		SettingsStateMachine.instance.sendTestPushDetailsRequest(alertDeviceRegistration);
	}

	/**
	 * Prefills the dialog with the current name. Accept sends the edited text with the entry's
	 * token and app id, then closes; decline only closes.
	 */
	private void showRenameDialog(final int positionInDataStruct) {
		final EditTextBoxDialog dialog = new EditTextBoxDialog(getContext());
		dialog.setTitle(StringLiterals.instance.NOTIFICATIONS_DETAILS_DEVICE_MENU_RENAME.toString());
		dialog.setAcceptButtonText(StringLiterals.instance.OK.toString());
		dialog.setDeclineButtonText(StringLiterals.instance.CANCEL.toString());
		dialog.setContent(pushDeviceData.get(positionInDataStruct)
								.getDeviceName());
		dialog.setDeclineClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setAcceptClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String newNameForDevice = dialog.getContent();
				sendNewDeviceNameToServer(pushDeviceData.get(positionInDataStruct)
														 .getDeviceToken(),
						pushDeviceData.get(positionInDataStruct)
								.getAppId(), newNameForDevice);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Send the new name, and then notify any interested parties that we have sent a new
	 * device token up.
	 */
	private void sendNewDeviceNameToServer(String deviceToken, String appId, String newNameForDevice) {
		PriceAlertsStateMachine.instance.updatePushNotificationDeviceName(deviceToken, appId, new PriceAlertsStateMachine.IGCMResponseCallback() {
			@Override
			public void afterReceiveRegId() {
			}

			@Override
			public void deviceUpdated(AlertDeviceRegistration registration) {
				// Only redraws the rows; the returned registration is not written into
				// pushDeviceData here.
				registeredDeviceAdapter.notifyDataSetChanged();
			}

			@Override
			public void onNotificationsDisabled() {
			}

		}, newNameForDevice);
	}

	/**
	 * The list is not changed here; removal waits for a successful response that matches the
	 * stored request.
	 */
	private void unregisterPushDevice(final int positionInDataStruct) {
		// get the AlertDeviceRegistration
		AlertDeviceRegistration alertDeviceRegistration = pushDeviceData.get(positionInDataStruct);

		// send request to the server which will tell us how to update the UI
		deleteEvent = SettingsStateMachine.instance.deleteAlertDeviceRegistration(alertDeviceRegistration);
	}

	@EventHandler
	public void handleDeleteAlertDeviceRegistrationResponseEvent(final DeleteAlertDeviceRegistrationResponseEvent event) {
		// No delete has been sent from this fragment, so there is nothing to match.
		if (deleteEvent == null) {
			return;
		}

		// if the events match?.
		if (event.getRequestMessageId() == deleteEvent.getRequestMessageId()) {
			if (event.success) {
				// The position is looked up in the model, not in pushDeviceData. A value of -1
				// means the device was not found or the model has no registrations, and then
				// nothing is removed.
				int devicePositionInAlertsList = -1;
				if (appModel.getNotificationsSettingsLocalAndServerModel().getAlertDeviceRegistrationsModel() != null) {
					devicePositionInAlertsList = appModel.getNotificationsSettingsLocalAndServerModel().getAlertDeviceRegistrationsModel()
							.getDevicePosition(deleteEvent.getDevice());
				}
				if (devicePositionInAlertsList != -1) {
					// Removes the entry from the model first, then animates its row out of the
					// list.
					appModel.getNotificationsSettingsLocalAndServerModel().removeDeviceFromModel(devicePositionInAlertsList);
					listViewAnimationHelper.animateRemoval(listView, getViewByPosition(devicePositionInAlertsList, listView));
				}
				// Runs on every success, even when no row was removed, so the description follows
				// the model's current count.
				updateDescription();
			} else {
				showSnackBar("!There was an error");
			}
		}
		//else => event is not for me
	}

	@EventHandler
	public void handleSendTestPushResponseEvent(final SendTestPushResponseEvent event) {

		// A non-null fault means the send failed. Both messages are formatted with the name saved
		// in sendTestPush.
		if (event.getFault() != null) {
			showSnackBar(StringLiterals.instance.NOTIFICATIONS_DETAILS_DEVICE_SEND_PUSH_FAILURE.format(lastDeviceNameToSendTestPushTo));
		} else {
			showSnackBar(StringLiterals.instance.NOTIFICATIONS_DETAILS_DEVICE_SEND_PUSH_SUCCESS.format(lastDeviceNameToSendTestPushTo));
		}

	}

	/**
	 * Reads the model rather than pushDeviceData; a null or empty registrations list hides the
	 * description.
	 */
	private void updateDescription() {

		ArrayList<AlertDeviceRegistration> alertDeviceRegistrations = null;
		if (appModel.getNotificationsSettingsLocalAndServerModel().getAlertDeviceRegistrationsModel() != null) {
			alertDeviceRegistrations = appModel.getNotificationsSettingsLocalAndServerModel().getAlertDeviceRegistrationsModel().getAlertDeviceRegistrations();
		}

		if ((alertDeviceRegistrations == null) || alertDeviceRegistrations.isEmpty()) {
			description.setVisibility(View.GONE);
		} else {
			description.setVisibility(View.VISIBLE);
		}
	}

	private void showSnackBar(String message) {
		// Anchored on the activity's content view, with the action text colour taken from C28.
		Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
		snackbar.setActionTextColor(getResources().getColor(R.color.C28));
		snackbar.show();
	}
}
