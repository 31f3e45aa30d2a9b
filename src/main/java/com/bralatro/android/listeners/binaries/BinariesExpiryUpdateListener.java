/*
 * Listener told the new expiry date when the binary expiry updates.
 */
package com.bralatro.android.listeners.binaries;

import java.util.Date;

public interface BinariesExpiryUpdateListener {
    void binaryExpiryUpdated(Date expiry);
}
