package com.google.android.ads.internal;

/**
 * Values of App.homeLayoutType. LAYOUT_2 to LAYOUT_4 have no home screen in this app.
 */
public class HomeLayoutType {
    public static final Long MENU_WITH_TOP_BUTTONS = 1L;
    public static final Long LAYOUT_2 = 2L;
    public static final Long LAYOUT_3 = 3L;
    public static final Long LAYOUT_4 = 4L;
    public static final Long MENU_LIST = 5L;
}
