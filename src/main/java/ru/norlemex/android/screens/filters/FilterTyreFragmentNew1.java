/*
 * Tyre filter fragment that gives the base fragment a layout resource and a bind step, and asks
 * for asynchronous view binding. The binding is made by binding a view from
 * fragment_filter_tyre_new.
 */
package ru.norlemex.android.screens.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.norlemex.android.R;
import ru.norlemex.android.common.fragments.BaseFragment;
import ru.norlemex.android.databinding.FragmentFilterTyreNewBinding;

public class FilterTyreFragmentNew1 extends BaseFragment<FragmentFilterTyreNewBinding> {
	public static final String TAG = "FilterTyreFragmentNew1";

	@Override
	protected Integer getViewBindingResourceLayout() {
		return R.layout.fragment_filter_tyre_new;
	}

	@Override
	protected FragmentFilterTyreNewBinding onCreateViewBinding(View view) {
		return FragmentFilterTyreNewBinding.bind(view);
	}

	@Override
	protected boolean shouldAsyncCreateViewBinding() {
		return true;
	}

	@Override
	public FragmentFilterTyreNewBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
		// Returns null; this class builds its binding from a view through the other overload.
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}
}
