// Stand-in trading server (the real trading host cannot be had here): TLS on a raw TCP socket on
// 127.0.0.1, speaking the app's framing with the project's own proto classes.
package com.bralatro.stubs.server;

import com.bralatro.iphone.api.protos.attributes.ActiveLossLimitProto;
import com.bralatro.iphone.api.protos.attributes.AlertDetailsProto;
import com.bralatro.iphone.api.protos.attributes.AlertPreferenceDetailsProto;
import com.bralatro.iphone.api.protos.attributes.ClientAppRegionProto;
import com.bralatro.iphone.api.protos.attributes.DashboardLayoutProto;
import com.bralatro.iphone.api.protos.attributes.DashboardLayoutTypeProto;
import com.bralatro.iphone.api.protos.attributes.SettingsV2Proto;
import com.bralatro.iphone.api.protos.attributes.OrderProto;
import com.squareup.wire.ByteString;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Usage: {@code StubServer server = new StubServer(); int port = server.start(0); ... server.stop();}
 * The key pair comes from the PKCS12 keystore that build/prepare.sh makes (target/stand-in.p12;
 * system properties stand-in.keystore and stand-in.keystore.password override path and password).
 * The app trusts it through -Djavax.net.ssl.trustStore=target/stand-in-trust.p12
 * -Djavax.net.ssl.trustStorePassword=stand-in.
 */
public final class StubServer {

    public static final String KEYSTORE = System.getProperty("stand-in.keystore", "target/stand-in.p12");
    public static final String PASSWORD = System.getProperty("stand-in.keystore.password", "stand-in");
    private static final boolean VERBOSE = Boolean.getBoolean("stand-in.verbose");

    private final StubData data;
    private final Dispatcher dispatcher;
    private final TradingHandlers trading;
    private final BinaryHandlers binaries;
    private final SpeedBetHandlers speedBets;
    private final InformationHandlers information;
    private final SettingsHandlers settings;
    private final AlertHandlers alerts;
    private final Map<ByteString, Session> sessions = new ConcurrentHashMap<>();
    private final Set<Connection> connections = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger connectionCount = new AtomicInteger();
    private ServerSocket serverSocket;

    public StubServer() {
        this(new StubData());
    }

    public StubServer(StubData data) {
        this.data = data;
        this.dispatcher = new Dispatcher(this);
        // One handler class per area registers its request types here.
        new SessionHandlers(this).register(dispatcher);
        new LoginHandlers(data).register(dispatcher);
        new AuthHandlers(this, data).register(dispatcher);
        new ProductHandlers(data).register(dispatcher);
        trading = new TradingHandlers(data);
        trading.register(dispatcher);
        information = new InformationHandlers(data);
        information.register(dispatcher);
        alerts = new AlertHandlers(this, data);
        alerts.register(dispatcher);
        settings = new SettingsHandlers(data);
        settings.register(dispatcher);
        speedBets = new SpeedBetHandlers(data);
        speedBets.register(dispatcher);
        binaries = new BinaryHandlers(data, trading);
        binaries.register(dispatcher);
    }

    /** Settles the open binaries now, as their expiry would (tests need not wait for it). */
    public void settleBinaries() {
        binaries.settleAll();
    }

    /** Settles the open speed bets now, as their tenors would. */
    public void settleSpeedBets() {
        speedBets.settleAll();
    }

    /** The settings the user last uploaded (null before the first upload). */
    public SettingsV2Proto storedSettings(StubData.User user) {
        return settings.stored(user);
    }

    /** Whether netting is on for the account, as UPDATE_ACCOUNT_DATA last set it. */
    public boolean netting(StubData.Account account) {
        return settings.netting(account);
    }

    /** The account's loss limits, as UPDATE_ACCOUNT_DATA last set them. */
    public List<ActiveLossLimitProto> lossLimits(StubData.Account account) {
        return settings.lossLimits(account);
    }

    /** The user's alert preferences as last stored (null before the app first asks). */
    public AlertPreferenceDetailsProto alertPreferences(StubData.User user) {
        return alerts.preferences(user);
    }

    /** The user's alerts as the stand-in keeps them. */
    public List<AlertDetailsProto> alerts(StubData.User user) {
        return alerts.alerts(user);
    }

    /** The names of the user's registered push devices. */
    public List<String> pushDevices(StubData.User user) {
        return alerts.deviceNames(user);
    }

    public StubData data() {
        return data;
    }

    /** The account's trades and pending orders by id: a trade's fill price, null for a pending order. */
    public Map<String, BigDecimal> orders(StubData.Account account) {
        return trading.openPrices(account);
    }

    /** The dashboard layouts the user saved for the device type (tablet or phone), null if none. */
    public List<DashboardLayoutProto> dashboard(String username, boolean tablet) {
        return information.savedDashboard(username, tablet ? DashboardLayoutTypeProto.TABLET : DashboardLayoutTypeProto.PHONE);
    }

    /** The account's trades and pending orders as the active-order stream sends them. */
    public List<OrderProto> orderDetails(StubData.Account account) {
        return trading.orderDetails(account);
    }

    /** Where other areas add their handlers (Dispatcher.on). */
    public Dispatcher dispatcher() {
        return dispatcher;
    }

    /** Listens on 127.0.0.1; port 0 takes a free port. Returns the bound port. */
    public synchronized int start(int port) throws IOException {
        if (serverSocket != null) {
            return serverSocket.getLocalPort();
        }
        serverSocket = sslContext().getServerSocketFactory()
                .createServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        final ServerSocket listening = serverSocket;
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                accept(listening);
            }
        }, "stand-in-server-accept");
        accept.setDaemon(true);
        accept.start();
        return serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        if (serverSocket == null) {
            return;
        }
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        serverSocket = null;
        for (Connection c : connections) {
            c.close();
        }
        sessions.clear();
    }

    /** Closes every client socket and keeps the sessions, as a dropped network does. */
    public void dropConnections() {
        for (Connection c : connections) {
            c.close();
        }
    }

    private void accept(ServerSocket listening) {
        while (!listening.isClosed()) {
            try {
                Socket socket = listening.accept();
                Connection connection = new Connection(this, socket);
                connections.add(connection);
                Thread t = new Thread(connection, "stand-in-server-" + connectionCount.incrementAndGet());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!listening.isClosed()) {
                    log("accept failed: " + e);
                }
            }
        }
    }

    private static SSLContext sslContext() throws IOException {
        File file = new File(KEYSTORE);
        if (!file.isFile()) {
            throw new IOException("No keystore " + file.getAbsolutePath()
                    + ": build/prepare.sh makes it with keytool (or set -Dstand-in.keystore)");
        }
        try (InputStream in = new FileInputStream(file)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("Keystore " + file + " unusable: " + e, e);
        }
    }

    Session newSession(String deviceId, String locale, ClientAppRegionProto region) {
        byte[] id = new byte[16];
        random.nextBytes(id);
        Session session = new Session(id, deviceId, locale, region);
        sessions.put(session.id, session);
        log("session " + session.hexId + " created");
        return session;
    }

    Session session(ByteString id) {
        return sessions.get(id);
    }

    /** The live sessions, for pushing to a user's sessions. */
    java.util.Collection<Session> sessions() {
        return sessions.values();
    }

    void closed(Connection connection) {
        connections.remove(connection);
    }

    void log(String message) {
        if (VERBOSE) {
            System.err.println("stand-in server: " + message);
        }
    }

    /** Starts on the given port (or a free one) and prints the bound port on stdout. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        final StubServer server = new StubServer();
        int bound = server.start(port);
        System.out.println(bound);
        System.err.println("stand-in trading server listening on 127.0.0.1:" + bound);
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                server.stop();
            }
        }));
        Thread.currentThread().join();
    }
}
