/*
 * Lists a section's static data straight from the network module, shows each item by its title and
 * opens its detail through the router.
 */
package com.evdenia.sections.staticdata.list;

import android.os.Bundle;

import com.evdenia.dtos.entity.StaticData;
import com.evdenia.home.sections.ItemListFragment;
import com.evdenia.utils.ErrorCodes;
import com.google.android.ads.internal.ApiCallback;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.ContentCallback;
import com.google.android.ads.internal.StaticDataList;

import java.util.List;

/**
 * The static data of a section, from the API (the store keeps only the liked ones); a tap opens
 * the item.
 */
public class StaticDataListFragment extends ItemListFragment<StaticData> {

    public static StaticDataListFragment newInstance(Bundle b) {
        StaticDataListFragment fragment = new StaticDataListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected List<StaticData> readCache() {
        // Returns null on every call, so nothing stored is offered for the section.
        return null;
    }

    @Override
    protected void fetchItems(ApiCallback<StaticData> callback) {
        // Adapts the network module's wrapper callback to the list callback passed in: onStart is
        // forwarded as is, and onComplete unwraps the item list.
        AppContext.getInstance().getNetworkModule().getStaticDataList2(section.getUuid(), new ContentCallback<StaticDataList>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onComplete(boolean success, StaticDataList data, String message, ErrorCodes errorCode) {
                // A null wrapper becomes a null list, while the success flag, message and error
                // code are forwarded unchanged.
                callback.onComplete(success, data != null ? data.getData() : null, message, errorCode);
            }
        });
    }

    @Override
    protected String getItemTitle(StaticData item) {
        return item.getTitle();
    }

    @Override
    protected void openItem(StaticData item) {
        AppRouter.getInstance().openStaticDataDetail(getBaseActivity(), app, item, section, isFavSection);
    }
}
