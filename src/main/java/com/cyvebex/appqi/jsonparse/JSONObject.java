package com.cyvebex.appqi.jsonparse;

import org.json.JSONException;

/**
 * A JSON object read from a reply.
 */
public class JSONObject extends org.json.JSONObject {

    public JSONObject(String json) throws JSONException {
        super(json);
    }
}
