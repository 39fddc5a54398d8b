/*
 * Holds the list-level fields of an ad on top of AdModel and carries them through an Android
 * Parcel. The Parcel constructor must read exactly what writeToParcel writes, in the same order,
 * after the superclass part of the stream.
 */
package ru.norlemex.android.models.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ru.norlemex.android.models.AdModel;

/**
 * Модель для общего списка авто.
 */

public abstract class AdListModel extends AdModel implements Parcelable {
	@SerializedName("hash")
	protected String hash;

	@SerializedName("id_firms")
	protected long idFirms;

	@SerializedName("note")
	protected String note;
	protected String origcode;
	/**
	 * Nullable. In the parcel it is preceded by a presence byte: 0 means null, and 1 is followed
	 * by the long value.
	 */
	protected Long townId;
	protected String townName;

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

	/**
	 * Reads the superclass part first, then hash, idFirms, the optional townId, townName, note and
	 * origcode. Reordering either side shifts every later read.
	 */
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
