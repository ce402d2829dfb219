/*
 * Full match of 11 digits: a 1, then 3 to 9, then nine more.
 */
package com.example.vanchun.vanchundealder.utils;

public class MyTools {

    public static boolean isMobileNO(String mobile) {
        return mobile.matches("1[3-9]\\d{9}");
    }
}
