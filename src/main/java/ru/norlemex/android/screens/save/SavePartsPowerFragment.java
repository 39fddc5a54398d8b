/*
 * Drives the form for creating or editing an ad for a commercial-transport part, on top of
 * SavePartsTechFragment. It binds four more merge layouts (name, year, mark/model, completeness)
 * to the same root and fills them from mAdSaveModel's item in setViewValues. It writes the user's
 * choices back into that item as they happen: radio groups, the year drop-down, and a mark
 * returned from a handbook screen as a fragment result. Name and model are written only in
 * initAdSave. checkInputParams then requires a name, a mark and a model before the ad can be
 * saved.
 */
package ru.norlemex.android.screens.save;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import ru.norlemex.android.R;
import ru.norlemex.android.constants.Constants;
import ru.norlemex.android.databinding.FragmentSavePartsPowerBinding;
import ru.norlemex.android.databinding.MergeLayoutNameBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdComplPartsPowerBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdMarkModelBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdYearsTechBinding;
import ru.norlemex.android.db.entities.handbook.HandbookMarkEntity;
import ru.norlemex.android.models.ad.AdSave;
import ru.norlemex.android.models.item.ItemPartsPowerModel;
import ru.norlemex.android.utils.AdapterUtils;
import ru.braremex.extensions.AutoCompleteTextViewExtKt;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;
import ru.braremex.utils.Utilities;

public class SavePartsPowerFragment extends SavePartsTechFragment<
        ItemPartsPowerModel, AdSave<ItemPartsPowerModel>, FragmentSavePartsPowerBinding> {


    public static final String TAG = "SavePartsPowerFragment";

    public static SavePartsPowerFragment newInstance() {
        return new SavePartsPowerFragment();
    }

    public SavePartsPowerFragment() {}

    /**
     * Each of these four bindings is bound to the fragment's root in onCreateNestedBinding and set
     * back to null in onDestroyViewBinding, so they may only be used while the view exists.
     */
    private MergeLayoutNameBinding mMergeBindingName;
    private MergeLayoutSaveAdYearsTechBinding mMergeBindingYearsTech;
    private MergeLayoutSaveAdMarkModelBinding mMergeBindingMarkModel;
    private MergeLayoutSaveAdComplPartsPowerBinding mMergeBindingComplPartsPower;

    @Override
    protected ScrollView getScrollView() {
        return mViewBinding.sv;
    }

    @Override
    protected CharSequence getActionBarTitle() {
        // New ads and edits get different toolbar titles; isNewAd comes from the superclass.
        return isNewAd()
                ? "Добавить запчасть для комм. транспорта"
                : "Редактировать объявление";
    }

    @Override
    public FragmentSavePartsPowerBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentSavePartsPowerBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onCreateNestedBinding(FragmentSavePartsPowerBinding viewBinding) {
        super.onCreateNestedBinding(viewBinding);
        // Each binding looks up its views by id inside the one shared root, so the ids of all
        // these layouts must be present in fragment_save_parts_power.
        mMergeBindingName = MergeLayoutNameBinding.bind(viewBinding.getRoot());
        mMergeBindingYearsTech = MergeLayoutSaveAdYearsTechBinding.bind(viewBinding.getRoot());
        mMergeBindingMarkModel = MergeLayoutSaveAdMarkModelBinding.bind(viewBinding.getRoot());
        mMergeBindingComplPartsPower = MergeLayoutSaveAdComplPartsPowerBinding.bind(viewBinding.getRoot());
    }

    @Override
    public void onDestroyViewBinding() {
        super.onDestroyViewBinding();
        // Released after super, so no view references outlive the view; a callback that reaches
        // these fields after this point would find null.
        mMergeBindingName = null;
        mMergeBindingYearsTech = null;
        mMergeBindingMarkModel = null;
        mMergeBindingComplPartsPower = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DLog.d(LOG_TAG, "mAdSaveModel " + mAdSaveModel);

        // The years adapter is built here, before onCreateView, so it already exists when
        // initViews attaches it to actvYearsTech. onItemClick later recognises the years drop-down
        // by comparing against this same instance.
        mYearsTechAdapter = AdapterUtils.createYearsAdapter(getContext(),
                R.layout.spinner_item_material, R.id.tvItem, 1970);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Values are filled in only after the superclass has created the view and bindings,
        // because setViewValues writes into the merge bindings.
        setViewValues();
        return view;
    }

    /**
     * Created in onCreate and compared by identity in onItemClick.
     */
    private ArrayAdapter<String> mYearsTechAdapter;

    @Override
    @CallSuper
    protected void initViews(View v) {
        super.initViews(v);
        // With a null view nothing is wired.
        if (v != null) {
            mMergeBindingMarkModel.vgMark.setOnClickListener(this);

            // The drop-down is capped at a third of getScreenHeight(), using integer division:
            // 1920 gives 640.
            int dropDownHeight = (Utilities.getScreenHeight() / 3);

            mMergeBindingYearsTech.actvYearsTech.setFocusable(true);
            mMergeBindingYearsTech.actvYearsTech.setFocusableInTouchMode(true); // handles focus logic
            // TYPE_NULL stops text entry, so a year can only come from the drop-down list while
            // the field still takes focus.
            mMergeBindingYearsTech.actvYearsTech.setInputType(InputType.TYPE_NULL);
            mMergeBindingYearsTech.actvYearsTech.setDropDownHeight(dropDownHeight);
            mMergeBindingYearsTech.actvYearsTech.setAdapter(mYearsTechAdapter);
            // Year picks go to onItemClick and completeness changes go to onCheckedChanged, both
            // implemented in this fragment.
            mMergeBindingYearsTech.actvYearsTech.setOnItemClickListener(this);
            mMergeBindingComplPartsPower.rgComplPartsPower.setOnCheckedChangeListener(this);
            // Pre-checks the completeness button from the item. The listener is attached first, so
            // if this check changes the selection it also runs onCheckedChanged, which writes the
            // value back.
            setupChooseValue(R.id.rgComplPartsPower);
        }
    }

    @Override
    protected void setViewValues() {
        super.setViewValues();

        // Skipped when there is no context, since getString needs one.
        if (getContext() != null) {
            mMergeBindingYearsTech.tilYearsTech.setHint(getString(R.string.hint_year_tech));
            mMergeBindingMarkModel.tvMarkPlaceholder.setText(R.string.hint_mark_required);
            mMergeBindingMarkModel.tilModel.setHint(getString(R.string.hint_model_required));

            // A null mAdSaveModel leaves only the hints set. Otherwise its item model must be
            // non-null, because its getters are called without a check.
            if (mAdSaveModel != null) {
                ItemPartsPowerModel item = mAdSaveModel.getItemModel();
                if (item.getName() != null) {
                    mMergeBindingName.etPartname.setText(item.getName());
                }

                if (item.getYear() != null) {
                    AutoCompleteTextViewExtKt.setTextSupport(mMergeBindingYearsTech.actvYearsTech, String.valueOf(item.getYear()), false);
                    AutoCompleteTextViewExtKt.clearAdapterFilter(mMergeBindingYearsTech.actvYearsTech);
                }

                updateMarkLayout();

                mMergeBindingMarkModel.etModel.setText(item.getModelName());
            }
        }
    }

    /**
     * Shows the chosen mark name and shrinks the placeholder to 12sp. When the name is null or
     * empty, it hides the mark and restores the placeholder to 16sp. Called both when the form is
     * filled and when a mark comes back from the handbook screen.
     */
    protected void updateMarkLayout() {
        ItemPartsPowerModel item = mAdSaveModel.getItemModel();
        if (!TextUtils.isEmpty(item.getMarkName())) {
            mMergeBindingMarkModel.tvMark.setText(item.getMarkName());
            mMergeBindingMarkModel.tvMarkPlaceholder.setTextSize(12);
            mMergeBindingMarkModel.tvMark.setVisibility(View.VISIBLE);
        } else {
            mMergeBindingMarkModel.tvMark.setText(null);
            mMergeBindingMarkModel.tvMarkPlaceholder.setTextSize(16);
            mMergeBindingMarkModel.tvMark.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initAdSave() {
        super.initAdSave();

        // Name and model are read from their text fields only here, at save time, unlike the other
        // fields, which are stored as soon as they change.
        ItemPartsPowerModel item = mAdSaveModel.getItemModel();

        // Emptiness is tested before trimming, so "   " is stored as an empty string rather than
        // null; checkInputParams treats both as missing.
        item.setName(!TextUtils.isEmpty(mMergeBindingName.etPartname.getText())
                ? mMergeBindingName.etPartname.getText().toString().trim()
                : null);
        item.setModelName(!TextUtils.isEmpty(mMergeBindingMarkModel.etModel.getText())
                ? mMergeBindingMarkModel.etModel.getText().toString().trim()
                : null);

    }

    @Override
    protected boolean checkInputParams() {
        // Superclass checks run first. Below, the first missing field asks its parent to bring it
        // into view, shows a toast and ends the checks, so at most one message appears per
        // attempt.
        if (!super.checkInputParams()) {
            return false;
        }

        ItemPartsPowerModel item = mAdSaveModel.getItemModel();

        if (TextUtils.isEmpty(item.getName())) {
            mMergeBindingName.tilName.getParent().requestChildFocus(mMergeBindingName.tilName, mMergeBindingName.tilName);
            ToastExtKt.showToast(this, "Необходимо ввести название");
            return false;
        }

        // The mark is set only through the handbook result in onFragmentResult, so this check
        // fails until the user picks one.
        if (TextUtils.isEmpty(item.getMarkName())) {
            mMergeBindingMarkModel.vgMark.getParent().requestChildFocus(mMergeBindingMarkModel.vgMark, mMergeBindingMarkModel.vgMark);
            ToastExtKt.showToast(this, "Необходимо выбрать марку");
            return false;
        }

        if (TextUtils.isEmpty(item.getModelName())) {
            mMergeBindingMarkModel.tilModel.getParent().requestChildFocus(mMergeBindingMarkModel.tilModel, mMergeBindingMarkModel.tilModel);
            ToastExtKt.showToast(this, "Необходимо указать модель");
            return false;
        }

        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    protected void setupChooseValue(int viewId) {
        // Restores one radio group from saved values; any other id is handled by the superclass
        // only.
        super.setupChooseValue(viewId);

        ItemPartsPowerModel item = mAdSaveModel.getItemModel();

        if (viewId == R.id.rgComplPartsPower) {
            // A null completeness defaults to rbComplOne; a value matching none of the three
            // constants leaves the group as it was.
            if (item.getCompl() != null) {
                switch (item.getCompl()) {
                    case Constants.COMPL_ONE:
                        mMergeBindingComplPartsPower.rgComplPartsPower.check(R.id.rbComplOne);
                        break;
                    case Constants.COMPL_TWO:
                        mMergeBindingComplPartsPower.rgComplPartsPower.check(R.id.rbComplTwo);
                        break;
                    case Constants.COMPL_FULL:
                        mMergeBindingComplPartsPower.rgComplPartsPower.check(R.id.rbComplFull);
                        break;
                }
            } else {
                mMergeBindingComplPartsPower.rgComplPartsPower.check(R.id.rbComplOne);
            }
        } else if (viewId == R.id.rgCondition) {
            // Condition is kept on the ad, not on the item. Null defaults to rbConditionOld, and
            // any string other than "old" or "new" changes nothing.
            if (mAdSaveModel.getUsed() != null) {
                switch (mAdSaveModel.getUsed()) {
                    case "old":
                        getRGCondition().check(R.id.rbConditionOld);
                        break;
                    case "new":
                        getRGCondition().check(R.id.rbConditionNew);
                        break;
                }
            } else {
                getRGCondition().check(R.id.rbConditionOld);
            }
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        super.onCheckedChanged(group, checkedId);

        int idGroup = group.getId();

        // Each "Any" button clears its position to null. Right, front and up store "2"; left, rear
        // and down store "3". These are the numeric codes that the base class's setupChooseValue
        // reads alongside letter codes.
        ItemPartsPowerModel item = mAdSaveModel.getItemModel();

        if (idGroup == R.id.rgCondition) {
            if (checkedId == R.id.rbConditionOld) {
                mAdSaveModel.setUsed("old");
            } else if (checkedId == R.id.rbConditionNew) {
                mAdSaveModel.setUsed("new");
            }
        } else if (idGroup == R.id.rgRL) {
            if (checkedId == R.id.rbRLAny) {
                item.setPosRL(null);
            } else if (checkedId == R.id.rbRight) {
                item.setPosRL("2");
            } else if (checkedId == R.id.rbLeft) {
                item.setPosRL("3");
            }
        } else if (idGroup == R.id.rgFR) {
            if (checkedId == R.id.rbFRAny) {
                item.setPosFR(null);
            } else if (checkedId == R.id.rbFront) {
                item.setPosFR("2");
            } else if (checkedId == R.id.rbRear) {
                item.setPosFR("3");
            }
        } else if (idGroup == R.id.rgUD) {
            if (checkedId == R.id.rbUDAny) {
                item.setPosUD(null);
            } else if (checkedId == R.id.rbUp) {
                item.setPosUD("2");
            } else if (checkedId == R.id.rbDown) {
                item.setPosUD("3");
            }
        } else if (idGroup == R.id.rgComplPartsPower) {
            if (checkedId == R.id.rbComplOne) {
                item.setCompl(Constants.COMPL_ONE);
            } else if (checkedId == R.id.rbComplTwo) {
                item.setCompl(Constants.COMPL_TWO);
            } else if (checkedId == R.id.rbComplFull) {
                item.setCompl(Constants.COMPL_FULL);
            }
        }
    }

    @Override
    @CallSuper
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        ItemPartsPowerModel model = mAdSaveModel.getItemModel();

        // The identity test picks out the years list from any other drop-down reaching this
        // listener.
        if (parent.getAdapter() == mYearsTechAdapter) {
            String item = (String) parent.getItemAtPosition(position);

            // "любой" clears the year. Any other entry must be a numeric string, since parseInt
            // throws NumberFormatException otherwise; for example, "2005" stores 2005.
            if (!item.equals("любой")) {
                model.setYear(Integer.parseInt(item));
            } else {
                model.setYear(null);
            }
            AutoCompleteTextViewExtKt.setTextSupport(mMergeBindingYearsTech.actvYearsTech, item, false);
        }
    }

    @Override
    protected void setupFragmentResultListeners() {
        super.setupFragmentResultListeners();
        // Uses the same request key that SavePartsTechFragment.onClick passes when vgMark is
        // tapped; results arrive in onFragmentResult.
        getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_fragment", this, this);
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        super.onFragmentResult(key, bundle);

        ItemPartsPowerModel item = mAdSaveModel.getItemModel();

        if (key.equals("req_key_handbook_marks_fragment")) {
            // A missing "object", or one that is not a HandbookMarkEntity, clears both mark name
            // and id, so in this method the two are always set or cleared together.
            Parcelable parcelable  = bundle.getParcelable("object");
            if (parcelable instanceof HandbookMarkEntity) {
                HandbookMarkEntity markModel = (HandbookMarkEntity) parcelable;

                item.setMarkName(markModel.getName());
                item.setMarkId(markModel.getId());

            } else {
                item.setMarkName(null);
                item.setMarkId(null);
            }
            // Runs in both branches, so the mark label always matches the item after a result.
            updateMarkLayout();
        }

    }

    @Override
    protected int getResourceLayout() {
        return R.layout.fragment_save_parts_power;
    }
}
