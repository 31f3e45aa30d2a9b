// Stand-in for Firebase instance id, which no registry serves: an id and token, never produced.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
