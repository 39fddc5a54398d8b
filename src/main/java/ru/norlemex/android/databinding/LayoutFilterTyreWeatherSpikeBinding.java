/*
 * Binds the tyre weather and spike filter layout: a LinearLayout root containing a weather
 * auto-complete field in a TextInputLayout, and a spike checkbox inside a FrameLayout. Inflating
 * goes through bind, which looks up four children by id in a fixed order and throws a
 * NullPointerException naming the first absent one. vgTyreWeather is the root itself, cast to
 * LinearLayout, so it and getRoot share one object.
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

public final class LayoutFilterTyreWeatherSpikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView actvTyreWeather;

  @NonNull
  public final CheckBox cbTyreWithSpike;

  @NonNull
  public final TextInputLayout tilTyreWeather;

  /**
   * Same LinearLayout as rootView; bind fills it by cast, not by search.
   */
  @NonNull
  public final LinearLayout vgTyreWeather;

  /**
   * Container around cbTyreWithSpike, looked up by its own id after the root cast.
   */
  @NonNull
  public final FrameLayout vgTyreWithSpike;

  private LayoutFilterTyreWeatherSpikeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatAutoCompleteTextView actvTyreWeather, @NonNull CheckBox cbTyreWithSpike,
      @NonNull TextInputLayout tilTyreWeather, @NonNull LinearLayout vgTyreWeather,
      @NonNull FrameLayout vgTyreWithSpike) {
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
  public static LayoutFilterTyreWeatherSpikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is detached and its layout parameters are not built for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterTyreWeatherSpikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred until after inflation, so bind sees the layout root. A null parent
    // combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_filter_tyre_weather_spike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterTyreWeatherSpikeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow field order. If cbTyreWithSpike and vgTyreWithSpike are both missing, id is
    // R.id.cbTyreWithSpike at the break, and only that name is reported.
    missingId: {
      id = R.id.actvTyreWeather;
      AppCompatAutoCompleteTextView actvTyreWeather = ViewBindings.findChildViewById(rootView, id);
      if (actvTyreWeather == null) {
        break missingId;
      }

      id = R.id.cbTyreWithSpike;
      CheckBox cbTyreWithSpike = ViewBindings.findChildViewById(rootView, id);
      if (cbTyreWithSpike == null) {
        break missingId;
      }

      id = R.id.tilTyreWeather;
      TextInputLayout tilTyreWeather = ViewBindings.findChildViewById(rootView, id);
      if (tilTyreWeather == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException before vgTyreWithSpike is checked.
      LinearLayout vgTyreWeather = (LinearLayout) rootView;

      id = R.id.vgTyreWithSpike;
      FrameLayout vgTyreWithSpike = ViewBindings.findChildViewById(rootView, id);
      if (vgTyreWithSpike == null) {
        break missingId;
      }

      return new LayoutFilterTyreWeatherSpikeBinding((LinearLayout) rootView, actvTyreWeather,
          cbTyreWithSpike, tilTyreWeather, vgTyreWeather, vgTyreWithSpike);
    }
    // getResourceName gives the full package:id/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
