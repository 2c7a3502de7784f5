/*
 * Fills the generic section list with one section's web links. readCache offers stored links
 * unless the section's update flag is set, and fetchItems requests them from the network. A tapped
 * link goes to the router with the section and the favourites flag, and the router decides how to
 * open it.
 */
package com.evdenia.sections.weburl.list;

import android.os.Bundle;

import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.home.sections.ItemListFragment;
import com.google.android.ads.internal.ApiCallback;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;

import java.util.List;

/**
 * The web links of a section; a tap opens the link by its type.
 */
public class WebUrlListFragment extends ItemListFragment<WebUrl> {

    public static WebUrlListFragment newInstance(Bundle b) {
        WebUrlListFragment fragment = new WebUrlListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected List<WebUrl> readCache() {
        // With flag section_<uuid> set this returns null rather than the stored links; otherwise
        // it reads the links stored for that uuid.
        return AppContext.getInstance().getDataModule().isSectionUpdateFlagSet("section_" + section.getUuid())
                ? null
                : AppContext.getInstance().getDataModule().getWebUrlsBySectionUuid(section.getUuid());
    }

    @Override
    protected void fetchItems(ApiCallback<WebUrl> callback) {
        // Results come back through the callback, not as a return value.
        AppContext.getInstance().getNetworkModule().getWebUrls2(section.getUuid(), callback);
    }

    @Override
    protected String getItemTitle(WebUrl item) {
        return item.getTitle();
    }

    @Override
    protected void openItem(WebUrl item) {
        // isFavSection is passed on so the router can tell a favourites-section open from an
        // ordinary one.
        AppRouter.getInstance().openWebUrl(getBaseActivity(), app, item, section, isFavSection);
    }
}
