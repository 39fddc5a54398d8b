/*
 * Shows a list of ad categories for the current app flavor and search mode, and on a tap navigates
 * to the matching search screen. The mode comes from the "argument_search_mode" argument read in
 * onCreate and defaults to "search_ads". Every other method reads mSearchMode, so it must be set
 * before the view is built or the title is asked for. createListSections picks one of six string
 * arrays by flavor and mode, and onItemClick maps the tapped position back to a section key and a
 * navigation action, so each array's order must match those switch cases. The chosen section and
 * mode reach the next screen in a Bundle.
 */
package ru.norlemex.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentCategoriesBinding;

public class CategoriesFragment extends BaseFragment<FragmentCategoriesBinding> implements AdapterView.OnItemClickListener {

    public static final String TAG = CategoriesFragment.class.getSimpleName();

    /**
     * Holds "search_ads" for browsing or "search_own_ads" for the user's own ads; any other value
     * passed in is kept as is and is treated as neither by onItemClick.
     */
    protected String mSearchMode;

    /**
     * Stores param1 under "argument_search_mode"; a null param1 still ends up as "search_ads" once
     * onCreate has run.
     */
    public static Fragment newInstance(String param1) {
        Fragment fragment = new CategoriesFragment();
        Bundle args = new Bundle();
        args.putString("argument_search_mode", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        // Own-ads mode gets a fixed title; otherwise the title names the flavor, checked Jcboat
        // first, then full, with the parts flavor as the fallback.
        if (mSearchMode.equals("search_own_ads")) {
            return "Мои объявления";
        } else {
            if (JrApplication.isJcboatApp()) {
                return "Jcboat.ru";
            } else if (JrApplication.isJrFullApp()) {
                return "Norlemex.ru";
            } else {
                return "Norlemex.ru Запчасти";
            }
        }
    }

    @Override
    public boolean shouldDisplayHomeAsUp() {
        // The Up arrow appears only in own-ads mode, and never in the parts flavor.
        return mSearchMode.equals("search_own_ads") && !JrApplication.isJrPartsApp();
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DLog.d(LOG_TAG, "getArguments() " + getArguments());
        // getString's default covers a missing key; the null check below covers a fragment created
        // without any arguments, where this block is skipped.
        if (getArguments() != null) {
            mSearchMode = getArguments().getString("argument_search_mode", "search_ads");
        }

        if (mSearchMode == null) {
            mSearchMode = "search_ads";
        }
    }

    @Override
    protected FragmentCategoriesBinding onCreateViewBinding(LayoutInflater inflater,
                                                            @Nullable ViewGroup container,
                                                            boolean attachToParent) {
        return FragmentCategoriesBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View rootView = super.onCreateView(inflater, container, bundle);

        ListView lv = mBinding.lv;
        // Each string is shown in tvSectionName of list_item_section, so the position onItemClick
        // receives is the index into the list from createListSections.
        lv.setAdapter(new ArrayAdapter<>(getContext(),
                R.layout.list_item_section, R.id.tvSectionName,
                createListSections()));

        lv.setOnItemClickListener(this);
        return rootView;
    }

    /**
     * Jcboat is checked before the parts flavor, so a build reporting both gets the water arrays.
     * Copying into an ArrayList gives the adapter a resizable list, unlike the fixed-size list
     * from Arrays.asList.
     */
    protected List<String> createListSections() {
        List<String> items = new ArrayList<>();
        if (JrApplication.isJcboatApp()) {
            if (!mSearchMode.equals("search_own_ads")) {
                items.addAll(Arrays.asList(getResources().getStringArray(R.array.search_water)));
            } else {
                items.addAll(Arrays.asList(getResources().getStringArray(R.array.search_water_my)));
            }
        } else {

            if (JrApplication.isJrPartsApp()) {
                if (!mSearchMode.equals("search_own_ads")) {
                    items.addAll(Arrays.asList(getResources().getStringArray(R.array.search_parts)));
                } else {
                    items.addAll(Arrays.asList(getResources().getStringArray(R.array.search_parts_my)));
                }
            } else {
                if (!mSearchMode.equals("search_own_ads")) {
                    items.addAll(Arrays.asList(getResources().getStringArray(R.array.search_full)));
                } else {
                    items.addAll(Arrays.asList(getResources().getStringArray(R.array.search_full_my)));
                }
            }
        }
        return items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {

        // Defaults used when no branch below overrides them; only the OEM rows keep the section
        // "parts_auto_oem".
        int fragmentId = R.id.action_categories_to_search_parts_car;
        String section = "parts_auto_oem";

        Bundle bundle = new Bundle();
        bundle.putString("argument_search_mode", mSearchMode);

        if (mSearchMode.equals("search_ads")) {
            // Full flavor while browsing: positions 0 to 7 each have their own screen. For
            // example, index 2 keeps section "parts_auto_oem" and opens the OEM parts search, and
            // index 8 or above falls to the default car-parts search.
            if (JrApplication.isJrFullApp()) {

                switch (i) {
                    case 0:
                        // Row 0 opens the water search when Jcboat also reports true, otherwise
                        // the car search.
                        section = JrApplication.isJcboatApp() ? "water" : "cars";
                        fragmentId = JrApplication.isJcboatApp() ?
                                R.id.action_categories_to_search_water :
                                R.id.action_categories_to_search_cars;
                        break;
                    case 1:
                        section = "parts_auto";
                        fragmentId = R.id.action_categories_to_search_parts_car;
                        break;
                    case 2:
                        fragmentId = R.id.action_categories_to_search_parts_car_oem;
                        break;
                    case 3:
                        section = "power";
                        fragmentId = R.id.action_categories_to_search_power;
                        break;
                    case 4:
                        section = "partspower";
                        fragmentId = R.id.action_categories_to_search_parts_power;
                        break;
                    case 5:
                        section = "tuning";
                        fragmentId = R.id.action_categories_to_search_tuning;
                        break;
                    case 6:
                        section = "sound";
                        fragmentId = R.id.action_categories_to_search_sound;
                        break;
                    case 7:
                        section = "tyre";
                        fragmentId = R.id.action_categories_to_search_tyre;
                        break;
                    default:
                        section = "parts_auto";
                        fragmentId = R.id.action_categories_to_search_parts_car;
                }

            } else if (!JrApplication.isJrPartsApp()) {
                // Neither the full nor the parts flavor: only Jcboat's first row goes to water
                // search, and every other row goes to car parts.
                if (JrApplication.isJcboatApp() && i == 0) {
                    section = "water";
                    fragmentId = R.id.action_categories_to_search_water;
                } else {
                    section = "parts_auto";
                    fragmentId = R.id.action_categories_to_search_parts_car;
                }
            } else {
                // Parts flavor: row 1 opens the OEM search with section "parts_auto_oem"; any
                // other row, e.g. 0 or 3, goes to car parts with "parts_auto".
                if (i != 1) {
                    section = "parts_auto";
                    fragmentId = R.id.action_categories_to_search_parts_car;
                } else {
                    fragmentId = R.id.action_categories_to_search_parts_car_oem;
                }
            }

        } else if (!mSearchMode.equals("search_own_ads")) {
            // Any mode other than the two named values lands on car-parts search whatever the
            // position.
            section = "parts_auto";
            fragmentId = R.id.action_categories_to_search_parts_car;
        } else {
            // Own ads in non-full flavors follow the same rule as browsing: only Jcboat's row 0
            // goes to water search.
            if (!JrApplication.isJrFullApp()) {
                if (JrApplication.isJcboatApp() && i == 0) {
                    section = "water";
                    fragmentId = R.id.action_categories_to_search_water;
                } else {
                    section = "parts_auto";
                    fragmentId = R.id.action_categories_to_search_parts_car;
                }
            } else {
                // Full flavor, own ads: index 1 has no case, so it takes the default "parts_auto"
                // car-parts search, as does any index above 6. From index 2 on, each index maps to
                // the section the browsing list puts one position later; e.g. 2 gives "power"
                // here, where browsing uses 3.
                switch (i) {
                    case 0:
                        section = "cars";
                        fragmentId = R.id.action_categories_to_search_cars;
                        break;
                    case 2:
                        section = "power";
                        fragmentId = R.id.action_categories_to_search_power;
                        break;
                    case 3:
                        section = "partspower";
                        fragmentId = R.id.action_categories_to_search_parts_power;
                        break;
                    case 4:
                        section = "tuning";
                        fragmentId = R.id.action_categories_to_search_tuning;
                        break;
                    case 5:
                        section = "sound";
                        fragmentId = R.id.action_categories_to_search_sound;
                        break;
                    case 6:
                        section = "tyre";
                        fragmentId = R.id.action_categories_to_search_tyre;
                        break;
                    default:
                        section = "parts_auto";
                        fragmentId = R.id.action_categories_to_search_parts_car;
                }
            }
        }


        // The destination receives both the section and the mode put into the bundle before the
        // branches.
        bundle.putString("argument_section", section);
        NavHostFragment.findNavController(this).navigate(fragmentId, bundle);

    }

}
