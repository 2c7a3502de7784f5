/*
 * Central navigation for the app: each open* method turns an App, Menu, Section or content item
 * into an Intent, most often aimed at a generic child activity whose BUNDLE_KEY_FRAGMENT_ID entry
 * createFragment later maps to a concrete fragment. Many routes first go through the ads module's
 * interstitial and build the Intent only inside onAdComplete. Sections reporting exactly one item
 * skip their list: a BackgroundTasks lookup of cached rows, or a network fetch when the cache is
 * flagged stale or empty, opens that item's detail directly. Menus flow through openMenu to
 * openSection, which dispatches on section type to the per-type openers. Bundles flagged as coming
 * from favourites are launched through the activity's resultLauncher instead of startActivity.
 */
package com.google.android.ads.internal;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdenia.base.ChildActivity;
import com.evdenia.base.ErrorActivity;
import com.evdenia.base.PermissionActivity;
import com.evdenia.base.TransparentToolbarChildActivity;
import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.dtos.entity.Story;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.dtos.models.WebUrlType;
import com.evdenia.features.aboutus.AboutUsFragment;
import com.evdenia.features.aboutus.WebBrowserFragment;
import com.evdenia.features.branding.editor.AddBrandingActivity;
import com.evdenia.features.branding.profile.EditBrandingActivity;
import com.evdenia.features.collage.CollageEditorActivity;
import com.evdenia.features.favourites.FavouritesFragment;
import com.evdenia.features.menu.AppLinksFragment;
import com.evdenia.features.menu.AppPromotionPageType;
import com.evdenia.features.templatemsg.home.TBMHomeActivity;
import com.evdenia.features.templatemsg.params.TBMParamListActivity;
import com.evdenia.features.templatemsg.params.pairs.TBMParamDetailsActivity;
import com.evdenia.features.templatemsg.templates.TBMTemplateDetailsActivity;
import com.evdenia.features.templatemsg.templates.TBMTemplateListActivity;
import com.evdenia.features.templatemsg.templates.TBMTemplateParamsActivity;
import com.evdenia.features.templatemsg.templates.TBMTemplateShareActivity;
import com.evdenia.features.texteditor.TextEditorActivity;
import com.evdenia.home.landing.verticalbuttons.MenuListWithTopBtnRowFragment;
import com.evdenia.home.landing.verticalmenu.MenuListFragment;
import com.evdenia.home.sections.SectionsFragment;
import com.evdenia.sections.audio.SoundPlayerActivity;
import com.evdenia.sections.contacts.details.ContactDetailFragment;
import com.evdenia.sections.contacts.list.ContactListFragment;
import com.evdenia.sections.contacts.list.FavContactListFragment;
import com.evdenia.sections.htmlpage.details.HtmlPageDetailFragment;
import com.evdenia.sections.htmlpage.list.FavHtmlPageListFragment;
import com.evdenia.sections.htmlpage.list.HtmlPageListFragment;
import com.evdenia.sections.imggallery.collections.detailedlist.MediaDetailedListFragment;
import com.evdenia.sections.imggallery.collections.grid.FavMediaGridFragment;
import com.evdenia.sections.imggallery.collections.grid.MediaGridFragment;
import com.evdenia.sections.imggallery.collections.list.MediaListFragment;
import com.evdenia.sections.imggallery.details.gallery.ImageGalleryFragment;
import com.evdenia.sections.pdf.PdfReaderActivity;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.evdenia.sections.photoeditor.editor.backgrounds.BackgoundsActivity;
import com.evdenia.sections.photoeditor.editor.quotes.QuoteSelectionActivity;
import com.evdenia.sections.photoeditor.editor.stickers.StickerActivity;
import com.evdenia.sections.photoframe.PhotoFrameActivity;
import com.evdenia.sections.quotes.details.QuotesDetailFragment;
import com.evdenia.sections.quotes.list.FavQuotesListFragment;
import com.evdenia.sections.quotes.list.QuotesListFragment;
import com.evdenia.sections.staticdata.details.StaticDataDetailFragment;
import com.evdenia.sections.staticdata.list.FavStaticDataListFragment;
import com.evdenia.sections.staticdata.list.StaticDataListFragment;
import com.evdenia.sections.stories.details.StoriesDetailFragment;
import com.evdenia.sections.stories.list.FavStoriesListFragment;
import com.evdenia.sections.stories.list.StoriesListFragment;
import com.evdenia.sections.video.VideoPlayerActivity;
import com.evdenia.sections.weburl.details.FullScreenBrowserLandscapeActivity;
import com.evdenia.sections.weburl.details.FullScreenBrowserPortraitActivity;
import com.evdenia.sections.weburl.details.WebUrlHtmlSourceFragment;
import com.evdenia.sections.weburl.details.WebUrlInternalFragment;
import com.evdenia.sections.weburl.list.FavWebUrlListFragment;
import com.evdenia.sections.weburl.list.WebUrlListFragment;
import com.evdenia.services.ads.AdmobAdsModule;
import com.evdenia.services.flow.SectionType;
import com.evdenia.services.network.filedownloader.DownloadResultReceiver;
import com.evdenia.services.network.filedownloader.MediaDownloadIntentService;
import com.evdenia.settings.FeedbackActivity;
import com.evdenia.settings.SettingsActivity;
import com.evdenia.utils.ErrorCodes;
import com.evdenia.widget.ShareContentActivity;
import com.evdenia.widget.localgallery.LocalGalleryDetailActivity;
import com.evdenia.widget.localgallery.LocalGalleryGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Application router class
 */
public class AppRouter {
    /**
     * Tag passed to every logger call in this router, marking which component wrote the log line.
     */
    private final String logTag = "Router";

    /**
     * Lazily created shared instance; several routes call getInstance() internally, so those calls
     * run on this object even when the caller used a separately constructed AppRouter.
     */
    private static AppRouter instance = null;

    public AppRouter() {

    }

    /**
     * Creates the instance on the first call and hands back that same object on every later call.
     */
    public static AppRouter getInstance() {
        if (instance == null)
            instance = new AppRouter();
        return instance;
    }

    /////////////////////////////////////////////////////////////////////////
    //region: Helpers
    /////////////////////////////////////////////////////////////////////////
    public static boolean showFragment(BaseActivity activity, DialogFragment fragment) {
        // Adds the fragment with no container, tagged with its simple class name, which suits
        // dialog fragments that show their own window. A fragment already added, visible or being
        // removed is refused, so one instance cannot be added twice.
        if (fragment != null
                && !fragment.isAdded() && !fragment.isVisible() && !fragment.isRemoving()
        ) {
            FragmentManager fm = activity.getSupportFragmentManager();
            // Committing after the state is saved throws IllegalStateException, and a finishing,
            // destroyed or reconfiguring activity is no place for a new transaction; in all these
            // cases nothing is committed and false is returned.
            if (fm != null
                    && !fm.isStateSaved()
                    && !activity.isFinishing()
                    && !activity.isDestroyed()
                    && !activity.isChangingConfigurations()
            ) {
                fm.beginTransaction().add(fragment, fragment.getClass().getSimpleName()).commit();

                return true;
            }
        }

        // False means nothing was added: the fragment was null or already attached, or the
        // activity could not take a transaction.
        return false;
    }
    /////////////////////////////////////////////////////////////////////////
    //endregion: over
    /////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////////////
    //region: Fragments
    /////////////////////////////////////////////////////////////////////////

    // Maps a fragment id to a new fragment instance; returns null for unknown ids
    public Fragment createFragment(BaseActivity activity, App app, int fragmentId, Bundle b) {
        // An id of -1 yields null without touching the bundle; any other id needs a non-null
        // bundle, because the app is written into it before dispatch. That write is why the
        // build*Args helpers can leave the app out of the bundles they return.
        if (fragmentId != -1) {
            b.putParcelable("BUNDLE_KEY_APP", app);
            // Read up front for the 112 branch; it is null when the caller stored no section,
            // which getSectionLayout tolerates by returning an empty string.
            Section section = b.getParcelable("BUNDLE_KEY_CURRENT_SECTION");
            // Each id below matches a BUNDLE_KEY_FRAGMENT_ID value that the open* and build*Args
            // methods of this class write, e.g. openQuotesSection writes 108 and lands on
            // QuotesListFragment. An id with no match falls through to null.
            if (fragmentId == 1124) {
                return MediaDetailedListFragment.newInstance(b);
            }
            if (fragmentId == 101) {
                return MenuListFragment.newInstance(b);
            }
            if (fragmentId == 135) {
                return MenuListWithTopBtnRowFragment.newInstance(b);
            }
            if (fragmentId == 123) {
                return FavouritesFragment.newInstance(b);
            }
            if (fragmentId == 125) {
                return FavMediaGridFragment.newInstance(b);
            }
            if (fragmentId == 126) {
                return FavContactListFragment.newInstance(b);
            }
            if (fragmentId == 127) {
                return FavQuotesListFragment.newInstance(b);
            }
            if (fragmentId == 128) {
                return FavStoriesListFragment.newInstance(b);
            }
            if (fragmentId == 129) {
                return FavWebUrlListFragment.newInstance(b);
            }
            if (fragmentId == 130) {
                return FavHtmlPageListFragment.newInstance(b);
            }
            if (fragmentId == 105) {
                return SectionsFragment.newInstance(b);
            }
            if (fragmentId == 108) {
                return QuotesListFragment.newInstance(b);
            }
            if (fragmentId == 109) {
                return QuotesDetailFragment.newInstance(b);
            }
            if (fragmentId == 107) {
                return StoriesListFragment.newInstance(b);
            }
            if (fragmentId == 106) {
                return StoriesDetailFragment.newInstance(b);
            }
            if (fragmentId == 110) {
                return ImageGalleryFragment.newInstance(b);
            }
            if (fragmentId == 1123) {
                return WritingPadFragment.newInstance(b);
            }
            // The media grid id picks among three list styles instead of one, and it overwrites
            // the favourites flag with false in the caller's bundle before the fragment sees it.
            if (fragmentId == 112) {
                b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
                // A section whose JSON detail holds layout "list", compared ignoring case, gets
                // the plain list; "LIST" matches too, while a missing key yields an empty string
                // and falls through.
                String layout = getSectionLayout(activity, section);
                if (layout != null && layout.equalsIgnoreCase("list")) {
                    return MediaListFragment.newInstance(b);
                }
                // The section type comes from the bundle rather than the Section object and
                // defaults to 0 when absent; 0 matches neither photo type, so such a bundle ends
                // on the grid.
                Long sectionType = b.getLong("BUNDLE_KEY_SECTION_TYPE", 0L);
                // Example: layout "grid" with a photo editor section type passes both earlier
                // checks without returning and reaches the detailed list below.
                if (!sectionType.equals(SectionType.SECTION_PHOTOFRAME.getId())
                        && !sectionType.equals(SectionType.SECTION_PHOTOEDITOR.getId())) {
                    return MediaGridFragment.newInstance(b);
                }
                return MediaDetailedListFragment.newInstance(b);
            }
            if (fragmentId == 113) {
                return ContactListFragment.newInstance(b);
            }
            if (fragmentId == 114) {
                return ContactDetailFragment.newInstance(b);
            }
            if (fragmentId == 117) {
                return AboutUsFragment.newInstance();
            }
            if (fragmentId == 118) {
                return WebBrowserFragment.newInstance(b);
            }
            if (fragmentId == 119) {
                return WebUrlListFragment.newInstance(b);
            }
            if (fragmentId == 120) {
                return WebUrlInternalFragment.newInstance(b);
            }
            if (fragmentId == 121) {
                return WebUrlHtmlSourceFragment.newInstance(b);
            }
            if (fragmentId == 115) {
                return HtmlPageListFragment.newInstance(b);
            }
            if (fragmentId == 116) {
                return HtmlPageDetailFragment.newInstance(b);
            }
            if (fragmentId == 131) {
                return StaticDataListFragment.newInstance(b);
            }
            if (fragmentId == 132) {
                return StaticDataDetailFragment.newInstance(b);
            }
            if (fragmentId == 133) {
                return FavStaticDataListFragment.newInstance(b);
            }
            if (fragmentId == 1122) {
                return ImagePuzzleFragment.newInstance(b);
            }
            if (fragmentId == 1121) {
                // Id 1121 maps to the plain media list whatever the layout, matching what
                // buildMediaListArgs writes.
                return MediaListFragment.newInstance(b);
            }
            if (fragmentId == 134) {
                return AppLinksFragment.newInstance(b);
            }
            if (fragmentId == 1101) {
                return LandingFragment.newInstance(b);
            }
        }
        // Reached for -1 and for any unrecognised id, so callers must handle a null result.
        return null;
    }

    // Reads the "layout" value from the section's JSON detail
    public String getSectionLayout(Context context, Section section) {
        // Any failure, such as a null section, detail that is not valid JSON, or a missing layout
        // key (getString throws JSONException), is caught and reported as an empty string rather
        // than null.
        try {
            String detail = section.getDetail();
            // Example: detail {"layout":"list"} returns "list"; a null or empty detail skips
            // parsing and also yields the empty string.
            if (detail != null && detail.length() > 0) {
                return new JSONObject(detail).getString("layout");
            }
        } catch (Exception ex) {
        }
        return "";
    }
    // endregion

    // region: Sections
    public Bundle buildMenuListArgs(BaseActivity activity, App app) {
        // The theme falls back to 1 when there is no app or it has no theme type, the same
        // fallback used across this class; the bundle holds only theme and id 101.
        long themeId = 1L;
        if (app != null && app.getThemeType() != null)
            themeId = app.getThemeType();
        Bundle b = new Bundle();
        b.putLong("BUNDLE_KEY_THEME_ID", themeId);
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 101);
        return b;
    }

    /**
     * Opens the sections screen, id 105, for one menu in a child activity, with the menu under
     * BUNDLE_KEY_MENU and bottom banner type 2.
     */
    public void openMenuList(BaseActivity activity, App app, Menu menu) {
        long themeId = 1L;
        if (app != null && app.getThemeType() != null)
            themeId = app.getThemeType();

        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_APP", app);
        b.putLong("BUNDLE_KEY_THEME_ID", themeId);
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 105);
        b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);
        b.putParcelable("BUNDLE_KEY_MENU", menu);

        Intent intent = new Intent(activity, ChildActivity.class);
        intent.putExtras(b);
        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
            activity.resultLauncher.launch(intent);
        else
            activity.startActivity(intent);

    }

    /**
     * Picks the most specific favourites screen: it counts how many of the seven liked-item
     * categories have entries and shows the combined page only when more than one does, or when
     * none do.
     */
    public void openFavourites(BaseActivity activity, App app) {
        List<?> likedMediaFiles = AppContext.getInstance().getDataModule().getLikedMediaFiles();
        List<?> likedStories = AppContext.getInstance().getDataModule().getLikedStories();
        List<?> likedQuotes = AppContext.getInstance().getDataModule().getLikedQuotes();
        List<?> likedContacts = AppContext.getInstance().getDataModule().getLikedContacts();
        List<?> likedWebUrls = AppContext.getInstance().getDataModule().getLikedWebUrls();
        List<?> likedHtmlPages = AppContext.getInstance().getDataModule().getLikedHtmlTemplatePages();
        List<?> likedStaticData = AppContext.getInstance().getDataModule().getLikedStaticData();
        // Example: liked stories plus liked quotes give a count of 2 and open the combined page;
        // liked stories alone give 1 and open the stories list directly.
        int noOfSectionWithValue = 0;
        if (likedMediaFiles.size() > 0) ++noOfSectionWithValue;
        if (likedStories.size() > 0) ++noOfSectionWithValue;
        if (likedQuotes.size() > 0) ++noOfSectionWithValue;
        if (likedContacts.size() > 0) ++noOfSectionWithValue;
        if (likedWebUrls.size() > 0) ++noOfSectionWithValue;
        if (likedHtmlPages.size() > 0) ++noOfSectionWithValue;
        if (likedStaticData.size() > 0) ++noOfSectionWithValue;

        Bundle b = new Bundle();
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", true);

        // With a count of 0 or 1 the first non-empty category in this fixed order wins; with 0
        // every test fails and the final else opens the combined page.
        if (noOfSectionWithValue <= 1) {
            if (likedMediaFiles.size() > 0)
                openFavouriteImages(activity, app);
            else if (likedStories.size() > 0)
                openFavouriteStories(activity, app);
            else if (likedQuotes.size() > 0)
                openFavouriteQuotes(activity, app);
            else if (likedContacts.size() > 0)
                openFavouriteContacts(activity, app);
            else if (likedWebUrls.size() > 0)
                openFavouriteLinks(activity, app);
            else if (likedHtmlPages.size() > 0)
                openFavouritePages(activity, app);
            else if (likedStaticData.size() > 0) {
                // Liked static data is grouped per section, so the sections with likes enabled are
                // looked up through BackgroundTasks and the result callback chooses between one
                // section's favourites and the combined page.
                BackgroundTasks.getInstance().execute(
                        () -> findCachedStaticSections(),
                        res -> openFirstStaticSectionOrFavourites(activity, app, res)
                );
            }
            else
                openFavouritesPage(activity, app);
        } else {
            openFavouritesPage(activity, app);
        }
    }

    /**
     * Combined favourites screen, id 123, with a fixed English title; it opens through
     * startActivity, while the per-category favourites openers below use resultLauncher.
     */
    public void openFavouritesPage(BaseActivity activity, App app) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_APP", app);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", "My Favourites");
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 123);
        Intent intent = new Intent(activity, ChildActivity.class);
        b.putLong("BUNDLE_KEY_THEME_ID", app != null && app.getThemeType() != null ? app.getThemeType() : 1L);
        b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);
        intent.putExtras(b);
        activity.startActivity(intent);
    }

    /**
     * Opens an address in the in-app browser fragment 118 as a plain string; the result matches
     * openWebPageWithBundle except that no bottom banner type is written here.
     */
    public void openWebBrowser(BaseActivity activity, App app, String title, String url) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_APP", app);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", title);
        b.putString("BUNDLE_KEY_WEBURL", url);
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 118);

        Intent intent = new Intent(activity, ChildActivity.class);

        long themeId = 1L;
        if (app != null && app.getThemeType() != null)
            themeId = app.getThemeType();
        b.putLong("BUNDLE_KEY_THEME_ID", themeId);

        intent.putExtras(b);
        activity.startActivity(intent);
    }

    /**
     * Image puzzle route: after the interstitial, id 1122 opens in the transparent-toolbar
     * activity with the section's title, theme and background image, not the section object
     * itself.
     */
    public void openTransparentToolbarSection(BaseActivity activity, App app, Section section) {
        AppContext.getInstance().getAdsModule().showInterstitial(activity,
                new AdmobAdsModule.AdCompleteListener() {
                    @Override
                    public void onAdComplete(boolean res) {
                        // Everything here runs inside onAdComplete, so the screen opens only once
                        // the ads module calls back; res is not read, so the route goes on
                        // whatever it holds.
                        Bundle b = new Bundle();
                        b.putParcelable("BUNDLE_KEY_APP", app);
                        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType() != null ? section.getThemeType() : 1L);
                        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
                        b.putString("BUNDLE_KEY_BG_URL", section.getBgImageUrl());
                        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 1122);

                        Intent intent = new Intent(activity, TransparentToolbarChildActivity.class);
                        intent.putExtras(b);

                        if (b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
                            activity.resultLauncher.launch(intent);
                        else
                            activity.startActivity(intent);
                    }
        });
    }

    /**
     * Full image viewer, id 110, over the transparent-toolbar activity, starting at
     * selectedPosition within items; openMediaFile passes null items when it has no preloaded
     * list.
     */
    public void openImageGallery(BaseActivity activity, App app, Section section,
                                 ArrayList<MediaFile> items, int selectedPosition, boolean isFromFavourites) {
        AppContext.getInstance().getAdsModule().showInterstitial(activity, new AdmobAdsModule.AdCompleteListener() {
            @Override
            public void onAdComplete(boolean res) {
                Bundle b = new Bundle();
                b.putParcelable("BUNDLE_KEY_APP", app);
                b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
                b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFromFavourites);
                b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
                b.putParcelableArrayList("BUNDLE_KEY_ITEMS_LIST", items);
                b.putInt("BUNDLE_KEY_IMAGEGALLERY_SELECTED_POSITION", selectedPosition);
                b.putInt("BUNDLE_KEY_FRAGMENT_ID", 110);
                b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);

                Intent intent = new Intent(activity, TransparentToolbarChildActivity.class);
                intent.putExtras(b);

                // Launching through resultLauncher makes the caller's registered result callback
                // run when the viewer closes, which plain startActivity does not do.
                if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
                    activity.resultLauncher.launch(intent);
                else
                    activity.startActivity(intent);
            }
        });

    }

    /**
     * Detailed media list, id 1124, built from buildMediaDetailedListArgs plus the app;
     * openMediaFile uses it for photo editor and photo frame sections without a chosen file.
     */
    public void openMediaDetailedList(BaseActivity activity, App app, Section section, boolean isFromFavourites) {
        Bundle b = buildMediaDetailedListArgs(activity, app, section, isFromFavourites);
        b.putParcelable("BUNDLE_KEY_APP", app);
        Intent intent = new Intent(activity, ChildActivity.class);
        intent.putExtras(b);
        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
            activity.resultLauncher.launch(intent);
        else
            activity.startActivity(intent);

    }

    /**
     * Arguments for id 135, the menu list with a top button row; like buildMenuListArgs it carries
     * only theme and id, and createFragment adds the app.
     */
    public Bundle buildMenuListWithTopBtnArgs(BaseActivity activity, App app) {
        Bundle b = new Bundle();
        b.putLong("BUNDLE_KEY_THEME_ID", app != null &&  app.getThemeType() != null ? app.getThemeType() :  1L);
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 135);
        return b;
    }
    //endregion

    //region: WebUrls

    public Bundle buildWebUrlListArgs(BaseActivity activity, App app, Section section, boolean isFromFavourites) {
        // Arguments for the web link list, id 119; openWebUrls adds the app, or createFragment
        // does when it builds the fragment.
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFromFavourites);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 119);
        b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType() != null ? section.getThemeType() : 1L);
        return b;
    }

    /**
     * Returns null when the "section_<uuid>" update flag is set, which makes openSingleWebUrl
     * fetch from the network; otherwise returns the data module's stored links for the section,
     * possibly empty.
     */
    private static List findCachedWebUrls(Section section) {
        return AppContext.getInstance().getDataModule().isSectionUpdateFlagSet("section_" + section.getUuid())
                ? null
                : AppContext.getInstance().getDataModule().getWebUrlsBySectionUuid(section.getUuid());
    }

    /**
     * Opens the first link of a one-item section: a non-empty cached list is used as is, while
     * null or empty triggers getWebUrls2 with a progress indicator.
     */
    private void openSingleWebUrl(Section section, BaseActivity activity, App app, boolean isFromFavourites, List<WebUrl> items) {
        if (items != null && items.size() != 0) {
            WebUrl url = items.get(0);
            openWebUrl(activity, app, url, section, isFromFavourites);
        } else {
            AppContext.getInstance().getNetworkModule().getWebUrls2(section.getUuid(), new ApiCallback<WebUrl>() {
                @Override
                public void onStart() {
                    activity.showProgress();
                }

                @Override
                public void onComplete(boolean isSuccess, List<WebUrl> items, String message, ErrorCodes errorCode) {
                    // The error handler sees every reply before the success check, and progress is
                    // hidden whatever the outcome, so the spinner from onStart does not outlive
                    // the call.
                    ErrorHandler.handleError(activity, errorCode, message);
                    activity.hideProgress();
                    if (isSuccess && items != null && items.size() > 0) {
                        WebUrl url = items.get(0);
                        openWebUrl(activity, app, url, section, isFromFavourites);
                    } else {
                        // A failed or empty reply opens nothing; the server message is shown only
                        // when one came back.
                        if (message != null)
                            activity.showMessage(message);
                    }
                }
            });
        }
    }

    /**
     * A section with exactly one item skips the list and opens that link itself; any other count,
     * 0 included, opens the list screen.
     */
    public void openWebUrls(BaseActivity activity, App app, Section section, boolean isFromFavourites) {

        if (section.getItemCount() == 1) {

            // The cache read runs through BackgroundTasks, and its result, a list or null, is
            // handed to openSingleWebUrl.
            BackgroundTasks.getInstance().execute(
                   () -> findCachedWebUrls(section),
                    res -> openSingleWebUrl(section, activity, app, isFromFavourites, res)
            );

        } else {
            Bundle b = buildWebUrlListArgs(activity, app, section, isFromFavourites);
            b.putParcelable("BUNDLE_KEY_APP", app);
            Intent intent = new Intent(activity, ChildActivity.class);
            intent.putExtras(b);
            if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
                activity.resultLauncher.launch(intent);
            else
                activity.startActivity(intent);
        }
    }

    /**
     * Internal browser, id 120, receiving the WebUrl object; it branches on the isFromFavourites
     * argument directly, which has the same effect as reading the flag back from the bundle.
     */
    public void openInternalWebUrl(BaseActivity activity, App app, WebUrl url, Section section, boolean isFromFavourites) {

        AppContext.getInstance().getAdsModule().showInterstitial(activity, new AdmobAdsModule.AdCompleteListener() {
            @Override
            public void onAdComplete(boolean res) {
                Bundle b = new Bundle();
                b.putParcelable("BUNDLE_KEY_APP", app);
                b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
                b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFromFavourites);
                b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
                b.putParcelable("BUNDLE_KEY_WEBURL", url);
                b.putInt("BUNDLE_KEY_FRAGMENT_ID", 120);

                Intent intent = new Intent(activity, ChildActivity.class);
                intent.putExtras(b);

                if(isFromFavourites)
                    activity.resultLauncher.launch(intent);
                else
                    activity.startActivity(intent);
            }
        });

    }

    /**
     * HTML source viewer, id 121, built the same way as openInternalWebUrl after an interstitial.
     */
    public void openHtmlSourceUrl(BaseActivity activity, App app, WebUrl url, Section section, boolean isFromFavourites) {
        AppContext.getInstance().getAdsModule().showInterstitial(activity, new AdmobAdsModule.AdCompleteListener() {
            @Override
            public void onAdComplete(boolean res) {
                Bundle b = new Bundle();
                b.putParcelable("BUNDLE_KEY_APP", app);
                b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
                b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFromFavourites);
                b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
                b.putParcelable("BUNDLE_KEY_WEBURL", url);
                b.putInt("BUNDLE_KEY_FRAGMENT_ID", 121);

                Intent intent = new Intent(activity, ChildActivity.class);
                intent.putExtras(b);

                if(isFromFavourites)
                    activity.resultLauncher.launch(intent);
                else
                    activity.startActivity(intent);
            }
        });
    }

    /**
     * Dispatches one link by its type string, compared ignoring case with the WebUrlType values; a
     * type matching none of the five branches does nothing. The partly filled bundle is handed on
     * to the external and full-screen paths, which add to it.
     */
    public void openWebUrl(BaseActivity activity, App app, WebUrl url, Section section, boolean isFromFavourites) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFromFavourites);
        // The screen title here is the link's own title, while the list and internal browser
        // screens use the section title.
        b.putString("BUNDLE_KEY_SCREEN_TITLE", url.getTitle());
        b.putParcelable("BUNDLE_KEY_WEBURL", url);

        // External links skip the interstitial and leave the app through an ACTION_VIEW intent,
        // after an analytics event with the link id.
        if (url.getWebUrlType().equalsIgnoreCase(WebUrlType.EXTERNAL.getValue())) {
            AppContext.getInstance().getAnalytics().logEvent(activity, "WebUrl->show external url details", "Id=" + url.getUuid());

            // Any path starting with "http", which also covers https, is used as a full address;
            // anything else is treated as a file name and turned into a URL by the file helper.
            String webUrl = (url.getFilepath().startsWith("http"))
                    ? url.getFilepath()
                    : AppContext.getInstance().getFileHelper().getFileUrl(activity, url.getFilepath());

            launchExternalUrl(activity, app, section, b, webUrl);
        } else if (url.getWebUrlType().equalsIgnoreCase(WebUrlType.INTERNAL.getValue())) {
            openInternalWebUrl(activity, app, url, section, isFromFavourites);
        } else if (url.getWebUrlType().equalsIgnoreCase(WebUrlType.HTML_SOURCE.getValue())) {
                openHtmlSourceUrl(activity, app, url, section, isFromFavourites);
        } else if (url.getWebUrlType().equalsIgnoreCase(WebUrlType.INTERNAL_FULLSCREEN_LANDSCAPE.getValue())) {
            openFullScreenLandscapeBrowser(activity, app, section, b);
        }
        else if (url.getWebUrlType().equalsIgnoreCase(WebUrlType.INTERNAL_FULLSCREEN_PORTRAIT.getValue())) {
            openFullScreenPortraitBrowser(activity, app, section, b);
        }
    }

    /**
     * Landscape full-screen browser: the bundle from openWebUrl already holds section, favourites
     * flag, title and link, and app and theme are added only after the interstitial.
     */
    private void openFullScreenLandscapeBrowser(BaseActivity activity, App app, Section section, Bundle b) {
        AppContext.getInstance().getAdsModule().showInterstitial(activity, new AdmobAdsModule.AdCompleteListener() {
            @Override
            public void onAdComplete(boolean res) {
                Intent intent = new Intent(activity, FullScreenBrowserLandscapeActivity.class);

                b.putParcelable("BUNDLE_KEY_APP", app);
                b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType() != null ? section.getThemeType() : 1L);
                intent.putExtras(b);
                if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
                    activity.resultLauncher.launch(intent);
                else
                    activity.startActivity(intent);
            }
        });
    }

    /**
     * Portrait counterpart of openFullScreenLandscapeBrowser, differing only in the target
     * activity.
     */
    private void openFullScreenPortraitBrowser(BaseActivity activity, App app, Section section, Bundle b) {
        AppContext.getInstance().getAdsModule().showInterstitial(activity, new AdmobAdsModule.AdCompleteListener() {
            @Override
            public void onAdComplete(boolean res) {
                Intent intent = new Intent(activity, FullScreenBrowserPortraitActivity.class);

                b.putParcelable("BUNDLE_KEY_APP", app);
                b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType() != null ? section.getThemeType() : 1L);

                intent.putExtras(b);
                if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
                    activity.resultLauncher.launch(intent);
                else
                    activity.startActivity(intent);
            }
        });
    }

    //endregion: weburl

    //region: Quotes

    private static List findCachedQuotes(Section section) {
        // Same cache rule as the other findCached helpers: a set "section_<uuid>" flag returns
        // null so the network is asked instead.
        return AppContext.getInstance().getDataModule().isSectionUpdateFlagSet("section_" + section.getUuid())
                ? null
                : AppContext.getInstance().getDataModule().getQuotesBySectionUuid(section.getUuid());
    }

    /**
     * Single-quote sections open the quote itself from cache or network; every other count opens
     * the quote list, id 108.
     */
    public void openQuotesSection(BaseActivity activity, App app, Section section, boolean isFromFavourites) {
        if (section.getItemCount() == 1) {

            BackgroundTasks.getInstance().execute(
                    () -> findCachedQuotes(section),
                    res -> openSingleQuote(section, activity, app, isFromFavourites, res)
            );

        } else {
            Bundle b = new Bundle();
            b.putParcelable("BUNDLE_KEY_APP", app);

            b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
            b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFromFavourites);
            b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
            b.putInt("BUNDLE_KEY_FRAGMENT_ID", 108);
            b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType() != null ? section.getThemeType() : 1L);
            b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);

            Intent intent = new Intent(activity, ChildActivity.class);
            intent.putExtras(b);
            if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
                activity.resultLauncher.launch(intent);
            else
                activity.startActivity(intent);
        }
    }

    /**
     * A null or empty cache triggers getQuotes2; the early return keeps the cached-path checks
     * below from running on that list.
     */
    private void openSingleQuote(Section section, BaseActivity activity, App app, boolean isFromFavourites, List<Quote> items) {
        if(items == null || items.size() == 0) {
            AppContext.getInstance().getNetworkModule().getQuotes2(section.getUuid(), new ApiCallback<Quote>() {
                @Override
                public void onStart() {
                    activity.showProgress();
                }

                @Override
                public void onComplete(boolean isSuccess, List<Quote> items, String message, ErrorCodes errorCode) {
                    ErrorHandler.handleError(activity, errorCode, message);
                    activity.hideProgress();
                    if (isSuccess && items != null && items.size() > 0) {
                        openQuoteDetail(activity, app, items.get(0), section, isFromFavourites);
                    } else {
                        if (message != null)
                            activity.showMessage(message);
                    }
                }
            });
            return;
        }

        // A one-item section whose cached list has another size is logged, and the first element
        // is still opened; e.g. three cached quotes log size 3 and open quote 0.
        if(items.size() != 1)
            AppContext.getInstance().getLogger().error(logTag, "[88]Section [" + section.getUuid()  + "] item count is 1 but items array size=" + items.size(), null);

        if(items.size() > 0) {
            Quote item = items.get(0);
            openQuoteDetail(activity, app, item, section, isFromFavourites);
        }
    }

    /**
     * Quote detail, id 109, opened after the interstitial with the quote under BUNDLE_KEY_QUOTE
     * and the section title as screen title.
     */
    public void openQuoteDetail(BaseActivity activity, App app, Quote quote, Section section, boolean isFromFavourites) {
        AppContext.getInstance().getAdsModule().showInterstitial(activity,
                new AdmobAdsModule.AdCompleteListener() {
                    @Override
                    public void onAdComplete(boolean res) {
                        Bundle b = new Bundle();
                        b.putParcelable("BUNDLE_KEY_APP", app);
                        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
                        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFromFavourites);
                        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
                        b.putParcelable("BUNDLE_KEY_QUOTE", quote);
                        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 109);
                        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType() != null ? section.getThemeType() : 1L);

                        Intent intent = new Intent(activity, ChildActivity.class);
                        intent.putExtras(b);
                        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
                            activity.resultLauncher.launch(intent);
                        else
                            activity.startActivity(intent);
                    }
                });
    }

    /**
     * Opens the quote picker through the caller's launcher, so the choice comes back through that
     * launcher's result callback; the title key here is SCREEN_TITLE, not BUNDLE_KEY_SCREEN_TITLE.
     */
    public void pickQuote(BaseActivity activity, App app, ActivityResultLauncher<Intent> quotePickerContract) {
        Intent intent = new Intent(activity, QuoteSelectionActivity.class);
        intent.putExtra("BUNDLE_KEY_APP", app);
        intent.putExtra("SCREEN_TITLE", "Select Quote");
        quotePickerContract.launch(intent);

    }

    //endregion: quotes

    // region: Story
    public Bundle buildStoriesListArgs(BaseActivity activity, App app, Section section, boolean isFromFavourites) {
        // Arguments for the story list, id 107, with bottom banner type 2.
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFromFavourites);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 107);
        b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType() != null ? section.getThemeType() : 1L);

        return b;
    }

    /**
     * Cache read for one-item story sections; a set update flag returns null to force a fetch.
     */
    private static List findCachedStories(Section section) {
        return AppContext.getInstance().getDataModule().isSectionUpdateFlagSet("section_" + section.getUuid())
                ? null
                : AppContext.getInstance().getDataModule().getStoriesBySectionUuid(section.getUuid());
    }

    /**
     * One-item sections go straight to the story; the single-story path passes no favourites flag
     * on, while the list path keeps it in the bundle.
     */
    public void openStoriesSection(BaseActivity activity, App app, Section section, boolean isFromFavourites) {
        if (section.getItemCount() == 1) {

            BackgroundTasks.getInstance().execute(
                    () -> findCachedStories(section),
                    res -> openSingleStory(section, activity, app, res)
            );
        } else {
            Bundle b = buildStoriesListArgs(activity, app, section, isFromFavourites);
            b.putParcelable("BUNDLE_KEY_APP", app);
            Intent intent = new Intent(activity, ChildActivity.class);
            intent.putExtras(b);
            if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
                activity.resultLauncher.launch(intent);
            else
                activity.startActivity(intent);
        }
    }

    /**
     * Network fallback mirrors openSingleQuote without the size logging; a non-empty cached list
     * opens its first story.
     */
    private void openSingleStory(Section section, BaseActivity activity, App app, List<Story> items) {
        if(items == null || items.size() == 0) {
            AppContext.getInstance().getNetworkModule().getStories2(section.getUuid(), new ApiCallback<Story>() {
                @Override
                public void onStart() {
                    activity.showProgress();
                }

                @Override
                public void onComplete(boolean isSuccess, List<Story> items, String message, ErrorCodes errorCode) {
                    ErrorHandler.handleError(activity, errorCode, message);
                    activity.hideProgress();
                    if (isSuccess && items != null && items.size() > 0) {
                        openStoryDetail(activity, app, items.get(0), section);
                    } else {
                        if (message != null)
                            activity.showMessage(message);
                    }
                }
            });
            return;
        }
        if(items.size()> 0) {
            openStoryDetail(activity, app, items.get(0), section);
        }
    }


    /**
     * Story detail, id 106, titled with the story's own title; its bundle holds no favourites
     * flag, so getBoolean's default false sends it through startActivity.
     */
    public void openStoryDetail(BaseActivity activity, App app, Story selectedStory, Section section) {

        AppContext.getInstance().getAdsModule().showInterstitial(activity,
                new AdmobAdsModule.AdCompleteListener() {
                    @Override
                    public void onAdComplete(boolean res) {
                        Bundle b = new Bundle();
                        b.putParcelable("BUNDLE_KEY_APP", app);

                        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
                        b.putString("BUNDLE_KEY_SCREEN_TITLE", selectedStory.getTitle());
                        b.putParcelable("BUNDLE_KEY_STORY", selectedStory);
                        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 106);
                        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType() != null ? section.getThemeType() : 1L);

                        Intent intent = new Intent(activity, ChildActivity.class);
                        intent.putExtras(b);
                        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
                            activity.resultLauncher.launch(intent);
                        else
                            activity.startActivity(intent);
                    }
                });

    }
    // end region

    private static List findCachedMediaFiles(Section section) {
        // Cache read for openSingleMediaFile, with the same stale-flag rule that returns null.
        return AppContext.getInstance().getDataModule().isSectionUpdateFlagSet("section_" + section.getUuid())
                ? null
                : AppContext.getInstance().getDataModule().getMediaFilesBySectionUuid(section.getUuid());
    }

    /**
     * Static data sections that have likes enabled, queried by the static data type id; unlike the
     * other lookups this one checks no update flag.
     */
    private static List findCachedStaticSections() {
        return AppContext.getInstance().getDataModule().getSectionsByTypeWithLikesEnabled(SectionType.SECTION_STATIC_DATA.getId());
    }

    /**
     * Result handler for openFavourites: two or more sections open the combined page, exactly one
     * opens that section's favourite static data, and null or empty opens nothing.
     */
    private void openFirstStaticSectionOrFavourites(BaseActivity activity, App app, List sections) {
        if (sections != null && sections.size() > 0) {
            if (sections.size() > 1) {
                openFavouritesPage(activity, app);
            } else {
                openFavouriteStaticData(activity, app, (Section) sections.get(0));
            }
        }
    }

    /**
     * Opens the first media file of a one-item section, fetching with getMediafiles2 when the
     * cache gave nothing; no file list is passed to openMediaFile, so a gallery starts with null
     * items.
     */
    private void openSingleMediaFile(Section section, BaseActivity activity, App app, boolean isFromFavourites, List<MediaFile> items) {
        if(items == null || items.size() == 0) {
            AppContext.getInstance().getNetworkModule().getMediafiles2(section.getUuid(), new ApiCallback<MediaFile>() {
                @Override
                public void onStart() {
                    activity.showProgress();
                }

                @Override
                public void onComplete(boolean isSuccess, List<MediaFile> items, String message, ErrorCodes errorCode) {
                    ErrorHandler.handleError(activity, errorCode, message);
                    activity.hideProgress();
                    if (isSuccess && items != null && items.size() > 0) {
                        openMediaFile(activity, app, items.get(0), section, isFromFavourites);
                    } else {
                        if (message != null)
                            activity.showMessage(message);
                    }
                }
            });
            return;
        }
        if(items.size()> 0) {
            MediaFile item = items.get(0);
            openMediaFile(activity, app, item, section, isFromFavourites);
        }
    }

    /**
     * Arguments for id 112; createFragment may still turn this id into a list or detailed list
     * depending on layout and section type.
     */
    public Bundle buildMediaGridArgs(BaseActivity activity, App app, Section section, boolean isFromFavourites) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFromFavourites);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 112);
        b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType() != null ? section.getThemeType() : 1L);

        return b;
    }

    /**
     * Arguments for id 1121, which createFragment maps to the plain media list.
     */
    public Bundle buildMediaListArgs(BaseActivity activity, App app, Section section, boolean isFromFavourites) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFromFavourites);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 1121);
        b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType() != null ? section.getThemeType() : 1L);

        return b;
    }

    /**
     * Arguments for id 1124, the detailed media list, with bottom banner type 2.
     */
    public Bundle buildMediaDetailedListArgs(BaseActivity activity, App app, Section section, boolean isFromFavourites) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFromFavourites);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 1124);
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType() != null ? section.getThemeType() : 1L);
        b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);
        return b;
    }

    /**
     * Opens the media screen under id 112 in a child activity, adding the app to the built
     * arguments.
     */
    public void openMediaGrid(BaseActivity activity, App app, Section section, boolean isFromFavourites) {
        Bundle b = buildMediaGridArgs(activity, app, section, isFromFavourites);
        b.putParcelable("BUNDLE_KEY_APP", app);
        Intent intent = new Intent(activity, ChildActivity.class);
        intent.putExtras(b);
        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
            activity.resultLauncher.launch(intent);
        else
            activity.startActivity(intent);
    }

    /**
     * Opens the plain media list under id 1121; openMediaFile uses it for types that are neither
     * image gallery nor photo editor or frame.
     */
    public void openMediaList(BaseActivity activity, App app, Section section, boolean isFromFavourites) {
        Bundle b = buildMediaListArgs(activity, app, section, isFromFavourites);
        b.putParcelable("BUNDLE_KEY_APP", app);
        Intent intent = new Intent(activity, ChildActivity.class);
        intent.putExtras(b);
        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
            activity.resultLauncher.launch(intent);
        else
            activity.startActivity(intent);
    }

    /**
     * The per-category favourites screens from here on launch through resultLauncher
     * unconditionally; this one is the liked images grid, id 125, with a fixed English title.
     */
    public void openFavouriteImages(BaseActivity activity, App app) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_APP", app);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", "Images");
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 125);
        Intent intent = new Intent(activity, ChildActivity.class);
        b.putLong("BUNDLE_KEY_THEME_ID", app != null && app.getThemeType() != null ? app.getThemeType() : 1L);
        b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);
        intent.putExtras(b);
        activity.resultLauncher.launch(intent);
    }

    /**
     * Favourite static data of one section, id 133, with the section under
     * BUNDLE_KEY_SELECTED_ITEM; the theme comes from the app, not the section.
     */
    public void openFavouriteStaticData(BaseActivity activity, App app, Section section) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_APP", app);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        b.putParcelable("BUNDLE_KEY_SELECTED_ITEM", section);
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 133);
        Intent intent = new Intent(activity, ChildActivity.class);
        b.putLong("BUNDLE_KEY_THEME_ID", app != null && app.getThemeType() != null ? app.getThemeType() : 1L);
        b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);
        intent.putExtras(b);
        activity.resultLauncher.launch(intent);
    }

    /**
     * Liked quotes list, id 127, themed from the app.
     */
    public void openFavouriteQuotes(BaseActivity activity, App app) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_APP", app);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", "Quotes");
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 127);
        Intent intent = new Intent(activity, ChildActivity.class);
        b.putLong("BUNDLE_KEY_THEME_ID", app != null && app.getThemeType() != null ? app.getThemeType() : 1L);
        b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);
        intent.putExtras(b);
        activity.resultLauncher.launch(intent);
    }

    /**
     * Liked contacts list, id 126; unlike its neighbours this bundle carries no
     * BUNDLE_KEY_THEME_ID.
     */
    public void openFavouriteContacts(BaseActivity activity, App app) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_APP", app);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", "Contacts");
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 126);
        b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);
        Intent intent = new Intent(activity, ChildActivity.class);
        intent.putExtras(b);
        activity.resultLauncher.launch(intent);
    }

    /**
     * Liked links list, id 129, themed from the app.
     */
    public void openFavouriteLinks(BaseActivity activity, App app) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_APP", app);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", "Links");
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 129);
        Intent intent = new Intent(activity, ChildActivity.class);
        b.putLong("BUNDLE_KEY_THEME_ID", app != null && app.getThemeType() != null ? app.getThemeType() : 1L);
        b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);
        intent.putExtras(b);
        activity.resultLauncher.launch(intent);
    }



    /**
     * Liked HTML pages list, id 130, themed from the app.
     */
    public void openFavouritePages(BaseActivity activity, App app) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_APP", app);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", "Pages");
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 130);
        Intent intent = new Intent(activity, ChildActivity.class);
        b.putLong("BUNDLE_KEY_THEME_ID", app != null && app.getThemeType() != null ? app.getThemeType() : 1L);
        b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);
        intent.putExtras(b);
        activity.resultLauncher.launch(intent);
    }

    /**
     * Liked stories list, id 128, themed from the app.
     */
    public void openFavouriteStories(BaseActivity activity, App app) {
        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_APP", app);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", "Stories");
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 128);
        Intent intent = new Intent(activity, ChildActivity.class);
        b.putLong("BUNDLE_KEY_THEME_ID", app != null && app.getThemeType() != null ? app.getThemeType() : 1L);
        b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);
        intent.putExtras(b);
        activity.resultLauncher.launch(intent);
    }

    //endregion

    // region: Static Data

    public Bundle buildStaticDataListArgs(BaseActivity activity, App app, Section section, boolean isFromFavourites) {
        // Arguments for the static data list, id 131; this list writes bottom banner type 1 where
        // the other section lists write 2.
        Bundle b = new Bundle();

        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFromFavourites);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 131);
        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType() != null ? section.getThemeType() : 1L);
        b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 1);

        return b;
    }

    /**
     * Static data sections open their list whatever the item count, with none of the one-item
     * shortcut that quotes, stories, contacts and pages have.
     */
    public void openStaticDataSection(BaseActivity activity, App app, Section section, boolean isFromFavourites) {
        Bundle b = buildStaticDataListArgs(activity, app, section, isFromFavourites);
        b.putParcelable("BUNDLE_KEY_APP", app);
        Intent intent = new Intent(activity, ChildActivity.class);
        intent.putExtras(b);
        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
            activity.resultLauncher.launch(intent);
        else
            activity.startActivity(intent);
    }

    /**
     * Static data detail, id 132, with the item under BUNDLE_KEY_SELECTED_ITEM and its own title,
     * opened after the interstitial.
     */
    public void openStaticDataDetail(BaseActivity activity, App app, StaticData staticData, Section section, boolean isFromFavourites) {

        AppContext.getInstance().getAdsModule().showInterstitial(activity,
                new AdmobAdsModule.AdCompleteListener() {
                    @Override
                    public void onAdComplete(boolean res) {
                        Bundle b = new Bundle();
                        b.putParcelable("BUNDLE_KEY_APP", app);
                        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
                        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFromFavourites);
                        b.putString("BUNDLE_KEY_SCREEN_TITLE", staticData.getTitle());
                        b.putParcelable("BUNDLE_KEY_SELECTED_ITEM", staticData);
                        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 132);
                        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType() != null ? section.getThemeType() : 1L);
                        b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);

                        Intent intent = new Intent(activity, ChildActivity.class);
                        intent.putExtras(b);
                        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
                            activity.resultLauncher.launch(intent);
                        else
                            activity.startActivity(intent);
                    }
                });


    }

    // endregion

    //region: Contacts

    private static List findCachedContacts(Section section) {
        // Cache read for one-item contact sections; a set update flag returns null to force a
        // fetch.
        return AppContext.getInstance().getDataModule().isSectionUpdateFlagSet("section_" + section.getUuid())
                ? null
                : AppContext.getInstance().getDataModule().getContactsBySectionUuid(section.getUuid());
    }

    /**
     * Opens a lone contact from the cache, or after getContacts2 when the cache is null or empty;
     * a non-empty cached list gets no size check here.
     */
    private void openSingleContact(Section section, BaseActivity activity, App app, boolean isFromFavourites, List<Contact> items) {
        if (items == null || items.size() == 0) {
            AppContext.getInstance().getNetworkModule().getContacts2(section.getUuid(), new ApiCallback<Contact>() {
                @Override
                public void onStart() {
                    activity.showProgress();
                }

                @Override
                public void onComplete(boolean isSuccess, List<Contact> items, String message, ErrorCodes errorCode) {
                    ErrorHandler.handleError(activity, errorCode, message);
                    activity.hideProgress();
                    if (isSuccess && items != null && items.size() > 0) {
                        Contact item = items.get(0);
                        openContactDetail(activity, app, item, section, isFromFavourites);
                    } else {
                        if (message != null)
                            activity.showMessage(message);
                    }
                }
            });
        } else {
            openContactDetail(activity, app, items.get(0), section, isFromFavourites);
        }

    }

    /**
     * Contact detail, id 114, opened after the interstitial; the contact is stored under
     * BUNDLE_KEY_HTMLPAGE_SELECTED, the same key the HTML page detail uses.
     */
    public void openContactDetail(BaseActivity activity, App app, Contact selectedContact, Section section, boolean isFromFavourites) {

        AppContext.getInstance().getAdsModule().showInterstitial(activity,
                new AdmobAdsModule.AdCompleteListener() {
                    @Override
                    public void onAdComplete(boolean res) {
                        Bundle b = new Bundle();
                        b.putParcelable("BUNDLE_KEY_APP", app);
                        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
                        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFromFavourites);
                        b.putString("BUNDLE_KEY_SCREEN_TITLE", selectedContact.getTitle());
                        b.putParcelable("BUNDLE_KEY_HTMLPAGE_SELECTED", selectedContact);
                        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 114);
                        b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);
                        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType() != null ? section.getThemeType() : 1L);

                        Intent intent = new Intent(activity, ChildActivity.class);
                        intent.putExtras(b);
                        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
                            activity.resultLauncher.launch(intent);
                        else
                            activity.startActivity(intent);
                    }
                });
    }

    /**
     * Contact sections with one item open that contact; any other count opens the contact list, id
     * 113.
     */
    public void openContactList(BaseActivity activity, App app, Section section, boolean isFromFavourites) {
        if(section.getItemCount() == 1) {

            BackgroundTasks.getInstance().execute(
                    () -> findCachedContacts(section),
                    res -> openSingleContact(section, activity, app, isFromFavourites, res)
            );

        } else {
            Bundle b = new Bundle();
            b.putParcelable("BUNDLE_KEY_APP", app);
            b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
            b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFromFavourites);
            b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
            b.putInt("BUNDLE_KEY_FRAGMENT_ID", 113);
            b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);
            b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType() != null ? section.getThemeType() : 1L);

            Intent intent = new Intent(activity, ChildActivity.class);
            intent.putExtras(b);
            if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
                activity.resultLauncher.launch(intent);
            else
                activity.startActivity(intent);
        }

    }

    //endregion :Contacts

    //region: Pages

    private static List findCachedHtmlPages(Section section) {
        // Cache read for one-item page sections; a set update flag returns null to force a fetch.
        return AppContext.getInstance().getDataModule().isSectionUpdateFlagSet("section_" + section.getUuid())
                ? null
                : AppContext.getInstance().getDataModule().getHtmlTemplatePagesBySectionUuid(section.getUuid());
    }

    /**
     * Single HTML page path with the same network fallback and size logging as openSingleQuote;
     * e.g. two cached pages log size 2 and open the first.
     */
    private void openSingleHtmlPage(Section section, BaseActivity activity, App app, boolean isFromFavourites, List<HtmlTemplatePage> items) {
        if(items == null || items.size() == 0) {
            AppContext.getInstance().getNetworkModule().getHtmltemplates2(section.getUuid(), new ApiCallback<HtmlTemplatePage>() {
                @Override
                public void onStart() {
                    activity.showProgress();
                }

                @Override
                public void onComplete(boolean isSuccess, List<HtmlTemplatePage> items, String message, ErrorCodes errorCode) {
                    ErrorHandler.handleError(activity, errorCode, message);
                    activity.hideProgress();
                    if (isSuccess && items != null && items.size() > 0) {
                        HtmlTemplatePage item = items.get(0);
                        openHtmlPage(activity, app, item, section, isFromFavourites);
                    } else {
                        if (message != null)
                            activity.showMessage(message);
                    }
                }
            });
        } else {
            if(items.size()!= 1)
                AppContext.getInstance().getLogger().error(logTag, "[87]Section [" + section.getUuid()  + "] item count is 1 but items array size=" + items.size(), null);

            if(items.size() > 0)
                openHtmlPage(activity, app, items.get(0), section, isFromFavourites);
        }
    }

    /**
     * HTML page detail, id 116, titled with the page title and opened after the interstitial.
     */
    public void openHtmlPage(BaseActivity activity, App app, HtmlTemplatePage selectedHtmlPage, Section section, boolean isFromFavourites) {
        AppContext.getInstance().getAdsModule().showInterstitial(activity,
                new AdmobAdsModule.AdCompleteListener() {
                    @Override
                    public void onAdComplete(boolean res) {
                        Bundle b = new Bundle();
                        b.putParcelable("BUNDLE_KEY_APP", app);
                        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
                        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFromFavourites);
                        b.putString("BUNDLE_KEY_SCREEN_TITLE", selectedHtmlPage.getTitle());
                        b.putParcelable("BUNDLE_KEY_HTMLPAGE_SELECTED", selectedHtmlPage);
                        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 116);
                        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType() != null ? section.getThemeType() : 1L);

                        Intent intent = new Intent(activity, ChildActivity.class);
                        intent.putExtras(b);
                        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
                            activity.resultLauncher.launch(intent);
                        else
                            activity.startActivity(intent);
                    }
                });

    }

    /**
     * One-item page sections open the page itself; any other count opens the page list, id 115.
     */
    public void openHtmlPagesSection(BaseActivity activity, App app, Section section, boolean isFromFavourites) {
        if (section.getItemCount() == 1) {

            BackgroundTasks.getInstance().execute(
                    () -> findCachedHtmlPages(section),
                    res -> openSingleHtmlPage(section, activity, app, isFromFavourites, res)
            );

        } else {
            Bundle b = new Bundle();

            b.putParcelable("BUNDLE_KEY_APP", app);
            b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
            b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFromFavourites);
            b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
            b.putInt("BUNDLE_KEY_FRAGMENT_ID", 115);
            b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 2);
            b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType() != null ? section.getThemeType() : 1L);

            Intent intent = new Intent(activity, ChildActivity.class);
            intent.putExtras(b);
            if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
                activity.resultLauncher.launch(intent);
            else
                activity.startActivity(intent);
        }
    }

    //endregion: Page section


    //region: Contact,Share,Rate,Settings, privacy, open url etc
    public void openTermsPage(BaseActivity activity, App app) {
            // Fetches a server property by key "6" and, on success, shows the returned address in
            // the in-app browser under the terms title; a failure opens nothing and shows no
            // message.
            AppContext.getInstance().getNetworkModule().getPropValue2("6", new ContentCallback<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(boolean isSuccess, String result, String message, ErrorCodes errorCode) {
                    if (isSuccess) {
                        openWebPageWithBundle(activity, app, null, activity.getString(R.string.terms_amp_conditions), result);
                    }
                }
            });



    }

    public void openPrivacyPolicy(BaseActivity activity, App app) {

            // Same flow as openTermsPage with property key "5" and the privacy policy title.
            AppContext.getInstance().getNetworkModule().getPropValue2("5", new ContentCallback<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(boolean isSuccess, String result, String message, ErrorCodes errorCode) {
                    if (isSuccess) {
                        openWebPageWithBundle(activity, app, null, activity.getString(R.string.privacy_policy), result);
                    }
                }
            });


    }

    public void openFaqPage(BaseActivity activity, App app) {
            // Property key "9": on success the address opens outside the app through
            // launchExternalUrl rather than in the in-app browser.
            AppContext.getInstance().getNetworkModule().getPropValue2("9", new ContentCallback<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(boolean isSuccess, String result, String message, ErrorCodes errorCode) {
                    if (isSuccess) {
                        // Null section and bundle make launchExternalUrl create an empty bundle,
                        // which holds no favourites flag, so the page starts through
                        // startActivity.
                        openWebUrlFromCallback(AppRouter.this, activity, app, null, null, result);
                    }
                }
            });


    }

    public void openSupportPage(BaseActivity activity, App app) {
            // Property key "10", opened externally on success; failures are ignored.
            AppContext.getInstance().getNetworkModule().getPropValue2("10", new ContentCallback<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(boolean isSuccess, String result, String message, ErrorCodes errorCode) {
                    if (isSuccess) {
                        openWebUrlFromCallback(AppRouter.this, activity, app, null, null, result);
                    }
                }
            });

    }

    public void openBuyMeACoffee(BaseActivity activity, App app) {
            // Property key "13", opened externally on success; failures are ignored.
            AppContext.getInstance().getNetworkModule().getPropValue2("13", new ContentCallback<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(boolean isSuccess, String result, String message, ErrorCodes errorCode) {
                    if (isSuccess) {
                        openWebUrlFromCallback(AppRouter.this, activity, app, null, null, result);
                    }
                }
            });

    }

    public void openHelpPage(BaseActivity activity, App app) {
            // Property key "11", opened externally on success; failures are ignored.
            AppContext.getInstance().getNetworkModule().getPropValue2("11", new ContentCallback<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(boolean isSuccess, String result, String message, ErrorCodes errorCode) {
                    if (isSuccess) {
                        openWebUrlFromCallback(AppRouter.this, activity, app, null, null, result);
                    }
                }
            });


    }

    public void openContactPage(BaseActivity activity, App app) {
        // Property key "12", opened externally on success; failures are ignored.
        AppContext.getInstance().getNetworkModule().getPropValue2("12", new ContentCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(boolean isSuccess, String result, String message, ErrorCodes errorCode) {
                if (isSuccess) {
                    openWebUrlFromCallback(AppRouter.this, activity, app, null, null, result);
                }
            }
        });
    }

    /**
     * Shared in-app browser opener for id 118; a caller's bundle is written into rather than
     * copied, so its own entries travel along and same-named keys are overwritten. The terms,
     * privacy and tutorial routes use it with a null bundle.
     */
    public void openWebPageWithBundle(BaseActivity activity, App app, Bundle b, String title, String webUrl) {
        if (b == null) b = new Bundle();
        b.putParcelable("BUNDLE_KEY_APP", app);
        b.putString("BUNDLE_KEY_SCREEN_TITLE", title);
        b.putString("BUNDLE_KEY_WEBURL", webUrl);
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 118);

        Intent intent = new Intent(activity, ChildActivity.class);

        long themeId = 1L;
        if (app != null && app.getThemeType() != null)
            themeId = app.getThemeType();

        b.putLong("BUNDLE_KEY_THEME_ID", themeId);
        // Banner type 1 here, whereas openWebBrowser leaves the banner key unset.
        b.putInt("BUNDLE_KEY_BOTTOM_BANNER_TYPE", 1);

        intent.putExtras(b);
        activity.startActivity(intent);
    }

    /**
     * Hands the share payload to ShareContentActivity under the PAYLOAD key, with the app
     * alongside.
     */
    public void shareApp(BaseActivity activity, App app, SharePayload payload) {
        Intent intent = new Intent(activity, ShareContentActivity.class);
        intent.putExtra("BUNDLE_KEY_APP", app);
        intent.putExtra("PAYLOAD", payload);
        activity.startActivity(intent);
    }

    /**
     * Opens webUrl in whichever activity handles ACTION_VIEW for it; the grant flags give the
     * receiver read and write access when the address is a content URI.
     */
    private void launchExternalUrl(BaseActivity activity, App app, Section section, Bundle b, String webUrl) {
        if(b == null) b = new Bundle();
        // Uri.parse does no validation, so any string builds an intent, and startActivity throws
        // ActivityNotFoundException when no installed app handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The theme id is added only with a section; the property-page callers pass none.
        if(section != null)
            b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType() != null ? section.getThemeType() : 1L);
        intent.putExtras(b);
        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
            activity.resultLauncher.launch(intent);
        else
            activity.startActivity(intent);
    }

    /**
     * Reads a package name from preferences and opens its store page; a null or blank value does
     * nothing. The call goes through getInstance() rather than this.
     */
    public void openPremiumApp(Context context, App app) {
        String packageName = AppContext.getInstance().getPreferences().getString(context, "PREFKEY_primiumAppPkg");
        if(packageName != null && packageName.trim().length() > 0) {
            getInstance().openPlayStore(context, packageName);
        }
    }

    /**
     * Static bridge that lets the anonymous property callbacks reach the private launchExternalUrl
     * on a given router.
     */
    static void openWebUrlFromCallback(AppRouter router, BaseActivity activity, App app, Section section, Bundle b, String webUrl) {
        router.launchExternalUrl(activity, app, section, b, webUrl);
    }

    /**
     * Prefers the store app: it lists activities that can handle the market scheme and, if one
     * belongs to the store package, pins the intent to that component; otherwise the https details
     * page opens in a browser.
     */
    public void openPlayStore(Context context, String packageName) {
        final Intent inMarket = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName)
        );
        boolean marketFound = false;

        // find all applications able to handle our rateIntent
        PackageManager packageManager = context.getPackageManager();
        // Example: with the store app installed the loop finds package com.android.vending, starts
        // it and stops; without it the loop ends with marketFound false.
        final List<ResolveInfo> otherApps = packageManager.queryIntentActivities(inMarket, 0);
        for (ResolveInfo otherApp: otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {

                final ActivityInfo otherAppActivity = otherApp.activityInfo;
                final ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                inMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                inMarket.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // if the Google Play was already open in a search result
                //  this make sure it still go to the app page you requested
                inMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                inMarket.setComponent(componentName);
                context.startActivity(inMarket);
                marketFound = true;
                break;

            }
        }

        // if GP not present on device, open web browser
        if (!marketFound) {
            final Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(webIntent);
        }
    }

    /**
     * Opens the store page for this app's own package name.
     */
    public void rateApp(Activity activity) {
            final String appId = activity.getPackageName();
            openPlayStore(activity, appId);
    }

    /**
     * Settings screen; with a launcher the caller gets a result on return, with null it starts
     * plainly, as openMenu uses it.
     */
    public void openSettings(BaseActivity activity, App app, ActivityResultLauncher<Intent> contract) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        intent.putExtra("BUNDLE_KEY_APP", app);
        if (contract != null) {
            contract.launch(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Feedback screen, passed only the app.
     */
    public void openFeedback(BaseActivity activity, App app) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        intent.putExtra("BUNDLE_KEY_APP", app);
        activity.startActivity(intent);
    }

    /**
     * Error screen, with the code passed as the ERROR_CODE extra.
     */
    public void openErrorPage(BaseActivity activity, Integer errorCode) {
        Intent intent = new Intent(activity, ErrorActivity.class);
        intent.putExtra("ERROR_CODE", errorCode);
        activity.startActivity(intent);
    }
    //endregion

    // region : Photo Editor

    public void openPhotoEditorTutorial(BaseActivity activity, App app) {

        // Tutorials resolve a fixed video file name through the file helper and open the resulting
        // URL in the in-app browser fragment.
        openWebPageWithBundle(activity, app, null,
                activity.getString(R.string.photo_editor_tutorial),
                AppContext.getInstance().getFileHelper().getFileUrl(activity, "Toolsfairy_Mobile_Apps_Photo_Editor_Tutorial.mp4"));

    }

    public void openQuotesEditorTutorial(BaseActivity activity, App app) {

        // Same pattern as the photo editor tutorial, with the quotes editor title and file.
        openWebPageWithBundle(activity, app, null,
                activity.getString(R.string.quotes_editor_tutorial),
                AppContext.getInstance().getFileHelper().getFileUrl(activity, "Toolsfairy_Mobile_Apps_Quotes_Editor_Tutorial.mp4"));

    }

    /**
     * The photo editor opens without an interstitial. The file URL is resolved first and then
     * replaced by the literal CAPTURE_IMAGE marker when the name ends with it, which is how
     * openMediaFile's empty photo editor case reaches the editor.
     */
    public void openPhotoEditor(BaseActivity activity, App app, String imgFileName, String title, boolean showChangeBgBtn, boolean showBrandingBtn) {
        String imgUrl = AppContext.getInstance().getFileHelper().getFileUrl(activity, imgFileName);
        if(imgFileName.endsWith("CAPTURE_IMAGE"))
            imgUrl = "CAPTURE_IMAGE";

        Intent intent = new Intent(activity, PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_APP", app);
        intent.putExtra("BUNDLE_KEY_URL", imgUrl);
        intent.putExtra("BUNDLE_KEY_SCREEN_TITLE", title);

        intent.putExtra("BUNDLE_KEY_SHOW_CHANGE_BG_BTN", showChangeBgBtn);
        intent.putExtra("BUNDLE_KEY_SHOW_BRANDING_BTN", showBrandingBtn);

        activity.startActivity(intent);

    }

    /**
     * The photo and the frame background both go through the file helper; openMediaFile passes the
     * file URL and the section's background image URL.
     */
    public void openPhotoFrame(BaseActivity activity, App app, String imgFileName, String bgFileName, String title) {
        String imgUrl = AppContext.getInstance().getFileHelper().getFileUrl(activity, imgFileName);
        String bgUrl = AppContext.getInstance().getFileHelper().getFileUrl(activity, bgFileName);

        Intent intent = new Intent(activity, PhotoFrameActivity.class);
        intent.putExtra("BUNDLE_KEY_APP", app);
        intent.putExtra("BUNDLE_KEY_URL", imgUrl);
        intent.putExtra("BUNDLE_KEY_BG_URL", bgUrl);
        intent.putExtra("BUNDLE_KEY_SCREEN_TITLE", title);

        activity.startActivity(intent);
    }

    /**
     * Sticker picker started through the caller's launcher so the choice returns as an activity
     * result; the launcher must not be null.
     */
    public void pickSticker(BaseActivity activity, App app, ActivityResultLauncher<Intent> stickerPickerContract) {
        Intent intent = new Intent(activity, StickerActivity.class);
        intent.putExtra("BUNDLE_KEY_APP", app);
        intent.putExtra("SCREEN_TITLE", "Select Stickers");
        stickerPickerContract.launch(intent);
    }

    /**
     * Background picker; with a null launcher nothing opens at all.
     */
    public void pickBackground(BaseActivity activity, App app, String title, ActivityResultLauncher<Intent> backgroundPickerContract) {
        Intent intent = new Intent(activity, BackgoundsActivity.class);
        intent.putExtra("BUNDLE_KEY_APP", app);
        intent.putExtra("SCREEN_TITLE", title);
        if (backgroundPickerContract != null) {
            backgroundPickerContract.launch(intent);
        }
    }


    // endregion

    // region: Branding

    public void openBrandingEditorTutorial(BaseActivity activity, App app) {

        // Same tutorial pattern, with the branding editor title and file.
        openWebPageWithBundle(activity, app, null,
                activity.getString(R.string.branding_editor_tutorial),
                AppContext.getInstance().getFileHelper().getFileUrl(activity, "Toolsfairy_Mobile_Apps_Branding_Editor_Tutorial.mp4"));

    }

    /**
     * Add-branding screen after an interstitial; brandingType goes under BUNDLE_KEY_SELECTED_ITEM,
     * and openMenu passes 1 for the first dialog choice and 2 for the second.
     */
    public void openAddBranding(BaseActivity activity, App app, String imagePath, int brandingType, boolean showChangeBtn, ActivityResultLauncher<Intent> brandPickerContract) {
        AppContext.getInstance().getAdsModule().showInterstitial(activity,
                new AdmobAdsModule.AdCompleteListener() {
                    @Override
                    public void onAdComplete(boolean res) {

                        Intent intent = new Intent(activity, AddBrandingActivity.class);
                        intent.putExtra("BUNDLE_KEY_APP", app);
                        intent.putExtra("BUNDLE_KEY_URL", imagePath);
                        intent.putExtra("BUNDLE_KEY_SELECTED_ITEM", brandingType);
                        intent.putExtra("BUNDLE_KEY_SHOW_CHANGE_BG_BTN", showChangeBtn);

                        if (brandPickerContract != null)
                            brandPickerContract.launch(intent);
                        else
                            activity.startActivity(intent);
                    }
                });

    }

    /**
     * Edit-branding screen after an interstitial, with selection under BUNDLE_KEY_SELECTED_ITEM; a
     * null launcher falls back to startActivity.
     */
    public void openBrandingEditor(BaseActivity activity, App app, int selection, ActivityResultLauncher<Intent> brandPickerLauncher) {
        AppContext.getInstance().getAdsModule().showInterstitial(activity,
                new AdmobAdsModule.AdCompleteListener() {

            @Override
            public void onAdComplete(boolean res) {
                Intent intent = new Intent(activity, EditBrandingActivity.class);
                intent.putExtra("BUNDLE_KEY_APP", app);
                intent.putExtra("BUNDLE_KEY_SELECTED_ITEM", selection);

                if (brandPickerLauncher != null)
                    brandPickerLauncher.launch(intent);
                else
                    activity.startActivity(intent);
            }
        });
    }

    // endregion

    // region: Collage Maker
    public void openCollageEditor(BaseActivity activity, App app, boolean selectImage, Long themeId, ActivityResultLauncher<Intent>... launchers) {
        // With selectImage false the editor opens after an interstitial, with true it opens at
        // once; both build the same bundle. putLong unboxes themeId, so it must not be null, and
        // only the first launcher is used.
        if (!selectImage) {
            AppContext.getInstance().getAdsModule().showInterstitial(activity,
                    new AdmobAdsModule.AdCompleteListener() {
                        @Override
                        public void onAdComplete(boolean res) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("BUNDLE_KEY_APP", app);
                            bundle.putBoolean("SELECT_COLLAGE", selectImage);
                            bundle.putLong("BUNDLE_KEY_THEME_ID", themeId);

                            Intent intent = new Intent(activity,
                                    CollageEditorActivity.class);
                            intent.putExtras(bundle);

                            if (launchers != null && launchers.length > 0) {
                                launchers[0].launch(intent);
                            } else {
                                activity.startActivity(intent);
                            }
                        }
                    });
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("BUNDLE_KEY_APP", app);
            bundle.putBoolean("SELECT_COLLAGE", selectImage);
            bundle.putLong("BUNDLE_KEY_THEME_ID", themeId);

            Intent intent = new Intent(activity,
                    CollageEditorActivity.class);
            intent.putExtras(bundle);

            if (launchers != null && launchers.length > 0) {
                launchers[0].launch(intent);
            } else {
                activity.startActivity(intent);
            }
        }


    }
    // endregion

    // region: Local Gallery
    public void openCreations(BaseActivity activity, App app) {
        // Needs the storage permission named by the activity; when missing it requests it with
        // code 102 and, on a grant, calls itself again so the check passes and the gallery opens.
        if (ContextCompat.checkSelfPermission(
                activity,
                activity.getStoragePermission())
                == PackageManager.PERMISSION_GRANTED) {
        } else {
            // The return after the request keeps the gallery from opening before the user answers;
            // a refusal shows the permission text as a long toast.
            activity.requestPermission(
                    activity,
                    102,
                    activity.getResources().getString(R.string.please_provide_permission_to_open_your_creations_in_gallery_photos),
                    new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean success, int reqCode) {
                            if (success) {
                                openCreations(activity, app);
                            } else {
                                Toast.makeText(activity,
                                        activity.getResources().getString(R.string.please_provide_permission_to_open_your_creations_in_gallery_photos),
                                        Toast.LENGTH_LONG
                                ).show();
                            }

                        }
                    });
            return;
        }
        Intent intent = new Intent(activity, LocalGalleryGridActivity.class);
        intent.putExtra("BUNDLE_KEY_APP", app);
        // The gallery is rooted at the file helper's creations directory, passed as an absolute
        // path under ROOT_PATH.
        String path = AppContext.getInstance().getFileHelper().getCreationsDir(activity).getAbsolutePath();
        intent.putExtra("ROOT_PATH", path);
        activity.startActivity(intent);
    }

    public void openLocalGalleryDetail(BaseActivity activity, App app, ArrayList<Uri> imgList,
                                       int selectedPosition, ActivityResultLauncher<Intent> resultContract) {
        // Same permission gate and retry as openCreations; afterwards the detail viewer opens
        // after an interstitial with the image Uris and start position, and the result launcher is
        // required.
        if (ContextCompat.checkSelfPermission(
                activity,
                activity.getStoragePermission())
                == PackageManager.PERMISSION_GRANTED) {
        } else {
            activity.requestPermission(
                    activity,
                    102,
                    activity.getResources().getString(R.string.please_provide_permission_to_open_your_creations_in_gallery_photos),
                    new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean success, int reqCode) {
                            if (success) {
                                openLocalGalleryDetail(activity, app, imgList, selectedPosition, resultContract);
                            } else {
                                Toast.makeText(activity,
                                        activity.getResources().getString(R.string.please_provide_permission_to_open_your_creations_in_gallery_photos),
                                        Toast.LENGTH_LONG
                                ).show();
                            }

                        }
                    });
            return;
        }
        AppContext.getInstance().getAdsModule().showInterstitial(activity,
                new AdmobAdsModule.AdCompleteListener() {
                    @Override
                    public void onAdComplete(boolean res) {
                        Intent intent = new Intent(activity, LocalGalleryDetailActivity.class);
                        intent.putExtra("BUNDLE_KEY_APP", app);
                        intent.putParcelableArrayListExtra("FILES", imgList);
                        intent.putExtra("POSITION", selectedPosition);
                        resultContract.launch(intent);
                    }

                });



    }
    // endregion

    // region: Text Editor
    public void openTextEditor(BaseActivity activity, App app, String title,
                               TextCardPayload payload,
                               ActivityResultLauncher<Intent> resultContract) {
        // The storage permission must be granted before the editor opens; a refusal here does
        // nothing, with no toast, unlike the gallery routes.
        if (ContextCompat.checkSelfPermission(
                activity,
                activity.getStoragePermission())
                == PackageManager.PERMISSION_GRANTED) {

        } else {
            activity.requestPermission(
                    activity,
                    102,
                    activity.getResources().getString(R.string.please_provide_permission_to_save_your_created_quotes_file),
                    new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean success, int reqCode) {
                            if (success) {
                                openTextEditor(activity, app, title, payload, resultContract);
                            }

                        }
                    });
            return;
        }



        // A null payload or one of type 101, as openMenu and openSection send, waits for the
        // interstitial; a payload of any other type launches the editor at once.
        if (payload == null || payload.getType() == 101) {
            AppContext.getInstance().getAdsModule().showInterstitial(activity,
                    new AdmobAdsModule.AdCompleteListener() {
                        @Override
                        public void onAdComplete(boolean res) {
                            Intent intent = new Intent(activity, TextEditorActivity.class);
                            Bundle b = new Bundle();
                            b.putParcelable("BUNDLE_KEY_APP", app);
                            b.putString("BUNDLE_KEY_SCREEN_TITLE", title == null
                                    ? activity.getResources().getString(R.string.text_editor)
                                    : title);
                            // A null payload is replaced by a fresh TextCardPayload, so the editor
                            // always receives one.
                            b.putParcelable("PAYLOAD", payload == null ? new TextCardPayload() : payload);
                            intent.putExtras(b);

                            resultContract.launch(intent);
                        }
                    });


        } else {


            Intent intent = new Intent(activity, TextEditorActivity.class);
            Bundle b = new Bundle();
            b.putParcelable("BUNDLE_KEY_APP", app);
            b.putString("BUNDLE_KEY_SCREEN_TITLE", title == null
                    ? activity.getResources().getString(R.string.text_editor)
                    : title);
            b.putParcelable("PAYLOAD", payload);
            intent.putExtras(b);

            resultContract.launch(intent);
        }


    }
    // endregion

    // region: Template(Dynamic Template)
    public void openTemplateMessages(BaseActivity activity, App app) {
        // Template messages home, opened directly with no interstitial.
        Intent intent = new Intent(activity, TBMHomeActivity.class);
        intent.putExtra("BUNDLE_KEY_APP", app);
        intent.putExtra("SCREEN_TITLE", "Template Based Messages");

        activity.startActivity(intent);
    }

    public void openTemplateMessagesTutorial(BaseActivity activity, App app) {

        // Same tutorial pattern, with the template messages title and file.
        openWebPageWithBundle(activity, app, null,
                activity.getString(R.string.template_based_messages_tutorial),
                AppContext.getInstance().getFileHelper().getFileUrl(activity, "Toolsfairy_Mobile_Apps_Template_Based_Messaging_Tutorial.mp4"));

    }

    /**
     * Template list after an interstitial; the result returns through contract, which must be
     * non-null.
     */
    public void openTemplateList(BaseActivity activity, App app, ActivityResultLauncher<Intent> contract) {
        AppContext.getInstance().getAdsModule().showInterstitial(activity,
                new AdmobAdsModule.AdCompleteListener() {
                    @Override
                    public void onAdComplete(boolean res) {
                        Intent intent = new Intent(activity, TBMTemplateListActivity.class);
                        intent.putExtra("BUNDLE_KEY_APP", app);
                        intent.putExtra("SCREEN_TITLE", "Templates");
                        contract.launch(intent);
                    }
                });

    }

    /**
     * Template details after an interstitial: EDITABLE is true for a new template and false for an
     * existing one identified by ITEM_ID.
     */
    public void openTemplateDetails(BaseActivity activity, App app,
                                    ActivityResultLauncher<Intent> contract,
                                    Long itemId, boolean isNew, String title) {
        AppContext.getInstance().getAdsModule().showInterstitial(activity,
                new AdmobAdsModule.AdCompleteListener() {
                    @Override
                    public void onAdComplete(boolean res) {
                        Intent intent = new Intent(activity, TBMTemplateDetailsActivity.class);
                        intent.putExtra("BUNDLE_KEY_APP", app);
                        intent.putExtra("SCREEN_TITLE", title);
                        intent.putExtra("EDITABLE", isNew);
                        intent.putExtra("ITEM_ID", itemId);
                        contract.launch(intent);
                    }
                });

    }

    /**
     * Template parameter screen for the template in ITEM_ID, after an interstitial.
     */
    public void openTemplateParams(BaseActivity activity, App app, Long itemId, String title,
                                   ActivityResultLauncher<Intent> contract) {
        AppContext.getInstance().getAdsModule().showInterstitial(activity,
                new AdmobAdsModule.AdCompleteListener() {
                    @Override
                    public void onAdComplete(boolean res) {
                        Intent intent = new Intent(activity, TBMTemplateParamsActivity.class);
                        intent.putExtra("BUNDLE_KEY_APP", app);
                        intent.putExtra("SCREEN_TITLE", title);
                        intent.putExtra("ITEM_ID", itemId);
                        contract.launch(intent);
                    }
                });

    }

    /**
     * Parameter list after an interstitial; note title comes before itemId here, unlike
     * openTemplateParams.
     */
    public void openTemplateParamList(BaseActivity activity, App app,
                                      String title, Long itemId, ActivityResultLauncher<Intent> contract) {
        AppContext.getInstance().getAdsModule().showInterstitial(activity,
                new AdmobAdsModule.AdCompleteListener() {
                    @Override
                    public void onAdComplete(boolean res) {
                        Intent intent = new Intent(activity, TBMParamListActivity.class);
                        intent.putExtra("BUNDLE_KEY_APP", app);
                        intent.putExtra("SCREEN_TITLE", title);
                        intent.putExtra("ITEM_ID", itemId);
                        contract.launch(intent);
                    }
                });
    }

    /**
     * Parameter details after an interstitial; the parameter order differs from
     * openTemplateDetails, with contract before itemId and isNew last.
     */
    public void openTemplateParamDetails(BaseActivity activity, App app,
                                         ActivityResultLauncher<Intent> contract, Long itemId,
                                         String title, boolean isNew) {

        AppContext.getInstance().getAdsModule().showInterstitial(activity,
                new AdmobAdsModule.AdCompleteListener() {
                    @Override
                    public void onAdComplete(boolean res) {
                        Intent intent = new Intent(activity, TBMParamDetailsActivity.class);
                        intent.putExtra("BUNDLE_KEY_APP", app);
                        intent.putExtra("SCREEN_TITLE", title);
                        intent.putExtra("EDITABLE", isNew);
                        intent.putExtra("ITEM_ID", itemId);
                        contract.launch(intent);
                    }
                });



    }

    /**
     * Template share screen for ITEM_ID, after an interstitial, launched through contract.
     */
    public void openTemplateShare(BaseActivity activity, App app, Long itemId,
                                  ActivityResultLauncher<Intent> contract, String title) {
        AppContext.getInstance().getAdsModule().showInterstitial(activity,
                new AdmobAdsModule.AdCompleteListener() {
                    @Override
                    public void onAdComplete(boolean res) {

                        Intent intent = new Intent(activity, TBMTemplateShareActivity.class);
                        intent.putExtra("BUNDLE_KEY_APP", app);
                        intent.putExtra("SCREEN_TITLE", title);
                        intent.putExtra("ITEM_ID", itemId);
                        contract.launch(intent);
                    }
                });
    }

    // endregion

    // region: Media

    public void downloadMediaFile(Context context, App app, DownloadResultReceiver<String> resultReceiver, String webUrl, String destinationPath) {

        // Starts the download service with the receiver object under RESULT_RECEIVER and the
        // source URL and destination path as extras.
        Intent intent = new Intent(context, MediaDownloadIntentService.class);
        intent.putExtra("RESULT_RECEIVER", resultReceiver);
        intent.putExtra("SOURCE_FILE_WEB_URL", webUrl);
        intent.putExtra("DESTINATION_FILE_PATH", destinationPath);
        context.startService(intent);

    }

    /**
     * Central media dispatcher; the order of checks matters: the empty photo editor case first,
     * then the null-file case that picks a list or single item, then per-type openers for a
     * concrete file. A type matching no branch does nothing.
     */
    public void openMediaFile(BaseActivity activity, App app,
                              MediaFile file,
                              Section section, boolean isFromFavourites, ArrayList<MediaFile> ...filesVarargs) {


        // A photo editor section with zero items opens the editor in capture mode instead of an
        // empty list.
        if (section.getItemCount() == 0 && section.getSectionType().equals(SectionType.SECTION_PHOTOEDITOR.getId())) {
            openPhotoEditor(activity,
                    app,
                    "CAPTURE_IMAGE",
                    section.getTitle(),
                    false,
                    true);
            return;
        }
        // No file chosen yet: one-item sections load that item, image galleries open the grid,
        // photo editor and frame sections the detailed list, and other types the plain list.
        if(file == null) {
            if (section.getItemCount() == 1) {
                BackgroundTasks.getInstance().execute(
                        () -> findCachedMediaFiles(section),
                        res -> openSingleMediaFile(section, activity, app, isFromFavourites, res)
                );
            } else if(section.getSectionType().equals(SectionType.SECTION_IMAGEGALLERY.getId())) {
                openMediaGrid(activity, app, section, isFromFavourites);
            } else if(section.getSectionType().equals(SectionType.SECTION_PHOTOEDITOR.getId())
                || section.getSectionType().equals(SectionType.SECTION_PHOTOFRAME.getId())) {
                openMediaDetailedList(activity, app, section, isFromFavourites);
            } else {
                openMediaList(activity, app, section, isFromFavourites);
            }
            return;
        }

        if(section.getSectionType().equals(SectionType.SECTION_IMAGEGALLERY.getId())) {
            int selectedImagePos = 0;
            // For galleries the file's source holds its start position as a decimal string, e.g.
            // "3" starts at index 3; null or empty starts at 0, and a non-numeric value makes
            // parseInt throw NumberFormatException.
            if(file.getSource() != null && file.getSource().length() > 0)
                selectedImagePos = Integer.parseInt(file.getSource());

            ArrayList<MediaFile> items = null;
            // Only the first varargs list is used; without one the gallery receives null items.
            if (filesVarargs != null && filesVarargs.length > 0) {
                items = filesVarargs[0];
            }
            openImageGallery(activity, app, section, items, selectedImagePos, isFromFavourites);
        } else if(section.getSectionType().equals(SectionType.SECTION_WRITINGPAD.getId())) {
            openWritingPad(activity, app, section, file, isFromFavourites);
        } else if(section.getSectionType().equals(SectionType.SECTION_IMAGEPUZZLE.getId())) {
            // Puzzle sections open the puzzle screen for the whole section; the chosen file is not
            // passed on.
            openTransparentToolbarSection(activity, app, section);
        } else  if(section.getSectionType().equals(SectionType.SECTION_PHOTOEDITOR.getId())) {
            openPhotoEditor(activity,
                    app,
                    file.getUrl(),
                    section.getTitle(),
                    false,
                    true);
        } else  if(section.getSectionType().equals(SectionType.SECTION_PHOTOFRAME.getId())) {
            openPhotoFrame(activity,
                    app,
                    file.getUrl(),
                    section.getBgImageUrl(),
                    section.getTitle());
        } else if (section.getSectionType().equals(SectionType.SECTION_SOUNDS.getId())
                || section.getSectionType().equals(SectionType.SECTION_AUDIO.getId())) {
            // Sounds and audio share one player, and the file's slide images are passed along.
            openSoundPlayer(activity,
                    app,
                    file.getUrl(),
                    file.getThumbUrl(),
                    file.getTitle(),
                    file.getSlideImages()
                );

        } else if (section.getSectionType().equals(SectionType.SECTION_RINGTONE.getId())) {
            // openRingtone takes the image path before the media path, so the thumbnail goes first
            // here.
            openRingtone(activity,
                    app,
                    file.getThumbUrl(), // image
                    file.getUrl(), // audio
                    file.getTitle()
            );

        }else if (section.getSectionType().equals(SectionType.SECTION_PDF.getId())) {
            openPdf(activity,
                    app,
                    file.getUrl(), // pdf
                    file.getThumbUrl(), // image
                    file.getTitle()
            );

        } else if (section.getSectionType().equals(SectionType.SECTION_VIDEO.getId())) {
            openVideo(activity,
                    app,
                    file.getUrl(), // video
                    file.getThumbUrl(), // image
                    file.getTitle()
            );

        }
    }

    /**
     * Writing pad, id 1123, opened after the interstitial with the file under
     * BUNDLE_KEY_IMAGEGALLERY_SELECTED.
     */
    public void openWritingPad(BaseActivity activity, App app, Section section, MediaFile file, boolean isFromFavourites) {
        AppContext.getInstance().getAdsModule().showInterstitial(activity,
                new AdmobAdsModule.AdCompleteListener() {
                    @Override
                    public void onAdComplete(boolean res) {
                        Bundle b = new Bundle();
                        b.putParcelable("BUNDLE_KEY_APP", app);
                        b.putParcelable("BUNDLE_KEY_CURRENT_SECTION", section);
                        b.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", isFromFavourites);
                        b.putString("BUNDLE_KEY_SCREEN_TITLE", section.getTitle());
                        b.putParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED", file);
                        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 1123);
                        b.putLong("BUNDLE_KEY_THEME_ID", section.getThemeType() != null ? section.getThemeType() : 1L);

                        Intent intent = new Intent(activity, ChildActivity.class);
                        intent.putExtras(b);
                        if(b.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false))
                            activity.resultLauncher.launch(intent);
                        else
                            activity.startActivity(intent);
                    }
                });
    }

    /**
     * After the interstitial the audio is downloaded to a local file; the player starts only if
     * that file exists, is readable and is non-empty, and otherwise an offline toast appears.
     */
    public void openSoundPlayer(BaseActivity activity, App app,
                                String audioFilePath,
                                String imageFilePath, String title, List<String> slideImages) {
        AppContext.getInstance().getAdsModule().showInterstitial(activity,
                new AdmobAdsModule.AdCompleteListener() {
                    @Override
                    public void onAdComplete(boolean res) {

                        activity.showProgress();
                        // The download uses the URL the file helper makes from audioFilePath,
                        // while the payload keeps the unresolved path as its url.
                        AppContext.getInstance().getFileHelper().downloadFile(activity, app, AppContext.getInstance().getFileHelper().getFileUrl(activity, audioFilePath),

                                new FileCallback<File>() {
                                    @Override
                                    public void onError(String message, Throwable throwable) {
                                        activity.hideProgress();
                                        AppContext.getInstance().getLogger()
                                                .error(logTag,
                                                        "[89]Error::openAudioActivity",
                                                        throwable);
                                        activity.showToast(Gravity.CENTER,
                                                activity.getString(R.string.something_went_wrong));
                                    }

                                    @Override
                                    public void onSuccess(File result) {
                                        activity.hideProgress();

                                        // Example: a zero-length download fails the length check
                                        // and shows the offline message instead of opening an
                                        // empty player.
                                        if(result != null && result.exists() && result.canRead()
                                                && result.length() > 0) {
                                            Bundle b = new Bundle();
                                            b.putParcelable("BUNDLE_KEY_APP", app);
                                            Intent intent = new Intent(activity, SoundPlayerActivity.class);
                                            MediaPayload p = new MediaPayload();
                                            p.setTitle(title);

                                            p.setUrl(audioFilePath);
                                            p.setThumbUrl(imageFilePath);
                                            p.setLocalPath(result.getAbsolutePath());

                                            // Slide images are set only when the list has entries.
                                            if(slideImages != null && slideImages.size() > 0)
                                                p.setSlideImages(slideImages);

                                            b.putParcelable("PAYLOAD", p);
                                            intent.putExtras(b);
                                            activity.startActivity(intent);
                                        } else {
                                            activity.showToast(Gravity.CENTER,
                                                    activity.getString(R.string.offline));
                                        }
                                    }
                                });
                        }

        });

    }

    /**
     * PDF follows the sound player flow: download, check the file, then open the reader with the
     * local absolute path in the payload.
     */
    public void openPdf(BaseActivity activity,
                        App app,
                        String pdfFilePath,
                        String imageFilePath, String title) {
        AppContext.getInstance().getAdsModule().showInterstitial(activity,
                new AdmobAdsModule.AdCompleteListener() {
                    @Override
                    public void onAdComplete(boolean res) {
                        activity.showProgress();
                        AppContext.getInstance().getFileHelper().downloadFile(activity,
                                app,
                                AppContext.getInstance().getFileHelper().getFileUrl(activity, pdfFilePath),
                                new FileCallback<File>() {
                                    @Override
                                    public void onError(String message, Throwable throwable) {
                                        activity.hideProgress();
                                        AppContext.getInstance().getLogger()
                                                .error(logTag,
                                                        "[91]Error::openAudioActivity",
                                                        throwable);
                                        activity.showToast(Gravity.CENTER,
                                                activity.getString(R.string.something_went_wrong));
                                    }

                                    @Override
                                    public void onSuccess(File result) {
                                        activity.hideProgress();

                                        if(result != null && result.exists() && result.canRead()
                                                && result.length() > 0) {
                                            Bundle b = new Bundle();
                                            b.putParcelable("BUNDLE_KEY_APP", app);
                                            Intent intent = new Intent(activity, PdfReaderActivity.class);
                                            MediaPayload p = new MediaPayload();
                                            p.setTitle(title);

                                            p.setUrl(pdfFilePath);
                                            p.setThumbUrl(imageFilePath);
                                            p.setLocalPath(result.getAbsolutePath());

                                            b.putParcelable("PAYLOAD", p);
                                            intent.putExtras(b);
                                            activity.startActivity(intent);
                                        } else {
                                            activity.showToast(Gravity.CENTER,
                                                    activity.getString(R.string.offline));
                                        }
                                    }
                                });
                    }

                });


    }

    /**
     * Video follows the same flow but stores a content Uri from FileUriHelper as the local path
     * instead of a filesystem path.
     */
    public void openVideo(BaseActivity activity,
                          App app,
                          String videoFilePath,
                          String imageFilePath, String title) {
        AppContext.getInstance().getAdsModule().showInterstitial(activity,
                new AdmobAdsModule.AdCompleteListener() {
                    @Override
                    public void onAdComplete(boolean res) {
                        activity.showProgress();
                        AppContext.getInstance().getFileHelper().downloadFile(activity, app,
                                AppContext.getInstance().getFileHelper().getFileUrl(activity, videoFilePath),

                                new FileCallback<File>() {
                                    @Override
                                    public void onError(String message, Throwable throwable) {
                                        activity.hideProgress();
                                        AppContext.getInstance().getLogger()
                                                .error(logTag,
                                                        "[92]Error::openAudioActivity",
                                                        throwable);
                                        activity.showToast(Gravity.CENTER,
                                                activity.getString(R.string.something_went_wrong));
                                    }

                                    @Override
                                    public void onSuccess(File result) {
                                        activity.hideProgress();

                                        if(result != null && result.exists() && result.canRead()
                                                && result.length() > 0) {
                                            Bundle b = new Bundle();
                                            b.putParcelable("BUNDLE_KEY_APP", app);

                                            Intent intent = new Intent(activity, VideoPlayerActivity.class);
                                            MediaPayload p = new MediaPayload();
                                            p.setTitle(title);

                                            p.setUrl(videoFilePath);
                                            p.setThumbUrl(imageFilePath);
                                            Uri fileUri = FileUriHelper.getUriForFile(activity, result);
                                            // A null Uri is only logged; progress is already
                                            // hidden and no toast is shown, so nothing visible
                                            // happens.
                                            if(fileUri != null) {
                                                p.setLocalPath(fileUri.toString());
                                                b.putParcelable("PAYLOAD", p);
                                                intent.putExtras(b);
                                                activity.startActivity(intent);
                                            } else {
                                                AppContext.getInstance().getLogger()
                                                        .log(logTag,
                                                                "Error::openVidioActivity::file uri is null");
                                            }

                                        } else {
                                            activity.showToast(Gravity.CENTER,
                                                    activity.getString(R.string.offline));
                                        }
                                    }
                                }
                        );
                    }

                });


    }

    /**
     * The listener's constructor takes the media path before the image path, the reverse of this
     * method's own parameters.
     */
    public void openRingtone(BaseActivity activity, App app, String imageFilePath, String mediaFilePath, String title) {
        AppContext.getInstance().getAdsModule().showInterstitial(activity, new RingtoneAdListener(this, activity, app, mediaFilePath, imageFilePath, title));
    }

    // endregion


    //region: App (Parent) Screen

    public void openMenu(BaseActivity activity, App app, Menu menu) {
        // Records the menu as current before any routing. Fixed menu identifiers route to built-in
        // tools; other menus with exactly one item jump to their first section, and the rest open
        // the menu list.
        AppContext.getInstance().getDataModule().setCurrentMenu(menu);
        long themeId = 1L;
        if (app != null && app.getThemeType() != null)
            themeId = app.getThemeType();
        // No launchers are passed, so the collage editor starts plainly after its interstitial.
        if (menu.getUuid().equals("14446a04-946c-11eb-ab7d-005056910262")) {
            AppRouter.getInstance().openCollageEditor(activity, app, false, themeId);
            return;
        } else if (menu.getUuid().equals("17ae5ff8-946d-11eb-ab7d-005056910262")) {
            // Type 101 makes openTextEditor show the interstitial before the editor opens.
            TextCardPayload payload = new TextCardPayload();
            payload.setType(101);
            AppRouter.getInstance().openTextEditor(activity, app, menu.getTitle(), payload, activity.resultLauncher);
            return;
        } else if (menu.getUuid().equals("58d86286-9471-11eb-ab7d-005056910262")) {
            AppRouter.getInstance().openCreations(activity, app);
            return;
        } else if (menu.getUuid().equals("c3abbe56-96af-11ed-a1eb-0242ac120002")) {

            // Branding choice dialog: position 0 opens add-branding with type 1, position 1 with
            // type 2, and any other position does nothing.
            String[] array = new String[]{
              activity.getResources().getString(R.string.business_templates),
                    activity.getResources().getString(R.string.personal_templates)
            };
            AppContext.getInstance().getDialogHelper().showListDialog(activity,
                    activity.getResources().getString(R.string.select_branding_type),
                    array,
                    new ItemSelectCallback() {
                        @Override
                        public void onItemSelected(int position, String selectedItem) {
                            if(position == 0) {
                                openAddBranding(activity, app, null, 1, true, activity.resultLauncher);
                            } else if(position == 1) {
                                openAddBranding(activity, app, null, 2, true, activity.resultLauncher);
                            }
                        }
                    });

            return;
        } else if (menu.getUuid().equals("7bcdee0c-96b3-11ed-a1eb-0242ac120002")) {
            openTemplateMessages(activity, app);
            return;
        } else if (menu.getUuid().equals("3b905a58-9f48-11ed-a8fc-0242ac120002")) {
            openSettings(activity, app, null);
            return;
        } else if (menu.getItemCount() == 1){
                        // A one-item menu reads its cached sections through BackgroundTasks and
                        // opens the first one.
                        BackgroundTasks.getInstance().execute(
                                () -> findCachedSectionsForMenu(menu),
                                res -> openFirstSectionOfMenu(activity, app, menu, res)
                        );

        } else {
            getInstance().openMenuList(activity, app, menu);
        }
    }

    /**
     * Uses the first cached section when there is one; otherwise fetches the menu's sections with
     * getSections2 and opens the first, doing nothing on failure beyond the error handler.
     */
    private void openFirstSectionOfMenu(BaseActivity activity, App app, Menu menu,
                                        List<Section> sectionList) {
        if (sectionList != null && sectionList.size() > 0) {
            Section section = sectionList.get(0);
            openSection(activity, app, section);
        } else {
            AppContext.getInstance().getNetworkModule().getSections2(menu.getUuid(), new ApiCallback<Section>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(boolean isSuccess, List<Section> sectionList,
                                     String message, ErrorCodes errorCode) {
                    ErrorHandler.handleError(activity, errorCode, message);
                    if (isSuccess && sectionList != null && sectionList.size() > 0) {
                        Section section = sectionList.get(0);
                        openSection(activity, app, section);
                    }
                }
            });
        }
    }

    /**
     * Unlike the per-section helpers, the stale flag here is the single key "menu", shared by
     * every menu.
     */
    private static List findCachedSectionsForMenu(Menu menu) {
        return AppContext.getInstance().getDataModule().isSectionUpdateFlagSet("menu")
                ? null
                : AppContext.getInstance().getDataModule().getSectionsByMenuUuid(menu.getUuid());
    }

    /**
     * Logs an analytics event with the page type, then opens id 134 with the type's string value
     * under AppPromotionPageType.
     */
    public void openAppLinks(BaseActivity activity, App app, AppPromotionPageType type) {

        AppContext.getInstance().getAnalytics().logEvent(activity, "openAppLinksPage->clicked", "Type="+type.getValue());

        Bundle b = new Bundle();
        b.putParcelable("BUNDLE_KEY_APP", app);
        b.putString("AppPromotionPageType", type.getValue());
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 134);

        Intent intent = new Intent(activity, ChildActivity.class);

        long themeId = 1L;
        if (app != null && app.getThemeType() != null)
            themeId = app.getThemeType();

        b.putLong("BUNDLE_KEY_THEME_ID", themeId);

        intent.putExtras(b);
        activity.startActivity(intent);
    }

    /**
     * Routes a section by type to its opener, each with isFromFavourites false; media-like types
     * go through openMediaFile with no file, and an unknown type is only logged.
     */
    public void openSection(BaseActivity activity, App app, Section section) {
        if (section.getSectionType().equals(SectionType.SECTION_YOUR_CREATIONS_GALLERY.getId())) {
            getInstance().openCreations(activity, app);
        } else if (section.getSectionType().equals(SectionType.SECTION_TEXTCARD.getId())) {
            TextCardPayload payload = new TextCardPayload();
            payload.setType(101);
            getInstance().openTextEditor(activity, app, section.getTitle(), payload, activity.resultLauncher);
        } else if (section.getSectionType().equals(SectionType.SECTION_IMAGE_COLLAGE_MAKER.getId())) {
            // The collage theme falls back to 0 here rather than the 1 used elsewhere; a section
            // with no theme type gives themeId 0.
            getInstance().openCollageEditor(activity, app, false, section.getThemeType() != null ? section.getThemeType() : 0L);
        } else if (section.getSectionType().equals(SectionType.SECTION_WEB_URL.getId())) {
            getInstance().openWebUrls(activity, app, section, false);
        } else if (section.getSectionType().equals(SectionType.SECTION_QUOTE.getId())) {
            getInstance().openQuotesSection(activity, app, section, false);
        } else if (section.getSectionType().equals(SectionType.SECTION_STORY.getId())) {
            getInstance().openStoriesSection(activity, app, section, false);
        } else if (section.getSectionType().equals(SectionType.SECTION_HTML_TEMPLATE.getId())) {
            getInstance().openHtmlPagesSection(activity, app, section, false);
        } else if (section.getSectionType().equals(SectionType.SECTION_CONTACT.getId())) {
            getInstance().openContactList(activity, app, section, false);
        } else if (section.getSectionType().equals(SectionType.SECTION_STATIC_DATA.getId())) {
            getInstance().openStaticDataSection(activity, app, section, false);
        } else if (section.getSectionType().equals(SectionType.SECTION_IMAGEGALLERY.getId())
                || section.getSectionType().equals(SectionType.SECTION_WRITINGPAD.getId())
                || section.getSectionType().equals(SectionType.SECTION_SOUNDS.getId())
                || section.getSectionType().equals(SectionType.SECTION_AUDIO.getId())
                || section.getSectionType().equals(SectionType.SECTION_RINGTONE.getId())
                || section.getSectionType().equals(SectionType.SECTION_IMAGEPUZZLE.getId())
                || section.getSectionType().equals(SectionType.SECTION_PDF.getId())
                || section.getSectionType().equals(SectionType.SECTION_VIDEO.getId())
                || section.getSectionType().equals(SectionType.SECTION_PHOTOFRAME.getId())
                || section.getSectionType().equals(SectionType.SECTION_PHOTOEDITOR.getId())
        ) {
            getInstance().openMediaFile(activity, app, null, section, false);
        } else {
            AppContext.getInstance().getLogger().log(logTag, "Error : Invalid Section Type = " + section.getSectionType());
        }

    }

    /**
     * Arguments for the sections screen, id 105, carrying the menu; openMenuList writes the same
     * entries plus the app and banner type for a child activity.
     */
    public Bundle buildSectionsArgs(BaseActivity activity, App app, Menu menu) {
        long themeId = 1L;
        if (app != null && app.getThemeType() != null)
            themeId = app.getThemeType();
        Bundle b = new Bundle();
        b.putLong("BUNDLE_KEY_THEME_ID", themeId);
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 105);
        b.putParcelable("BUNDLE_KEY_MENU", menu);
        return b;
    }

    //endregion

}
