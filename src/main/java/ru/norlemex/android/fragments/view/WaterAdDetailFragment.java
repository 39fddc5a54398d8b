/*
 * Supplies the water-category hooks for the generic ad detail base fragment: the view binding
 * factory, the layout resource, the view creation and the building of the contact from a JSON
 * object. onCreateView inflates the same layout that getResourceLayout reports and returns it
 * directly.
 */
package ru.norlemex.android.fragments.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentAdDetailWaterBinding;
import ru.norlemex.android.databinding.LayoutAdActionsBinding;
import ru.norlemex.android.interfaces.AdDetailInterface;
import ru.norlemex.android.models.Contact;

public class WaterAdDetailFragment extends BaseAdDetailFragment<FragmentAdDetailWaterBinding> {
    public static final String TAG = "WaterAdDetailFragment";

    @Override
    protected FragmentAdDetailWaterBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentAdDetailWaterBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_ad_detail_water;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, and attaching here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_ad_detail_water, container, false);

        return view;
    }

    @Override
    protected ViewGroup getViewGroupAd() {
        return null;
    }

    @Override
    protected LayoutAdActionsBinding createLayoutAdActionsBinding(FragmentAdDetailWaterBinding binding) {
        return null;
    }

    @Override
    protected void createAdWithContact(JsonObject jsonObject) {
        // Replaces the inherited mContact with a Contact built from the whole JSON object passed
        // in.
        mContact = new Contact(jsonObject);
    }

    @Override
    protected void updateAdViews(AdDetailInterface adDetail) {

    }
}
