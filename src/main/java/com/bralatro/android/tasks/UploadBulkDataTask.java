/*
 * Builds one bulk-data upload request from optional update, rename and delete lists and reports
 * the outcome through an optional callback. Every constructor chains to the five-argument one,
 * which leaves the omitted lists and the callback null. execute turns each update entry's key and
 * bytes into a ByteString pair and sends the request. handleResponse, handleTimeout or
 * handleCanceled then report back.
 */
package com.bralatro.android.tasks;

import android.util.Pair;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.chart.UploadBulkDataRequestEvent;
import com.bralatro.android.events.chart.UploadBulkDataResponseEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.attributes.BulkDataTypeProto;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

public class UploadBulkDataTask extends AServerTask {

    /**
     * A successful reply and a failure both arrive in onUploadBulkData. A time-out of the upload
     * request arrives separately, in onUploadBulkDataTimeout.
     */
    public interface UploadBulkDataCallback {
        public void onUploadBulkData(boolean ok);
        public void onUploadBulkDataTimeout();
    }

    /**
     * One entry to update: getKey names it and getData supplies its raw bytes, which execute reads
     * once.
     */
    public interface IUploadBulkData {
        public String getKey();
        public byte[] getData();
    }


    private final BulkDataTypeProto dataType;
    private final List<Pair<String, String>> renameList;
    private final List<IUploadBulkData> dataEntries;
    private final List<String> deleteList;
    private final UploadBulkDataCallback callback;

    public UploadBulkDataTask(BulkDataTypeProto type, List<IUploadBulkData> toUpdate, List<Pair<String, String>> toRename, List<String> toDelete, UploadBulkDataCallback callback) {
        this.dataEntries = toUpdate;
        this.renameList = toRename;
        this.deleteList = toDelete;
        this.callback = callback;
        this.dataType = type;
    }

    public UploadBulkDataTask(BulkDataTypeProto dataType, List<IUploadBulkData> toUpdate, List<Pair<String, String>> toRename, UploadBulkDataCallback callback) {
        this(dataType, toUpdate, toRename, null, callback);
    }

    public UploadBulkDataTask(BulkDataTypeProto dataType, List<IUploadBulkData> toUpdate, UploadBulkDataCallback callback) {
        this(dataType, toUpdate, null, null, callback);
    }

    /**
     * The rename-only and rename-plus-delete variants have no callback, so the results of those
     * uploads are not reported.
     */
    public UploadBulkDataTask(BulkDataTypeProto dataType, List<Pair<String, String>> toRename) {
        this(dataType, null, toRename, null, null);
    }

    public UploadBulkDataTask(BulkDataTypeProto dataType, List<Pair<String, String>> toRename, List<String> toDelete) {
        this(dataType, null, toRename, toDelete, null);
    }

    @Override
    protected void handleTimeout(MessageType m) {
        // Only a time-out of UPLOAD_BULK_DATA_REQUEST is reported; time-outs of any other message
        // type are ignored.
        switch(m) {
            case UPLOAD_BULK_DATA_REQUEST:
                if (callback != null)
                    callback.onUploadBulkDataTimeout();
                break;
            default:
                break;
        }
    }

    @Override
    protected void execute() {
        UploadBulkDataRequestEvent mEvent = new UploadBulkDataRequestEvent();
        mEvent.type = dataType;
        mEvent.renameList = renameList;
        // The rename and delete lists are passed as given and may be null. Only the update list is
        // converted, and it stays null when no entries were given. ByteString.copyFrom copies each
        // byte array, so later changes to a source array do not alter the request.
        if (dataEntries != null) {
            List<Pair<String, ByteString>> updateList = new ArrayList<>();
            for (IUploadBulkData dataObject : dataEntries) {
                updateList.add(new Pair<>(dataObject.getKey(), ByteString.copyFrom(dataObject.getData())));
            }
            mEvent.updateList = updateList;
        }
        mEvent.deleteList = deleteList;
        this.serverMessage(mEvent);
    }

    @EventHandler
    public void handleResponse(UploadBulkDataResponseEvent e) {
        if (callback != null)
            callback.onUploadBulkData(e.proto == null ? false : e.proto.success);
    }

    @Override
    protected void handleCanceled(MessageType m) {
        if (callback != null)
            callback.onUploadBulkData(false);
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

}
