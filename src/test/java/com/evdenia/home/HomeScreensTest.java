/*
 * Robolectric tests for the home screens that ChildActivity hosts, chosen by the
 * BUNDLE_KEY_FRAGMENT_ID extra. They cover a menu list (101), a variant with a top button row
 * (135), and a landing fragment that reads menus from the store (1101). Menu titles come from the
 * server set up by TestSupport.pointAtServer before each test. A tap is checked by reading the
 * next intent the host started and, where needed, replaying it into a new host.
 */
package com.evdenia.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evdenia.base.ChildActivity;
import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.test.ObxRobolectricTestRunner;
import com.evdenia.test.TestSupport;
import com.google.android.ads.internal.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

@RunWith(ObxRobolectricTestRunner.class)
public class HomeScreensTest {

    @Before
    public void setUp() {
        TestSupport.pointAtServer();
    }

    /**
     * Builds and resumes ChildActivity from the intent, then idles so asynchronous loading fills
     * the lists before any assertion.
     */
    private static ChildActivity show(Intent intent) {
        ChildActivity activity = Robolectric.buildActivity(ChildActivity.class, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    private static ChildActivity showFragment(int fragmentId) {
        Intent intent = new Intent().putExtra("BUNDLE_KEY_APP", new App()).putExtra("BUNDLE_KEY_FRAGMENT_ID", fragmentId);
        return show(intent);
    }

    /**
     * Labels come from String.valueOf on each adapter item, so the items' toString must give their
     * titles, and a null item reads as "null".
     */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) titles.add(String.valueOf(list.getItemAtPosition(i)));
        return titles;
    }

    // Taps a row and returns the screen it starts
    private static Intent tap(ChildActivity activity, ListView list, int position) {
        // Idling after the click lets any posted navigation queue its intent.
        list.performItemClick(null, position, 0);
        TestSupport.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuList_showsServerMenus_andATapOpensTheMenusSections() {
        ChildActivity home = showFragment(101);
        ListView menus = home.findViewById(R.id.itemList);
        assertEquals(List.of("Wallpapers", "Sounds and Videos", "Read", "Quotes", "Template Messages", "Branding"), titles(menus));

        // Row 2 is "Read". The started intent targets fragment 105 with that menu, uuid m-read,
        // parcelled under BUNDLE_KEY_MENU.
        Intent next = tap(home, menus, 2);
        assertEquals(105, next.getIntExtra("BUNDLE_KEY_FRAGMENT_ID", 0));
        assertEquals("m-read", ((Menu) next.getParcelableExtra("BUNDLE_KEY_MENU")).getUuid());

        // Replaying that intent shows the menu's sections. Row 2, Contacts, starts fragment 113.
        ChildActivity sections = show(next);
        ListView sectionList = sections.findViewById(R.id.itemList);
        assertEquals(List.of("Stories", "Pages", "Contacts", "Colour Notes", "Links"), titles(sectionList));
        assertEquals(113, tap(sections, sectionList, 2).getIntExtra("BUNDLE_KEY_FRAGMENT_ID", 0));
    }

    @Test
    public void topButtonRow_holdsTheFirstMenus_theListTheRest() {
        ChildActivity home = showFragment(135);
        LinearLayout row = home.findViewById(R.id.topBtnRow);
        // With layout 135, the first two menus become buttons and the list starts at Read. Button
        // 1 is Sounds and Videos and opens menu m-media.
        assertEquals(2, row.getChildCount());
        assertEquals("Sounds and Videos", ((Button) row.getChildAt(1)).getText().toString());
        ListView menus = home.findViewById(R.id.itemList);
        assertEquals(List.of("Read", "Quotes", "Template Messages", "Branding"), titles(menus));

        row.getChildAt(1).performClick();
        TestSupport.idle();
        assertEquals("m-media", ((Menu) shadowOf(home).getNextStartedActivity().getParcelableExtra("BUNDLE_KEY_MENU")).getUuid());
        // A one-section menu opens its section: the quotes list
        assertEquals(108, tap(home, menus, 1).getIntExtra("BUNDLE_KEY_FRAGMENT_ID", 0));
    }

    @Test
    public void landingFragment_showsTheMenusFromTheStore() {
        Menu menu = new Menu();
        menu.setUuid("m-local");
        menu.setTitle("Stored");
        // Menus are saved asynchronously, so the test idles before showing fragment 1101, which
        // must list only the stored menu.
        AppContext.getInstance().getDataModule().saveMenusAsync(List.of(menu));
        TestSupport.idle();
        assertEquals(List.of("Stored"), titles(showFragment(1101).findViewById(R.id.itemList)));
    }
}
