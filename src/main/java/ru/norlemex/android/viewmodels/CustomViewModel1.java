/*
 * Shares a SellerInfo through LiveData, so that components holding the same ViewModel instance
 * observe the same seller.
 */
package ru.norlemex.android.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.norlemex.android.models.SellerInfo;

public class CustomViewModel1 extends ViewModel {
    //region FIELDS

    private MutableLiveData<SellerInfo> sellerInfo = new MutableLiveData<>();

    //endregion

    //region METHODS

    public void setSellerInfo(SellerInfo sellerInfo) {
        // setValue must run on the main thread and notifies active observers synchronously.
        this.sellerInfo.setValue(sellerInfo);
    }

    public MutableLiveData<SellerInfo> getSellerInfo() {
        return sellerInfo;
    }

    //endregion
}
