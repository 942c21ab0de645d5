/*
 * Plain bean for the settings file, with defaults that apply when a field is absent: host
 * "localhost", port 8443, an API key required, and an empty list of remote connections. The three
 * string lists stay null until a setter or the JSON reader fills them, so readers must check for
 * null, and only remoteConnections starts non-null. Getters hand out the stored objects
 * themselves, so a change to a returned list changes this configuration.
 */
package cz.zallavia.sign.datastructure;

import java.util.ArrayList;
import java.util.List;

/**
 * Contents of the configuration file; ConfigStore reads and writes it as JSON.
 */
public class SignConfig {

    private String localServerURL = "localhost";
    private int localServerPort = 8443;
    private String keyStoreFile;
    private String keyStorePassword = "changeit";
    private boolean apiKeyRequired = true;
    /**
     * Null until set, unlike remoteConnections, which starts as an empty list.
     */
    private List<String> pkcs11dlls;
    private List<String> authorizedApiKeyHashes;
    private List<String> authorizedApiKeys;
    private List<RemoteConnection> remoteConnections = new ArrayList<>();

    public String getLocalServerURL() {
        return localServerURL;
    }

    public void setLocalServerURL(String localServerURL) {
        this.localServerURL = localServerURL;
    }

    public int getLocalServerPort() {
        return localServerPort;
    }

    public void setLocalServerPort(int localServerPort) {
        this.localServerPort = localServerPort;
    }

    public String getKeyStoreFile() {
        return keyStoreFile;
    }

    public void setKeyStoreFile(String keyStoreFile) {
        this.keyStoreFile = keyStoreFile;
    }

    public String getKeyStorePassword() {
        return keyStorePassword;
    }

    public void setKeyStorePassword(String keyStorePassword) {
        this.keyStorePassword = keyStorePassword;
    }

    public boolean isApiKeyRequired() {
        return apiKeyRequired;
    }

    public void setApiKeyRequired(boolean apiKeyRequired) {
        this.apiKeyRequired = apiKeyRequired;
    }

    public List<String> getPkcs11dlls() {
        return pkcs11dlls;
    }

    public void setPkcs11dlls(List<String> pkcs11dlls) {
        this.pkcs11dlls = pkcs11dlls;
    }

    public List<String> getAuthorizedApiKeyHashes() {
        return authorizedApiKeyHashes;
    }

    public void setAuthorizedApiKeyHashes(List<String> authorizedApiKeyHashes) {
        this.authorizedApiKeyHashes = authorizedApiKeyHashes;
    }

    public List<String> getAuthorizedApiKeys() {
        return authorizedApiKeys;
    }

    public void setAuthorizedApiKeys(List<String> authorizedApiKeys) {
        this.authorizedApiKeys = authorizedApiKeys;
    }

    /**
     * The list starts as an empty ArrayList and has no setter, so connections are added or removed
     * through the list this returns.
     */
    public List<RemoteConnection> getRemoteConnections() {
        return remoteConnections;
    }
}
