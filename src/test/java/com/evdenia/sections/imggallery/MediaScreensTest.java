/*
 * Robolectric tests for the media sections. Each tap test opens a section through the router from
 * a bare home activity, builds the list screen, reads a row's title through the adapter, taps that
 * row, and then checks or builds the screen the tap started. Every section built here claims two
 * items and a background image file, so a list comes before any item. The tests cover the gallery
 * pager and favourites, the writing pad's drawing, and the photo editor, frame and puzzle screens.
 * They also cover the audio, PDF and video players, whose files are downloaded before the player
 * opens, and a failed download, which must show a toast and start nothing.
 */
package com.evdenia.sections.imggallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evdenia.base.ChildActivity;
import com.evdenia.base.TransparentToolbarChildActivity;
import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Section;
import com.evdenia.sections.audio.SoundPlayerActivity;
import com.evdenia.sections.pdf.PdfReaderActivity;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.evdenia.sections.photoframe.PhotoFrameActivity;
import com.evdenia.sections.video.VideoPlayerActivity;
import com.evdenia.test.ObxRobolectricTestRunner;
import com.evdenia.test.TestSupport;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;
import com.google.android.ads.internal.DatabaseProvider;
import com.google.android.ads.internal.MediaPayload;
import com.google.android.ads.internal.WritingPadFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(ObxRobolectricTestRunner.class)
public class MediaScreensTest {
    private final App app = new App();
    private BaseActivity home;

    @Before
    public void setUp() {
        TestSupport.pointAtServer();
        home = Robolectric.buildActivity(ChildActivity.class).setup().get();
    }

    /**
     * itemCount is fixed at 2 so the router shows a list rather than an item. bgImageUrl is the
     * file name that the frame screen's background URL must end with.
     */
    private static Section section(String uuid, long type) {
        Section s = new Section();
        s.setUuid(uuid);
        s.setTitle(uuid);
        s.setSectionType(type);
        s.setItemCount(2);
        s.setBgImageUrl("purple.png");
        return s;
    }

    /**
     * Creates, starts and resumes the activity, then idles so that loads started on resume have
     * finished before views are read.
     */
    private <T extends BaseActivity> T show(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    // Opens the section as a menu does, checks the item's title in its list, taps it: the next screen's intent
    private Intent tapItem(Section section, int position, String title) {
        AppRouter.getInstance().openSection(home, app, section);
        TestSupport.idle();
        ChildActivity list = show(ChildActivity.class, shadowOf(home).getNextStartedActivity());
        AbsListView items = list.findViewById(R.id.media_items);
        // The row view is made straight from the adapter at that position, so it exists even if
        // the list has not laid it out. The same view is then handed to performItemClick.
        View row = items.getAdapter().getView(position, null, items);
        assertEquals(title, ((TextView) row.findViewById(R.id.media_item_title)).getText().toString());
        items.performItemClick(row, position, 0);
        TestSupport.idle();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void galleryGridTap_opensTheGalleryAtTheFilesPosition_whosePageLikesTheFile() {
        Section gallery = section("s-gallery", 4);
        gallery.setFeatures("LIKES");
        // The section, including its LIKES feature, is put into the object store before it is
        // opened, and is also passed to the router.
        DatabaseProvider.getStore().boxFor(Section.class).put(gallery);
        Intent intent = tapItem(gallery, 2, "Purple");
        ViewPager pager = show(TransparentToolbarChildActivity.class, intent).findViewById(R.id.gallery_pager);
        // The pager has 4 pages and opens at index 2, the same index as the row tapped in the
        // grid.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());

        // instantiateItem makes the page fragment exist, so its view and toggle can be read
        // without swiping to it.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        CheckBox toggle = page.getView().findViewById(R.id.favouriteToggle);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        toggle.performClick();
        // The favourites screen is built from fragment id 125 alone, with no section. Its list
        // should hold only the file liked above.
        ChildActivity favourites = show(ChildActivity.class, new Intent().putExtra("BUNDLE_KEY_FRAGMENT_ID", 125));
        AbsListView liked = favourites.findViewById(R.id.fav_list);
        assertEquals(1, liked.getCount());
        assertEquals("Purple", liked.getItemAtPosition(0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void writingPad_drawsAStrokeOverTheImage() {
        ChildActivity pad = show(ChildActivity.class, tapItem(section("s-writingpad", 18), 1, "Purple Pad"));
        assertTrue(pad.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof WritingPadFragment);
        ViewGroup root = (ViewGroup) pad.findViewById(R.id.writing_pad_image).getParent();
        // The drawing surface is the last child of the image's parent, so it lies over the image.
        View surface = root.getChildAt(root.getChildCount() - 1);
        int y = root.getHeight() / 2;
        // One stroke runs across the middle height, from x = 20 down at time 0 to x = width - 20
        // on a move at time 10.
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, root.getWidth() - 20, y, 0));
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(drawn));
        // The midpoint lies on the stroke and is blue. A point 40 px above it is outside the
        // stroke and shows the image's asserted colour unchanged.
        assertEquals(Color.BLUE, drawn.getPixel(root.getWidth() / 2, y));
        assertEquals(0xFF7F007E, drawn.getPixel(root.getWidth() / 2, y - 40));
    }

    @Test
    public void listTaps_openTheEditorsAndPuzzle() {
        // Only the target class is checked; the editor is never built.
        assertEquals(PhotoEditorActivity.class.getName(),
                tapItem(section("s-photoeditor", 8), 0, "Blue Photo").getComponent().getClassName());
        Intent frame = tapItem(section("s-photoframe", 9), 1, "Blue Frame");
        assertEquals(PhotoFrameActivity.class.getName(), frame.getComponent().getClassName());
        // The frame's background URL ends with /files/ followed by the section's bgImageUrl.
        assertTrue(frame.getStringExtra("BUNDLE_KEY_BG_URL").endsWith("/files/purple.png"));

        ChildActivity puzzle = show(TransparentToolbarChildActivity.class, tapItem(section("s-puzzle", 5), 0, "Blue Puzzle"));
        AbsListView tiles = puzzle.findViewById(R.id.puzzle_grid);
        // The puzzle grid has 9 tiles.
        assertEquals(9, tiles.getCount());
        Object first = tiles.getItemAtPosition(0), fifth = tiles.getItemAtPosition(4);
        // Tapping tile 0 and then tile 4 swaps them, so each position afterwards holds the other's
        // original item.
        tiles.performItemClick(null, 0, 0);
        tiles.performItemClick(null, 4, 0);
        assertEquals(fifth, tiles.getItemAtPosition(0));
        assertEquals(first, tiles.getItemAtPosition(4));
    }

    /**
     * Checks the target class and the title of the payload under "PAYLOAD", and returns the
     * payload so callers can check its path.
     */
    private MediaPayload assertOpened(Class<?> player, Intent intent, String title) {
        assertEquals(player.getName(), intent.getComponent().getClassName());
        MediaPayload p = intent.getParcelableExtra("PAYLOAD");
        assertEquals(title, p.getTitle());
        return p;
    }

    @Test
    public void playerTaps_downloadTheFileThenOpenThePlayer() {
        Intent sound = tapItem(section("s-audio", 1), 0, "Calm Tone");
        // The file is already downloaded when the player intent is sent: the local path points to
        // the full 4078-byte file.
        String localPath = assertOpened(SoundPlayerActivity.class, sound, "Calm Tone").getLocalPath();
        assertEquals(4078, new File(localPath).length());
        SoundPlayerActivity player = show(SoundPlayerActivity.class, sound);
        assertEquals(2, ((ViewGroup) player.findViewById(R.id.sound_images)).getChildCount());
        // Robolectric's MediaPlayer can only prepare a data source registered beforehand; this one
        // gets a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(localPath), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Button playPause = player.findViewById(R.id.sound_play_pause);
        // The button label alternates: the first click starts playback and shows the pause label,
        // and the second click shows play again.
        playPause.performClick();
        assertEquals(player.getString(R.string.media_pause), playPause.getText().toString());
        playPause.performClick();
        assertEquals(player.getString(R.string.media_play), playPause.getText().toString());

        // The ringtone section opens the same sound player, with the tapped title in the payload.
        assertOpened(SoundPlayerActivity.class, tapItem(section("s-ringtone", 11), 1, "Chime"), "Chime");
    }

    @Test
    public void pdfReader_showsTheFilesPages() {
        Intent intent = tapItem(section("s-pdf", 7), 0, "Colour Booklet");
        assertOpened(PdfReaderActivity.class, intent, "Colour Booklet");
        ViewGroup pages = show(PdfReaderActivity.class, intent).findViewById(R.id.pdf_pages);
        // Each page is rendered as one ImageView child, and this file has a single page.
        assertEquals(1, pages.getChildCount());
        // the 200 x 100 point page, drawn at twice its size
        Drawable page = ((ImageView) pages.getChildAt(0)).getDrawable();
        assertEquals(400, page.getIntrinsicWidth());
        assertEquals(200, page.getIntrinsicHeight());
    }

    @Test
    public void videoPlayer_getsTheFilesUri() {
        Intent intent = tapItem(section("s-video", 16), 1, "Same Clip");
        MediaPayload video = assertOpened(VideoPlayerActivity.class, intent, "Same Clip");
        // The video arrives as a content URI under the app's FileProvider authority, not as a file
        // path, and the VideoView is given exactly that URI.
        assertTrue(video.getLocalPath().startsWith("content://com.evdenia.bluegreenpurpleredwallpapers.fileprovider/"));
        VideoView view = show(VideoPlayerActivity.class, intent).findViewById(R.id.video_view);
        assertEquals(video.getLocalPath(), shadowOf(view).getVideoURIString());
    }

    @Test
    public void failedDownload_showsTheToastAndOpensNothing() {
        // The video is opened directly, with no list, using a file name the server does not have.
        AppRouter.getInstance().openVideo(home, app, "missing.mp4", "red.png", "Missing");
        TestSupport.idle();
        assertEquals(home.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        // The failed download started no activity at all.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
