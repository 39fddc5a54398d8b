/*
 * Builds a volume-based filter screen whose widget getters all return null. Its onCreateView
 * inflates fragment_extra_filter_water itself instead of calling super.onCreateView, so anything
 * the base classes do in onCreateView is skipped here. onCreateViewBinding still returns a
 * FragmentExtraFilterWaterBinding for callers that request one.
 */
package ru.norlemex.android.screens.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentExtraFilterWaterBinding;

public class ExtraFilterWaterFragment extends ExtraFilterVolumeBasedFragment<FragmentExtraFilterWaterBinding> {
    @Override
    public EditText getETVolumeFrom() {
        // No volume field is supplied for this screen.
        return null;
    }

    @Override
    public EditText getETVolumeTo() {
        return null;
    }


    @Override
    protected TextView getTVSeller() {
        return null;
    }

    @Override
    protected RadioGroup getRGCondition() {
        return null;
    }

    @Override
    protected RadioGroup getRGPresence() {
        return null;
    }

    @Override
    public FragmentExtraFilterWaterBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return FragmentExtraFilterWaterBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_extra_filter_water, container, false);
    }
}
