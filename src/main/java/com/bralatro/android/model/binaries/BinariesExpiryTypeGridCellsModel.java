/*
 * Mutable holder for the expiry text and binary type selected in a grid. Both start null, and the
 * setters store any value without checks.
 */
package com.bralatro.android.model.binaries;

import com.bralatro.orders.binary.model.BinaryType;

public class BinariesExpiryTypeGridCellsModel {

        private String selectedExpiry;

        private BinaryType selectedBinaryType;

        public String getSelectedExpiry() {
            return selectedExpiry;
        }

        public void setSelectedExpiry(String selectedExpiry) {
            this.selectedExpiry = selectedExpiry;
        }

        public BinaryType getSelectedBinaryType() {
            return selectedBinaryType;
        }

        public void setSelectedBinaryType(BinaryType selectedBinaryType) {
            this.selectedBinaryType = selectedBinaryType;
        }
    }
