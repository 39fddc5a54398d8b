/*
 * Keeps a list of ad models that can outlive process death through a SavedStateHandle.
 * Construction reads any list stored under the "list" key back into memory. setList and getList
 * work only on the in-memory reference. saveState must be called explicitly to copy the current
 * list into the handle, where restoreState finds it next time.
 */
package ru.norlemex.android.viewmodels;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.List;

import ru.braremex.utils.DLog;
import ru.norlemex.android.models.AdModel;

public class SavedStateViewModel extends ViewModel {

    protected final String LOG_TAG = getClass().getSimpleName();
    private SavedStateHandle mSavedStateHandle;
    private List<? extends AdModel> mList;

    public SavedStateViewModel(String key, SavedStateHandle savedStateHandle) {
        this(savedStateHandle);
    }

    public SavedStateViewModel(SavedStateHandle savedStateHandle) {
        DLog.d(LOG_TAG, "SavedStateViewModel");
        DLog.d(LOG_TAG, "savedStateHandle.keys() " + savedStateHandle.keys());
        mSavedStateHandle = savedStateHandle;
        restoreState();
    }

    public void setList(List<? extends AdModel> list) {
        mList = list;
    }

    public List<? extends AdModel> getList() {
        return mList;
    }

    public void saveState() {
        DLog.d(LOG_TAG, "saveState");
        DLog.d(LOG_TAG, "list.size() " + mList.size());
        // Needs setList first, since the size log above dereferences the list. The value must be a
        // type SavedStateHandle can store, or set throws.
        mSavedStateHandle.set("list", mList);
        DLog.d(LOG_TAG, "savedStateHandle.keys() " + mSavedStateHandle.keys());
    }

    private void restoreState() {
        DLog.d(LOG_TAG, "restoreState");
        // Yields null when nothing was saved under "list", so getList can return null after a
        // fresh start.
        mList = mSavedStateHandle.get("list");
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        DLog.d(LOG_TAG, "onCleared");
    }
}
