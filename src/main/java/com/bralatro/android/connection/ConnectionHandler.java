/*
 * Runs a connection loop on the thread that calls run. The loop opens an SSL socket to the
 * configured server, preferring the direct address when it resolves, then keeps reading frames and
 * hands each payload and its version to an IConnectionListener. Meanwhile sendMessage writes
 * frames from other threads. A frame is a 4-byte big-endian length, which counts the flag byte
 * plus the payload, then a flag byte whose top bit marks deflate compression and whose low 7 bits
 * hold the version, then the payload. The public state field steers run between connect, read and
 * tryReconnect, and stop drops the listener, which ends the loop.
 */
package com.bralatro.android.connection;

import android.net.SSLCertificateSocketFactory;

import com.bralatro.android.base.log.Logger;
import com.bralatro.android.model.AppModel;
import com.bralatro.feature.DebugTypesKt;
import com.bralatro.feature.IConnectionTweaker;
import com.bralatro.iphone.api.protos.attributes.CompressionTypeProto;
import com.crashlytics.android.Crashlytics;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class ConnectionHandler implements Runnable {

	private static final Logger log = new Logger(ConnectionHandler.class);

	/**
	 * Only checked for null: while it is non-null, areDataCompressed can report a frame as
	 * compressed.
	 */
	public static final CompressionTypeProto compressionType = CompressionTypeProto.ZIP;
	private static final boolean DISPLAY_LOGS = false;
	private static final byte COMPRESSION_FLAG = ((byte) 0b10000000); // if this bit true = compressed .
	/**
	 * 0x7F, which keeps the seven version bits of the flag byte.
	 */
	private static final byte COMPRESSION_MASK = ((byte)~COMPRESSION_FLAG);
	private static final int SIZE_OF_INT = 4;
	/**
	 * Five bytes: the 4-byte length plus the flag byte, written before every payload.
	 */
	private static final int HEADER_SIZE = SIZE_OF_INT + 1;


	private static int instCount;
	private int inst = 0;
	/**
	 * Optional second endpoint; once it resolves, connect uses it instead of serverName.
	 */
	private String directServerName = null;
	private int directServerPort = 0;

	private String serverName = null;
	private int serverPort = 0;

	private Socket socket;

	/**
	 * Cached result of resolving serverName; setServer clears it so the next connect resolves the
	 * new name.
	 */
	private InetSocketAddress connectionAddress;
	private InetSocketAddress directConnectionAddress;

	/**
	 * Reused for every frame and reset after each one; stop ends both and sets them to null.
	 */
	private Deflater deflater = null;
	private Inflater inflater = null;
	private byte[] deflaterBuf = null;
	private byte[] inflaterBuf = null;

	/**
	 * Held around each frame write and around each read of a flag byte and payload, so frames
	 * don't interleave. Once stop sets it to null, send and read do nothing.
	 */
	private Lock socketLock = null;
	private Lock deflaterLock = null;

	private IConnectionListener connectionListener;

	/**
	 * Set only by stop; this flag, or a null listener, makes isClosed true and ends run.
	 */
	private boolean stopped;

	private final IConnectionTweaker debugTweaker = DebugTypesKt.getCONNECTION_TWEAKER();


	public ConnectionHandler(IConnectionListener connectionListener) {
		super();
		this.connectionListener = connectionListener;

		deflater = new Deflater();
		deflater.setLevel(Deflater.BEST_COMPRESSION);
		deflaterBuf = new byte[8192];

		inflater = new Inflater();
		inflaterBuf = new byte[8192];

		socketLock = new ReentrantLock();
		deflaterLock = new ReentrantLock();
		inst = ++instCount;
	}

	/**
	 * Clearing connectionAddress forces connect to resolve the new name on its next call.
	 */
	public void setServer(String serverName, int serverPort) {
		synchronized(this) {
			this.serverName = serverName;
			this.serverPort = serverPort;
			connectionAddress = null;
		}
	}

	public void setDirectServer(String directServerName, int directServerPort) {
		synchronized(this) {
			this.directServerName = directServerName;
			this.directServerPort = directServerPort;
			directConnectionAddress = null;
		}
	}

	/**
	 * Swaps the listener. While connected, removing it tells the old one onDisconnect, and
	 * installing a different one calls onConnect on the new one so it learns of the open session.
	 * Passing null also makes isClosed true and ends run.
	 */
	public void setConnectionHandler(IConnectionListener connectionListener) {

		if(connectionListener == null && this.connectionListener != null) {
			if(state == ConnectionState.CONNECTED)
				this.connectionListener.onDisconnect();
		}
		boolean fireConnect = false;
		if(connectionListener != null && this.connectionListener != connectionListener && state == ConnectionState.CONNECTED) {
			fireConnect = true;
		}
		this.connectionListener = connectionListener;
		if(true == fireConnect) {
			this.connectionListener.onConnect(AppModel.instance.getLocale(), AppModel.instance.loginModel.getClientRegion());
		}
	}

	/**
	 * Only tears down when already closed. Addresses are resolved lazily and cached; a failed
	 * lookup prints its trace and leaves the address null. With neither address available the call
	 * closes, so run retries through tryReconnect.
	 */
	public void connect() throws Exception {
		synchronized(this) {
			if(true == isClosed()) {
				stop();
				closeSocket();
				return;
			}
			synchronized(this) {
				if(connectionAddress == null && serverName != null) {
					try {
						connectionAddress = new InetSocketAddress(InetAddress.getByName(serverName), serverPort);
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
				if( (directConnectionAddress == null )&& (directServerName != null)) {
					try {
						directConnectionAddress = new InetSocketAddress(InetAddress.getByName(directServerName), directServerPort);
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
			if(null == connectionListener) {
				return;
			}
			try {
				InetSocketAddress connectAddr;
				synchronized(this) {
					connectAddr = connectionAddress;
					if(directConnectionAddress != null) {
						connectAddr = directConnectionAddress;
					}
				}
				if(connectAddr != null) {
					boolean doConnect = false;
					synchronized(this) {
						// Only a caller that finds the state neither CONNECTED nor CONNECTING goes
						// on to open the socket.
						if(state != ConnectionState.CONNECTED && state != ConnectionState.CONNECTING) {
							doConnect = true;
							state = ConnectionState.CONNECTING;
						}
					}
					if(doConnect) {
						// Blocking SSL connect through the platform's default factory. An
						// exception here is logged and leaves the state CONNECTING, which sends
						// run to tryReconnect on its next pass.
						socket = SSLCertificateSocketFactory.getDefault().createSocket(connectAddr.getHostName(), connectAddr.getPort());
						socket.setTcpNoDelay(true);
						state = ConnectionState.CONNECTED;
						connectionListener.onConnect(AppModel.instance.getLocale(), AppModel.instance.loginModel.getClientRegion());
					}
				} else {
					close();
				}
			} catch(Exception e) {
				Crashlytics.logException(e);
			}
		}
	}

	//note: the top bit of the flag marks compressed data, the lower 7 bits hold the version.
	private byte decodeVersion(byte flag) {
		// Example: flag 0x81 and flag 0x01 both give version 1.
		return (byte)(flag & (COMPRESSION_MASK&0xff));
	}

	/**
	 * The version must fit in the low seven bits. Version 1 compressed gives 0x81; uncompressed it
	 * gives 0x01.
	 */
	private byte encodeVersion(int version, boolean isCompressed) {
		return (byte)(version | (isCompressed ?  COMPRESSION_FLAG : 0b00000000));
	}

	private boolean areDataCompressed(byte flag) {
		// Both operands are promoted to sign-extended ints. Flag 0x81 masks to -128, which equals
		// COMPRESSION_FLAG as an int, while flag 0x01 masks to 0.
		return (null != compressionType) && (COMPRESSION_FLAG == (flag & ~COMPRESSION_MASK));
	}

	/**
	 * Listener exceptions are logged, not rethrown, so one bad message doesn't push run into
	 * tryReconnect.
	 */
	private void handleMessage(byte[] data, byte version) throws IOException {
		try {
			if(connectionListener != null) {
				connectionListener.handleMessage(data, version);
			}
		} catch(Exception e) {
			Crashlytics.logException(e);
		}
	}

	/**
	 * Payloads over 100 bytes are deflated, and the compressed form is sent only when it is no
	 * larger. Example: a 300-byte message that deflates to 120 bytes goes out as length 121, flag
	 * 0x81, then the 120 bytes. A 50-byte message goes out as length 51, flag 0x01, then the 50
	 * bytes.
	 */
	private void sendServerMessage(byte[] data) throws IOException {
		if(socket != null && socketLock != null) {
			ByteArrayOutputStream outWrapper = null;
			boolean isWrite = false;
			Lock dLock = deflaterLock;
			if(data.length > 100 && dLock != null) {
				dLock.lock();
				try {
					// stop nulls the deflater under this same lock, so a send after stop becomes
					// an IOException, which sendMessage reports as false.
					if(deflater == null) {
						throw new IOException("Connection stopped");
					}
					ByteArrayOutputStream compressed = new ByteArrayOutputStream();

					deflater.setInput(data);
					// finish marks the input complete so the loop drains the whole stream; reset
					// then readies the deflater for the next message.
					deflater.finish();
					while(false == deflater.finished()) {
						int compressedLen = deflater.deflate(deflaterBuf);
						compressed.write(deflaterBuf, 0, compressedLen);
					}
					deflater.reset();
					if(compressed.size() <= data.length) {
						isWrite = true;
						outWrapper = compressed;
					}

				} finally {
					dLock.unlock();
				}
			}
			if(outWrapper != null) {
				data = outWrapper.toByteArray();
			}

			ByteBuffer len = ByteBuffer.wrap(new byte[HEADER_SIZE]);
			//add 1 to the data packet length because of the added version at front
			len.putInt(data.length + 1);

			//setting version of the serialised data
			len.put(encodeVersion(1, isWrite));
			((Buffer) len).flip();
			OutputStream out = socket.getOutputStream();
			if(socketLock != null) {
				// Holding the lock across both writes keeps one frame's header and body together
				// when several threads send.
				socketLock.lock();
				try {
					simulatePacketLoss();
					long time = debugTweaker.getEpochForDebug();
					out.write(len.array());
					out.write(data);
					debugTweaker.simulateConnectionSpeed(time, data.length + HEADER_SIZE);
					debugTweaker.simulateRoundTripDelay();
				} finally {
					if(socketLock != null) {
						socketLock.unlock();
					}
				}
			}
		}
	}

	/**
	 * When the debug hook throws, the socket is closed before rethrowing, so the failure behaves
	 * like a real dropped connection.
	 */
	private void simulatePacketLoss() throws IOException {
		try {
			debugTweaker.simulatePacketLoss();
		} catch(IOException e) {
			// this is how real-world scenario happens
			socket.close();
			throw e;
		}
	}

	/**
	 * Blocks in readInt, outside the lock, until a frame starts. dataSize counts the flag byte, so
	 * 121 means a flag byte plus 120 payload bytes. An IOException from here makes run call
	 * tryReconnect.
	 */
	public void read() throws IOException {
		byte[] data;
		if(socket != null && socketLock != null) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			int dataSize = in.readInt();
			if(dataSize < 1) {
				throw new IOException("Invalid packet length: " + dataSize);
			}

			byte versionParams;
			if(socketLock != null) {
				socketLock.lock();
				try {
					simulatePacketLoss();
					long time = debugTweaker.getEpochForDebug();
					versionParams = in.readByte();
					data = readPayload(in, dataSize - 1);
					debugTweaker.simulateConnectionSpeed(time, dataSize);
					debugTweaker.simulateRoundTripDelay();
				} finally {
					if(socketLock != null) {
						socketLock.unlock();
					}
				}
			} else {
				return;
			}

			// A failed inflate drops the frame without telling the listener; the reset in finally
			// keeps the inflater usable for the next frame.
			if(areDataCompressed(versionParams)) {
				try {
					ByteArrayOutputStream decompressed = new ByteArrayOutputStream();
					inflater.setInput(data, 0, data.length);
					while(false == inflater.finished()) {
						int decompressedLen = inflater.inflate(inflaterBuf);
						// A zero result means the inflater needs more input or a dictionary than
						// this frame holds. Throwing stops an endless loop and drops the frame.
						if(0 == decompressedLen) {
							throw new IOException("Incomplete compressed data");
						}
						decompressed.write(inflaterBuf, 0, decompressedLen);
					}
					data = decompressed.toByteArray();
				} catch(Exception e) {
					//Reset components in finally below
					return;
				} finally {
					inflater.reset();
				}
			}
			byte version = decodeVersion(versionParams);
			handleMessage(data, version);
		}
	}

	/**
	 * Reads exactly size bytes in chunks of at most 8192, looping over short reads; end of stream
	 * before that gives EOFException. Size 0 returns an empty array.
	 */
	private static byte[] readPayload(DataInputStream in, int size) throws IOException {
		byte[] chunk = new byte[Math.min(size, 8192)];
		ByteArrayOutputStream payload = new ByteArrayOutputStream(chunk.length);
		int remaining = size;
		while(remaining > 0) {
			int read = in.read(chunk, 0, Math.min(remaining, chunk.length));
			if(read < 0) {
				throw new EOFException();
			}
			payload.write(chunk, 0, read);
			remaining -= read;
		}
		return payload.toByteArray();
	}

	/**
	 * Only an IOException becomes false; other exceptions from sending reach the caller.
	 */
	public boolean sendMessage(byte[] message) {
		try {
			sendServerMessage(message);
			return true;
		} catch(IOException e) {
			return false;
		}
	}

	public enum ConnectionState {
		INIT, DISCONNECTED, CONNECTING, WAITING_FOR_RETRY, CONNECTED
	}

	/**
	 * run dispatches on this each pass: CONNECTED reads, INIT connects, and any other value goes
	 * through tryReconnect.
	 */
	public ConnectionState state = ConnectionState.INIT;

	/**
	 * Marks the connection down and tells the listener; with no listener it stops the handler
	 * instead, which ends run.
	 */
	public synchronized void close() {
		state = ConnectionState.DISCONNECTED;
		try {
			if(socket != null) {
				socket.close();
			}
		} catch(IOException e) {
		}
		if(connectionListener != null)
			connectionListener.onDisconnect();
		else {
			stop();
			closeSocket();
		}
	}

	// CLOSES CONNECTION
	public void requestClose() {
		// Closes the socket but keeps the listener and the stopped flag, so run sees DISCONNECTED
		// and reconnects through tryReconnect.
		state = ConnectionState.DISCONNECTED;
		closeSocket();
	}

	// IS CONNECTION CLOSED
	private boolean isClosed() {
		// close connection if connection listener = null or stopped = true
		if(connectionListener == null)
			return true;
		return true == stopped;
	}

	/**
	 * Each pass rechecks isClosed, does one step chosen by state, then sleeps 10 ms. Any exception
	 * leads to tryReconnect unless the handler is closed. Leaving the loop always runs stop and
	 * closeSocket.
	 */
	public void run() {
		boolean running = true;
		try {
			while(running) {
				try {
					if(true == isClosed()) { // checking to close connection
						running = false;
						continue;
					}
					if(state == ConnectionState.CONNECTED) { // if state is connected then read messages
						read();
					} else if(state == ConnectionState.INIT) { // fresh connection
						connect();
					} else {
						tryReconnect(); // reconnection
					}
					if(false == isClosed()) {
						try {
							Thread.sleep(10);
						} catch(InterruptedException e) {
						}
					} else {
						running = false;
						continue;
					}
				} catch(Exception e) {
					if(true == isClosed()) {
						running = false; // stop Thread
					} else {
						tryReconnect();
					}
				}
			}
		} finally {
			stop();
			closeSocket();
		}
	}

	/**
	 * Closes the connection, waits 2 seconds, then connects, checking isClosed between steps so a
	 * stop during the wait ends it early. Connect errors are ignored; the state then isn't
	 * CONNECTED, so run retries.
	 */
	public void tryReconnect() {
		if(true == isClosed()) {
			return;
		}
		close();
		try {
			if(true == isClosed()) {
				return;
			}
			Thread.sleep(2000);
		} catch(InterruptedException e) {
		}
		try {
			if(true == isClosed()) {
				return;
			}
			connect();
		} catch(Exception e) {
		}
	}

	@Override
	protected void finalize() {
		try {
			super.finalize();
		} catch(Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nulling the socket makes later sends and reads do nothing until connect opens a new one.
	 */
	private void closeSocket() {
		try {
			if(socket != null) {
				socket.close();
			}
		} catch(IOException e) {
		}
		socket = null;
	}

	/**
	 * Unlocking a lock this thread doesn't hold throws, and that exception is ignored. The nulled
	 * lock fields turn any later send or read into a no-op.
	 */
	public void stop() {
		stopped = true;
		connectionListener = null;
		state = ConnectionState.INIT;
		if(socketLock != null) {
			try {
				socketLock.unlock();
			} catch(Exception e) {
			}
			socketLock = null;
		}

		if(deflater != null) {
			Lock dLock = deflaterLock;
			if(dLock != null) {
				// Waits for any send still compressing before the deflater is ended.
				dLock.lock();
			}
			try {
				if(deflater != null) {
					deflater.end();
					deflater = null;
					deflaterBuf = null;
				}
			} finally {
				if(dLock != null) {
					dLock.unlock();
				}
			}
		}

		if(deflaterLock != null) {
			try {
				deflaterLock.unlock();
			} catch(Exception e) {
			}
			deflaterLock = null;
		}

		if(inflater != null) {
			inflater.end();
			inflater = null;
			inflaterBuf = null;
		}
	}
}
