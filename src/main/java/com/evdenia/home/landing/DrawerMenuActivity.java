/*
 * Hosts the app's home screen inside a navigation drawer and picks which home fragment to show,
 * based on the fetched App and its stored or downloaded menus and sections. onCreate sets up the
 * views and drawer, then asks the data module for the App. On success, the fragment arguments are
 * built through BackgroundTasks and handed to showHomeFragment, which places the fragment and
 * adjusts drawer items; a failed fetch or a null Bundle ends in the error page. The first frame is
 * held back by a pre-draw listener until showHomeFragment sets contentReady, while consent info is
 * refreshed alongside and drawer taps are routed to AppRouter screens.
 */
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
import androidx.core.splashscreen.SplashScreen;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.AppRouter;
import com.google.android.ads.internal.BackgroundTasks;
import com.google.android.ads.internal.BaseActivity;
import com.google.android.ads.internal.ContentCallback;
import com.google.android.ads.internal.DatabaseProvider;
import com.google.android.ads.internal.HomeLayoutType;
import com.google.android.ads.internal.ThemeHelper;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.Section;
import com.evdenia.features.menu.AppPromotionPageType;
import com.evdenia.services.flow.SectionType;
import com.evdenia.utils.ErrorCodes;

import java.util.List;

/**
 * Acts as its own drawer item listener, so every navigation tap arrives in
 * onNavigationItemSelected below.
 */
public class DrawerMenuActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    private final String logTag = "DrawerMenuActivity";

    @BindView(R.id.navigationView)
    NavigationView navigationView;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set only in the fetchApp success callback; until then drawer actions pass null and
     * applyTheme falls back to theme type 1.
     */
    private App app = null;
    private ConsentInformation consentInfo;
    private ConsentForm consentForm;
    /**
     * Starts false and becomes true at the end of showHomeFragment on both its success and error
     * paths; the pre-draw listener keeps cancelling frames until then.
     */
    boolean contentReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the store is null, nothing below runs: no layout is set, openErrorPage gets code 1, and the
        // activity finishes.
        if (DatabaseProvider.getStore() == null) {
            AppRouter.getInstance().openErrorPage(this, 1);
            finish();
            return;
        }
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        setContentView(R.layout.activity_drawer_menu);

        // Record the current time as the last popup ad display time
        String currentTimeStamp = String.valueOf(System.currentTimeMillis());
        AppContext.getInstance().getPreferences().putString(this,
                "PREFKEY_POPUP_ADS_LASTDISPLAYED_TIME", currentTimeStamp);

        // Fills the BindView fields through the generated binding class; navigationView, drawer
        // and toolbar are null before this call, so the toolbar and header setup must come after
        // it.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        setupBanner();

        int headerCount = navigationView.getHeaderCount();
        if (headerCount > 0) {
            // Takes the last header view, so with one header this is index 0; with no header the
            // texts and icon keep whatever the layout sets.
            View headerView = navigationView.getHeaderView(headerCount - 1);
            TextView tvAppName = headerView.findViewById(R.id.TextView_appName);
            TextView tvPunchLine = headerView.findViewById(R.id.TextView_punchLine);
            tvAppName.setText("Blue, Green, Purple, Red Wallpapers");
            tvPunchLine.setText("Blue, Green, Purple, Red Wallpapers Editor, Stickers and Filters");
            ImageView drawerAppIcon = headerView.findViewById(R.id.imageView);
            drawerAppIcon.setImageResource(R.mipmap.launcher);
        }
        navigationView.setNavigationItemSelectedListener(this);

        // Calling syncState after adding the toggle as a listener aligns the toolbar icon with the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Registered before fetchApp starts, because the fetch result ends in showFragment on the
        // same helper, which needs the container id.
        AppContext.getInstance().getAppHelper().setFragmentContainer(getSupportFragmentManager(), R.id.fragment_container);

        // Copied into a final local so the anonymous callback can capture it; whether it is null
        // later tells buildHomeBundle if this is a fresh start or a restart.
        final Bundle savedInstanceFinal = savedInstanceState;
        AppContext.getInstance().getDataModule().fetchApp(new ContentCallback<App>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(boolean success, App resultValue, String msg, ErrorCodes errorCode) {
                // On failure or a null App there is no home: showHomeFragment opens error page 2.
                if (success && null != resultValue) {
                    app = resultValue;
                    Intent intentSelf = getIntent();
                    // Stores the App in the activity's own intent under BUNDLE_KEY_APP, so later
                    // getIntent calls see it.
                    intentSelf.putExtra("BUNDLE_KEY_APP", app);
                    setIntent(intentSelf);
                    startHomeLoad(app, savedInstanceFinal);
                } else {
                    showHomeFragment(null, null);
                }
            }
        });

        // Started after fetchApp; if fetchApp calls back at once, contentReady is already true
        // when the listener is added and the first pre-draw removes it.
        loadConsent();
        deferDrawUntilReady(splashScreen);
    }

    /**
     * Builds the arguments in the first lambda and passes that Bundle to showHomeFragment in the
     * second, so a null result from buildHomeBundle ends on the error page exactly like a failed
     * fetch.
     */
    private void startHomeLoad(App app, Bundle savedInstanceState) {
        BackgroundTasks.getInstance().execute(
                () -> createHomeArgs(app, savedInstanceState),
                args -> showHomeFragment(app, args)
        );
    }

    private void loadConsent() {
        // Every request sets the under-age tag to false.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        // The form is only requested when a form is available after the update. Update errors
        // leave the state as it was.
        consentInfo.requestConsentInfoUpdate(this, params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        if (consentInfo.isConsentFormAvailable()) {
                            showConsentForm();
                        }

                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // Update failures are ignored.
                    }
                });

    }

    private void deferDrawUntilReady(SplashScreen splashScreen) {
        View content = findViewById(android.R.id.content);
        ViewTreeObserver observer = content.getViewTreeObserver();
        // Hold the first frame until the home content is ready
        observer.addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Returning false cancels this frame but keeps the listener, so every
                        // later frame asks again; once contentReady is true the listener removes
                        // itself and drawing goes ahead.
                        if (contentReady) {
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
            // Calls the base back handling directly, so the drawer-close and handleBack logic in
            // onBackPressed is skipped.
            super.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Every branch ends by closing the drawer and returning true, which marks the tapped item
        // as selected; an id matching none of the branches only closes the drawer.
        if (menuItem.getItemId() == android.R.id.home) {
            AppContext.getInstance().getAppHelper().handleBack(this);
        } else if (menuItem.getItemId() == R.id.myfavouriteBtn) {
            AppRouter.getInstance().openFavourites(DrawerMenuActivity.this, app);
        } else if (menuItem.getItemId() == R.id.settingBtn) {
            AppRouter.getInstance().openSettings(DrawerMenuActivity.this, app, null);
        } else if (menuItem.getItemId() == R.id.rateUsMenuBtn) {
            AppRouter.getInstance().rateApp(DrawerMenuActivity.this);
        } else if (menuItem.getItemId() == R.id.shareAppMenuBtn) {
            AppContext.getInstance().getAppHelper().shareApp(DrawerMenuActivity.this, app, false);
        } else if (menuItem.getItemId() == R.id.popularAppsMenuBtn) {
            AppRouter.getInstance().openAppLinks(DrawerMenuActivity.this, app, AppPromotionPageType.PROMOTED);
        } else if (menuItem.getItemId() == R.id.similarAppsMenuBtn) {
            AppRouter.getInstance().openAppLinks(DrawerMenuActivity.this, app, AppPromotionPageType.SIMILAR);
        } else if (menuItem.getItemId() == R.id.moreAppsMenuBtn) {
            AppRouter.getInstance().openAppLinks(DrawerMenuActivity.this, app, AppPromotionPageType.ALL);
        } else if (menuItem.getItemId() == R.id.proVersionLinkMenuBtn) {
            AppRouter.getInstance().openPremiumApp(this, app);
        } else if (menuItem.getItemId() == R.id.buyMeACoffeeBtn) {
            AppRouter.getInstance().openBuyMeACoffee(this, app);
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first. Otherwise handleBack replaces the default back
        // behaviour.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            AppContext.getInstance().getAppHelper().handleBack(this);
        }
    }

    /**
     * True only for a non-null App whose like-enabled section types string still has text after
     * trimming; for example "  " gives false and "1" gives true.
     */
    private boolean hasLikeEnabledSections(App app) {
        return null != app && null != app.getLikeEnabledSectionTypes()
                && app.getLikeEnabledSectionTypes().trim().length() > 0;
    }

    private Bundle createHomeArgs(App appOpt, Bundle savedInstanceState) {
        return buildHomeBundle(DrawerMenuActivity.this, appOpt, savedInstanceState);
    }

    /**
     * Reached from two places: the failed fetch passes both arguments as null, and startHomeLoad
     * passes the built Bundle.
     */
    private void showHomeFragment(App appOpt, Bundle resultArgs) {
        if (null != resultArgs) {
            // A missing fragment id arrives as -1 and is passed to createFragment unchanged.
            int fragmentId = resultArgs.getInt("BUNDLE_KEY_FRAGMENT_ID", -1);
            Fragment targetFragment = AppRouter.getInstance().createFragment(this, appOpt, fragmentId, resultArgs);
            AppContext.getInstance().getAppHelper().showFragment(targetFragment);
            // Drawer visibility is adjusted only when a fragment is actually shown.
            updateMenuVisibility(appOpt);
        } else {
            // A null Bundle means no home could be built for this app, so the activity closes and
            // openErrorPage gets code 2.
            finish();
            AppRouter.getInstance().openErrorPage(this, 2);
        }
        // Set on both branches, so the held first frame is released even while the activity is
        // finishing.
        contentReady = true;
    }

    /**
     * Adjusts drawer items in two independent try blocks. An exception, such as a missing menu
     * item, stops only the rest of its own block and is logged under logTag.
     */
    public void updateMenuVisibility(App app) {
        android.view.Menu drawerMenu = navigationView.getMenu();

        //region favourite drawer menu
        try {
            MenuItem favouriteMenuItem = drawerMenu.findItem(R.id.myfavouriteBtn);
            boolean likeEnabled = hasLikeEnabledSections(app);
            favouriteMenuItem.setVisible(likeEnabled);

            // handle 'Pro version link'
            String premiumApp = AppContext.getInstance().getPreferences().getString(this, "PREFKEY_primiumAppPkg");
            // The stored package name needs more than five characters: "com.ab" (6) shows the Pro
            // item, and "a.b.c" (5) or null hides it.
            if (null != premiumApp && premiumApp.length() > 5) {
                MenuItem proMenuItem = drawerMenu.findItem(R.id.proVersionLinkMenuBtn);
                proMenuItem.setVisible(true);
            } else {
                MenuItem proMenuItem = drawerMenu.findItem(R.id.proVersionLinkMenuBtn);
                proMenuItem.setVisible(false);
            }

            // Read again on every call, so the coffee item follows the stored flag each time a
            // home fragment is shown.
            boolean shoudBeVisible = AppContext.getInstance().getPreferences().getBoolean(this, "PREFKEY_enableBuyMeCoffeeLink");
            if (shoudBeVisible) {
                MenuItem BuyMeCoffeeMenuItem = drawerMenu.findItem(R.id.buyMeACoffeeBtn);
                BuyMeCoffeeMenuItem.setVisible(true);
            } else {
                MenuItem BuyMeCoffeeMenuItem = drawerMenu.findItem(R.id.buyMeACoffeeBtn);
                BuyMeCoffeeMenuItem.setVisible(false);
            }
        } catch (Exception e) {
            AppContext.getInstance().getLogger().log(logTag, "Handle visibility of favourit drawer menu: " + e.getMessage());
        }
        //endregion

        //region Hide app promotion, setting, favourite and coffee items if app category is 'KIDS'
        try {
            // Runs after the first block, so for KIDS apps it overrides the favourite, Pro and
            // coffee visibility set there, and also hides settings and the three promotion items.
            if (AppContext.getInstance().getAppHelper().isAppType(app, "KIDS")) {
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
                MenuItem favouriteItem = drawerMenu.findItem(R.id.myfavouriteBtn);
                favouriteItem.setVisible(false);

                // hide 'Buy me a Coffee' link
                MenuItem coffeeMenu = drawerMenu.findItem(R.id.buyMeACoffeeBtn);
                coffeeMenu.setVisible(false);
            }
        } catch (Exception e) {
            AppContext.getInstance().getLogger().log(logTag, "Handle visibility of drawer menu app category 'KIDS': " + e.getMessage());
        }
        //endregion
    }

    /**
     * Single-item apps drill into their one menu, and further into that menu's one section when
     * there is exactly one; other apps are routed by home layout type. app must be non-null
     * because it is read unconditionally below, and startHomeLoad only passes the App from a
     * successful fetch.
     */
    private Bundle buildHomeBundle(BaseActivity activity, App app, Bundle savedInstanceState) {
        List<Menu> menuList = AppContext.getInstance().getDataModule().getMenus();
        List<Section> sectionList = null;
        // Local sections are read only when exactly one menu is stored; otherwise sectionList
        // stays null and may be fetched later for the first menu.
        if (null != menuList && menuList.size() == 1) {
            sectionList = AppContext.getInstance().getDataModule().getSectionsByMenuUuid(menuList.get(0).getUuid());
        }
        // first run
        if (null == savedInstanceState) {
            try {
                // The config and timestamp updates sit in separate trys, so one failing neither stops the other nor blocks
                // the launch.
                AppContext.getInstance().getNetworkModule().updateTzAppsConfig2();
            } catch (Exception ignore) {
            }

            try {
                AppContext.getInstance().getNetworkModule().updateAppTimestampsSync2();
            } catch (Exception ignore) {
            }

            // store as not first run
            if (!AppContext.getInstance().getPreferences().getBoolean(activity, "PREFKEY_IS_NOT_FIRST_LAUNCH")) {
                AppContext.getInstance().getPreferences().putString(activity, "PREFKEY_IS_NOT_FIRST_LAUNCH", "true");
            }

            // load menus
            if (AppContext.getInstance().getDataModule().isSectionUpdateFlagSet("menu")
                    || (null != app && app.getItemCount() == 1 && null == menuList)) {
                // Refetches when the menu update flag is set, or when a single-item app has no
                // stored menu list at all; an empty stored list does not count here, but the check
                // below covers it.
                menuList = AppContext.getInstance().getNetworkModule().getMenuBySync2();
            }
        }
        // For example, one menu with item count 1 and one section of the image gallery type
        // returns buildMediaGridArgs. Two sections, or a section type not listed below, fall
        // through to buildSectionsArgs for that menu.
        if (app.getItemCount() == 1) {
            if (null == menuList || menuList.isEmpty()) {
                // Also covers restarts, where the first-run block is skipped, and a first-run
                // fetch that still left the list empty.
                menuList = AppContext.getInstance().getNetworkModule().getMenuBySync2();
            }
            if (null != menuList && menuList.size() > 0) {
                if (menuList.get(0).getItemCount() == 1) {
                    if (null == sectionList) {
                        // Fetched from the network only when no local list was read, for example
                        // when more than one menu was stored.
                        sectionList = AppContext.getInstance().getNetworkModule().getSectionsSync2(menuList.get(0).getUuid());
                    }
                    if (null != sectionList && sectionList.size() == 1) {
                        Long sectionType = sectionList.get(0).getSectionType();
                        // Section types are Long values compared with equals against each
                        // SectionType id.
                        if (sectionType.equals(SectionType.SECTION_STATIC_DATA.getId())) {
                            return AppRouter.getInstance().buildStaticDataListArgs(activity, app, sectionList.get(0), false);
                        } else if (sectionType.equals(SectionType.SECTION_SOUNDS.getId())
                                || sectionType.equals(SectionType.SECTION_AUDIO.getId())
                                || sectionType.equals(SectionType.SECTION_RINGTONE.getId())) {
                            return AppRouter.getInstance().buildMediaListArgs(activity, app, sectionList.get(0), false);
                        } else if (sectionType.equals(SectionType.SECTION_IMAGEGALLERY.getId())) {
                            return AppRouter.getInstance().buildMediaGridArgs(activity, app, sectionList.get(0), false);
                        } else if (sectionType.equals(SectionType.SECTION_STORY.getId())) {
                            return AppRouter.getInstance().buildStoriesListArgs(activity, app, sectionList.get(0), false);
                        } else if (sectionType.equals(SectionType.SECTION_WEB_URL.getId())) {
                            return AppRouter.getInstance().buildWebUrlListArgs(activity, app, sectionList.get(0), false);
                        }
                    }
                }
                return AppRouter.getInstance().buildSectionsArgs(activity, app, menuList.get(0));
            }
            // No menu could be read or fetched, so showHomeFragment finishes the activity and
            // opens error page code 2.
            return null;
        } else {
            // Layouts 2, 3 and 4 return null, which makes showHomeFragment finish the
            // activity.
            if (app.getHomeLayoutType().equals(HomeLayoutType.MENU_WITH_TOP_BUTTONS)) {
                return AppRouter.getInstance().buildMenuListWithTopBtnArgs(activity, app);
            } else if (app.getHomeLayoutType().equals(HomeLayoutType.MENU_LIST)) {
                return AppRouter.getInstance().buildMenuListArgs(activity, app);
            } else if (app.getHomeLayoutType().equals(HomeLayoutType.LAYOUT_2)) {
                return null;
            } else if (app.getHomeLayoutType().equals(HomeLayoutType.LAYOUT_3)) {
                return null;
            } else if (app.getHomeLayoutType().equals(HomeLayoutType.LAYOUT_4)) {
                return null;
            }
        }
        // Also reached when the home layout type matches none of the listed types.
        return null;
    }


    @Override
    public void applyTheme() {
        // While app is still null, theme type 1 is used.
        setTheme(ThemeHelper.getThemeResId(null != app ? app.getThemeType() : 1L));
        // Night mode is forced on regardless of the theme type.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    @Override
    public String getAppName() {
        return "Blue, Green, Purple, Red Wallpapers";
    }

    @Override
    public int getAdContainerId() {
        return R.id.LinearLayout_adViewContainer;
    }

    public void showConsentForm() {
        // Reads consentInfo, which loadConsent assigns, so this must not run before loadConsent.
        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm form) {
                        consentForm = form;
                        // The form is shown only while the status equals 2; with any other status
                        // the form is just kept in consentForm.
                        if (consentInfo.getConsentStatus() == 2) {
                            form.show(DrawerMenuActivity.this,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            // Show the form again unless the consent status has reached 3
                                            if (consentInfo.getConsentStatus() != 3) {
                                                // The new call loads a fresh form and shows it only
                                                // if the status is still 2.
                                                showConsentForm();
                                            }

                                        }
                                    }
                            );
                        }

                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        // Load failures are ignored.
                    }
                }
        );
    }
}
