/*
 * Shows a fixed list of category names from a string-array resource. A tap navigates to the
 * matching save screen, passing a section key in the bundle. onItemClick maps each position to one
 * navigation action and one section key, so the order of names from createListSections must match
 * that switch. App.isJcboatApp() decides which array is shown, but both arrays go through the same
 * position mapping.
 */
package ru.norlemex.android.screens.categories_save.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.application.App;
import ru.norlemex.android.common.fragments.BaseFragment;
import ru.norlemex.android.databinding.FragmentCategoriesSaveBinding;

public class CategoriesSaveFragmentOld extends BaseFragment<FragmentCategoriesSaveBinding> implements AdapterView.OnItemClickListener {
    public static final String TAG = "CategoriesSaveFragmentOld";

    public CategoriesSaveFragmentOld() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public FragmentCategoriesSaveBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentCategoriesSaveBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ListView lv = mViewBinding.lv;
        // Each name is rendered into tvSectionName inside list_item_section. A new adapter is
        // built every time the view is created.
        ArrayAdapter<String> adapter = new ArrayAdapter(getContext(), R.layout.list_item_section, R.id.tvSectionName, createListSections());
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        return view;
    }

    /**
     * Returns a new mutable list on each call, filled from search_water_my when App.isJcboatApp()
     * is true and from save_list_jr otherwise.
     */
    protected List<String> createListSections() {
        List<String> catNamesList = new ArrayList<String>();
        if (App.isJcboatApp()) {
            catNamesList.addAll(Arrays.asList(getResources().getStringArray(R.array.search_water_my)));
        } else {
            catNamesList.addAll(Arrays.asList(getResources().getStringArray(R.array.save_list_jr)));
        }
        return catNamesList;
    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Bundle bundle = new Bundle();
        String section = null;
        int action = 0;
        // Each position maps to exactly one nav action and one section key. For example, tapping
        // the third row (position 2) navigates with action_list_to_save_parts_car and the section
        // "parts_auto"; position 8 gives action_list_to_save_sound and "sound".
        switch (position) {
            case 0:
                action = R.id.action_list_to_save_cars;
                section = "cars";
                break;
            case 1:
                action = R.id.action_list_to_save_pts;
                section = "pts";
                break;
            case 2:
                action = R.id.action_list_to_save_parts_car;
                section = "parts_auto";
                break;
            case 3:
                action = R.id.action_list_to_save_cars_for_parts;
                section = "auto2parts";
                break;
            case 4:
                action = R.id.action_list_to_save_power;
                section = "power";
                break;
            case 5:
                action = R.id.action_list_to_save_parts_power;
                section = "partspower";
                break;
            case 6:
                action = R.id.action_list_to_save_tyre;
                section = "tyre";
                break;
            case 7:
                action = R.id.action_list_to_save_tuning;
                section = "tuning";
                break;
            case 8:
                action = R.id.action_list_to_save_sound;
                section = "sound";
                break;
        }
        // The section key is put under "argument_section" and passed along with the chosen
        // navigation action.
        bundle.putString("argument_section", section);
        NavHostFragment.findNavController(this).navigate(action, bundle);
    }

    @Override
    protected CharSequence getActionBarTitle() {
        // The title is a fixed literal rather than a string resource.
        return "Добавить объявление";
    }

    @Override
    public boolean shouldDisplayHomeAsUp() {
        // No up arrow is shown. Unlike the blacklist screen, this screen keeps the bottom
        // navigation visible.
        return false;
    }

    protected boolean shouldShowBottomNavigationView() {
        return true;
    }
}
