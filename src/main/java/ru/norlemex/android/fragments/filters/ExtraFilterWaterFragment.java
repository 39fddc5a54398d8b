/*
 * Extra filter screen for water transport with no volume or seller fields. Both volume getters and
 * the seller getter return null, so checkVolumeValues in ExtraFilterTechFragment returns without
 * changing JrApiParams.
 */
package ru.norlemex.android.fragments.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentExtraFilterWaterBinding;

/**
 * Extra filter for water transport
 */
public class ExtraFilterWaterFragment extends ExtraFilterTechFragment<FragmentExtraFilterWaterBinding> {
    @Override
    protected EditText getETVolumeFrom() {
        return null;
    }

    @Override
    protected EditText getETVolumeTo() {
        return null;
    }

    @Override
    protected TextView getTVSeller() {
        return null;
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_extra_filter_water;
    }

    @Override
    protected FragmentExtraFilterWaterBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentExtraFilterWaterBinding.inflate(inflater, container, attachToRoot);
    }

    /**
     * super.onCreateView is not called here. The returned view comes straight from the inflater,
     * with container used only for layout parameters because attachToRoot is false.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_extra_filter_water, container, false);
        if (mRootView == null) {

        }

        // setViewValues runs on every call, whatever mRootView holds.
        setViewValues();
        return rootView;
    }

}
