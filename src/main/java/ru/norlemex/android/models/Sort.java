package ru.norlemex.android.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ru.norlemex.android.R;

/**
 * The type Sort.
 *
 * 'orderby' => 'date', 'orderhow' => 'desc',
 * 'orderby' => 'price', 'orderhow' => 'desc',
 * 'orderby' => 'price', 'orderhow' => 'asc',
 * 'orderby' => 'delivery',
 * 'orderby' => 'year', 'orderhow' => 'desc',
 * 'orderby' => 'year', 'orderhow' => 'asc',
 */
public class Sort implements Parcelable {
    /**
     * Gson maps these two fields to the "orderby" and "orderhow" keys listed in the class comment.
     */
    @SerializedName("orderby")
    private String orderBy;
    @SerializedName("orderhow")
    private String orderHow;

    /**
     * Instantiates a new Sort.
     *
     * @param orderBy  the order by
     * @param orderHow the order how
     */
    public Sort(final String orderBy, final String orderHow) {
        this.orderBy = orderBy;
        this.orderHow = orderHow;
    }

    /**
     * Gets order by.
     *
     * @return the order by
     */
    public String getOrderBy() {
        return orderBy;
    }

    /**
     * Gets order how.
     *
     * @return the order how
     */
    public String getOrderHow() {
        return orderHow;
    }

    /**
     * Возвращает название сортировки отчносительно ключей
     * 'orderby' => 'date', 'orderhow' => 'desc',
     * 'orderby' => 'price', 'orderhow' => 'desc',
     * 'orderby' => 'price', 'orderhow' => 'asc',
     * 'orderby' => 'year', 'orderhow' => 'desc',
     * 'orderby' => 'year', 'orderhow' => 'asc',
     *
     * @param context the context
     * @param sort    the sort
     * @return string string
     */
    public static String getTitle(final Context context, final Sort sort) {
        // The result stays null when context is null, when orderBy is none of the four known keys,
        // or for "year" with a null orderHow.
        String result = null;
        if (context != null) {
            if (sort != null) {
                // orderBy must be non-null, because a switch on a null String throws
                // NullPointerException.
                switch (sort.orderBy) {
                    case "date": {
                        if (sort.orderHow != null) {
                            // Any orderHow other than "desc" selects the ascending title, for
                            // example "asc" or "".
                            result = sort.orderHow.equals("desc") ?
                                    context.getString(R.string.sort_title_date_desc)
                                    :
                                    context.getString(R.string.sort_title_date_asc);
                        } else {
                            // A null orderHow selects the direction-neutral title. "date" and
                            // "price" have one; "year" does not.
                            result = context.getString(R.string.sort_title_date);
                        }
                        break;
                    }
                    case "price": {
                        if (sort.orderHow != null) {
                            result = sort.orderHow.equals("desc") ?
                                    context.getString(R.string.sort_title_price_desc)
                                    :
                                    context.getString(R.string.sort_title_price_asc);
                        } else {
                            result = context.getString(R.string.sort_title_price);
                        }
                        break;
                    }
                    case "year": {
                        if (sort.orderHow != null) {
                            result = sort.orderHow.equals("desc") ?
                                    context.getString(R.string.sort_title_year_desc)
                                    :
                                    context.getString(R.string.sort_title_year_asc);
                        }
                        break;
                    }
                    case "delivery": {
                        // "delivery" ignores orderHow entirely.
                        result = context.getString(R.string.sort_title_delivery);
                    }
                    default:
                }
            } else {
                // A null sort falls back to the date-descending title.
                result = context.getString(R.string.sort_title_date_desc);
            }
        }
        return result;
    }

    /**
     * To string string.
     *
     * @return the string
     */
    @Override
    public String toString() {
        return "Sort{orderBy='" + this.orderBy + '\'' + ", orderHow='" + this.orderHow + '\'' + '}';
    }

    /**
     * Reads orderBy and then orderHow, matching the order in writeToParcel.
     */
    protected Sort(Parcel in) {
        orderBy = in.readString();
        orderHow = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderBy);
        dest.writeString(orderHow);
    }

    @SuppressWarnings("unused")
    public static transient final Creator<Sort> CREATOR = new Creator<Sort>() {
        @Override
        public Sort createFromParcel(Parcel in) {
            return new Sort(in);
        }

        @Override
        public Sort[] newArray(int size) {
            return new Sort[size];
        }
    };
}
