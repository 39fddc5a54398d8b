/*
 * Holds a handbook category record with an id, a name and a section string, built from server
 * JSON, a database cursor row or a parcel. The cursor constructor reads the category_id,
 * category_name and section columns, and getContentValues writes the same three columns back, so
 * the section survives a save and reload. Both parcel paths handle the base fields first and the
 * section last.
 */
package ru.norlemex.android.models.handbook;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.interfaces.DatabaseOperation;

public class RecordCategory extends BaseRecord implements Parcelable,
		DatabaseOperation {

	private String mSection;

	public RecordCategory(Long pId, String pName) {
		super(pId, pName);
	}

	public RecordCategory(JsonElement jsonElement, String pSection) {
		super(jsonElement);
		mSection = pSection;
	}

	public RecordCategory(Cursor pCursor) {
		super(pCursor);
		// A null or empty cursor keeps whatever the base constructor set; otherwise these columns
		// overwrite the id and name from the current row.
		if (pCursor != null && pCursor.getCount() > 0) {
			setId(pCursor.getLong(pCursor.getColumnIndex("category_id")));
			name = pCursor.getString(pCursor.getColumnIndex("category_name"));
			mSection = pCursor.getString(pCursor.getColumnIndex("section"));
		}
	}

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("category_id", getId());
        // Only the first letter of the name is upper-cased before storing, e.g. "tyres" becomes
        // "Tyres"; a null name stays null.
        values.put("category_name", StringUtils.capitalize(getName()));
        values.put("section", mSection);
        return values;
    }

    public RecordCategory() {
        super();
    }


    protected RecordCategory(Parcel in) {
        super(in);
        // Must read in the order writeToParcel writes: base fields first, then the section.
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

    public static final transient Creator<RecordCategory> CREATOR = new Creator<RecordCategory>() {
        @Override
        public RecordCategory createFromParcel(Parcel in) {
            return new RecordCategory(in);
        }

        @Override
        public RecordCategory[] newArray(int size) {
            return new RecordCategory[size];
        }
    };
}
