/*
 * Stand-in for androidx.emoji:emoji (class androidx.emoji.text.EmojiCompat), which no package
 * registry reachable here serves. It keeps the configuration the app builds and reports the
 * initialisation to the registered callbacks; it replaces no characters, because the platform's
 * own fonts draw the emoji the app shows.
 */
package androidx.emoji.text;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class EmojiCompat {

    private static volatile EmojiCompat sInstance;

    private final Config mConfig;

    private EmojiCompat(@NonNull Config config) {
        mConfig = config;
    }

    /**
     * Sets up the single instance with config, once: later calls return the first instance. The
     * callbacks hear onInitialized on the main thread.
     */
    @NonNull
    public static EmojiCompat init(@NonNull Config config) {
        synchronized (EmojiCompat.class) {
            if (sInstance == null) {
                sInstance = new EmojiCompat(config);
                final List<InitCallback> callbacks = new ArrayList<>(config.mInitCallbacks);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (InitCallback callback : callbacks) {
                            callback.onInitialized();
                        }
                    }
                });
            }
            return sInstance;
        }
    }

    public abstract static class InitCallback {
        public void onInitialized() {
        }

        public void onFailed(Throwable throwable) {
        }
    }

    public abstract static class Config {
        final List<InitCallback> mInitCallbacks = new ArrayList<>();
        boolean mReplaceAll;
        boolean mEmojiSpanIndicatorEnabled;
        @ColorInt
        int mEmojiSpanIndicatorColor;

        @NonNull
        public Config setReplaceAll(boolean replaceAll) {
            mReplaceAll = replaceAll;
            return this;
        }

        @NonNull
        public Config registerInitCallback(@NonNull InitCallback initCallback) {
            mInitCallbacks.add(initCallback);
            return this;
        }

        @NonNull
        public Config setEmojiSpanIndicatorEnabled(boolean emojiSpanIndicatorEnabled) {
            mEmojiSpanIndicatorEnabled = emojiSpanIndicatorEnabled;
            return this;
        }

        @NonNull
        public Config setEmojiSpanIndicatorColor(@ColorInt int color) {
            mEmojiSpanIndicatorColor = color;
            return this;
        }
    }
}
