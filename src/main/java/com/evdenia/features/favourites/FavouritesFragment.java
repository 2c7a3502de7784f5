/*
 * Each resume rebuilds two parallel lists, the adapter's labels and actions, so the index of a
 * tapped row picks the Runnable that opens that category through AppRouter. The fixed categories
 * come first, in a set order, each shown only when the data module has liked items of that kind.
 * After them comes one row for each static-data section with likes enabled that holds at least one
 * liked item.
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
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.services.data.DataModule;
import com.evdenia.services.flow.SectionType;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;
import com.google.android.ads.internal.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * "My Favourites": the categories that hold liked items (static data by section), each opening
 * its favourites page. Reloaded on every resume.
 */
public class FavouritesFragment extends BaseFragment {

    /**
     * Index n holds the action for adapter row n; both lists are cleared and filled together in
     * onResume and add().
     */
    private final List<Runnable> actions = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static FavouritesFragment newInstance(Bundle b) {
        FavouritesFragment fragment = new FavouritesFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fav_list_screen, container, false);
        ListView list = rootView.findViewById(R.id.fav_list);
        list.setEmptyView(rootView.findViewById(R.id.fav_empty));
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        // The tapped row's position selects its action, which only works while actions and the
        // adapter keep the same order.
        list.setOnItemClickListener((parent, view, position, id) -> actions.get(position).run());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each action captures these activity, app and router values as they are at resume time.
        BaseActivity activity = (BaseActivity) getActivity();
        App app = getArguments().getParcelable("BUNDLE_KEY_APP");
        AppRouter router = AppRouter.getInstance();
        DataModule dataModule = AppContext.getInstance().getDataModule();
        adapter.clear();
        actions.clear();
        // Only emptiness is checked. Because the lists are reloaded on every resume, a category
        // appears or disappears as items are liked or unliked on other screens.
        if (!dataModule.getLikedMediaFiles().isEmpty()) add(R.string.fav_images, () -> router.openFavouriteImages(activity, app));
        if (!dataModule.getLikedStories().isEmpty()) add(R.string.fav_stories, () -> router.openFavouriteStories(activity, app));
        if (!dataModule.getLikedQuotes().isEmpty()) add(R.string.fav_quotes, () -> router.openFavouriteQuotes(activity, app));
        if (!dataModule.getLikedContacts().isEmpty()) add(R.string.fav_contacts, () -> router.openFavouriteContacts(activity, app));
        if (!dataModule.getLikedWebUrls().isEmpty()) add(R.string.fav_links, () -> router.openFavouriteLinks(activity, app));
        if (!dataModule.getLikedHtmlTemplatePages().isEmpty()) add(R.string.fav_pages, () -> router.openFavouritePages(activity, app));
        // Fetched once and scanned for each section, so S sections and L liked items cost at most
        // S×L uuid comparisons.
        List<StaticData> likedStaticData = dataModule.getLikedStaticData();
        // Only sections of the static-data type with likes enabled are offered, in the order the
        // data module returns them.
        for (Section section : dataModule.getSectionsByTypeWithLikesEnabled(SectionType.SECTION_STATIC_DATA.getId())) {
            for (StaticData item : likedStaticData) {
                // equals is called on the section's uuid, so an item with a null sectionUuid
                // simply never matches.
                if (section.getUuid().equals(item.getSectionUuid())) {
                    adapter.add(section.getTitle());
                    actions.add(() -> router.openFavouriteStaticData(activity, app, section));
                    // break stops at the first match, so a section with several liked items still
                    // gets only one row; three liked items in "Recipes" give a single "Recipes"
                    // row.
                    break;
                }
            }
        }
    }

    /**
     * Adds a label and its action together so the two lists stay in step; the label comes from a
     * string resource.
     */
    private void add(int label, Runnable action) {
        adapter.add(getString(label));
        actions.add(action);
    }

    @Override
    public String getTitle() {
        return getArguments().getString("BUNDLE_KEY_SCREEN_TITLE");
    }
}
