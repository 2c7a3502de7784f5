package com.evdenia.home.landing.verticalmenu;

import android.os.Bundle;

import com.evdenia.dtos.entity.Menu;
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
    public String getTitle() {
        return app != null ? app.getTitle() : null;
    }

    @Override
    protected List<Menu> readCache() {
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
