/*
 * Wraps the private "user" preferences file. Each getter returns an empty string for an absent
 * key, and getInstance builds a new wrapper per call over the same file.
 */
package com.example.vanchun.vanchundealder.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        return new SPUtils(context);
    }

    public String getTime() {
        return sp.getString("last_time", "");
    }

    public String getMemberId() {
        return sp.getString("member_key_id", "");
    }

    public String getMemberName() {
        return sp.getString("member_name", "");
    }

    public String getToken() {
        return sp.getString("token", "");
    }

    public String getChangeAdsName() {
        return sp.getString("change_ads_name", "");
    }

    public void setChangeAdsName(String name) {
        // apply updates memory at once and writes to disk in the background, so an immediate read
        // sees the new value.
        sp.edit().putString("change_ads_name", name).apply();
    }
}
