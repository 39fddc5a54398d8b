package ru.braremex.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands work to the main thread or to a shared pool of background threads.
 */
public final class ThreadUtils {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private static final AtomicInteger sThreadCount = new AtomicInteger();

    /**
     * Threads are created as needed and reused; they are daemons, so they never keep the process
     * alive on their own.
     */
    private static final ExecutorService sBackgroundExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "ThreadUtils-" + sThreadCount.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs at once when called on the main thread; from any other thread it is posted to the main
     * thread's queue.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    /**
     * Always runs on a pool thread, never on the caller's thread, even when the caller is itself a
     * background thread.
     */
    public static void runOnBackgroundThread(Runnable runnable) {
        sBackgroundExecutor.execute(runnable);
    }
}
