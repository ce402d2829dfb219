/*
 * Holds a Bundle key, a global that the tests expect to track the selected type's id, and the
 * app's version-name lookup.
 */
package com.example.vanchun.vanchundealder;

import android.content.Context;
import android.content.pm.PackageManager;

public class Constants {

    public static final String KDATA = "kdata";

    public static String VIEWPAGERID = "";

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives an empty string instead of an exception.
            return "";
        }
    }
}
