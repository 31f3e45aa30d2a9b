// Stand-in trading server (the real trading host cannot be had here): one TLS client connection,
// framed exactly as the app's android/connection/ConnectionHandler reads and writes.
package com.bralatro.stubs.server;

import com.bralatro.iphone.transport.protos.iPhonePacketProto;
import com.squareup.wire.Wire;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Frame: a 4-byte big-endian length counting the flag byte and the payload, one flag byte (bit 7 =
 * payload deflated, bits 0-6 = payload version, 1), then the payload, an iPhonePacketProto.
 */
final class Connection implements Runnable {

    private static final int COMPRESSED = 0x80;
    private static final int VERSION = 1;
    /** Replies larger than this are deflated when that makes them smaller. */
    private static final int DEFLATE_ABOVE = 1024;
    private static final int MAX_FRAME = 16 * 1024 * 1024;

    private final StubServer server;
    private final Socket socket;
    private final Wire wire = new Wire();
    /** Set when CREATE_SESSION or SESSION_RECONNECT binds one (Request.bind). */
    volatile Session session;

    Connection(StubServer server, Socket socket) {
        this.server = server;
        this.socket = socket;
    }

    @Override
    public void run() {
        try {
            socket.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] payload = readFrame(in);
                if (payload == null) {
                    break;
                }
                iPhonePacketProto packet;
                try {
                    packet = wire.parseFrom(payload, iPhonePacketProto.class);
                } catch (IOException e) {
                    server.log("undecodable packet dropped: " + e.getMessage());
                    continue;
                }
                server.dispatcher().dispatch(this, packet);
            }
        } catch (IOException e) {
            server.log("connection ended: " + e);
        } finally {
            close();
        }
    }

    /** The payload of the next frame, inflated if flagged; null at the end of the stream. */
    private static byte[] readFrame(DataInputStream in) throws IOException {
        int length;
        try {
            length = in.readInt();
        } catch (EOFException e) {
            return null;
        }
        if (length < 1 || length > MAX_FRAME) {
            throw new IOException("bad frame length " + length);
        }
        int flag = in.readUnsignedByte();
        byte[] data = new byte[length - 1];
        in.readFully(data);
        return (flag & COMPRESSED) != 0 ? inflate(data) : data;
    }

    private static byte[] inflate(byte[] data) throws IOException {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
            byte[] buf = new byte[8192];
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("truncated deflated payload");
                }
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        try {
            deflater.setInput(data);
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
            byte[] buf = new byte[8192];
            while (!deflater.finished()) {
                out.write(buf, 0, deflater.deflate(buf));
            }
            return out.toByteArray();
        } finally {
            deflater.end();
        }
    }

    synchronized void write(iPhonePacketProto packet) throws IOException {
        byte[] data = packet.toByteArray();
        int flag = VERSION;
        if (data.length > DEFLATE_ABOVE) {
            byte[] deflated = deflate(data);
            if (deflated.length < data.length) {
                data = deflated;
                flag |= COMPRESSED;
            }
        }
        ByteBuffer header = ByteBuffer.allocate(5);
        header.putInt(data.length + 1);
        header.put((byte) flag);
        OutputStream out = socket.getOutputStream();
        out.write(header.array());
        out.write(data);
        out.flush();
    }

    void close() {
        Session s = session;
        if (s != null) {
            s.detach(this);
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        server.closed(this);
    }
}
