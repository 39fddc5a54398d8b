/*
 * Builds ViewModels tied to a saved-state registry owner, so the framework supplies a
 * SavedStateHandle restored from the owner's saved state. Every create call returns a new
 * SavedStateViewModel wrapped around that handle, whatever key or class is passed.
 */
package ru.norlemex.android.viewmodels;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import ru.braremex.utils.DLog;

public class MyViewModelFactory extends AbstractSavedStateViewModelFactory {
    protected final String LOG_TAG = getClass().getSimpleName();
    private String searchMode;

    public MyViewModelFactory(@NonNull SavedStateRegistryOwner owner, @Nullable Bundle defaultArgs, String searchMode) {
        super(owner, defaultArgs);
        this.searchMode = searchMode;
    }

    @NonNull
    @Override
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        DLog.d(LOG_TAG, "create");
        DLog.d(LOG_TAG, "key " + key);
        // The handle is passed in so the model can restore its list at construction. The cast
        // below is unchecked, so a caller requesting another class fails only when the result is
        // used.
        SavedStateViewModel model = new SavedStateViewModel(handle);

        return (T) model;
    }
}
