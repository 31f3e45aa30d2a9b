// Stand-in for Firebase instance id, which no registry serves: the install's token.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
