/*
 * Overrides view creation to return a plain TextView built in code, showing the
 * hello_blank_fragment string, so no layout is inflated here.
 */
package ru.norlemex.android.fragments.list.tech;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import ru.norlemex.android.R;
import ru.norlemex.android.fragments.list.BaseAdsListFragment;
import ru.norlemex.android.models.view.AdViewModel;

public class MotoAdsListFragment extends BaseAdsListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view uses the hosting activity as its context and has no layout params. The
        // inflater, container and saved state go unused.
        TextView tv = new TextView(getActivity());
        tv.setText(R.string.hello_blank_fragment);
        return tv;
    }

    @Override
    protected AdViewModel createAdModel(JsonElement jsonElement) {
        return null;
    }

    @Override
    protected void createListAdapter(@Nullable Bundle savedInstanceState) {

    }
}
