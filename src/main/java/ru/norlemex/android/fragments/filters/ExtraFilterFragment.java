/*
 * Base screen for the extra search filters. It reads the filter section and search mode from its
 * arguments, binds the shared radio groups, price, ad-number and note fields and checkboxes, and
 * writes each choice into the JrApiParams object fetched for the search mode. Checkbox and radio
 * changes are stored at once through onClick and onCheckedChanged. Text fields are read only when
 * the user confirms, in checkFilterParams. Subclasses supply the layout and the seller text view,
 * and call setViewValues after view creation to copy stored values back into the widgets.
 * Confirming either pops back with a changed flag or navigates on to search.
 */
package ru.norlemex.android.fragments.filters;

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
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.R;
import ru.norlemex.android.extensions.KeyboardUtils;
import ru.norlemex.android.fragments.BaseFragment;
import ru.norlemex.android.models.SellerInfo;

/**
 * The class is generic over the subclass's view binding. It is the click listener for its
 * checkboxes and done view, and the change listener for both radio groups.
 */
public abstract class ExtraFilterFragment<VB extends ViewBinding> extends BaseFragment<VB> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public static final String TAG = "ExtraFilterFragment";

    /**
     * Section key (such as "cars" or "parts_auto") and search mode, both read from the arguments
     * in onCreate. The mode picks the JrApiParams instance that every method reads and writes.
     */
    protected String mSection, mSearchMode;
    private RadioGroup mRadioGroupCondition, mRadioGroupPresence;
    private EditText mEditTextPriceFrom, mEditTextPriceTo, mEditTextAdNumber, mEditTextNote;

    /**
     * Chooses the subclass for the section key, so "tyre" gives ExtraFilterTyreWheelFragment. It
     * stores the section and mode in the arguments under the keys that onCreate reads back.
     */
    public static ExtraFilterFragment newInstance(String section, String mode) {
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

        Bundle dialogArgs = new Bundle();
        dialogArgs.putString("argument_section", section);
        dialogArgs.putString("argument_search_mode", mode);
        fragment.setArguments(dialogArgs);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSection = getArguments().getString("argument_section");
            mSearchMode = getArguments().getString("argument_search_mode");
        }

        // Without this, onCreateOptionsMenu is not called and the done item does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View mRoot = super.onCreateView(inflater,container,savedInstanceState);
        // Widgets are looked up and wired only while mRootView is still null, that is, before
        // onViewCreated first stores the root. Later view creations skip this block.
        if (mRootView == null) {
            mRadioGroupCondition = (RadioGroup) mRoot.findViewById(R.id.rgCondition);
            mRadioGroupCondition.setOnCheckedChangeListener(this);
            mRadioGroupPresence = (RadioGroup) mRoot.findViewById(R.id.rgPresence);
            mRadioGroupPresence.setOnCheckedChangeListener(this);

            mEditTextPriceFrom = (EditText) mRoot.findViewById(R.id.etPriceFrom);
            mEditTextPriceTo = (EditText) mRoot.findViewById(R.id.etPriceTo);
            mEditTextNote = (EditText) mRoot.findViewById(R.id.etNote);
            mEditTextAdNumber = (EditText) mRoot.findViewById(R.id.etAdNumber);

            // The three checkboxes whose listeners are set directly must exist in every subclass
            // layout. cbWithSaled is null-checked below, so a layout may leave it out.
            CheckBox mCbWithPhoto = (CheckBox) mRoot.findViewById(R.id.cbWithPhoto);
            mCbWithPhoto.setOnClickListener(this);
            CheckBox mCbWithPrice = (CheckBox) mRoot.findViewById(R.id.cbWithPrice);
            mCbWithPrice.setOnClickListener(this);
            CheckBox mCbOnlyNew = (CheckBox) mRoot.findViewById(R.id.cbNewAdsOnly);
            mCbOnlyNew.setOnClickListener(this);
            CheckBox mCbWithSaled = (CheckBox) mRoot.findViewById(R.id.cbWithSaled);

            // A stored flag counts as on whenever it is non-null. This matches onClick, which
            // stores null rather than false when a box is cleared.
            JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

            if (apiParams.getWithPhoto() != null) {
                mCbWithPhoto.setChecked(true);
            }
            if (apiParams.getWithPrice() != null) {
                mCbWithPrice.setChecked(true);
            }
            if (apiParams.getOnlyNew() != null) {
                mCbOnlyNew.setChecked(true);
            }
            if (mCbWithSaled != null) {
                mCbWithSaled.setOnClickListener(this);
                if (apiParams.getWithSaled() != null) {
                    mCbWithSaled.setChecked(true);
                }
            }

        }
        return mRoot;
    }

    @Override
    public void onViewCreated(View aRootView, Bundle savedInstanceState) {
        super.onViewCreated(aRootView, savedInstanceState);

        // Only the first root is kept, which is what makes the wiring block in onCreateView run
        // once.
        if (mRootView == null) {
            mRootView = aRootView;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        KeyboardUtils.hideKeyboard(this); // hide soft keyboard
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return "";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_filter_extra, menu);
        // Clicks on the done item's action view go to onClick, not to onOptionsItemSelected, so
        // that path pops back with the changed flag.
        MenuItem menuItemDone = menu.findItem(R.id.menu_done);
        menuItemDone.getActionView().setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When done is selected as a plain menu item, the filters are saved and the app navigates
        // forward to the search screen instead of popping back.
        if (item.getItemId() == R.id.menu_done) {
            if (checkFilterParams()) {
                NavHostFragment.findNavController(this).navigate(R.id.action_extra_filter_to_search);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes both price bounds into the parameters and swaps them when the lower one is larger:
     * from 500 and to 100 are stored as 100 and 500. It does nothing if the layout has no price
     * fields.
     */
    protected void checkPriceValues() {
        if (mEditTextPriceFrom == null || mEditTextPriceTo == null) {
            return;
        }

        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);

        if (!TextUtils.isEmpty(mEditTextPriceFrom.getText().toString().trim())
                && !TextUtils.isEmpty(mEditTextPriceTo.getText().toString().trim())) {
            Long lPriceFrom, lPriceTo;
            // If either filled field fails to parse, for example "12a", both bounds are stored as
            // 0.
            try {
                lPriceFrom = Long.parseLong(mEditTextPriceFrom.getText().toString().trim());
                lPriceTo = Long.parseLong(mEditTextPriceTo.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
                lPriceFrom = 0L;
                lPriceTo = 0L;
            }
            if (lPriceFrom > lPriceTo) {
                apiParams.setPriceFrom(lPriceTo);
                apiParams.setPriceTo(lPriceFrom);
            } else {
                apiParams.setPriceFrom(lPriceFrom);
                apiParams.setPriceTo(lPriceTo);
            }
        } else {
            // With one or both fields empty, each bound is parsed on its own. An empty or invalid
            // field leaves its bound null, so only the other bound filters.
            Long lPriceFrom = null, lPriceTo = null;
            try {
                lPriceFrom = Long.parseLong(mEditTextPriceFrom.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                lPriceTo = Long.parseLong(mEditTextPriceTo.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            apiParams.setPriceFrom(lPriceFrom);
            apiParams.setPriceTo(lPriceTo);
        }
    }

    /**
     * Copies the text fields into the parameters before the screen is left. It always returns
     * true, and subclasses extend it by calling it first.
     */
    protected boolean checkFilterParams() {
        checkPriceValues();
        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
        // Outside parts_auto the seller is typed. A new SellerInfo with a null id is stored only
        // when the text differs from the stored name, so an unchanged name keeps the stored seller
        // along with its id.
        if (!mSection.equals("parts_auto")) {
            String sellerName = getTVSeller().getText().toString().trim();
            String oldSellerName = apiParams.getSellerInfo() != null ? apiParams.getSellerInfo().getName() : "";
            if (!sellerName.equals(oldSellerName)) {
                apiParams.setSellerInfo(new SellerInfo(null, sellerName));
            }
        }
        // Empty fields are stored as null so they drop out of the filter. The text is not trimmed.
        apiParams.setAdNumber(TextUtils.isEmpty(mEditTextAdNumber.getText()) ? null : mEditTextAdNumber.getText().toString());
        apiParams.setNote(TextUtils.isEmpty(mEditTextNote.getText()) ? null : mEditTextNote.getText().toString());

        return true;
    }

    protected abstract int getResourceLayout();

    /**
     * Text view that shows the seller name. setViewValues and updateSellersLayout also use its
     * parent and grandparent views.
     */
    protected abstract TextView getTVSeller();

    /**
     * Copies stored values back into the widgets. It must run after onCreateView has looked up the
     * fields, because the ad-number and note fields are used without null checks.
     */
    protected void setViewValues() {
        // Checking a button here fires onCheckedChanged, which writes back the code mapped to that
        // button.
        setupChooseValue(R.id.rgCondition);
        setupChooseValue(R.id.rgPresence);

        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
        if (apiParams != null) {

            if (mEditTextPriceFrom != null && apiParams.getPriceFrom() != null) {
                mEditTextPriceFrom.setText(String.valueOf(apiParams.getPriceFrom()));
            }
            if (mEditTextPriceTo != null && apiParams.getPriceTo() != null) {
                mEditTextPriceTo.setText(String.valueOf(apiParams.getPriceTo()));
            }

            if (!mSection.equals("parts_auto")) {
                if (apiParams.getSellerInfo() != null) {
                getTVSeller().setText(apiParams.getSellerInfo().getName());
                }
                // In search_seller_ads mode the seller text view's grandparent view is hidden, and
                // this happens in both branches.
                if (mSearchMode.equals("search_seller_ads")){
                    View clearButton = (View) (getTVSeller().getParent()).getParent();
                    clearButton.setVisibility(View.GONE);
                }

            } else {
                // In parts_auto the picked seller is shown through updateSellersLayout instead of
                // as plain text.
                updateSellersLayout();
                if (mSearchMode.equals("search_seller_ads")){
                    View clearButton = (View) (getTVSeller().getParent()).getParent();
                    clearButton.setVisibility(View.GONE);
                }
            }

            mEditTextAdNumber.setText(apiParams.getAdNumber());
            mEditTextNote.setText(apiParams.getNote());
        }
    }
    /**
     * When a seller is stored, shows its name and shrinks the sibling placeholder to 12 sp. With
     * no seller it clears and hides the name and sets the placeholder to 16 sp. The placeholder is
     * looked up in the seller view's parent.
     */
    protected void updateSellersLayout() {
        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
        View parentLayout = (View)getTVSeller().getParent();
        final TextView sellersPlaceholder = parentLayout.findViewById(R.id.tvSellersPlaceholder);
        if (apiParams.getSellerInfo() != null) {
            getTVSeller().setText(apiParams.getSellerInfo().getName());
            sellersPlaceholder.setTextSize(12);
            getTVSeller().setVisibility(View.VISIBLE);
        } else {
            getTVSeller().setText(null);
            sellersPlaceholder.setTextSize(16);
            getTVSeller().setVisibility(View.GONE);
        }
    }

    /**
     * Sets one radio group from the stored value. The argument is a group id, not a button id, and
     * the mapping is the reverse of onCheckedChanged.
     */
    protected void setupChooseValue(int checkedId) {
        DLog.d(LOG_TAG, "setupChooseValue ");
        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
        if (checkedId == R.id.rgCondition) {
            DLog.d(LOG_TAG, "apiParams.getCondition() " + apiParams.getCondition());
            if (apiParams.getCondition() != null) {
                // parts_auto stores conditions as "N" and "O", compared in upper case, so a stored
                // "n" still checks the new-part button. Other sections use lower-case words.
                if (mSection.equals("parts_auto")) {
                    switch (apiParams.getCondition().toUpperCase()) {
                        case "N":
                            mRadioGroupCondition.check(R.id.rbConditionPartCarNew);
                            break;

                        case "O":
                            mRadioGroupCondition.check(R.id.rbConditionPartCarOld);
                            break;
                    }
                } else {
                    switch (apiParams.getCondition().toLowerCase()) {
                        case "new":
                            mRadioGroupCondition.check(R.id.rbConditionNew);
                            break;

                        case "old":
                            mRadioGroupCondition.check(R.id.rbConditionOld);
                            break;

                        // "broken" has a button only in the cars section. Elsewhere the group
                        // keeps whatever it already had checked.
                        case "broken":
                            if (mSection.equals("cars")) {
                                mRadioGroupCondition.check(R.id.rbConditionBroken);
                            }
                            break;
                    }
                }
            } else {
                // When no condition is stored, the Any button is selected.
                mRadioGroupCondition.check(R.id.rbConditionAny);
            }
        } else if (checkedId == R.id.rgPresence) {

            DLog.d(LOG_TAG, "apiParams.getPresence() " + apiParams.getPresence());
            if (apiParams.getPresence() != null) {
                // Presence codes are 1 in stock, 2 on order and 3 in transit. Code 3 is ignored in
                // parts_auto, and null selects All.
                switch (apiParams.getPresence()) {
                    case 1:
                        mRadioGroupPresence.check(R.id.rbPresenceInStock);
                        break;

                    case 2:
                        mRadioGroupPresence.check(R.id.rbPresenceOnOrder);
                        break;

                    case 3:
                        if (!mSection.equals("parts_auto")) {
                            mRadioGroupPresence.check(R.id.rbPresenceInTransit);
                        }
                        break;
                }
            } else {
                mRadioGroupPresence.check(R.id.rbPresenceAll);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        DLog.d(LOG_TAG, "onClick");
        // A checked box stores true (withSaled stores 1) and a cleared box stores null, so an
        // unchecked filter is absent rather than false.
        if (v instanceof CheckBox) {
            boolean isChecked = ((CheckBox) v).isChecked();
            JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
            if (viewId == R.id.cbWithPhoto) {
                if (isChecked) {
                    apiParams.setWithPhoto(true);
                } else {
                    apiParams.setWithPhoto(null);
                }
            }
            if (viewId == R.id.cbWithPrice) {
                if (isChecked) {
                    apiParams.setWithPrice(true);
                } else {
                    apiParams.setWithPrice(null);
                }
            }
            if (viewId == R.id.cbNewAdsOnly) {
                if (isChecked) {
                    apiParams.setOnlyNew(true);
                } else {
                    apiParams.setOnlyNew(null);
                }
            }
            if (viewId == R.id.cbWithSaled) {
                if (isChecked) {
                    apiParams.setWithSaled(1);
                } else {
                    apiParams.setWithSaled(null);
                }
            }
        }

        // The done view saves the text fields and sets argument_api_params_is_changed in the
        // previous back-stack entry's saved state, so that screen can see the change. Then it pops
        // back; with no previous entry it only pops.
        if (viewId == R.id.vgDone) {
            if (checkFilterParams()) {
                NavController navController = NavHostFragment.findNavController(this);
                NavBackStackEntry previousBackStackEntry = navController.getPreviousBackStackEntry();
                if (previousBackStackEntry != null) {
                    previousBackStackEntry.getSavedStateHandle().set("argument_api_params_is_changed", "changed");
                }
                navController.popBackStack();
            }
        }
    }

    /**
     * Stores the chosen button's code as soon as it is checked. The Any and All buttons clear the
     * value to null, and an id not listed leaves the value unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        DLog.d(LOG_TAG, "onCheckedChanged");
        JrApiParams apiParams = JrApiParams.getInstance(mSearchMode);
        int groupId = group.getId();
        if (groupId == R.id.rgCondition) {
            if (checkedId == R.id.rbConditionAny) {
                apiParams.setCondition(null);
            } else if (checkedId == R.id.rbConditionPartCarNew) {
                apiParams.setCondition("N");
            } else if (checkedId == R.id.rbConditionPartCarOld) {
                apiParams.setCondition("O");
            } else if (checkedId == R.id.rbConditionNew) {
                apiParams.setCondition("new");
            } else if (checkedId == R.id.rbConditionOld) {
                apiParams.setCondition("old");
            } else if (checkedId == R.id.rbConditionBroken) {
                apiParams.setCondition("broken");
            }
        } else if (groupId == R.id.rgPresence) {
            if (checkedId == R.id.rbPresenceAll) {
                apiParams.setPresence(null);
            } else if (checkedId == R.id.rbPresenceInStock) {
                apiParams.setPresence(1);
            } else if (checkedId == R.id.rbPresenceOnOrder) {
                apiParams.setPresence(2);
            } else if (checkedId == R.id.rbPresenceInTransit) {
                apiParams.setPresence(3);
            }
        }
    }
}
