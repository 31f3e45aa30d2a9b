// Stand-in for the Adjust SDK, which no registry serves: a failure to track a session, never produced.
package com.adjust.sdk;

public class AdjustSessionFailure {
}
