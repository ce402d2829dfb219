package com.example.vanchun.vanchundealder.ui;

import android.app.Activity;

/**
 * 消息 - Activity
 */

public class MessageHDActivity extends Activity {
}
