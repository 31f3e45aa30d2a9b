/*
 * Opens a batch roll ticket for a position, with full roll as the default type, and may dispatch a
 * factsheet event on creation.
 */
package com.bralatro.android.events.orderticket;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.model.BatchRollType;
import com.bralatro.android.model.account.Position;

public class EnterBatchRollTicketEvent extends BaseEnterTicketEvent implements IEvent {

    public Position position;
    /**
     * The field initializer runs before either constructor body. The two-argument constructor
     * therefore keeps BATCH_ROLL_TYPE_FULL, while the three-argument one replaces it.
     */
    public BatchRollType batchRollType = BatchRollType.BATCH_ROLL_TYPE_FULL;

    private EnterBatchRollTicketEvent(Position position, BatchRollType batchRollType, boolean isForceFactsheet) {
        this.position = position;
        this.batchRollType = batchRollType;
        this.isForceFactsheet = isForceFactsheet;
    }

    private EnterBatchRollTicketEvent(Position position, boolean isForceFactsheet) {
        this.position = position;
        this.isForceFactsheet = isForceFactsheet;
    }

    /**
     * Both factories construct first, so isForceFactsheet is set before prepareFactsheet reads it.
     * The position must be non-null for getProductCode.
     */
    public static EnterBatchRollTicketEvent create(Position position, boolean isForceFactsheet) {
        EnterBatchRollTicketEvent event = new EnterBatchRollTicketEvent(position, isForceFactsheet);
        event.prepareFactsheet(position.getProductCode());
        return event;
    }

    public static EnterBatchRollTicketEvent create(Position position, BatchRollType batchRollType, boolean isForceFactsheet) {
        EnterBatchRollTicketEvent event = new EnterBatchRollTicketEvent(position, batchRollType, isForceFactsheet);
        event.prepareFactsheet(position.getProductCode());
        return event;
    }

}
