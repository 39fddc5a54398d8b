/*
 * Shows a list of sections for posting an ad and, on a tap, navigates to the matching save screen
 * with the section key as an argument. The rows come from one of two string arrays, chosen by
 * JrApplication.isJcboatApp(). onItemClick maps row positions 0 to 6 to a navigation action and a
 * key, so the array order has to line up with that mapping.
 */
package ru.norlemex.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.norlemex.android.JrApplication;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentSaveListBinding;

public class SaveListFragment extends BaseFragment<FragmentSaveListBinding> implements AdapterView.OnItemClickListener {

    public static final String TAG = "SaveListFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected FragmentSaveListBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentSaveListBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ListView lv = mBinding.lv;
        // Each row is inflated from list_item_section with its text placed in tvSectionName, and
        // the adapter is rebuilt on every onCreateView.
        ArrayAdapter<String> aa = new ArrayAdapter<String>(getContext(), R.layout.list_item_section, R.id.tvSectionName, createListSections());
        lv.setAdapter(aa);

        lv.setOnItemClickListener(this);

        return rootView;
    }

    protected List<String> createListSections() {
        // Returns a new mutable ArrayList filled from the resource array on every call.
        List<String> list = new ArrayList<>();
        // One of two string arrays fills the list, depending on isJcboatApp. Both feed the same
        // position mapping in onItemClick, where the water app's first row opens the water section.
        if(JrApplication.isJcboatApp()) {
            list.addAll(Arrays.asList(getResources().getStringArray(R.array.search_water_my)));
        } else {
            list.addAll(Arrays.asList(getResources().getStringArray(R.array.search_full_my)));
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // navAction stays 0 and key stays null for any position outside 0 to 6.
        String key = null;
        int navAction = 0;
        Bundle args = new Bundle();
        if(position == 0)
        {
            // Row 0 is the only row whose target depends on the app. It uses the water action with
            // key "water" when isJcboatApp() is true, and the cars action with key "cars"
            // otherwise. Rows 1 to 6 are the same in both apps; for example, position 3 opens the
            // power parts screen with key "partspower".
            navAction = JrApplication.isJcboatApp() ? R.id.action_list_to_save_water : R.id.action_list_to_save_cars;
            key = JrApplication.isJcboatApp() ? "water" : "cars";
        }
        else if(position == 1)
        {
            navAction = R.id.action_list_to_save_parts_car;
            key = "parts_auto";
        }
        else if(position == 2)
        {
            navAction = R.id.action_list_to_save_power;
            key = "power";
        }
        else if(position == 3)
        {
            navAction = R.id.action_list_to_save_parts_power;
            key = "partspower";
        }
        else if(position == 4)
        {
            navAction = R.id.action_list_to_save_tuning;
            key = "tuning";
        }
        else if(position == 5)
        {
            navAction = R.id.action_list_to_save_sound;
            key = "sound";
        }
        else if(position == 6)
        {
            navAction = R.id.action_list_to_save_tyre;
            key = "tyre";
        }
        // The section key is passed to the target destination under the argument name
        // "argument_section".
        args.putString("argument_section", key);
        NavHostFragment.findNavController(this).navigate(navAction, args);
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return "Добавить объявление";
    }

    /**
     * This list keeps the bottom navigation visible and shows no Up arrow.
     */
    @Override
    protected boolean shouldShowBottomNavigationView() {
        return true;
    }

    @Override
    public boolean shouldDisplayHomeAsUp() {
        return false;
    }
}
