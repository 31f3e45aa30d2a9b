/*
 * Singleton holding one Wire instance that turns protocol buffer bytes, or a whole input stream,
 * into Wire message objects. Any IOException is logged and rethrown as
 * InvalidWireProtocolBufferException.
 */
package com.bralatro.android;

import android.util.Log;

import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WireMessageParser {

    private static WireMessageParser instance = new WireMessageParser();

    private Wire wire;

    private WireMessageParser() {
        wire = new Wire();
    }

    public static WireMessageParser getInstance() {
        return instance;
    }

    public <M extends Message> M parseFrom(byte[] bytes, Class<M> clazz)
    throws InvalidWireProtocolBufferException {
        try {
            return wire.parseFrom(bytes, clazz);
        } catch (IOException e) {
            Log.e("WireMessageParser", "WireMessageParser: Error parsing message " + e.getMessage());
            throw new InvalidWireProtocolBufferException(e.getMessage());
        }
    }

    /**
     * Reads the whole stream into memory first and does not close it; read errors get the same
     * logging and wrapping as parse errors.
     */
    public <M extends Message> M parseFrom(InputStream inputStream, Class<M> clazz) throws InvalidWireProtocolBufferException {
        try {
            return parseFrom(getBytesFromInputStream(inputStream), clazz);
        } catch (IOException e) {
            Log.e("WireMessageParser", "WireMessageParser: Error parsing message " + e.getMessage());
            throw new InvalidWireProtocolBufferException(e.getMessage());
        }
    }

    /**
     * Reads in 16 KB chunks until read returns -1, appending each chunk, e.g. 40,000 bytes arrive
     * as 16384, 16384, then 7232.
     */
    public static byte[] getBytesFromInputStream(InputStream is)
    throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];

        for (int len = is.read(buffer, 0, buffer.length); len != -1; len = is.read(buffer, 0,
                                                                                   buffer.length)) {
            os.write(buffer, 0, len);
        }

        os.flush();

        return os.toByteArray();
    }
}
