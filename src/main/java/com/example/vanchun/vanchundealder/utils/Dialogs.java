/*
 * Dismisses the shared dialog if it is showing and clears the reference either way.
 */
package com.example.vanchun.vanchundealder.utils;

import android.app.Dialog;

public class Dialogs {

    private static Dialog dialog;

    public static void dismis() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
