package ru.norlemex.android.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the app's models: the record's id, and the parcel handling of that id, which every
 * subclass writes first and reads first.
 */
public abstract class BaseModel implements Parcelable {

    /**
     * Transient keeps it out of Gson output; holds the runtime subclass's simple name.
     */
    protected final transient String LOG_TAG = getClass().getSimpleName();

    /**
     * Boxed, so a record that has no id yet (a new ad, a copy) holds null.
     */
    private Long id;

    protected BaseModel() {
    }

    protected BaseModel(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id null on the way back.
        dest.writeValue(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
