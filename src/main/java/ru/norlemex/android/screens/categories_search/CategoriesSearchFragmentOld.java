/*
 * Shows the category list for ad search and turns a tap on an item into navigation to a section
 * search screen. newInstance stores a search mode in the arguments, and onCreate reads it into
 * mSearchMode, defaulting to "search_ads". The title, the Up button, the list strings from
 * createListSections and the click routing in onItemClick all branch on that mode together with
 * the App build flags. Because those methods call equals on mSearchMode, onCreate must run before
 * any of them. A click passes the mode and a section key to the chosen navigation action.
 */
package ru.norlemex.android.screens.categories_search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.application.App;
import ru.norlemex.android.common.fragments.BaseFragment;
import ru.norlemex.android.databinding.FragmentCategoriesSearchBinding;
import ru.braremex.utils.DLog;

public class CategoriesSearchFragmentOld extends BaseFragment<FragmentCategoriesSearchBinding>
    implements AdapterView.OnItemClickListener {

    public static final String TAG = "CategoriesSearchFragmentOld";


    /**
     * Search mode read in onCreate and never null after it. Only "search_ads" and "search_my_ads"
     * are tested for; any other value takes the fallback branches.
     */
    protected String mSearchMode;


    /**
     * The mode goes under "argument_search_mode", the key onCreate reads. Passing null is allowed,
     * because onCreate replaces a missing or null mode with "search_ads".
     */
    public static Fragment newInstance(String searchMode) {
        Fragment fragment = new CategoriesSearchFragmentOld();
        Bundle args = new Bundle();
        args.putString("argument_search_mode", searchMode);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected CharSequence getActionBarTitle() {
        // The my-ads title is checked first, so it wins over every build flag. Among the flags,
        // isJcboatApp is tested before isJrFullApp, and the last string is the title for every
        // remaining build.
        if (mSearchMode.equals("search_my_ads")){
            return "Мои объявления";
        }
        if (App.isJcboatApp()) {
            return "Jcboat.ru";
        }

        if (App.isJrFullApp()) {
            return "Norlemex.ru";
        }
        return "Norlemex.ru Запчасти";
    }

    @Override
    public boolean shouldDisplayHomeAsUp() {
        // The Up arrow appears only on the my-ads list, and never on the isJrPartsApp build.
        return mSearchMode.equals("search_my_ads") && !App.isJrPartsApp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DLog.d(LOG_TAG, "getArguments() " + getArguments());
        // Bundle.getString with a default covers both a missing key and a key stored as null. The
        // later null check covers a fragment created with no arguments at all.
        if (getArguments() != null) {
            mSearchMode = getArguments().getString("argument_search_mode", "search_ads");
        }
        if (mSearchMode == null) {
            mSearchMode = "search_ads";
        }
    }


    @Override
    public FragmentCategoriesSearchBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return FragmentCategoriesSearchBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Picks one string array by build flag, then by mode. isJcboatApp is checked before
     * isJrPartsApp, and every other build, including isJrFullApp and isQx9App, uses the
     * search_list_jr arrays. Each pair has a separate "_my" array for the my-ads mode.
     */
    protected List<String> createListSections() {
        ArrayList<String> list = new ArrayList<>();
        if (App.isJcboatApp()) {
            if (!mSearchMode.equals("search_my_ads")) {
                list.addAll(Arrays.asList(getResources().getStringArray(R.array.search_water)));
            } else {
                list.addAll(Arrays.asList(getResources().getStringArray(R.array.search_water_my)));
            }
        } else if (App.isJrPartsApp()) {
            if (!mSearchMode.equals("search_my_ads")) {
                list.addAll(Arrays.asList(getResources().getStringArray(R.array.search_list_parts)));
            } else {
                list.addAll(Arrays.asList(getResources().getStringArray(R.array.search_list_parts_my)));
            }
        } else {
            if (!mSearchMode.equals("search_my_ads")) {
                list.addAll(Arrays.asList(getResources().getStringArray(R.array.search_list_jr)));
            } else {
                list.addAll(Arrays.asList(getResources().getStringArray(R.array.search_list_jr_my)));
            }
        }
        return list;
    }


    /**
     * Maps the tapped position to a navigation action and a section key using the same mode and
     * build flags. The Java compiler requires destId to be assigned on every path, so each branch
     * sets it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int destId;
        // OEM search keeps this section; every other branch overrides it
        String section = "partsoem";
        Bundle searchParams = new Bundle();
        searchParams.putString("argument_search_mode", mSearchMode);

        // Plain search: the full category list is used only on isJrFullApp or isQx9App builds,
        // while other builds choose between water and car parts or between car parts and OEM
        // parts.
        if (mSearchMode.equals("search_ads")) {
            if (!App.isJrFullApp() && !App.isQx9App()) {
                if (!App.isJrPartsApp()) {
                    if (App.isJcboatApp() && position == 0) {
                        section = "water";
                        destId = R.id.action_categories_to_search_water;
                    } else {
                        section = "parts_auto";
                        destId = R.id.action_categories_to_search_parts_car;
                    }
                } else {
                    // This condition is true for every position except 1, so only position 1
                    // reaches the OEM screen. It also keeps the "partsoem" section set at the
                    // start.
                    if (position == 0 || position != 1) {
                        section = "parts_auto";
                        destId = R.id.action_categories_to_search_parts_car;
                    } else {
                        destId = R.id.action_categories_to_search_parts_car_oem;
                    }
                }
            } else {
                // Positions 0 to 7 each have their own screen, and anything higher goes to car
                // parts. For example, position 3 sends section "power" to
                // action_categories_to_search_power.
                if (position == 0) {
                    section = "cars";
                    // Position 0 goes to the water screen instead of cars when isJcboatApp is also
                    // true.
                    if (App.isJcboatApp()) {
                        section = "water";
                        destId = R.id.action_categories_to_search_water;
                    } else {
                        destId = R.id.action_categories_to_search_cars;
                    }
                } else if (position == 1) {
                    section = "parts_auto";
                    destId = R.id.action_categories_to_search_parts_car;
                } else if (position == 2) {
                    destId = R.id.action_categories_to_search_parts_car_oem;
                } else if (position == 3) {
                    section = "power";
                    destId = R.id.action_categories_to_search_power;
                } else if (position == 4) {
                    section = "partspower";
                    destId = R.id.action_categories_to_search_parts_power;
                } else if (position == 5) {
                    section = "tuning";
                    destId = R.id.action_categories_to_search_tuning;
                } else if (position == 6) {
                    section = "sound";
                    destId = R.id.action_categories_to_search_sound;
                } else if (position == 7) {
                    section = "tyre";
                    destId = R.id.action_categories_to_search_tyre;
                } else {
                    section = "parts_auto";
                    destId = R.id.action_categories_to_search_parts_car;
                }
            }
        } else if (!mSearchMode.equals("search_my_ads")) {
            section = "parts_auto";
            destId = R.id.action_categories_to_search_parts_car;
        } else {
            if (App.isJrFullApp() || App.isQx9App()) {
                // No case exists for 1, so position 1 goes through default to car parts, as do
                // positions above 6. Positions 2 to 6 here match the plain-search screens at those
                // same positions, except that 2 opens power rather than OEM parts.
                switch (position) {
                    case 0:
                        section = "cars";
                        destId = R.id.action_categories_to_search_cars;
                        break;
                    case 2:
                        section = "power";
                        destId = R.id.action_categories_to_search_power;
                        break;
                    case 3:
                        section = "partspower";
                        destId = R.id.action_categories_to_search_parts_power;
                        break;
                    case 4:
                        section = "tuning";
                        destId = R.id.action_categories_to_search_tuning;
                        break;
                    case 5:
                        section = "sound";
                        destId = R.id.action_categories_to_search_sound;
                        break;
                    case 6:
                        section = "tyre";
                        destId = R.id.action_categories_to_search_tyre;
                        break;
                    default:
                        section = "parts_auto";
                        destId = R.id.action_categories_to_search_parts_car;
                }
            } else {
                if (App.isJcboatApp() && position == 0) {
                    section = "water";
                    destId = R.id.action_categories_to_search_water;
                } else {
                    section = "parts_auto";
                    destId = R.id.action_categories_to_search_parts_car;
                }
            }
        }
        // The section is written only after all branches, so it holds whichever value the chosen
        // branch left, "partsoem" if none changed it.
        searchParams.putString("argument_section", section);
        NavHostFragment.findNavController(this).navigate(destId, searchParams);
    }


    @Override
    protected boolean shouldShowBottomNavigationView() {
        return true;
    }

}
