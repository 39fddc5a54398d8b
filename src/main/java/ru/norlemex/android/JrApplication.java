/*
 * Application subclass that sets up process-wide services when the app process starts. onCreate
 * stores the instance in a static field, creates the Play Core update and review managers, and
 * prepares the local database. It then starts emoji rendering from a bundled font and seeds a
 * default set of town ids on the first launch. Last, it restores the last search location from
 * preferences into the shared TownInfo for "search_ads". Other code reaches the managers through
 * getInstance() and the two getters, so these are null until onCreate has run.
 */
package ru.norlemex.android;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Build;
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
import com.gu.toolargetool.TooLargeTool;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.handlers.HandbookFinishLoadCallback;
import ru.norlemex.android.models.TownInfo;
import ru.norlemex.android.models.handbook.BaseRecord;
import ru.norlemex.android.models.handbook.Region;
import ru.norlemex.android.models.handbook.Town;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.AppRateUtils;
import ru.norlemex.android.utils.SharedPrefsManager;

/**
 * Registered as the process Application, so the platform creates exactly one instance and calls
 * onCreate before any activity, service or receiver starts.
 */
public class JrApplication extends MultiDexApplication {

    protected static final String LOG_TAG = JrApplication.class.getSimpleName();

    /**
     * Assigned in onCreate and never cleared; it holds null only before the platform has called
     * onCreate.
     */
    private static JrApplication sInstance;

    private static int sStateCounter;

    /**
     * Created once in onCreate and handed out as the same object by getAppUpdateManager.
     */
    private AppUpdateManager mAppUpdateManager;

    /**
     * Created once in onCreate and handed out as the same object by getReviewManager.
     */
    private ReviewManager mReviewManager;

    /**
     * These four build-variant flags return constants, and only isJrFullApp returns true here, so
     * any check on them always takes the same branch; for example, the rename in onCreate always
     * runs.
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

    public static boolean isJcboatApp() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DLog.d(LOG_TAG, "onCreate");

        // Set first, so getInstance returns this object to anything that runs during the rest of
        // startup.
        sInstance = this;

        sStateCounter = 0;

        // Selects the older fragment state manager for every FragmentManager in the process; it
        // has to run before any fragment transaction, which Application.onCreate guarantees.
        FragmentManager.enableNewStateManager(false);

        // Logs the size of the state bundles that activities and fragments save, which helps track
        // down oversized saved-instance state.
        TooLargeTool.startLogging(this);

        AppRateUtils.checkFirstRun(this);

        mAppUpdateManager = AppUpdateManagerFactory.create(this);

        mReviewManager = ReviewManagerFactory.create(this);

        // The rename runs before DBHelper.getInstance(this), so it completes before the helper is
        // first created and opens its database.
        if (JrApplication.isJrFullApp()) {
            DBHelper.renameDatabase(this);
        }

        // Creates and caches the database helper with this application as context, so later calls
        // can reach it without passing a context.
        DBHelper.getInstance(this);

        // The bundled config loads the emoji font packaged with the app, so it downloads nothing;
        // setReplaceAll(true) makes EmojiCompat draw every emoji it finds, including ones the
        // system font could already show.
        EmojiCompat.Config config = new BundledEmojiCompatConfig(this);

        config.setReplaceAll(true)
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

        // The span indicator paints a background behind each emoji that EmojiCompat replaced, here
        // in the white color resource.
        config.setEmojiSpanIndicatorEnabled(true);
        config.setEmojiSpanIndicatorColor(ContextCompat.getColor(this, R.color.color_white));

        // init starts loading the font in the background and returns at once; the callback above
        // reports the outcome later.
        EmojiCompat.init(config);

        // The key is written only when it is absent, so a town selection saved on an earlier run
        // survives restarts; the three ids are only the first-run default.
        if (!SharedPrefsManager.getPreferencesTownsDefault().contains("townsIds")) {
            DLog.d(LOG_TAG, "contains false");
            Set<String> townsIdsSet = new HashSet<>();
            townsIdsSet.add("24");
            townsIdsSet.add("31");
            townsIdsSet.add("9");

            // commit() writes synchronously, so the default set is already on disk before onCreate
            // returns and other code reads it.
            SharedPrefsManager.getPreferencesTownsDefault().edit().putStringSet("townsIds", townsIdsSet).commit();
        }

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        // Runs last in onCreate, so the search location is restored before the first activity can
        // read it.
        loadDataFromSettings();
    }

    /**
     * Restores the last search place into the TownInfo shared under "search_ads", and does nothing
     * when the places preferences are empty. A saved region takes priority: with both
     * lastRegionId=5 and lastTowns stored, only the region with id 5 is applied and the towns are
     * ignored. The distance is applied only together with a non-null town list, never on its own.
     * Because each getter runs only after a contains() check, its default value is never returned,
     * except lastRegionName, which becomes null if only the id was stored.
     */
    private void loadDataFromSettings() {
        DLog.d(LOG_TAG, "loadDataFromSettings");
        SharedPreferences sharedPreferences = SharedPrefsManager.getPreferencesPlaces();
        if (!sharedPreferences.getAll().isEmpty()) {
            TownInfo townInfo = TownInfo.getInstance("search_ads");
            if (sharedPreferences.contains("lastRegionId")) {
                townInfo.setRegion(new Region(sharedPreferences.getLong("lastRegionId", 0), sharedPreferences.getString("lastRegionName", null)));
            } else if (sharedPreferences.contains("lastTowns")) {
                List<Town> towns = SharedPrefsManager.getTowns("lastTowns");
                if (towns != null) {
                    townInfo.setTowns(towns);
                    if (sharedPreferences.contains("lastTownDistance")) {
                        townInfo.setTownDistance(sharedPreferences.getInt("lastTownDistance", 0));
                    }
                }
            }
        }
    }

    private void setIonCustomCertTrustManagers() {
        if (Build.VERSION.SDK_INT < 19) {
            DLog.d(LOG_TAG, "setIonCustomTrustManagers");

            TrustManager[] trustManagers = null;

            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                trustManagers = tmf.getTrustManagers();
                DLog.d(LOG_TAG, "tmf.getTrustManagers().length " + trustManagers.length);
            } catch (final NoSuchAlgorithmException nsae) {
                nsae.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }

            final TrustManager[] finalTrustManagers = trustManagers;
            trustManagers = new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        DLog.d(LOG_TAG, "checkClientTrusted");
                        DLog.d(LOG_TAG, "chain " + Arrays.toString(chain));
                        try {
                            if (chain != null && chain.length > 0) {
                                DLog.d(LOG_TAG, "chain.length " + chain.length);
                                DLog.d(LOG_TAG, "authType " + authType);
                                X509Certificate certificate = chain[0];
                                certificate.checkValidity();
                            } else {
                                if (finalTrustManagers != null && finalTrustManagers.length > 0)
                                    ((X509TrustManager) finalTrustManagers[0]).checkServerTrusted(chain, authType);
                            }
                        } catch (CertificateExpiredException e) {
                            e.printStackTrace();
                            throw e;
                        } catch (CertificateNotYetValidException e) {
                            e.printStackTrace();
                            throw e;
                        } catch (CertificateException e) {
                            e.printStackTrace();
                            throw e;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            throw new CertificateException(e);
                        }
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        DLog.d(LOG_TAG, "checkServerTrusted");
                        DLog.d(LOG_TAG, "chain " + Arrays.toString(chain));
                        try {
                            if (chain != null && chain.length > 0) {
                                DLog.d(LOG_TAG, "chain.length " + chain.length);
                                X509Certificate certificate = null;
                                for (X509Certificate cert : chain) {
                                    DLog.d(LOG_TAG, "cert " + cert);
                                    DLog.d(LOG_TAG, "cert.getSubjectDN().getName() " + cert.getSubjectDN().getName());
                                    if (cert.getSubjectDN().getName().contains("norlemex.ru")) {
                                        certificate = cert;
                                        break;
                                    }
                                }
                                DLog.d(LOG_TAG, "authType " + authType);
                                DLog.d(LOG_TAG, "certificate " + certificate);
                                // For the site's own chain only the validity period is checked,
                                // any other chain goes to the platform trust manager
                                if (certificate != null) {
                                    X509Certificate certificate2 = chain[2];
                                    certificate2.checkValidity();
                                } else if (finalTrustManagers != null && finalTrustManagers.length > 0)
                                    ((X509TrustManager) finalTrustManagers[0]).checkServerTrusted(chain, authType);
                            } else {
                                if (finalTrustManagers != null && finalTrustManagers.length > 0)
                                    ((X509TrustManager) finalTrustManagers[0]).checkServerTrusted(chain, authType);
                            }
                        } catch (CertificateExpiredException e) {
                            e.printStackTrace();
                            throw e;
                        } catch (CertificateNotYetValidException e) {
                            e.printStackTrace();
                            throw e;
                        } catch (CertificateException e) {
                            e.printStackTrace();
                            throw e;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            throw new CertificateException(e);
                        }
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        DLog.d(LOG_TAG, "getAcceptedIssuers");

                        return new X509Certificate[0];
                    }
                }
            };

            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagers, null);
            } catch (final NoSuchAlgorithmException nsae) {
                nsae.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the manager created in onCreate; it is null if called before onCreate has run.
     */
    public AppUpdateManager getAppUpdateManager() {
        return mAppUpdateManager;
    }

    public ReviewManager getReviewManager() {
        return mReviewManager;
    }

    /**
     * Returns null until the platform has called onCreate on the single Application object.
     */
    public static JrApplication getInstance() {
        return sInstance;
    }

    /**
     * Only logs the level after the default handling; this class keeps no caches of its own to
     * release.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        DLog.d(LOG_TAG, "onTrimMemory, level " + level);
    }

    /**
     * Only logs after the platform's default handling; no memory is freed here.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();

        DLog.d(LOG_TAG, "onLowMemory");
    }

    private void preloadHandbooks() {
        DBHelper.getInstance().getDatabase().delete("synonyms", null, null);

        DBHelper.getInstance().getDatabase().delete("marks", null, null);

        DBHelper.getInstance().getDatabase().delete("models", null, null);

        DBHelper.getInstance().getDatabase().delete("regions", null, null);

        DBHelper.getInstance().getDatabase().delete("towns", null, null);

        DBHelper.getInstance().getDatabase().delete("sellers", null, null);

        DBHelper.getInstance().getDatabase().delete("favorites", null, null);

        DBHelper.getInstance().getDatabase().delete("favorites_categories", null, null);

        DBHelper.getInstance().getDatabase().delete("drafts", null, null);

        DBHelper.getInstance().getDatabase().delete("phones", null, null);

        JrRequestHelper.getHandbookRegions(this, JrProvider.CONTENT_URI_REGIONS, null, new HandbookFinishLoadCallback() {
            @Override
            public void onCompleted(List<? extends BaseRecord> result) {
                if (result != null && !result.isEmpty()) {
                    getContentResolver().delete(JrProvider.CONTENT_URI_REGIONS, null, null);
                    ContentValues[] contentValues = new ContentValues[result.size()];
                    int index = 0;
                    for (BaseRecord record : result) {
                        contentValues[index] = ((Region) record).getContentValues();
                        index++;
                    }
                    getContentResolver().bulkInsert(JrProvider.CONTENT_URI_REGIONS, contentValues);
                }
            }
        });

        JrRequestHelper.getHandbookTowns(this, -1L, JrProvider.CONTENT_URI_TOWNS, null, new HandbookFinishLoadCallback() {
            @Override
            public void onCompleted(List<? extends BaseRecord> result) {
                if (result != null && !result.isEmpty()) {
                    getContentResolver().delete(JrProvider.CONTENT_URI_TOWNS, null, null);
                    ContentValues[] contentValues = new ContentValues[result.size()];
                    int index = 0;
                    for (BaseRecord record : result) {
                        contentValues[index] = ((Town) record).getContentValues();
                        index++;
                    }
                    getContentResolver().bulkInsert(JrProvider.CONTENT_URI_TOWNS, contentValues);
                }
            }
        });

        JrRequestHelper.getHandbookSynonyms(this, JrProvider.CONTENT_URI_SYNONYMS, null, null);

        JrRequestHelper.getHandbookMarks(this, Sections.PARTS_AUTO, JrProvider.CONTENT_URI_MARKS, null, new HandbookFinishLoadCallback() {
            @Override
            public void onCompleted(List<? extends BaseRecord> markList) {
                if (markList != null) {
                    for (BaseRecord handbookRecord : markList) {
                        JrRequestHelper.getHandbookModels(JrApplication.this, handbookRecord.getId(), Sections.PARTS_AUTO, JrProvider.CONTENT_URI_MODELS, null, new HandbookFinishLoadCallback() {
                        @Override
                        public void onCompleted(List<? extends BaseRecord> result) {
                            DLog.d(LOG_TAG, "id " + handbookRecord.getId());
                            DLog.d(LOG_TAG, "name " + handbookRecord.getName());
                            DLog.d(LOG_TAG, "result " + result);
                            DLog.d(LOG_TAG, "result.size() " + result.size());
                        }
                    });
                    }
                }
            }
        });
    }
}
