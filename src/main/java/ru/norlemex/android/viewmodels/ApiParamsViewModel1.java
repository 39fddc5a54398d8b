/*
 * Keeps the current JrApiParams in a LiveData so that observers sharing this ViewModel see each
 * update.
 */
package ru.norlemex.android.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.norlemex.android.models.JrApiParams;

public class ApiParamsViewModel1 extends ViewModel {
    private MutableLiveData<JrApiParams> apiParams = new MutableLiveData<>();

    public void setApiParams(JrApiParams apiParams) {
        // setValue must be called on the main thread; use postValue from background threads.
        this.apiParams.setValue(apiParams);
    }

    public MutableLiveData<JrApiParams> getApiParams() {
        return apiParams;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
