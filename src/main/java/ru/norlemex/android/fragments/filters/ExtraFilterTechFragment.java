/*
 * Shared base for transport extra filters that adds an engine volume range, read from two
 * EditTexts that each subclass supplies. setViewValues copies stored volumes from the JrApiParams
 * instance for mSearchMode into those fields. checkFilterParams parses the fields back into the
 * same instance and swaps the ends when the lower bound is larger. A subclass that returns null
 * for either EditText skips the volume step in checkFilterParams.
 */
package ru.norlemex.android.fragments.filters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.JrApiParams;

/**
 * Extra filter for transport techniques
 */
public abstract class ExtraFilterTechFragment<VB extends ViewBinding> extends ExtraFilterFragment<VB> {

    /**
     * Возвращает EditText для начального значения объема двигателя
     */
    protected abstract EditText getETVolumeFrom();

    /**
     * Возвращает EditText для конечного значения объема двигателя
     */
    protected abstract EditText getETVolumeTo();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (mRootView == null) {

        }

        return rootView;
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();
        JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);

        if (jrApiParams != null) {
            // Each bound is written only when it is stored; a null value leaves whatever text the
            // field already has.
            if (jrApiParams.getVolumeFrom() != null) {
                getETVolumeFrom().setText(String.valueOf(jrApiParams.getVolumeFrom()));
            }

            if (jrApiParams.getVolumeTo() != null) {
                getETVolumeTo().setText(String.valueOf(jrApiParams.getVolumeTo()));
            }

        }
    }

    /**
     * Проверяет значения объема двигателя. Если начальное значение больше чем конечное,
     * то они меняются местами.
     */
    protected void checkVolumeValues() {
        JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);

        // Without volume fields the method returns before touching JrApiParams, so the stored
        // volumes stay as they were.
        if (getETVolumeFrom() == null || getETVolumeTo() == null) {
            return;
        }

        String volumeFromString = getETVolumeFrom().getText().toString().trim();
        String volumeToString = getETVolumeTo().getText().toString().trim();

        // These zero starting values are always replaced in the both-filled branch and are not
        // used in the other branch.
        Integer volumeFrom = 0;
        Integer volumeTo = 0;

        // With both fields filled, each text is parsed on its own and a bad number becomes null.
        // For example, "2000" and "1500" store from 1500 and to 2000 after the swap, while "abc"
        // and "1500" store from null and to 1500 with no swap.
        if (!TextUtils.isEmpty(volumeFromString) && !TextUtils.isEmpty(volumeToString)) {
            try {
                volumeFrom = Integer.parseInt(volumeFromString);
            } catch (Exception e) {
                e.printStackTrace();
                volumeFrom = null;
            }

            try {
                volumeTo = Integer.parseInt(volumeToString);
            } catch (Exception e) {
                e.printStackTrace();
                volumeTo = null;
            }

            if (volumeFrom != null && volumeTo != null && volumeFrom > volumeTo) {
                jrApiParams.setVolumeFrom(volumeTo);
                jrApiParams.setVolumeTo(volumeFrom);
            } else {
                jrApiParams.setVolumeFrom(volumeFrom);
                jrApiParams.setVolumeTo(volumeTo);
            }
        } else {
            // At least one field is empty here. parseInt on an empty string throws and leaves that
            // bound null, so "" and "1500" store from null and to 1500.
            Integer volumeFromSet = null;
            Integer volumeToSet = null;

            try {
                volumeFromSet = Integer.parseInt(volumeFromString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                volumeToSet = Integer.parseInt(volumeToString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            jrApiParams.setVolumeFrom(volumeFromSet);
            jrApiParams.setVolumeTo(volumeToSet);
        }
    }

    /**
     * Runs the parent checks first, then stores the volume range; the result is always true.
     */
    @Override
    protected boolean checkFilterParams() {
        super.checkFilterParams();

        checkVolumeValues();

        return true;
    }
}
