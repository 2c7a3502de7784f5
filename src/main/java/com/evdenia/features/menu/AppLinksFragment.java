/*
 * Shows a list of app titles for one of three link kinds, chosen by the "AppPromotionPageType"
 * argument, and opens the store page of the tapped entry. onCreateView builds the list over the
 * titles field and starts a fetch. The fetch's callback refills titles and packages side by side,
 * then tells the adapter to redraw. Because both lists are filled at the same indexes, a tap on
 * row n opens the package of the title shown at row n. getTitle reads the same argument, so the
 * screen title matches the kind that was fetched.
 */
package com.evdenia.features.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.AllAppLinkEntity;
import com.evdenia.dtos.entity.PromotedAppLinkEntity;
import com.evdenia.dtos.entity.SimilarAppLinkEntity;
import com.evdenia.services.data.DataModule;
import com.evdenia.utils.ErrorCodes;
import com.google.android.ads.internal.ApiCallback;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;
import com.google.android.ads.internal.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The promoted, similar or all app links ("AppPromotionPageType"); a tap opens the store page.
 */
public class AppLinksFragment extends BaseFragment {
    private final String logTag = "AppLinksFragment";

    /**
     * The adapter is built over this very list, so it has to be cleared and refilled in place
     * rather than reassigned, or the list view would stop seeing the changes.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * Package names kept parallel to titles: index i of both lists comes from the same link.
     */
    private final List<String> packages = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static AppLinksFragment newInstance(Bundle b) {
        AppLinksFragment fragment = new AppLinksFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fav_list_screen, container, false);
        ListView list = rootView.findViewById(R.id.fav_list);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, titles);
        list.setAdapter(adapter);
        // The position indexes packages directly, which holds because onComplete rebuilds both
        // lists together.
        list.setOnItemClickListener((parent, view, position, id) ->
                AppRouter.getInstance().openPlayStore(getActivity(), packages.get(position)));

        DataModule dataModule = AppContext.getInstance().getDataModule();
        // A missing or unknown value, including null, matches neither comparison below and loads
        // all links; calling equals on the constant's value avoids a null dereference.
        String type = getArguments().getString("AppPromotionPageType");
        if (AppPromotionPageType.PROMOTED.getValue().equals(type)) {
            dataModule.fetchPromotedAppLinks(callback(PromotedAppLinkEntity::getTitle, PromotedAppLinkEntity::getPackageName));
        } else if (AppPromotionPageType.SIMILAR.getValue().equals(type)) {
            dataModule.fetchSimilarAppLinks(callback(SimilarAppLinkEntity::getTitle, SimilarAppLinkEntity::getPackageName));
        } else {
            dataModule.fetchAllAppLinks(callback(AllAppLinkEntity::getTitle, AllAppLinkEntity::getPackageName));
        }
        return rootView;
    }

    /**
     * Builds one callback for any entity type from that type's title and package getters, so the
     * three fetches share the same fill logic.
     */
    private <T> ApiCallback<T> callback(Function<T, String> title, Function<T, String> packageName) {
        return new ApiCallback<T>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(boolean success, List<T> data, String message, ErrorCodes errorCode) {
                // A failed call or null data leaves the previous lists as they were and only logs
                // and shows a message; the getActivity check skips the message when no activity is
                // attached.
                if (!success || data == null) {
                    AppContext.getInstance().getLogger().log(logTag, "app links: " + message);
                    if (getActivity() != null) ((BaseActivity) getActivity()).showMessage(getString(R.string.fav_load_failed));
                    return;
                }
                // Both lists are cleared before refilling, so a repeated callback replaces the
                // rows instead of appending to them; an empty data list gives an empty screen.
                titles.clear();
                packages.clear();
                for (T link : data) {
                    titles.add(title.apply(link));
                    packages.add(packageName.apply(link));
                }
                adapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    public String getTitle() {
        // Mirrors the branch in onCreateView: promoted and similar get their own titles, and any
        // other value gets the more-apps title.
        String type = getArguments().getString("AppPromotionPageType");
        if (AppPromotionPageType.PROMOTED.getValue().equals(type)) return getString(R.string.fav_popular_apps);
        if (AppPromotionPageType.SIMILAR.getValue().equals(type)) return getString(R.string.fav_similar_apps);
        return getString(R.string.fav_more_apps);
    }
}
