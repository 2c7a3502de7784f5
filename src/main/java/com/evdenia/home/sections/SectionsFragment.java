/*
 * Lists the sections of the menu held in the Bundle's menu entry, sorted by the sections' natural
 * order before display. Stored sections are used unless the update flag keyed "menu" is set;
 * otherwise getSections2 fetches them by the menu's uuid. A tap opens the section through
 * AppRouter, using the app from the arguments.
 */
package com.evdenia.home.sections;

import android.os.Bundle;

import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.Section;
import com.google.android.ads.internal.ApiCallback;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The sections of a menu in display order; a tap opens the section.
 */
public class SectionsFragment extends ItemListFragment<Section> {

    public static SectionsFragment newInstance(Bundle b) {
        SectionsFragment fragment = new SectionsFragment();
        fragment.setArguments(b);
        return fragment;
    }

    private Menu getMenu() {
        return getArguments().getParcelable("BUNDLE_KEY_MENU");
    }

    @Override
    public String getTitle() {
        // Overrides the base title, so the menu's title is shown instead of the screen title
        // argument or the section's title.
        return getMenu() != null ? getMenu().getTitle() : null;
    }

    @Override
    protected List<Section> readCache() {
        // Returning null while the flag is set makes the base class skip the store and fetch from
        // the API.
        return AppContext.getInstance().getDataModule().isSectionUpdateFlagSet("menu")
                ? null
                : AppContext.getInstance().getDataModule().getSectionsByMenuUuid(getMenu().getUuid());
    }

    @Override
    protected void fetchItems(ApiCallback<Section> callback) {
        AppContext.getInstance().getNetworkModule().getSections2(getMenu().getUuid(), callback);
    }

    @Override
    protected void showItems(List<?> list) {
        // The list is copied before sorting, so the list passed in from the store or the API is
        // left as it was given.
        List<Section> sections = list != null ? new ArrayList<>((List<Section>) list) : null;
        if (sections != null)
            Collections.sort(sections);
        super.showItems(sections);
    }

    @Override
    protected String getItemTitle(Section item) {
        return item.getTitle();
    }

    @Override
    protected void openItem(Section item) {
        AppRouter.getInstance().openSection(getBaseActivity(), app, item);
    }
}
