/*
 * Abstract base for ad models that keeps a nullable price, a numeric currency type defaulting to
 * 4, a currency string and a viewed flag, and formats the price through ParserUtils. Subclasses
 * supply the id and title and extend the parcel layout by calling super first, so the order of
 * fields written in writeToParcel must equal the order read in the Parcel constructor.
 */
package ru.norlemex.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import ru.norlemex.android.utils.ParserUtils;

/**
 * Класс для представления конкретного объявления
 *
 */
public abstract class AdModel extends BaseModel implements Parcelable {

    protected Long price;
    protected int currencyType = 4;
    protected String currency;
    private boolean isViewed = false;

    protected AdModel() {
    }

    public abstract String getAdId();

    public abstract String getTitle();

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

    protected AdModel(Parcel in) {
        super(in);
        // Price is nullable, so a marker byte comes first: 0 means null and no long follows, 1
        // means a long follows; a null price writes only the byte 0.
        if (in.readByte() == 0) {
            price = null;
        } else {
            price = in.readLong();
        }
        currencyType = in.readInt();
        currency = in.readString();
        isViewed = in.readByte() != 0;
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
