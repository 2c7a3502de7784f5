/*
 * Pages through a section's media files in a ViewPager, one page per file, starting at the
 * position from the arguments. The adapter gets the section uuid and the favourites flag. The file
 * list comes from the arguments' items list, or, when that is absent, from
 * MediaListFragment.loadSectionFiles. Both paths end in showItems, which gives the files to the
 * adapter and then moves to the position.
 */
package com.evdenia.sections.imggallery.details.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Section;
import com.evdenia.sections.imggallery.collections.list.MediaListFragment;
import com.google.android.ads.internal.BaseActivity;
import com.google.android.ads.internal.BaseFragment;
import com.google.android.ads.internal.GalleryPagerAdapter;

import java.util.List;

// The gallery's images, one page each, starting at the selected position
public class ImageGalleryFragment extends BaseFragment {

    public static ImageGalleryFragment newInstance(Bundle b) {
        ImageGalleryFragment f = new ImageGalleryFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public String getTitle() {
        return getArguments().getString("BUNDLE_KEY_SCREEN_TITLE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.image_gallery_fragment, container, false);
        Bundle args = getArguments();
        App app = args.getParcelable("BUNDLE_KEY_APP");
        Section section = args.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        // Opens at the first page when no position is passed.
        int position = args.getInt("BUNDLE_KEY_IMAGEGALLERY_SELECTED_POSITION", 0);
        BaseActivity activity = (BaseActivity) getActivity();
        ViewPager pager = rootView.findViewById(R.id.gallery_pager);
        GalleryPagerAdapter adapter = new GalleryPagerAdapter(activity, app, section.getUuid(),
                args.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false), getChildFragmentManager());
        // The adapter is attached before it has any files; showItems fills it later, possibly
        // after a background load.
        pager.setAdapter(adapter);
        List<MediaFile> items = args.getParcelableArrayList("BUNDLE_KEY_ITEMS_LIST");
        if (items != null) {
            showItems(pager, adapter, items, position);
        } else {
            // Opened without a list (a one-item section): the section's files are loaded
            MediaListFragment.loadSectionFiles(activity, section, files -> showItems(pager, adapter, files, position));
        }
        return rootView;
    }

    private void showItems(ViewPager pager, GalleryPagerAdapter adapter, List<MediaFile> items, int position) {
        // A null list, such as a failed fetch, leaves the pager empty.
        if (items == null)
            return;
        adapter.setMediaFiles(items);
        // Set only after the files are in, because the pager limits the position to the adapter's
        // count: position 3 of 5 files opens the fourth image. false jumps there without a scroll
        // animation.
        pager.setCurrentItem(position, false);
    }
}
