/*
 * Stand-in for the vivasg common library's JSON serializer (outside code).
 */
package com.quatatix.vivacn.common.json;

import org.json.JSONObject;

import java.util.Map;

public final class JSONSerializer {

    public static String Serialize(Object object) {
        if (object instanceof Map) {
            return new JSONObject((Map<?, ?>) object).toString();
        }
        return String.valueOf(JSONObject.wrap(object));
    }
}
