// Stand-in for the Fabric SDK, which no registry serves: a kit handed to Fabric.
package io.fabric.sdk.android;

/**
 * A service that Fabric starts; the stand-in kits start nothing.
 */
public abstract class Kit {
}
