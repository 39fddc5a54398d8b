/*
 * Holds a list of AdI items and lets it survive process recreation through a SavedStateHandle. The
 * constructor immediately reloads the list from the handle's "list" key. Callers replace the list
 * with setList, and the handle only sees a new list when saveState is called. Changes made after
 * the last saveState are therefore lost if the process is killed.
 */
package ru.norlemex.android.viewmodels;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.List;

import ru.norlemex.android.models.interfaces.AdI;
import ru.braremex.utils.DLog;

public class SavedStateViewModel1 extends ViewModel {
    //region CONSTS

    protected final String LOG_TAG = getClass().getSimpleName();

    //endregion

    //region FIELDS

    private List<? extends AdI> mList;
    /**
     * Supplied by the factory and restored by the framework, so values set on it outlive the
     * ViewModel instance.
     */
    private SavedStateHandle mSavedStateHandle;

    //endregion

    //region CONSTRUCTOR

    public SavedStateViewModel1(SavedStateHandle savedStateHandle) {
        DLog.d(LOG_TAG, "SavedStateViewModel");
        DLog.d(LOG_TAG, "savedStateHandle.keys() " + savedStateHandle.keys());
        mSavedStateHandle = savedStateHandle;
        // Restoring in the constructor means getList returns the saved list right after
        // recreation, or null if nothing was ever saved.
        restoreState();
    }

    public SavedStateViewModel1(String searchMode, SavedStateHandle savedStateHandle) {
        this(savedStateHandle);
    }

    //endregion

    //region METHODS

    //region GetSet List

    public void setList(List<? extends AdI> list) {
        this.mList = list;
    }

    public List<? extends AdI> getList() {
        return this.mList;
    }

    //endregion

    //region SaveStateMethod

    //Сохраняем состояние ViewModel
    public void saveState() {
        DLog.d(LOG_TAG, "saveState");
        // Throws NullPointerException unless setList has been given a non-null list first.
        DLog.d(LOG_TAG, "list.size() " + mList.size());
        // SavedStateHandle only accepts types it can put in a Bundle, so the list and its elements
        // must be storable that way (for example an ArrayList of Parcelable items), or set throws
        // IllegalArgumentException.
        mSavedStateHandle.set("list", mList);
        DLog.d(LOG_TAG, "savedStateHandle.keys() " + mSavedStateHandle.keys());
    }

    //endregion

    //region Restore all ViewModel States

    //Восстанавливаем состояние ViewModel
    private void restoreState() {
        DLog.d(LOG_TAG, "restoreState");
        // The raw cast is unchecked; a missing key yields null.
        mList = (List) mSavedStateHandle.get("list");
    }

    //endregion

    @Override
    protected void onCleared() {
        super.onCleared();
        DLog.d(LOG_TAG, "onCleared");
    }

    //endregion
}
