/*
 * Returns the top-level code as a string, or an empty string if the text is unparseable or has no
 * code.
 */
package com.example.vanchun.vanchundealder.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class StringToJson {

    public static String CodeFromJson(String json) {
        try {
            return new JSONObject(json).getString("code");
        } catch (JSONException e) {
            return "";
        }
    }
}
