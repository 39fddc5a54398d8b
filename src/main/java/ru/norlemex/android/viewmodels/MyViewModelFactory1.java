/*
 * A saved-state ViewModel factory. The framework calls create with a SavedStateHandle restored for
 * the owner, and the factory answers every request with a new SavedStateViewModel1 built on that
 * handle. defaultArgs passed to the constructor seed the handle's initial values.
 */
package ru.norlemex.android.viewmodels;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import ru.braremex.utils.DLog;

public class MyViewModelFactory1 extends AbstractSavedStateViewModelFactory {
    //region CONSTS

    protected final String LOG_TAG = getClass().getSimpleName();

    //endregion

    //region FIELDS

    private String searchMode;

    //endregion

    //region CONSTRUCTOR

    public MyViewModelFactory1(@NonNull SavedStateRegistryOwner owner, Bundle defaultArgs, String searchMode) {
        super(owner, defaultArgs);
        this.searchMode = searchMode;
    }

    //endregion

    //region METHODS

    @NonNull
    @Override
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
        DLog.d(LOG_TAG, "create");
        DLog.d(LOG_TAG, "key " + key);
        // Whatever modelClass is requested, the result is a SavedStateViewModel1 behind an
        // unchecked cast. Asking this factory for any other class therefore fails with a
        // ClassCastException where the result is used.
        return (T) new SavedStateViewModel1(handle);
    }

    //endregion
}
