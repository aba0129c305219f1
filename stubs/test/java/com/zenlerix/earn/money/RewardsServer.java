// Stand-in for the rewards server (tests and runs only, not packed into the app): it serves /credits over TLS
// on 127.0.0.1, keeps each request's mytype, account, price and credits, and answers 200 with a line made from
// what it received, or with nothing when a test sets emptyAnswer. While it runs, the https.proxyHost /
// https.proxyPort settings point the app's fixed URL at its tunnel, and the app trusts its certificate for
// api.rewards.example, made with the JDK's keytool.
package com.zenlerix.earn.money;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class RewardsServer implements AutoCloseable {
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    public volatile boolean emptyAnswer;
    private final HttpsServer server;
    private final ServerSocket tunnel;
    private final SSLSocketFactory appSockets = HttpsURLConnection.getDefaultSSLSocketFactory();

    public RewardsServer() throws Exception {
        SSLContext tls = tls();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/credits", exchange -> {
            Map<String, String> params = new LinkedHashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] keyValue = pair.split("=", 2);
                params.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
            }
            requests.add(params);
            byte[] body = (emptyAnswer ? "" : "received " + params + "\n").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        tunnel = new ServerSocket(0, 50, loopback);
        Thread accept = new Thread(this::acceptTunnels);
        accept.setDaemon(true);
        accept.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
    }

    /** A key and certificate for api.rewards.example, trusted by the same context. */
    private static SSLContext tls() throws Exception {
        File store = File.createTempFile("rewards-server", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "changeit", "-alias", "rewards",
                "-keyalg", "EC", "-dname", "CN=api.rewards.example", "-ext", "SAN=dns:api.rewards.example",
                "-validity", "2").inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        store.delete();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "changeit".toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return tls;
    }

    /** Answers each CONNECT as a proxy would, then joins the app's connection to the server. */
    private void acceptTunnels() {
        while (true) {
            try {
                Socket app = tunnel.accept();
                InputStream in = app.getInputStream();
                String end = "\r\n\r\n";
                // The request head is read only as far as its blank line and then dropped, so the
                // host and port named in the CONNECT line are never looked at. A real HTTP proxy
                // opens its tunnel to that named host, while this one always joins the local HTTPS
                // server below, whatever the app asked for.
                for (int matched = 0, c; matched < end.length() && (c = in.read()) != -1; ) {
                    matched = c == end.charAt(matched) ? matched + 1 : c == '\r' ? 1 : 0;
                }
                app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket site = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                pipe(app, site);
                pipe(site, app);
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        Thread thread = new Thread(() -> {
            try (from; to) {
                from.getInputStream().transferTo(to.getOutputStream());
            } catch (IOException ignored) {
                // the other side closed
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void close() throws IOException {
        tunnel.close();
        server.stop(0);
        HttpsURLConnection.setDefaultSSLSocketFactory(appSockets);
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }
}
