/*
 * Carries a region or town as an id, a name and a type string, filled through the setters, since
 * the only other constructor reads a Parcel. It has no Room annotations, so it maps to no table.
 * Besides extending PairEntity it implements PlaceEntityInterface. It crosses component boundaries
 * as a Parcelable, with rowId, id, name and type in a fixed order.
 */
package ru.norlemex.android.db.entities.handbook;

import android.os.Parcel;

import ru.norlemex.android.db.entities.PairEntity;

/**
 * Регион или город из общего списка мест; type - region или town (PlaceModel.PlaceType). В БД не хранится
 */
public class HandbookPlaceEntity extends PairEntity implements PlaceEntityInterface {

    private Long id;
    private String name;
    /**
     * A plain string rather than an enum, so any value set here is kept and parcelled as is.
     */
    private String type;

    public HandbookPlaceEntity() {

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Not marked Ignore because Room never sees this class. The read order must mirror
     * writeToParcel.
     */
    protected HandbookPlaceEntity(Parcel in) {
        rowId = (Long) in.readValue(Long.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(rowId);
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable factory; it must remain public static and named CREATOR.
     */
    public static final Creator<HandbookPlaceEntity> CREATOR = new Creator<HandbookPlaceEntity>() {
        @Override
        public HandbookPlaceEntity createFromParcel(Parcel in) {
            return new HandbookPlaceEntity(in);
        }

        @Override
        public HandbookPlaceEntity[] newArray(int size) {
            return new HandbookPlaceEntity[size];
        }
    };
}
