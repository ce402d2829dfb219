/*
 * Empty fragment; the tests expect it as the home pager's first page.
 */
package com.example.vanchun.vanchundealder.fragment;

import android.support.v4.app.Fragment;

public class SpecialFragment extends Fragment {
}
