/*
 * Adds list-level ad data, namely hash, firm id, town id and name, note and origcode, over
 * AdBaseModel and carries it through a Parcel after the base fields. The fields are protected and
 * filled by AdDetailModel's JSON constructor; here they have getters only, plus setNote. Parcel
 * order is hash, firm id, a marker byte with the town id, town name, note and origcode, and the
 * Parcel constructor must read it the same way.
 */
package ru.norlemex.android.models.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ru.norlemex.android.models.interfaces.ItemI;

@Deprecated
public abstract class AdListModel<T extends ItemI> extends AdBaseModel implements Parcelable {

    @SerializedName("note")
    protected String note;
    @SerializedName("hash")
    protected String hash;
    @SerializedName("id_firms")
    protected long idFirms;
    /**
     * Boxed so an unknown town stays null; parceling adds a marker byte for it.
     */
    protected Long townId;
    protected String townName;
    protected String origcode;

    private T itemModel;

    public String getHash() {
        return hash;
    }

    public String getOrigcode() {
        return origcode;
    }

    public String getNote() {
        return note;
    }

    public Long getTownId() {
        return townId;
    }

    public String getTownName() {
        return townName;
    }

    public long getIdFirms() {
        return idFirms;
    }

    public void setNote(String note) {
        this.note = note;
    }

    protected AdListModel() {
    }

    protected AdListModel(Parcel in) {
        super(in);
        hash = in.readString();
        idFirms = in.readLong();
        if (in.readByte() == 0) {
            townId = null;
        } else {
            townId = in.readLong();
        }
        townName = in.readString();
        note = in.readString();
        origcode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(hash);
        dest.writeLong(idFirms);
        if (townId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(townId);
        }
        dest.writeString(townName);
        dest.writeString(note);
        dest.writeString(origcode);
    }
}
