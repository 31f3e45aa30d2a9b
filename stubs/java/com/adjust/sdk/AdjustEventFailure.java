// Stand-in for the Adjust SDK, which no registry serves: a failure to track an event, never produced.
package com.adjust.sdk;

public class AdjustEventFailure {
}
