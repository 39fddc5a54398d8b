/*
 * Builds a seller from a JSON object and carries it through an Android Parcel after BaseModel's
 * fields. Each known key is copied only when present and not JSON null, so absent keys leave the
 * field defaults: idFirms 0, strings null and an empty phone list. getName swaps in a fixed label
 * for sellers of type "free".
 */
package ru.norlemex.android.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.braremex.utils.DLog;

public class Seller extends BaseModel implements Parcelable {

    private long idFirms = 0L;
    private String name;
    private String townName;
    private String type;
    private String contact;
    private String url;
    /**
     * Starts empty so the JSON constructor can append to it, and a seller without "phones" still
     * returns an empty list.
     */
    private List<String> phonesList = new ArrayList<>();

    @SuppressWarnings("unused")
    public static final transient Creator<Seller> CREATOR = new Creator<Seller>() {
        @Override
        public Seller createFromParcel(Parcel in) {
            return new Seller(in);
        }

        @Override
        public Seller[] newArray(int size) {
            return new Seller[size];
        }
    };

    /**
     * Must read in the exact order writeToParcel writes: BaseModel's fields, idFirms, name,
     * townName, type, contact, url, then the phone list.
     */
    protected Seller(Parcel in) {
        super(in);
        idFirms = in.readLong();
        name = in.readString();
        townName = in.readString();
        type = in.readString();
        contact = in.readString();
        url = in.readString();
        phonesList = in.createStringArrayList();
    }

    /**
     * A null jsonObject yields a seller with every field at its default. getAsLong and getAsString
     * throw if a key holds a value they cannot convert, such as a nested object.
     */
    public Seller(final JsonObject jsonObject) {
        if (jsonObject != null) {
            JsonElement je;
            je = jsonObject.get("id");
            if (je != null && !je.isJsonNull()) {
                setId(je.getAsLong());
            }

            je = jsonObject.get("id_firms");
            if (je != null && !je.isJsonNull()) {
                idFirms = je.getAsLong();
            }

            je = jsonObject.get("type");
            if (je != null && !je.isJsonNull()) {
                type = je.getAsString();
            }

            je = jsonObject.get("name");
            if (je != null && !je.isJsonNull()) {
                name = je.getAsString();
            }

            je = jsonObject.get("town_name");
            if (je != null && !je.isJsonNull()) {
                townName = je.getAsString();
            }

            je = jsonObject.get("contact");
            if (je != null && !je.isJsonNull()) {
                contact = je.getAsString();
            }

            je = jsonObject.get("phones");
            DLog.d("TAG", "jePhones " + je);
            if (je != null && !je.isJsonNull()) {
                // A "phones" value that is not an array, such as a single string, is ignored and
                // the list stays empty. Each array element is added through getAsString, so
                // ["123", 456] gives "123" and "456".
                if (je.isJsonArray()) {
                    Iterator<JsonElement> it = je.getAsJsonArray().iterator();
                    while (it.hasNext()) {
                        phonesList.add(it.next().getAsString());
                    }
                }
            }

            je = jsonObject.get("site_url");
            if (je != null && !je.isJsonNull()) {
                url = je.getAsString();
            }
        }
    }

    /**
     * Any type other than "free", or a missing type, returns name, which may be null.
     */
    public String getName() {
        if (!TextUtils.isEmpty(type) && type.equals("free")) {
            return "Частное лицо";
        } else {
            return name;
        }
    }

    public String getContact() {
        return contact;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the field itself, so changes made by a caller alter this seller.
     */
    public List<String> getPhonesList() {
        return phonesList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(idFirms);
        dest.writeString(name);
        dest.writeString(townName);
        dest.writeString(type);
        dest.writeString(contact);
        dest.writeString(url);
        dest.writeStringList(phonesList);
    }
}
