/*
 * Local data layer over an ObjectBox store for menus, sections and their content, app link lists,
 * photo-editor resources, branding and parameter templates. Server lists are written through the
 * *Async methods, which hand a static save to BackgroundTasks with an empty completion handler.
 * The fetch* methods pair a local load with a deliver step: if the store holds rows, the caller's
 * callback gets them, and otherwise the network module's result is forwarded to that same
 * callback. An update log keyed by strings such as "app" or "section_" plus a uuid keeps a per-key
 * flag and time; loadApp and the per-section getters read it, and those getters clear it once rows
 * are found. Liked marks survive list refreshes because the keep-liked saves read liked rows
 * before the put and re-mark them afterwards, and refreshTbmParamKeys rebuilds a parameter
 * parent's derived strings after each pair write or delete.
 */
package com.evdenia.services.data;

import android.content.Context;

import com.google.android.ads.internal.ApiCallback;
import com.google.android.ads.internal.AppContext;
import com.google.android.ads.internal.BackgroundTasks;
import com.google.android.ads.internal.ContentCallback;
import com.google.android.ads.internal.DatabaseProvider;
import com.google.android.ads.internal.TbmParamUtils;
import com.evdenia.dtos.entity.AllAppLinkEntity;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.App_;
import com.evdenia.dtos.entity.BrandingEntity;
import com.evdenia.dtos.entity.BrandingEntity_;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.dtos.entity.Contact_;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.dtos.entity.HtmlTemplatePage_;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.MediaFile_;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.Menu_;
import com.evdenia.dtos.entity.PERFilesEntity;
import com.evdenia.dtos.entity.PERFilesEntity_;
import com.evdenia.dtos.entity.PERSet;
import com.evdenia.dtos.entity.PERSetEntity;
import com.evdenia.dtos.entity.PERSetEntity_;
import com.evdenia.dtos.entity.PERSet_;
import com.evdenia.dtos.entity.PromotedAppLinkEntity;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.entity.Quote_;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.Section_;
import com.evdenia.dtos.entity.SimilarAppLinkEntity;
import com.evdenia.dtos.entity.SocialMediaLink;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.dtos.entity.StaticData_;
import com.evdenia.dtos.entity.Story;
import com.evdenia.dtos.entity.Story_;
import com.evdenia.dtos.entity.TBMParamEntity;
import com.evdenia.dtos.entity.TBMParamPairEntity;
import com.evdenia.dtos.entity.TBMParamPairEntity_;
import com.evdenia.dtos.entity.TBMTemplateEntity;
import com.evdenia.dtos.entity.UpdateLogEntity;
import com.evdenia.dtos.entity.UpdateLogEntity_;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.dtos.entity.WebUrl_;
import com.evdenia.utils.ErrorCodes;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DataModule {
    /**
     * Chooses which branch buildGreetingResources takes: image URLs from media sections, or quote
     * texts from quote sections.
     */
    public enum CustomGreetingResourceSelectionType {
        BG_IMAGES_SELECTION, QUOTES_SELECTION;
    }

    /**
     * Tag passed to the app logger in every catch block of this class.
     */
    private final String TAG = "DataModule";
    Context context;
    /**
     * Cache for getBrandingEntity. saveBranding sets it before writing, and the getter fills it on
     * first read. Because it is volatile, a value set by the background save is seen by later
     * reads on other threads.
     */
    private volatile BrandingEntity branding;

    /**
     * The context is kept only for preference reads and writes (current menu, device id).
     */
    public DataModule(Context context) {
        this.context = context;
    }

    /**
     * Queues the removal of every update-log row. The completion handler is empty, so nothing
     * reports when or whether the removal finished.
     */
    public void clearUpdateLogsAsync() {
        BackgroundTasks.getInstance().execute(() -> clearUpdateLogs(), (ret) -> onClearUpdateLogsDone(ret));
    }

    /**
     * Static, so the background task holds no reference to this instance. The -1 it returns is
     * ignored by onClearUpdateLogsDone.
     */
    private static Integer clearUpdateLogs() {
        // clear update logs...
        final Box<UpdateLogEntity> updateLogBox = DatabaseProvider.getStore().boxFor(UpdateLogEntity.class);
        updateLogBox.removeAll();
        return -1;
    }

    private static void onClearUpdateLogsDone(Integer ret) {
    }

    /**
     * Queues setUpdateLogFlag. It is used by the section getters to clear a flag once rows are
     * present, and the caller gets no result back.
     */
    public void setUpdateLogFlagAsync(String updateKey, boolean updateFlag) {
        BackgroundTasks.getInstance().execute(() -> setUpdateLogFlag(updateKey, updateFlag),
                (ret) -> onSetUpdateLogFlagDone(ret));
    }

    /**
     * Upserts the flag for one key. It looks the row up by updateKey and creates a new row when
     * none exists, so each call leaves at most one new row per key. A null key writes nothing.
     */
    private static Integer setUpdateLogFlag(String updateKey, boolean updateFlag) {
        if (updateKey == null) {
            return -1;
        }
        final Box<UpdateLogEntity> updateLogBox = DatabaseProvider.getStore().boxFor(UpdateLogEntity.class);
        Query<UpdateLogEntity> queryUpdateLog = updateLogBox.query(
            UpdateLogEntity_.updateKey.equal(updateKey)).build();
        UpdateLogEntity uEntity = queryUpdateLog.findFirst();
        queryUpdateLog.close();
        // A missing row is created on demand, so setting a flag for a key never seen before still
        // persists it.
        if (uEntity == null) {
            uEntity = new UpdateLogEntity();
            uEntity.setUpdateKey(updateKey);
        }
        // The flag is written as given, even when this replaces a true flag with false. This is
        // how the getters clear a section's flag.
        uEntity.setUpdateFlag(updateFlag);
        updateLogBox.put(uEntity);
        return -1;
    }

    private static void onSetUpdateLogFlagDone(Integer ret) {
    }

    /**
     * Queues setUpdateLogTime. The lambda passes time first and key second, which matches that
     * method's parameter order, not the order of this method.
     */
    public void setUpdateLogTimeAsync(String updateKey, Long updateTime) {
        BackgroundTasks.getInstance().execute(() -> setUpdateLogTime(updateTime, updateKey),
                (ret) -> onSetUpdateLogTimeDone(ret));
    }

    /**
     * Records a server timestamp for a key and raises the flag when the time moved forward. A null
     * time or null key writes nothing.
     */
    private static Integer setUpdateLogTime(Long updateTime, String updateKey) {
        if (updateTime == null || updateKey == null) {
            return -1;
        }
        final Box<UpdateLogEntity> updateLogBox = DatabaseProvider.getStore().boxFor(UpdateLogEntity.class);
        Query<UpdateLogEntity> queryUpdateLog = updateLogBox.query(
            UpdateLogEntity_.updateKey.equal(updateKey)).build();
        UpdateLogEntity uEntity = queryUpdateLog.findFirst();
        queryUpdateLog.close();
        if (uEntity == null) {
            uEntity = new UpdateLogEntity();
            uEntity.setUpdateKey(updateKey);
        }
        // While the flag is already raised, neither the time nor the flag changes, so later
        // timestamps are ignored until the flag is cleared. Example: stored time 100, flag false,
        // new time 150 gives flag true and time 150. A later call with 200 leaves 150 in place
        // until setUpdateLogFlag(key, false) runs.
        if (!uEntity.isUpdateFlag()) { // update flag is not set
            // The flag becomes true only for a strictly greater time. An equal time (150 again)
            // sets it false and rewrites the same time.
            uEntity.setUpdateFlag((updateTime > uEntity.getUpdateTime()));
            uEntity.setUpdateTime(updateTime);
        }
        updateLogBox.put(uEntity);
        return -1;
    }

    private static void onSetUpdateLogTimeDone(Integer ret) {
    }

    /**
     * Synchronous read on the caller's thread. A null key, or a key with no row, reads as false,
     * so unknown keys never force a refresh.
     */
    public boolean isSectionUpdateFlagSet(String updateKey) {
        if (updateKey == null) {
            return false;
        }
        final Box<UpdateLogEntity> updateLogBox = DatabaseProvider.getStore().boxFor(UpdateLogEntity.class);
        Query<UpdateLogEntity> queryUpdateLog = updateLogBox.query(
            UpdateLogEntity_.updateKey.equal(updateKey)).build();

        UpdateLogEntity uEntity = queryUpdateLog.findFirst();
        queryUpdateLog.close();
        if (uEntity != null) {
            return uEntity.isUpdateFlag();
        }
        return false;
    }

    /**
     * Returns true whatever the write does. The list is put in one call, which updates rows with
     * an existing id and inserts the rest.
     */
    public boolean saveAllAppLinksAsync(List<AllAppLinkEntity> allAppLinkEntities) {
        BackgroundTasks.getInstance().execute(() -> saveAllAppLinks(allAppLinkEntities),
                (ret) -> onSaveAllAppLinksDone(ret));
        return true;
    }

    private static Boolean saveAllAppLinks(List<AllAppLinkEntity> allAppLinkEntities) {
        final Box<AllAppLinkEntity> allAppLinkBox = DatabaseProvider.getStore().boxFor(AllAppLinkEntity.class);
        allAppLinkBox.put(allAppLinkEntities);
        return false;
    }

    private static void onSaveAllAppLinksDone(Boolean ret) {
    }

    /**
     * Returns every stored app link. If the store throws, the error is logged and an empty list is
     * returned, which makes deliverAllAppLinks fall back to the network.
     */
    private List loadAllAppLinks() {
        try {
            return DatabaseProvider.getStore().boxFor(AllAppLinkEntity.class).getAll();
        } catch (Exception exception) {
            AppContext.getInstance().getLogger()
                    .error(TAG, "[19]getPERSetEntity:" + exception.getMessage(), exception);
            return new ArrayList();
        }
    }

    /**
     * A non-empty local list is reported as success with no message. A null or empty list goes to
     * the network module instead, and its status, list, message and code are passed through
     * unchanged.
     */
    private void deliverAllAppLinks(ApiCallback deliverTo, List deliverThis) {
        if (deliverThis != null && deliverThis.size() > 0) {
            deliverTo.onComplete(true, deliverThis, null, ErrorCodes.SUCCESS);
        } else {
            // The inner onStart is empty because the caller already got onStart from
            // fetchAllAppLinks.
            AppContext.getInstance().getNetworkModule().getAllAppLinks2(new ApiCallback<AllAppLinkEntity>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(boolean status, List<AllAppLinkEntity> deliverThis,
                                       String message, ErrorCodes errorCodes) {
                    deliverTo.onComplete(status, deliverThis, message, errorCodes);
                }
            });
        }
    }

    /**
     * onStart is sent on the caller's thread before the load is queued. Then loadAllAppLinks's
     * list is handed to deliverAllAppLinks, so exactly one onComplete follows, from either the
     * store or the network.
     */
    public void fetchAllAppLinks(ApiCallback<AllAppLinkEntity> deliverTo) {
        deliverTo.onStart();
        BackgroundTasks.getInstance().execute(() -> loadAllAppLinks(), (deliverThis) -> deliverAllAppLinks(deliverTo, deliverThis));
    }

    /**
     * Fire-and-forget save of the single app row. The put result is computed but dropped by the
     * empty handler, and true is returned regardless.
     */
    public boolean saveAppAsync(App appObj) {
        BackgroundTasks.getInstance().execute(() -> saveApp(appObj), (ret) -> onSaveAppDone(ret));
        return true;
    }

    /**
     * Box.put returns the row's object id, so any id above 0 counts as stored.
     */
    private static Boolean saveApp(App appObj) {
        final Box<App> appBox = DatabaseProvider.getStore().boxFor(App.class);
        return appBox.put(appObj) > 0;
    }

    private static void onSaveAppDone(Boolean ret) {
    }

    /**
     * Returns null when the "app" update flag is raised, which makes deliverApp fetch from the
     * network even if a row is stored. The flag is read through the app-wide DataModule, not
     * through this instance.
     */
    private static App loadApp() {
        if (AppContext.getInstance().getDataModule().isSectionUpdateFlagSet("app")) {
            return null;
        }
        try {
            final Box<App> appBox = DatabaseProvider.getStore().boxFor(App.class);
            // The app row is looked up by this fixed uuid literal. Any other stored App row is
            // never returned by this load.
            Query<App> appQuery = appBox.query(App_.uuid.equal("1145ef60-6fca-11eb-ae6e-005056910262")).build();
            App found = appQuery.findFirst();
            appQuery.close();
            return found;
        } catch (Exception exception) {
        }
        // Reached when the query throws. The exception is swallowed without logging, and the null
        // result sends deliverApp to the network.
        return null;
    }

    /**
     * A stored app is delivered as success. A null one (not found, flag raised, or an error)
     * triggers the network fetch, whose result goes straight to the caller.
     */
    private void deliverApp(ContentCallback deliverTo, App deliverThis) {
        if (deliverThis != null) {
            deliverTo.onComplete(true, deliverThis, null, ErrorCodes.SUCCESS);
        } else {
            AppContext.getInstance().getNetworkModule().getApp2(new ContentCallback<App>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(boolean status, App deliverThis, String message, ErrorCodes errorCodes) {
                    deliverTo.onComplete(status, deliverThis, message, errorCodes);
                }
            });
        }
    }

    /**
     * Unlike the list fetches, no onStart is sent to the caller here. The only signal is the
     * single onComplete from deliverApp.
     */
    public void fetchApp(ContentCallback< App > deliverTo) {
        BackgroundTasks.getInstance().execute(() -> loadApp(), (deliverThis) -> deliverApp(deliverTo, deliverThis));
    }

    /**
     * Looks up by the entity's string id field, not by the object id. Only a found row with an
     * object id above 0 is removed, and a missing entry returns false.
     */
    public boolean deleteStaticDataById(String staticDataId) {
        final Box<StaticData> staticDataBox = DatabaseProvider.getStore().boxFor(StaticData.class);
        Query<StaticData> staticDataQuery = staticDataBox
                .query(StaticData_.id.equal(staticDataId)).build();
        StaticData entry = staticDataQuery.findFirst();
        staticDataQuery.close();
        if ((entry != null) && (entry.getObjectId() > 0)) {
            return staticDataBox.remove(entry);
        }
        return false;
    }

    /**
     * Returns the first row whose string id matches, or null when none does.
     */
    public StaticData getStaticDataById(String staticDataId) {
        final Box<StaticData> staticDataBox = DatabaseProvider.getStore().boxFor(StaticData.class);
        Query<StaticData> staticDataQuery = staticDataBox
                .query(StaticData_.id.equal(staticDataId)).build();
        StaticData entry = staticDataQuery.findFirst();
        staticDataQuery.close();
        return entry;
    }

    /**
     * Inserts when the object id is 0 and updates otherwise. It is true when put returns a
     * positive id.
     */
    public boolean saveStaticData(StaticData staticData) {
        final Box<StaticData> staticDataBox = DatabaseProvider.getStore().boxFor(StaticData.class);
        return staticDataBox.put(staticData) > 0;
    }

    /**
     * Despite the method name, the query keeps every row whose id is not null, with no liked
     * filter. A store error is logged and an empty list is returned.
     */
    public List<StaticData> getLikedStaticData() {
        try {
            final Box<StaticData> staticDataBox = DatabaseProvider.getStore().boxFor(StaticData.class);
            Query<StaticData> staticDataQuery = staticDataBox
                    .query(StaticData_.id.notNull()).build();
            List<StaticData> lst = staticDataQuery.find();
            staticDataQuery.close();
            return lst;
        } catch (Exception exception) {
            AppContext.getInstance().getLogger()
                    .error(TAG, "[97]getStaticDataLiked:" + exception.getMessage(), exception);
            return new ArrayList<>();
        }
    }

    /**
     * Only an entity that has already been stored (id above 0) is removed. Pairs that point to it
     * through paramEntityId are not touched here.
     */
    public boolean deleteTbmParamEntity(TBMParamEntity paramEntity) {
        if ((paramEntity != null) && (paramEntity.getId() > 0)) {
            final Box<TBMParamEntity> tbmParamEntityBox = DatabaseProvider.getStore().boxFor(TBMParamEntity.class);
            return tbmParamEntityBox.remove(paramEntity);
        }
        return false;
    }

    /**
     * After a successful removal, the parent's derived key strings are rebuilt from the pairs that
     * remain. A pair never stored (id 0) or a null pair returns false without a write.
     */
    public boolean deleteTbmParamPair(TBMParamPairEntity paramPair) {
        if ((paramPair != null) && (paramPair.getId() > 0)) {
            final Box<TBMParamPairEntity> tbmParamPairEntityBox = DatabaseProvider.getStore().
                    boxFor(TBMParamPairEntity.class);
            boolean isDeleted = tbmParamPairEntityBox.remove(paramPair);
            if (isDeleted) {
                refreshTbmParamKeys(paramPair.getParamEntityId());
            }
            return isDeleted;
        }
        return false;
    }

    /**
     * Removes a stored template. Null or unsaved templates (id 0) give false.
     */
    public boolean deleteTbmTemplate(TBMTemplateEntity template) {
        if ((template != null) && (template.getId() > 0)) {
            final Box<TBMTemplateEntity> tbmTemplateEntityBox = DatabaseProvider.getStore().
                    boxFor(TBMTemplateEntity.class);
            return tbmTemplateEntityBox.remove(template);
        }
        return false;
    }

    /**
     * Queues saveBranding. The cache is updated inside the background task, so a getBrandingEntity
     * call right after this one may still see the previous value.
     */
    public boolean saveBrandingAsync(BrandingEntity brandingEntity) {
        BackgroundTasks.getInstance().execute(() -> saveBranding(brandingEntity),
                (ret) -> onSaveBrandingDone(ret));
        return true;
    }

    /**
     * The cache is set before the put, so reads see the new branding even if the write then fails.
     * This is an instance method because it writes the branding field.
     */
    private Boolean saveBranding(BrandingEntity brandingEntity) {
        branding = brandingEntity;
        final Box<BrandingEntity> brandingBox = DatabaseProvider.getStore().boxFor(BrandingEntity.class);
        return brandingBox.put(brandingEntity) > 0;
    }

    private static void onSaveBrandingDone(Boolean ret) {
    }

    /**
     * Queues a refresh of contacts that keeps the liked marks users set locally.
     */
    public boolean saveContactsAsync(List<Contact> contacts) {
        BackgroundTasks.getInstance().execute(() -> saveContactsKeepLiked(contacts),
                (ret) -> onSaveContactsDone(ret));
        return true;
    }

    /**
     * Incoming server rows may carry liked false. The liked rows are read before the put so their
     * marks can be restored afterwards. The order matters: reading after the put would lose them.
     */
    private static Boolean saveContactsKeepLiked(List<Contact> contacts) {
        final Box<Contact> contactBox = DatabaseProvider.getStore().boxFor(Contact.class);
        Query<Contact> likedQuery = contactBox.query(
            Contact_.liked.equal(true)).build();
        List<Contact> likedContacts = likedQuery.find();
        likedQuery.close();
        // The incoming list is written in one put, before any liked mark is restored.
        contactBox.put(contacts);
        // Each row liked before the refresh is matched by uuid, and the first matching row is set
        // liked again. A liked uuid missing from the store after the put is skipped.
        for (Contact contact : likedContacts) {
            Query<Contact> queryContact = contactBox.query(
                Contact_.uuid.equal(contact.getUuid())).build();
            Contact updContact = queryContact.findFirst();
            queryContact.close();
            if (updContact != null) {
                updContact.setLiked(true);
                contactBox.put(updContact);
            }
        }
        return false;
    }

    private static void onSaveContactsDone(Boolean ret) {
    }

    /**
     * Same keep-liked refresh as saveContactsAsync, applied to HTML template pages.
     */
    public boolean saveHtmlTemplatePagesAsync(List<HtmlTemplatePage> pages) {
        BackgroundTasks.getInstance().execute(() -> saveHtmlTemplatePagesKeepLiked(pages),
                (ret) -> onSaveHtmlTemplatePagesDone(ret));
        return true;
    }

    /**
     * Reads the liked pages, puts the new list, then sets liked on the first page found with each
     * previously liked uuid.
     */
    private static Boolean saveHtmlTemplatePagesKeepLiked(List<HtmlTemplatePage> pages) {
        final Box<HtmlTemplatePage> pageBox = DatabaseProvider.getStore().boxFor(HtmlTemplatePage.class);
        Query<HtmlTemplatePage> likedQuery = pageBox.query(
            HtmlTemplatePage_.liked.equal(true)).build();
        List<HtmlTemplatePage> likedPages = likedQuery.find();
        likedQuery.close();
        pageBox.put(pages);
        for (HtmlTemplatePage page : likedPages) {
            Query<HtmlTemplatePage> queryPage = pageBox.query(
                HtmlTemplatePage_.uuid.equal(page.getUuid())).build();
            HtmlTemplatePage updPage = queryPage.findFirst();
            queryPage.close();
            if (updPage != null) {
                updPage.setLiked(true);
                pageBox.put(updPage);
            }
        }
        return false;
    }

    private static void onSaveHtmlTemplatePagesDone(Boolean ret) {
    }

    /**
     * Same keep-liked refresh, applied to media files.
     */
    public boolean saveMediaFilesAsync(List<MediaFile> mediaFiles) {
        BackgroundTasks.getInstance().execute(() -> saveMediaFilesKeepLiked(mediaFiles),
                (ret) -> onSaveMediaFilesDone(ret));
        return true;
    }

    /**
     * The liked files are captured before the put so that the marks removed by the incoming rows
     * can be restored by uuid.
     */
    private static Boolean saveMediaFilesKeepLiked(List<MediaFile> mediaFiles) {
        final Box<MediaFile> mediaFileBox = DatabaseProvider.getStore().boxFor(MediaFile.class);
        Query<MediaFile> likedQuery = mediaFileBox.query(
            MediaFile_.liked.equal(true)).build();
        List<MediaFile> likedMediaFiles = likedQuery.find();
        likedQuery.close();
        mediaFileBox.put(mediaFiles);
        for (MediaFile mediaFile : likedMediaFiles) {
            Query<MediaFile> queryMediaFile = mediaFileBox.query(
                MediaFile_.uuid.equal(mediaFile.getUuid())).build();
            MediaFile updMediaFile = queryMediaFile.findFirst();
            queryMediaFile.close();
            if (updMediaFile != null) {
                updMediaFile.setLiked(true);
                mediaFileBox.put(updMediaFile);
            }
        }
        return false;
    }

    private static void onSaveMediaFilesDone(Boolean ret) {
    }

    /**
     * Plain replace-by-put of menus, with no liked handling. Menus missing from the incoming list
     * stay stored.
     */
    public boolean saveMenusAsync(List<Menu> menus) {
        BackgroundTasks.getInstance().execute(() -> saveMenus(menus), (ret) -> onSaveMenusDone(ret));
        return true;
    }

    private static Boolean saveMenus(List<Menu> menus) {
        final Box<Menu> menuBox = DatabaseProvider.getStore().boxFor(Menu.class);
        menuBox.put(menus);
        return false;
    }

    private static void onSaveMenusDone(Boolean ret) {
    }

    /**
     * Stores photo-editor resource file groups. Rows already stored but absent from the list are
     * kept.
     */
    public boolean savePerFilesAsync(List<PERFilesEntity> perFiles) {
        BackgroundTasks.getInstance().execute(() -> savePerFiles(perFiles), (ret) -> onSavePerFilesDone(ret));
        return true;
    }

    private static Boolean savePerFiles(List<PERFilesEntity> perFiles) {
        final Box<PERFilesEntity> perFilesBox = DatabaseProvider.getStore().boxFor(PERFilesEntity.class);
        perFilesBox.put(perFiles);
        return false;
    }

    private static void onSavePerFilesDone(Boolean ret) {
    }

    /**
     * Type is required. With a type and a title both must match, with only a type the title is
     * ignored, and with no type no query is built and an empty list returns, which makes
     * deliverPerFiles go to the network.
     */
    private List loadPerFiles(String title, Long type) {
        try {
            final Box<PERFilesEntity> perFilesBox = DatabaseProvider.getStore().boxFor(PERFilesEntity.class);
            Query<PERFilesEntity> perFilesQuery = null;
            // The type field of files is stored as text, so the Long is compared as its decimal
            // string: a type of 3 matches the stored value "3".
            if ((title != null) && (type != null)) {
                perFilesQuery = perFilesBox
                        .query(PERFilesEntity_.title.equal(title)
                           .and(PERFilesEntity_.type.equal(String.valueOf(type)))).build();
            } else if (type != null) {
                perFilesQuery = perFilesBox.query(PERFilesEntity_.type.equal(String.valueOf(type))).build();
            }
            if (perFilesQuery != null) {
                List<PERFilesEntity> perFiles = perFilesQuery.find();
                perFilesQuery.close();
                return perFiles;
            }
        } catch (Exception exception) {
            AppContext.getInstance().getLogger()
                    .error(TAG, "[16]getPERFilesEntity:" + exception.getMessage(), exception);
        }
        // Reached when type is null or the query throws. The empty list, not null, is what sends
        // delivery to the network.
        return new ArrayList();
    }

    /**
     * Same local-or-network rule as the other deliver methods. The title and type are passed on so
     * the network request uses the same filter as the failed local lookup.
     */
    private void deliverPerFiles(ApiCallback deliverTo, String title, Long type,
                                 List deliverThis) {
        if (deliverThis != null && deliverThis.size() > 0) {
            deliverTo.onComplete(true, deliverThis, null, ErrorCodes.SUCCESS);
        } else {
            AppContext.getInstance().getNetworkModule().getPhotoeditorResourceFiles2(title, type, new ApiCallback<PERFilesEntity>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(boolean status, List<PERFilesEntity> deliverThis,
                                       String message, ErrorCodes errorCodes) {
                    deliverTo.onComplete(status, deliverThis, message, errorCodes);
                }
            });
        }
    }

    /**
     * onStart goes out before the background load, and a single onComplete follows from either the
     * store or the network.
     */
    public void fetchPerFiles(String title, Long type, ApiCallback< PERFilesEntity > deliverTo) {
        deliverTo.onStart();
        BackgroundTasks.getInstance().execute(() -> loadPerFiles(title, type),
                (deliverThis) -> deliverPerFiles(deliverTo, title, type, deliverThis));
    }

    /**
     * Queues a save of resource sets along with their child sets.
     */
    public boolean savePerSetsAsync(List<PERSetEntity> perSets) {
        BackgroundTasks.getInstance().execute(() -> savePerSets(perSets), (ret) -> onSavePerSetsDone(ret));
        return true;
    }

    /**
     * Parent sets go in first, then each parent's child list goes into the PERSet box. loadPerSets
     * relies on the children being stored separately to re-link them by parentUuid.
     */
    private static Boolean savePerSets(List<PERSetEntity> perSets) {
        final Box<PERSetEntity> perSetBox = DatabaseProvider.getStore().boxFor(PERSetEntity.class);
        perSetBox.put(perSets);


        // The children are written in one put per parent. A parent whose child list is empty adds
        // no rows.
        final Box<PERSet> perSetParentBox = DatabaseProvider.getStore().boxFor(PERSet.class);
        for (PERSetEntity aSet : perSets) {
            perSetParentBox.put(aSet.getResourceSets());
        }

        return false;
    }

    private static void onSavePerSetsDone(Boolean ret) {
    }

    /**
     * Filters like loadPerFiles, except that type is compared as a number. Each parent found then
     * gets its child sets reattached from their own box before it is returned.
     */
    private List loadPerSets(String title, Long type) {
        try {
            final Box<PERSetEntity> perSetBox = DatabaseProvider.getStore().boxFor(PERSetEntity.class);
            Query<PERSetEntity> perSetQuery = null;
            if ((title != null) && (type != null)) {
                perSetQuery = perSetBox
                        .query(PERSetEntity_.title.equal(title)
                           .and(PERSetEntity_.type.equal(type))).build();
            } else if (type != null) {
                perSetQuery = perSetBox.query(PERSetEntity_.type.equal(type)).build();
            }
            if (perSetQuery != null) {
                List<PERSetEntity> perSets = perSetQuery.find();
                perSetQuery.close();
                final Box<PERSet> perSetParentBox = DatabaseProvider.getStore().boxFor(PERSet.class);
                for (PERSetEntity aSet : perSets) {
                    // Children are matched by parentUuid equal to the parent's uuid. This reverses
                    // the separate write done in savePerSets.
                    Query<PERSet> perSetParentQuery = perSetParentBox.query(PERSet_.parentUuid.equal(aSet.getUuid())).build();
                    aSet.setResourceSets(perSetParentQuery.find());
                    perSetParentQuery.close();
                }
                return perSets;
            }
        } catch (Exception exception) {
            AppContext.getInstance().getLogger()
                    .error(TAG, "[19]getPERSetEntity:" + exception.getMessage(), exception);
        }
        // An empty list, from a null type or an error, makes deliverPerSets fetch from the
        // network.
        return new ArrayList();
    }

    /**
     * A non-empty local result is delivered as success. Otherwise the network sets for the same
     * title and type are forwarded unchanged.
     */
    private void deliverPerSets(ApiCallback deliverTo, String title, Long type,
                                List deliverThis) {
        if (deliverThis != null && deliverThis.size() > 0) {
            deliverTo.onComplete(true, deliverThis, null, ErrorCodes.SUCCESS);
        } else {
            AppContext.getInstance().getNetworkModule().getPhotoeditorResourceSets2(title, type, new ApiCallback<PERSetEntity>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(boolean status, List<PERSetEntity> deliverThis,
                                       String message, ErrorCodes errorCodes) {
                    deliverTo.onComplete(status, deliverThis, message, errorCodes);
                }
            });
        }
    }

    /**
     * Sends onStart, then queues the load, and delivery follows with a single onComplete.
     */
    public void fetchPerSets(String title, Long type, ApiCallback< PERSetEntity > deliverTo) {
        deliverTo.onStart();
        BackgroundTasks.getInstance().execute(() -> loadPerSets(title, type),
                (deliverThis) -> deliverPerSets(deliverTo, title, type, deliverThis));
    }

    /**
     * Fire-and-forget put of promoted app links, which returns true regardless.
     */
    public boolean savePromotedAppLinksAsync(List<PromotedAppLinkEntity> appLinks) {
        BackgroundTasks.getInstance().execute(() -> savePromotedAppLinks(appLinks),
                (ret) -> onSavePromotedAppLinksDone(ret));
        return true;
    }

    private static Boolean savePromotedAppLinks(List<PromotedAppLinkEntity> appLinks) {
        final Box<PromotedAppLinkEntity> appLinkBox = DatabaseProvider.getStore()
                .boxFor(PromotedAppLinkEntity.class);
        appLinkBox.put(appLinks);
        return false;
    }

    private static void onSavePromotedAppLinksDone(Boolean ret) {
    }

    /**
     * Returns every stored promoted link. A store error is logged and an empty list is returned,
     * which leads to a network fetch.
     */
    private List loadPromotedAppLinks() {
        try {
            return DatabaseProvider.getStore().boxFor(PromotedAppLinkEntity.class).getAll();
        } catch (Exception exception) {
            AppContext.getInstance().getLogger()
                    .error(TAG, "[19]getPERSetEntity:" + exception.getMessage(), exception);
            return new ArrayList();
        }
    }

    /**
     * A non-empty list is delivered locally. An empty or null list is replaced by the network
     * module's promoted links.
     */
    private void deliverPromotedAppLinks(ApiCallback deliverTo, List deliverThis) {
        if (deliverThis != null && deliverThis.size() > 0) {
            deliverTo.onComplete(true, deliverThis, null, ErrorCodes.SUCCESS);
        } else {
            AppContext.getInstance().getNetworkModule().getPromotedAppLinks2(new ApiCallback<PromotedAppLinkEntity>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(boolean status, List<PromotedAppLinkEntity> deliverThis,
                                       String message, ErrorCodes errorCodes) {
                    deliverTo.onComplete(status, deliverThis, message, errorCodes);
                }
            });
        }
    }

    /**
     * onStart first, then a background load, then one onComplete from the store or the network.
     */
    public void fetchPromotedAppLinks(ApiCallback<PromotedAppLinkEntity> deliverTo) {
        deliverTo.onStart();
        BackgroundTasks.getInstance().execute(() -> loadPromotedAppLinks(),
                (deliverThis) -> deliverPromotedAppLinks(deliverTo, deliverThis));
    }

    /**
     * Queues a quote refresh that keeps the liked marks.
     */
    public boolean saveQuotesAsync(List<Quote> quotes) {
        BackgroundTasks.getInstance().execute(() -> saveQuotesKeepLiked(quotes), (ret) -> onSaveQuotesDone(ret));
        return true;
    }

    /**
     * Liked quotes are captured, the new list is put, and then the first stored quote with each
     * captured uuid is marked liked again.
     */
    private static Boolean saveQuotesKeepLiked(List<Quote> quotes) {
        final Box<Quote> quoteBox = DatabaseProvider.getStore().boxFor(Quote.class);
        Query<Quote> likedQuery = quoteBox.query(
            Quote_.liked.equal(true)).build();
        List<Quote> likedQuotes = likedQuery.find();
        likedQuery.close();
        quoteBox.put(quotes);
        for (Quote quote : likedQuotes) {
            Query<Quote> queryQuote = quoteBox.query(
                Quote_.uuid.equal(quote.getUuid())).build();
            Quote updQuote = queryQuote.findFirst();
            queryQuote.close();
            if (updQuote != null) {
                updQuote.setLiked(true);
                quoteBox.put(updQuote);
            }
        }
        return false;
    }

    private static void onSaveQuotesDone(Boolean ret) {
    }

    /**
     * Plain put of sections. Their displayOrder is what getSectionsByMenuUuid sorts on.
     */
    public boolean saveSectionsAsync(List<Section> sections) {
        BackgroundTasks.getInstance().execute(() -> saveSections(sections), (ret) -> onSaveSectionsDone(ret));
        return true;
    }

    private static Boolean saveSections(List<Section> sections) {
        final Box<Section> sectionBox = DatabaseProvider.getStore().boxFor(Section.class);
        sectionBox.put(sections);
        return false;
    }

    private static void onSaveSectionsDone(Boolean ret) {
    }

    /**
     * Fire-and-forget put of similar app links.
     */
    public boolean saveSimilarAppLinksAsync(List<SimilarAppLinkEntity> similarAppLinkEntities) {
        BackgroundTasks.getInstance().execute(() -> saveSimilarAppLinks(similarAppLinkEntities),
                (ret) -> onSaveSimilarAppLinksDone(ret));
        return true;
    }

    private static Boolean saveSimilarAppLinks(List<SimilarAppLinkEntity> similarAppLinkEntities) {
        final Box<SimilarAppLinkEntity> similarAppLinkBox = DatabaseProvider.getStore()
                .boxFor(SimilarAppLinkEntity.class);
        similarAppLinkBox.put(similarAppLinkEntities);
        return false;
    }

    private static void onSaveSimilarAppLinksDone(Boolean ret) {
    }

    /**
     * Returns all stored similar links. An error yields an empty list, which makes delivery fall
     * back to the network.
     */
    private List loadSimilarAppLinks() {
        try {
            return DatabaseProvider.getStore().boxFor(SimilarAppLinkEntity.class).getAll();
        } catch (Exception exception) {
            AppContext.getInstance().getLogger()
                    .error(TAG, "[19]getPERSetEntity:" + exception.getMessage(), exception);
            return new ArrayList();
        }
    }

    /**
     * Delivers stored links when there are any, and otherwise forwards the network result
     * unchanged.
     */
    private void deliverSimilarAppLinks(ApiCallback deliverTo, List deliverThis) {
        if (deliverThis != null && deliverThis.size() > 0) {
            deliverTo.onComplete(true, deliverThis, null, ErrorCodes.SUCCESS);
        } else {
            AppContext.getInstance().getNetworkModule().getSimilarAppLinks2(new ApiCallback<SimilarAppLinkEntity>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(boolean status, List<SimilarAppLinkEntity> deliverThis,
                                       String message, ErrorCodes errorCodes) {
                    deliverTo.onComplete(status, deliverThis, message, errorCodes);
                }
            });
        }
    }

    /**
     * onStart, then the background load, then a single onComplete.
     */
    public void fetchSimilarAppLinks(ApiCallback<SimilarAppLinkEntity> deliverTo) {
        deliverTo.onStart();
        BackgroundTasks.getInstance().execute(() -> loadSimilarAppLinks(),
                (deliverThis) -> deliverSimilarAppLinks(deliverTo, deliverThis));
    }

    /**
     * Plain put of social media links, with no liked handling.
     */
    public boolean saveSocialMediaLinksAsync(List<SocialMediaLink> smLinks) {
        BackgroundTasks.getInstance().execute(() -> saveSocialMediaLinks(smLinks),
                (ret) -> onSaveSocialMediaLinksDone(ret));
        return true;
    }

    private static Boolean saveSocialMediaLinks(List<SocialMediaLink> smLinks) {
        final Box<SocialMediaLink> smLinkBox = DatabaseProvider.getStore().boxFor(SocialMediaLink.class);
        smLinkBox.put(smLinks);
        return false;
    }

    private static void onSaveSocialMediaLinksDone(Boolean ret) {
    }

    /**
     * Queues a story refresh that keeps the liked marks.
     */
    public boolean saveStoriesAsync(List<Story> stories) {
        BackgroundTasks.getInstance().execute(() -> saveStoriesKeepLiked(stories), (ret) -> onSaveStoriesDone(ret));
        return true;
    }

    /**
     * Stories liked before the refresh are re-marked by uuid after the incoming list is put.
     */
    private static Boolean saveStoriesKeepLiked(List<Story> stories) {
        final Box<Story> storyBox = DatabaseProvider.getStore().boxFor(Story.class);
        Query<Story> likedQuery = storyBox.query(
            Story_.liked.equal(true)).build();
        List<Story> likedStories = likedQuery.find();
        likedQuery.close();
        storyBox.put(stories);
        for (Story story : likedStories) {
            Query<Story> queryStory = storyBox.query(
                Story_.uuid.equal(story.getUuid())).build();
            Story updStory = queryStory.findFirst();
            queryStory.close();
            if (updStory != null) {
                updStory.setLiked(true);
                storyBox.put(updStory);
            }
        }
        return false;
    }

    private static void onSaveStoriesDone(Boolean ret) {
    }

    /**
     * Queues a web URL refresh that keeps the liked marks.
     */
    public boolean saveWebUrlsAsync(List<WebUrl> webUrls) {
        BackgroundTasks.getInstance().execute(() -> saveWebUrlsKeepLiked(webUrls), (ret) -> onSaveWebUrlsDone(ret));
        return true;
    }

    /**
     * Captures the liked URLs, puts the new list, then restores liked on the first stored row with
     * each captured uuid.
     */
    private static Boolean saveWebUrlsKeepLiked(List<WebUrl> webUrls) {
        final Box<WebUrl> webUrlBox = DatabaseProvider.getStore().boxFor(WebUrl.class);
        Query<WebUrl> likedQuery = webUrlBox.query(
            WebUrl_.liked.equal(true)).build();
        List<WebUrl> likedWebUrls = likedQuery.find();
        likedQuery.close();
        webUrlBox.put(webUrls);
        for (WebUrl webUrl : likedWebUrls) {
            Query<WebUrl> queryWebUrl = webUrlBox.query(
                WebUrl_.uuid.equal(webUrl.getUuid())).build();
            WebUrl updWebUrl = queryWebUrl.findFirst();
            queryWebUrl.close();
            if (updWebUrl != null) {
                updWebUrl.setLiked(true);
                webUrlBox.put(updWebUrl);
            }
        }
        return false;
    }

    private static void onSaveWebUrlsDone(Boolean ret) {
    }

    /**
     * Saves a pair and keeps its parent's derived strings in step. A pair with no parent
     * (paramEntityId 0) first gets a new parent stamped with the current time.
     */
    public boolean saveTbmParamPair(TBMParamPairEntity paramPair) {
        boolean isUpdated = false;
        // Example: a new pair with parent 0 creates a parent, the put returns its id (say 7), and
        // the pair is stored under 7. The refresh then rebuilds 7's strings from every pair under
        // 7, the new one included.
        if (paramPair.getParamEntityId() == 0) {
            final Box<TBMParamEntity> tbmParamEntityBox = DatabaseProvider.getStore()
                    .boxFor(TBMParamEntity.class);
            TBMParamEntity paramEntity = new TBMParamEntity();
            paramEntity.setCreatedOn(DataModule.this.currentDateTimeString());
            // The id returned by the put of the new parent is the link, so the parent must be
            // stored before the pair.
            paramPair.setParamEntityId(tbmParamEntityBox.put(paramEntity));
        }
        final Box<TBMParamPairEntity> tbmParamPairEntityBox = DatabaseProvider.getStore()
                .boxFor(TBMParamPairEntity.class);
        isUpdated = tbmParamPairEntityBox.put(paramPair) > 0;
        // Box.put: Updates an existing entry or inserts a new one with the
        // given entity object and returns its object ID
        if (isUpdated) {
            refreshTbmParamKeys(paramPair.getParamEntityId());
        }
        return isUpdated;
    }

    /**
     * Saves a template, stamping the creation time only on first insert. An id of 0 marks a
     * template not yet stored, so an update keeps its original stamp.
     */
    public boolean saveTbmTemplate(TBMTemplateEntity template) {
        boolean isUpdated = false;
        final Box<TBMTemplateEntity> tbmTemplateEntityBox = DatabaseProvider.getStore()
                .boxFor(TBMTemplateEntity.class);
        if (template.getId() == 0) {
            template.setCreatedOn(DataModule.this.currentDateTimeString());
        }
        isUpdated = (tbmTemplateEntityBox.put(template) > 0);
        // Box.put: Updates an existing entry or inserts a new one with the
        // given entity object and returns its object ID
        return isUpdated;
    }

    /**
     * This recomputes both derived strings on the parent from its currently stored pairs. It must
     * therefore run after any put or remove of a pair. An id of 0, or a parent already removed,
     * means there is no parent, and nothing is done.
     */
    private void refreshTbmParamKeys(long paramEntityId) {
        if (paramEntityId == 0) {
            return;
        }
        final Box<TBMParamEntity> tbmParamEntityBox = DatabaseProvider.getStore().boxFor(TBMParamEntity.class);
        Query<TBMParamPairEntity> queryPair = DatabaseProvider.getStore()
                .boxFor(TBMParamPairEntity.class)
                .query(TBMParamPairEntity_.paramEntityId.equal(paramEntityId)).build();
        List<TBMParamPairEntity> paramPairs = queryPair.find();
        queryPair.close();
        // Both strings come from the same pair list, read once, so they describe the same set of
        // pairs.
        String paramKeys = TbmParamUtils.buildKeysStr(paramPairs);
        String paramPairMap = TbmParamUtils.buildKeyValueMapStr(paramPairs);
        // The pairs are read before the parent is fetched. A parent already removed ends the call
        // without a write.
        TBMParamEntity paramEntity = tbmParamEntityBox.get(paramEntityId);
        if (paramEntity == null) {
            return;
        }
        paramEntity.setKeysStr(paramKeys);
        paramEntity.setKeyValueMapStr(paramPairMap);
        tbmParamEntityBox.put(paramEntity);
    }

    /**
     * All menus, in store order.
     */
    public List<Menu> getMenus() {
        return DatabaseProvider.getStore().boxFor(Menu.class).getAll();
    }

    /**
     * The first menu with this uuid, or null when none matches.
     */
    public Menu getMenuByUuid(String menuUuid) {
        final Box<Menu> menuBox = DatabaseProvider.getStore().boxFor(Menu.class);
        Query<Menu> menuQuery = menuBox.query(Menu_.uuid.equal(menuUuid))
                .build();
        Menu entry = menuQuery.findFirst();
        menuQuery.close();
        return entry;
    }

    /**
     * Menus whose title contains the given text.
     */
    public List<Menu> searchMenusByTitle(String title) {
        final Box<Menu> menuBox = DatabaseProvider.getStore().boxFor(Menu.class);
        Query<Menu> menuQuery = menuBox.query(Menu_.title.contains(title))
                .build();
        List<Menu> entries = menuQuery.find();
        menuQuery.close();
        return entries;
    }

    /**
     * The current menu's uuid is kept in preferences under "CurrentMenu" by setCurrentMenu. The
     * result is null when nothing was stored, when that menu no longer exists, or when the read
     * throws, which is logged.
     */
    public Menu getCurrentMenu() {
        try {
            String currentMenuUuid = AppContext.getInstance().getPreferences().
                getString(context, "CurrentMenu");
            if (currentMenuUuid != null) {
                final Box<Menu> menuBox = DatabaseProvider.getStore().boxFor(Menu.class);
                Query<Menu> menuQuery = menuBox.query(Menu_.uuid.equal(currentMenuUuid))
                    .build();
                Menu entry = menuQuery.findFirst();
                menuQuery.close();
                return entry;
            }
        } catch (Exception exception) {
            AppContext.getInstance().getLogger().error(TAG, "[45]getCurrentMenu:" +
                exception.getMessage(), exception);
        }
        return null;
    }

    /**
     * Only the uuid is stored, so the menu is looked up again on each getCurrentMenu call and
     * reflects later saves.
     */
    public void setCurrentMenu(Menu menuEntity) {
        AppContext.getInstance().getPreferences()
            .putString(context,"CurrentMenu", menuEntity.getUuid());

    }

    /**
     * All sections, unfiltered and unsorted.
     */
    public List<Section> getSections() {
        return DatabaseProvider.getStore().boxFor(Section.class).getAll();
    }

    /**
     * The first section with this uuid, or null.
     */
    public Section getSectionByUuid(String sectionUuid) {
        final Box<Section> sectionBox = DatabaseProvider.getStore().boxFor(Section.class);
        Query<Section> sectionQuery = sectionBox.query(Section_.uuid.equal(sectionUuid))
                .build();
        Section entry = sectionQuery.findFirst();
        sectionQuery.close();
        return entry;
    }

    /**
     * Sections of one menu, sorted by displayOrder ascending.
     */
    public List<Section> getSectionsByMenuUuid(String menuUuid) {
        final Box<Section> sectionBox = DatabaseProvider.getStore().boxFor(Section.class);
        Query<Section> sectionQuery = sectionBox
            .query(Section_.menuUuid
                .equal(menuUuid))
            .order(Section_.displayOrder)
            .build();

        List<Section> entries = sectionQuery.find();
        sectionQuery.close();
        return entries;
    }

    /**
     * Loads every section and keeps those where the app utilities report the "LIKES" feature as
     * enabled. The result is sorted by Section's own ordering, and any exception gives an empty
     * list.
     */
    public List<Section> getSectionsWithLikesEnabled() {
        try {
            List<Section> allSections = getSections();
            List<Section> likesEnableSections = new ArrayList<>();
            for (Section section : allSections) {
                if (AppContext.getInstance().getAppUtils().isSectionFeatureEnabled(section, "LIKES")) {
                    likesEnableSections.add(section);
                }
            }
            // Sorting uses Section's compareTo, so the order depends on that class and not on
            // displayOrder.
            Collections.sort(likesEnableSections);
            return likesEnableSections;
        } catch (Exception exception) {
            AppContext.getInstance().getLogger().error(TAG, "[54]getSectionByLikesEnable:" +
                exception.getMessage(), exception);
            return new ArrayList<>();
        }
    }

    /**
     * Same filter as getSectionsWithLikesEnabled, plus an exact match on section type.
     */
    public List<Section> getSectionsByTypeWithLikesEnabled(Long sectionType) {
        try {
            List<Section> allSections = getSections();
            List<Section> likesEnableSections = new ArrayList<>();
            for (Section section : allSections) {
                // Long.equals is used, so a section type of 5 matches a sectionType of 5
                // regardless of boxing identity. A section with a null type throws, and the catch
                // turns that into an empty list.
                if ((section.getSectionType().equals(sectionType)) &&
                    (AppContext.getInstance().getAppUtils().isSectionFeatureEnabled(section, "LIKES"))) {
                    likesEnableSections.add(section);
                }
            }
            Collections.sort(likesEnableSections);
            return likesEnableSections;
        } catch (Exception exception) {
            AppContext.getInstance().getLogger().error(TAG, "[52]getSectionBySectionTypeAndLikesEnable:" +
                exception.getMessage(), exception);
            return new ArrayList<>();
        }
    }

    /**
     * A null menuUuid gives an empty list. A null title returns every section of the menu, and
     * otherwise only sections whose title contains the text are returned.
     */
    public List<Section> searchSectionsInMenu(String menuUuid, String title) {
        final Box<Section> sectionBox = DatabaseProvider.getStore().boxFor(Section.class);
        Query<Section> sectionQuery = null;
        if ((menuUuid != null) && (title != null)) {
            sectionQuery = sectionBox
                    .query(Section_.menuUuid.equal(menuUuid)
                            .and(Section_.title.contains(title)))
                    .build();
        } else if (menuUuid != null) {
            sectionQuery = sectionBox.query(Section_.menuUuid.equal(menuUuid)).build();
        }

        if (sectionQuery != null) {
            List<Section> entries = sectionQuery.find();
            sectionQuery.close();
            return entries;
        }
        return new ArrayList();
    }

    /**
     * Reads a section's media files and, when rows are found, clears that section's update flag.
     * Example: for uuid s1 the key is "section_s1"; if its flag is true and at least one file is
     * stored, a background write sets it false.
     */
    public List<MediaFile> getMediaFilesBySectionUuid(String sectionUuid) {
        final Box<MediaFile> mediaFileBox = DatabaseProvider.getStore().boxFor(MediaFile.class);
        Query<MediaFile> mediaFileQuery = mediaFileBox
                .query(MediaFile_.sectionUuid.equal(sectionUuid))
                .build();
        List<MediaFile> entries = mediaFileQuery.find();
        mediaFileQuery.close();
        // The flag is cleared only when rows exist, so an empty section keeps its flag raised for
        // the next refresh.
        String updateKey = "section_" + sectionUuid;
        if (isSectionUpdateFlagSet(updateKey)) {
            if ((entries != null) && (entries.size() > 0)) {
                setUpdateLogFlagAsync(updateKey, false);
            }
        }
        return entries;
    }

    /**
     * A null sectionUuid gives an empty list. With a search string, files match on title or URL
     * containing it, and without one, all of the section's files are returned.
     */
    public List<MediaFile> searchMediaFilesInSection(String sectionUuid, String searchStr) {
        final Box<MediaFile> mediaFileBox = DatabaseProvider.getStore().boxFor(MediaFile.class);
        Query<MediaFile> mediaFileQuery = null;
        if ((sectionUuid != null) && (searchStr != null)) {
            mediaFileQuery = mediaFileBox
                    .query(MediaFile_.sectionUuid.equal(sectionUuid)
                            .and(MediaFile_.title.contains(searchStr)
                                    .or(MediaFile_.url.contains(searchStr))))
                    .build();
        } else if (sectionUuid != null) {
            mediaFileQuery = mediaFileBox
                    .query(MediaFile_.sectionUuid
                            .equal(sectionUuid)).build();
        }
        if (mediaFileQuery != null) {
            List<MediaFile> entries = mediaFileQuery.find();
            mediaFileQuery.close();
            return entries;
        }
        return new ArrayList<>();
    }

    /**
     * Files marked liked, across all sections. An error is logged and an empty list is returned.
     */
    public List<MediaFile> getLikedMediaFiles() {
        try {
            final Box<MediaFile> mediaFileBox = DatabaseProvider.getStore().boxFor(MediaFile.class);
            Query<MediaFile> mediaFileQuery = mediaFileBox
                    .query(MediaFile_.liked.equal(true)).build();
            List<MediaFile> lst = mediaFileQuery.find();
            mediaFileQuery.close();
            return lst;
        } catch (Exception exception) {
            AppContext.getInstance().getLogger()
                    .error(TAG, "[71]getMediaFileLiked:" + exception.getMessage(), exception);
            return new ArrayList<>();
        }
    }

    /**
     * Inserts or updates one media file, for example after its liked mark changes.
     */
    public boolean saveMediaFile(MediaFile mediaFile) {
        final Box<MediaFile> mediaFileBox = DatabaseProvider.getStore().boxFor(MediaFile.class);
        return mediaFileBox.put(mediaFile) > 0;
    }

    /**
     * Same read-and-clear-flag rule as getMediaFilesBySectionUuid, using the key "section_" plus
     * the uuid.
     */
    public List<Contact> getContactsBySectionUuid(String sectionUuid) {
        final Box<Contact> contactBox = DatabaseProvider.getStore().boxFor(Contact.class);
        Query<Contact> contactQuery = contactBox
                .query(Contact_.sectionUuid.equal(sectionUuid))
                .build();
        List<Contact> entries = contactQuery.find();
        contactQuery.close();
        String updateKey = "section_" + sectionUuid;
        if (isSectionUpdateFlagSet(updateKey)) {
            if ((entries != null) && (entries.size() > 0)) {
                setUpdateLogFlagAsync(updateKey, false);
            }
        }
        return entries;
    }

    /**
     * With a search string, a contact matches when any of address, email, title, phone number or
     * website contains it. A null sectionUuid gives an empty list.
     */
    public List<Contact> searchContactsInSection(String sectionUuid, String searchStr) {
        final Box<Contact> contactBox = DatabaseProvider.getStore().boxFor(Contact.class);
        Query<Contact> contactQuery = null;
        if ((sectionUuid != null) && (searchStr != null)) {
            contactQuery = contactBox
                    .query(Contact_.sectionUuid.equal(sectionUuid)
                            .and(Contact_.address.contains(searchStr)
                                    .or(Contact_.email.contains(searchStr))
                                    .or(Contact_.title.contains(searchStr))
                                    .or(Contact_.phoneNumber.contains(searchStr))
                                    .or(Contact_.website.contains(searchStr))))
                    .build();
        } else if (sectionUuid != null) {
            contactQuery = contactBox
                    .query(Contact_.sectionUuid
                            .equal(sectionUuid)).build();
        }
        if (contactQuery != null) {
            List<Contact> entries = contactQuery.find();
            contactQuery.close();
            return entries;
        }
        return new ArrayList<>();
    }

    /**
     * Contacts marked liked. On error, the exception is passed to the logger and an empty list is
     * returned.
     */
    public List<Contact> getLikedContacts() {
        try {
            final Box<Contact> contactBox = DatabaseProvider.getStore().boxFor(Contact.class);
            Query<Contact> contactQuery = contactBox
                    .query(Contact_.liked.equal(true)).build();
            List<Contact> lst = contactQuery.find();
            contactQuery.close();
            return lst;
        } catch (Exception exception) {
            AppContext.getInstance().getLogger()
                    .error(TAG, "[37]getContactLiked:", exception);
            return new ArrayList<>();
        }
    }

    /**
     * Inserts or updates one contact and reports whether put returned a positive id.
     */
    public boolean saveContact(Contact contact) {
        final Box<Contact> contactBox = DatabaseProvider.getStore().boxFor(Contact.class);
        return contactBox.put(contact) > 0;
    }

    /**
     * Returns the section's quotes and clears its "section_" flag when any are found.
     * buildGreetingResources relies on this method, so building resources also clears flags.
     */
    public List<Quote> getQuotesBySectionUuid(String sectionUuid) {
        final Box<Quote> quoteBox = DatabaseProvider.getStore().boxFor(Quote.class);
        Query<Quote> quoteQuery = quoteBox
                .query(Quote_.sectionUuid.equal(sectionUuid))
                .build();
        List<Quote> entries = quoteQuery.find();
        quoteQuery.close();
        String updateKey = "section_" + sectionUuid;
        if (isSectionUpdateFlagSet(updateKey)) {
            if ((entries != null) && (entries.size() > 0)) {
                setUpdateLogFlagAsync(updateKey, false);
            }
        }
        return entries;
    }


    /**
     * Quotes in a section whose content contains the text. A null sectionUuid gives an empty list.
     */
    public List<Quote> searchQuotesInSection(String sectionUuid, String searchStr) {
        final Box<Quote> quoteBox = DatabaseProvider.getStore().boxFor(Quote.class);
        Query<Quote> quoteQuery = null;
        if ((sectionUuid != null) && (searchStr != null)) {
            quoteQuery = quoteBox
                    .query(Quote_.sectionUuid.equal(sectionUuid)
                            .and(Quote_.content.contains(searchStr)))
                    .build();
        } else if (sectionUuid != null) {
            quoteQuery = quoteBox
                    .query(Quote_.sectionUuid
                            .equal(sectionUuid)).build();
        }
        if (quoteQuery != null) {
            List<Quote> entries = quoteQuery.find();
            quoteQuery.close();
            return entries;
        }
        return new ArrayList<>();
    }

    /**
     * All liked quotes. A store error is logged and an empty list is returned.
     */
    public List<Quote> getLikedQuotes() {
        try {
            final Box<Quote> quoteBox = DatabaseProvider.getStore().boxFor(Quote.class);
            Query<Quote> quoteQuery = quoteBox
                    .query(Quote_.liked.equal(true)).build();
            List<Quote> lst = quoteQuery.find();
            quoteQuery.close();
            return lst;
        } catch (Exception exception) {
            AppContext.getInstance().getLogger().error(TAG, "[77]getQuoteLiked:" + exception.getMessage(), exception);
            return new ArrayList<>();
        }
    }

    /**
     * Inserts or updates one quote.
     */
    public boolean saveQuote(Quote quote) {
        final Box<Quote> quoteBox = DatabaseProvider.getStore().boxFor(Quote.class);
        return quoteBox.put(quote) > 0;
    }

    /**
     * The section's stories, with the same flag clearing when at least one is stored.
     */
    public List<Story> getStoriesBySectionUuid(String sectionUuid) {
        final Box<Story> storyBox = DatabaseProvider.getStore().boxFor(Story.class);
        Query<Story> storyQuery = storyBox
                .query(Story_.sectionUuid.equal(sectionUuid))
                .build();
        List<Story> entries = storyQuery.find();
        storyQuery.close();
        String updateKey = "section_" + sectionUuid;
        if (isSectionUpdateFlagSet(updateKey)) {
            if ((entries != null) && (entries.size() > 0)) {
                setUpdateLogFlagAsync(updateKey, false);
            }
        }
        return entries;
    }


    /**
     * Stories match on title or content containing the text. A null sectionUuid gives an empty
     * list.
     */
    public List<Story> searchStoriesInSection(String sectionUuid, String searchStr) {
        final Box<Story> storyBox = DatabaseProvider.getStore().boxFor(Story.class);
        Query<Story> storyQuery = null;
        if ((sectionUuid != null) && (searchStr != null)) {
            storyQuery = storyBox
                    .query(Story_.sectionUuid.equal(sectionUuid)
                            .and(Story_.title.contains(searchStr)
                                    .or(Story_.content.contains(searchStr))))
                    .build();
        } else if (sectionUuid != null) {
            storyQuery = storyBox
                    .query(Story_.sectionUuid
                            .equal(sectionUuid)).build();
        }
        if (storyQuery != null) {
            List<Story> entries = storyQuery.find();
            storyQuery.close();
            return entries;
        }
        return new ArrayList<>();
    }

    /**
     * All liked stories. Errors are logged and an empty list is returned.
     */
    public List<Story> getLikedStories() {
        try {
            final Box<Story> storyBox = DatabaseProvider.getStore().boxFor(Story.class);
            Query<Story> storyQuery = storyBox
                    .query(Story_.liked.equal(true)).build();
            List<Story> lst = storyQuery.find();
            storyQuery.close();
            return lst;
        } catch (Exception exception) {
            AppContext.getInstance().getLogger().error(TAG, "getStoryLiked:" + exception.getMessage(), exception);
            return new ArrayList<>();
        }
    }

    /**
     * The first story with this uuid, or null.
     */
    public Story getStoryByUuid(String storyUuid) {
        final Box<Story> storyBox = DatabaseProvider.getStore().boxFor(Story.class);
        Query<Story> storyQuery = storyBox
                .query(Story_.uuid.equal(storyUuid))
                .build();
        Story story = storyQuery.findFirst();
        storyQuery.close();
        return story;
    }

    /**
     * Inserts or updates one story.
     */
    public boolean saveStory(Story story) {
        final Box<Story> storyBox = DatabaseProvider.getStore().boxFor(Story.class);
        return storyBox.put(story) > 0;
    }

    /**
     * The section's HTML template pages, clearing the section's update flag when any exist.
     */
    public List<HtmlTemplatePage> getHtmlTemplatePagesBySectionUuid(String sectionUuid) {
        final Box<HtmlTemplatePage> pageBox = DatabaseProvider.getStore().boxFor(HtmlTemplatePage.class);
        Query<HtmlTemplatePage> pageQuery = pageBox
                .query(HtmlTemplatePage_.sectionUuid.equal(sectionUuid))
                .build();
        List<HtmlTemplatePage> entries = pageQuery.find();
        pageQuery.close();
        String updateKey = "section_" + sectionUuid;
        if (isSectionUpdateFlagSet(updateKey)) {
            if ((entries != null) && (entries.size() > 0)) {
                setUpdateLogFlagAsync(updateKey, false);
            }
        }
        return entries;
    }


    /**
     * Pages in the section whose title contains the text. A null sectionUuid gives an empty list.
     */
    public List<HtmlTemplatePage> searchHtmlTemplatePagesInSection(String sectionUuid,
                                                                   String searchStr) {
        final Box<HtmlTemplatePage> pageBox = DatabaseProvider.getStore().boxFor(HtmlTemplatePage.class);
        Query<HtmlTemplatePage> pageQuery = null;
        if ((sectionUuid != null) && (searchStr != null)) {
            pageQuery = pageBox
                    .query(HtmlTemplatePage_.sectionUuid.equal(sectionUuid)
                            .and(HtmlTemplatePage_.title.contains(searchStr)))
                    .build();
        } else if (sectionUuid != null) {
            pageQuery = pageBox
                    .query(HtmlTemplatePage_.sectionUuid
                            .equal(sectionUuid)).build();
        }
        if (pageQuery != null) {
            List<HtmlTemplatePage> entries = pageQuery.find();
            pageQuery.close();
            return entries;
        }
        return new ArrayList<>();
    }

    /**
     * All liked pages. A store error is logged and an empty list is returned.
     */
    public List<HtmlTemplatePage> getLikedHtmlTemplatePages() {
        try {
            final Box<HtmlTemplatePage> pageBox = DatabaseProvider.getStore().boxFor(HtmlTemplatePage.class);
            Query<HtmlTemplatePage> pageQuery = pageBox
                    .query(HtmlTemplatePage_.liked.equal(true)).build();
            List<HtmlTemplatePage> lst = pageQuery.find();
            pageQuery.close();
            return lst;
        } catch (Exception exception) {
            AppContext.getInstance().getLogger()
                    .error(TAG, "[65]getHtmlTemplatePageLiked:" + exception.getMessage(), exception);
            return new ArrayList<>();
        }
    }

    /**
     * Inserts or updates one page.
     */
    public boolean saveHtmlTemplatePage(HtmlTemplatePage page) {
        final Box<HtmlTemplatePage> pageBox = DatabaseProvider.getStore().boxFor(HtmlTemplatePage.class);
        return pageBox.put(page) > 0;
    }

    /**
     * The section's web URLs, clearing the section's update flag when any exist.
     */
    public List<WebUrl> getWebUrlsBySectionUuid(String sectionUuid) {
        final Box<WebUrl> webUrlBox = DatabaseProvider.getStore().boxFor(WebUrl.class);
        Query<WebUrl> webUrlQuery = webUrlBox
                .query(WebUrl_.sectionUuid.equal(sectionUuid))
                .build();
        List<WebUrl> entries = webUrlQuery.find();
        webUrlQuery.close();
        String updateKey = "section_" + sectionUuid;
        if (isSectionUpdateFlagSet(updateKey)) {
            if ((entries != null) && (entries.size() > 0)) {
                setUpdateLogFlagAsync(updateKey, false);
            }
        }
        return entries;
    }


    /**
     * URLs match on title or URL containing the text. A null sectionUuid gives an empty list.
     */
    public List<WebUrl> searchWebUrlsInSection(String sectionUuid, String searchStr) {
        final Box<WebUrl> webUrlBox = DatabaseProvider.getStore().boxFor(WebUrl.class);
        Query<WebUrl> webUrlQuery = null;
        if ((sectionUuid != null) && (searchStr != null)) {
            webUrlQuery = webUrlBox
                    .query(WebUrl_.sectionUuid.equal(sectionUuid)
                            .and(WebUrl_.title.contains(searchStr)
                                    .or(WebUrl_.url.contains(searchStr))))
                    .build();
        } else if (sectionUuid != null) {
            webUrlQuery = webUrlBox
                    .query(WebUrl_.sectionUuid
                            .equal(sectionUuid)).build();
        }
        if (webUrlQuery != null) {
            List<WebUrl> entries = webUrlQuery.find();
            webUrlQuery.close();
            return entries;
        }
        return new ArrayList<>();
    }

    /**
     * All liked web URLs. Errors are logged and an empty list is returned.
     */
    public List<WebUrl> getLikedWebUrls() {
        try {
            final Box<WebUrl> webUrlBox = DatabaseProvider.getStore().boxFor(WebUrl.class);
            Query<WebUrl> webUrlQuery = webUrlBox
                    .query(WebUrl_.liked.equal(true)).build();
            List<WebUrl> lst = webUrlQuery.find();
            webUrlQuery.close();
            return lst;
        } catch (Exception exception) {
            AppContext.getInstance().getLogger().error(TAG, "getWebUrlLiked:" + exception.getMessage(), exception);
            return new ArrayList<>();
        }
    }

    /**
     * Inserts or updates one web URL.
     */
    public boolean saveWebUrl(WebUrl webUrl) {
        final Box<WebUrl> webUrlBox = DatabaseProvider.getStore().boxFor(WebUrl.class);
        return webUrlBox.put(webUrl) > 0;
    }

    /**
     * Once the cache is filled, later calls skip the store. Note that a default entity created
     * here is cached but not saved.
     */
    public BrandingEntity getBrandingEntity() {
        if (branding != null) {
            return branding;
        }
        try {
            final Box<BrandingEntity> brandingBox = DatabaseProvider.getStore().boxFor(BrandingEntity.class);
            Query<BrandingEntity> brandingQuery = brandingBox
                    .query(BrandingEntity_.deviceId
                            .equal(AppContext.getInstance().getPreferences().getDeviceId(context))).build();
            // The branding row is matched to this device by the device id from preferences.
            branding = brandingQuery.findFirst();
            brandingQuery.close();
            // When no row exists for the device, a new entity carrying only the device id is made.
            // It is returned and cached, but not written until saveBrandingAsync is called.
            if (branding == null) {
                branding = new BrandingEntity();
                branding.setDeviceId(AppContext.getInstance().getPreferences().getDeviceId(context));
            }
            return branding;
        } catch (Exception exception) {
        }
        // Reached only when the store or preferences throw. The exception is swallowed and the
        // caller gets null.
        return null;
    }

    /**
     * Reads the distinct parameter names under one parent straight from the pair rows, not from
     * the stored keys string. An id of 0 gives an empty array.
     */
    public String[] getTbmParamKeys(long paramEntityId) {
        if (paramEntityId == 0) {
            return new String[]{};
        }
        final Box<TBMParamPairEntity> paramPairBox = DatabaseProvider.getStore().boxFor(TBMParamPairEntity.class);
        Query<TBMParamPairEntity> paramPairQuery = paramPairBox
                .query(TBMParamPairEntity_.paramEntityId.equal(paramEntityId)).build();
        // distinct() collapses repeated names, so pairs named a, b, a give two keys.
        String[] paramKeys = paramPairQuery.property(TBMParamPairEntity_.paramName).distinct().findStrings();
        paramPairQuery.close();
        // Guards against a null result so that callers always get an array.
        if (paramKeys == null) {
            paramKeys = new String[]{};
        }
        return paramKeys;
    }

    /**
     * Every parameter parent row.
     */
    public List<TBMParamEntity> getAllTbmParamEntities() {
        return DatabaseProvider.getStore().boxFor(TBMParamEntity.class).getAll();
    }

    /**
     * An id of 0 returns null without touching the store. A missing id also returns null, from
     * Box.get.
     */
    public TBMParamEntity getTbmParamEntity(long paramEntityId) {
        TBMParamEntity entry = null;
        if (paramEntityId == 0) return entry;
        final Box<TBMParamEntity> tbmParamEntityBox = DatabaseProvider.getStore().boxFor(TBMParamEntity.class);
        entry = tbmParamEntityBox.get(paramEntityId);
        return entry;
    }

    /**
     * Unlike getTbmParamKeys, an id of 0 returns null rather than an empty list, so callers must
     * check for null.
     */
    public List<TBMParamPairEntity> getTbmParamPairs(long paramEntityId) {
        List<TBMParamPairEntity> entries = null;
        if (paramEntityId == 0) return entries;
        final Box<TBMParamPairEntity> tbmParamPairEntityBox = DatabaseProvider.getStore()
                .boxFor(TBMParamPairEntity.class);
        Query<TBMParamPairEntity> entryQuery = tbmParamPairEntityBox.query(
            TBMParamPairEntity_.paramEntityId.equal(paramEntityId)).build();
        entries = entryQuery.find();
        entryQuery.close();
        return entries;
    }

    /**
     * Every template row.
     */
    public List<TBMTemplateEntity> getAllTbmTemplates() {
        return DatabaseProvider.getStore().boxFor(TBMTemplateEntity.class).getAll();
    }

    /**
     * Returns null for id 0 or for an id not in the store.
     */
    public TBMTemplateEntity getTbmTemplateEntity(long tbmTemplateId) {
        TBMTemplateEntity entry = null;
        if (tbmTemplateId == 0) return entry;
        final Box<TBMTemplateEntity> tbmTemplateEntityBox = DatabaseProvider.getStore()
                .boxFor(TBMTemplateEntity.class);
        entry = tbmTemplateEntityBox.get(tbmTemplateId);
        return entry;
    }

    /**
     * All social media links, in store order.
     */
    public List<SocialMediaLink> getSocialMediaLinks() {
        return DatabaseProvider.getStore().boxFor(SocialMediaLink.class).getAll();
    }

    /**
     * Builds one resource group per configured section. Each entry is "sectionUuid;title;url".
     * Local rows are tried first, then the network; the group takes the title and url from the
     * entry and the files from the section content. Any exception discards every group built so
     * far and returns an empty list.
     */
    public List<PERFilesEntity> buildGreetingResources(App appEntity,
                                                       CustomGreetingResourceSelectionType sel) {
        try {
            List<PERFilesEntity> resourceFiles = new ArrayList<PERFilesEntity>();
            if (sel == CustomGreetingResourceSelectionType.BG_IMAGES_SELECTION) {
                String[] bgImageSections = AppContext.getInstance().getAppUtils()
                        .getBgImageSections(appEntity);
                if ((bgImageSections != null) && (bgImageSections.length > 0)) {
                    for (String aSection : bgImageSections) {
                        // String.split drops trailing empty parts, so "s1;Title;" yields two parts
                        // and is skipped, as is "a;b;c;d". Only exactly three parts pass.
                        String[] parts = aSection.split(";");
                        if ((parts == null) || (parts.length != 3)) {
                            continue;
                        }
                        // Calling the local getter also clears that section's update flag when
                        // files are found.
                        List<MediaFile> mediaFiles = AppContext.getInstance().getDataModule()
                                .getMediaFilesBySectionUuid(parts[0]);
                        // Local rows come first. The API service is asked only when the section
                        // has no stored files. Its result is used directly and is not saved, and
                        // a section it cannot give is left out.
                        if ((mediaFiles == null) || (mediaFiles.size() == 0)) {
                            mediaFiles = AppContext.getInstance().getNetworkModule().getMediafilesSync(parts[0]);
                        }
                        // An empty list from the network is not null, so the section still yields
                        // a group with no files.
                        if (mediaFiles == null) {
                            continue;
                        }
                        List<String> resources = new ArrayList<String>();
                        for (MediaFile aMediaFile : mediaFiles) {
                            // The extension test is done on an upper-cased copy while the original
                            // URL is kept: "photo.Png" passes as "PHOTO.PNG", and "photo.Png" is
                            // stored. A file with a null URL throws here, which empties the whole
                            // result.
                            String url = aMediaFile.getUrl().toUpperCase();
                            if (url.endsWith(".JPG") ||
                                url.endsWith(".JPEG") ||
                                url.endsWith(".PNG") ||
                                url.endsWith(".WEBP")) {
                                resources.add(aMediaFile.getUrl());
                            }
                        }
                        // parts[2] becomes the group's url and parts[1] its title. parts[0] only
                        // selects the section.
                        PERFilesEntity perFile = new PERFilesEntity();
                        perFile.setUrl(parts[2]);
                        perFile.setTitle(parts[1]);
                        perFile.setFiles(resources);
                        resourceFiles.add(perFile);
                    }
                }
            } else if (sel == CustomGreetingResourceSelectionType.QUOTES_SELECTION) {
                // Quote sections use the same three-part entry format and the same
                // local-then-network lookup as image sections.
                String[] quoteSections = AppContext.getInstance().getAppUtils()
                        .getQuoteSections(appEntity);
                if ((quoteSections != null) && (quoteSections.length > 0)) {
                    for (String aSection : quoteSections) {
                        String[] parts = aSection.split(";");
                        if ((parts == null) || (parts.length != 3)) {
                            continue;
                        }
                        List<Quote> quotes = AppContext.getInstance().getDataModule()
                                .getQuotesBySectionUuid(parts[0]);
                        if ((quotes == null) || (quotes.size() == 0)) {
                            quotes = AppContext.getInstance().getNetworkModule().getQuotesSync(parts[0]);
                        }
                        if (quotes == null) {
                            continue;
                        }
                        List<String> resources = new ArrayList<String>();
                        // Every quote's content is taken as-is, with no filtering, unlike the
                        // image extension check.
                        for (Quote aQuote : quotes) {
                            resources.add(aQuote.getContent());
                        }
                        PERFilesEntity perFile = new PERFilesEntity();
                        perFile.setUrl(parts[2]);
                        perFile.setTitle(parts[1]);
                        perFile.setFiles(resources);
                        resourceFiles.add(perFile);
                    }
                }
            }

            // A selection type matching neither branch returns an empty list.
            return resourceFiles;
        } catch (Exception exception) {
            AppContext.getInstance().getLogger()
                    .error(TAG, "getBgImagesFromSections:" + exception.getMessage(),
                            exception);
            return new ArrayList<>();
        }
    }

    /**
     * Timestamp used as createdOn for new parameter parents and templates. It uses the device's
     * default time zone and locale.
     */
    public String currentDateTimeString() {
        Calendar c = Calendar.getInstance();
        Date dt = c.getTime();
        // Day, month and four-digit year, then 24-hour time with seconds. A new formatter is made
        // on each call, so none is shared between threads.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        return df.format(dt);
    }
}
