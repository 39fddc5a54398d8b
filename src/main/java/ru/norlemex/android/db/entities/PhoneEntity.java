/*
 * Room entity for the "phones" table holding a phone's server id, raw and formatted number, three
 * integer flags and the owning login. Rows are built either from a server JSON object or from a
 * positioned cursor, are addressed by id through IdValueInterface, and are converted into a
 * PhoneListModel.
 */
package ru.norlemex.android.db.entities;

import android.database.Cursor;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonObject;

import ru.norlemex.android.interfaces.IdValueInterface;
import ru.norlemex.android.models.phone.PhoneListModel;
import ru.braremex.utils.CursorHelper;
import ru.braremex.utils.Utilities;

@Entity(tableName = "phones")
public class PhoneEntity extends BaseEntity implements IdValueInterface {

    /**
     * Static tag with a fixed name; inside this class it hides the inherited per-instance LOG_TAG.
     */
    protected static final transient String LOG_TAG = "PhoneEntity";

    /**
     * Server-side phone id, separate from the inherited local rowId; getId and setId read and
     * write this field.
     */
    @ColumnInfo(name = "phone_id")
    private Long phoneId;
    @ColumnInfo(name = "phone_number")
    private String phoneNumber;
    @ColumnInfo(name = "phone_number_formatted")
    private String phoneNumberFormatted;
    private Integer permanent;
    private Integer main;
    private Integer sms;
    private String login;

    public PhoneEntity() {

    }

    /**
     * "id" is required: when the key is missing, getAsJsonPrimitive returns null and the call
     * throws NullPointerException. Other fields fall back to defaults when absent or JSON null:
     * number null, permanent and main 0, sms from false. For example, {"id": 5, "main": 1} gives
     * phoneId 5, main 1 and permanent 0. The formatted number is derived from the raw one rather
     * than read from JSON.
     */
    @Ignore
    public PhoneEntity(JsonObject jsonObject, String login) {
        if (jsonObject != null) {
            setId(jsonObject.getAsJsonPrimitive("id").getAsLong());
            phoneNumber = jsonObject.has("phone_number") && !jsonObject.get("phone_number").isJsonNull() ? jsonObject.getAsJsonPrimitive("phone_number").getAsString() : null;
            phoneNumberFormatted = Utilities.formatPhoneNumber(phoneNumber);
            permanent = jsonObject.has("permanent") && !jsonObject.get("permanent").isJsonNull() ? jsonObject.getAsJsonPrimitive("permanent").getAsInt() : 0;
            main = jsonObject.has("main") && !jsonObject.get("main").isJsonNull() ? jsonObject.getAsJsonPrimitive("main").getAsInt() : 0;
            sms = Utilities.boolToInt(jsonObject.has("sms") && !jsonObject.get("sms").isJsonNull() ? jsonObject.getAsJsonPrimitive("sms").getAsBoolean() : false);
            this.login = login;
        }
    }

    /**
     * Reads the row the cursor already points at, by column name; it does not move the cursor, and
     * login is not read, so it stays null.
     */
    @Ignore
    @Deprecated
    public PhoneEntity(Cursor phonesCursor) {
        if (phonesCursor != null && phonesCursor.getCount() > 0) {
            setId(CursorHelper.getLong(phonesCursor, "phone_id"));
            phoneNumber = CursorHelper.getString(phonesCursor, "phone_number");
            phoneNumberFormatted = CursorHelper.getString(phonesCursor, "phone_number_formatted");
            permanent = CursorHelper.getInt(phonesCursor, "permanent");
            main = CursorHelper.getInt(phonesCursor, "main");
            sms = CursorHelper.getInt(phonesCursor, "sms");
        }
    }

    /**
     * Unboxes sms, so it throws NullPointerException when sms was never set, as after a null JSON
     * object or an empty cursor.
     */
    public boolean useForSms() {
        return sms != 0;
    }

    public Long getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(Long phoneId) {
        this.phoneId = phoneId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumberFormatted() {
        return phoneNumberFormatted;
    }

    public void setPhoneNumberFormatted(String phoneNumberFormatted) {
        this.phoneNumberFormatted = phoneNumberFormatted;
    }

    public Integer getPermanent() {
        return permanent;
    }

    public void setPermanent(Integer permanent) {
        this.permanent = permanent;
    }

    public Integer getMain() {
        return main;
    }

    public void setMain(Integer main) {
        this.main = main;
    }

    public Integer getSms() {
        return sms;
    }

    public void setSms(Integer sms) {
        this.sms = sms;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    @Override
    public void setId(Long id) {
        phoneId = id;
    }

    @Override
    public Long getId() {
        return phoneId;
    }

    /**
     * Copies all seven values as they are; rowId is not carried over.
     */
    public PhoneListModel toModel() {
        return new PhoneListModel(phoneId, phoneNumber, phoneNumberFormatted, permanent, main, sms, login);
    }
}
