/*
 * Places the home fragment directly into the window's content area.
 */
package com.example.vanchun.vanchundealder.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.example.vanchun.vanchundealder.fragment.Fragment_Sy;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation because the fragment manager restores the fragment, and adding
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Fragment_Sy()).commit();
        }
    }
}
