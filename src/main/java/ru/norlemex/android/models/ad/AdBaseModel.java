/*
 * Keeps an ad's price, numeric currency type, currency text and viewed flag on top of BaseModel,
 * and leaves the title and id to subclasses. writeToParcel and the Parcel constructor must stay
 * mirror images: BaseModel's data first, then a marker byte and the price, the currency type, the
 * currency and the viewed byte.
 */
package ru.norlemex.android.models.ad;

import android.os.Parcel;
import android.os.Parcelable;

import ru.norlemex.android.models.BaseModel;
import ru.norlemex.android.utils.ParserUtils;

@Deprecated
public abstract class AdBaseModel extends BaseModel implements Parcelable {

    /**
     * Stays 4 unless a subclass's parsing, setCurrencyType or the Parcel constructor assigns
     * another value.
     */
    protected int currencyType = 4;
    protected Long price;
    protected String currency;
    private boolean isViewed = false;

    protected AdBaseModel() {
    }

    public abstract String getTitle();

    public abstract String getAdId();

    protected AdBaseModel(Parcel in) {
        super(in);
        // A zero byte means writeToParcel saw a null price and wrote no long, so nothing more may
        // be read for the price here.
        if (in.readByte() == 0) {
            price = null;
        } else {
            price = in.readLong();
        }
        currencyType = in.readInt();
        currency = in.readString();
        isViewed = in.readByte() != 0;
    }

    public String getPriceWithCurrency() {
        return ParserUtils.getPriceWithCurrency(price, currencyType, currency);
    }

    public Long getPrice() {
        return price;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public boolean isViewed() {
        return isViewed;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public void setViewed(boolean viewed) {
        isViewed = viewed;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(price);
        }
        dest.writeInt(currencyType);
        dest.writeString(currency);
        dest.writeByte((byte) (isViewed ? 1 : 0));
    }
}
