/*
 * Maps one JSON configuration file to and from SignConfig. Every getter below calls load, so each
 * one reads the whole file afresh and sees edits made by save or by hand. load keeps the
 * SignConfig defaults for absent keys. To change settings, callers load, modify and save the whole
 * object, as the dialogs do.
 */
package cz.zallavia.sign.datastructure;

import jakarta.json.Json;
import jakarta.json.JsonArrayBuilder;
import jakarta.json.JsonObject;
import jakarta.json.JsonObjectBuilder;
import jakarta.json.JsonReader;
import jakarta.json.JsonString;
import jakarta.json.JsonWriter;
import jakarta.json.stream.JsonGenerator;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The configuration file (JSON). Its path is DERS_SIGN_CONFIG, else -Dders.sign.config, else
 * ~/.ders_smart_card_access.json, unless setFileName sets another. A missing file gives the
 * defaults. Reads and writes lock on the class.
 */
public final class ConfigStore {

    private static final Logger LOG = LoggerFactory.getLogger(ConfigStore.class);

    /** Used when the configuration names no PKCS#11 libraries. */
    private static final List<String> DEFAULT_PKCS11_DLLS = List.of(
            "opensc-pkcs11.so", "libsofthsm2.so", "libeTPkcs11.so",
            "opensc-pkcs11.dll", "eTPKCS11.dll", "opensc-pkcs11.dylib", "libeTPkcs11.dylib");

    /**
     * Resolved once when the class loads; setFileName replaces it for all later loads and saves.
     */
    private static String fileName = defaultFileName();

    private ConfigStore() {
    }

    /**
     * A blank environment variable or property counts as unset, so an empty DERS_SIGN_CONFIG still
     * falls through to the next source.
     */
    private static String defaultFileName() {
        String name = System.getenv("DERS_SIGN_CONFIG");
        if (name == null || name.isBlank()) {
            name = System.getProperty("ders.sign.config");
        }
        if (name == null || name.isBlank()) {
            name = Paths.get(System.getProperty("user.home"), ".ders_smart_card_access.json").toString();
        }
        return name;
    }

    public static synchronized void setFileName(String name) {
        fileName = name;
    }

    public static synchronized SignConfig load() {
        SignConfig cfg = new SignConfig();
        Path path = Paths.get(fileName);
        // A missing path or a directory gives the defaults without logging.
        if (!Files.isRegularFile(path)) {
            return cfg;
        }
        try (Reader in = Files.newBufferedReader(path, StandardCharsets.UTF_8);
                JsonReader reader = Json.createReader(in)) {
            JsonObject json = reader.readObject();
            cfg.setLocalServerURL(json.getString("localServerURL", cfg.getLocalServerURL()));
            cfg.setLocalServerPort(json.getInt("localServerPort", cfg.getLocalServerPort()));
            // Unlike the other scalars, an absent keyStoreFile becomes null rather than a default,
            // and getKeyStoreFile treats null as the bundled key store.
            cfg.setKeyStoreFile(json.getString("keyStoreFile", null));
            cfg.setKeyStorePassword(json.getString("keyStorePassword", cfg.getKeyStorePassword()));
            cfg.setApiKeyRequired(json.getBoolean("apiKeyRequired", cfg.isApiKeyRequired()));
            // strings gives null for an absent key and an empty list for an empty array, so the
            // two stay distinct; getPkcs11dlls treats both as no libraries.
            cfg.setPkcs11dlls(strings(json, "pkcs11dlls"));
            cfg.setAuthorizedApiKeyHashes(strings(json, "authorizedApiKeyHashes"));
            cfg.setAuthorizedApiKeys(strings(json, "authorizedApiKeys"));
            if (json.containsKey("remoteConnections")) {
                for (JsonObject rc : json.getJsonArray("remoteConnections").getValuesAs(JsonObject.class)) {
                    // Each connection is built from its JSON object and appended to the list the
                    // new SignConfig returns.
                    cfg.getRemoteConnections().add(new RemoteConnection(rc));
                }
            }
        } catch (Exception ex) {
            // On any failure the SignConfig is returned as filled so far: keys read before the
            // failure keep their file values and the rest keep their defaults.
            LOG.error("Cannot read configuration {}", path, ex);
        }
        return cfg;
    }

    public static synchronized void save(SignConfig cfg) {
        JsonObjectBuilder b = Json.createObjectBuilder()
                .add("localServerURL", cfg.getLocalServerURL())
                .add("localServerPort", cfg.getLocalServerPort())
                .add("keyStorePassword", cfg.getKeyStorePassword())
                .add("apiKeyRequired", cfg.isApiKeyRequired());
        // A null keyStoreFile is left out, so it reads back as null.
        if (cfg.getKeyStoreFile() != null) {
            b.add("keyStoreFile", cfg.getKeyStoreFile());
        }
        // Null lists are omitted and read back as null, while empty lists are written as empty
        // arrays.
        addStrings(b, "pkcs11dlls", cfg.getPkcs11dlls());
        addStrings(b, "authorizedApiKeyHashes", cfg.getAuthorizedApiKeyHashes());
        addStrings(b, "authorizedApiKeys", cfg.getAuthorizedApiKeys());
        JsonArrayBuilder rcs = Json.createArrayBuilder();
        for (RemoteConnection rc : cfg.getRemoteConnections()) {
            rcs.add(rc.toJson());
        }
        // remoteConnections is always written, as an empty array when there are none.
        b.add("remoteConnections", rcs);
        Path path = Paths.get(fileName);
        try {
            // A bare file name has no parent and is written in the working directory.
            if (path.getParent() != null) {
                Files.createDirectories(path.getParent());
            }
            // The writer replaces any existing content. An IOException from creating directories
            // or writing is only logged, so the caller is not told of the failure.
            try (Writer out = Files.newBufferedWriter(path, StandardCharsets.UTF_8);
                    JsonWriter writer = Json.createWriterFactory(Map.of(JsonGenerator.PRETTY_PRINTING, true)).createWriter(out)) {
                writer.writeObject(b.build());
            }
        } catch (IOException ex) {
            LOG.error("Cannot write configuration {}", path, ex);
        }
    }

    public static List<String> getPkcs11dlls() {
        List<String> dlls = load().getPkcs11dlls();
        // The defaults are copied into an ArrayList so the caller gets a list it can change; a
        // configured list is returned as load built it.
        return dlls == null || dlls.isEmpty() ? new ArrayList<>(DEFAULT_PKCS11_DLLS) : dlls;
    }

    /** Host name of the local server, also the alias of its TLS key. */
    public static String getLocalServerURL() {
        return load().getLocalServerURL();
    }

    public static int getLocalServerPort() {
        return load().getLocalServerPort();
    }

    /** The configured key store file, else the localhost key store shipped with the program. */
    public static URL getKeyStoreFile() {
        String file = load().getKeyStoreFile();
        // A blank path also selects the key store resource on the classpath.
        if (file == null || file.isBlank()) {
            return ConfigStore.class.getResource("/localhost.p12");
        }
        try {
            // A relative path resolves against the working directory.
            return Paths.get(file).toUri().toURL();
        } catch (MalformedURLException ex) {
            throw new IllegalArgumentException(file, ex);
        }
    }

    public static String getKeyStorePassword() {
        return load().getKeyStorePassword();
    }

    public static boolean isApiKeyRequired() {
        return load().isApiKeyRequired();
    }

    public static Iterable<RemoteConnection> getRemoteConnections() {
        return load().getRemoteConnections();
    }

    /**
     * Searches the connections of a fresh load and returns the first whose shared secret equals
     * the argument; a null argument never matches and gives null.
     */
    public static RemoteConnection RemoteConnectionBySharedSecret(String sharedSecret) {
        for (RemoteConnection rc : getRemoteConnections()) {
            if (sharedSecret != null && sharedSecret.equals(rc.getSharedSecret())) {
                return rc;
            }
        }
        return null;
    }

    private static List<String> strings(JsonObject json, String key) {
        if (!json.containsKey(key)) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (JsonString s : json.getJsonArray(key).getValuesAs(JsonString.class)) {
            list.add(s.getString());
        }
        return list;
    }

    private static void addStrings(JsonObjectBuilder b, String key, List<String> values) {
        if (values != null) {
            JsonArrayBuilder arr = Json.createArrayBuilder();
            values.forEach(arr::add);
            b.add(key, arr);
        }
    }
}
