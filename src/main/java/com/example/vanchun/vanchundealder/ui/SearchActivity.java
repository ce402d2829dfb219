/*
 * Empty activity; the tests expect the home search box to start it.
 */
package com.example.vanchun.vanchundealder.ui;

import android.app.Activity;

public class SearchActivity extends Activity {
}
