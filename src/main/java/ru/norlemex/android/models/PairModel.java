package ru.norlemex.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

import ru.norlemex.android.interfaces.PairValuesInterface;

/**
 * An id with its display name, such as a colour or an engine type. Gson writes it as {"id", "name"},
 * and PairModel(JsonElement) reads that shape back.
 */
public class PairModel implements PairValuesInterface, Parcelable {

    private Long id;
    private String name;

    public PairModel(Long id, String name) {
        initPairValues(id, name);
    }

    /**
     * Reads "id" and "name" from a JSON object; anything else leaves both null.
     */
    public PairModel(JsonElement jsonElement) {
        initPairValuesFromJson(jsonElement);
    }

    protected PairModel(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id null on the way back.
        dest.writeValue(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PairModel> CREATOR = new Creator<PairModel>() {
        @Override
        public PairModel createFromParcel(Parcel in) {
            return new PairModel(in);
        }

        @Override
        public PairModel[] newArray(int size) {
            return new PairModel[size];
        }
    };

    @Override
    public String toString() {
        return "PairModel{id=" + id + ", name=" + name + "}";
    }
}
