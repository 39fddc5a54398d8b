/*
 * Sets up process-wide state when the application starts and keeps it for the rest of the code to
 * reach. onCreate runs once per process and, in order, turns off debug logging, records the static
 * instance, configures fragments, runs the first-run rate check, creates the app-update and review
 * managers, renames the database when the app checks ask for it, sets up bundled emoji, registers
 * activity callbacks that only log, syncs the "search_ads" places and finally builds the Dagger
 * component. Other code reaches these objects through getInstance and the getters, which return
 * null until onCreate has set them.
 */
package ru.norlemex.android.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;
import androidx.fragment.app.FragmentManager;
import androidx.multidex.MultiDexApplication;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import ru.norlemex.android.db.DBHelper1;
import ru.norlemex.android.db.JrDatabase;
import ru.norlemex.android.di.AppComponent;
import ru.norlemex.android.di.DaggerAppComponent;
import ru.norlemex.android.models.PlaceManager;
import ru.braremex.utils.AppRateUtils;
import ru.braremex.utils.DLog;

/**
 * Extends MultiDexApplication so multidex support is installed before onCreate runs.
 */
public class App extends MultiDexApplication {
    /**
     * Built as the last step of onCreate, so it is still null for any code that runs earlier in
     * onCreate.
     */
    public AppComponent appComponent;

    protected static final String LOG_TAG = "App";

    /**
     * The five is…App checks return constants, and in this code only isJrFullApp is true, so every
     * branch on them, such as the database rename in onCreate, always goes the same way.
     */
    public static boolean isJrPartsApp() {
        return false;
    }

    public static boolean isJrFullApp() {
        return true;
    }

    public static boolean isJcmotoApp() {
        return false;
    }

    public static boolean isQx9App() {
        return false;
    }

    public static boolean isJcboatApp() {
        return false;
    }

    private static int sStateCounter;


    /**
     * Set at the start of onCreate; getInstance returns null before then.
     */
    private static App sInstance;

    private AppUpdateManager mAppUpdateManager;
    private ReviewManager mReviewManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before anything else so every later DLog call runs under this setting.
        DLog.setDEBUG(false);

        DLog.d(LOG_TAG, "onCreate");

        sInstance = this;
        sStateCounter = 0;

        // This switch has to be set before any FragmentManager is created, which is why it runs in
        // Application.onCreate ahead of any activity.
        FragmentManager.enableNewStateManager(false);

        AppRateUtils.checkFirstRun(this, 123);

        mAppUpdateManager = AppUpdateManagerFactory.create(this);

        mReviewManager = ReviewManagerFactory.create(this);

        // With the constant checks above this condition is always true, so renameDatabaseIfNeeded
        // runs on every start.
        if(isJrFullApp() || isQx9App()) {
            DBHelper1.renameDatabaseIfNeeded(this);
        }

        DLog.d(LOG_TAG, "getApplicationName " + getApplicationName(this));
        DLog.d(LOG_TAG, "getDirName " + getDirName(this));

        configurateEmoji(this);

        registerActivityLifecycleCallbacks();

        // The save runs before the load so the load reads back whatever the save has written.
        PlaceManager.getInstance("search_ads").savePlacesInSettingsIfNeeded();
        PlaceManager.getInstance("search_ads").loadPlacesFromSettings();

        appComponent = DaggerAppComponent.create();

    }

    /**
     * Empties the tyre and wheel handbook tables; the shared category and marks DAOs take a "tyre"
     * or "wheel" argument, so those calls remove only the rows of that group, while the other DAOs
     * have every row removed.
     */
    private void clearHandbooks() {
        JrDatabase.getInstance(this).handbookTyreDiameterDao().deleteAll();
        JrDatabase.getInstance(this).handbookTyreHeightDao().deleteAll();
        JrDatabase.getInstance(this).handbookTyreWidthDao().deleteAll();
        JrDatabase.getInstance(this).handbookTyreWeatherDao().deleteAll();
        JrDatabase.getInstance(this).handbookCategoryDao().deleteAll("tyre");
        JrDatabase.getInstance(this).handbookMarksDao().deleteAll("tyre");

        JrDatabase.getInstance(this).handbookWheelDiameterDao().deleteAll();
        JrDatabase.getInstance(this).handbookWheelWidthDao().deleteAll();
        JrDatabase.getInstance(this).handbookWheelPcdDao().deleteAll();
        JrDatabase.getInstance(this).handbookMarksDao().deleteAll("wheel");
    }

    /**
     * The callbacks only log each activity lifecycle event together with the activity and change
     * no state.
     */
    private void registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
                DLog.d(LOG_TAG, "onActivityCreated");
                DLog.d(LOG_TAG, "activity " + activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                DLog.d(LOG_TAG, "onActivityStarted");
                DLog.d(LOG_TAG, "activity " + activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                DLog.d(LOG_TAG, "onActivityResumed");
                DLog.d(LOG_TAG, "activity " + activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                DLog.d(LOG_TAG, "onActivityPaused");
                DLog.d(LOG_TAG, "activity " + activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                DLog.d(LOG_TAG, "onActivityStopped");
                DLog.d(LOG_TAG, "activity " + activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                DLog.d(LOG_TAG, "onActivitySaveInstanceState");
                DLog.d(LOG_TAG, "activity " + activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                DLog.d(LOG_TAG, "onActivityDestroyed");
                DLog.d(LOG_TAG, "activity " + activity);
            }
        });
    }

    /**
     * Reads the label from the application info through the package manager; toString turns the
     * CharSequence label into plain text.
     */
    static private String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Keeps the part of the label before the first dot. split takes a regex, so the dot is
     * escaped. For example "Shop.Pro" gives "Shop", a label with no dot is returned unchanged, and
     * a label that starts with a dot gives an empty string.
     */
    static private String getDirName(Context context) {
        String name = getApplicationName(context);
        if(name.contains(".")) name = name.split("\\.")[0];
        return name;
    }

    public AppUpdateManager getAppUpdateManager() {
        return mAppUpdateManager;
    }

    public ReviewManager getReviewManager() {
        return mReviewManager;
    }


    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onTrimMemory(int trimMemoryLevel) {
        super.onTrimMemory(trimMemoryLevel);

        DLog.d(LOG_TAG, "onTrimMemory, level " + trimMemoryLevel);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        DLog.d(LOG_TAG, "onLowMemory");
    }

    /**
     * Sets up EmojiCompat from the font bundled with the app, so no download is needed.
     * setReplaceAll(true) makes it replace every emoji it can render, not only the ones the system
     * font lacks. The span indicator paints a white background behind each replaced emoji. Loading
     * runs asynchronously, and the callback only logs whether it succeeded.
     */
    private void configurateEmoji(Context context) {
        // Without a context, emoji support is not set up at all.
        if(context == null)
            return;

        EmojiCompat.Config config = new BundledEmojiCompatConfig(context)
                .setReplaceAll(true)
                .registerInitCallback(new EmojiCompat.InitCallback() {
                    @Override
                    public void onInitialized() {
                        DLog.d(LOG_TAG, "EmojiCompat initialized");
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        DLog.d(LOG_TAG, "EmojiCompat initialization failed " + throwable);
                    }
                });
        config.setEmojiSpanIndicatorEnabled(true);
        config.setEmojiSpanIndicatorColor(ContextCompat.getColor(this, android.R.color.white));
        EmojiCompat.init(config);
    }
}
