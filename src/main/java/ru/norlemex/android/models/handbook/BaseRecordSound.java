/*
 * Abstract record that adds a sound type id and name to the base id and name. The JSON constructor
 * takes the type id from the caller, not from the JSON. The Cursor constructor reads only the
 * type_id column, and this class's getContentValues fills only that column. Parcel data follows
 * the base fields, with the type id first and the type name after it.
 */
package ru.norlemex.android.models.handbook;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

import ru.norlemex.android.interfaces.DatabaseOperation;

/**
 * Абстрактный класс, используемый для хранения данных по записи базового типа из справочника,
 * но содержащей дополнительные поля для хранения id и названия типа звука
 */

public abstract class BaseRecordSound extends BaseRecord implements DatabaseOperation, Parcelable {

    protected long soundTypeId;
    protected String soundTypeName;

    public BaseRecordSound(JsonElement source, long soundTypeId) {
        super(source);
        this.soundTypeId = soundTypeId;
    }

    /**
     * Reads the cursor's current row, so the caller must already have moved it onto a row;
     * getCount only shows that rows exist.
     */
    public BaseRecordSound(Cursor cursor) {
        super(cursor);
        if (cursor != null && cursor.getCount() > 0) {
            long mSoundTypeId = cursor.getLong(cursor.getColumnIndex("type_id"));
            this.soundTypeId = mSoundTypeId;
        }
    }

    public void setSoundTypeId(long soundTypeId) {
        this.soundTypeId = soundTypeId;
    }

    public void setSoundTypeName(String soundTypeName) {
        this.soundTypeName = soundTypeName;
    }

    public long getSoundTypeId() {
        return soundTypeId;
    }

    public String getSoundTypeName() {
        return soundTypeName;
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("type_id", soundTypeId);
        return contentValues;
    }

    /**
     * Must read in the order writeToParcel writes: base fields, then type id, then type name.
     */
    protected BaseRecordSound(Parcel in) {
        super(in);
        soundTypeId = in.readLong();
        soundTypeName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(soundTypeId);
        dest.writeString(soundTypeName);
    }

}
