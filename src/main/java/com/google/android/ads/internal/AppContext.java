/*
 * Serves as the Application object and as a static locator for the app's shared objects. onCreate
 * stores this instance, then builds the logger, preferences, store and each module once; the
 * getters hand them out afterwards. Code that calls getInstance() before onCreate gets null.
 * Getters read null for any field onCreate has not reached yet.
 */
package com.google.android.ads.internal;

import android.app.Application;

import com.evdenia.services.ads.AdmobAdsModule;
import com.evdenia.services.data.DataModule;

/**
 * The application: opens the store and hands out the app's modules and helpers.
 */
public class AppContext extends Application {
    private static AppContext instance;

    private DataModule dataModule;
    private NetworkModule networkModule;
    private Preferences preferences;
    private Logger logger;
    private AppHelper appHelper;
    private AppUtils appUtils;
    private FileHelper fileHelper;
    private DialogHelper dialogHelper;
    private Analytics analytics;
    private AdmobAdsModule adsModule;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that the objects built below can already call getInstance().
        instance = this;
        // The Logger is built before DatabaseProvider.init because init's failure path logs
        // through getLogger().
        logger = new Logger();
        preferences = new Preferences();
        // The store is opened before DataModule is constructed, so it exists by the time that
        // constructor runs; if opening fails, getStore() returns null from then on.
        DatabaseProvider.init(this);
        dataModule = new DataModule(this);
        networkModule = new NetworkModule(this);
        appHelper = new AppHelper();
        appUtils = new AppUtils();
        fileHelper = new FileHelper();
        dialogHelper = new DialogHelper();
        analytics = new Analytics();
        adsModule = new AdmobAdsModule(this);
    }

    public DataModule getDataModule() {
        return dataModule;
    }

    public NetworkModule getNetworkModule() {
        return networkModule;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public Logger getLogger() {
        return logger;
    }

    public AppHelper getAppHelper() {
        return appHelper;
    }

    public AppUtils getAppUtils() {
        return appUtils;
    }

    public FileHelper getFileHelper() {
        return fileHelper;
    }

    public DialogHelper getDialogHelper() {
        return dialogHelper;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public AdmobAdsModule getAdsModule() {
        return adsModule;
    }
}
