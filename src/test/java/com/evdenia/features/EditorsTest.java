package com.evdenia.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.BrandingEntity;
import com.evdenia.features.branding.editor.AddBrandingActivity;
import com.evdenia.features.branding.profile.EditBrandingActivity;
import com.evdenia.features.texteditor.TextEditorActivity;
import com.evdenia.sections.photoeditor.editor.backgrounds.BackgoundsActivity;
import com.evdenia.sections.photoeditor.editor.quotes.QuoteSelectionActivity;
import com.evdenia.sections.photoeditor.editor.stickers.StickerActivity;
import com.evdenia.test.ObxRobolectricTestRunner;
import com.evdenia.test.TestSupport;
import com.google.android.ads.internal.DatabaseProvider;
import com.google.android.ads.internal.TextCardPayload;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(ObxRobolectricTestRunner.class)
public class EditorsTest {

    @Before
    public void setUp() {
        TestSupport.pointAtServer();
    }

    private static Activity open(Class<? extends Activity> screen, Intent extras) {
        Activity activity = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static Intent result(Activity activity) {
        TestSupport.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent();
    }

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
        assertTrue(pick(open(BackgoundsActivity.class, extras), 4, 8).endsWith("/files/blue.png"));
        assertEquals("Blue is calm.", pick(open(QuoteSelectionActivity.class, extras), 1, 3));
    }

    @Test
    public void textEditorSaveReturnsTheCardImage() {
        TextCardPayload payload = new TextCardPayload();
        payload.setType(101);
        payload.setText("Hello");
        Activity editor = open(TextEditorActivity.class, new Intent().putExtra("PAYLOAD", payload));
        assertEquals("Hello", ((EditText) editor.findViewById(R.id.editors_text)).getText().toString());
        editor.findViewById(R.id.editors_save).performClick();
        File card = new File(result(editor).getStringExtra("BUNDLE_KEY_URL"));
        assertTrue(card.length() > 0);
        assertEquals("creations", card.getParentFile().getName());
    }

    @Test
    public void brandingIsSavedReadBackAndDrawnForTheCaller() {
        Activity edit = open(EditBrandingActivity.class, new Intent().putExtra("BUNDLE_KEY_SELECTED_ITEM", 1));
        ((EditText) edit.findViewById(R.id.editors_name)).setText(" Acme ");
        ((EditText) edit.findViewById(R.id.editors_phone)).setText("123");
        edit.findViewById(R.id.editors_save).performClick();
        result(edit);
        BrandingEntity stored = DatabaseProvider.getStore().boxFor(BrandingEntity.class).getAll().get(0);
        assertEquals("Acme", stored.getName());
        assertEquals("123", stored.getPhone());
        Activity again = open(EditBrandingActivity.class, new Intent());
        assertEquals("Acme", ((EditText) again.findViewById(R.id.editors_name)).getText().toString());

        Activity add = open(AddBrandingActivity.class, new Intent().putExtra("BUNDLE_KEY_SELECTED_ITEM", 2));
        add.findViewById(R.id.editors_save).performClick();
        assertTrue(new File(result(add).getStringExtra("BUNDLE_KEY_URL")).length() > 0);
    }
}
