/*
 * Tests the data module against its object store. The areas covered are the per-key update-log
 * flag and time, saving quotes and media while likes are kept, searches within a section, a menu's
 * sections and the current menu, TBM parameter pairs and the keys of their parent set, the cached
 * branding row, and greeting resources built from an app's section list. Each async save is
 * followed by TestSupport.idle, so the background write is done before anything is read back. All
 * objects are built in small helpers or inline and stored through the module itself.
 */
package com.evdenia.services.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.BrandingEntity;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.PERFilesEntity;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.TBMParamPairEntity;
import com.evdenia.test.ObxRobolectricTestRunner;
import com.evdenia.test.TestSupport;
import com.google.android.ads.internal.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(ObxRobolectricTestRunner.class)
public class DataModuleTest {
    private DataModule data;

    @Before
    public void setUp() {
        TestSupport.pointAtServer();
        data = AppContext.getInstance().getDataModule();
    }

    /**
     * The id is the store id, so a later quote with the same id updates this row instead of adding
     * one. Every quote here belongs to section s1.
     */
    private static Quote quote(long id, String content) {
        Quote q = new Quote();
        q.setId(id);
        q.setUuid("q" + id);
        q.setSectionUuid("s1");
        q.setContent(content);
        return q;
    }

    private static MediaFile media(String title, String url, boolean liked) {
        MediaFile m = new MediaFile();
        m.setSectionUuid("s1");
        m.setTitle(title);
        m.setUrl(url);
        m.setLiked(liked);
        return m;
    }

    private static TBMParamPairEntity pair(long parentId, String name, String value) {
        TBMParamPairEntity p = new TBMParamPairEntity();
        p.setParamEntityId(parentId);
        p.setParamName(name);
        p.setParamValue(value);
        return p;
    }

    @Test
    public void updateLogTime_setsFlagOnlyForANewerTime_whileTheFlagIsClear() {
        // The first time stored for a key also sets its flag.
        data.setUpdateLogTimeAsync("k", 1000L);
        TestSupport.idle();
        assertTrue(data.isSectionUpdateFlagSet("k"));
        data.setUpdateLogTimeAsync("k", 2000L); // ignored: the flag is still set
        TestSupport.idle();
        data.setUpdateLogFlagAsync("k", false);
        TestSupport.idle();
        data.setUpdateLogTimeAsync("k", 1500L); // newer than the kept 1000
        TestSupport.idle();
        // 1500 is newer than the kept 1000 and the flag was cleared, so the flag is set again.
        assertTrue(data.isSectionUpdateFlagSet("k"));
        data.setUpdateLogFlagAsync("k", false);
        TestSupport.idle();
        // 1500 is not newer than the 1500 now kept, so the flag stays clear.
        data.setUpdateLogTimeAsync("k", 1500L);
        TestSupport.idle();
        assertFalse(data.isSectionUpdateFlagSet("k"));
        // A key that was never written reads as unset.
        assertFalse(data.isSectionUpdateFlagSet("unknown"));
    }

    @Test
    public void saveQuotes_keepsLikedRows_andLikedListsHoldOnlyLikedItems() {
        data.saveQuotesAsync(Arrays.asList(quote(1, "a"), quote(2, "b")));
        TestSupport.idle();
        Quote liked = quote(1, "a");
        liked.setLiked(true);
        data.saveQuote(liked);
        // Re-saving the list with new content updates both rows, and the like set on q1 survives
        // the update.
        data.saveQuotesAsync(Arrays.asList(quote(1, "a2"), quote(2, "b2")));
        TestSupport.idle();
        assertEquals(2, data.getQuotesBySectionUuid("s1").size());
        List<Quote> likedQuotes = data.getLikedQuotes();
        assertEquals(1, likedQuotes.size());
        assertEquals("a2", likedQuotes.get(0).getContent());

        data.saveMediaFile(media("Blue", "blue.png", true));
        data.saveMediaFile(media("Red", "red.png", false));
        // Only the file saved with liked set to true appears in the liked media list.
        assertEquals("Blue", data.getLikedMediaFiles().get(0).getTitle());
        assertEquals(1, data.getLikedMediaFiles().size());
    }

    @Test
    public void searches_matchTheirFields_andANullSearchReturnsTheSection() {
        data.saveMediaFile(media("Blue", "sky.png", false));
        data.saveMediaFile(media("Red", "fire.png", false));
        // Title and URL are both matched on part of the value: "Blu" finds Blue, and "fire" finds
        // Red through fire.png.
        assertEquals("Blue", data.searchMediaFilesInSection("s1", "Blu").get(0).getTitle());
        assertEquals("Red", data.searchMediaFilesInSection("s1", "fire").get(0).getTitle());
        assertEquals(2, data.searchMediaFilesInSection("s1", null).size());
        // A null search returns the whole section, and a null section returns nothing.
        assertEquals(0, data.searchMediaFilesInSection(null, "Blue").size());

        data.saveQuote(quote(0, "Blue is calm"));
        assertEquals(1, data.searchQuotesInSection("s1", "calm").size());
        // The uuid "q0" is not searched; only the content is.
        assertEquals(0, data.searchQuotesInSection("s1", "q0").size());

        String[] values = {"Alice", "555", "a@x.org", "Main St", "www.example.net"};
        // Each contact sets a single field, so each value is found in exactly one contact, and a
        // null search finds all 5.
        for (int i = 0; i < values.length; i++) {
            Contact c = new Contact();
            c.setSectionUuid("s1");
            if (i == 0) c.setTitle(values[i]);
            if (i == 1) c.setPhoneNumber(values[i]);
            if (i == 2) c.setEmail(values[i]);
            if (i == 3) c.setAddress(values[i]);
            if (i == 4) c.setWebsite(values[i]);
            data.saveContact(c);
        }
        for (String value : values) {
            assertEquals(value, 1, data.searchContactsInSection("s1", value).size());
        }
        assertEquals(5, data.searchContactsInSection("s1", null).size());
    }

    @Test
    public void sectionsOfAMenu_comeInDisplayOrder_andTheCurrentMenuIsRemembered() {
        List<Section> sections = new ArrayList<>();
        // The sections are saved with display order 3, 1, 2 and come back as s1, s2, s3. The
        // section of menu m2 is left out.
        for (long order : new long[]{3, 1, 2}) {
            Section s = new Section();
            s.setMenuUuid("m1");
            s.setTitle("s" + order);
            s.setDisplayOrder(order);
            sections.add(s);
        }
        Section other = new Section();
        other.setMenuUuid("m2");
        sections.add(other);
        data.saveSectionsAsync(sections);
        Menu menu = new Menu();
        menu.setUuid("m1");
        data.saveMenusAsync(Arrays.asList(menu));
        TestSupport.idle();
        List<String> titles = new ArrayList<>();
        for (Section s : data.getSectionsByMenuUuid("m1")) titles.add(s.getTitle());
        assertEquals(Arrays.asList("s1", "s2", "s3"), titles);

        // No current menu is set until setCurrentMenu is called.
        assertNull(data.getCurrentMenu());
        data.setCurrentMenu(menu);
        assertEquals("m1", data.getCurrentMenu().getUuid());
        Menu gone = new Menu();
        gone.setUuid("nowhere");
        // Setting a menu that is not in the store clears the current menu to null.
        data.setCurrentMenu(gone);
        assertNull(data.getCurrentMenu());
    }

    @Test
    public void tbmPairs_refreshTheParentsKeys_onSaveAndDelete() {
        TBMParamPairEntity name = pair(0, "name", "Ann");
        // A parent id of 0 makes the save create a new set and write its id back into the pair.
        assertTrue(data.saveTbmParamPair(name));
        long setId = name.getParamEntityId();
        assertTrue(setId > 0);
        TBMParamPairEntity city = pair(setId, "city", "Rome");
        data.saveTbmParamPair(city);
        // Keys are joined with commas in the order they were added, and the map string is JSON in
        // that same order.
        assertEquals("name,city", data.getTbmParamEntity(setId).getKeysStr());
        assertEquals("{\"name\":\"Ann\",\"city\":\"Rome\"}", data.getTbmParamEntity(setId).getKeyValueMapStr());
        assertTrue(data.deleteTbmParamPair(name));
        assertEquals("city", data.getTbmParamEntity(setId).getKeysStr());

        // Another pair with parent 0 creates a separate set, so the first set still lists only
        // city. Id 0 itself has no keys and gives an empty array.
        data.saveTbmParamPair(pair(0, "phone", "1"));
        assertArrayEquals(new String[]{"city"}, data.getTbmParamKeys(setId));
        assertEquals(0, data.getTbmParamKeys(0).length);

        // the set removed first: its pairs still save and delete
        assertTrue(data.deleteTbmParamEntity(data.getTbmParamEntity(setId)));
        assertTrue(data.saveTbmParamPair(pair(setId, "zip", "00100")));
        assertTrue(data.deleteTbmParamPair(city));
    }

    @Test
    public void branding_isCachedAndStoredForThisDevice() {
        BrandingEntity fresh = data.getBrandingEntity();
        // The branding is made for the test device id.
        assertEquals(TestSupport.DEVICE_ID, fresh.getDeviceId());
        fresh.setName("Shop");
        data.saveBrandingAsync(fresh);
        TestSupport.idle();
        // A new DataModule reads back the saved name, which shows it was stored and not only
        // cached in the first instance.
        assertEquals("Shop", new DataModule(AppContext.getInstance()).getBrandingEntity().getName());
    }

    @Test
    public void greetingResources_takeThreePartEntries_imageUrls_localRowsFirst() {
        // The extension match ignores case, so a.JPG counts as an image while b.txt does not.
        data.saveMediaFile(media("a", "a.JPG", false));
        data.saveMediaFile(media("b", "b.txt", false));
        data.saveMediaFile(media("c", "c.webp", false));
        App app = new App();
        // Entries are split on "|" into uuid;title;url. "s1;Two parts" has only two parts and is
        // dropped.
        app.setBgImageSections("s1;Local;cover.png|s1;Two parts");
        List<PERFilesEntity> res = data.buildGreetingResources(app, DataModule.CustomGreetingResourceSelectionType.BG_IMAGES_SELECTION);
        assertEquals(1, res.size());
        assertEquals("Local", res.get(0).getTitle());
        assertEquals("cover.png", res.get(0).getUrl());
        // Files are the URLs of the section's image media in saved order; the .txt file is
        // excluded.
        assertEquals(Arrays.asList("a.JPG", "c.webp"), res.get(0).getFiles());

        // offline, a section never stored is left out and the stored one still shows
        TestSupport.goOffline();
        app.setBgImageSections("s-new;New;new.png|s1;Local;cover.png");
        res = data.buildGreetingResources(app, DataModule.CustomGreetingResourceSelectionType.BG_IMAGES_SELECTION);
        // Local comes out first, even though it is second in the string.
        assertEquals("Local", res.get(0).getTitle());
    }
}
