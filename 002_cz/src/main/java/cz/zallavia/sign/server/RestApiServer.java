package cz.zallavia.sign.server;

import cz.zallavia.sign.datastructure.ConfigStore;
import cz.zallavia.sign.security.ApiKeyService;
import cz.zallavia.sign.security.NetworkSecurityFilter;
import cz.zallavia.sign.security.SecuritySettings;
import cz.zallavia.sign.utils.StringUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import org.eclipse.jetty.ee8.servlet.ServletContextHandler;
import org.eclipse.jetty.http.HttpVersion;
import org.eclipse.jetty.server.ConnectionFactory;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.SslConnectionFactory;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RestApiServer extends Thread {

    private static final Logger LOG = LoggerFactory.getLogger(RestApiServer.class);

    /**
     * Both values are read once, when the instance is created; the host is used below only as the
     * certificate alias, while the bind address comes from SecuritySettings.
     */
    private final String SERVER_HOST = ConfigStore.getLocalServerURL();
    private final int SERVER_SSL_PORT = ConfigStore.getLocalServerPort();

    private Server server = null;
    private ActionListener statusChangelistener = null;

    /**
     * HTTPS REST API server
     */
    public RestApiServer() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        super();
        // As a daemon, this thread does not keep the JVM alive after the other non-daemon threads
        // end.
        setDaemon(true);
        server = new Server();
        // On JVM exit the hook stops Jetty and waits up to 2000 ms; any failure is only logged, so
        // shutdown goes on.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                server.stop();
                waitForServerStop(2000);
            } catch (Exception ex) {
                LOG.error("nelze stopnout websocket server (1)",ex);
            }
        }));
        HttpConfiguration http_config = new HttpConfiguration();
        http_config.setSecureScheme("https");
        http_config.setSecurePort(SERVER_SSL_PORT);
        http_config.setOutputBufferSize(32768);
        http_config.setRequestHeaderSize(8192);
        http_config.setResponseHeaderSize(8192);
        // Responses carry neither a Server header nor a Date header.
        http_config.setSendServerVersion(false);
        http_config.setSendDateHeader(false);

        URL keyStoreFile = ConfigStore.getKeyStoreFile();
        String keyStorePassword = ConfigStore.getKeyStorePassword();

        // SSL Context Factory for HTTPS
        SslContextFactory.Server sslContextFactory = new SslContextFactory.Server();
        // The store is loaded with the platform default keystore type, and one password opens both
        // the store and the private key.
        try (InputStream is = keyStoreFile.openStream()) {
            if (is != null) {
                KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
                ks.load(is, StringUtils.toCharArray(keyStorePassword));

                sslContextFactory.setKeyStore(ks); // KeyStore containing certificate and private key
                sslContextFactory.setKeyManagerPassword(keyStorePassword); // Password for the private key
                LOG.info("SERVER_HOST: "+ SERVER_HOST);
                // The keystore must hold an entry whose alias equals the configured server host,
                // because that alias selects the served certificate.
                sslContextFactory.setCertAlias(SERVER_HOST);
            }
        }

        // HTTPS Configuration
        HttpConfiguration https_config = new HttpConfiguration(http_config);
        // The HTTPS config copies every setting above; the customizer then marks requests as
        // secure and exposes their TLS details to servlets.
        https_config.addCustomizer(new SecureRequestCustomizer());

        // HTTPS Connector
        ServerConnector connector = new ServerConnector(server,
            new ConnectionFactory[]{new SslConnectionFactory(sslContextFactory, HttpVersion.HTTP_1_1.asString()),
            new HttpConnectionFactory(https_config)}
        );
        String listeningIp = SecuritySettings.getListeningIp();
        if (listeningIp != null && !listeningIp.isBlank() && !"0.0.0.0".equals(listeningIp)) {
            connector.setHost(listeningIp);
        } else {
            connector.setHost(null);
        }
        connector.setPort(SERVER_SSL_PORT);
        server.addConnector(connector);

        // Servlet Handler to manage HTTP/HTTPS requests
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/");
        context.addFilter(NetworkSecurityFilter.class, "/*", null);
        server.setHandler(context);
        context.addServlet(RestApiService.class, "/api/*");
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one; run() reads it when it
     * starts and again in its finally block.
     */
    public void onStatusChanged(ActionListener listener) {
        statusChangelistener = listener;
    }

    public int getPort() {
        return SERVER_SSL_PORT;
    }

    public void stopServer() {
        // Does nothing when the server was never started or has already stopped.
        if (server != null && server.isRunning()) {
            try {
                server.stop();
                waitForServerStop(2000);
            } catch (Exception ex) {
               LOG.error("nelze stopnout websocket server (2)", ex);
           }
        }
    }

    /**
     * Polls every 50 ms until Jetty reports it is no longer running or the deadline passes; a 2000
     * ms timeout allows about 40 polls. An interrupt restores the flag and ends the wait early.
     */
    private void waitForServerStop(long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (server != null && server.isRunning() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

    @Override
    public void run() {
        try {
           server.start();
           // The cache warm-up and the "started" event happen only after start() returns normally,
           // so a failed start skips both.
           ApiKeyService.warmApiKeyCache();
           if (statusChangelistener != null) {
                statusChangelistener.actionPerformed(new ActionEvent(this, 0, "started"));
           }
           // Blocks this thread until the server is stopped by stopServer() or by the shutdown
           // hook.
           server.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IOException ex) {
            // Logs only the message, then tries to stop whatever part of the server came up, and
            // sets the interrupt flag.
            LOG.error("WebSocketServer.run (1)\n{}", ex.getMessage());
            try {
               server.stop();
             } catch (Exception e2) {
               LOG.error(e2.getMessage());
           }
            Thread.currentThread().interrupt();
        } catch (Exception ex) {
            LOG.error("WebSocketServer.run (2)",ex);
        } finally {
            // Runs on every exit path, so a listener can get "terminated" without ever having
            // received "started".
            if (statusChangelistener != null) {
                statusChangelistener.actionPerformed(new ActionEvent(this, 1, "terminated"));
            }
        }
    }
}
