/*
 * Shows a story passed in the arguments and keeps its liked flag through the data module. When the
 * story has no content, onCreateView fetches it by uuid, shows it and writes it back into the same
 * story object. A later saveLiked therefore stores the story with its text.
 */
package com.evdenia.sections.stories.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.Story;
import com.evdenia.home.sections.ItemDetailFragment;
import com.evdenia.utils.ErrorCodes;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.BaseActivity;
import com.google.android.ads.internal.ContentCallback;
import com.google.android.ads.internal.ErrorHandler;
import com.google.android.ads.internal.StoryContent;

/**
 * A story's text; a story stored without its content fetches it first.
 */
public class StoriesDetailFragment extends ItemDetailFragment {
    private Story story;

    public static StoriesDetailFragment newInstance(Bundle b) {
        StoriesDetailFragment fragment = new StoriesDetailFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate(inflater, container, R.layout.fragment_text_detail);
        story = getArguments().getParcelable("BUNDLE_KEY_STORY");
        TextView detailText = rootView.findViewById(R.id.detailText);
        // The toggle is set up before any fetch, from the story as it was passed.
        setupFavouriteToggle(story.isLiked());
        // Null or empty content triggers the fetch, and the text view stays empty until the reply
        // arrives.
        if (story.getContent() != null && !story.getContent().isEmpty()) {
            detailText.setText(story.getContent());
        } else {
            AppContext.getInstance().getNetworkModule().getStoryContent2(story.getUuid(), new ContentCallback<StoryContent>() {
                @Override
                public void onStart() {
                    getBaseActivity().showProgress();
                }

                @Override
                public void onComplete(boolean success, StoryContent data, String message, ErrorCodes errorCode) {
                    BaseActivity activity = getBaseActivity();
                    // All UI work is skipped when the reply arrives after the screen is gone or
                    // closing.
                    if (activity == null || activity.isFinishing()) return;
                    ErrorHandler.handleError(activity, errorCode, message);
                    activity.hideProgress();
                    if (success && data != null) {
                        // The fetched text is kept on the story and shown; nothing is stored until
                        // saveLiked runs.
                        story.setContent(data.content());
                        detailText.setText(data.content());
                    } else {
                        // A failed fetch is only logged here; ErrorHandler has already been given
                        // its error code and message.
                        AppContext.getInstance().getLogger().log(logTag, "getStoryContent failed: " + message);
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    protected boolean saveLiked(boolean liked) {
        // Unlike the static data screen, un-liking saves the story with the flag false rather than
        // deleting it.
        story.setLiked(liked);
        return AppContext.getInstance().getDataModule().saveStory(story);
    }
}
