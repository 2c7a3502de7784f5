/*
 * Home screen that lists the app's menus in display order and opens the tapped one through the
 * router. readCache returns null while the "menu" section update flag is set and the stored menus
 * otherwise; fetchItems asks the network module. showItems sorts whatever list arrives before
 * handing it on. The options menu adds three entries that open the promoted, similar or all app
 * links screen.
 */
package com.evdenia.home.landing.verticalmenu;

import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.features.menu.AppPromotionPageType;
import com.evdenia.home.sections.ItemListFragment;
import com.google.android.ads.internal.ApiCallback;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Home: the app's menus as a list; a tap opens the menu.
 */
public class MenuListFragment extends ItemListFragment<Menu> {

    public static MenuListFragment newInstance(Bundle b) {
        MenuListFragment fragment = new MenuListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.app_links_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.popularAppsMenuBtn) {
            AppRouter.getInstance().openAppLinks(getBaseActivity(), app, AppPromotionPageType.PROMOTED);
        } else if (item.getItemId() == R.id.similarAppsMenuBtn) {
            AppRouter.getInstance().openAppLinks(getBaseActivity(), app, AppPromotionPageType.SIMILAR);
        } else if (item.getItemId() == R.id.moreAppsMenuBtn) {
            AppRouter.getInstance().openAppLinks(getBaseActivity(), app, AppPromotionPageType.ALL);
        } else {
            // Other items go to the parent; the three link items report that they were handled.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public String getTitle() {
        return app != null ? app.getTitle() : null;
    }

    @Override
    protected List<Menu> readCache() {
        // While the update flag is set, null is returned in place of the stored menus.
        return AppContext.getInstance().getDataModule().isSectionUpdateFlagSet("menu")
                ? null
                : AppContext.getInstance().getDataModule().getMenus();
    }

    @Override
    protected void fetchItems(ApiCallback<Menu> callback) {
        AppContext.getInstance().getNetworkModule().getMenus2(callback);
    }

    @Override
    protected void showItems(List<?> list) {
        // A copy is sorted so the caller's list keeps its own order, and null passes through
        // unchanged. For example, orders 3, 1, 2 are shown as 1, 2, 3; menus with equal orders
        // keep their relative order, because Collections.sort is stable.
        List<Menu> menus = list != null ? new ArrayList<>((List<Menu>) list) : null;
        if (menus != null)
            Collections.sort(menus, (m1, m2) -> Long.compare(m1.getDisplayOrder(), m2.getDisplayOrder()));
        super.showItems(menus);
    }

    @Override
    protected String getItemTitle(Menu item) {
        return item.getTitle();
    }

    @Override
    protected void openItem(Menu item) {
        AppRouter.getInstance().openMenu(getBaseActivity(), app, item);
    }
}
