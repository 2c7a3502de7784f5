/*
 * Robolectric tests for DrawerMenuActivity. They check which home fragment it shows for a stored
 * or server-loaded app, and the error page it opens when the store or home cannot load. They also
 * cover drawer and toolbar menu visibility, navigation to other screens, back handling and the
 * consent form loop. The Choreographer is paused in setUp, so frames run only when the main
 * looper's clock moves; start() and the other helpers therefore alternate idling with 100 ms clock
 * steps. tearDown advances the clock once more and resets UserMessagingPlatform so a form set by
 * one test does not reach the next.
 */
package com.evdenia.home.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.evdenia.base.ChildActivity;
import com.evdenia.base.ErrorActivity;
import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.UpdateLogEntity;
import com.evdenia.home.landing.verticalmenu.MenuListFragment;
import com.evdenia.home.sections.SectionsFragment;
import com.evdenia.sections.stories.list.StoriesListFragment;
import com.evdenia.services.flow.SectionType;
import com.evdenia.settings.SettingsActivity;
import com.evdenia.test.ObxRobolectricTestRunner;
import com.evdenia.test.TestSupport;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.DatabaseProvider;
import com.google.android.ads.internal.HomeLayoutType;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(ObxRobolectricTestRunner.class)
public class DrawerMenuActivityTest {
    /**
     * App-wide AppContext, used for string resources, the cache directory and preferences.
     */
    private final AppContext context = AppContext.getInstance();

    @Before
    public void setUp() {
        // the activity cancels frames until its home is ready: frames then wait for the clock
        ShadowChoreographer.setPaused(true);
        TestSupport.pointAtServer();
    }

    @After
    public void tearDown() {
        // let the frames the test asked for run before the window goes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Puts consent back to state 1 with no form after each test.
        UserMessagingPlatform.setConsent(1, null);
    }

    private DrawerMenuActivity start() {
        // Three rounds of idling, each followed by a 100 ms clock step, give chained loads and the
        // frames they request a chance to run.
        DrawerMenuActivity activity = Robolectric.buildActivity(DrawerMenuActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            TestSupport.idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return activity;
    }

    /**
     * Stores an App with a fixed uuid and the given item count, home layout type and category.
     * Each test uses it to steer which home the activity chooses.
     */
    private void storeApp(long itemCount, Long homeLayoutType, String category) {
        App app = new App();
        app.setUuid("1145ef60-6fca-11eb-ae6e-005056910262");
        app.setItemCount((int) itemCount);
        app.setHomeLayoutType(homeLayoutType);
        app.setCategory(category);
        DatabaseProvider.getStore().boxFor(App.class).put(app);
    }

    @Test
    public void startShowsTheServersMenusAtHome() {
        DrawerMenuActivity activity = start();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(home instanceof MenuListFragment);
        ListView list = home.getView().findViewById(R.id.itemList);
        // The six rows are the six server menus, and contentReady is expected to be set once this
        // home is showing.
        assertEquals(6, list.getAdapter().getCount());
        assertTrue(activity.contentReady);
    }

    private static String errorText(Intent intent) {
        // Builds the error page from the redirect intent and reads its message, to compare with
        // the string resource.
        ErrorActivity page = Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();
        return ((TextView) page.findViewById(R.id.errorMessage)).getText().toString();
    }

    @Test
    public void noStoreOpensErrorPageOne() throws Exception {
        // a file where the store's folder should be: the store cannot open
        File files = new File(context.getCacheDir(), "nostore");
        files.mkdirs();
        new File(files, "objectbox").createNewFile();
        // DatabaseProvider is re-initialised with a context whose files directory holds that
        // blocking file.
        DatabaseProvider.init(new ContextWrapper(context) {
            @Override
            public File getFilesDir() {
                return files;
            }
        });
        // Only create() is run: the redirect to ErrorActivity with ERROR_CODE 1 must happen during
        // onCreate, and the activity finishes.
        DrawerMenuActivity activity = Robolectric.buildActivity(DrawerMenuActivity.class).create().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getSerializableExtra("ERROR_CODE"));
        assertTrue(activity.isFinishing());
        assertEquals(context.getString(R.string.error_no_store), errorText(next));
    }

    @Test
    public void homeLayoutWithoutHomeOpensErrorPageTwo() {
        // A stored app with layout LAYOUT_3 and no category must lead to ERROR_CODE 2 with the
        // no-home message.
        storeApp(4, HomeLayoutType.LAYOUT_3, null);
        DrawerMenuActivity activity = start();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getSerializableExtra("ERROR_CODE"));
        assertTrue(activity.isFinishing());
        assertEquals(context.getString(R.string.error_no_home), errorText(next));
    }

    @Test
    public void appThatCannotLoadOpensErrorPageTwo() {
        // When offline, the app load fails with the same code 2. contentReady is still true
        // afterwards.
        TestSupport.goOffline();
        DrawerMenuActivity activity = start();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, next.getSerializableExtra("ERROR_CODE"));
        assertTrue(activity.isFinishing());
        assertTrue(activity.contentReady);
    }

    @Test
    public void singleItemAppOpensItsSectionsList() {
        // A one-item app whose stored one-section menu holds a story section opens that section
        // directly as a StoriesListFragment. keepMenuFlagUnset keeps the stored menu time ahead of
        // the server's.
        storeApp(1, HomeLayoutType.MENU_LIST, null);
        com.evdenia.dtos.entity.Menu single = new com.evdenia.dtos.entity.Menu();
        single.setUuid("m-single");
        single.setItemCount(1);
        DatabaseProvider.getStore().boxFor(com.evdenia.dtos.entity.Menu.class).put(single);
        Section section = new Section();
        section.setUuid("s-single");
        section.setMenuUuid("m-single");
        section.setSectionType(SectionType.SECTION_STORY.getId());
        DatabaseProvider.getStore().boxFor(Section.class).put(section);
        keepMenuFlagUnset();
        DrawerMenuActivity activity = start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof StoriesListFragment);
    }

    @Test
    public void singleItemAppWithoutStoredMenusOpensTheServersFirstMenu() {
        // The same app with no stored menus ends on a SectionsFragment instead, the first server
        // menu's sections.
        storeApp(1, HomeLayoutType.MENU_LIST, null);
        keepMenuFlagUnset();
        DrawerMenuActivity activity = start();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof SectionsFragment);
    }

    // a stored menu time newer than the server's keeps the "menu" update flag unset
    private static void keepMenuFlagUnset() {
        UpdateLogEntity log = new UpdateLogEntity();
        log.setUpdateKey("menu");
        // Long.MAX_VALUE cannot be exceeded by any stored long time, so the stored entry stays the
        // newer one.
        log.setUpdateTime(Long.MAX_VALUE);
        DatabaseProvider.getStore().boxFor(UpdateLogEntity.class).put(log);
    }

    @Test
    public void visibilityRules() {
        DrawerMenuActivity activity = start();
        Menu menu = activity.navigationView.getMenu();
        App app = new App();
        // A blank like-enabled list, premium package "abcde" and coffee link "false" hide
        // favourites, the pro link and the coffee item. Type list "10", a package name and "true"
        // show all three.
        app.setLikeEnabledSectionTypes(" ");
        context.getPreferences().putString(context, "PREFKEY_primiumAppPkg", "abcde");
        context.getPreferences().putString(context, "PREFKEY_enableBuyMeCoffeeLink", "false");
        activity.updateMenuVisibility(app);
        assertFalse(menu.findItem(R.id.myfavouriteBtn).isVisible());
        assertFalse(menu.findItem(R.id.proVersionLinkMenuBtn).isVisible());
        assertFalse(menu.findItem(R.id.buyMeACoffeeBtn).isVisible());
        app.setLikeEnabledSectionTypes("10");
        context.getPreferences().putString(context, "PREFKEY_primiumAppPkg", "com.example.pro");
        context.getPreferences().putString(context, "PREFKEY_enableBuyMeCoffeeLink", "true");
        activity.updateMenuVisibility(app);
        assertTrue(menu.findItem(R.id.myfavouriteBtn).isVisible());
        assertTrue(menu.findItem(R.id.proVersionLinkMenuBtn).isVisible());
        assertTrue(menu.findItem(R.id.buyMeACoffeeBtn).isVisible());
        // Category KIDS hides every listed item whatever the other settings are, while rate-us
        // stays visible.
        app.setCategory("KIDS");
        activity.updateMenuVisibility(app);
        for (int id : new int[]{R.id.popularAppsMenuBtn, R.id.moreAppsMenuBtn, R.id.similarAppsMenuBtn,
                R.id.proVersionLinkMenuBtn, R.id.settingBtn, R.id.myfavouriteBtn, R.id.buyMeACoffeeBtn}) {
            assertFalse(menu.findItem(id).isVisible());
        }
        assertTrue(menu.findItem(R.id.rateUsMenuBtn).isVisible());
    }

    private Intent select(DrawerMenuActivity activity, int itemId) {
        // Calls the selection handler directly instead of tapping the drawer.
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(itemId));
        // the closing drawer asks for a frame, which holds later messages until the clock moves
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsReachTheirScreens() {
        DrawerMenuActivity activity = start();
        Intent favourites = select(activity, R.id.myfavouriteBtn);
        assertEquals(123, favourites.getIntExtra("BUNDLE_KEY_FRAGMENT_ID", 0));
        assertEquals(SettingsActivity.class.getName(), select(activity, R.id.settingBtn).getComponent().getClassName());
        // The three link items each open ChildActivity with AppPromotionPageType promoted, similar
        // or all, in that order.
        int[] linkItems = {R.id.popularAppsMenuBtn, R.id.similarAppsMenuBtn, R.id.moreAppsMenuBtn};
        String[] types = {"promoted", "similar", "all"};
        for (int i = 0; i < linkItems.length; i++) {
            Intent links = select(activity, linkItems[i]);
            assertEquals(ChildActivity.class.getName(), links.getComponent().getClassName());
            assertEquals(types[i], links.getStringExtra("AppPromotionPageType"));
        }
        context.getPreferences().putString(context, "PREFKEY_primiumAppPkg", "com.example.pro");
        // The pro-version item's data URI contains the package stored in preferences.
        assertTrue(select(activity, R.id.proVersionLinkMenuBtn).getDataString().contains("com.example.pro"));
    }

    @Test
    public void homeOptionsMenuOpensAppLinksAndKidsHidesIt() {
        // With a KIDS app, the toolbar's similar-apps item is hidden. After the stored apps are
        // removed and the activity restarted, the item is visible.
        storeApp(4, HomeLayoutType.MENU_LIST, "KIDS");
        DrawerMenuActivity activity = start();
        assertFalse(activity.toolbar.getMenu().findItem(R.id.similarAppsMenuBtn).isVisible());
        DatabaseProvider.getStore().boxFor(App.class).removeAll();
        activity = start();
        MenuItem similar = activity.toolbar.getMenu().findItem(R.id.similarAppsMenuBtn);
        assertTrue(similar.isVisible());
        // Sends the item through onMenuItemSelected with the options-panel feature, the path an
        // options menu selection takes.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, similar);
        TestSupport.idle();
        assertEquals("similar", shadowOf(activity).getNextStartedActivity().getStringExtra("AppPromotionPageType"));
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        DrawerMenuActivity activity = start();
        // Opens without animation, so the drawer is fully open before back is pressed.
        activity.drawer.openDrawer(GravityCompat.START, false);
        assertTrue(activity.drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        // Twenty steps of 50 ms give the close one second of clock. The first back only closes the
        // drawer; the second finishes the activity.
        for (int i = 0; i < 20; i++) {
            // the drawer slides on as it is drawn; the host draws nothing, so each frame's scroll runs here
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.drawer.computeScroll();
        }
        assertFalse(activity.drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentFormShowsUntilObtained() {
        // Array cells let the lambda count its calls and refer to its own form.
        int[] shown = {0};
        ConsentForm[] form = new ConsentForm[1];
        // dismissed without consent the first time; the second time the user consents
        form[0] = (activity, listener) -> {
            if (++shown[0] == 2) {
                UserMessagingPlatform.setConsent(3, form[0]);
            }
            listener.onConsentFormDismissed(null);
        };
        // Starts in consent state 2 with the form. The form switches to state 3 on its second
        // showing. Exactly two showings means the activity shows the form again after the first
        // dismissal and stops once the state changes.
        UserMessagingPlatform.setConsent(2, form[0]);
        start();
        assertEquals(2, shown[0]);
    }
}
