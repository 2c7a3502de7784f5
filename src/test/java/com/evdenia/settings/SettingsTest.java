/*
 * Checks where the settings screens lead: each entry of the settings list, the about screen, the
 * feedback mail, app sharing, the app promotion lists and the premium app link. Each test builds
 * its screens with Robolectric against the test content server, which is set up before each test.
 * Started intents are read back from the shadow activity. Some entries start their intent only
 * after an HTTP call, so the next helper polls for it instead of reading it once.
 */
package com.evdenia.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evdenia.base.ChildActivity;
import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.stubs.ContentServer;
import com.evdenia.test.ObxRobolectricTestRunner;
import com.evdenia.test.TestSupport;
import com.evdenia.widget.ShareContentActivity;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(ObxRobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Prefix of the store details address; the tests append a package name to it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Before
    public void setUp() {
        TestSupport.pointAtServer();
    }

    // TestSupport.idle may return before an HTTP call starts
    private static Intent next(Activity activity) {
        // Runs up to 100 rounds of TestSupport.idle, each of which can wait up to 10 s. It stops
        // at the first started intent and returns null if none appears.
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            TestSupport.idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * Turns an intent into a string that can be compared. An intent with no component gives its
     * action and data. Otherwise it gives the simple class name, plus the fragment id and web URL
     * extra when the fragment id is nonzero. For example, a ChildActivity intent with fragment id
     * 118 and the page URL gives "ChildActivity 118" followed by the page.
     */
    private static String describe(Intent intent) {
        if (intent.getComponent() == null) return intent.getAction() + " " + intent.getDataString();
        // Removes everything up to the last dot, which leaves the simple class name.
        String screen = intent.getComponent().getClassName().replaceAll(".*\\.", "");
        int fragment = intent.getIntExtra("BUNDLE_KEY_FRAGMENT_ID", 0);
        return fragment == 0 ? screen : screen + " " + fragment + " " + intent.getStringExtra("BUNDLE_KEY_WEBURL");
    }

    @Test
    public void eachInfoEntry_reachesItsBrowserOrOutsideIntent() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent().putExtra("BUNDLE_KEY_APP", new App())).setup().get();
        String page = ContentServer.shared().baseDomain() + "/api/files/page.html";
        // in is the page opened inside the app's own ChildActivity; out is the same page handed to
        // an outside viewer as an ACTION_VIEW intent.
        String in = "ChildActivity 118 " + page, out = Intent.ACTION_VIEW + " " + page;
        // One expected description for each list position, in order; the list must have exactly
        // this many entries.
        String[] expected = {in, in, out, out, out, out, "FeedbackActivity", "ChildActivity 117 null",
                Intent.ACTION_VIEW + " " + STORE + settings.getPackageName(), "ShareContentActivity"};
        ListView entries = settings.findViewById(R.id.fav_list);
        assertEquals(expected.length, entries.getCount());
        for (int i = 0; i < expected.length; i++) {
            entries.performItemClick(null, i, 0);
            // The item's own text is the assertion message, so a failure names the entry that went
            // wrong.
            assertEquals(String.valueOf(entries.getItemAtPosition(i)), expected[i], describe(next(settings)));
        }
    }

    @Test
    public void aboutUs_showsTheManifestsVersion() {
        ChildActivity about = Robolectric.buildActivity(ChildActivity.class,
                new Intent().putExtra("BUNDLE_KEY_FRAGMENT_ID", 117)).setup().get();
        // The expected text is the fav_version format string filled with the version the test
        // expects from the manifest.
        assertEquals(about.getString(R.string.fav_version, "1.0.28"),
                ((TextView) about.findViewById(R.id.fav_about_version)).getText().toString());
    }

    @Test
    public void feedback_sendsAMailWithTheTypedText() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent().putExtra("BUNDLE_KEY_APP", new App())).setup().get();
        ((ListView) settings.findViewById(R.id.fav_list)).performItemClick(null, 6, 0);
        // Position 6 is the entry the first test expects to open FeedbackActivity. The feedback
        // screen is built from the exact intent that the settings screen started.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next(settings)).setup().get();
        ((EditText) feedback.findViewById(R.id.fav_feedback_text)).setText("More purple, please");
        feedback.findViewById(R.id.fav_feedback_send).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("More purple, please", mail.getStringExtra(Intent.EXTRA_TEXT));
        // Sending the mail also finishes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void shareApp_sendsTheAppNameAndStoreLink() {
        ShareContentActivity share = Robolectric.buildActivity(ShareContentActivity.class).setup().get();
        // The share screen starts a wrapping intent whose EXTRA_INTENT extra holds the actual send
        // intent, so the text is read from the inner one.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(share.getString(R.string.app_name) + "\n" + STORE + share.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void appLinks_ofEachType_openTheirStorePage() {
        // Each case gives the promotion page type, the name expected on the last list entry, and
        // the package whose store page that entry should open.
        String[][] cases = {{"promoted", "Red Wallpapers", "com.evdenia.redwallpapers"},
                {"similar", "Green Wallpapers", "com.evdenia.greenwallpapers"},
                {"all", "Green Wallpapers", "com.evdenia.greenwallpapers"}};
        for (String[] c : cases) {
            Intent intent = new Intent().putExtra("BUNDLE_KEY_FRAGMENT_ID", 134).putExtra("AppPromotionPageType", c[0]);
            ChildActivity screen = Robolectric.buildActivity(ChildActivity.class, intent).setup().get();
            ListView links = screen.findViewById(R.id.fav_list);
            // The list fills after a network load, so idle is repeated until it has items, up to
            // 100 rounds.
            for (int i = 0; i < 100 && links.getCount() == 0; i++) TestSupport.idle();
            int last = links.getCount() - 1;
            // The page type is the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], links.getItemAtPosition(last));
            links.performItemClick(null, last, 0);
            assertEquals(STORE + c[2], shadowOf(screen).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void premium_namesItsPackage_inTheMarketWhenThereIsOne() {
        // Built without the app extra that the other settings tests pass.
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        String pro = "com.evdenia.bluegreenpurpleredwallpapers.pro";
        // Stores the premium package name in preferences, where the test expects openPremiumApp to
        // find it.
        AppContext.getInstance().getPreferences().putString(host, "PREFKEY_primiumAppPkg", pro);
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.name = "com.android.vending.Store";
        market.activityInfo.applicationInfo = new ApplicationInfo();
        market.activityInfo.applicationInfo.packageName = "com.android.vending";
        // Registers a fake store activity that resolves the market details intent for that exact
        // package, so the package manager has a market to offer.
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pro)), market);
        AppRouter.getInstance().openPremiumApp(host, new App());
        Intent opened = shadowOf(host).getNextStartedActivity();
        // When a market can resolve the intent, the opened intent points at that package's market
        // details and targets the store's package directly.
        assertEquals("market://details?id=" + pro, opened.getDataString());
        assertEquals("com.android.vending", opened.getComponent().getPackageName());
    }
}
