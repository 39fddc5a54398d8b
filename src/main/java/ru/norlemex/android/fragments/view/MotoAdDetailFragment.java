/*
 * Shows a motorcycle ad's detail page by inflating its layout straight in onCreateView, with
 * attachToRoot false, without calling the base class's view creation. The other base hooks return
 * 0 or null or do nothing, so no binding, ad group, model or action views are created here.
 */
package ru.norlemex.android.fragments.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.gson.JsonObject;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.LayoutAdActionsBinding;
import ru.norlemex.android.interfaces.AdDetailInterface;

public class MotoAdDetailFragment extends BaseAdDetailFragment {
    @Override
    protected int getResourceLayout() {
        return 0;
    }

    @Override
    protected ViewGroup getViewGroupAd() {
        return null;
    }

    @Override
    protected void createAdWithContact(final JsonObject jsonObj) {}

    @Override
    protected void updateAdViews(final AdDetailInterface adDetailInterface) {}

    @Override
    protected ViewBinding onCreateViewBinding(final LayoutInflater inflater, final ViewGroup container,
            final boolean attachToRoot) {
        return null;
    }

    @Override
    protected LayoutAdActionsBinding createLayoutAdActionsBinding(final ViewBinding binding) {
        return null;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ad_detail_moto, container, false);
    }
}
