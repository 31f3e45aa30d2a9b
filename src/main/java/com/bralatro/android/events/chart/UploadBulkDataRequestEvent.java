/*
 * Request event that sends a batch of bulk data changes of one type: new or replaced payloads, key
 * renames and key deletions. Callers fill the public fields, and createMessage builds the upload
 * request proto from whichever lists are set. setEventInfo does nothing.
 */
package com.bralatro.android.events.chart;

import android.util.Pair;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.connection.ServerMessage;
import com.bralatro.android.events.request.EventInfoWrapper;
import com.bralatro.android.events.request.IRequestEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.UploadBulkDataRequestV2Proto;
import com.bralatro.iphone.api.protos.attributes.BulkDataProto;
import com.bralatro.iphone.api.protos.attributes.BulkDataRenameItemProto;
import com.bralatro.iphone.api.protos.attributes.BulkDataTypeProto;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

public class UploadBulkDataRequestEvent extends AnEvent implements IRequestEvent {
    public BulkDataTypeProto type;
    public List<Pair<String, ByteString>> updateList;
    public List<Pair<String, String>> renameList;
    public List<String> deleteList;

    @Override
    public ServerMessage createMessage() {
        UploadBulkDataRequestV2Proto.Builder builder = new UploadBulkDataRequestV2Proto.Builder();
        // The update list is always present in the proto, even when empty. The rename and delete
        // lists below are set only when their source list is non-null.
        builder.bulkDataUpdates = new ArrayList<>();

        if (updateList != null && updateList.size() > 0) {
            for (Pair<String, ByteString> keyAndBlob : updateList) {
                BulkDataProto.Builder bulkDataBuilder = new BulkDataProto.Builder();
                bulkDataBuilder.key = keyAndBlob.first;
                // Copies the payload bytes from the protobuf ByteString into the wire ByteString
                // type that the proto builder holds.
                bulkDataBuilder.payload = com.squareup.wire.ByteString.of(keyAndBlob.second.toByteArray());
                // Every update carries the single type taken from the type field.
                bulkDataBuilder.bulkDataType = type;

                // An entry is added only when both its key and payload are set; any other entry is
                // dropped without an error.
                if (bulkDataBuilder.key != null && bulkDataBuilder.payload != null) {
                    builder.bulkDataUpdates.add(bulkDataBuilder.build());
                }
            }
        }

        if (renameList != null) {
            builder.bulkDataItemsToRename = new ArrayList<>();
            for (Pair<String, String> fromKeyToKey : renameList) {
                BulkDataRenameItemProto.Builder fromKeyToKeyBuilder = new BulkDataRenameItemProto.Builder();
                fromKeyToKeyBuilder.fromKey = fromKeyToKey.first;
                fromKeyToKeyBuilder.toKey = fromKeyToKey.second;
                // A rename needs both keys, so a pair with either key null is skipped.
                if (fromKeyToKeyBuilder.fromKey != null && fromKeyToKeyBuilder.toKey != null) {
                    builder.bulkDataItemsToRename.add(fromKeyToKeyBuilder.build());
                }
            }
        }

        if (deleteList != null) {
            builder.bulkDataKeysToDelete = deleteList;
        }

        return ServerMessage.create(builder.build(), 2, MessageType.UPLOAD_BULK_DATA_REQUEST);
    }

    @Override
    public void setEventInfo(EventInfoWrapper eventInfoWrapper) {

    }

}
