/*
 * Robolectric tests for the favourites flow. They seed the store with sections, quotes, static
 * data and stories, ask AppRouter.openFavourites which fragment id it would start, and check the
 * favourites lists. Per the assertions, the id is 123 when nothing or several categories are
 * liked, and a single category's page when only that one has content. The per-category page
 * reloads its rows when the screen resumes.
 */
package com.evdenia.features.favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.evdenia.base.ChildActivity;
import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.dtos.entity.Story;
import com.evdenia.services.flow.SectionType;
import com.evdenia.test.ObxRobolectricTestRunner;
import com.evdenia.test.TestSupport;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.DatabaseProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(ObxRobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Saves a section with the given uuid and type, with the LIKES feature, into the Section box
     * and returns it.
     */
    private static Section section(String uuid, SectionType type) {
        Section section = new Section();
        section.setUuid(uuid);
        section.setSectionType(type.getId());
        section.setFeatures("LIKES");
        DatabaseProvider.getStore().boxFor(Section.class).put(section);
        return section;
    }

    /**
     * Every quote belongs to section s-quote and gets the content "Quote <uuid>", which is the row
     * text the list checks compare against.
     */
    private static Quote likedQuote(String uuid, boolean liked) {
        Quote quote = new Quote();
        quote.setUuid(uuid);
        quote.setSectionUuid("s-quote");
        quote.setContent("Quote " + uuid);
        quote.setLiked(liked);
        AppContext.getInstance().getDataModule().saveQuote(quote);
        return quote;
    }

    /**
     * Opens ChildActivity on the given fragment id with an empty App and idles so the fragment
     * finishes loading. The controller is returned so a test can pause and resume the screen
     * later.
     */
    private static ActivityController<ChildActivity> screen(int fragmentId) {
        Intent intent = new Intent().putExtra("BUNDLE_KEY_APP", new App()).putExtra("BUNDLE_KEY_FRAGMENT_ID", fragmentId);
        ActivityController<ChildActivity> controller = Robolectric.buildActivity(ChildActivity.class, intent).setup();
        TestSupport.idle();
        return controller;
    }

    // The fragment id of the screen openFavourites starts
    private static int openFavourites() {
        // Id -1 is used only to get a host to launch from.
        ChildActivity host = screen(-1).get();
        AppRouter.getInstance().openFavourites(host, new App());
        TestSupport.idle();
        // Returns 0 when the started intent carries no fragment id.
        return shadowOf(host).getNextStartedActivity().getIntExtra("BUNDLE_KEY_FRAGMENT_ID", 0);
    }

    @Test
    public void favourites_openTheOnlyLikedCategory_elseTheCombinedPage() {
        assertEquals(123, openFavourites());

        section("s-static", SectionType.SECTION_STATIC_DATA);
        StaticData data = new StaticData();
        data.setId("sd-1");
        data.setSectionUuid("s-static");
        AppContext.getInstance().getDataModule().saveStaticData(data);
        // With only a static-data entry stored, the expected id becomes 133.
        assertEquals(133, openFavourites());

        // Removing static data before adding the liked quote leaves quotes as the only category,
        // so 127 is expected.
        DatabaseProvider.getStore().boxFor(StaticData.class).removeAll();
        section("s-quote", SectionType.SECTION_QUOTE);
        likedQuote("q-1", true);
        assertEquals(127, openFavourites());

        Story story = new Story();
        story.setTitle("Liked story");
        story.setLiked(true);
        AppContext.getInstance().getDataModule().saveStory(story);
        // A liked story makes two categories, so the id returns to 123.
        assertEquals(123, openFavourites());

        ChildActivity page = screen(123).get();
        ListView categories = page.findViewById(R.id.fav_list);
        // The combined page lists two categories with Stories first. Tapping row 1 starts fragment
        // 127, the quotes page.
        assertEquals(2, categories.getCount());
        assertEquals("Stories", categories.getItemAtPosition(0));
        categories.performItemClick(null, 1, 0);
        assertEquals(127, shadowOf(page).getNextStartedActivity().getIntExtra("BUNDLE_KEY_FRAGMENT_ID", 0));
    }

    @Test
    public void favPage_listsTheLikedItems_opensOne_andRefreshesOnReturn() {
        section("s-quote", SectionType.SECTION_QUOTE);
        Quote liked = likedQuote("q-1", true);
        // q-2 is not liked, so only q-1 and q-3 appear, with q-1 first.
        likedQuote("q-2", false);
        likedQuote("q-3", true);
        ActivityController<ChildActivity> controller = screen(127);
        ListView list = controller.get().findViewById(R.id.fav_list);
        assertEquals(2, list.getCount());
        assertEquals("Quote q-1", list.getItemAtPosition(0));

        list.performItemClick(null, 0, 0);
        TestSupport.idle();
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        // Opening a listed quote starts fragment 109 with BUNDLE_KEY_IS_FAV_SECTION set and the
        // quote parcelled under BUNDLE_KEY_QUOTE.
        assertEquals(109, detail.getIntExtra("BUNDLE_KEY_FRAGMENT_ID", 0));
        assertTrue(detail.getBooleanExtra("BUNDLE_KEY_IS_FAV_SECTION", false));
        assertEquals("q-1", ((Quote) detail.getParcelableExtra("BUNDLE_KEY_QUOTE")).getUuid());

        // q-1 is unliked in the store and the screen is paused and resumed. The list dropping from
        // 2 rows to 1 shows the page requeries on resume.
        liked.setLiked(false);
        AppContext.getInstance().getDataModule().saveQuote(liked);
        controller.pause().resume();
        assertEquals(1, list.getCount());
    }
}
