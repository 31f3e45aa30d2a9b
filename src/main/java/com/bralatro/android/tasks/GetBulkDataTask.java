/*
 * Fetches one bulk-data entry by key and hands its bytes to a callback, without blocking. A key
 * mismatch drops the reply with no callback. An empty list, a type mismatch, a missing payload or
 * a cancel all deliver a null buffer, and only a timeout on GET_BULK_DATA_REQUEST reaches
 * onGetBulkDataTimeout.
 */
package com.bralatro.android.tasks;

import android.util.Log;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.chart.GetBulkDataRequestEvent;
import com.bralatro.android.events.chart.GetBulkDataResponseEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.GetBulkDataResponseV2Proto;
import com.bralatro.iphone.api.protos.attributes.BulkDataProto;
import com.bralatro.iphone.api.protos.attributes.BulkDataTypeProto;

public class GetBulkDataTask extends AServerTask {

    private final String key;
    private final GetBulkDataCallback callback;

    /**
     * Expected payload type; a reply of another type yields null bytes rather than an error.
     */
    private final BulkDataTypeProto dataType;

    public GetBulkDataTask(final String key,
                           final GetBulkDataCallback callback,
                           final BulkDataTypeProto dataType) {
        this.key = key;
        this.callback = callback;
        this.dataType = dataType;
    }

    @Override
    protected void handleTimeout(MessageType messageType) {
        switch (messageType) {
            case GET_BULK_DATA_REQUEST:
                callback.onGetBulkDataTimeout();
                break;
        }
    }

    @Override
    protected void execute() {
        GetBulkDataRequestEvent requestEvent = new GetBulkDataRequestEvent();
        requestEvent.key = key;
        serverMessage(requestEvent);
    }

    @EventHandler
    public void handleGetBulkData(GetBulkDataResponseEvent event) {
        final byte[] bulkDataBuffer;
        GetBulkDataResponseV2Proto data = event.data;

        if (data.bulkData.size() > 0) {
            // Only the first entry is examined; any further entries are ignored.
            BulkDataProto bulkData = data.bulkData.get(0);

            if (!bulkData.key.equals(key)) {
                Log.e("GetBulkDataTask", "response key differs from request key");
                return;
            }

            // Bytes are returned only when both checks pass: a matching type with a null payload,
            // or a present payload of another type, both give null.
            bulkDataBuffer =
                    bulkData.bulkDataType.equals(dataType) && bulkData.payload != null ? bulkData.payload.toByteArray() : null;
        } else {
            bulkDataBuffer = null;
        }

        callback.onGetBulkData(key, bulkDataBuffer);
    }

    @Override
    protected void handleCanceled(MessageType messageType) {
        // Cancel reuses the success callback with null, so callers see it the same as an empty
        // reply.
        callback.onGetBulkData(key, null);
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    public interface GetBulkDataCallback {

        public void onGetBulkData(final String key, final byte[] bulkData);

        public void onGetBulkDataTimeout();
    }

}
