/*
 * Carries an IBinaryPosition together with an IBinaryInstrumentPosition so both travel as one
 * value. Both references are set once in the constructor, are not null-checked, and are returned
 * as stored by the getters.
 */
package com.bralatro.android.model.binaries;

import com.bralatro.orders.binary.model.IBinaryInstrumentPosition;
import com.bralatro.orders.binary.model.IBinaryPosition;

public class BinaryPositionsDataWrapper {
    private IBinaryPosition iBinaryPosition;
    private IBinaryInstrumentPosition iBinaryInstrumentPosition;

    public BinaryPositionsDataWrapper(IBinaryPosition iBinaryPosition, IBinaryInstrumentPosition iBinaryInstrumentPosition) {
        this.iBinaryPosition = iBinaryPosition;
        this.iBinaryInstrumentPosition = iBinaryInstrumentPosition;
    }

    public IBinaryPosition getiBinaryPosition() {
        return iBinaryPosition;
    }

    public IBinaryInstrumentPosition getiBinaryInstrumentPosition() {
        return iBinaryInstrumentPosition;
    }
}
