/*
 * Base for item screens. inflate must run first, because it sets rootView and reads the app and
 * section from the arguments that later steps use. setupFavouriteToggle shows a favourite check
 * box only when the section has the LIKES feature. Each change of the box calls the subclass's
 * saveLiked and logs when it returns false.
 */
package com.evdenia.home.sections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Section;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.BaseActivity;
import com.google.android.ads.internal.BaseFragment;

/**
 * An item's screen; where the section has the LIKES feature, a favourite toggle saves the item.
 */
public abstract class ItemDetailFragment extends BaseFragment {
    /**
     * The subclass's name, so log lines show the concrete screen.
     */
    protected final String logTag = getClass().getSimpleName();
    protected App app;
    protected Section section;

    protected View inflate(LayoutInflater inflater, ViewGroup container, int layoutId) {
        rootView = inflater.inflate(layoutId, container, false);
        app = getArguments().getParcelable("BUNDLE_KEY_APP");
        section = getArguments().getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        return rootView;
    }

    @Override
    public String getTitle() {
        return getArguments().getString("BUNDLE_KEY_SCREEN_TITLE");
    }

    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Must be called after inflate, since it reads rootView and section. The checked state is set
     * before the listener is attached, so the initial value does not trigger a save.
     */
    protected void setupFavouriteToggle(boolean liked) {
        CheckBox toggle = rootView.findViewById(R.id.favouriteToggle);
        toggle.setVisibility(AppContext.getInstance().getAppUtils().isSectionFeatureEnabled(section, "LIKES")
                ? View.VISIBLE : View.GONE);
        toggle.setChecked(liked);
        toggle.setOnCheckedChangeListener((view, checked) -> {
            // The toggle is not reverted when the save fails; only a log line records it.
            if (!saveLiked(checked))
                AppContext.getInstance().getLogger().log(logTag, "saveLiked(" + checked + ") failed");
        });
    }

    /** Sets the item's liked flag and saves it; false when the store did not take it. */
    protected abstract boolean saveLiked(boolean liked);
}
