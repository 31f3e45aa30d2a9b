// Stand-in for the Adjust SDK, which no registry serves: an answer to a tracked event, never produced.
package com.adjust.sdk;

public class AdjustEventSuccess {
}
