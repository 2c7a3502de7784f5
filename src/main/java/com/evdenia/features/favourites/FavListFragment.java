/*
 * Subclasses supply the liked items and say how to title, place and open each one, while this base
 * class wires a ListView to an adapter of titles. onResume replaces items and the adapter's
 * contents together, keeping list positions aligned with items. The click handler relies on that
 * alignment to find the tapped item, look up its section by uuid and call open.
 */
package com.evdenia.features.favourites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Section;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.BaseActivity;
import com.google.android.ads.internal.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A favourites page: the titles of the liked items, reloaded on every resume (so coming back from
 * a detail that unliked an item refreshes it); a tap opens the item's detail from favourites.
 */
public abstract class FavListFragment<T> extends BaseFragment {
    /**
     * getClass() returns the concrete subclass, so log lines carry its name.
     */
    protected final String logTag = getClass().getSimpleName();

    /**
     * Parallel to the adapter: index n here is row n on screen.
     */
    protected List<T> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    protected abstract List<T> loadItems();

    protected abstract String titleOf(T item);

    protected abstract String sectionUuidOf(T item);

    protected abstract void open(BaseActivity activity, App app, T item, Section section, int position);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fav_list_screen, container, false);
        ListView list = rootView.findViewById(R.id.fav_list);
        list.setEmptyView(rootView.findViewById(R.id.fav_empty));
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            T item = items.get(position);
            Section section = AppContext.getInstance().getDataModule().getSectionByUuid(sectionUuidOf(item));
            // A tap whose section uuid matches no section is logged and ignored, leaving the user
            // on this list.
            if (section == null) {
                AppContext.getInstance().getLogger().log(logTag, "no section for " + sectionUuidOf(item));
                return;
            }
            // The arguments must hold a Parcelable App under BUNDLE_KEY_APP; the position passed
            // on is the row index within this favourites list.
            open((BaseActivity) getActivity(), getArguments().getParcelable("BUNDLE_KEY_APP"), item, section, position);
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // items is replaced and the adapter rebuilt in the same pass, so after a resume both hold
        // the same count in the same order.
        items = loadItems();
        adapter.clear();
        for (T item : items) adapter.add(titleOf(item));
    }

    @Override
    public String getTitle() {
        return getArguments().getString("BUNDLE_KEY_SCREEN_TITLE");
    }
}
