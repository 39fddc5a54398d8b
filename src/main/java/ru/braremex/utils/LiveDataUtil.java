package ru.braremex.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public final class LiveDataUtil {

    private LiveDataUtil() {
    }

    /**
     * Delivers exactly one value to the observer and then stops observing. As with observe, the
     * value arrives only while the owner is at least started, so a value already held is delivered
     * then, not during this call. A null liveData is ignored.
     */
    public static <T> void observeOnce(@Nullable final LiveData<T> liveData, @NonNull LifecycleOwner owner,
                                       @NonNull final Observer<T> observer) {
        if (liveData == null) return;
        liveData.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                liveData.removeObserver(this);
                observer.onChanged(value);
            }
        });
    }
}
