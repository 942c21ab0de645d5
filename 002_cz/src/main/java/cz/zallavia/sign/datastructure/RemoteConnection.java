package cz.zallavia.sign.datastructure;

import jakarta.json.JsonObject;

/**
 * An outside program allowed to call the API with "Authorization: Bearer sharedSecret", with the
 * signing policies it may use.
 */
public class RemoteConnection {

    private final JsonObject json;

    public RemoteConnection(JsonObject json) {
        this.json = json;
    }

    public JsonObject toJson() {
        return json;
    }

    public String getSharedSecret() {
        return json.getString("sharedSecret", null);
    }

    public Policy findPolicyByName(String name) {
        if (name == null || !json.containsKey("policies")) {
            return null;
        }
        for (JsonObject p : json.getJsonArray("policies").getValuesAs(JsonObject.class)) {
            if (name.equals(p.getString("name", null))) {
                return new Policy(p);
            }
        }
        return null;
    }
}
