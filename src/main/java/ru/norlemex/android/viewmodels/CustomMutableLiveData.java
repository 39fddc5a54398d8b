/*
 * A MutableLiveData whose setValue simply delegates, with no changed behaviour.
 */
package ru.norlemex.android.viewmodels;

import androidx.lifecycle.MutableLiveData;

@Deprecated
public class CustomMutableLiveData<T> extends MutableLiveData<T> {
    //region METHODS

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    //endregion
}
