/*
 * Holds an ad in its editable, savable form together with the seller's contact details. The
 * @SerializedName keys give Gson the JSON names, and the class is also a Parcelable so it can be
 * passed between Android components. The constructor fills contact fields from a Contact and ad
 * fields from a detail model, building photos from three parallel lists. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, after the superclass's own part.
 * Subclasses supply getTitle.
 */
package ru.norlemex.android.models.save;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.ad.AdDetailModel;
import ru.norlemex.android.models.ad.AdListModel;
import ru.norlemex.android.models.photo.PhotoModel;
import ru.norlemex.android.utils.ParserUtils;

@Deprecated
public abstract class AdSaveModel extends AdListModel implements Parcelable {
    private String adId;
    @SerializedName("cont_name_main")
    protected String contactName;
    @SerializedName("cont_email")
    protected String contactEmail;
    @SerializedName("cont_town")
    protected Long contactTownId;
    @SerializedName("contactTownName")
    protected String contactTownName;
    /**
     * Starts as an empty list so getters return a list when no contact supplied phones; the
     * constructor, setPhones or the Parcel constructor can replace the whole reference.
     */
    protected List<String> phones = new ArrayList<>();
    protected ArrayList<PhotoModel> photos = new ArrayList<>();
    @SerializedName("used")
    protected String used;
    @SerializedName("presence")
    protected Integer presence;
    /**
     * Stored as 1 or 0 rather than a boolean and defaults to 1 (hidden). The Contact in the
     * constructor or setHideContactEmail can change it.
     */
    @SerializedName("cont_noshow_email")
    protected int contactHideEmail = 1;
    // TODO parse contacts
    @SerializedName("cont_web")
    private String contactWeb;
    @SerializedName("cont_icq")
    private String contactIcq;
    @SerializedName("cont_skype")
    private String contactSkype;
    @SerializedName("cont_remark")
    private String contactRemark;
    @SerializedName("cont_contact")
    private String contactContact;
    @SerializedName("cont_map")
    private String contactMap;
    @SerializedName("cont_delivery")
    private String contactDelivery;


    /**
     * Either argument may be null, and the matching fields then keep their defaults. Contact
     * fields are copied first, using only the first email of the list. adDetailModel is cast to
     * AdDetailModel, so any other AdDetailInterface implementation throws ClassCastException.
     * hash, price, currencyType and note are fields inherited from AdListModel.
     */
    public AdSaveModel(AdDetailInterface adDetailModel, Contact contact) {
        if (contact != null){
            contactName = contact.getName();
            if (contact.getEmailsList() != null && !contact.getEmailsList().isEmpty())
                contactEmail = contact.getEmailsList().get(0);
            contactHideEmail = contact.isHideEmail() ? 1 : 0;
            if (contact.getPhonesConfirmList() != null)
                phones = contact.getPhonesConfirmList();
        }
        if (adDetailModel != null) {
            AdDetailModel ad = (AdDetailModel) adDetailModel;
            adId =  ad.getAdId();
            hash = ad.getHash();
            price = ad.getPrice();
            currencyType = ad.getCurrencyType();
            note = ad.getNote();
            contactTownId = ad.getTownId();
            contactTownName = ad.getTownName();
            // Each photo is built from index i of three lists, with getPhotosForEdit setting the
            // count. getPhotos and getPhotosPreview must be at least as long, otherwise get(i)
            // throws. For example, 3 edit entries read indices 0 to 2 of each list and append 3
            // PhotoModels.
            if (ad.getPhotosForEdit() != null && !ad.getPhotosForEdit().isEmpty()) {
                for (int i = 0; i < ad.getPhotosForEdit().size(); i++) {
                    PhotoModel photoModel = new PhotoModel(ad.getPhotos().get(i),
                            ad.getPhotosPreview().get(i), ad.getPhotosForEdit().get(i));
                    photos.add(photoModel);
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its fields first, and the Parcel constructor reads them first
        // through super(in), so this part starts at the same position on both sides.
        super.writeToParcel(dest, flags);

        dest.writeString(adId);
        dest.writeString(used);
        // A nullable Integer is written as a flag byte, then the value only if present. For
        // example, presence 5 writes byte 1 and then int 5, while null writes only byte 0, which
        // the reader turns back into null.
        if (presence == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(presence);
        }
        dest.writeString(contactName);
        dest.writeString(contactEmail);
        if (contactTownId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(contactTownId);
        }
        dest.writeString(contactTownName);
        dest.writeStringList(phones);
        dest.writeInt(contactHideEmail);
        dest.writeString(contactWeb);
        dest.writeString(contactIcq);
        dest.writeString(contactSkype);
        dest.writeString(contactRemark);
        dest.writeString(contactContact);
        dest.writeString(contactMap);
        dest.writeString(contactDelivery);
        dest.writeTypedList(photos);
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must be added at the same
     * position in both methods, or every later value is read from the wrong offset.
     */
    protected AdSaveModel(Parcel in) {
        super(in);
        adId = in.readString();
        used = in.readString();
        if (in.readByte() == 0) {
            presence = null;
        } else {
            presence = in.readInt();
        }
        contactName = in.readString();
        contactEmail = in.readString();
        if (in.readByte() == 0) {
            contactTownId = null;
        } else {
            contactTownId = in.readLong();
        }
        contactTownName = in.readString();
        phones = in.createStringArrayList();
        contactHideEmail = in.readInt();
        contactWeb = in.readString();
        contactIcq = in.readString();
        contactSkype = in.readString();
        contactRemark = in.readString();
        contactContact = in.readString();
        contactMap = in.readString();
        contactDelivery = in.readString();
        // Reads the list written by writeTypedList, using PhotoModel.CREATOR to rebuild each
        // element.
        photos = in.createTypedArrayList(PhotoModel.CREATOR);
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /*setters*/
    public void setContactName(String contactName) { this.contactName = contactName; }
    public void setContactEmail(String contactEmail) { this.contactEmail = contactEmail; }
    public void setContactTownId(Long contactTownId) { this.contactTownId = contactTownId; }
    public void setContactTownName(String contactTownName) { this.contactTownName = contactTownName; }
    public void setPhones(List<String> phones) { this.phones = phones; }
    /**
     * Converts the boolean to the 1/0 form the field stores.
     */
    public void setHideContactEmail(boolean hideContactEmail) { this.contactHideEmail = hideContactEmail ? 1 : 0; }
    public void setPhotos(ArrayList<PhotoModel> photos) { this.photos = photos; }

    // TODO парсим контакты
    public void setContactWeb(String contactWeb) { this.contactWeb = contactWeb; }
    public void setContactIcq(String contactIcq) { this.contactIcq = contactIcq; }
    public void setContactSkype(String contactSkype) { this.contactSkype = contactSkype; }
    public void setContactRemark(String contactRemark) { this.contactRemark = contactRemark; }
    public void setContactContact(String contactContact) { this.contactContact = contactContact; }
    public void setContactMap(String contactMap) { this.contactMap = contactMap; }
    public void setContactDelivery(String contactDelivery) { this.contactDelivery = contactDelivery; }

    /*getters*/
    public String getContactName() {  return contactName; }
    public String getContactEmail() {  return contactEmail; }
    public Long getContactTownId() {  return contactTownId; }
    public String getContactTownName() {  return contactTownName; }
    public List<String> getPhones() {  return phones; }
    /**
     * Only the exact value 1 counts as hidden; any other int reads as not hidden.
     */
    public boolean isHideContactEmail() {  return contactHideEmail == 1; }
    public ArrayList<PhotoModel> getPhotos() {  return photos; }

    //TODO parse contacts
    public String getContactWeb() { return contactWeb; }
    public String getContactIcq() {  return contactIcq; }
    public String getContactSkype() { return contactSkype; }
    public String getContactRemark() { return contactRemark; }
    public String getContactContact() { return contactContact;  }
    public String getContactMap() { return contactMap; }
    public String getContactDelivery() { return contactDelivery; }
    public String getUsed() { return used; }
    /**
     * String.valueOf turns a null used into the text "null" before it is passed to the translator.
     */
    public String getConditionTranslated() {  return ParserUtils.getConditionTranslated(String.valueOf(used));   }
    public void setUsed(String condition) { this.used = condition; }
    public Integer getPresence() { return presence; }
    public void setPresence(Integer presence) { this.presence = presence; }

    /**
     * Each concrete subclass builds its own display title from its fields.
     */
    @Override
    abstract public String getTitle();
}
