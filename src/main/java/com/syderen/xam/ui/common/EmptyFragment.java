/*
 * Supplies placeholder pages: newInstance stores the tab position in the arguments, and
 * onCreateView returns an empty FrameLayout, so each page shows nothing.
 */
package com.syderen.xam.ui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A blank page that only holds a place in a ViewPager and its indicator, one per tab.
 */
public class EmptyFragment extends Fragment {

    private static final String ARG_POSITION = "position";

    public static EmptyFragment newInstance(int position) {
        EmptyFragment fragment = new EmptyFragment();
        // Arguments survive the system recreating the fragment, unlike constructor fields, so the
        // position is kept there.
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds a fresh empty layout on each call from the inflater's context; this class never
        // reads the position back.
        return new FrameLayout(inflater.getContext());
    }
}
