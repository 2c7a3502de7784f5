/*
 * Robolectric tests that drive the text-style sections through the app's router. Each test opens a
 * section from a bare ChildActivity home screen, builds the list activity from the intent home
 * started, then builds the detail activity that a tapped row started and checks its views.
 * Activities are built and set up synchronously, and TestSupport.idle runs pending work before any
 * view is read. setUp points the app at the test content server that supplies the items.
 * Afterwards the shared DataModule is read to check what was fetched, liked or stored.
 */
package com.evdenia.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdenia.base.ChildActivity;
import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.dtos.entity.Story;
import com.evdenia.sections.weburl.details.FullScreenBrowserLandscapeActivity;
import com.evdenia.sections.weburl.details.FullScreenBrowserPortraitActivity;
import com.evdenia.services.data.DataModule;
import com.evdenia.stubs.ContentServer;
import com.evdenia.test.ObxRobolectricTestRunner;
import com.evdenia.test.TestSupport;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

@RunWith(ObxRobolectricTestRunner.class)
public class TextSectionsTest {
    /**
     * One empty App is passed to every route and detail intent; no test fills it in.
     */
    private final App app = new App();
    /**
     * Read through the singleton context, so the asserts below look at the data module the app
     * itself gets from AppContext.
     */
    private final DataModule data = AppContext.getInstance().getDataModule();
    private BaseActivity home;

    @Before
    public void setUp() {
        // This runs before the home activity is built, so any loads the screens start go to the
        // test content server.
        TestSupport.pointAtServer();
        // home serves only as a launcher: routes start from it, and each started intent is taken
        // back from its shadow.
        home = Robolectric.buildActivity(ChildActivity.class).setup().get();
    }

    /**
     * The title is set to the uuid. In these tests an itemCount of 1 makes the router skip the
     * list (see oneItemSection_opensTheItemDirectly), and a features value of "LIKES" makes the
     * favourite toggle show.
     */
    private static Section section(String uuid, long type, int itemCount, String features) {
        Section s = new Section();
        s.setUuid(uuid);
        s.setTitle(uuid);
        s.setSectionType(type);
        s.setItemCount(itemCount);
        s.setFeatures(features);
        return s;
    }

    /**
     * Creates, starts and resumes the activity from the intent, then idles so data loaded after
     * resume is on screen before the caller reads views.
     */
    private static <T extends BaseActivity> T show(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    // Opens the section as a menu does and checks the titles of its list
    private ChildActivity openList(Section section, String... titles) {
        // openSection starts the list activity rather than returning it, so the list is rebuilt
        // below from the intent home recorded.
        AppRouter.getInstance().openSection(home, app, section);
        TestSupport.idle();
        ChildActivity list = show(ChildActivity.class, shadowOf(home).getNextStartedActivity());
        ListView items = list.findViewById(R.id.itemList);
        List<String> shown = new ArrayList<>();
        // Rows are compared through String.valueOf of each adapter item, so the match holds only
        // if an item prints as its title.
        for (int i = 0; i < items.getCount(); i++) shown.add(String.valueOf(items.getItemAtPosition(i)));
        // Both order and count must match the expected titles exactly.
        assertEquals(List.of(titles), shown);
        return list;
    }

    private static Intent tap(ChildActivity list, int position) {
        ((ListView) list.findViewById(R.id.itemList)).performItemClick(null, position, 0);
        TestSupport.idle();
        // Returns the intent the tap started, or null if it started none. Each call takes the next
        // queued intent off the shadow.
        return shadowOf(list).getNextStartedActivity();
    }

    private static String text(BaseActivity detail) {
        return ((TextView) detail.findViewById(R.id.detailText)).getText().toString();
    }

    /**
     * Builds a detail screen directly, without any list. The fragment id selects the screen, and
     * key names the extra that carries the item, for example BUNDLE_KEY_QUOTE for a Quote.
     */
    private ChildActivity detail(int fragmentId, String key, Parcelable item, Section section) {
        Intent intent = new Intent().putExtra("BUNDLE_KEY_APP", app).putExtra("BUNDLE_KEY_FRAGMENT_ID", fragmentId)
                .putExtra("BUNDLE_KEY_CURRENT_SECTION", section).putExtra(key, item);
        return show(ChildActivity.class, intent);
    }

    private static Intent click(ChildActivity activity, int viewId) {
        // Returns the started intent without building it, so outside actions such as dialling or
        // mapping are checked only by their action and data.
        activity.findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsShowTheServersItems_andATapOpensThatItem() {
        // The quote detail joins the quote and its attribution with a blank line and a leading
        // dash.
        ChildActivity quotes = openList(section("s-quote", 10, 3, null), "Colour is a power.", "Blue is calm.", "Red is bold.");
        assertEquals("Blue is calm.\n\n- Anon", text(show(ChildActivity.class, tap(quotes, 1))));
        // Opening the list also stores what was fetched, so all 3 quotes of the section are in the
        // data module afterwards.
        assertEquals("the fetched items are kept", 3, data.getQuotesBySectionUuid("s-quote").size());

        ChildActivity stories = openList(section("s-story", 14, 2, null), "The Blue Sky", "The Red Kite");
        assertEquals("A red kite flew high.", text(show(ChildActivity.class, tap(stories, 1))));

        ChildActivity statics = openList(section("s-static", 13, 2, null), "Blue", "Green");
        assertEquals("Green is the colour of grass.", text(show(ChildActivity.class, tap(statics, 1))));

        ChildActivity pages = openList(section("s-html", 3, 2, null), "About Colours", "Tips");
        WebView page = show(ChildActivity.class, tap(pages, 1)).findViewById(R.id.webView);
        // Page sections pass their markup to loadDataWithBaseURL instead of loading a URL, so the
        // shadow's last data holds the HTML of the tapped page.
        assertEquals("<h1>Tips</h1><p>Long-press to save.</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);

        ChildActivity contacts = openList(section("s-contact", 2, 2, null), "Help Desk", "Studio");
        ChildActivity contact = show(ChildActivity.class, tap(contacts, 1));
        assertEquals("Studio", ((TextView) contact.findViewById(R.id.contactTitle)).getText().toString());
        // Each contact field starts an outside intent: a tel: URI for the phone, ACTION_SENDTO for
        // the email, and a geo: query with the address URL-encoded ("2 Red Road" becomes
        // 2%20Red%20Road). The website URL is passed as given.
        assertEquals("tel:+10000000002", click(contact, R.id.contactPhone).getDataString());
        assertEquals(Intent.ACTION_SENDTO, click(contact, R.id.contactEmail).getAction());
        assertEquals("geo:0,0?q=2%20Red%20Road", click(contact, R.id.contactAddress).getDataString());
        assertEquals("https://example.org/studio", click(contact, R.id.contactWebsite).getDataString());
    }

    @Test
    public void oneItemSection_opensTheItemDirectly() {
        // With itemCount 1 no list is shown: the intent home started already carries fragment id
        // 109, the same id the quote detail uses in the tests below.
        AppRouter.getInstance().openSection(home, app, section("s-quote", 10, 1, null));
        TestSupport.idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(109, next.getIntExtra("BUNDLE_KEY_FRAGMENT_ID", 0));
        assertEquals("Colour is a power.\n\n- Anon", text(show(ChildActivity.class, next)));
    }

    @Test
    public void storyWithoutContent_fetchesAndKeepsIt() {
        // Stored with only a uuid and no content, so the detail screen has to fetch the text
        // itself.
        Story story = new Story();
        story.setUuid("st-2");
        data.saveStory(story);
        ChildActivity detail = detail(106, "BUNDLE_KEY_STORY", story, section("s-story", 14, 2, null));
        assertEquals("A red kite flew high over the green hill.", text(detail));
        // The fetched text is written back to the stored story under the same uuid.
        assertEquals(text(detail), data.getStoryByUuid("st-2").getContent());
    }

    @Test
    public void favouriteToggle_onlyWithLikes_andItPersists() {
        Quote quote = new Quote();
        quote.setUuid("q-2");
        quote.setSectionUuid("s-quote");
        data.saveQuote(quote);
        // The section has no LIKES feature, so the toggle stays GONE even though the quote is
        // stored.
        ChildActivity plain = detail(109, "BUNDLE_KEY_QUOTE", quote, section("s-quote", 10, 3, null));
        assertEquals(View.GONE, plain.findViewById(R.id.favouriteToggle).getVisibility());
        // Same quote, but the section now has LIKES: the toggle is shown, and clicking it marks
        // the stored quote as liked.
        click(detail(109, "BUNDLE_KEY_QUOTE", quote, section("s-quote", 10, 3, "LIKES")), R.id.favouriteToggle);
        assertEquals("q-2", data.getLikedQuotes().get(0).getUuid());
        // Liking updates the existing row and adds no copy, so the section still holds exactly one
        // quote.
        assertEquals(1, data.getQuotesBySectionUuid("s-quote").size());

        // Static data is stored only while liked
        StaticData item = new StaticData();
        item.setId("sd-1");
        item.setContent("Blue is the colour of the sky.");
        // Unlike the quote, this item is never saved before the screen opens.
        ChildActivity statics = detail(132, "BUNDLE_KEY_SELECTED_ITEM", item, section("s-static", 13, 2, "LIKES"));
        click(statics, R.id.favouriteToggle);
        assertEquals("sd-1", data.getLikedStaticData().get(0).getId());
        // A second click unlikes the item, which empties the liked list again.
        click(statics, R.id.favouriteToggle);
        assertTrue(data.getLikedStaticData().isEmpty());
    }

    @Test
    public void webLinkTypes_reachTheirScreensOrLeaveTheApp() {
        // The expected URL is built from the test server's base domain, so it matches whatever
        // host the server runs on.
        String page = ContentServer.shared().baseDomain() + "/api/files/page.html";
        ChildActivity links = openList(section("s-weburl", 17, 5, null),
                "External Page", "Internal Page", "HTML Source", "Landscape Page", "Portrait Page");
        // Row 0 leaves the app: it starts an ACTION_VIEW intent on the page URL, so no screen is
        // built for it.
        Intent external = tap(links, 0);
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals(page, external.getDataString());

        WebView internal = show(ChildActivity.class, tap(links, 1)).findViewById(R.id.webView);
        // The internal page is loaded by its URL.
        assertEquals(page, shadowOf(internal).getLastLoadedUrl());
        WebView source = show(ChildActivity.class, tap(links, 2)).findViewById(R.id.webView);
        // The HTML-source row fetches the page and passes its markup as data, so the shadow sees
        // the page's heading text rather than a URL.
        assertTrue(shadowOf(source).getLastLoadDataWithBaseURL().data.contains("<h1>Sample page</h1>"));

        // The landscape browser is built from the tap's intent and requests sensor-landscape
        // orientation.
        BaseActivity landscape = show(FullScreenBrowserLandscapeActivity.class, tap(links, 3));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, landscape.getRequestedOrientation());
        Intent portrait = tap(links, 4);
        // The portrait intent's target class is checked first, and only then is the activity built
        // to read its orientation.
        assertEquals(FullScreenBrowserPortraitActivity.class.getName(), portrait.getComponent().getClassName());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
                show(FullScreenBrowserPortraitActivity.class, portrait).getRequestedOrientation());
    }
}
