// Stand-in for Firebase instance id, which no registry serves: hands out this install's token.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

import android.util.Base64;

/**
 * The token is generated the first time it is asked for and handed out unchanged after that, as the
 * service does for one install. There is no storage, so a new process is a new install.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private InstanceIdResult result;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * A task that has already succeeded with this install's id and token.
     */
    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (result == null) {
            final String id = random(8);
            final String token = id + ":" + random(105);
            result = new InstanceIdResult() {
                @Override
                public String getToken() {
                    return token;
                }
            };
        }
        return Tasks.forResult(result);
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        new SecureRandom().nextBytes(b);
        return Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
