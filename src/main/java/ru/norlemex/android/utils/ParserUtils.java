/*
 * Converts listing field values between the codes found in data (digits, letters, Constants ids,
 * short English words) and Russian display labels. It also formats prices, currencies, positions,
 * year ranges, year lists and review counts for display. All members are static and keep no state,
 * so calls can come in any order. Most translation methods return null for null, empty or
 * unrecognized input, but some position translators and parseCurrency pass unknown values through,
 * and getCurrencyTranslated falls back to the ruble symbol. Several Code methods invert a
 * Translated method, but only some accept the exact strings their partner returns.
 */
package ru.norlemex.android.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.R;
import ru.norlemex.android.constants.Constants;
import ru.braremex.utils.DLog;

public class ParserUtils {

    private static final String LOG_TAG = ParserUtils.class.getSimpleName();

    /**
     * Maps the numbers 0, 1 and 2 to the words "new", "old" and "broken", which
     * getConditionTranslated accepts; null or any other number gives null.
     */
    public static String getConditionValue(Integer condition) {
        if(condition != null) {
            switch (condition) {
                case 0:
                    return "new";
                case 1:
                    return "old";
                case 2:
                    return "broken";
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Matching is exact and case-sensitive, so the capitalized labels from getPresenceTranslated
     * do not map back here; null, empty or unknown text gives null.
     */
    private static Integer getPresenceValue(String presence) {

        if(!TextUtils.isEmpty(presence)) {
            switch (presence) {
                case "в наличии":
                    return Constants.PRESENCE_AVAILABLE;
                case "под заказ":
                    return Constants.PRESENCE_BY_ORDER;
                case "в пути":
                    return Constants.PRESENCE_COMING_SOON;
            }

        }

        return null;
    }

    /**
     * Passes no section, so the section-dependent cases take their default forms.
     */
    public static String getConditionTranslated(String condition) {
        return getConditionTranslated(condition, null);
    }

    /**
     * The single letters O and N are checked first and ignore case, giving "б/у" and "новая"
     * whatever the section. The words "new", "old" and "broken" also ignore case, but "0", "1",
     * "2" and "used" must match exactly. The section only changes wording: "new" with section
     * "partsoem" gives "новая", otherwise "новое"; "old" with section "cars" gives "с пробегом",
     * otherwise "б/у". For example, ("OLD", "cars") gives "с пробегом", and ("Used", "cars") gives
     * null.
     */
    public static String getConditionTranslated(String condition, String section) {
        if(!TextUtils.isEmpty(condition)) {
            if(condition.equalsIgnoreCase("O")) {
                return "б/у";
            } else if(condition.equalsIgnoreCase("N")) {
                return "новая";
            } else if(condition.equalsIgnoreCase("new") || condition.equals("0")) {
                if(ObjectsCompat.equals(section, "partsoem"))
                    return "новая";
                else return "новое";
            } else if(condition.equalsIgnoreCase("old") || condition.equals("1") || condition.equals("used")) {
                if(ObjectsCompat.equals(section, "cars"))
                    return "с пробегом";
                else return "б/у";
            } else if(condition.equalsIgnoreCase("broken") || condition.equals("2")) {
                return "битое";
            }
        }

        return null;
    }

    /**
     * The letters F and R and the digits 2 and 3 become short labels; any other non-empty value is
     * returned unchanged rather than null, so getPosition shows such values as they are.
     */
    public static String getPosFRTranslated(String posFR) {
        if(TextUtils.isEmpty(posFR))
            return null;

        if(posFR.equals("F") || posFR.equals("2")) {
            return "перед";
        } else if(posFR.equals("R") || posFR.equals("3")) {
            return "зад";
        }

        return posFR;
    }

    /**
     * Accepts the full adjectives "передний" and "задний", not the short labels getPosFRTranslated
     * returns, and gives the digit codes "2" and "3"; anything else gives null.
     */
    public static String getPosFRCode(String posFR) {
        if(TextUtils.isEmpty(posFR))
            return null;

        switch (posFR) {
            case "передний":
                return "2";
            case "задний":
                return "3";
            default:
                return null;
        }
    }

    /**
     * Same scheme as getPosFRTranslated for right and left: R or 2 gives right, L or 3 gives left,
     * and other values pass through unchanged.
     */
    public static String getPosRLTranslated(String posRL) {
        if(TextUtils.isEmpty(posRL))
            return null;

        if(posRL.equals("R") || posRL.equals("2")) {
            return "право";
        } else if(posRL.equals("L") || posRL.equals("3")) {
            return "лево";
        }

        return posRL;
    }

    /**
     * Only the exact words "право" and "лево", which getPosRLTranslated returns, map back to "2"
     * and "3"; anything else gives null.
     */
    public static String getPosRLCode(String posRL) {
        if(TextUtils.isEmpty(posRL))
            return null;

        switch (posRL) {
            case "право":
                return "2";
            case "лево":
                return "3";
            default:
                return null;
        }
    }

    /**
     * Same scheme for up and down: U or 2 and D or 3 become labels, and other values pass through
     * unchanged.
     */
    public static String getPosUDTranslated(String posUD) {
        if(TextUtils.isEmpty(posUD))
            return null;

        if(posUD.equals("U") || posUD.equals("2")) {
            return "верх";
        } else if(posUD.equals("D") || posUD.equals("3")) {
            return "низ";
        }

        return posUD;
    }

    /**
     * Expects the full adjectives "верхний" and "нижний", giving "2" and "3"; the short labels
     * from getPosUDTranslated give null here.
     */
    public static String getPosUDCode(String posUD) {
        if(TextUtils.isEmpty(posUD))
            return null;

        switch (posUD) {
            case "верхний":
                return "2";
            case "нижний":
                return "3";
            default:
                return null;
        }
    }

    /**
     * Builds a front/rear, right/left, up/down phrase in that order; a null, empty or "-" part is
     * skipped.
     */
    public static String getPosition(String posFR, String posRL, String posUD, String separator) {
        String strFR = "";
        String strRL = "";
        String strUD = "";

        if(!TextUtils.isEmpty(posFR) && !posFR.equals("-")) {
            String posFRTranslated = getPosFRTranslated(posFR);
            if (!TextUtils.isEmpty(posFRTranslated)) strFR = posFRTranslated;
        }
        if(!TextUtils.isEmpty(posRL) && !posRL.equals("-")) {
            String posRLTranslated = getPosRLTranslated(posRL);
            if (!TextUtils.isEmpty(posRLTranslated)) strRL = posRLTranslated;
        }
        if(!TextUtils.isEmpty(posUD) && !posUD.equals("-")) {
            String posUDTranslated = getPosUDTranslated(posUD);
            if (!TextUtils.isEmpty(posUDTranslated)) strUD = posUDTranslated;
        }

        // Trimming after each join drops the extra space a missing part would leave. For example,
        // ("F", "-", "D", ",") gives "перед " then "перед", then "перед низ", and finally
        // "перед,низ"; with all three parts missing the result is "".
        String str1 = strFR + " " + strRL;
        str1 = str1.trim();
        str1 += (" " + strUD);
        str1 = str1.trim();

        // Every space is replaced, including any inside a passed-through value; separator must be
        // non-null whenever the phrase is non-empty, since String.replace rejects a null
        // replacement.
        if(!str1.isEmpty() && !" ".equals(separator)) {
            str1 = str1.replace(" ", separator);
        }

        return str1;
    }

    /**
     * Opposite direction to getPresenceValue, but with capitalized labels; null or unknown ids
     * give null.
     */
    public static String getPresenceTranslated(Integer presence) {
        if(presence == null)
            return null;

        switch (presence) {
            case Constants.PRESENCE_AVAILABLE:
                return "В наличии";
            case Constants.PRESENCE_BY_ORDER:
                return "Под заказ";
            case Constants.PRESENCE_COMING_SOON:
                return "В пути";
        }

        return null;
    }

    /**
     * Reduces a price string to its whole-number part and parses it; null, blank, "0", "*" or
     * unparsable text gives null.
     */
    public static Long parsePrice(String price) {

        if(price != null) {
            if(price.contains("руб") || price.contains("руб.")) {
                // stripEnd treats " руб." as a set of characters and removes any trailing run of
                // spaces, dots and those letters, so "1500 руб." becomes "1500".
                price = StringUtils.stripEnd(price, " руб.");
            }
            // Keeps only the text before the first dot, so "1500.50" gives 1500; a string of only
            // dots splits into nothing, is left as is, and then fails to parse.
            if(price.contains(".")) {
                String[] strings = StringUtils.split(price,".");
                if (strings != null && strings.length > 0) {
                    price = strings[0];
                }
            }
            if(price.trim().isEmpty()) {
                return null;
            }
            if(price.trim().equals("0")) {
                return null;
            }
            if(price.trim().equals("*")) {
                return null;
            }
            // Grouping spaces or other stray characters make parsing fail, e.g. "1 500" prints the
            // exception and yields null.
            try {
                return Long.parseLong(price);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * A missing, zero or negative price gives null.
     */
    public static String getPriceWithCurrency(Long price, Integer currencyType, String currency) {
        if(price == null || price <= 0)
            return null;

        // -1 means no currency type, so the passed currency text is used if present
        if(currencyType == null || currencyType == -1) {
            // When a real currency type is given, the passed text is ignored. When there is no
            // type and no text, getCurrencyTranslated falls back to the ruble symbol, so the
            // result still carries a currency.
            if(!TextUtils.isEmpty(currency)) {
                currency = currency;
            } else
                currency = getCurrencyTranslated(currencyType);
        } else currency = getCurrencyTranslated(currencyType);
        // For example, (1500000, -1, "$") yields the grouped digits from formatPrice followed by "
        // $".
        return ParserUtils.formatPrice(price) + " " + currency;
    }

    /**
     * Maps "Р.", "RUR" and "RUB" to the ruble symbol constant, and USD, JPY and EUR to their
     * signs; null becomes the ruble symbol, and any other text is returned unchanged.
     */
    public static String parseCurrency(String currency) {
        if(currency != null) {
            if(currency.equals("Р.")) {
                currency = Constants.CURRENCY_SYMBOL_RUBLE;
            } else if(currency.equals("RUR") || currency.equals("RUB")) {
                currency = Constants.CURRENCY_SYMBOL_RUBLE;
            } else if(currency.equals("USD")) {
                currency = "$";
            } else if(currency.equals("JPY")) {
                currency = "¥";
            } else if(currency.equals("EUR")) {
                currency = "€";
            }
        } else currency = Constants.CURRENCY_SYMBOL_RUBLE;
        return currency;
    }

    /**
     * Formats with Russian locale digit grouping and no fraction digits, creating a new
     * NumberFormat on each call; null gives null.
     */
    public static String formatPrice(Long price) {
        if(price != null) {
            NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale("ru"));
            numberFormat.setGroupingUsed(true);
            numberFormat.setMaximumFractionDigits(0);
            return numberFormat.format(price);
        }

        return null;
    }

    /**
     * Null and any unmatched type fall back to the ruble symbol constant, the same value used for
     * CURRENCY_RUB.
     */
    public static String getCurrencyTranslated(Integer currencyType) {
        if(currencyType == null)
            return Constants.CURRENCY_SYMBOL_RUBLE;

        switch (currencyType) {
            case Constants.CURRENCY_RUB:
                return Constants.CURRENCY_SYMBOL_RUBLE;
            case Constants.CURRENCY_USD:
                return "$";
            case Constants.CURRENCY_JPY:
                return "¥";
            case Constants.CURRENCY_EUR:
                return "€";
        }

        return Constants.CURRENCY_SYMBOL_RUBLE;
    }

    /**
     * Joins mark and model with one space and trims, so a missing part leaves no stray space and
     * both missing give "".
     */
    public static String getTech(String mark, String model) {
        String t = (TextUtils.isEmpty(mark) ? "" : mark) + " " + (TextUtils.isEmpty(model) ? "" : model);
        return t.trim();
    }

    /**
     * Adds "x" after holes only when holes is present: ("5", "114.3") gives "5x114.3", ("5", null)
     * gives "5x", and (null, "114.3") gives "114.3".
     */
    public static String getTyreHolesWithPCD(String holes, String pcd) {
        String t = (TextUtils.isEmpty(holes) ? "" : holes + "x") + (TextUtils.isEmpty(pcd) ? "" : pcd);
        return t.trim();
    }

    /**
     * Picks the phrase by which ends are known, e.g. (2005, null) gives "с 2005 г" and (null,
     * 2010) gives "до 2010 г"; both null give null.
     */
    public static String parseRangeYears(Integer yearFrom, Integer yearTo) {
        if(yearFrom != null && yearTo != null) {
            return yearFrom + " г - " + yearTo + " г";
        } else if(yearFrom != null) {
            return "с " + yearFrom + " г";
        } else if(yearTo != null) {
            return "до " + yearTo + " г";
        }
        return null;
    }

    /**
     * Same pattern as parseRangeYears with "от" and "до"; the numbers are joined raw, without
     * formatPrice grouping.
     */
    public static String parseRangePrices(Long priceFrom, Long priceTo) {
        if(priceFrom != null && priceTo != null) {
            return priceFrom + " - " + priceTo;
        } else if(priceFrom != null) {
            return "от " + priceFrom;
        } else if(priceTo != null) {
            return "до " + priceTo;
        }
        return null;
    }

    /**
     * Null or unknown ids give null.
     */
    public static String getFuelTypeTranslated(Integer fuelTypeId) {
        if(fuelTypeId != null) {
            switch (fuelTypeId) {
                case Constants.FUEL_TYPE_GASOLINE:
                    return "бензин";
                case Constants.FUEL_TYPE_DIESEL:
                    return "дизель";
                case Constants.FUEL_TYPE_GAS:
                    return "газ";
                case Constants.FUEL_TYPE_HYBRID:
                    return "гибрид";
                case Constants.FUEL_TYPE_ELECTRIC:
                    return "электр.";
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Accepts exactly the labels getFuelTypeTranslated returns, so the two round-trip; other text
     * gives null.
     */
    public static Integer getFuelTypeCode(String fuelType) {
        if(TextUtils.isEmpty(fuelType))
            return null;

        switch (fuelType) {
            case "бензин":
                return Constants.FUEL_TYPE_GASOLINE;
            case "дизель":
                return Constants.FUEL_TYPE_DIESEL;
            case "газ":
                return Constants.FUEL_TYPE_GAS;
            case "гибрид":
                return Constants.FUEL_TYPE_HYBRID;
            case "электр.":
                return Constants.FUEL_TYPE_ELECTRIC;
        }

        return null;
    }

    /**
     * Returns abbreviations; null or unknown ids give null.
     */
    public static String getTransmissionTranslated(Integer transmissionId) {
        if(transmissionId != null) {
            switch (transmissionId) {
                case Constants.TRANSMISSION_AUTO:
                    return "авт.";
                case Constants.TRANSMISSION_MANUAL:
                    return "мех.";
                case Constants.TRANSMISSION_CVT:
                    return "вар.";
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Accepts the full words, not the abbreviations getTransmissionTranslated returns, so those
     * labels give null here.
     */
    public static Integer getTransmissionCode(String transmission) {
        if(TextUtils.isEmpty(transmission))
            return null;

        switch (transmission) {
            case "автоматическая":
                return Constants.TRANSMISSION_AUTO;
            case "механическая":
                return Constants.TRANSMISSION_MANUAL;
            case "вариатор":
                return Constants.TRANSMISSION_CVT;
        }

        return null;
    }

    public static String getDrivingGearTranslated(Integer driveGearId) {
        if(driveGearId != null) {
            switch (driveGearId) {
                case Constants.DRIVING_GEAR_FRONT:
                    return "передний";
                case Constants.DRIVING_GEAR_REAR:
                    return "задний";
                case Constants.DRIVING_GEAR_4WD:
                    return "4WD";
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Inverse of getDrivingGearTranslated on the same three labels; other text gives null.
     */
    public static Integer getDrivingGearCode(String driveGear) {
        if(TextUtils.isEmpty(driveGear))
            return null;

        switch (driveGear) {
            case "передний":
                return Constants.DRIVING_GEAR_FRONT;
            case "задний":
                return Constants.DRIVING_GEAR_REAR;
            case "4WD":
                return Constants.DRIVING_GEAR_4WD;
        }

        return null;
    }

    public static String getHelmTranslated(Integer helmId) {
        if(helmId != null) {
            switch (helmId) {
                case Constants.HELM_RIGHT:
                    return "правый";
                case Constants.HELM_LEFT:
                    return "левый";
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Inverse of getHelmTranslated on the same two labels; other text gives null.
     */
    public static Integer getHelmCode(String helm) {
        if(TextUtils.isEmpty(helm))
            return null;

        switch (helm) {
            case "правый":
                return Constants.HELM_RIGHT;
            case "левый":
                return Constants.HELM_LEFT;
        }

        return null;
    }

    /**
     * Null or unknown ids give null.
     */
    public static String getPresenceVehiclePassportTranslated(Integer presenceVehiclePassport) {
        if(presenceVehiclePassport != null) {
            switch (presenceVehiclePassport) {
                case Constants.PRESENCE_VEHICLE_PASSPORT_WITHOUT_DOCUMENT:
                    return "без документов";
                case Constants.PRESENCE_VEHICLE_PASSPORT_WITH_DOCUMENT:
                    return "с документами";
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Reads the year from the device calendar and raises anything below 2020 to 2020, so the year
     * lists always start at 2020 or later.
     */
    public static int getCurrentYear() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        DLog.d(LOG_TAG, "year " + year);
        if(year < 2020)
            year = 2020;
        return year;
    }

    /**
     * Lists years from getCurrentYear down to minYear inclusive, newest first; if the current year
     * is Y and minYear is Y-2, the list is Y, Y-1, Y-2. A minYear above the current year gives an
     * empty list, and a null minYear throws when unboxed.
     */
    public static List<Integer> getYears(Integer minYear) {
        List<Integer> yearList = new ArrayList<>();
        for (int i = getCurrentYear(); i >= minYear; i--) {
            yearList.add(i);
        }
        return yearList;
    }

    /**
     * Same range and order as getYears, but as strings.
     */
    public static List<String> getYearsString(Integer minYear) {
        List<String> yearList = new ArrayList<>();
        for (int i = getCurrentYear(); i >= minYear; i--) {
            yearList.add(String.valueOf(i));
        }
        return yearList;
    }

    /**
     * Picks the Russian plural from the last digit: 1 and 21 give "отзыв", 2 to 4 give "отзыва",
     * and 0 and 5 to 9 give "отзывов". Counts ending in 11 to 14 give "отзывов". Zero
     * or negative counts give "" with no number.
     */
    public static String getCommentStringInRightCase(int commentsTotalCount) {
        String str;

        if(commentsTotalCount > 0) {
            // Takes the last decimal digit from the text form, which equals commentsTotalCount %
            // 10 for positive counts.
            String strComments = String.valueOf(commentsTotalCount);
            char charLastNumber = strComments.charAt(strComments.length()-1);
            int lastNumber = Character.getNumericValue(charLastNumber);
            DLog.d(LOG_TAG, "lastDigit " + lastNumber);
            // The teens check must come before the last-digit checks, since 11 ends in 1 but takes
            // the plural: 112 gives "112 отзывов о продавце", while 21 gives "21 отзыв о
            // продавце".
            if(commentsTotalCount % 100 >= 11 && commentsTotalCount % 100 <= 14) {
                str = "отзывов о продавце";
            } else if(lastNumber == 1) {
                str = "отзыв о продавце";
            } else if(lastNumber > 1 && lastNumber < 5) {
                str = "отзыва о продавце";
            } else if(lastNumber == 0 || (lastNumber >= 5 && lastNumber <= 9)) {
                str = "отзывов о продавце";
            } else str = "";
        } else return "";

        str = commentsTotalCount + " " + str;
        return str;
    }

    /**
     * Labels come from string resources, so a Context is required; a null context or value, or an
     * unknown id, gives null.
     */
    public static String getRegistrationTranslated(Context context, Integer registration) {
        if(context == null || registration == null)
            return null;

        switch (registration) {
            case Constants.REGISTRATION_WITHOUT:
                return context.getString(R.string.title_registration_car_without);
            case Constants.REGISTRATION_WITH:
                return context.getString(R.string.title_registration_car_with);
        }
        return null;
    }


    /**
     * Same pattern as getRegistrationTranslated, for the write-off flag.
     */
    public static String getWriteOffTranslated(Context context, Integer writeOff) {
        if(context == null || writeOff == null)
            return null;

        switch (writeOff) {
            case Constants.WRITEOFF_NO:
                return context.getString(R.string.title_write_off_car_no);
            case Constants.WRITEOFF_YES:
                return context.getString(R.string.title_write_off_car_yes);
        }
        return null;
    }

    /**
     * Same pattern, for whether a car is present.
     */
    public static String getHaveAutoTranslated(Context context, Integer haveAuto) {
        if(context == null || haveAuto == null)
            return null;

        switch (haveAuto) {
            case Constants.HAVEAUTO_WITHOUT:
                return context.getString(R.string.title_have_auto_without);
            case Constants.HAVEAUTO_WITH:
                return context.getString(R.string.title_have_auto_with);
        }
        return null;
    }

    /**
     * Same pattern, for whether a number is present.
     */
    public static String getHaveNumberTranslated(Context context, Integer haveNumber) {
        if(context == null || haveNumber == null)
            return null;

        switch (haveNumber) {
            case Constants.HAVENUMBER_WITHOUT:
                return context.getString(R.string.title_have_number_without);
            case Constants.HAVENUMBER_WITH:
                return context.getString(R.string.title_have_number_with);
        }
        return null;
    }

    /**
     * Same pattern, for the front or rear half.
     */
    public static String getHalfTranslated(Context context, Integer idHalfPosFR) {
        if(context == null || idHalfPosFR == null)
            return null;

        switch (idHalfPosFR) {
            case Constants.HALF_POS_FRONT:
                return context.getString(R.string.title_half_car_front);
            case Constants.HALF_POS_REAR:
                return context.getString(R.string.title_half_car_rear);
        }

        return null;
    }

    /**
     * The id is a primitive, so there is no null case; unknown ids give null.
     */
    public static String getTyreTypeTranslated(int typeId) {
        switch (typeId) {
            case Constants.TYRETYPE_TYRE:
                return "Шины";
            case Constants.TYRETYPE_WHEEL:
                return "Диски";
            case Constants.TYRETYPE_TYREWHEEL:
                return "Колеса";
        }

        return null;
    }

    /**
     * Ids 2 to 6 map to season and use labels; any other id, including 0 and 1, gives null.
     */
    public static String getTyreWeatherTranslated(int weatherId) {
        switch (weatherId) {
            case 2:
                return "летняя";
            case 3:
                return "зимняя";
            case 4:
                return "всесезонная";
            case 5:
                return "грязевая";
            case 6:
                return "раллийная";
        }

        return null;
    }

}
