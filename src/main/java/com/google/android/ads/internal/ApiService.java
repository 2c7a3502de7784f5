/*
 * Declares the content server's endpoints as Retrofit calls. Each method returns an unexecuted
 * Call that the caller runs with execute or enqueue. All methods except getTzAppsConfig take a
 * QueryMap whose entries become query parameters. The POST endpoints wrap their payload in
 * ApiResponse, so callers check isValid before reading result().data(). The GET endpoints return
 * their types unwrapped.
 */
package com.google.android.ads.internal;

import com.evdenia.dtos.entity.AllAppLinkEntity;
import com.evdenia.dtos.entity.App;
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

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** The content API; paths are relative to NetworkModule.getBaseUrl(). */
public interface ApiService {
    /**
     * App-level requests send a UuidRequest body. Retrofit adds each QueryMap entry to the URL as
     * a query parameter and rejects a null map, or a null key or value, with
     * IllegalArgumentException.
     */
    @POST("app")
    Call<ApiResponse<App>> getApp(@Body UuidRequest request, @QueryMap Map<String, String> params);

    @POST("menus")
    Call<ApiResponse<List<Menu>>> getMenus(@Body UuidRequest request, @QueryMap Map<String, String> params);

    @POST("sections")
    Call<ApiResponse<List<Section>>> getSections(@Body UuidRequest request, @QueryMap Map<String, String> params);

    /**
     * Section-scoped lists take a SectionRequest body instead of a UuidRequest.
     */
    @POST("stories")
    Call<ApiResponse<List<Story>>> getStories(@Body SectionRequest request, @QueryMap Map<String, String> params);

    /**
     * The envelope's data here is one StoryContent object rather than a list.
     */
    @POST("story-content")
    Call<ApiResponse<StoryContent>> getStoryContent(@Body UuidRequest request, @QueryMap Map<String, String> params);

    @POST("weburls")
    Call<ApiResponse<List<WebUrl>>> getWebUrls(@Body SectionRequest request, @QueryMap Map<String, String> params);

    @POST("contacts")
    Call<ApiResponse<List<Contact>>> getContacts(@Body SectionRequest request, @QueryMap Map<String, String> params);

    @POST("htmltemplates")
    Call<ApiResponse<List<HtmlTemplatePage>>> getHtmlTemplates(@Body SectionRequest request, @QueryMap Map<String, String> params);

    @POST("mediafiles")
    Call<ApiResponse<List<MediaFile>>> getMediaFiles(@Body SectionRequest request, @QueryMap Map<String, String> params);

    @POST("quotes")
    Call<ApiResponse<List<Quote>>> getQuotes(@Body SectionRequest request, @QueryMap Map<String, String> params);

    @POST("applinks/promoted")
    Call<ApiResponse<List<PromotedAppLinkEntity>>> getPromotedAppLinks(@Body UuidRequest request, @QueryMap Map<String, String> params);

    @POST("applinks/all")
    Call<ApiResponse<List<AllAppLinkEntity>>> getAllAppLinks(@Body UuidRequest request, @QueryMap Map<String, String> params);

    @POST("applinks/similar")
    Call<ApiResponse<List<SimilarAppLinkEntity>>> getSimilarAppLinks(@Body UuidRequest request, @QueryMap Map<String, String> params);

    @POST("sociallinks")
    Call<ApiResponse<List<SocialMediaLink>>> getSocialMediaLinks(@Body UuidRequest request, @QueryMap Map<String, String> params);

    /**
     * The body is parsed straight into StaticDataList with no ApiResponse envelope. Retrofit
     * URL-encodes the {codHash} value, so a slash inside it does not start a new path segment.
     */
    @GET("staticdata/list/{codHash}")
    Call<StaticDataList> getStaticDataList(@Path("codHash") String codHash, @QueryMap Map<String, String> params);

    /**
     * Like the list call, the uuid is encoded into one path segment and the result comes
     * unwrapped.
     */
    @GET("staticdata/item/{uuid}")
    Call<StaticData> getStaticDataDetails(@Path("uuid") String uuid, @QueryMap Map<String, String> params);

    /**
     * Photo editor endpoints take a PhotoEditorRequest body, not a UuidRequest or SectionRequest.
     */
    @POST("photoeditor/sets")
    Call<ApiResponse<List<PERSetEntity>>> getPhotoeditorResourceSets(@Body PhotoEditorRequest request, @QueryMap Map<String, String> params);

    @POST("photoeditor/files")
    Call<ApiResponse<List<PERFilesEntity>>> getPhotoeditorResourceFiles(@Body PhotoEditorRequest request, @QueryMap Map<String, String> params);

    /**
     * Returns a bare list of strings rather than an envelope.
     */
    @GET("props/{fieldName}")
    Call<List<String>> getPropValue(@Path("fieldName") String fieldName, @QueryMap Map<String, String> params);

    /**
     * Returns only the FileResponse metadata (a name and a url) for the named file; no file bytes
     * come with this call.
     */
    @GET("fileinfo/{name}")
    Call<FileResponse> downloadFile(@Path("name") String name, @QueryMap Map<String, String> params);

    /**
     * The envelope holds a single AppTimestamp, not a list.
     */
    @POST("timestamps")
    Call<ApiResponse<AppTimestamp>> getAppTimestamps(@Body UuidRequest request, @QueryMap Map<String, String> params);

    @GET
    Call<TzAppConfigDto> getTzAppsConfig(@Url String url);
}
