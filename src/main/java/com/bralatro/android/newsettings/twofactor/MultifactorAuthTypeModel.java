/*
 * Holds one multifactor credential option as an immutable type, title and subtitle, and maps the
 * type to its illustration drawable.
 */
package com.bralatro.android.newsettings.twofactor;

import com.bralatro.android.R;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;

public class MultifactorAuthTypeModel {

    private final MultifactorAuthCredentialTypeProto authType;

    private final String title;

    private final String subTitle;

    public MultifactorAuthTypeModel(MultifactorAuthCredentialTypeProto authType, String title, String subTitle) {
        this.authType = authType;
        this.title = title;
        this.subTitle = subTitle;
    }

    public MultifactorAuthCredentialTypeProto getAuthType() {
        return authType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * The return type is a boxed Integer so that a type with no image can return null. TOTP, SMS
     * and OTC each map to their own drawable, and callers must check for null. A null authType
     * throws NullPointerException at the switch.
     */
    public Integer getImageResource() {
        switch (getAuthType()) {
            case TOTP:
                return R.drawable.tfa_totp_verification;
            case SMS:
                return R.drawable.tfa_sms_verification;
            case OTC:
                return R.drawable.tfa_direct_verification;
            default:
                return null;
        }
    }
}
