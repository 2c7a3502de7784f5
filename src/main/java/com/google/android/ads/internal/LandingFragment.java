package com.google.android.ads.internal;

import android.os.Bundle;

import com.evdenia.home.landing.verticalmenu.MenuListFragment;

/**
 * Landing screen (fragment 1101): the app's menus, as the vertical menu list.
 */
public class LandingFragment extends MenuListFragment {

    public static LandingFragment newInstance(Bundle b) {
        LandingFragment fragment = new LandingFragment();
        fragment.setArguments(b);
        return fragment;
    }
}
