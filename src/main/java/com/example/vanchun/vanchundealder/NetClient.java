/*
 * Fixes two values when the class initializes: the MD5 of an MD5 with a second string appended,
 * and the Unix time in whole seconds, which every later read shares.
 */
package com.example.vanchun.vanchundealder;

import com.example.vanchun.vanchundealder.utils.MD5Utils32;

public class NetClient {

    public static final String MD5 = MD5Utils32.getMD5Str(MD5Utils32.getMD5Str("YOUR_SIGN_SALT_1") + "YOUR_SIGN_SALT_2");

    public static final String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
}
