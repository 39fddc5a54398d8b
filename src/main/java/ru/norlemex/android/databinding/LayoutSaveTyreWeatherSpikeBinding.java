/*
 * Binds the weather and spike block, a LinearLayout root holding an autocomplete weather field
 * with its TextInputLayout and a FrameLayout that contains a CheckBox. Each inflate overload
 * builds the tree from R.layout.layout_save_tyre_weather_spike and then calls bind. bind looks up
 * four children by id, throws on the first that is missing, and casts the root to serve as
 * vgTyreWeather. The returned holder keeps final references, so code reaching the weather or spike
 * views goes through these fields rather than searching again.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.norlemex.android.R;

/**
 * Biding для блока вывода параметров, Погода и Шиповка
 */
public final class LayoutSaveTyreWeatherSpikeBinding implements ViewBinding {
  /**
   * Same object as vgTyreWeather; both are filled from one cast of the root in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Поле для вывода погодных условий
   */
  @NonNull
  public final AppCompatAutoCompleteTextView actvTyreWeather;

  /**
   * Индикатор использования шипованной резины
   */
  @NonNull
  public final CheckBox cbTyreWithSpike;

  /**
   * Вёрстка полей для погоды
   */
  @NonNull
  public final TextInputLayout tilTyreWeather;

  /**
   * Вёрстка блока Погода
   */
  @NonNull
  public final LinearLayout vgTyreWeather;

  /**
   * Вёрстка блока Шиповка
   */
  @NonNull
  public final FrameLayout vgTyreWithSpike;

  /**
   * This constructor is private and only bind calls it, once every lookup has succeeded, so all
   * fields are non-null.
   */
  private LayoutSaveTyreWeatherSpikeBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatAutoCompleteTextView actvTyreWeather,
      @NonNull final CheckBox cbTyreWithSpike, @NonNull final TextInputLayout tilTyreWeather,
      @NonNull final LinearLayout vgTyreWeather, @NonNull final FrameLayout vgTyreWithSpike) {
    this.rootView = rootView;
    this.actvTyreWeather = actvTyreWeather;
    this.cbTyreWithSpike = cbTyreWithSpike;
    this.tilTyreWeather = tilTyreWeather;
    this.vgTyreWeather = vgTyreWeather;
    this.vgTyreWithSpike = vgTyreWithSpike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSaveTyreWeatherSpikeBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaveTyreWeatherSpikeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is not attached during inflation, so parent serves only for layout parameters; a
    // true attachToParent with a null parent throws NullPointerException at addView.
    final View root = inflater.inflate(R.layout.layout_save_tyre_weather_spike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaveTyreWeatherSpikeBinding bind(@NonNull final View rootView) {
    // Lookups run in field order, so when the weather field and the checkbox are both missing, the
    // message names actvTyreWeather.
    final AppCompatAutoCompleteTextView actvTyreWeather = ViewBindings.findChildViewById(rootView, R.id.actvTyreWeather);
    if (actvTyreWeather == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.actvTyreWeather);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    final CheckBox cbTyreWithSpike = ViewBindings.findChildViewById(rootView, R.id.cbTyreWithSpike);
    if (cbTyreWithSpike == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.cbTyreWithSpike);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    final TextInputLayout tilTyreWeather = ViewBindings.findChildViewById(rootView, R.id.tilTyreWeather);
    if (tilTyreWeather == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.tilTyreWeather);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The weather block is the root itself, not a child, so this cast requires the layout's root
    // to be a LinearLayout and throws ClassCastException otherwise.
    final LinearLayout vgTyreWeather = (LinearLayout) rootView;

    // The spike container is a separate FrameLayout found below the root, unlike vgTyreWeather;
    // its check runs after the root cast, so a root of the wrong type fails before this id is
    // tested.
    final FrameLayout vgTyreWithSpike = ViewBindings.findChildViewById(rootView, R.id.vgTyreWithSpike);
    if (vgTyreWithSpike == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.vgTyreWithSpike);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The arguments follow the constructor's parameter order, in which vgTyreWeather and rootView
    // receive the same LinearLayout.
    return new LayoutSaveTyreWeatherSpikeBinding((LinearLayout) rootView, actvTyreWeather,
        cbTyreWithSpike, tilTyreWeather, vgTyreWeather, vgTyreWithSpike);
  }
}
