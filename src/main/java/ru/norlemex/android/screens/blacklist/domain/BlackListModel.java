/*
 * Holds one blacklist entry built from a server JSON object and lets it pass between Android
 * components as a Parcelable. The JSON constructor sets the id through the base class and fills
 * the optional firm and seller ids. The Parcel constructor must read fields in the same order that
 * writeToParcel writes them, with the base-class fields first.
 */
package ru.norlemex.android.screens.blacklist.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.norlemex.android.models.BaseModel;

public class BlackListModel extends BaseModel implements Parcelable {
    public static final Creator<BlackListModel> CREATOR = new Creator<BlackListModel>() {
        @Override
        public BlackListModel createFromParcel(Parcel in) {
            return new BlackListModel(in);
        }

        @Override
        public BlackListModel[] newArray(int size) {
            return new BlackListModel[size];
        }
    };
    private long firmId;
    private long sellerId;
    private String name;
    private String note;

    /**
     * A null object leaves every field at its default, 0 or null. firm_id and seller_id may be
     * absent or JSON null, and then they stay 0. id, name and note are read without such checks.
     */
    public BlackListModel(JsonObject jsonObject) {
        if (jsonObject != null) {
            this.setId(jsonObject.getAsJsonPrimitive("id").getAsLong());
            JsonElement firmIdElement = jsonObject.get("firm_id");
            if(firmIdElement != null && !firmIdElement.isJsonNull()){
                this.firmId = firmIdElement.getAsLong();
            }
            JsonElement sellerIdElement = jsonObject.get("seller_id");
            if(sellerIdElement != null && !sellerIdElement.isJsonNull()){
                this.sellerId = sellerIdElement.getAsLong();
            }
            this.name = jsonObject.getAsJsonPrimitive("name").getAsString();
            this.note = jsonObject.getAsJsonPrimitive("note").getAsString();
        }
    }

    /**
     * Reads back what writeToParcel wrote, in the same order: base-class fields through super,
     * then firmId, name and note.
     */
    protected BlackListModel(Parcel in) {
        super(in);
        firmId = in.readLong();
        name = in.readString();
        note = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(firmId);
        dest.writeString(name);
        dest.writeString(note);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }
}
