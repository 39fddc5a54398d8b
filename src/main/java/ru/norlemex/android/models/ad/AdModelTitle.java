/*
 * Holds a title and subtitle as an AdWithPriceI item without price data, and parcels just those
 * two strings. Price, currency type and currency always read as null, every setter discards its
 * argument, and the viewed flag is always false, so code going through the interface gets the same
 * empty answers however it calls it.
 */
package ru.norlemex.android.models.ad;

import android.os.Parcel;
import android.os.Parcelable;

import ru.norlemex.android.models.interfaces.AdWithPriceI;
import ru.norlemex.android.models.interfaces.CurrencyType;

public class AdModelTitle implements AdWithPriceI, Parcelable{

    private String title;
    private String subTitle;

    public AdModelTitle(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public String getAdId() {
        // Every instance reports the same id "0", so ids cannot tell two of these apart.
        return "0";
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public Long getPrice() {
        return null;
    }

    @Override
    public CurrencyType getCurrencyType() {
        return null;
    }

    @Override
    public String getCurrency() {
        return null;
    }

    @Override
    public void setPrice(Long price) {

    }

    @Override
    public void setCurrencyType(CurrencyType currencyType) {

    }

    @Override
    public void setCurrency(String currency) {

    }

    @Override
    public boolean isViewed() {
        return false;
    }

    @Override
    public void setViewed(boolean isViewed) {

    }

    protected AdModelTitle(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances with the Parcel constructor, which reads title then subTitle, the order
     * writeToParcel writes them.
     */
    public static final transient Creator<AdModelTitle> CREATOR = new Creator<AdModelTitle>() {
        @Override
        public AdModelTitle createFromParcel(Parcel in) {
            return new AdModelTitle(in);
        }

        @Override
        public AdModelTitle[] newArray(int size) {
            return new AdModelTitle[size];
        }
    };
}
