package ru.norlemex.android.models;

/**
 * One row of the position picker: two alternative labels, such as "front" and "rear", sharing one
 * checked flag.
 */
public class PosItem {

    private final String title1;
    private final String title2;
    private boolean checked;

    public PosItem(String title1, String title2) {
        this.title1 = title1;
        this.title2 = title2;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
