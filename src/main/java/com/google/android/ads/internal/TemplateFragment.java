package com.google.android.ads.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.MediaFile;

// One gallery page: the image and its title
public class TemplateFragment extends Fragment {

    public static Fragment newInstance(App app, String postId, boolean flag, MediaFile mediaFile) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED", mediaFile);
        TemplateFragment f = new TemplateFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.template_fragment, container, false);
        MediaFile file = getArguments().getParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED");
        ((TextView) rootView.findViewById(R.id.template_title)).setText(file.getTitle());
        ImageLoader.load(rootView.findViewById(R.id.template_image), file.getUrl());
        return rootView;
    }
}
