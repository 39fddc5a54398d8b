/*
 * Binds the tyre dialog layout R.layout.fragment_dialog_tyre, whose root is a RelativeLayout. It
 * holds direct views such as the marks and model inputs, the done button, a progress bar and a
 * ScrollView, plus five included sections, each wrapped in its own nested binding. bind resolves
 * the plain views first, then each include in turn, handing the found view to that section's bind
 * and storing the returned object. All fields are filled before the private constructor runs, and
 * the first missing id raises a NullPointerException naming it.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.norlemex.android.R;

public final class FragmentDialogTyreBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so that getRoot can return it without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView actvTyreMarks;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final AppCompatAutoCompleteTextView etTyreModel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A ScrollView found among the children, separate from the RelativeLayout root.
   */
  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextInputLayout tilTyreMarks;

  @NonNull
  public final TextInputLayout tilTyreModel;

  @NonNull
  public final LinearLayout vgTyre;

  /**
   * Holds a nested binding object rather than a View; that section's own views are reached through
   * its fields.
   */
  @NonNull
  public final LayoutFilterTyreCategoriesBinding vgTyreCategories;

  @NonNull
  public final LayoutFilterTyreSizePropertiesBinding vgTyreSizeProperties;

  @NonNull
  public final LayoutFilterTyreWearBinding vgTyreWear;

  @NonNull
  public final LayoutFilterTyreWeatherSpikeBinding vgTyreWeather;

  @NonNull
  public final LayoutFilterTyreYearBinding vgTyreYear;

  /**
   * Takes the nested binding objects for the five included sections, not their raw root views,
   * which bind resolves first.
   */
  private FragmentDialogTyreBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatAutoCompleteTextView actvTyreMarks, @NonNull MaterialButton btnDone,
      @NonNull AppCompatAutoCompleteTextView etTyreModel, @NonNull ProgressBar progressBar,
      @NonNull ScrollView sv, @NonNull TextInputLayout tilTyreMarks,
      @NonNull TextInputLayout tilTyreModel, @NonNull LinearLayout vgTyre,
      @NonNull LayoutFilterTyreCategoriesBinding vgTyreCategories,
      @NonNull LayoutFilterTyreSizePropertiesBinding vgTyreSizeProperties,
      @NonNull LayoutFilterTyreWearBinding vgTyreWear,
      @NonNull LayoutFilterTyreWeatherSpikeBinding vgTyreWeather,
      @NonNull LayoutFilterTyreYearBinding vgTyreYear) {
    this.rootView = rootView;
    this.actvTyreMarks = actvTyreMarks;
    this.btnDone = btnDone;
    this.etTyreModel = etTyreModel;
    this.progressBar = progressBar;
    this.sv = sv;
    this.tilTyreMarks = tilTyreMarks;
    this.tilTyreModel = tilTyreModel;
    this.vgTyre = vgTyre;
    this.vgTyreCategories = vgTyreCategories;
    this.vgTyreSizeProperties = vgTyreSizeProperties;
    this.vgTyreWear = vgTyreWear;
    this.vgTyreWeather = vgTyreWeather;
    this.vgTyreYear = vgTyreYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogTyreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Needs a non-null parent when attachToParent is true, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static FragmentDialogTyreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is always false here and is done by
    // hand below when requested.
    View root = inflater.inflate(R.layout.fragment_dialog_tyre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTyreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to the view being searched for, so breaking out of this block
    // leaves it set to the first one not found.
    missingId: {
      id = R.id.actvTyreMarks;
      AppCompatAutoCompleteTextView actvTyreMarks = ViewBindings.findChildViewById(rootView, id);
      if (actvTyreMarks == null) {
        break missingId;
      }

      id = R.id.btnDone;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.etTyreModel;
      AppCompatAutoCompleteTextView etTyreModel = ViewBindings.findChildViewById(rootView, id);
      if (etTyreModel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tilTyreMarks;
      TextInputLayout tilTyreMarks = ViewBindings.findChildViewById(rootView, id);
      if (tilTyreMarks == null) {
        break missingId;
      }

      id = R.id.tilTyreModel;
      TextInputLayout tilTyreModel = ViewBindings.findChildViewById(rootView, id);
      if (tilTyreModel == null) {
        break missingId;
      }

      id = R.id.vgTyre;
      LinearLayout vgTyre = ViewBindings.findChildViewById(rootView, id);
      if (vgTyre == null) {
        break missingId;
      }

      id = R.id.vgTyreCategories;
      // The include is fetched as a plain View because only its root is needed here; the nested
      // bind call below gives typed access to its contents.
      View vgTyreCategories = ViewBindings.findChildViewById(rootView, id);
      if (vgTyreCategories == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives an existing view.
      LayoutFilterTyreCategoriesBinding binding_vgTyreCategories = LayoutFilterTyreCategoriesBinding.bind(vgTyreCategories);

      id = R.id.vgTyreSizeProperties;
      View vgTyreSizeProperties = ViewBindings.findChildViewById(rootView, id);
      if (vgTyreSizeProperties == null) {
        break missingId;
      }
      LayoutFilterTyreSizePropertiesBinding binding_vgTyreSizeProperties = LayoutFilterTyreSizePropertiesBinding.bind(vgTyreSizeProperties);

      id = R.id.vgTyreWear;
      View vgTyreWear = ViewBindings.findChildViewById(rootView, id);
      if (vgTyreWear == null) {
        break missingId;
      }
      LayoutFilterTyreWearBinding binding_vgTyreWear = LayoutFilterTyreWearBinding.bind(vgTyreWear);

      id = R.id.vgTyreWeather;
      View vgTyreWeather = ViewBindings.findChildViewById(rootView, id);
      if (vgTyreWeather == null) {
        break missingId;
      }
      LayoutFilterTyreWeatherSpikeBinding binding_vgTyreWeather = LayoutFilterTyreWeatherSpikeBinding.bind(vgTyreWeather);

      id = R.id.vgTyreYear;
      View vgTyreYear = ViewBindings.findChildViewById(rootView, id);
      if (vgTyreYear == null) {
        break missingId;
      }
      LayoutFilterTyreYearBinding binding_vgTyreYear = LayoutFilterTyreYearBinding.bind(vgTyreYear);

      // The root is cast to RelativeLayout only after every lookup and nested bind has finished;
      // another root class throws ClassCastException here.
      return new FragmentDialogTyreBinding((RelativeLayout) rootView, actvTyreMarks, btnDone,
          etTyreModel, progressBar, sv, tilTyreMarks, tilTyreModel, vgTyre, binding_vgTyreCategories,
          binding_vgTyreSizeProperties, binding_vgTyreWear, binding_vgTyreWeather,
          binding_vgTyreYear);
    }
    // For example, if vgTyreWear is missing, the nested bindings for categories and size
    // properties have already been built and are dropped, id holds R.id.vgTyreWear, and the
    // message names its full resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
