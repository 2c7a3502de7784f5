/*
 * Checks how the router turns menus, sections and fragment ids into screens. Each test starts with
 * a ChildActivity host, the content server set up, and the media-images permission granted. It
 * calls a router method, waits for idle, and reads the next started activity. The helpers build
 * minimal Menu and Section objects that carry only a uuid and an item count, plus a type id for
 * sections.
 */
package com.google.android.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.evdenia.base.ChildActivity;
import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.Section;
import com.evdenia.features.collage.CollageEditorActivity;
import com.evdenia.features.favourites.FavouritesFragment;
import com.evdenia.features.templatemsg.home.TBMHomeActivity;
import com.evdenia.features.texteditor.TextEditorActivity;
import com.evdenia.features.branding.editor.AddBrandingActivity;
import com.evdenia.sections.imggallery.collections.grid.MediaGridFragment;
import com.evdenia.sections.imggallery.collections.list.MediaListFragment;
import com.evdenia.services.flow.SectionType;
import com.evdenia.settings.SettingsActivity;
import com.evdenia.test.ObxRobolectricTestRunner;
import com.evdenia.test.TestSupport;
import com.evdenia.widget.localgallery.LocalGalleryGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(ObxRobolectricTestRunner.class)
public class AppRouterTest {
    private final AppRouter router = AppRouter.getInstance();
    private final App app = new App();
    /**
     * The host passed to every router call; it is rebuilt before each test.
     */
    private BaseActivity activity;

    @Before
    public void setUp() {
        TestSupport.pointAtServer();
        shadowOf(AppContext.getInstance()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity = Robolectric.buildActivity(ChildActivity.class).setup().get();
    }

    /**
     * Waits for idle so that routes which load data first have started their activity; returns
     * null when nothing was started.
     */
    private Intent next() {
        TestSupport.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent openMenu(String uuid, int itemCount) {
        Menu menu = new Menu();
        menu.setUuid(uuid);
        menu.setItemCount(itemCount);
        router.openMenu(activity, app, menu);
        return next();
    }

    /**
     * Every section uses the uuid "s-test"; only the type and the item count change.
     */
    private static Section section(SectionType type, int itemCount) {
        Section section = new Section();
        section.setUuid("s-test");
        section.setSectionType(type.getId());
        section.setItemCount(itemCount);
        return section;
    }

    @Test
    public void fixedMenusOpenTheirScreens() {
        // Fixed menus are matched by their uuid, and each of these is expected to open the named
        // activity.
        assertEquals(CollageEditorActivity.class.getName(),
                openMenu("14446a04-946c-11eb-ab7d-005056910262", 3).getComponent().getClassName());
        Intent textCard = openMenu("17ae5ff8-946d-11eb-ab7d-005056910262", 3);
        assertEquals(TextEditorActivity.class.getName(), textCard.getComponent().getClassName());
        // The text-card route also carries a parcelable payload, and the test expects its type to
        // be 101.
        assertEquals(101, ((TextCardPayload) textCard.getParcelableExtra("PAYLOAD")).getType());
        assertEquals(LocalGalleryGridActivity.class.getName(),
                openMenu("58d86286-9471-11eb-ab7d-005056910262", 3).getComponent().getClassName());
        assertEquals(TBMHomeActivity.class.getName(),
                openMenu("7bcdee0c-96b3-11ed-a1eb-0242ac120002", 3).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(),
                openMenu("3b905a58-9f48-11ed-a8fc-0242ac120002", 3).getComponent().getClassName());
        // This menu starts no activity directly and shows a list dialog instead. Choosing the item
        // at index 1 opens the branding editor with selected item 2.
        assertNull(openMenu("c3abbe56-96af-11ed-a1eb-0242ac120002", 3));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(1);
        Intent branding = next();
        assertEquals(AddBrandingActivity.class.getName(), branding.getComponent().getClassName());
        assertEquals(2, branding.getIntExtra("BUNDLE_KEY_SELECTED_ITEM", 0));
    }

    @Test
    public void everySectionTypeReachesItsScreen() {
        // Each row pairs a section type with either the activity class it should open or, for
        // sounds, the fragment id expected on the started intent.
        Object[][] expected = {
                {SectionType.SECTION_YOUR_CREATIONS_GALLERY, LocalGalleryGridActivity.class},
                {SectionType.SECTION_TEXTCARD, TextEditorActivity.class},
                {SectionType.SECTION_IMAGE_COLLAGE_MAKER, CollageEditorActivity.class},
                {SectionType.SECTION_SOUNDS, 1121}};
        for (Object[] row : expected) {
            router.openSection(activity, app, section((SectionType) row[0], 3));
            Intent intent = next();
            // Class rows compare the started component; integer rows compare the fragment id
            // extra.
            if (row[1] instanceof Class) {
                assertEquals(row[0].toString(), ((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            } else {
                assertEquals(row[0].toString(), row[1], intent.getIntExtra("BUNDLE_KEY_FRAGMENT_ID", 0));
            }
        }
        // A section whose type id 99 has no mapping starts nothing.
        Section unknown = section(SectionType.SECTION_AUDIO, 3);
        unknown.setSectionType(99L);
        router.openSection(activity, app, unknown);
        assertNull(next());
    }

    @Test
    public void fragment112IsTheListForAListLayoutElseTheGrid() {
        // With no detail, fragment 112 is the grid. A detail JSON whose layout is LIST changes it
        // to the list fragment.
        Section section = section(SectionType.SECTION_IMAGEGALLERY, 3);
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        assertTrue(router.createFragment(activity, app, 112, b) instanceof MediaGridFragment);
        section.setDetail("{\"layout\":\"LIST\"}");
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        assertTrue(router.createFragment(activity, app, 112, b) instanceof MediaListFragment);
    }

    @Test
    public void hostShowsTheFragmentForItsIdWithTheTitle() {
        // The host reads the fragment id and the title from the intent that launched it. Id 123 is
        // expected to put FavouritesFragment in fragment_container and the title on the action
        // bar.
        Intent intent = new Intent(AppContext.getInstance(), ChildActivity.class);
        intent.putExtra("BUNDLE_KEY_FRAGMENT_ID", 123);
        intent.putExtra("BUNDLE_KEY_SCREEN_TITLE", "My Favourites");
        ChildActivity host = Robolectric.buildActivity(ChildActivity.class, intent).setup().get();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof FavouritesFragment);
        assertEquals("My Favourites", host.getSupportActionBar().getTitle());
    }
}
