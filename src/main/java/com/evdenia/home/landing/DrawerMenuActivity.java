package com.evdenia.home.landing;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.android.ads.internal.da;
import com.google.android.ads.internal.ek;
import com.google.android.ads.internal.fk;
import com.google.android.ads.internal.gk;
import com.google.android.ads.internal.gs1;
import com.google.android.ads.internal.hk;
import com.google.android.ads.internal.kf1;
import com.google.android.ads.internal.n9;
import com.google.android.ads.internal.q40;
import com.google.android.ads.internal.tk1;
import com.google.android.ads.internal.tr1;
import com.google.android.ads.internal.v5;
import com.google.android.ads.internal.xt0;
import com.google.android.ads.internal.y81;
import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.Section;
import com.evdenia.features.menu.AppPromotionPageType;
import com.evdenia.services.flow.SectionType;
import com.evdenia.utils.ErrorCodes;

import java.util.List;

/**
 * Drawer host screen. The home fragment is picked only after the async app load, and the first
 * frame is held back until contentReady is set.
 */
public class DrawerMenuActivity extends da implements NavigationView.OnNavigationItemSelectedListener {

    private final String logTag = "DrawerMenuActivity";

    @BindView(R.id.navigationView)
    NavigationView navigationView;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private App app = null;
    private fk consentInfo;
    private ek consentForm;
    /**
     * Only showHomeFragment sets this to true. While it is false, the pre-draw listener cancels
     * every frame.
     */
    boolean contentReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When xt0.a() yields null, nothing below runs: no layout is set, k0 gets code 1, and the
        // activity finishes.
        if (xt0.a() == null) {
            y81.v().k0(this, 1);
            finish();
            return;
        }
        // Obtained before setContentView. It is handed to deferDrawUntilReady at the end of
        // onCreate.
        kf1 splashScreen = kf1.c(this);
        setContentView(R.layout.activity_drawer_menu);

        // Record the current time as the last popup ad display time
        String currentTimeStamp = String.valueOf(System.currentTimeMillis());
        // Stored as a decimal string of epoch milliseconds, not as a number, so readers must parse
        // it.
        v5.e().i().B(this,
                "PREFKEY_POPUP_ADS_LASTDISPLAYED_TIME", currentTimeStamp);

        // The @BindView fields stay null until this call, so it must come before
        // setSupportActionBar and any drawer or navigation use.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        m0();

        // Only the last header is filled in. For example, with 2 headers index 1 is used. With no
        // header this is skipped.
        int menuCount = navigationView.getHeaderCount();
        if (menuCount > 0) {
            View headerView = navigationView.g(menuCount - 1);
            TextView tvAppName = headerView.findViewById(R.id.TextView_appName);
            TextView tvPunchLine = headerView.findViewById(R.id.TextView_punchLine);
            tvAppName.setText("Blue, Green, Purple, Red Wallpapers");
            tvPunchLine.setText("Blue, Green, Purple, Red Wallpapers Editor, Stickers and Filters");
            ImageView drawerAppIcon = headerView.findViewById(R.id.imageView);
            drawerAppIcon.setImageResource(R.mipmap.launcher);
        }
        navigationView.setNavigationItemSelectedListener(this);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.a(toggle);
        // Runs after the toggle is registered as a drawer listener, so the indicator starts from
        // the current drawer state.
        toggle.i();

        // Registered before the app load starts, because the load callback places the home
        // fragment into this container.
        v5.e().b().m(getSupportFragmentManager(), R.id.fragment_container);

        // Captured by the anonymous callback below.
        final Bundle savedInstanceFinal = savedInstanceState;
        v5.e().c().g0(new com.google.android.tz.b<App>() {
            @Override
            public void a() {
            }

            @Override
            public void b(boolean success, App resultValue, String msg, ErrorCodes errorCode) {
                // On failure or a null App, nothing happens. Home is never shown and contentReady
                // stays false.
                if (success && null != resultValue) {
                    app = resultValue;
                    Intent intentSelf = getIntent();
                    // Putting the App into the activity intent lets later getIntent() readers find
                    // it under "BUNDLE_KEY_APP".
                    intentSelf.putExtra("BUNDLE_KEY_APP", app);
                    setIntent(intentSelf);
                    startHomeLoad(app, savedInstanceFinal);
                }
            }
        });

        loadConsent();
        deferDrawUntilReady(splashScreen);
    }

    /**
     * The Bundle built by the first lambda is what the second one receives.
     */
    private void startHomeLoad(App app, Bundle savedInstanceState) {
        tk1.e().d(
                () -> createHomeArgs(app, savedInstanceState),
                args -> showHomeFragment(app, args)
        );
    }

    private void loadConsent() {
        gk params = new gk.a()
                .b(false)
                .a();

        consentInfo = tr1.a(this);
        // The form is only requested when consentInfo.b() is true after the update. Update errors
        // leave the state as it was.
        consentInfo.c(this, params,
                new fk.b() {
                    @Override
                    public void a() {
                        // The consent information state was updated.
                        if (consentInfo.b()) {
                            showConsentForm();
                        }

                    }
                },
                new fk.a() {
                    @Override
                    public void a(q40 formError) {
                        // Update failures are ignored.
                    }
                });

    }

    private void deferDrawUntilReady(kf1 splashScreen) {
        View content = findViewById(android.R.id.content);
        ViewTreeObserver observer = content.getViewTreeObserver();
        // Hold the first frame until the home content is ready
        observer.addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Returning false cancels this frame. Once ready, the listener removes
                        // itself, so later frames skip the check.
                        if (contentReady) {
                            // Reads the observer again from the view because the one captured
                            // earlier may no longer be alive.
                            content.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                        return false;
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Calls the base back handling directly, so the drawer-close and c(this) logic in
            // onBackPressed is skipped.
            super.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // app is null until the load callback succeeds and is passed along as is.
        if (menuItem.getItemId() == android.R.id.home) {
            v5.e().b().c(this);
        } else if (menuItem.getItemId() == R.id.myfavouriteBtn) {
            y81.v().H0(DrawerMenuActivity.this, app);
        } else if (menuItem.getItemId() == R.id.settingBtn) {
            y81.v().Z(DrawerMenuActivity.this, app, null);
        } else if (menuItem.getItemId() == R.id.rateUsMenuBtn) {
            y81.v().W(DrawerMenuActivity.this);
        } else if (menuItem.getItemId() == R.id.shareAppMenuBtn) {
            v5.e().b().t(DrawerMenuActivity.this, app, false);
        } else if (menuItem.getItemId() == R.id.popularAppsMenuBtn) {
            y81.v().Y(DrawerMenuActivity.this, app, AppPromotionPageType.PROMOTED);
        } else if (menuItem.getItemId() == R.id.similarAppsMenuBtn) {
            y81.v().Y(DrawerMenuActivity.this, app, AppPromotionPageType.SIMILAR);
        } else if (menuItem.getItemId() == R.id.moreAppsMenuBtn) {
            y81.v().Y(DrawerMenuActivity.this, app, AppPromotionPageType.ALL);
        } else if (menuItem.getItemId() == R.id.proVersionLinkMenuBtn) {
            y81.v().N0(this, app);
        } else if (menuItem.getItemId() == R.id.buyMeACoffeeBtn) {
            y81.v().e0(this, app);
        }
        // The drawer closes after every item, including ids not matched above. Returning true
        // marks the item as selected.
        drawer.d(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first. Otherwise c(this) replaces the default back
        // behaviour.
        if (drawer.C(GravityCompat.START)) {
            drawer.d(GravityCompat.START);
        } else {
            v5.e().b().c(this);
        }
    }

    private boolean hasLikeEnabledSections(App app) {
        // A value made only of whitespace counts as no like-enabled sections.
        return null != app && null != app.getLikeEnabledSectionTypes()
                && app.getLikeEnabledSectionTypes().trim().length() > 0;
    }

    private Bundle createHomeArgs(App appOpt, Bundle savedInstanceState) {
        return buildHomeBundle(DrawerMenuActivity.this, appOpt, savedInstanceState);
    }

    private void showHomeFragment(App appOpt, Bundle resultArgs) {
        if (null != resultArgs) {
            // A missing fragment id arrives as -1 and is passed to r unchanged.
            int fragmentId = resultArgs.getInt("BUNDLE_KEY_FRAGMENT_ID", -1);
            Fragment targetFragment = y81.v().r(this, appOpt, fragmentId, resultArgs);
            v5.e().b().j().e(targetFragment);
            updateMenuVisibility(appOpt);
        } else {
            // A null Bundle means no home could be built for this app, so the activity closes and
            // k0 gets code 2.
            finish();
            y81.v().k0(this, 2);
        }
        // Set in both branches so the held first frame is always released once a result arrives.
        contentReady = true;
    }

    /**
     * Each region has its own try, so a failure in the first still lets the KIDS rules run. KIDS
     * runs last and overrides the pro, favourite and coffee visibility set above.
     */
    public void updateMenuVisibility(App app) {
        android.view.Menu drawerMenu = navigationView.getMenu();

        //region favourite drawer menu
        try {
            MenuItem favouriteMenuItem = drawerMenu.findItem(R.id.myfavouriteBtn);
            boolean likeEnabled = hasLikeEnabledSections(app);
            favouriteMenuItem.setVisible(likeEnabled);

            // handle 'Pro version link'
            String premiumApp = v5.e().i().x(this, "PREFKEY_primiumAppPkg");
            // Values of 5 characters or fewer, such as "" or "abcde", are treated as no pro
            // package.
            if (null != premiumApp && premiumApp.length() > 5) {
                MenuItem proMenuItem = drawerMenu.findItem(R.id.proVersionLinkMenuBtn);
                proMenuItem.setVisible(true);
            } else {
                MenuItem proMenuItem = drawerMenu.findItem(R.id.proVersionLinkMenuBtn);
                proMenuItem.setVisible(false);
            }

            boolean shoudBeVisible = v5.e().i().p(this, "PREFKEY_enableBuyMeCoffeeLink");
            if (shoudBeVisible) {
                MenuItem BuyMeCoffeeMenuItem = drawerMenu.findItem(R.id.buyMeACoffeeBtn);
                BuyMeCoffeeMenuItem.setVisible(true);
            } else {
                MenuItem BuyMeCoffeeMenuItem = drawerMenu.findItem(R.id.buyMeACoffeeBtn);
                BuyMeCoffeeMenuItem.setVisible(false);
            }
        } catch (Exception e) {
            v5.e().f().a(logTag, "Handle visibility of favourit drawer menu: " + e.getMessage());
        }
        //endregion

        //region Hide app promotion, setting, favourite and coffee items if app category is 'KIDS'
        try {
            if (v5.e().b().p(app, "KIDS")) {
                MenuItem mi = drawerMenu.findItem(R.id.popularAppsMenuBtn);
                mi.setVisible(false);

                MenuItem mi2 = drawerMenu.findItem(R.id.moreAppsMenuBtn);
                mi2.setVisible(false);

                MenuItem mi3 = drawerMenu.findItem(R.id.similarAppsMenuBtn);
                mi3.setVisible(false);

                MenuItem mi4 = drawerMenu.findItem(R.id.proVersionLinkMenuBtn);
                mi4.setVisible(false);

                // hide setting menu
                MenuItem settingItem = drawerMenu.findItem(R.id.settingBtn);
                settingItem.setVisible(false);

                // hide favorite menu
                MenuItem settingItemFav = drawerMenu.findItem(R.id.myfavouriteBtn);
                settingItemFav.setVisible(false);

                // hide 'Buy me a Coffee' link
                MenuItem coffeeMenu = drawerMenu.findItem(R.id.buyMeACoffeeBtn);
                coffeeMenu.setVisible(false);
            }
        } catch (Exception e) {
            v5.e().f().a(logTag, "Handle visibility of drawer menu app category 'KIDS': " + e.getMessage());
        }
        //endregion
    }

    /**
     * Returns null when no home page can be built. The caller then finishes the activity.
     */
    private Bundle buildHomeBundle(n9 activity, App app, Bundle savedInstanceState) {
        List<Menu> menuList = v5.e().c().e0();
        List<Section> sectionList = null;
        // Sections are prefetched only when exactly one menu exists.
        if (null != menuList && menuList.size() == 1) {
            sectionList = v5.e().c().E0(menuList.get(0).getUuid());
        }
        // first run
        if (null == savedInstanceState) {
            try {
                // G and F sit in separate trys, so one failing neither stops the other nor blocks
                // the launch.
                v5.e().h().G();
            } catch (Exception ignore) {
            }

            try {
                v5.e().h().F();
            } catch (Exception ignore) {
            }

            // store as not first run
            if (!v5.e().i().p(activity, "PREFKEY_IS_NOT_FIRST_LAUNCH")) {
                v5.e().i().B(activity, "PREFKEY_IS_NOT_FIRST_LAUNCH", "true");
            }

            // load menus
            if (v5.e().c().o1("menu")
                    || (null != app && app.getItemCount() == 1 && null == menuList)) {
                menuList = v5.e().h().l();
            }
        }
        // A single-item app skips the menu list. A lone section of a known type opens directly,
        // and any other case opens the first menu.
        if (app.getItemCount() == 1) {
            if (null == menuList) {
                menuList = v5.e().h().l();
            }
            if (null != menuList && menuList.size() > 0) {
                if (menuList.get(0).getItemCount() == 1) {
                    if (null == sectionList) {
                        sectionList = v5.e().h().v(menuList.get(0).getUuid());
                    }
                    if (null != sectionList && sectionList.size() == 1) {
                        Long sectionType = sectionList.get(0).getSectionType();
                        if (sectionType.equals(SectionType.SECTION_STATIC_DATA.getId())) {
                            return y81.v().A(activity, app, sectionList.get(0), false);
                        } else if (sectionType.equals(SectionType.SECTION_SOUNDS.getId())
                                || sectionType.equals(SectionType.SECTION_AUDIO.getId())
                                || sectionType.equals(SectionType.SECTION_RINGTONE.getId())) {
                            return y81.v().y(activity, app, sectionList.get(0), false);
                        } else if (sectionType.equals(SectionType.SECTION_IMAGEGALLERY.getId())) {
                            return y81.v().x(activity, app, sectionList.get(0), false);
                        } else if (sectionType.equals(SectionType.SECTION_STORY.getId())) {
                            return y81.v().B(activity, app, sectionList.get(0), false);
                        } else if (sectionType.equals(SectionType.SECTION_WEB_URL.getId())) {
                            return y81.v().C(activity, app, sectionList.get(0), false);
                        }
                    }
                }
                return y81.v().u(activity, app, menuList.get(0));
            }
            return null;
        } else {
            // Layouts hk.b, hk.c and hk.d return null, which makes showHomeFragment finish the
            // activity.
            if (app.getHomeLayoutType().equals(hk.a)) {
                return y81.v().t(activity, app);
            } else if (app.getHomeLayoutType().equals(hk.e)) {
                return y81.v().s(activity, app);
            } else if (app.getHomeLayoutType().equals(hk.b)) {
                return null;
            } else if (app.getHomeLayoutType().equals(hk.c)) {
                return null;
            } else if (app.getHomeLayoutType().equals(hk.d)) {
                return null;
            }
        }
        return null;
    }


    @Override
    public void E() {
        // Theme type 1L is used while app is not loaded yet.
        setTheme(gs1.f(null != app ? app.getThemeType() : 1L));
        AppCompatDelegate.N(2);
    }

    @Override
    public String B() {
        return "Blue, Green, Purple, Red Wallpapers";
    }

    @Override
    public int x() {
        return R.id.LinearLayout_adViewContainer;
    }

    /**
     * Each retry loads a fresh form, and consentForm holds the latest one. The form is only shown
     * while the status is 2.
     */
    public void showConsentForm() {
        tr1.b(
                this,
                new tr1.b() {
                    @Override
                    public void a(ek form) {
                        consentForm = form;
                        if (consentInfo.a() == 2) {
                            form.a(DrawerMenuActivity.this,
                                    new ek.a() {
                                        @Override
                                        public void a(q40 formError) {
                                            // Show the form again unless the consent status has reached 3
                                            if (consentInfo.a() != 3) {
                                                showConsentForm();
                                            }

                                        }
                                    }
                            );
                        }

                    }
                },
                new tr1.a() {
                    @Override
                    public void b(q40 formError) {
                        // Load failures are ignored.
                    }
                }
        );
    }
}
