package com.example.vanchun.vanchundealder.ui;

import android.app.Activity;

/**
 * 搜索 - Activity
 */

public class SearchActivity extends Activity {
}
