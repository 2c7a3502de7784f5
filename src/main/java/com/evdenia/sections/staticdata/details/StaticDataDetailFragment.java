/*
 * Shows one static data item and keeps its liked state in the local store. onCreateView swaps the
 * passed item for its stored copy when one exists. It then shows the item's content or, when that
 * is empty, fetches it by id and writes it into the same item. saveLiked saves the item when liked
 * and deletes it by id when not.
 */
package com.evdenia.sections.staticdata.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.home.sections.ItemDetailFragment;
import com.evdenia.utils.ErrorCodes;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.BaseActivity;
import com.google.android.ads.internal.ContentCallback;
import com.google.android.ads.internal.ErrorHandler;

/**
 * A static data item's content: the stored (liked) copy, else the item's, else fetched by its id.
 * The store keeps only liked items, so un-liking deletes the stored copy.
 */
public class StaticDataDetailFragment extends ItemDetailFragment {
    private StaticData item;

    public static StaticDataDetailFragment newInstance(Bundle b) {
        StaticDataDetailFragment fragment = new StaticDataDetailFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate(inflater, container, R.layout.fragment_text_detail);
        item = getArguments().getParcelable("BUNDLE_KEY_SELECTED_ITEM");
        // The stored copy wins because it holds the saved liked flag and content; the toggle is
        // set up from whichever item is kept.
        StaticData stored = AppContext.getInstance().getDataModule().getStaticDataById(item.getId());
        if (stored != null) item = stored;
        TextView detailText = rootView.findViewById(R.id.detailText);
        setupFavouriteToggle(item.isLiked());
        // Null or empty content triggers the fetch, and the text view stays empty until the reply
        // arrives.
        if (item.getContent() != null && !item.getContent().isEmpty()) {
            detailText.setText(item.getContent());
        } else {
            AppContext.getInstance().getNetworkModule().getStaticDataDetails2(item.getId(), new ContentCallback<StaticData>() {
                @Override
                public void onStart() {
                    getBaseActivity().showProgress();
                }

                @Override
                public void onComplete(boolean success, StaticData data, String message, ErrorCodes errorCode) {
                    BaseActivity activity = getBaseActivity();
                    // The reply can arrive after the screen has gone; with no activity, or one
                    // that is finishing, nothing is touched.
                    if (activity == null || activity.isFinishing()) return;
                    ErrorHandler.handleError(activity, errorCode, message);
                    activity.hideProgress();
                    if (success && data != null) {
                        // Keeping the fetched content on the item means a later like saves the
                        // content with it.
                        item.setContent(data.getContent());
                        detailText.setText(data.getContent());
                    } else {
                        // A failed fetch is only logged here; ErrorHandler has already been given
                        // its error code and message.
                        AppContext.getInstance().getLogger().log(logTag, "getStaticDataDetails failed: " + message);
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    protected boolean saveLiked(boolean liked) {
        item.setLiked(liked);
        if (liked)
            return AppContext.getInstance().getDataModule().saveStaticData(item);
        // The in-memory item drops its store object id before its stored row is deleted by item
        // id.
        item.setObjectId(0);
        return AppContext.getInstance().getDataModule().deleteStaticDataById(item.getId());
    }
}
