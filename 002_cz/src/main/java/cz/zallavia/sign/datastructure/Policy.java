package cz.zallavia.sign.datastructure;

import jakarta.json.JsonObject;
import jakarta.json.JsonValue;

/**
 * A named signing setup of a remote connection: which key source (device) to use and how to
 * reach it. Read from the "policies" of a remote connection in the configuration file, or from
 * the body of an API request.
 */
public class Policy {

    private final JsonObject json;

    public Policy(JsonObject json) {
        this.json = json;
    }

    /** A TokenAccessMethod name or "ICA_ESELC". */
    public String getDevice() {
        return text("device");
    }

    public String getDevicePath() {
        return text("devicePath");
    }

    public String getDeviceUsername() {
        return text("deviceUsername");
    }

    public String getDevicePassword() {
        return text("devicePassword");
    }

    public String getTokenQPin() {
        return text("tokenQPin");
    }

    public String getCertid() {
        return text("certid");
    }

    public String getDeviceCertificatePath() {
        return text("deviceCertificatePath");
    }

    public String getDeviceAuditLogPath() {
        return text("deviceAuditLogPath");
    }

    public Boolean getAddTimestamp() {
        JsonValue value = json.get("addTimestamp");
        if (value == JsonValue.TRUE || value == JsonValue.FALSE) {
            return value == JsonValue.TRUE;
        }
        return null;
    }

    private String text(String key) {
        JsonValue value = json.get(key);
        if (value == null || value.getValueType() == JsonValue.ValueType.NULL) {
            return null;
        }
        return value.getValueType() == JsonValue.ValueType.STRING ? json.getString(key) : value.toString();
    }
}
