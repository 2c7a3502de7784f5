/*
 * Shows the title and images of the sound in the intent's PAYLOAD extra and plays the file at its
 * local path. The MediaPlayer is created on the first tap of the play/pause button and then kept
 * in a field, so later taps pause or resume that same player. Any failure releases the player and
 * sets it to null, so the next tap starts over. onDestroy releases whatever player is left.
 */
package com.evdenia.sections.audio;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.BaseActivity;
import com.google.android.ads.internal.ImageLoader;
import com.google.android.ads.internal.MediaPayload;

import java.util.Collections;
import java.util.List;

// The sound's title, its image (or slide images) and play/pause of the downloaded file
public class SoundPlayerActivity extends BaseActivity {
    private final String logTag = "SoundPlayerActivity";
    private MediaPayload payload;
    private MediaPlayer player;
    private Button playPauseBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_player_activity);
        payload = getIntent().getParcelableExtra("PAYLOAD");
        setTitle(payload.getTitle());
        ((TextView) findViewById(R.id.sound_title)).setText(payload.getTitle());
        LinearLayout images = findViewById(R.id.sound_images);
        // With no slide images, the thumbnail alone is shown as one image.
        List<String> urls = payload.getSlideImages() != null ? payload.getSlideImages()
                : Collections.singletonList(payload.getThumbUrl());
        for (String url : urls) {
            ImageView image = new ImageView(this);
            // Lets the view resize to the image's aspect ratio.
            image.setAdjustViewBounds(true);
            images.addView(image);
            ImageLoader.load(image, url);
        }
        playPauseBtn = findViewById(R.id.sound_play_pause);
        playPauseBtn.setOnClickListener(v -> togglePlay());
    }

    private void togglePlay() {
        try {
            if (player == null) {
                player = new MediaPlayer();
                player.setDataSource(payload.getLocalPath());
                // prepare is synchronous and blocks until the local file is ready. It throws for a
                // file it cannot read, which the catch below handles.
                player.prepare();
                // When playback ends the label goes back to play. The next tap then calls start,
                // which plays again from the beginning.
                player.setOnCompletionListener(mp -> playPauseBtn.setText(R.string.media_play));
            }
            if (player.isPlaying())
                player.pause();
            else
                player.start();
            // The label is read from the player's state after the call instead of being assumed.
            playPauseBtn.setText(player.isPlaying() ? R.string.media_pause : R.string.media_play);
        } catch (Exception e) {
            AppContext.getInstance().getLogger().error(logTag, "togglePlay::" + payload.getLocalPath(), e);
            // Release the player and drop it to null, so the next tap builds a fresh one.
            if (player != null)
                player.release();
            player = null;
            showMessage(getString(R.string.something_went_wrong));
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null)
            player.release();
        super.onDestroy();
    }
}
