/*
 * Fetches app content from a REST backend through a lazily built Retrofit service, passes each
 * result to a caller callback, and stores successful results through the app's data module.
 * Asynchronous methods call onStart on the caller, build a Call from a request body plus the
 * shared query parameters, and hand it to enqueueRequest, which checks connectivity and turns
 * every outcome into one ResultCallback.onResult call. Synchronous variants execute the call on
 * the current thread and return the data or null. The Retrofit instance is static and shared by
 * all instances, while the ApiService is cached per instance; updateTzAppsConfig2 clears both
 * after changing the stored base domain, so the next getApiService call rebuilds them against the
 * new URL. Update-log flags and times keyed "app", "menu", "section" and "section_<uuid>" are
 * written next to the saved content.
 */
package com.google.android.ads.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.evdenia.bluegreenpurpleredwallpapers.R;
import com.evdenia.dtos.entity.AllAppLinkEntity;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.AppContentsTimestampFlag;
import com.evdenia.dtos.entity.AppTimestamp;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.PERFilesEntity;
import com.evdenia.dtos.entity.PERSetEntity;
import com.evdenia.dtos.entity.PromotedAppLinkEntity;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.SimilarAppLinkEntity;
import com.evdenia.dtos.entity.SocialMediaLink;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.dtos.entity.Story;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.dtos.models.TzAppConfigDto;
import com.evdenia.utils.ErrorCodes;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Most requests build their Call through this instance's getApiService, but enqueueRequest checks
 * connectivity through AppContext.getInstance().getNetworkModule(), and several methods build
 * their Call from that shared module's service. Behaviour therefore depends on the module
 * registered in AppContext as well as on this one.
 */
public class NetworkModule {
    private final String logTag = "NetworkModule";
    /**
     * Used for system services, string resources and every preferences read or write, so it must
     * stay valid for as long as this module makes requests.
     */
    Context context;
    /**
     * Static, so it is built once from the base URL current at that moment and shared by every
     * instance until updateTzAppsConfig2 sets it back to null.
     */
    private static Retrofit retrofit;
    /**
     * Cached per instance. Resetting it here does not reset the service held by any other
     * NetworkModule instance.
     */
    private ApiService apiService;
    private String label = "";

    public NetworkModule(Context context) {
        this.context = context;
    }

    /**
     * Builds a new map on every call, so each request carries the current device ID from
     * preferences under "h" alongside the four fixed values.
     */
    private Map<String, String> getQueryParams() {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("i", "YOUR_APP_UUID");
        queryParams.put("v", "1.0.28");
        queryParams.put("av", "v2");
        queryParams.put("sv", "4");
        queryParams.put("h", AppContext.getInstance().getPreferences().getDeviceId(context));

        return queryParams;
    }

    public String getBaseUrl() {
        String app_domain = AppContext.getInstance().getPreferences().getString(context, "PREFKEY_BASE_DOMAIN");
        if (app_domain != null) {
            return app_domain + "/api/";
        }
        else {
            return "https://api.example/api/";
        }
    }

    /**
     * A network that is still connecting counts as available, so a request can pass this check and
     * still end in the Retrofit failure handler.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    //GET APP
    public void getApp2(ContentCallback contentCallback) {
        AppContext.getInstance().getLogger().log(logTag, "ACS:getApp()");
        // onStart runs before enqueueRequest checks connectivity, so an offline caller still sees
        // onStart followed by onComplete with INTERNET_OFFLINE.
        contentCallback.onStart();

        // The body carries the app UUID and the query map adds the version and device fields. The
        // same pairing is used by every app-level request below.
        Call<ApiResponse<App>> call = getApiService().getApp(new UuidRequest("YOUR_APP_UUID"), getQueryParams());

        enqueueRequest(new ResultCallback<ApiResponse<App>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<App> response, String errorMsg, ErrorCodes errorCode) {
                // The && order matters: on offline or failed calls response is null, and isValid()
                // is only reached once isSuccess guarantees a body. When isSuccess is true but
                // isValid() is false, the else branch forwards enqueueRequest's success message
                // and ErrorCodes.SUCCESS together with a false flag.
                if (isSuccess && response.isValid()) {
                    AppContext.getInstance().getDataModule().saveAppAsync(response.result().data());
                    // The "app" flag is cleared only on a valid response, so a failed fetch leaves
                    // it as it was.
                    AppContext.getInstance().getDataModule().setUpdateLogFlagAsync("app", false);
                    // The caller receives the unwrapped data, not the ApiResponse, and a null
                    // message on success.
                    contentCallback.onComplete(true, response.result().data(), null, ErrorCodes.SUCCESS);
                } else {
                    contentCallback.onComplete(false, null, errorMsg, errorCode);
                }
                AppContext.getInstance().getLogger().log(logTag, "ACE:getApp():isSuccess" + isSuccess);
            }
        }, call);
    }

    //GET MENUS
    public void getMenus2(ApiCallback apiCallback) {
        AppContext.getInstance().getLogger().log(logTag, "ACS:getMenus():");
        apiCallback.onStart();

        // Same flow as getApp2 but reports through ApiCallback and clears the "menu" flag instead.
        Call<ApiResponse<List<Menu>>> call = getApiService().getMenus(new UuidRequest("YOUR_APP_UUID"), getQueryParams());
        enqueueRequest(new ResultCallback<ApiResponse<List<Menu>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<Menu>> response, String errorMsg, ErrorCodes errorCode) {
                if (isSuccess && response.isValid()) {
                    AppContext.getInstance().getDataModule().saveMenusAsync(response.result().data());
                    AppContext.getInstance().getDataModule().setUpdateLogFlagAsync("menu", false);
                    apiCallback.onComplete(true, response.result().data(), null, ErrorCodes.SUCCESS);
                } else {
                    apiCallback.onComplete(false, null, errorMsg, errorCode);
                }

                AppContext.getInstance().getLogger().log(logTag, "ACE:getMenus():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * execute() blocks the calling thread, so this must run off the Android main thread; there it
     * would throw and end in the catch. Unlike enqueueRequest, it does not check connectivity
     * first, so being offline also ends in the catch and returns null.
     */
    public List<Menu> getMenuBySync2() {
        try {
            AppContext.getInstance().getLogger().log(logTag, "ACS:getMenuBySync()");
            Response<ApiResponse<List<Menu>>> response = getApiService().getMenus(new UuidRequest("YOUR_APP_UUID"), getQueryParams()).execute();
            // Checks the HTTP status and that a body exists, but not isValid(), so an invalid
            // result is still saved if result() returns data.
            if (response != null && response.isSuccessful() && response.body() != null) {
                AppContext.getInstance().getDataModule().saveMenusAsync(response.body().result().data());
                AppContext.getInstance().getDataModule().setUpdateLogFlagAsync("menu", false);
                return response.body().result().data();
            }
        } catch (Exception e) {
            AppContext.getInstance().getLogger().log(logTag, "Exception::" + e.getMessage());
        }
        // Reached both for an unsuccessful status and for any exception, so a null return does not
        // tell the caller which one happened.
        return null;
    }

    //GET Sections
    public void getSections2(String menuUuid, ApiCallback apiCallback) {
        AppContext.getInstance().getLogger().log(logTag, "ACS:getSections():menuUuid=" + menuUuid);
        apiCallback.onStart();

        // The menu UUID, not the app UUID, goes in the request body, so each call returns the
        // sections of one menu.
        Call<ApiResponse<List<Section>>> call = getApiService().getSections(new UuidRequest(menuUuid), getQueryParams());
        enqueueRequest(new ResultCallback<ApiResponse<List<Section>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<Section>> response, String errorMsg, ErrorCodes errorCode) {
                if (isSuccess && response.isValid()) {

                    AppContext.getInstance().getDataModule().saveSectionsAsync(response.result().data());
                    // A single "section" flag is cleared no matter which menu was fetched, so
                    // loading the sections of any one menu clears it for all menus.
                    AppContext.getInstance().getDataModule().setUpdateLogFlagAsync("section", false);

                    apiCallback.onComplete(true, response.result().data(), null, ErrorCodes.SUCCESS);
                } else {
                    apiCallback.onComplete(false, null, errorMsg, errorCode);
                }

                AppContext.getInstance().getLogger().log(logTag, "ACE:getSections():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Returns null when response.isSuccessful() is false or an exception is thrown, and exceptions are only
     * logged.
     */
    public List<Section> getSectionsSync2(String menuUuid) {
        try {
            AppContext.getInstance().getLogger().log(logTag, "ACS:getSectionsSync():menuUuid=" + menuUuid);

            Response<ApiResponse<List<Section>>> response = getApiService().getSections(new UuidRequest(menuUuid), getQueryParams()).execute();
            // Unlike getMenuBySync2 there is no null check on the body; a null body throws inside
            // the try and ends in the catch, giving the documented null.
            if (response.isSuccessful()) {
                AppContext.getInstance().getDataModule().saveSectionsAsync(response.body().result().data());
                AppContext.getInstance().getDataModule().setUpdateLogFlagAsync("section", false);
                return response.body().result().data();
            }
        } catch (Exception e) {
            AppContext.getInstance().getLogger().log(logTag, "Exception::" + e.getMessage());
        }
        return null;
    }

    //GET Stories
    public void getStories2(String sectionUuid, ApiCallback apiCallback) {
        AppContext.getInstance().getLogger().log(logTag, "ACS:getStories():sectionUuid=" + sectionUuid);
        apiCallback.onStart();

        // Section-scoped requests wrap the UUID in a SectionRequest rather than a UuidRequest.
        Call<ApiResponse<List<Story>>> call = getApiService().getStories(new SectionRequest(sectionUuid), getQueryParams());
        enqueueRequest(new ResultCallback<ApiResponse<List<Story>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<Story>> response, String errorMsg, ErrorCodes errorCode) {
                if (isSuccess && response.isValid()) {

                    AppContext.getInstance().getDataModule().saveStoriesAsync(response.result().data());
                    // The key is built as "section_" plus the UUID, e.g. "section_42", which
                    // matches the key saveTimestamps writes for that section.
                    AppContext.getInstance().getDataModule().setUpdateLogFlagAsync("section_" + sectionUuid, false);

                    apiCallback.onComplete(true, response.result().data(), null, ErrorCodes.SUCCESS);
                } else {
                    apiCallback.onComplete(false, null, errorMsg, errorCode);
                }

                AppContext.getInstance().getLogger().log(logTag, "ACE:getStories():isSuccess" + isSuccess);
            }
        }, call);
    }

    //GET Story Content
    public void getStoryContent2(String storyUuid, ContentCallback contentCallback) {
        AppContext.getInstance().getLogger().log(logTag, "ACS:getStoryContent():storyUuid=" + storyUuid);
        contentCallback.onStart();

        Call<ApiResponse<StoryContent>> call = getApiService().getStoryContent(new UuidRequest(storyUuid), getQueryParams());
        enqueueRequest(new ResultCallback<ApiResponse<StoryContent>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<StoryContent> response, String errorMsg, ErrorCodes errorCode) {
                if (isSuccess && response.isValid()) {

                    // The fetched content is merged into the locally stored story: it is loaded by
                    // UUID, its content is replaced, and it is saved back with saveStory. No
                    // update-log flag is touched here.
                    String storyContent = response.result().data().content();
                    Story story = AppContext.getInstance().getDataModule().getStoryByUuid(storyUuid);
                    // Runs in the Retrofit response callback, which on Android is delivered on the
                    // main thread by default since getRetrofit sets no callback executor.
                    story.setContent(storyContent);
                    AppContext.getInstance().getDataModule().saveStory(story);

                    // The caller gets the whole StoryContent object, not only the content string
                    // stored above.
                    contentCallback.onComplete(true, response.result().data(), null, ErrorCodes.SUCCESS);
                } else {
                    contentCallback.onComplete(false, null, errorMsg, errorCode);
                }

                AppContext.getInstance().getLogger().log(logTag, "ACE:getStoryContent():isSuccess" + isSuccess);
            }
        }, call);
    }

    //GET Web Urls
    public void getWebUrls2(String sectionUuid, ApiCallback apiCallback) {
        AppContext.getInstance().getLogger().log(logTag, "ACS:getWebUrls():sectionUuid=" + sectionUuid);
        apiCallback.onStart();

        // Web URLs, contacts, HTML templates, media files and quotes all clear the same
        // "section_<uuid>" flag, so fetching any one of them clears it for every content type in
        // that section.
        Call<ApiResponse<List<WebUrl>>> call = getApiService().getWebUrls(new SectionRequest(sectionUuid), getQueryParams());
        enqueueRequest(new ResultCallback<ApiResponse<List<WebUrl>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<WebUrl>> response, String errorMsg, ErrorCodes errorCode) {
                if (isSuccess && response.isValid()) {

                    AppContext.getInstance().getDataModule().saveWebUrlsAsync(response.result().data());
                    AppContext.getInstance().getDataModule().setUpdateLogFlagAsync("section_" + sectionUuid, false);

                    apiCallback.onComplete(true, response.result().data(), null, ErrorCodes.SUCCESS);
                } else {
                    apiCallback.onComplete(false, null, errorMsg, errorCode);
                }

                AppContext.getInstance().getLogger().log(logTag, "ACE:getWebUrls():isSuccess" + isSuccess);
            }
        }, call);
    }

    //GET Contacts
    public void getContacts2(String sectionUuid, ApiCallback apiCallback) {
        AppContext.getInstance().getLogger().log(logTag, "ACS:getContacts():sectionUuid=" + sectionUuid);
        apiCallback.onStart();

        // Follows the same flow as getWebUrls2, storing contacts instead.
        Call<ApiResponse<List<Contact>>> call = getApiService().getContacts(new SectionRequest(sectionUuid), getQueryParams());
        enqueueRequest(new ResultCallback<ApiResponse<List<Contact>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<Contact>> response, String errorMsg, ErrorCodes errorCode) {
                if (isSuccess && response.isValid()) {

                    AppContext.getInstance().getDataModule().saveContactsAsync(response.result().data());
                    AppContext.getInstance().getDataModule().setUpdateLogFlagAsync("section_" + sectionUuid, false);

                    apiCallback.onComplete(true, response.result().data(), null, ErrorCodes.SUCCESS);
                } else {
                    apiCallback.onComplete(false, null, errorMsg, errorCode);
                }

                AppContext.getInstance().getLogger().log(logTag, "ACE:getContacts():isSuccess" + isSuccess);
            }
        }, call);
    }

    //GET Htmltemplates
    public void getHtmltemplates2(String sectionUuid, ApiCallback apiCallback) {
        AppContext.getInstance().getLogger().log(logTag, "ACS:getHtmltemplates():sectionUuid=" + sectionUuid);
        apiCallback.onStart();

        // Follows the same flow as getWebUrls2, storing HTML template pages instead.
        Call<ApiResponse<List<HtmlTemplatePage>>> call = getApiService().getHtmlTemplates(new SectionRequest(sectionUuid), getQueryParams());
        enqueueRequest(new ResultCallback<ApiResponse<List<HtmlTemplatePage>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<HtmlTemplatePage>> response, String errorMsg, ErrorCodes errorCode) {
                if (isSuccess && response.isValid()) {

                    AppContext.getInstance().getDataModule().saveHtmlTemplatePagesAsync(response.result().data());
                    AppContext.getInstance().getDataModule().setUpdateLogFlagAsync("section_" + sectionUuid, false);

                    apiCallback.onComplete(true, response.result().data(), null, ErrorCodes.SUCCESS);
                } else {
                    apiCallback.onComplete(false, null, errorMsg, errorCode);
                }

                AppContext.getInstance().getLogger().log(logTag, "ACE:getHtmltemplates():isSuccess" + isSuccess);
            }
        }, call);
    }

    //GET Mediafiles
    public void getMediafiles2(String sectionUuid, ApiCallback apiCallback) {
        AppContext.getInstance().getLogger().log(logTag, "ACS:getMediafiles():sectionUuid=" + sectionUuid);
        apiCallback.onStart();

        // Follows the same flow as getWebUrls2, storing media files instead.
        Call<ApiResponse<List<MediaFile>>> call = getApiService().getMediaFiles(new SectionRequest(sectionUuid), getQueryParams());
        enqueueRequest(new ResultCallback<ApiResponse<List<MediaFile>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<MediaFile>> response, String errorMsg, ErrorCodes errorCode) {
                if (isSuccess && response.isValid()) {

                    AppContext.getInstance().getDataModule().saveMediaFilesAsync(response.result().data());
                    AppContext.getInstance().getDataModule().setUpdateLogFlagAsync("section_" + sectionUuid, false);

                    apiCallback.onComplete(true, response.result().data(), null, ErrorCodes.SUCCESS);
                } else {
                    apiCallback.onComplete(false, null, errorMsg, errorCode);
                }

                AppContext.getInstance().getLogger().log(logTag, "ACE:getMediafiles():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Blocking counterpart of getMediafiles2: it saves the list and clears the section flag, but
     * reports failure only as a null return.
     */
    public List<MediaFile> getMediafilesSync(String sectionUuid) {
        try {
            AppContext.getInstance().getLogger().log(logTag, "ACS:getApp()");
            Response<ApiResponse<List<MediaFile>>> response = getApiService().getMediaFiles(new SectionRequest(sectionUuid), getQueryParams()).execute();

            // Only result() is checked for null, not the body; a null body throws inside the try
            // and returns null through the catch.
            if (response != null && response.isSuccessful() && response.body().result() != null) {
                AppContext.getInstance().getDataModule().saveMediaFilesAsync(response.body().result().data());
                AppContext.getInstance().getDataModule().setUpdateLogFlagAsync("section_" + sectionUuid, false);
                return response.body().result().data();
            }
        } catch (Exception e) {
            AppContext.getInstance().getLogger().log(logTag, "Exception::" + e.getMessage());
        }
        return null;
    }

    //GET Quotes
    public void getQuotes2(String sectionUuid, ApiCallback apiCallback) {
        AppContext.getInstance().getLogger().log(logTag, "ACS:getQuotes():sectionUuid=" + sectionUuid);
        apiCallback.onStart();

        Call<ApiResponse<List<Quote>>> call = getApiService().getQuotes(new SectionRequest(sectionUuid), getQueryParams());
        enqueueRequest(new ResultCallback<ApiResponse<List<Quote>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<Quote>> response, String errorMsg, ErrorCodes errorCode) {
                if (isSuccess && response.isValid()) {

                    AppContext.getInstance().getDataModule().saveQuotesAsync(response.result().data());
                    AppContext.getInstance().getDataModule().setUpdateLogFlagAsync("section_" + sectionUuid, false);

                    apiCallback.onComplete(true, response.result().data(), null, ErrorCodes.SUCCESS);
                } else {
                    apiCallback.onComplete(false, null, errorMsg, errorCode);
                }

                AppContext.getInstance().getLogger().log(logTag, "ACE:getQuotes():isSuccess" + isSuccess);
            }
        }, call);
    }

    /**
     * Blocking counterpart of getQuotes2, with the same null-return rules as getMediafilesSync.
     */
    public List<Quote> getQuotesSync(String sectionUuid) {
        try {
            AppContext.getInstance().getLogger().log(logTag, "ACS:getApp()");
            Response<ApiResponse<List<Quote>>> response = getApiService().getQuotes(new SectionRequest(sectionUuid), getQueryParams()).execute();

            // As in getMediafilesSync, a null body is handled by the catch rather than by this
            // condition.
            if (response != null && response.isSuccessful() && response.body().result() != null) {
                AppContext.getInstance().getDataModule().saveQuotesAsync(response.body().result().data());
                AppContext.getInstance().getDataModule().setUpdateLogFlagAsync("section_" + sectionUuid, false);
                return response.body().result().data();
            }
        } catch (Exception e) {
            AppContext.getInstance().getLogger().log(logTag, "Exception::" + e.getMessage());
        }
        return null;
    }

    //GET Promoted Apps
    public void getPromotedAppLinks2(ApiCallback apiCallback) {
        AppContext.getInstance().getLogger().log(logTag, "ACS:getPromotedAppLinks()");
        apiCallback.onStart();

        // App-link lists are stored but set no update-log flag, unlike section content. The same
        // holds for all-app, similar-app and social-media links.
        Call<ApiResponse<List<PromotedAppLinkEntity>>> call = getApiService().getPromotedAppLinks(new UuidRequest("YOUR_APP_UUID"), getQueryParams());
        enqueueRequest(new ResultCallback<ApiResponse<List<PromotedAppLinkEntity>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<PromotedAppLinkEntity>> response, String errorMsg, ErrorCodes errorCode) {
                if (isSuccess && response.isValid()) {

                    AppContext.getInstance().getDataModule().savePromotedAppLinksAsync(response.result().data());

                    apiCallback.onComplete(true, response.result().data(), null, ErrorCodes.SUCCESS);
                } else {
                    apiCallback.onComplete(false, null, errorMsg, errorCode);
                }

                AppContext.getInstance().getLogger().log(logTag, "ACE:getPromotedAppLinks():isSuccess" + isSuccess);
            }
        }, call);
    }

    //GET All Apps
    public void getAllAppLinks2(ApiCallback apiCallback) {
        AppContext.getInstance().getLogger().log(logTag, "ACS:getAllAppLinks()");
        apiCallback.onStart();

        // Same flow as getPromotedAppLinks2, storing all-app links.
        Call<ApiResponse<List<AllAppLinkEntity>>> call= getApiService().getAllAppLinks(new UuidRequest("YOUR_APP_UUID"), getQueryParams());
        enqueueRequest(new ResultCallback<ApiResponse<List<AllAppLinkEntity>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<AllAppLinkEntity>> response, String errorMsg, ErrorCodes errorCode) {
                if (isSuccess && response.isValid()) {

                    AppContext.getInstance().getDataModule().saveAllAppLinksAsync(response.result().data());

                    apiCallback.onComplete(true, response.result().data(), null, ErrorCodes.SUCCESS);
                } else {
                    apiCallback.onComplete(false, null, errorMsg, errorCode);
                }

                AppContext.getInstance().getLogger().log(logTag, "ACE:getAllAppLinks():isSuccess" + isSuccess);
            }
        }, call);
    }

    //GET Similar Apps
    public void getSimilarAppLinks2(ApiCallback apiCallback) {
        AppContext.getInstance().getLogger().log(logTag, "ACS:getSimilarAppLinks()");
        apiCallback.onStart();

        // Same flow as getPromotedAppLinks2, storing similar-app links.
        Call<ApiResponse<List<SimilarAppLinkEntity>>> call = getApiService().getSimilarAppLinks(new UuidRequest("YOUR_APP_UUID"), getQueryParams());
        enqueueRequest(new ResultCallback<ApiResponse<List<SimilarAppLinkEntity>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<SimilarAppLinkEntity>> response, String errorMsg, ErrorCodes errorCode) {
                if (isSuccess && response.isValid()) {

                    AppContext.getInstance().getDataModule().saveSimilarAppLinksAsync(response.result().data());

                    apiCallback.onComplete(true, response.result().data(), null, ErrorCodes.SUCCESS);
                } else {
                    apiCallback.onComplete(false, null, errorMsg, errorCode);
                }

                AppContext.getInstance().getLogger().log(logTag, "ACE:getSimilarAppLinks():isSuccess" + isSuccess);
            }
        }, call);
    }

    //GET Social Media Links
    public void getSocialMediaLinks2(ApiCallback apiCallback) {
        AppContext.getInstance().getLogger().log(logTag, "ACS:getSocialMediaLinks():");
        apiCallback.onStart();

        // Same flow as getPromotedAppLinks2, storing social-media links.
        Call<ApiResponse<List<SocialMediaLink>>> call = getApiService().getSocialMediaLinks(new UuidRequest("YOUR_APP_UUID"), getQueryParams());
        enqueueRequest(new ResultCallback<ApiResponse<List<SocialMediaLink>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<SocialMediaLink>> response, String errorMsg, ErrorCodes errorCode) {
                if (isSuccess && response.isValid()) {

                    AppContext.getInstance().getDataModule().saveSocialMediaLinksAsync(response.result().data());

                    apiCallback.onComplete(true, response.result().data(), null, ErrorCodes.SUCCESS);
                } else {
                    apiCallback.onComplete(false, null, errorMsg, errorCode);
                }

                AppContext.getInstance().getLogger().log(logTag, "ACE:getSocialMediaLinks():isSuccess" + isSuccess);
            }
        }, call);
    }

    //GET StaticDataList
    public void getStaticDataList2(String codHash, ContentCallback callback) {
        AppContext.getInstance().getLogger().log(logTag, "ACS:getStaticDataList():" + codHash);
        callback.onStart();

        // The hash goes as a plain string argument, not in a request object, and the service comes
        // from the module registered in AppContext rather than from this instance.
        Call<StaticDataList> call = AppContext.getInstance().getNetworkModule().getApiService().getStaticDataList(codHash, getQueryParams());

        enqueueRequest(new ResultCallback<StaticDataList>() {
            @Override
            public void onResult(boolean isSuccess, StaticDataList response, String errorMsg, ErrorCodes errorCode) {
                // The response type is not wrapped in ApiResponse, so only isSuccess is checked,
                // and nothing is stored locally.
                if (isSuccess) {
                    callback.onComplete(true, response, null, ErrorCodes.SUCCESS);
                } else {
                    callback.onComplete(false, null, errorMsg, errorCode);
                }
                AppContext.getInstance().getLogger().log(logTag, "ACE:getStaticDataList():isSuccess" + isSuccess);
            }
        }, call);
    }

    //GET StaticData Details
    public void getStaticDataDetails2(String staticUuid, ContentCallback callback) {
        AppContext.getInstance().getLogger().log(logTag, "ACS:getStaticDataDetails():" + staticUuid);
        callback.onStart();

        // Like getStaticDataList2, this uses the AppContext module's service and returns the body
        // without storing it.
        Call<StaticData> call = AppContext.getInstance().getNetworkModule().getApiService().getStaticDataDetails(staticUuid, getQueryParams());

        enqueueRequest(new ResultCallback<StaticData>() {
            @Override
            public void onResult(boolean isSuccess, StaticData response, String errorMsg, ErrorCodes errorCode) {
                if (isSuccess) {
                    callback.onComplete(true, response, null, ErrorCodes.SUCCESS);
                } else {
                    callback.onComplete(false, null, errorMsg, errorCode);
                }
                AppContext.getInstance().getLogger().log(logTag, "ACE:getStaticDataDetails():isSuccess" + isSuccess);
            }
        }, call);
    }

    public void getPhotoeditorResourceSets2(String packageName, Long setType, ApiCallback apiCallback) {
        AppContext.getInstance().getLogger().log(logTag, "ACS:getPhotoeditorResourceSets():title=" + packageName + ", type=" + setType);
        apiCallback.onStart();

        // The request combines the app UUID with the package name and set type; setType is a boxed
        // Long and is passed through as given.
        Call<ApiResponse<List<PERSetEntity>>> call = getApiService().getPhotoeditorResourceSets(new PhotoEditorRequest("YOUR_APP_UUID", packageName, setType), getQueryParams());
        enqueueRequest(new ResultCallback<ApiResponse<List<PERSetEntity>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<PERSetEntity>> response, String errorMsg, ErrorCodes errorCode) {
                if (isSuccess && response.isValid()) {

                    // Photo-editor sets are stored without any update-log flag.
                    AppContext.getInstance().getDataModule().savePerSetsAsync(response.result().data());

                    apiCallback.onComplete(true, response.result().data(), null, ErrorCodes.SUCCESS);
                } else {
                    apiCallback.onComplete(false, null, errorMsg, errorCode);
                }

                AppContext.getInstance().getLogger().log(logTag, "ACE:getPhotoeditorResourceSets():isSuccess" + isSuccess);
            }
        }, call);
    }

    public void getPhotoeditorResourceFiles2(String packageName, Long setType, ApiCallback apiCallback) {
        AppContext.getInstance().getLogger().log(logTag, "ACS:getPhotoeditorResourceFiles():title=" + packageName + ", type=" + setType);
        apiCallback.onStart();

        // Same request shape as getPhotoeditorResourceSets2, but for the file list.
        Call<ApiResponse<List<PERFilesEntity>>> call = getApiService().getPhotoeditorResourceFiles(new PhotoEditorRequest("YOUR_APP_UUID", packageName, setType), getQueryParams());
        enqueueRequest(new ResultCallback<ApiResponse<List<PERFilesEntity>>>() {
            @Override
            public void onResult(boolean isSuccess, ApiResponse<List<PERFilesEntity>> response, String errorMsg, ErrorCodes errorCode) {
                if (isSuccess && response.isValid()) {

                    AppContext.getInstance().getDataModule().savePerFilesAsync(response.result().data());
                    apiCallback.onComplete(true, response.result().data(), null, ErrorCodes.SUCCESS);
                } else {
                    apiCallback.onComplete(false, null, errorMsg, errorCode);
                }

                AppContext.getInstance().getLogger().log(logTag, "ACE:getPhotoeditorResourceFiles():isSuccess" + isSuccess);
            }
        }, call);
    }

    //getPropValue
    public void getPropValue2(String fieldName, ContentCallback contentCallback) {
        AppContext.getInstance().getLogger().log(logTag, "ACS:getPropValue()");
        contentCallback.onStart();

        // The body is a bare list of strings, so no isValid() check applies.
        Call<List<String>> call = getApiService().getPropValue(fieldName, getQueryParams());
        enqueueRequest(new ResultCallback<List<String>>() {
            @Override
            public void onResult(boolean isSuccess, List<String> response, String errorMsg, ErrorCodes errorCode) {
                // Only the first element is returned, e.g. ["a", "b"] completes with "a". An empty
                // or null list completes with false but keeps enqueueRequest's message and code,
                // which is SUCCESS when the transport succeeded.
                if (isSuccess && response != null && response.size() > 0) {
                    contentCallback.onComplete(true, response.get(0), null, ErrorCodes.SUCCESS);
                } else {
                    contentCallback.onComplete(false, null, errorMsg, errorCode);
                }
                AppContext.getInstance().getLogger().log(logTag, "ACE:getPropValue():isSuccess" + isSuccess);
            }
        }, call);
    }

    public Retrofit getRetrofit() {
        if (retrofit == null) {
            // setLenient lets Gson accept malformed JSON such as unquoted names or single-quoted
            // strings instead of failing the conversion.
            Gson gson = new GsonBuilder().setLenient().create();
            // The base URL is fixed here; later changes to the stored domain only apply after
            // retrofit is set back to null.
            retrofit = new Retrofit.Builder().baseUrl(getBaseUrl()).addConverterFactory(GsonConverterFactory.create(gson)).client(HttpClientProvider.getClient()).build();
        }
        return retrofit;
    }

    public ApiService getApiService() {
        if (this.apiService == null) {
            // Created from whatever Retrofit instance is current, so after updateTzAppsConfig2
            // clears both, this call builds against the new base URL.
            this.apiService = getRetrofit().create(ApiService.class);
        }
        return apiService;
    }

    // Runs the call asynchronously and reports the outcome; fails at once when offline.
    private <T> void enqueueRequest(ResultCallback<T> callback, Call<T> call) {
        if (!AppContext.getInstance().getNetworkModule().isNetworkAvailable()) {
            AppContext.getInstance().getLogger().log(logTag, "User is Offline");
            // The callback runs on the calling thread before this method returns, and the Call is
            // never enqueued or executed.
            callback.onResult(false, null, context.getString(R.string.offline), ErrorCodes.INTERNET_OFFLINE);
            return;
        }

        // Every failure leaves the callback with isSuccess false, null data and SERVER_ERROR. This
        // covers the throwable handler, a response whose isSuccessful() is false, and a null body. isSuccess
        // true always comes with non-null data.
        call.enqueue(new Callback<T>() {
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Retrofit routes both I/O errors and body conversion errors here; only the
                // throwable's text is logged.
                AppContext.getInstance().getLogger().log(logTag, "Error : " + t.toString());
                callback.onResult(false, null, context.getString(R.string.something_went_wrong), ErrorCodes.SERVER_ERROR);
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        T data = response.body();
                        // The success string is passed as the message; the request methods above
                        // replace it with null before reaching their own callers.
                        callback.onResult(true, data, context.getString(R.string.success), ErrorCodes.SUCCESS);
                    } else {
                        AppContext.getInstance().getLogger().log(logTag, "response body is null");
                        callback.onResult(false, null, context.getString(R.string.something_went_wrong), ErrorCodes.SERVER_ERROR);
                    }
                } else {
                    // The value from response.code() is only logged. Callers get the same message and
                    // SERVER_ERROR as for a thrown error.
                    AppContext.getInstance().getLogger().log(logTag, "error code=" + response.code());
                    callback.onResult(false, null, context.getString(R.string.something_went_wrong), ErrorCodes.SERVER_ERROR);
                }
            }
        });
    }

    /**
     * Returns true once timestamp data is present, whether or not a config property block exists.
     * A null response or null data writes nothing and returns false.
     */
    private boolean saveTimestamps(ApiResponse<AppTimestamp> response) {
        if (response != null && response.result().data() != null) {
            AppTimestamp appTimestamp = response.result().data();

            // Three fixed keys get their last-updated times first, then one "section_<uuid>" key
            // per content flag, e.g. a flag with section UUID "42" writes "section_42", the same
            // key the section fetch methods clear.
            AppContext.getInstance().getDataModule().setUpdateLogTimeAsync("app", appTimestamp.getAppLastUpdatedOn());
            AppContext.getInstance().getDataModule().setUpdateLogTimeAsync("menu", appTimestamp.getMenuLastUpdatedOn());
            AppContext.getInstance().getDataModule().setUpdateLogTimeAsync("section", appTimestamp.getSectionLastUpdatedOn());

            List<AppContentsTimestampFlag> contentsUpdateFlags = appTimestamp.getContentsUpdateFlags();
            for (AppContentsTimestampFlag appContentsTimestampFlag : contentsUpdateFlags) {
                AppContext.getInstance().getDataModule().setUpdateLogTimeAsync("section_" + appContentsTimestampFlag.getSectionUuid(), appContentsTimestampFlag.getLastUpdatedOn());
            }
            // Every config value is stored as text through String.valueOf, so booleans are stored
            // as "true" or "false".
            if (appTimestamp.getAppConfProperty() != null) {
                AppContext.getInstance().getPreferences().putString(context, "PREFKEY_primiumAppPkg", String.valueOf(appTimestamp.getAppConfProperty().getPrimiumAppPkg()));
                AppContext.getInstance().getPreferences().putString(context, "PREFKEY_enableInterstitialAds", String.valueOf(appTimestamp.getAppConfProperty().isEnableInterstitialAds()));
                AppContext.getInstance().getPreferences().putString(context, "PREFKEY_popupThresold", String.valueOf(appTimestamp.getAppConfProperty().getPopupThresold()));
                AppContext.getInstance().getPreferences().putString(context, "PREFKEY_enableBlogLink", String.valueOf(appTimestamp.getAppConfProperty().isEnableBlogLink()));
                AppContext.getInstance().getPreferences().putString(context, "PREFKEY_enableBuyGiftLink", String.valueOf(appTimestamp.getAppConfProperty().isEnableBuyGiftLink()));
                AppContext.getInstance().getPreferences().putString(context, "PREFKEY_enablePlayGameLink", String.valueOf(appTimestamp.getAppConfProperty().isEnablePlayGameLink()));
                AppContext.getInstance().getPreferences().putString(context, "PREFKEY_enableBuyMeCoffeeLink", String.valueOf(appTimestamp.getAppConfProperty().isEnableBuyMeCoffeeLink()));
                AppContext.getInstance().getPreferences().putString(context, "PREFKEY_TZAPPS_BasePathCheckFrequency", String.valueOf(appTimestamp.getAppConfProperty().getBasePathCheckFrequency()));
            }
            return true;
        } else {
            return false;
        }
    }

    //registerNewUser
    public void registerNewUser2(Context context, String param, String apiKey, ResultCallback<FileResponse> callback) {
        // The request goes to the download-file endpoint with param, using the AppContext module's
        // service.
        Call<FileResponse> responseCall = AppContext.getInstance().getNetworkModule().getApiService().downloadFile(param, getQueryParams());
        enqueueRequest(new ResultCallback<FileResponse>() {
            @Override
            public void onResult(boolean isSuccess, FileResponse response, String errorMsg, ErrorCodes errorCode) {
                if (isSuccess) {
                    callback.onResult(true, response, null, ErrorCodes.SUCCESS);
                } else {
                    // On failure the message is replaced by a fixed text while enqueueRequest's
                    // error code is kept, so offline still reports INTERNET_OFFLINE.
                    callback.onResult(false, null, "Error in downloading file.", errorCode);
                }
                AppContext.getInstance().getLogger().log(logTag, "ACE:registerNewUser():isSuccess" + isSuccess);
            }
        }, responseCall);
    }

    /**
     * Returns what saveTimestamps returns when response.isSuccessful() holds, and false otherwise, including
     * on any exception, which is only logged.
     */
    public boolean updateAppTimestampsSync2() {
        try {
            AppContext.getInstance().getLogger().log(logTag, "ACS:updateAppTimestampsSync():");

            // Blocking call with no connectivity check; being offline surfaces as an exception in
            // the catch.
            Call<ApiResponse<AppTimestamp>> call = getApiService().getAppTimestamps(new UuidRequest("YOUR_APP_UUID"), getQueryParams());
            Response<ApiResponse<AppTimestamp>> response = call.execute();

            if (response != null && response.isSuccessful()) {
                // A successful status with a null body still reaches saveTimestamps, which returns
                // false for a null response.
                return saveTimestamps(response.body());
            }
        } catch (Exception e) {
            AppContext.getInstance().getLogger().log(logTag, "Exception::" + e.getMessage());
        }
        return false;
    }

    /**
     * Blocking method that refreshes the stored base domain at most once per check interval. It
     * returns true only when the domain changed, and only then resets the shared Retrofit and this
     * service.
     */
    public boolean updateTzAppsConfig2() {
        try {

            if (!AppContext.getInstance().getNetworkModule().isNetworkAvailable()) {
                AppContext.getInstance().getLogger().log(logTag, "User is Offline");
                // Unlike enqueueRequest, being offline here is shown to the user as a Toast, not
                // reported through a callback.
                Toast.makeText(context, context.getString(R.string.offline), Toast.LENGTH_LONG).show();
                return false;
            }

            long base_path_timestamp = AppContext.getInstance().getPreferences().getLong(context, "PREFKEY_TZAPPS_TIMESTAMP");
            long current_timestamp = System.currentTimeMillis();
            // Throttle example: with a stored time of 1,000,000 and a current time of 1,600,000
            // the gap is 600,000 ms; a frequency of 900,000 returns false without a request, while
            // a frequency of 500,000 lets the fetch go ahead.
            long api_call_after = current_timestamp - base_path_timestamp;

            long base_path_check_after_miliseconds = AppContext.getInstance().getPreferences().getLong(context, "PREFKEY_TZAPPS_BasePathCheckFrequency");
            if (api_call_after < base_path_check_after_miliseconds) {
                return false;
            }

            AppContext.getInstance().getLogger().log(logTag, "ACS:updateTzAppsConfig()");

            // The config endpoint is passed as a full URL argument, so this request does not
            // depend on the stored base domain.
            Call<TzAppConfigDto> call = getApiService().getTzAppsConfig("https://config.example/config.json");
            Response<TzAppConfigDto> response = call.execute();
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    TzAppConfigDto tzAppConfigDto = response.body();
                    if (tzAppConfigDto != null) {
                        String updatedBasePath = "https://" + tzAppConfigDto.getBasepath() + ".com";
                        String previousBasePath = AppContext.getInstance().getPreferences().getString(context, "PREFKEY_BASE_DOMAIN");
                        // A missing stored domain counts as changed, so the first successful fetch
                        // always stores a domain.
                        if (previousBasePath == null || !previousBasePath.equals(updatedBasePath)) {
                            AppContext.getInstance().getLogger().log(logTag, "updateTzAppsConfig():updated basePath=" + updatedBasePath);
                            AppContext.getInstance().getPreferences().putString(context, "PREFKEY_BASE_DOMAIN", updatedBasePath);
                            // The check time is stored only when the domain changes, so an
                            // unchanged domain does not restart the throttle window, and each
                            // later call past that window fetches again.
                            AppContext.getInstance().getPreferences().putString(context, "PREFKEY_TZAPPS_TIMESTAMP", String.valueOf(current_timestamp));
                            // Both caches must be cleared together; clearing only retrofit would
                            // leave this instance's service pointing at the old base URL.
                            retrofit = null;
                            this.apiService = null;
                            return true;
                        }
                    }
                } else {
                    AppContext.getInstance().getLogger().log(logTag, "updateTzAppsConfig():: response body is null");
                }
            } else {
                AppContext.getInstance().getLogger().log(logTag, "updateTzAppsConfig():: error code=" + response.code());
            }
        } catch (Exception e) {
            AppContext.getInstance().getLogger().log(logTag, "Exception::" + e.getMessage());
        }
        return false;
    }

    /**
     * Single completion contract for enqueueRequest: on each of its paths (offline, failure,
     * success, null body, error status) it calls onResult once, with null data whenever isSuccess
     * is false.
     */
    public interface ResultCallback<T> {
        void onResult(boolean isSuccess, T data, String errorMsg, ErrorCodes errorCode);
    }
}
