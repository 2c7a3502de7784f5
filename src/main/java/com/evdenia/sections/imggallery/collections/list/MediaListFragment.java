/*
 * Lists a section's media files with a title and an image each. It is also the base that the grid
 * and detailed lists restyle through getLayoutId and getItemLayoutId. onCreateView reads the app
 * and section, binds an adapter over the files field and calls loadFiles. The static
 * loadSectionFiles reads the store in a background task and falls back to getMediafiles2 when the
 * store gives nothing. It then hands the list to a callback; here that callback is showFiles,
 * which refills files and refreshes the adapter. ImageGalleryFragment reuses the same loader.
 */
package com.evdenia.sections.imggallery.collections.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Section;
import com.evdenia.services.data.DataModule;
import com.evdenia.utils.ErrorCodes;
import com.google.android.ads.internal.ApiCallback;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BackgroundTasks;
import com.google.android.ads.internal.BaseActivity;
import com.google.android.ads.internal.BaseFragment;
import com.google.android.ads.internal.ErrorHandler;
import com.google.android.ads.internal.ImageLoader;

import java.util.ArrayList;
import java.util.List;

// The section's media files with title and image; a tap opens the file through AppRouter.openMediaFile
public class MediaListFragment extends BaseFragment {
    protected App app;
    protected Section section;
    /**
     * The adapter was built over this exact list, so it must be changed in place and never
     * reassigned.
     */
    protected final ArrayList<MediaFile> files = new ArrayList<>();
    protected ArrayAdapter<MediaFile> adapter;

    public static MediaListFragment newInstance(Bundle b) {
        MediaListFragment f = new MediaListFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public String getTitle() {
        return getArguments().getString("BUNDLE_KEY_SCREEN_TITLE");
    }

    protected int getLayoutId() {
        return R.layout.media_list_fragment;
    }

    protected int getItemLayoutId() {
        return R.layout.media_list_item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        app = getArguments().getParcelable("BUNDLE_KEY_APP");
        section = getArguments().getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        // getView does its own binding, so any item layout a subclass returns must contain
        // media_item_title and media_item_image.
        adapter = new ArrayAdapter<MediaFile>(inflater.getContext(), getItemLayoutId(), files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when given; otherwise a new one is inflated.
                View v = convertView != null ? convertView : inflater.inflate(getItemLayoutId(), parent, false);
                MediaFile file = getItem(position);
                ((TextView) v.findViewById(R.id.media_item_title)).setText(file.getTitle());
                // Falls back to the full URL when the file has no thumbnail.
                ImageLoader.load(v.findViewById(R.id.media_item_image),
                        file.getThumbUrl() != null ? file.getThumbUrl() : file.getUrl());
                return v;
            }
        };
        // Typed as AbsListView so the same code drives either a list or a grid, whichever view the
        // layout declares for media_items.
        AbsListView list = rootView.findViewById(R.id.media_items);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> openFile(position));
        loadFiles();
        return rootView;
    }

    protected void loadFiles() {
        // Requires the host activity to be a BaseActivity, or the cast fails.
        loadSectionFiles((BaseActivity) getActivity(), section, this::showFiles);
    }

    protected void showFiles(List<MediaFile> result) {
        files.clear();
        // A null result, which the API path can pass on a failed call, leaves the list empty.
        if (result != null)
            files.addAll(result);
        adapter.notifyDataSetChanged();
    }

    /**
     * Also passes a copy of all loaded files, so the opened screen can move between them.
     */
    protected void openFile(int position) {
        // For a gallery, openMediaFile reads the start position from the file's source field
        AppRouter.getInstance().openMediaFile((BaseActivity) getActivity(), app, files.get(position), section,
                getArguments().getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false), new ArrayList<>(files));
    }

    // The stored files unless the section's update flag is set or none are stored, else the API's
    public static void loadSectionFiles(BaseActivity activity, Section section, BackgroundTasks.Callback<List<MediaFile>> onDone) {
        // Only the section is needed here, so other screens can call this without a
        // MediaListFragment.
        DataModule dataModule = AppContext.getInstance().getDataModule();
        String uuid = section.getUuid();
        BackgroundTasks.getInstance().execute(
                () -> dataModule.isSectionUpdateFlagSet("section_" + uuid) ? null : dataModule.getMediaFilesBySectionUuid(uuid),
                cached -> {
                    // An empty stored list counts the same as none, so a section with zero stored
                    // files still goes to the API.
                    if (cached != null && cached.size() > 0) {
                        onDone.onDone(cached);
                        return;
                    }
                    AppContext.getInstance().getNetworkModule().getMediafiles2(uuid, new ApiCallback<MediaFile>() {
                        @Override
                        public void onStart() {
                            // Progress shows only on the API path, never when the store already
                            // had files.
                            activity.showProgress();
                        }

                        @Override
                        public void onComplete(boolean success, List<MediaFile> data, String message, ErrorCodes errorCode) {
                            ErrorHandler.handleError(activity, errorCode, message);
                            activity.hideProgress();
                            // The data is passed on whether or not the call succeeded, so onDone
                            // must accept null.
                            onDone.onDone(data);
                        }
                    });
                });
    }
}
