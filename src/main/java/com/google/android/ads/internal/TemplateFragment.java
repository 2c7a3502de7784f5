/*
 * A fragment that takes the MediaFile and section UUID from its arguments and renders one page
 * from them. It loads the section to decide whether the like toggle is shown. When the user flips
 * the toggle, the new state is written into the MediaFile and saved through the data module.
 */
package com.google.android.ads.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Section;

// One gallery page: the image, its title and, where the section has LIKES, a favourite toggle
public class TemplateFragment extends Fragment {
    private final String logTag = "TemplateFragment";

    /**
     * Only the MediaFile and the section UUID go into the arguments. onCreateView reads both back
     * by these same keys, and the arguments also carry them across fragment re-creation.
     */
    public static Fragment newInstance(App app, String sectionUuid, boolean isFavSection, MediaFile mediaFile) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED", mediaFile);
        b.putString("BUNDLE_KEY_SECTION_UUID", sectionUuid);
        TemplateFragment f = new TemplateFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.template_fragment, container, false);
        // Both the arguments and this MediaFile must be present; a fragment built without
        // newInstance fails here.
        MediaFile file = getArguments().getParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED");
        ((TextView) rootView.findViewById(R.id.template_title)).setText(file.getTitle());
        // The image view and the file URL are handed to ImageLoader, which does the loading.
        ImageLoader.load(rootView.findViewById(R.id.template_image), file.getUrl());
        Section section = AppContext.getInstance().getDataModule()
                .getSectionByUuid(getArguments().getString("BUNDLE_KEY_SECTION_UUID"));
        CheckBox toggle = rootView.findViewById(R.id.favouriteToggle);
        // The toggle is hidden unless the section has the LIKES feature. It is still set up, so
        // its checked state and listener are in place either way.
        toggle.setVisibility(AppContext.getInstance().getAppUtils().isSectionFeatureEnabled(section, "LIKES")
                ? View.VISIBLE : View.GONE);
        // The initial checked state is set before the listener is attached, so showing the saved
        // state never triggers a save.
        toggle.setChecked(file.isLiked());
        toggle.setOnCheckedChangeListener((view, checked) -> {
            // The in-memory file is updated before the save. If the save fails, only a debug line
            // is logged, and both the toggle and the object keep the new value.
            file.setLiked(checked);
            if (!AppContext.getInstance().getDataModule().saveMediaFile(file))
                AppContext.getInstance().getLogger().log(logTag, "saveMediaFile(" + checked + ") failed");
        });
        return rootView;
    }
}
