/*
 * Car-specific screen for creating or editing a vehicle ad, built on the generic vehicle save
 * fragment. It binds the car condition and mileage layouts, copies the ad's car model into the
 * views, and writes the user's choices back into the same ItemCarModel: the no-PTS checkbox, the
 * run-by-Russia radio group and the mileage text. Saving runs in two steps. initAdSave parses the
 * mileage field into the model, and checkInputParams then checks mark, model and mileage in that
 * order. The mileage check reads the value initAdSave stored, so initAdSave has to run first.
 */
package ru.norlemex.android.screens.save;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentSaveCarsBinding;
import ru.norlemex.android.databinding.LayoutSaveAdMarkModelCarBinding;
import ru.norlemex.android.databinding.MergeLayoutRunCarBinding;
import ru.norlemex.android.databinding.MergeLayoutSaveAdConditionCarBinding;
import ru.norlemex.android.models.ad.AdSave;
import ru.norlemex.android.models.item.ItemCarModel;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.viewmodels.SaveAdVehicleViewModel;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.DLog;
import ru.braremex.utils.Utilities;

public class SaveCarsFragment extends SaveVehicleFragment<ItemCarModel, AdSave<ItemCarModel>, FragmentSaveCarsBinding, SaveAdVehicleViewModel> {
  public final static String TAG = "SaveCarsFragment";

  // Constants
  protected static final int CURSOR_LOADER_COLORS_CAR = 2;

  /**
   * Both merged bindings are set in onCreateNestedBinding and cleared in onDestroyViewBinding, so
   * they are only usable while the view exists.
   */
  protected MergeLayoutSaveAdConditionCarBinding mMergeBindingConditionCar;
  protected MergeLayoutRunCarBinding mMergeBindingRunCar;

  @Override
  protected ScrollView getScrollView() {
    return mViewBinding.sv;
  }

  @Override
  public RadioGroup getRGCondition() {
    return mMergeBindingConditionCar.rgCondition;
  }

  @Override
  protected CharSequence getActionBarTitle() {
    // The title follows isNewAd(): "Add a car" for a new ad, otherwise "Edit ad".
    return isNewAd() ? "Добавить автомобиль" : "Редактировать объявление";
  }

  @Override
  public FragmentSaveCarsBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
    return FragmentSaveCarsBinding.inflate(inflater, container, attachToRoot);
  }

  @Override
  public void onCreateNestedBinding(FragmentSaveCarsBinding binding) {
    super.onCreateNestedBinding(binding);
    // Both bindings are bound against the fragment root, so their views are looked up in the same
    // hierarchy as mViewBinding.
    mMergeBindingConditionCar = MergeLayoutSaveAdConditionCarBinding.bind(binding.getRoot());
    mMergeBindingRunCar = MergeLayoutRunCarBinding.bind(binding.getRoot());
  }

  @Override
  public void onDestroyViewBinding() {
    super.onDestroyViewBinding();
    // Clearing these stops the fragment from holding views after its view is destroyed.
    mMergeBindingConditionCar = null;
    mMergeBindingRunCar = null;
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  protected void addObservers() {
    super.addObservers();


  }

  @Override
  protected void initViews(View rootView) {
    super.initViews(rootView);

    if (rootView != null) {
      final int midScreen = Utilities.getScreenHeight() / 3;
      // The fragment itself is the listener; onClick maps the checkbox state onto the model's pts
      // value.
      mViewBinding.cbWithoutPts.setOnClickListener(this);

      mViewBinding.vgMarkModel.vgMarkModel.setOnClickListener(this);
      mMergeBindingRunCar.rgRunByRussia.setOnCheckedChangeListener(this);

      // This runs after the listener is registered, so the check() inside setupChooseValue also
      // reaches onCheckedChanged and writes the shown choice back into the model.
      setupChooseValue(R.id.rgRunByRussia);

    }
  }

  @Override
  protected void setViewValues() {
    super.setViewValues();

    if (getContext() != null) {
      mViewBinding.vgMarkModel.tvMarkModelPlaceholder.setText(R.string.hint_mark_model_car_required);

      if (mAdSaveModel != null && mAdSaveModel.getItemModel() != null) {
        ItemCarModel itemCar = mAdSaveModel.getItemModel();

        // A pts value of 0 means "without PTS". A null or any other value leaves the checkbox as
        // it is.
        if (itemCar.getPts() != null && itemCar.getPts() == 0)
          mViewBinding.cbWithoutPts.setChecked(true);

        updateTechLayout();

        if (itemCar.getRun() != null) {
          mMergeBindingRunCar.etRun.setText(String.valueOf(itemCar.getRun()));
        }
      }
    }
  }

  private void updateTechLayout1() {
    String tech = null;
    if (mAdSaveModel.getItemModel() != null)
      tech = mAdSaveModel.getItemModel().getTech();
    DLog.d(LOG_TAG, "tech " + tech);
    if (!TextUtils.isEmpty(tech)) {
      mViewBinding.vgMarkModel.tvMarkModel.setText(tech);
      mViewBinding.vgMarkModel.tvMarkModelPlaceholder.setTextSize(12);
      mViewBinding.vgMarkModel.tvMarkModel.setVisibility(View.VISIBLE);
    } else {
      mViewBinding.vgMarkModel.tvMarkModelPlaceholder.setTextSize(16);
      mViewBinding.vgMarkModel.tvMarkModel.setVisibility(View.GONE);
    }
  }

  /**
   * Maps runByRussia to a radio button: 1 selects rbWithRun, any other non-null value (for example
   * 0) selects rbWithoutRun, and null falls back to rbWithRun. getItemModel() is used without a
   * null check, so an item must exist before this is called.
   */
  @Override
  protected void setupChooseValue(int viewId) {
    super.setupChooseValue(viewId);

    ItemCarModel itemCar = mAdSaveModel.getItemModel();
    if (viewId == R.id.rgRunByRussia) {
      if (itemCar.getRunByRussia() != null) {
        if (itemCar.getRunByRussia() == 1)
          mMergeBindingRunCar.rgRunByRussia.check(R.id.rbWithRun);
        else
          mMergeBindingRunCar.rgRunByRussia.check(R.id.rbWithoutRun);
      } else
        mMergeBindingRunCar.rgRunByRussia.check(R.id.rbWithRun);

    }
  }

  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    super.onCheckedChanged(radioGroup, checkedId);

    int id = radioGroup.getId();

    ItemCarModel itemCar = mAdSaveModel.getItemModel();

    // This only reacts to the run-by-Russia group. Checking rbWithRun stores 1 and rbWithoutRun
    // stores 0, the reverse of the mapping in setupChooseValue.
    if (id == R.id.rgRunByRussia) {
      if (checkedId == R.id.rbWithRun) {
        itemCar.setRunByRussia(1);
      } else if (checkedId == R.id.rbWithoutRun) {
        itemCar.setRunByRussia(0);
      }
      return;
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);

    int id = v.getId();
    // Only checkbox clicks are handled here, so the cast below is always valid.
    if (v instanceof CheckBox) {
      boolean checked = ((CheckBox) v).isChecked();
      if (id == R.id.cbWithoutPts) {
        ItemCarModel itemCar = mAdSaveModel.getItemModel();
        if (itemCar != null) {
          // Checked means no PTS and stores 0; unchecked stores 1, which matches the test in
          // setViewValues.
          if (checked)
            itemCar.setPts(0);
          else
            itemCar.setPts(1);
        }
      }
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    super.onItemClick(parent, view, position, id);
  }


  // - Init AdSave object - //

  @Override
  protected void initAdSave() {
    super.initAdSave();

    ItemCarModel item = mAdSaveModel.getItemModel();
    if (item != null) {
      try {
        // The emptiness test runs on the untrimmed text. "  120 " becomes 120, and empty text
        // becomes null. Text such as "   ", "12a" or a number beyond int range makes parseInt
        // throw, so run is stored as null.
        item.setRun((!TextUtils.isEmpty(mMergeBindingRunCar.etRun.getText())) ? Integer.parseInt(mMergeBindingRunCar.etRun.getText().toString().trim()) : null);
      } catch (NumberFormatException e) {
        item.setRun(null);
      }
    }
  }

  @Override
  protected boolean checkInputParams() {
    // Base checks run first; if they fail, the car-specific checks are skipped.
    boolean valid = super.checkInputParams();
    if (!valid)
      return false;

    ItemCarModel item = mAdSaveModel.getItemModel();
    // With no item model nothing car-specific is checked and the method returns true.
    if (item != null) {
      // - Проверяем Марку(!)
      if (TextUtils.isEmpty(item.getMarkName())) {
        // Asks the parent to bring the mark/model group into focus so the user sees which field
        // failed. Only the first failing check shows a toast.
        mViewBinding.vgMarkModel.vgMarkModel.getParent().requestChildFocus(mViewBinding.vgMarkModel.vgMarkModel, mViewBinding.vgMarkModel.vgMarkModel);
        ToastExtKt.showToast(this, "Необходимо выбрать марку автомобиля");
        return false;
      }

      // - Проверяем Модель(!)
      else if (TextUtils.isEmpty(item.getModelName())) {
        mViewBinding.vgMarkModel.tvMarkModelPlaceholder.getParent().requestChildFocus(mViewBinding.vgMarkModel.tvMarkModelPlaceholder, mViewBinding.vgMarkModel.tvMarkModelPlaceholder);
        ToastExtKt.showToast(this, "Необходимо выбрать модель автомобиля");
        return false;
      }

      // - Проверяем Пробег(!)
      else if (item.getRun() == null) {
        mMergeBindingRunCar.tilRun.getParent().requestChildFocus(mMergeBindingRunCar.tilRun, mMergeBindingRunCar.tilRun);
        ToastExtKt.showToast(this, "Необходимо указать пробег автомобиля");
        return false;
      }

    }

    return true;
  }


  // - Loaders Callbacks - //

  public Loader<Cursor> onCreateLoader(int loaderId, @Nullable Bundle args) {
    Loader<Cursor> loader = null;
    switch (loaderId) {
      case CURSOR_LOADER_COLORS_CAR:
        // Queries the colors URI with no projection, selection or sort order, so all columns and
        // rows come back in the provider's default order.
        loader = new CursorLoader(
            getContext(),
            JrProvider.CONTENT_URI_COLORS,
            null,
            null,
            null,
            null);
        break;
    }
    return loader;
  }

  public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
    switch (loader.getId()) {
      case CURSOR_LOADER_COLORS_CAR:
        // Builds a single "any" row with -1 ids, using column names that match the color rows so
        // the two cursors can be combined.
        MatrixCursor allColorsCursor = new MatrixCursor(new String[]{"_id", "color_id", "color_name"});
        allColorsCursor.addRow(new Object[]{"-1", "-1", "любой"});

        // Checks that the loaded cursor is still open before combining it with the extra row.
        if (!cursor.isClosed()) {
          new MergeCursor(new Cursor[]{allColorsCursor, cursor});
        }
        break;
    }
  }

  public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    switch (loader.getId()) {
      // Nothing is held for the colors loader, so a reset has nothing to release.
      case CURSOR_LOADER_COLORS_CAR:
        break;
    }
  }


  // - Other - //

  public int deleteRecordsFromDB1(Uri contentUri) {
    Uri uri = JrProvider.CONTENT_URI_COLORS;
    return 0;
  }

  @Override
  protected void setupFragmentResultListeners() {
    super.setupFragmentResultListeners();

    // Registers this fragment for results sent under the handbook marks/models key;
    // onFragmentResult hands them on to the base class.
    getParentFragmentManager().setFragmentResultListener("req_key_handbook_marks_models_fragment", this, this);

  }

  @Override
  public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
    super.onFragmentResult(requestKey, result);
  }

  @Override
  public LayoutSaveAdMarkModelCarBinding getMarkModelLayout() {
    // Gives the base class the mark/model group so it can work on the shared picker views.
    return mViewBinding.vgMarkModel;
  }

  public String getHandbookPreferencesKey1() {
    return null;
  }

  @Override
  protected int getResourceLayout() {
    return R.layout.fragment_save_cars;
  }

}
