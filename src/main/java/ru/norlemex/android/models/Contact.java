/*
 * Seller contact details are parsed from an API JSON object and passed between Android components
 * as a Parcelable. The JSON constructor reads the identity and flag fields once, then hands the
 * object to update, which fills the name, phone lists, emails, web and info text. Phones are kept
 * in separate lists by confirmation status, and getPhonesList returns the first non-empty one. The
 * parcel constructor and writeToParcel must handle the same fields in the same order, after the
 * base class's own data.
 */
package ru.norlemex.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;

import ru.braremex.utils.Utilities;

public class Contact extends BaseModel implements Parcelable {
    private long idFirms = 0L;
    private String name;
    private String address;
    /**
     * Starts true, but the JSON constructor overwrites it for any non-null object, so true
     * survives only when that object is null.
     */
    private boolean isHideEmail = true;
    private boolean canSendMailToSeller = false;
    private String info;
    private String web;
    private String dateCoop;

    private boolean isCompany = false;

    /**
     * Raw confirmed phones and their formatted forms are appended in pairs, so index i refers to
     * the same phone in both lists.
     */
    private List<String> phonesConfirmFormattedList = new ArrayList<>();
    private List<String> phonesConfirmList = new ArrayList<>();
    /**
     * Replaced wholesale from noconfirm_phones_2 rather than appended to.
     */
    private List<String> phonesNoConfirmList = new ArrayList<>();
    /**
     * Holds formatted noconfirm_phones_1 entries and skips any entry whose formatting yields null.
     */
    private List<String> phonesNoConfirmCheckedList = new ArrayList<>();

    private List<String> emailsList = new ArrayList<>();

    /**
     * A null object leaves every field at its initializer value; otherwise a missing key keeps the
     * default, except the email, mail and date fields, which are reset explicitly.
     */
    public Contact(JsonObject object) {
        if (object != null) {
            JsonElement sellerIdElement = object.get("seller_id");
            if (sellerIdElement != null && !sellerIdElement.isJsonNull()) {
                setId(sellerIdElement.getAsLong());
            }

            JsonElement idFirmsElement = object.get("id_firms");
            if (idFirmsElement != null && !idFirmsElement.isJsonNull()) {
                this.idFirms = idFirmsElement.getAsLong();
            }

            JsonElement contactCompanyElement = object.get("contact_company");
            if (contactCompanyElement != null && !contactCompanyElement.isJsonNull()){
                // contact_company must be numeric; BooleanUtils.toBoolean maps 0 to false and any
                // other int to true, so a value of 2 counts as a company.
                this.isCompany = BooleanUtils.toBoolean(contactCompanyElement.getAsInt());
            }

            JsonElement noshowEmailElement = object.get("noshow_email");
            if (noshowEmailElement != null && !noshowEmailElement.isJsonNull()) {
                // Only the value 1 hides the email; 0 or 2 both show it.
                this.isHideEmail = noshowEmailElement.getAsInt() == 1;
            } else {
                this.isHideEmail = false;
            }

            JsonElement canSendMailElement = object.get("can_send_mail_to_seller");
            if (canSendMailElement != null && !canSendMailElement.isJsonNull()) {
                // Read as a JSON boolean, unlike the integer flags above.
                this.canSendMailToSeller = canSendMailElement.getAsBoolean();
            } else {
                this.canSendMailToSeller = false;
            }

            JsonElement dateCoopElement = object.get("date_coop");
            if (dateCoopElement != null && !dateCoopElement.isJsonNull()) {
                this.dateCoop = dateCoopElement.getAsString().trim();
            } else {
                this.dateCoop = "";
            }

            // update runs last, so the remaining fields come from the same object.
            update(object);
        }
    }


    /**
     * Can be called again with a new object: name, web and info are replaced and
     * noconfirm_phones_2 replaces its list, but confirmed phones, noconfirm_phones_1 and emails
     * are appended, so passing the same object twice duplicates those entries.
     */
    public void update(JsonObject object){
        if (object != null) {
            JsonElement nameSellerElement = object.get("name_seller");
            JsonElement mainContactElement = object.get("maincontact");
            // name_seller wins over maincontact; with neither key present, name becomes an empty
            // string.
            if (nameSellerElement != null && !nameSellerElement.isJsonNull()) {
                this.name = nameSellerElement.getAsString().trim();
            } else if (mainContactElement != null && !mainContactElement.isJsonNull()){
                this.name = mainContactElement.getAsString().trim();
            } else {
                this.name = "";
            }

            JsonElement confirmPhonesElement = object.get("confirm_phones");
            if (confirmPhonesElement != null && !confirmPhonesElement.isJsonNull()) {
                for (JsonElement element: confirmPhonesElement.getAsJsonArray()) {
                    String phone = element.getAsString();
                    this.phonesConfirmList.add(phone);
                    this.phonesConfirmFormattedList.add(Utilities.formatPhoneNumber(phone));
                }
            }

            JsonElement noConfirmPhones1Element = object.get("noconfirm_phones_1");
            if (noConfirmPhones1Element != null && !noConfirmPhones1Element.isJsonNull()) {
                for (JsonElement phone: noConfirmPhones1Element.getAsJsonArray()) {
                    String formattedPhone = Utilities.formatPhoneNumber(phone.getAsString());
                    // Formatting can yield null, and such numbers are left out of this list.
                    if (formattedPhone != null) {
                        phonesNoConfirmCheckedList.add(formattedPhone);
                    }
                }
            }

            JsonElement noConfirmPhones2Element = object.get("noconfirm_phones_2");
            if (noConfirmPhones2Element != null && !noConfirmPhones2Element.isJsonNull()) {
                // Round-trips the element through JSON text to get a List<String>; this replaces
                // any earlier list instead of adding to it.
                Gson gson = new Gson();
                Type listType = new TypeToken<List<String>>(){}.getType();
                phonesNoConfirmList = gson.fromJson(gson.toJson(noConfirmPhones2Element), listType);
            }

            JsonElement emailsElement = object.get("emails");
            if (emailsElement != null && !emailsElement.isJsonNull()) {
                for (JsonElement element: emailsElement.getAsJsonArray()) {
                    String email = element.getAsString();
                    this.emailsList.add(email);
                }
            }

            JsonElement contactWebElement = object.get("contact_web");
            if (contactWebElement != null && !contactWebElement.isJsonNull()) {
                // After update, web and info are empty strings when their keys are missing, never
                // null.
                this.web = contactWebElement.getAsString();
            } else {
                this.web = "";
            }

            JsonElement contactElement = object.get("contact");
            if (contactElement != null && !contactElement.isJsonNull()) {
                this.info = contactElement.getAsString().trim();
            } else {
                this.info = "";
            }
        }
    }


    /**
     * Section "parts_auto" picks the seller id read from seller_id; any other section uses
     * id_firms, which stays 0 when absent. A null section throws NullPointerException.
     */
    public SellerInfo getSellerInfo(String section){
        return new SellerInfo(section.equals("parts_auto") ? getId() : idFirms, name);
    }


    public String getName() {
        return name;
    }

    public List<String> getEmailsList() {
        return emailsList;
    }

    public boolean isHideEmail() {
        return isHideEmail;
    }

    public boolean isCanSendMailToSeller() {
        return canSendMailToSeller;
    }

    public List<String> getPhonesConfirmFormattedList() {
        return phonesConfirmFormattedList;
    }

    public List<String> getPhonesConfirmList() {
        return phonesConfirmList;
    }

    public List<String> getPhonesNoConfirmList() {
        return phonesNoConfirmList;
    }

    public List<String> getPhonesNoConfirmCheckedList() {
        return phonesNoConfirmCheckedList;
    }

    /**
     * Возвращает первый не пустой список из confirm_phones, noconfirm_phones_1 или noconfirm_phones_2
     *
     * @return список телефонов
     */
    public List<String> getPhonesList() {
        // Priority is confirmed, then checked unconfirmed, then raw unconfirmed; when all are
        // empty the result is null, not an empty list, so callers must check. Example: with
        // confirm_phones empty and one formattable number in noconfirm_phones_1, the result is
        // that one-item list.
        if (phonesConfirmFormattedList != null && !phonesConfirmFormattedList.isEmpty()) {
            return phonesConfirmFormattedList;
        } else if (phonesNoConfirmCheckedList != null && !phonesNoConfirmCheckedList.isEmpty()) {
            return phonesNoConfirmCheckedList;
        } else if (phonesNoConfirmList != null && !phonesNoConfirmList.isEmpty()) {
            return phonesNoConfirmList;
        } else {
            return null;
        }
    }

    public String getInfo() {
        return info;
    }

    public String getDateCoop() {
        return dateCoop;
    }

    public boolean isCompany() {
        return isCompany;
    }

    /**
     * Reads in exactly the order writeToParcel writes, starting with the base class; reordering
     * either side corrupts every later field.
     */
    protected Contact(Parcel in) {
        super(in);
        idFirms = in.readLong();
        name = in.readString();
        address = in.readString();
        // Booleans travel as single bytes, and any nonzero byte means true.
        isHideEmail = in.readByte() != 0;
        canSendMailToSeller = in.readByte() != 0;
        info = in.readString();
        web = in.readString();
        dateCoop = in.readString();
        isCompany = in.readByte() != 0;
        phonesConfirmFormattedList = in.createStringArrayList();
        phonesConfirmList = in.createStringArrayList();
        phonesNoConfirmList = in.createStringArrayList();
        phonesNoConfirmCheckedList = in.createStringArrayList();
        emailsList = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Base class data goes first to match super(in) in the parcel constructor.
        super.writeToParcel(dest, i);
        dest.writeLong(idFirms);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeByte((byte) (isHideEmail ? 1 : 0));
        dest.writeByte((byte) (canSendMailToSeller ? 1 : 0));
        dest.writeString(info);
        dest.writeString(web);
        dest.writeString(dateCoop);
        dest.writeByte((byte) (isCompany ? 1 : 0));
        dest.writeStringList(phonesConfirmFormattedList);
        dest.writeStringList(phonesConfirmList);
        dest.writeStringList(phonesNoConfirmList);
        dest.writeStringList(phonesNoConfirmCheckedList);
        dest.writeStringList(emailsList);

    }

    /**
     * Rebuilds instances through the protected parcel constructor.
     */
    public static final transient Creator<Contact> CREATOR = new Creator<Contact>() {

        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
