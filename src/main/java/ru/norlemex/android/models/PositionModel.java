/*
 * Holds three position values, posFR, posRL and posUD, and carries them through an Android Parcel
 * after BaseModel's fields. The section-aware setters keep values from the section "parts_auto" as
 * given and turn other sections' letter codes into "2" or "3", while the three-argument
 * constructor stores its arguments unconverted. getPosition passes all three with a separator to
 * ParserUtils to build the result.
 */
package ru.norlemex.android.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ru.norlemex.android.utils.ParserUtils;

public class PositionModel extends BaseModel implements Parcelable {
    private String posFR;
    private String posRL;
    private String posUD;

    public PositionModel() {
    }

    public PositionModel(String posFR, String posRL, String posUD) {
        this.posFR = posFR;
        this.posRL = posRL;
        this.posUD = posUD;
    }

    public String getPosFR() {
        return posFR;
    }

    public String getPosRL() {
        return posRL;
    }

    public String getPosUD() {
        return posUD;
    }

    /**
     * With a non-empty value, section must be non-null, since equals is called on it; an empty or
     * null value is stored as given. Outside "parts_auto" only "F" gives "2"; any other value,
     * such as "R", gives "3".
     */
    public void setPosFR(final String section, String posFR) {
        if (!TextUtils.isEmpty(posFR)) {
            if (section.equals("parts_auto")) {
                this.posFR = posFR;
            } else {
                // other sections use numeric position codes
                this.posFR = posFR.equals("F") ? "2" : "3";
            }
        } else {
            this.posFR = posFR;
        }
    }

    /**
     * The mapping is reversed from the other two setters: outside "parts_auto", "L" gives "3" and
     * any other value gives "2".
     */
    public void setPosRL(final String section, String posRL) {
        if (!TextUtils.isEmpty(posRL)) {
            if (section.equals("parts_auto")) {
                this.posRL = posRL;
            } else {
                // other sections use numeric position codes
                this.posRL = posRL.equals("L") ? "3" : "2";
            }
        } else {
            this.posRL = posRL;
        }
    }

    public void setPosUD(final String section, String posUD) {
        if (!TextUtils.isEmpty(posUD)) {
            if (section.equals("parts_auto")) {
                this.posUD = posUD;
            } else {
                // other sections use numeric position codes
                this.posUD = posUD.equals("U") ? "2" : "3";
            }
        } else {
            this.posUD = posUD;
        }
    }

    public String getPosition(final String separator) {
        return ParserUtils.getPosition(posFR, posRL, posUD, separator);
    }

    /**
     * Reads in the same order writeToParcel writes; changing one order without the other corrupts
     * unparcelled objects.
     */
    protected PositionModel(Parcel in) {
        super(in);
        posFR = in.readString();
        posRL = in.readString();
        posUD = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(posFR);
        dest.writeString(posRL);
        dest.writeString(posUD);
    }

    public static final Creator<PositionModel> CREATOR = new Creator<PositionModel>() {
        @Override
        public PositionModel createFromParcel(Parcel in) {
            return new PositionModel(in);
        }

        @Override
        public PositionModel[] newArray(int size) {
            return new PositionModel[size];
        }
    };
}
