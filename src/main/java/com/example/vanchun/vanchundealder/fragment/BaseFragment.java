/*
 * Abstract fragment base whose subclasses must supply a title string.
 */
package com.example.vanchun.vanchundealder.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public abstract String getFragmentTitle();
}
