/*
 * Holds one observable SellerInfo that screens sharing this ViewModel can publish through the
 * setter and watch through the returned LiveData.
 */
package ru.norlemex.android.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.norlemex.android.models.SellerInfo;

public class CustomViewModel extends ViewModel {
    private MutableLiveData<SellerInfo> sellerInfo = new MutableLiveData<>();

    public void setSellerInfo(SellerInfo item) {
        // setValue must run on the main thread and notifies active observers at once.
        sellerInfo.setValue(item);
    }

    public MutableLiveData<SellerInfo> getSellerInfo() {
        return sellerInfo;
    }
}
