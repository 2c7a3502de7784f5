/*
 * Reads a MediaPayload from the PAYLOAD extra, uses its title as the screen title and plays its
 * local path in a VideoView. Playback starts at once when the activity is created, with standard
 * controls.
 */
package com.evdenia.sections.video;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.google.android.ads.internal.BaseActivity;
import com.google.android.ads.internal.MediaPayload;

// Plays the downloaded video from its content URI
public class VideoPlayerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_activity);
        // No null check: the activity needs the PAYLOAD extra to be present, or the next line
        // fails.
        MediaPayload payload = getIntent().getParcelableExtra("PAYLOAD");
        setTitle(payload.getTitle());
        VideoView videoView = findViewById(R.id.video_view);
        MediaController controller = new MediaController(this);
        // Anchoring the controller to the video view places the play, pause and seek bar over the
        // video.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(payload.getLocalPath()));
        videoView.start();
    }
}
