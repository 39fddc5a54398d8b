/*
 * Provides the abstract base for extra-filter screens that have a volume "from/to" pair.
 * Subclasses supply the two EditTexts through the IExtraFilterVolumeBased getters. setViewValues
 * fills those fields from the JrApiParams for mSearchMode. setVolumeFrom and setVolumeTo each
 * write a single bound into those params. checkFilterParams runs the base checks first and then
 * checkAndSetVolumeValues.
 */
package ru.norlemex.android.screens.filters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.interfaces.IExtraFilterVolumeBased;
import ru.norlemex.android.models.JrApiParams;

/**
 * VB is passed straight through to ExtraFilterFragment, so each subclass picks its own binding
 * type.
 */
public abstract class ExtraFilterVolumeBasedFragment<VB extends ViewBinding> extends ExtraFilterFragment<VB> implements IExtraFilterVolumeBased {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews(final View v) {
        super.initViews(v);
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();

        JrApiParams params = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
        if (params != null) {
            // Each bound is filled independently, and a null bound leaves its field untouched. For
            // example, from 1000 and to null shows "1000" only in the "from" field.
            if (params.getVolumeFrom() != null) {
                // Whenever params hold a bound, the subclass getter is expected to return a real
                // field here.
                getETVolumeFrom().setText(String.valueOf(params.getVolumeFrom()));
            }
            if (params.getVolumeTo() != null) {
                getETVolumeTo().setText(String.valueOf(params.getVolumeTo()));
            }
        }
    }

    private void checkVolumeValues1() {
        JrApiParams params = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        String vFrom = getETVolumeFrom().getText().toString().trim();
        String vTo = getETVolumeTo().getText().toString().trim();

        if (!TextUtils.isEmpty(vFrom) && !TextUtils.isEmpty(vTo)) {
            Integer volumeFrom = 0;
            Integer volumeTo = 0;

            try {
                volumeFrom = Integer.parseInt(vFrom);
                volumeTo = Integer.parseInt(vTo);
            } catch (Exception e) {
                e.printStackTrace();
                volumeFrom = 0;
                volumeTo = 0;
            }

            if (volumeFrom > volumeTo) {
                params.setVolumeFrom(volumeTo);
                params.setVolumeTo(volumeFrom);
            } else {
                params.setVolumeFrom(volumeFrom);
                params.setVolumeTo(volumeTo);
            }
        } else {
            //значит, задано не больше одного поля: ОТ или ДО

            Integer volumeFrom = null;
            Integer volumeTo = null;
            try {
                volumeFrom = Integer.parseInt(vFrom);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                volumeTo = Integer.parseInt(vTo);
            } catch (Exception e) {
                e.printStackTrace();
            }

            params.setVolumeFrom(volumeFrom);
            params.setVolumeTo(volumeTo);


        }
    }

    @Override
    public void setVolumeFrom(Integer volumeFrom) {
        // Writes the bound into the params for the current mSearchMode without going through the
        // text fields. A null argument is passed on to the setter as is.
        mainActivityViewModel.getJrApiParamsInstance(mSearchMode).setVolumeFrom(volumeFrom);
    }

    @Override
    public void setVolumeTo(Integer volumeTo) {
        mainActivityViewModel.getJrApiParamsInstance(mSearchMode).setVolumeTo(volumeTo);
    }

    @Override
    protected boolean checkFilterParams() {
        super.checkFilterParams();

        // Runs after the base checks. Whatever it does, this method still returns true.
        checkAndSetVolumeValues();

        return true;
    }
}
