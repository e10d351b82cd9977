package app.model;

import org.json.JSONObject;

/** One object of a JSON array (AdListenerWrapper kind 1). */
public final class JsonEntry {
    public final JSONObject json;

    public JsonEntry(JSONObject json) {
        this.json = json;
    }
}
