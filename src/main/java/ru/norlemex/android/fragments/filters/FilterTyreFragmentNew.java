/*
 * Tyre filter screen that supplies its layout resource and binds it from an already inflated view.
 * The inflater overload returns null, and shouldAsyncCreateViewBinding returns true.
 */
package ru.norlemex.android.fragments.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentFilterTyreNewBinding;
import ru.norlemex.android.fragments.BaseFragment;

public class FilterTyreFragmentNew extends BaseFragment<FragmentFilterTyreNewBinding> {
    public static final String TAG = FilterTyreFragmentNew.class.getSimpleName();


    @Override
    protected Integer getViewBindingResourceLayout() {
        return R.layout.fragment_filter_tyre_new;
    }

    @Override
    protected FragmentFilterTyreNewBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return null;
    }

    /**
     * This overload is the only one here that produces a binding. It binds the view that was
     * inflated from fragment_filter_tyre_new.
     */
    @Override
    protected FragmentFilterTyreNewBinding onCreateViewBinding(View view) {
        return FragmentFilterTyreNewBinding.bind(view);
    }

    @Override
    protected boolean shouldAsyncCreateViewBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
}
