/*
 * Base for screens that list items of one type by title. onCreateView reads the app, section and
 * favourites flag from the arguments, wires taps to openItem and calls loadItems. loadItems tries
 * readCache in a background task. When that gives no items it calls fetchItems, whose callback
 * shows and hides progress around the API call. Both paths end in showItems, which refills the
 * items field and rebuilds the adapter from getItemTitle, so a tapped position indexes the same
 * list the titles came from. Subclasses supply readCache, fetchItems, getItemTitle and openItem.
 */
package com.evdenia.home.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Section;
import com.evdenia.utils.ErrorCodes;
import com.google.android.ads.internal.ApiCallback;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.BackgroundTasks;
import com.google.android.ads.internal.BaseActivity;
import com.google.android.ads.internal.BaseFragment;
import com.google.android.ads.internal.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of item titles: loaded from the store, else from the API; a tap opens the item.
 */
public abstract class ItemListFragment<T> extends BaseFragment {
    /**
     * The concrete subclass's simple name, so log lines name the screen that wrote them.
     */
    protected final String logTag = getClass().getSimpleName();
    /**
     * Row N of the ListView is items.get(N), because showItems builds the titles from this list in
     * the same order.
     */
    protected final List<T> items = new ArrayList<>();
    protected App app;
    protected Section section;
    protected boolean isFavSection;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // With no arguments an empty Bundle is read instead, so app and section are left null and
        // isFavSection false rather than failing here.
        Bundle b = getArguments() != null ? getArguments() : new Bundle();
        app = b.getParcelable("BUNDLE_KEY_APP");
        section = b.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
        isFavSection = b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        ListView itemList = rootView.findViewById(R.id.itemList);
        // The listener looks up the items field when it is tapped, so it stays correct after
        // showItems replaces the contents.
        itemList.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> openItem(items.get(position)));
        loadItems();
        return rootView;
    }

    protected int getLayoutId() {
        return R.layout.fragment_item_list;
    }

    @Override
    public String getTitle() {
        String title = getArguments() != null ? getArguments().getString("BUNDLE_KEY_SCREEN_TITLE") : null;
        // The screen title argument wins. Only when it is absent does the section's title stand
        // in, and with neither the result is null.
        return title == null && section != null ? section.getTitle() : title;
    }

    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Stored items first; while the store has none, the API's.
     */
    protected void loadItems() {
        BackgroundTasks.getInstance().execute(this::readCache, cached -> {
            // An empty stored list counts the same as none, so a section with zero stored items
            // still goes to the API.
            if (cached != null && cached.size() > 0) {
                showItems(cached);
            } else {
                fetchItems(new ApiCallback<T>() {
                    @Override
                    public void onStart() {
                        getBaseActivity().showProgress();
                    }

                    @Override
                    public void onComplete(boolean success, List<T> data, String message, ErrorCodes errorCode) {
                        BaseActivity activity = getBaseActivity();
                        // The result can arrive after the screen has closed. It is dropped then,
                        // before any call touches the activity.
                        if (activity == null || activity.isFinishing()) return;
                        ErrorHandler.handleError(activity, errorCode, message);
                        activity.hideProgress();
                        if (!success)
                            AppContext.getInstance().getLogger().log(logTag, "loadItems failed: " + message);
                        // A failed call shows an empty list with the empty text, so nothing stale
                        // is left on screen.
                        showItems(success ? data : null);
                    }
                });
            }
        });
    }

    /** The stored items, or null when they must come from the API. Runs off the main thread. */
    protected abstract List<T> readCache();

    protected abstract void fetchItems(ApiCallback<T> callback);

    protected abstract String getItemTitle(T item);

    protected abstract void openItem(T item);

    @SuppressWarnings("unchecked")
    protected void showItems(List<?> list) {
        // Skips the update when the view or activity is already gone, for example when a
        // background result comes back late.
        if (rootView == null || getActivity() == null) return;
        items.clear();
        // Unchecked cast, so callers must pass a list whose elements are T.
        if (list != null) items.addAll((List<T>) list);
        List<String> titles = new ArrayList<>();
        for (T item : items) titles.add(getItemTitle(item));
        ListView itemList = rootView.findViewById(R.id.itemList);
        itemList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        // The empty text shows only when no items are left, which includes a null list.
        rootView.findViewById(R.id.emptyText).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
