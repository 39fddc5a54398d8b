/*
 * Holds a handbook type record with an id, a name and a section, stored in the type_id, type_name
 * and section columns with the name saved as given. It can be built from server JSON with a
 * supplied section, from a cursor row, from a parcel, or empty.
 */
package ru.norlemex.android.models.handbook;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

import ru.norlemex.android.interfaces.DatabaseOperation;

public class RecordType extends BaseRecord  implements Parcelable, 
		DatabaseOperation {
	
	private String mSection;

	public RecordType(Long pId, String pName) {
		super(pId, pName);
	}

	public RecordType(JsonElement jsonElement, String pSection) {
		super(jsonElement);
		mSection = pSection;
	}

	public RecordType(Cursor pCursor) {
		super(pCursor);
		// A null or empty cursor keeps the base constructor's values; otherwise id, name and
		// section come from the current row.
		if (pCursor != null && pCursor.getCount() > 0) {
			setId(pCursor.getLong(pCursor.getColumnIndex("type_id")));
			name = pCursor.getString(pCursor.getColumnIndex("type_name"));
			mSection = pCursor.getString(pCursor.getColumnIndex("section"));
		}
	}

	@Override
	public ContentValues getContentValues() {
		 ContentValues values = new ContentValues();
		 values.put("type_id", getId());
		 values.put("type_name", getName());
		 values.put("section", mSection);
		 return values;
	}

    public RecordType() {
        super();
    }


    protected RecordType(Parcel in) {
        super(in);
        // The section is read last, matching writeToParcel, which writes it after the base fields.
        mSection = in.readString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mSection);
    }

    public static final transient Creator<RecordType> CREATOR = new Creator<RecordType>() {
        @Override
        public RecordType createFromParcel(Parcel in) {
            return new RecordType(in);
        }

        @Override
        public RecordType[] newArray(int size) {
            return new RecordType[size];
        }
    };
}
