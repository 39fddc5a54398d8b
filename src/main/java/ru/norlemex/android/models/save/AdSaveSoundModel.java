/*
 * Builds the save form of a sound-equipment ad. The constructor copies the type, class, size,
 * option ids and base mark from a sound detail model. getTitle then joins those values with the
 * inherited mark, model, condition, presence, price and currency into one comma-separated summary.
 * getFullName and getSoundOptionsTitle each produce one segment of that summary. The setters let
 * the fields be filled without a detail model, and Gson writes each annotated field under its
 * serialized key.
 */
package ru.norlemex.android.models.save;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;
import ru.norlemex.android.models.PairModel;
import ru.norlemex.android.models.view.AdSoundDetailModel;
import ru.norlemex.android.utils.ParserUtils;

@Deprecated
public class AdSaveSoundModel extends AdSaveGoodsModel {

    @SerializedName("sound_type")
    private PairModel typeSound; // тип магинтофона
    @SerializedName("sound_class")
    private PairModel classSound; // класс аудиосистемы
    @SerializedName("sound_size")
    private PairModel sizeSound; // размер аудиосистемы
    /**
     * Holds only the ids of the detail's options, not the pairs. It stays null when the detail has
     * no option list, and then getSoundOptionsTitle returns null.
     */
    @SerializedName("sound_options[]")
    private Set<Long> soundOptionsIds;

    @SerializedName("name_base")
    private String baseMarkName;
    @SerializedName("id_mark_base")
    private Long baseMarkId;

    /**
     * A non-null detail must be an AdSoundDetailModel, or the cast throws ClassCastException. With
     * a null detail only the parent constructor runs, and every field declared here stays null.
     */
    public AdSaveSoundModel(AdDetailInterface detail, Contact contact) {
        super(detail, contact);

        if (detail != null) {
            AdSoundDetailModel soundDetail = (AdSoundDetailModel) detail;

            this.typeSound = soundDetail.getTypeSound();
            this.classSound = soundDetail.getClassSound();
            this.sizeSound = soundDetail.getSizeSound();

            if (soundDetail.getSoundOptions() != null) {
                // The set is sized from the option list, so it does not need to grow while
                // filling. Duplicate ids collapse into one entry.
                soundOptionsIds = new HashSet<>(soundDetail.getSoundOptions().size());
                for (PairModel option : soundDetail.getSoundOptions()) {
                    this.soundOptionsIds.add(option.getId());
                }
            }

            this.baseMarkName = soundDetail.getBaseMarkName();
            this.baseMarkId = soundDetail.getBaseMarkId();
        }
    }

    /**
     * A part is appended with a trailing ", " only when it is non-empty, so absent values leave no
     * gap. stripEnd then drops the last separator, and capitalize upper-cases the first letter.
     * For example, a full name "a b c" with a price of 500 and nothing else set gives "A b c, 500"
     * followed by the translated currency.
     */
    @Override
    public String getTitle() {
        String title = "";

        String fullName = getFullName();
        title += TextUtils.isEmpty(fullName) ? "" : fullName + ", ";

        // The options segment is added only when the type's id is 1. For any other type, or no
        // type, the option ids do not appear in the title.
        if (typeSound != null && typeSound.getId() == 1) {
            String optionsTitle = getSoundOptionsTitle();
            title += TextUtils.isEmpty(optionsTitle) ? "" : "Опции " + optionsTitle + ", ";
        }

        String tech = ParserUtils.getTech(getMarkName(), getModelName());
        title += TextUtils.isEmpty(tech) ? "" : tech + ", ";

        title += TextUtils.isEmpty(getBaseMarkName()) ? "" : "Штатная для " + getBaseMarkName() + ", ";

        title += TextUtils.isEmpty(getUsed()) ? "" : ParserUtils.getConditionTranslated(getUsed()) + ", ";

        title += presence == null ? "" : ParserUtils.getPresenceTranslated(presence) + ", ";

        // A null or non-positive price is left out entirely, and so is its currency.
        title += price == null || price <= 0 ? "" : (price + " " + ParserUtils.getCurrencyTranslated(getCurrencyType()) + ", ");

        // stripEnd treats ", " as a set of characters, so every trailing comma and space is
        // removed, not just one separator.
        title = StringUtils.stripEnd(title, ", ");

        return StringUtils.capitalize(title);
    }

    /**
     * The three names are joined with single spaces and only the ends are trimmed. A missing
     * middle name therefore leaves two spaces: type "X", no class and size "Y" give "X  Y". If all
     * three are missing the result is an empty string.
     */
    public String getFullName() {
        return ((typeSound != null && !TextUtils.isEmpty(typeSound.getName()) ? typeSound.getName() : "") + " " +
                (classSound != null && !TextUtils.isEmpty(classSound.getName()) ? classSound.getName() : "") + " " +
                (sizeSound != null && !TextUtils.isEmpty(sizeSound.getName()) ? sizeSound.getName() : "")).trim();
    }

    /**
     * Ids 1 to 5 map to fixed labels and any other id is skipped. Labels follow the HashSet's
     * iteration order, not numeric order. Ids {1, 4} give "(CD, MP3)" in some order. An empty set,
     * or one holding only unknown ids, gives "()", and a null set gives null.
     */
    public String getSoundOptionsTitle() {
        String title = null;
        if (getSoundOptionsIds() != null) {
            title = "(";

            for (Long option : getSoundOptionsIds()) {
                if (option == 1) {
                    title += "CD, ";
                } else if (option == 2) {
                    title += "cassete, ";
                } else if (option == 3) {
                    title += "MD, ";
                } else if (option == 4) {
                    title += "MP3, ";
                } else if (option == 5) {
                    title += "DVD, ";
                }
            }

            title = StringUtils.stripEnd(title, ", ") + ")";
        }

        return title;
    }

    public void setBaseMarkId(Long baseMarkId) {
        this.baseMarkId = baseMarkId;
    }

    public void setBaseMarkName(String baseMarkName) {
        this.baseMarkName = baseMarkName;
    }

    public String getBaseMarkName() {
        return baseMarkName;
    }

    public void setTypeSound(PairModel typeSound) {
        this.typeSound = typeSound;
    }

    public void setClassSound(PairModel classSound) {
        this.classSound = classSound;
    }

    public void setSizeSound(PairModel sizeSound) {
        this.sizeSound = sizeSound;
    }

    public void setSoundOptionsIds(Set<Long> soundOptionsIds) {
        this.soundOptionsIds = soundOptionsIds;
    }

    public PairModel getTypeSound() {
        return typeSound;
    }

    public PairModel getClassSound() {
        return classSound;
    }

    public PairModel getSizeSound() {
        return sizeSound;
    }

    public Set<Long> getSoundOptionsIds() {
        return soundOptionsIds;
    }

}
