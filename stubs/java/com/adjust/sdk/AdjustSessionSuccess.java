// Stand-in for the Adjust SDK, which no registry serves: an answer to a tracked session, never produced.
package com.adjust.sdk;

import org.json.JSONObject;

public class AdjustSessionSuccess {

    public String adid;
    public JSONObject jsonResponse;
}
