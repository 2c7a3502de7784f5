/*
 * Robolectric tests that drive the editor screens end to end. Each opens a picker or editor
 * activity with intent extras and taps its list or save control. It then checks either the result
 * intent the screen finishes with or the image it writes to the creations folder. The host
 * ChildActivity built in setUp is the launcher for AppRouter calls, and opened() rebuilds whatever
 * activity the router started from it. Image checks decode the saved PNG and sample single pixels,
 * so the rendering tests run under native graphics mode.
 */
package com.evdenia.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.evdenia.base.ChildActivity;
import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.BrandingEntity;
import com.evdenia.dtos.entity.Section;
import com.evdenia.features.branding.editor.AddBrandingActivity;
import com.evdenia.features.branding.profile.EditBrandingActivity;
import com.evdenia.features.collage.CollageEditorActivity;
import com.evdenia.features.texteditor.TextEditorActivity;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.evdenia.sections.photoeditor.editor.backgrounds.BackgoundsActivity;
import com.evdenia.sections.photoeditor.editor.quotes.QuoteSelectionActivity;
import com.evdenia.sections.photoeditor.editor.stickers.StickerActivity;
import com.evdenia.sections.photoframe.PhotoFrameActivity;
import com.evdenia.services.flow.SectionType;
import com.evdenia.test.ObxRobolectricTestRunner;
import com.evdenia.test.TestSupport;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.DatabaseProvider;
import com.google.android.ads.internal.TextCardPayload;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(ObxRobolectricTestRunner.class)
public class EditorsTest {
    /**
     * Launcher for router calls; setUp builds a new one before every test.
     */
    private ChildActivity host;

    @Before
    public void setUp() {
        TestSupport.pointAtServer();
        // setup() takes the activity through create, start and resume, so it is able to start
        // other screens.
        host = Robolectric.buildActivity(ChildActivity.class).setup().get();
    }

    // The screen AppRouter started from the host
    private Activity opened(Class<? extends Activity> screen) {
        // Idling first makes sure the router's queued start has happened before the intent is
        // read. That intent's extras are then replayed into a fresh activity of the expected
        // class, because Robolectric records started activities rather than launching them.
        TestSupport.idle();
        return open(screen, shadowOf(host).getNextStartedActivity());
    }

    // The one picture in the creations folder
    private static Bitmap savedCreation() {
        TestSupport.idle();
        // Reads the creations directory through the app's file helper. The count check fails both
        // when the save wrote nothing and when more than one file is there, so each test that uses
        // this saves once.
        File[] files = AppContext.getInstance().getFileHelper().getCreationsDir(RuntimeEnvironment.getApplication()).listFiles();
        assertEquals(1, files.length);
        return BitmapFactory.decodeFile(files[0].getAbsolutePath());
    }

    /**
     * Scans rows from top (inclusive) to bottom (exclusive) across the full width for an exact
     * ARGB match. For example, hasColour(bmp, WHITE, 500, 580) checks 80 rows. A partly blended
     * pixel does not count as a match.
     */
    private static boolean hasColour(Bitmap bmp, int colour, int top, int bottom) {
        for (int y = top; y < bottom; y++)
            for (int x = 0; x < bmp.getWidth(); x++)
                if (bmp.getPixel(x, y) == colour) return true;
        return false;
    }

    /**
     * Builds the screen from an explicit intent to its own class that carries only the extras of
     * the given intent. Any action or component in the passed intent is dropped.
     */
    private static Activity open(Class<? extends Activity> screen, Intent extras) {
        Activity activity = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)).setup().get();
        TestSupport.idle();
        return activity;
    }

    /**
     * Idling first lets posted save work complete before the result code and finishing state are
     * checked.
     */
    private static Intent result(Activity activity) {
        TestSupport.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent();
    }

    /**
     * Checks that the list holds count rows, then clicks row position and returns the
     * BUNDLE_KEY_SELECTED_ITEM string from the result. performItemClick with a null view still
     * reaches the list's item-click listener with the position.
     */
    private static String pick(Activity picker, int position, int count) {
        ListView list = picker.findViewById(R.id.editors_list);
        assertEquals(count, list.getAdapter().getCount());
        list.performItemClick(null, position, 0);
        return result(picker).getStringExtra("BUNDLE_KEY_SELECTED_ITEM");
    }

    @Test
    public void eachPickerReturnsItsChoice() {
        App app = new App();
        app.setBgImageSections("s-gallery;Wallpapers;blue.png");
        app.setQuoteSections("s-quote;Quotes;green.png");
        Intent extras = new Intent().putExtra("BUNDLE_KEY_APP", app);
        // stickers: the type-1 set's two stickers; backgrounds: 4 type-1 files + the gallery section's 4 images
        assertTrue(pick(open(StickerActivity.class, extras), 1, 2).endsWith("/files/red.png"));
        // There are 4 type-1 files plus 4 gallery images, giving 8 rows. Position 4 is the first
        // row after the type-1 files, and it is expected to resolve to blue.png.
        assertTrue(pick(open(BackgoundsActivity.class, extras), 4, 8).endsWith("/files/blue.png"));
        // The quote picker has three rows, and it returns the quote text itself rather than a file
        // path.
        assertEquals("Blue is calm.", pick(open(QuoteSelectionActivity.class, extras), 1, 3));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textEditorSaveReturnsTheCardImage() {
        TextCardPayload payload = new TextCardPayload();
        // The payload travels under the PAYLOAD extra. The EditText check confirms the editor
        // loaded the text before save is pressed.
        payload.setType(101);
        payload.setText("Hello");
        Activity editor = open(TextEditorActivity.class, new Intent().putExtra("PAYLOAD", payload));
        assertEquals("Hello", ((EditText) editor.findViewById(R.id.editors_text)).getText().toString());
        editor.findViewById(R.id.editors_save).performClick();
        // The result carries the saved card's path under BUNDLE_KEY_URL, and its parent folder
        // name shows the card went into creations.
        File card = new File(result(editor).getStringExtra("BUNDLE_KEY_URL"));
        assertEquals("creations", card.getParentFile().getName());
        Bitmap bmp = BitmapFactory.decodeFile(card.getAbsolutePath());
        // Pixel (0,0) carries the card background. White must appear in rows 500–579 and nowhere
        // in rows 0–399, which places the text in a middle band rather than at the top.
        assertEquals(0xFF3F51B5, bmp.getPixel(0, 0));
        assertTrue("the text in white across the middle", hasColour(bmp, Color.WHITE, 500, 580));
        assertFalse(hasColour(bmp, Color.WHITE, 0, 400));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void brandingIsSavedReadBackAndDrawnForTheCaller() {
        // Item 1 is selected and the name is typed with surrounding spaces. The stored name is
        // asserted as "Acme", so the save trims it.
        Activity edit = open(EditBrandingActivity.class, new Intent().putExtra("BUNDLE_KEY_SELECTED_ITEM", 1));
        ((EditText) edit.findViewById(R.id.editors_name)).setText(" Acme ");
        ((EditText) edit.findViewById(R.id.editors_phone)).setText("123");
        edit.findViewById(R.id.editors_save).performClick();
        result(edit);
        // Reads the first BrandingEntity straight from the store box, showing the profile was
        // persisted and not only returned.
        BrandingEntity stored = DatabaseProvider.getStore().boxFor(BrandingEntity.class).getAll().get(0);
        assertEquals("Acme", stored.getName());
        assertEquals("123", stored.getPhone());
        // Reopening with no extras must show the stored name, so the screen loads the existing
        // profile.
        Activity again = open(EditBrandingActivity.class, new Intent());
        assertEquals("Acme", ((EditText) again.findViewById(R.id.editors_name)).getText().toString());

        // Applies branding item 2 and decodes the returned file. The top-left pixel stays white, y
        // 1075 near the bottom is grey 0xFF666666, and white text appears in rows 950–1079.
        // Together these put the name in a band along the bottom edge.
        Activity add = open(AddBrandingActivity.class, new Intent().putExtra("BUNDLE_KEY_SELECTED_ITEM", 2));
        add.findViewById(R.id.editors_save).performClick();
        Bitmap branded = BitmapFactory.decodeFile(result(add).getStringExtra("BUNDLE_KEY_URL"));
        assertEquals(Color.WHITE, branded.getPixel(10, 10));
        assertEquals(0xFF666666, branded.getPixel(10, 1075));
        assertTrue("the name in white in the band", hasColour(branded, Color.WHITE, 950, 1080));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoFrameSavesTheImageInsideItsFrame() {
        // Goes through AppRouter.openPhotoFrame from the host with an image name and a frame name,
        // then saves from the screen it started.
        AppRouter.getInstance().openPhotoFrame(host, new App(), "blue.png", "purple.png", "Frames");
        opened(PhotoFrameActivity.class).findViewById(R.id.editors_save).performClick();
        Bitmap framed = savedCreation();
        // The corner pixel is expected to hold the frame's colour and the centre pixel the image's
        // colour, so the image sits inside the frame.
        assertEquals(0xFF7F007E, framed.getPixel(1, 1));
        assertEquals(0xFF0000FE, framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void collageSavesThePickedImagesInAGrid() throws Exception {
        Section section = new Section();
        // Opening a section of the collage type through the router must start
        // CollageEditorActivity.
        section.setSectionType(SectionType.SECTION_IMAGE_COLLAGE_MAKER.getId());
        AppRouter.getInstance().openSection(host, new App(), section);
        Activity editor = opened(CollageEditorActivity.class);
        // The select button starts a picker. The test answers that started intent with a ClipData
        // holding two URIs, red then blue, the way a multi-item pick returns them.
        editor.findViewById(R.id.editors_select).performClick();
        ClipData picked = ClipData.newRawUri(null, imageFile(Color.RED));
        picked.addItem(new ClipData.Item(imageFile(Color.BLUE)));
        Intent data = new Intent();
        data.setClipData(picked);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, data);
        // Idling lets the result handler load both images before save is pressed.
        TestSupport.idle();
        editor.findViewById(R.id.editors_save).performClick();
        Bitmap collage = savedCreation();
        // The output is 1080 wide. Red is sampled at x 270 (1080/4) and blue at x 810 (3·1080/4),
        // the centres of the left and right halves, so the picks sit side by side in pick order.
        assertEquals(1080, collage.getWidth());
        assertEquals(Color.RED, collage.getPixel(270, 270));
        assertEquals(Color.BLUE, collage.getPixel(810, 270));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoEditorSectionWithNoItemsSavesTheCamerasPicture() {
        Section section = new Section();
        // With no items, the photo editor section goes straight to the camera: the first intent it
        // starts must be ACTION_IMAGE_CAPTURE.
        section.setSectionType(SectionType.SECTION_PHOTOEDITOR.getId());
        AppRouter.getInstance().openSection(host, new App(), section);
        Activity editor = opened(PhotoEditorActivity.class);
        Intent camera = shadowOf(editor).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        // The camera answer is an 8×8 green bitmap under the "data" extra, the form
        // ACTION_IMAGE_CAPTURE uses for a thumbnail. The saved creation's pixel (4,4) must come
        // out green.
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        TestSupport.idle();
        editor.findViewById(R.id.editors_save).performClick();
        assertEquals(Color.GREEN, savedCreation().getPixel(4, 4));
    }

    /**
     * Writes an 8×8 solid PNG into the cache directory, named after the colour's int value, and
     * returns a file URI to it. Different colours give different file names, so the red and blue
     * picks do not overwrite each other.
     */
    private static Uri imageFile(int colour) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(colour);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), colour + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
