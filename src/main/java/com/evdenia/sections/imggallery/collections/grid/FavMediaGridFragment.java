/*
 * Gives the favourites list its media files: the liked files from the data module, each shown by
 * its title and linked to its section by section uuid. A tap is routed by the section's type.
 * Image gallery sections open the gallery, and every other type opens the single file. The
 * favourites flag is always true.
 */
package com.evdenia.sections.imggallery.collections.grid;

import android.os.Bundle;

import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Section;
import com.evdenia.features.favourites.FavListFragment;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;
import com.evdenia.services.flow.SectionType;

import java.util.ArrayList;
import java.util.List;

/**
 * The liked MediaFiles; a tap opens the detail from favourites.
 */
public class FavMediaGridFragment extends FavListFragment<MediaFile> {

    public static FavMediaGridFragment newInstance(Bundle b) {
        FavMediaGridFragment fragment = new FavMediaGridFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected List<MediaFile> loadItems() {
        // Read straight from the data module, with no API fallback.
        return AppContext.getInstance().getDataModule().getLikedMediaFiles();
    }

    @Override
    protected String titleOf(MediaFile item) {
        return item.getTitle();
    }

    @Override
    protected String sectionUuidOf(MediaFile item) {
        return item.getSectionUuid();
    }

    @Override
    protected void open(BaseActivity activity, App app, MediaFile item, Section section, int position) {
        // A gallery opens over a copy of the items list at the tapped position, so swiping goes on
        // through the other entries. Tapping the third entry, for example, opens at position 2.
        // Other section types open only the tapped file.
        if (section.getSectionType().equals(SectionType.SECTION_IMAGEGALLERY.getId())) {
            AppRouter.getInstance().openImageGallery(activity, app, section, new ArrayList<>(items), position, true);
        } else {
            AppRouter.getInstance().openMediaFile(activity, app, item, section, true);
        }
    }
}
