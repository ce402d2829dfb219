/*
 * Empty activity with no layout; the tests only check that it is started.
 */
package com.example.vanchun.vanchundealder.ui;

import android.app.Activity;

public class MessageHDActivity extends Activity {
}
