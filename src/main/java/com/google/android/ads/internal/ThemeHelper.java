package com.google.android.ads.internal;

import com.evdenia.bluegreenpurpleredwallpapers.R;

/**
 * Maps an App or Section theme type to its style; 1 and unknown types give the default theme.
 */
public class ThemeHelper {
    public static int getThemeResId(long themeType) {
        if (themeType == 2L) {
            return R.style.AppTheme_Green;
        } else if (themeType == 3L) {
            return R.style.AppTheme_Purple;
        } else if (themeType == 4L) {
            return R.style.AppTheme_Red;
        }
        return R.style.AppTheme;
    }
}
