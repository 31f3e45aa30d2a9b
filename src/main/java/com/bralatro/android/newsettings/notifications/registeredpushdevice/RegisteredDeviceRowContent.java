/*
 * Shows one list row for a registered device: the device name or a platform placeholder, an
 * optional this-device label, and an action button. The button's tag holds the row's list
 * position, which the fragment's popup listener reads to learn which entry was clicked. For that
 * reason, setPosition must be called on every bind.
 */
package com.bralatro.android.newsettings.notifications.registeredpushdevice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.notifications.networking.AlertDeviceRegistration;
import com.bralatro.iphone.api.protos.attributes.ClientDeviceTypeProto;
import com.bralatro.iphone.utils.StringUtils;

public class RegisteredDeviceRowContent extends RelativeLayout {

    TextView deviceName;
    TextView thisDeviceLabel;
    Button action;
    private int position;

    public RegisteredDeviceRowContent(final Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with attach set to true makes this view the parent, so the lookups below find
        // its children.
        layoutInflater.inflate(R.layout.registered_device_row_content, this, true);

        deviceName = (TextView) findViewById(R.id.device_name);
        thisDeviceLabel = (TextView) findViewById(R.id.this_device_label);
        action = (Button) findViewById(R.id.action);
    }

    private void setDeviceNameText(String text) {
        deviceName.setText(text);
    }

    public void setOnPopUpMenuIconClickListener(View.OnClickListener onPopUpMenuIconClickListener) {
        action.setOnClickListener(onPopUpMenuIconClickListener);
    }

    public void setPosition(int position) {
        // Stored as an Integer tag on the button, the form the popup listener casts back; the
        // field keeps the same value for getPosition.
        action.setTag(position);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Blank or whitespace-only names show a per-platform placeholder. Other device types show the
     * name as given. The this-device label is shown only when the name is not blank.
     */
    public void setDevice(AlertDeviceRegistration device) {
        if (StringUtils.isEmptyTrim(device.getDeviceName())) {
            if (device.getDeviceType() == ClientDeviceTypeProto.ANDROID) {
                setDeviceNameText(StringLiterals.instance.NOTIFICATIONS_DETAILS_DEVICES_UNKNOWN_ANDROID_HINT.toString());
            } else if (device.getDeviceType() == ClientDeviceTypeProto.IOS) {
                setDeviceNameText(StringLiterals.instance.NOTIFICATIONS_DETAILS_DEVICES_UNKNOWN_IOS_HINT.toString());
            } else {
                setDeviceNameText(device.getDeviceName());
            }
            thisDeviceLabel.setVisibility(View.GONE);
        } else {
            setDeviceNameText(device.getDeviceName());
            if (isThisDevice(device.getDeviceToken())) {
                thisDeviceLabel.setText(StringLiterals.instance.NOTIFICATIONS_DETAILS_DEVICES_THIS_DEVICE_HINT.toString());
                thisDeviceLabel.setVisibility(View.VISIBLE);
            } else {
                thisDeviceLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A compareTo result of 0 means the token equals this app's registration id exactly. Both
     * values must be non-null, or the call throws a NullPointerException.
     */
    private boolean isThisDevice(String deviceToken) {
        boolean isThisDevice = false;
        if (deviceToken.compareTo(AppModel.instance.getGoogleCloudRegistrationId()) == 0) {
            isThisDevice = true;
        }
        return isThisDevice;
    }
}
