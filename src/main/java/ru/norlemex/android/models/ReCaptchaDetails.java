/*
 * Bundles a reCAPTCHA client, the Task that yields a RecaptchaHandle and a CustomHandler, and
 * tracks a run status. The three status setters overwrite the value with no checks, so any
 * transition is allowed, and exactly one of isRunning, isCanceled and isStopped is true at any
 * time.
 */
package ru.norlemex.android.models;

import com.google.android.gms.recaptcha.RecaptchaClient;
import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.android.gms.tasks.Task;

import ru.norlemex.android.handlers.CustomHandler;

public class ReCaptchaDetails {
    public enum Status {
        RUN,
        STOP,
        CANCEL
    }

    private Task<RecaptchaHandle> mTask;
    private RecaptchaClient mRecaptchaClient;
    private CustomHandler mCustomHandler;
    /**
     * Defaults to STOP, so a fresh instance reports isStopped until setRun is called.
     */
    private Status mStatus = Status.STOP;

    public ReCaptchaDetails(
            RecaptchaClient recaptchaClient
            , Task<RecaptchaHandle> task
            , CustomHandler customHandler
    ) {
        mRecaptchaClient = recaptchaClient;
        mTask = task;
        mCustomHandler = customHandler;
    }

    public Task<RecaptchaHandle> getTask() {
        return mTask;
    }

    public void setRun() {
        mStatus = Status.RUN;
    }

    public void setStop() {
        mStatus = Status.STOP;
    }

    public void setCancel() {
        mStatus = Status.CANCEL;
    }

    public boolean isRunning() {
        return mStatus == Status.RUN;
    }

    public boolean isCanceled() {
        return mStatus == Status.CANCEL;
    }

    public boolean isStopped() {
        return mStatus == Status.STOP;
    }

    public RecaptchaClient getRecaptchaClient() {
        return mRecaptchaClient;
    }

    public CustomHandler getCustomHandler() {
        return mCustomHandler;
    }
}
