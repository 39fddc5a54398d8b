/*
 * Drives the extra search-filter screens. It shows the filter values that the activity-scoped
 * MainActivityViewModel returns for mSearchMode, and it writes the user's changes back into that
 * JrApiParams object. newInstance picks a subclass by section string and stores the section and
 * search mode as arguments, which onCreate reads before any view code runs. onCreateView wires the
 * listeners through initViews on first creation and calls setViewValues on every call. Subclasses
 * supply the radio groups, the seller view and any extra fields. Checkboxes and radio groups write
 * at once, while text fields are read only on Done through checkFilterParams.
 */
package ru.norlemex.android.screens.filters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.R;
import ru.norlemex.android.application.App;
import ru.norlemex.android.common.fragments.BaseFragment;
import ru.norlemex.android.constants.Constants;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.models.SellerInfo;
import ru.norlemex.android.viewmodels.ExtraFilterViewModel;
import ru.norlemex.android.viewmodels.FilterViewModelFactory;
import ru.norlemex.android.viewmodels.MainActivityViewModel;
import ru.braremex.extensions.KeyboardExtKt;
import ru.braremex.utils.DLog;

/**
 * VB is the subclass's view binding. Each listener looks the params up again through
 * mainActivityViewModel instead of keeping a reference.
 */
public abstract class ExtraFilterFragment<VB extends ViewBinding> extends BaseFragment<VB> implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    public static final String TAG = ExtraFilterFragment.class.getSimpleName();

    /**
     * Section key from the arguments. Condition codes and seller handling branch on it, with
     * "parts_auto" as the main special case.
     */
    protected String mSection;

    /**
     * Every params lookup is keyed by this value, and in "search_seller_ads" mode the seller row
     * is hidden.
     */
    protected String mSearchMode;

    /**
     * Either price field may be null if a layout lacks it, so checkPriceValues and setViewValues
     * check both.
     */
    private EditText mEditTextPriceFrom;
    private EditText mEditTextPriceTo;

    /**
     * Both fields are used without null checks, so every subclass layout needs etNote and
     * etAdNumber.
     */
    private EditText mEditTextNote;
    private EditText mEditTextAdNumber;

    /**
     * Scoped to the activity, so the filter params it holds outlive this fragment and its views.
     */
    protected MainActivityViewModel mainActivityViewModel;
    /**
     * Built in onViewCreated, after initViews and setViewValues have already run, so those two
     * must not use it.
     */
    protected ExtraFilterViewModel viewModel;

    /**
     * Layout hooks for subclasses. The groups may be null and are checked, but the seller view is
     * used without a check outside parts_auto and in the search_seller_ads hide.
     */
    protected abstract RadioGroup getRGCondition();
    protected abstract RadioGroup getRGPresence();
    protected abstract TextView getTVSeller();

    /**
     * Maps each known section key to its subclass, so "tyre" yields ExtraFilterTyreWheelFragment
     * and "partspower" yields ExtraFilterPartsPowerFragment.
     */
    public static ExtraFilterFragment newInstance(String section, String searchMode) {

        ExtraFilterFragment fragment = null;

        if (section.equals("cars")) {
            fragment = new ExtraFilterCarsFragment();
        } else if (section.equals("parts_auto")) {
            fragment = new ExtraFilterPartsCarFragment();
        } else if (section.equals("power")) {
            fragment = new ExtraFilterPowerFragment();
        } else if (section.equals("partspower")) {
            fragment = new ExtraFilterPartsPowerFragment();
        } else if (section.equals("tuning")) {
            fragment = new ExtraFilterTuningFragment();
        } else if (section.equals("sound")) {
            fragment = new ExtraFilterSoundFragment();
        } else if (section.equals("tyre")) {
            fragment = new ExtraFilterTyreWheelFragment();
        }

        // These two keys must match the ones onCreate reads back.
        Bundle bundle = new Bundle();
        bundle.putString("argument_section", section);
        bundle.putString("argument_search_mode", searchMode);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mSection = getArguments().getString("argument_section");
            mSearchMode = getArguments().getString("argument_search_mode");
        }

        // Without this call onCreateOptionsMenu is never called and the Done item does not appear.
        setHasOptionsMenu(true);

        // Must come before onCreateView, because initViews and setViewValues read params through
        // it.
        mainActivityViewModel = new ViewModelProvider(getActivity()).get(MainActivityViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);

        // mRootView is still null until onViewCreated stores the first view, so listeners are
        // wired only on first creation.
        if (mRootView == null) {
            initViews(v);
        }

        // Runs on every call, so the widgets always reflect the current params.
        setViewValues();

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The factory passes section and search mode. ViewModelProvider keeps one instance per
        // fragment across view re-creation.
        viewModel = new ViewModelProvider(this, new FilterViewModelFactory(App.getInstance(), mSection, mSearchMode))
                .get(ExtraFilterViewModel.class);

        // A hook that is empty here; subclasses override it to observe the view model.
        addObservers();

        // Storing the first view makes later onCreateView calls skip initViews.
        if(mRootView == null) {
            this.mRootView = view;
        }
    }

    /**
     * Sets up the listeners and restores the checkbox states. setChecked does not fire an
     * OnClickListener, so restoring does not write back. Any non-null flag, whatever its value,
     * shows as checked.
     */
    protected void initViews(View v) {

        if(v != null) {
            if (getRGCondition() != null) {
                getRGCondition().setOnCheckedChangeListener(this);
            }

            if (getRGPresence() != null) {
                getRGPresence().setOnCheckedChangeListener(this);
            }

            mEditTextPriceFrom = v.findViewById(R.id.etPriceFrom);
            mEditTextPriceTo = v.findViewById(R.id.etPriceTo);

            mEditTextNote = v.findViewById(R.id.etNote);
            mEditTextAdNumber = v.findViewById(R.id.etAdNumber);

            // These three checkboxes are used without null checks, so every subclass layout must
            // contain them.
            CheckBox cbWithPhoto = v.findViewById(R.id.cbWithPhoto);
            cbWithPhoto.setOnClickListener(this);

            CheckBox cbWithPrice = v.findViewById(R.id.cbWithPrice);
            cbWithPrice.setOnClickListener(this);

            CheckBox cbNewAdsOnly = v.findViewById(R.id.cbNewAdsOnly);
            cbNewAdsOnly.setOnClickListener(this);

            // cbWithSaled is optional and exists only in some layouts, hence the null check below.
            CheckBox cbWithSaled = v.findViewById(R.id.cbWithSaled);

            JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

            if(apiParams.getWithPhoto() != null) {
                cbWithPhoto.setChecked(true);
            }

            if(apiParams.getWithPrice() != null) {
                cbWithPrice.setChecked(true);
            }

            if(apiParams.getOnlyNew() != null) {
                cbNewAdsOnly.setChecked(true);
            }

            if(cbWithSaled != null) {
                cbWithSaled.setOnClickListener(this);

                if(apiParams.getWithSaled() != null) {
                    cbWithSaled.setChecked(true);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard that a price or text field may have left open when the screen
        // goes away.
        KeyboardExtKt.hideKeyboard(this);
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return "";
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_filter_extra, menu);
        // With an action view set, a tap reaches onClick, where the vgDone branch pops back. If
        // the item has no action view, taps go to onOptionsItemSelected instead.
        View doneView = menu.findItem(R.id.done).getActionView();
        if(doneView != null) {
            doneView.setOnClickListener(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The menu-item path navigates forward to search, whereas the vgDone path in onClick pops
        // back to the previous screen.
        if (item.getItemId() == R.id.done) {
            if(checkFilterParams()) {
                NavHostFragment.findNavController(this).navigate(R.id.action_extra_filter_to_search);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * If both price fields are filled, they are parsed together and swapped when reversed, so 500
     * and 100 become 100..500. One that fails to parse gives null, meaning no bound. If only one
     * field is filled, each is parsed on its own, and an empty or invalid field gives null,
     * meaning no bound.
     */
    protected void checkPriceValues() {
        // If the layout lacks either field, the prices in params are left untouched.
        if(mEditTextPriceFrom != null && mEditTextPriceTo != null) {
            JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

            if(!TextUtils.isEmpty(mEditTextPriceFrom.getText().toString().trim()) && !TextUtils.isEmpty(mEditTextPriceTo.getText().toString().trim())) {
                Long priceFrom = null;
                Long priceTo = null;

                try {
                    priceFrom = Long.parseLong( mEditTextPriceFrom.getText().toString().trim() );
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    priceTo = Long.parseLong( mEditTextPriceTo.getText().toString().trim() );
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // With "abc" and "100", from is null and to is 100, so nothing is swapped and only
                // the upper bound is set.
                if(priceFrom != null && priceTo != null && priceFrom > priceTo) {
                    apiParams.setPriceFrom(priceTo);
                    apiParams.setPriceTo(priceFrom);
                } else {
                    apiParams.setPriceFrom(priceFrom);
                    apiParams.setPriceTo(priceTo);
                }

            } else {
                // Parsing an empty field throws NumberFormatException, which is caught and leaves
                // null. For "" and "300", from becomes null and to becomes 300; two empty fields
                // clear both bounds.
                Long priceFrom = null;
                Long priceTo = null;

                try {
                    priceFrom = Long.parseLong( mEditTextPriceFrom.getText().toString().trim() );
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    priceTo = Long.parseLong( mEditTextPriceTo.getText().toString().trim() );
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                apiParams.setPriceFrom(priceFrom);
                apiParams.setPriceTo(priceTo);
            }
        }
    }

    /**
     * Copies the text fields into params in order: prices, then seller (outside parts_auto), then
     * ad number and note. The base method and both overrides always return true, so callers'
     * guards pass.
     */
    protected boolean checkFilterParams() {
        checkPriceValues();

        JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        if(!mSection.equals("parts_auto")) {
            String newSellerName = getTVSeller().getText().toString().trim();
            // A missing SellerInfo compares as "", so an empty field with no seller stored changes
            // nothing.
            String currentSeller = apiParams.getSellerInfo() != null ? apiParams.getSellerInfo().getName() : "";

            // The seller is replaced only on a real change, which keeps the stored id. If "abc" is
            // stored and "abc" is typed, the id stays; typing "abd" gives SellerInfo(null, "abd").
            if(!newSellerName.equals(currentSeller)) {
                apiParams.setSellerInfo(new SellerInfo(null, newSellerName));
            }
        }

        // Empty text becomes null so that the filter is absent. The text is not trimmed, so " 12 "
        // is stored as typed.
        apiParams.setAdNumber(TextUtils.isEmpty(mEditTextAdNumber.getText()) ? null : mEditTextAdNumber.getText().toString());
        apiParams.setNote(TextUtils.isEmpty(mEditTextNote.getText()) ? null : mEditTextNote.getText().toString());

        return true;
    }

    protected void setViewValues() {
        DLog.d(LOG_TAG, "setViewValues");

        // The groups already have listeners here, so a check() that changes the selection fires
        // onCheckedChanged. That stores the normalised value, turning "NEW" into "new".
        setupChooseValue(R.id.rgCondition);
        setupChooseValue(R.id.rgPresence);

        JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        if(apiParams != null) {
            // A price is written only when the params hold one, so a null bound leaves the field's
            // current text.
            if(mEditTextPriceFrom != null && apiParams.getPriceFrom() != null) {
                mEditTextPriceFrom.setText(String.valueOf(apiParams.getPriceFrom()));
            }

            if(mEditTextPriceTo != null && apiParams.getPriceTo() != null) {
                mEditTextPriceTo.setText(String.valueOf(apiParams.getPriceTo()));
            }

            if(!mSection.equals("parts_auto")) {
                if(apiParams.getSellerInfo() != null) {
                    getTVSeller().setText(apiParams.getSellerInfo().getName());
                }

                // Hides the whole seller row, two levels above the seller view. Both branches do
                // this in search_seller_ads mode.
                if(mSearchMode.equals("search_seller_ads")) {
                    ((View) getTVSeller().getParent().getParent()).setVisibility(View.GONE);
                }
            } else {
                // In parts_auto the seller is picked rather than typed, so the row layout is
                // switched instead of filling a text field.
                updateSellersLayout();

                if(mSearchMode.equals("search_seller_ads")) {
                    ((View) getTVSeller().getParent().getParent()).setVisibility(View.GONE);
                }
            }

            // setText(null) shows an empty field, so these two always mirror the params.
            mEditTextAdNumber.setText(apiParams.getAdNumber());
            mEditTextNote.setText(apiParams.getNote());
        }
    }

    /**
     * Treats the placeholder as a label. With a seller stored, the placeholder shrinks to 12sp
     * above the visible name; without one, it is 16sp and the name is cleared and hidden. The
     * seller view's parent must contain tvSellersPlaceholder.
     */
    protected void updateSellersLayout() {
        JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
        View vgSeller = (View) getTVSeller().getParent();
        TextView tvSellersPlaceholder = vgSeller.findViewById(R.id.tvSellersPlaceholder);

        if(apiParams.getSellerInfo() != null) {
            getTVSeller().setText(apiParams.getSellerInfo().getName());

            tvSellersPlaceholder.setTextSize(12);
            getTVSeller().setVisibility(View.VISIBLE);
        } else {
            getTVSeller().setText(null);

            tvSellersPlaceholder.setTextSize(16);
            getTVSeller().setVisibility(View.GONE);
        }
    }

    /**
     * Checks the radio button that matches the stored value. In parts_auto, "n" is uppercased to
     * "N" and checks rbConditionPartCarNew. Elsewhere, "Broken" is lowercased and is checked only
     * in cars. An unmatched value leaves the group unchanged.
     */
    protected void setupChooseValue(int id) {
        DLog.d(LOG_TAG, "setupChooseValue ");

        JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        if(id == R.id.rgCondition) {
            DLog.d(LOG_TAG, "apiParams.getCondition() " + apiParams.getCondition());
            if(getRGCondition() != null) {
                if(apiParams.getCondition() != null) {
                    if(mSection.equals("parts_auto")) {
                        String condition = apiParams.getCondition().toUpperCase();

                        switch (condition) {
                            case "N":
                                getRGCondition().check(R.id.rbConditionPartCarNew);
                                break;

                            case "O":
                                getRGCondition().check(R.id.rbConditionPartCarOld);
                                break;
                        }

                    } else {
                        String condition = apiParams.getCondition().toLowerCase();

                        switch (condition) {
                            case "new":
                                getRGCondition().check(R.id.rbConditionNew);
                                break;

                            case "old":
                                getRGCondition().check(R.id.rbConditionOld);
                                break;

                            case "broken":
                                if(mSection.equals("cars")) {
                                    getRGCondition().check(R.id.rbConditionBroken);
                                }
                                break;
                        }
                    }

                } else {
                    // With no stored condition the group shows Any. If Any was not already
                    // checked, its listener then writes null back.
                    getRGCondition().check(R.id.rbConditionAny);
                }
            }

        } else if(id == R.id.rgPresence) {
            DLog.d(LOG_TAG, "apiParams.getPresence() " + apiParams.getPresence());

            if(getRGPresence() != null) {
                if(apiParams.getPresence() != null) {

                    switch (apiParams.getPresence()) {
                        case Constants.PRESENCE_AVAILABLE:     // в наличии
                            getRGPresence().check(R.id.rbPresenceInStock);
                            break;

                        case Constants.PRESENCE_BY_ORDER:     // под заказ
                            getRGPresence().check(R.id.rbPresenceOnOrder);
                            break;

                        case Constants.PRESENCE_COMING_SOON:     // в пути
                            // The in-transit button is used only outside parts_auto, so that value
                            // shows no selection there.
                            if(!mSection.equals("parts_auto")) {
                                getRGPresence().check(R.id.rbPresenceInTransit);
                            }
                            break;
                    }
                } else {
                    getRGPresence().check(R.id.rbPresenceAll);
                }
            }
        }
    }

    /**
     * Checking a box sets its flag to true, or to 1 for withSaled. Unchecking sets null rather
     * than false, so the filter is dropped entirely.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        DLog.d(LOG_TAG, "onClick");
        DLog.d(LOG_TAG, "v " + v);

        if(v instanceof CheckBox) {
            boolean checked = ((CheckBox) v).isChecked();

            JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

            if(id == R.id.cbWithPhoto) {
                if(checked) {
                    apiParams.setWithPhoto(true);
                } else {
                    apiParams.setWithPhoto(null);
                }
            }

            if(id == R.id.cbWithPrice) {
                if(checked) {
                    apiParams.setWithPrice(true);
                } else {
                    apiParams.setWithPrice(null);
                }
            }

            if(id == R.id.cbNewAdsOnly) {
                if(checked) {
                    apiParams.setOnlyNew(true);
                } else {
                    apiParams.setOnlyNew(null);
                }
            }

            if(id == R.id.cbWithSaled) {
                if(checked) {
                    apiParams.setWithSaled(1);
                } else {
                    apiParams.setWithSaled(null);
                }
            }
        }

        // The change flag is set on the previous back-stack entry before popping, so that entry's
        // SavedStateHandle holds "changed" under "argument_api_params_is_changed" once it resumes.
        if(id == R.id.vgDone) {
            if(checkFilterParams()) {
                NavController navController = NavHostFragment.findNavController(this);

                NavBackStackEntry backStackEntry = navController.getPreviousBackStackEntry();
                if(backStackEntry != null) {
                    backStackEntry.getSavedStateHandle().set("argument_api_params_is_changed", "changed");
                }
                navController.popBackStack();
            }
        }
    }

    /**
     * The inverse of setupChooseValue. Any and All store null, and each other button stores its
     * code. An unknown id leaves params as they are. This also runs for programmatic check() calls
     * that change the selection.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        DLog.d(LOG_TAG, "onCheckedChanged");

        JrApiParams apiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        int groupId = radioGroup.getId();

        if(groupId == R.id.rgCondition) {
            if(checkedId == R.id.rbConditionAny) {
                apiParams.setCondition(null);
            } else if(checkedId == R.id.rbConditionPartCarNew) {
                apiParams.setCondition("N");
            } else if(checkedId == R.id.rbConditionPartCarOld) {
                apiParams.setCondition("O");
            } else if(checkedId == R.id.rbConditionNew) {
                apiParams.setCondition("new");
            } else if(checkedId == R.id.rbConditionOld) {
                apiParams.setCondition("old");
            } else if(checkedId == R.id.rbConditionBroken) {
                apiParams.setCondition("broken");
            }
        } else if(groupId == R.id.rgPresence) {
            if(checkedId == R.id.rbPresenceAll) {
                apiParams.setPresence(null);
            } else if(checkedId == R.id.rbPresenceInStock) {
                apiParams.setPresence(Constants.PRESENCE_AVAILABLE);
            } else if(checkedId == R.id.rbPresenceOnOrder) {
                apiParams.setPresence(Constants.PRESENCE_BY_ORDER);
            } else if(checkedId == R.id.rbPresenceInTransit) {
                apiParams.setPresence(Constants.PRESENCE_COMING_SOON);
            }
        }

    }

    /**
     * Empty by default and called once the view model exists; subclasses override it to add their
     * observers.
     */
    protected void addObservers() {}

}
