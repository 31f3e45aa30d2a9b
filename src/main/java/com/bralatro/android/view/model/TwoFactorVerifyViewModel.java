/*
 * Holds the multifactor credential type under verification and an Activities value recorded as the
 * requester. These are plain fields that fire no events, so callers read them through the getters.
 */
package com.bralatro.android.view.model;

import com.bralatro.android.model.Activities;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;

public class TwoFactorVerifyViewModel extends FragmentModel {
    private MultifactorAuthCredentialTypeProto verificationType;
    private Activities requestingActivity;

    public void setVerificationType(final MultifactorAuthCredentialTypeProto verificationType) {
        this.verificationType = verificationType;
    }

    public MultifactorAuthCredentialTypeProto getVerificationType() {
        return this.verificationType;
    }

    public Activities getRequestingActivity() {
        return requestingActivity;
    }

    public void setRequestingActivity(final Activities requestingActivity) {
        this.requestingActivity = requestingActivity;
    }

    /**
     * After this, getRequestingActivity returns null until setRequestingActivity is called again.
     */
    public void clearRequestingActivity() {
        this.requestingActivity = null;
    }
}
