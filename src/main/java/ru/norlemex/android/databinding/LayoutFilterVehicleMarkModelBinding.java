/*
 * Wraps the mark/model filter layout so callers reach its two text views and its root row through
 * typed fields instead of repeated id lookups. Each inflate overload hands the new root to bind,
 * and bind can also take a root inflated elsewhere. bind resolves every required child before the
 * constructor stores them, so an instance always has every field set.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class LayoutFilterVehicleMarkModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvMark;

  @NonNull
  public final AppCompatTextView tvModel;

  @NonNull
  public final LinearLayout vgMarkModel;

  private LayoutFilterVehicleMarkModelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvMark, @NonNull AppCompatTextView tvModel,
      @NonNull LinearLayout vgMarkModel) {
    this.rootView = rootView;
    this.tvMark = tvMark;
    this.tvModel = tvModel;
    this.vgMarkModel = vgMarkModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterVehicleMarkModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterVehicleMarkModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching layout parameters; attaching happens below,
    // and a true flag with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_filter_vehicle_mark_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterVehicleMarkModelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvMark;
      AppCompatTextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tvModel;
      AppCompatTextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      // Not a lookup: this field is the root itself, so vgMarkModel and getRoot() return the same
      // LinearLayout.
      LinearLayout vgMarkModel = (LinearLayout) rootView;

      return new LayoutFilterVehicleMarkModelBinding((LinearLayout) rootView, tvMark, tvModel,
          vgMarkModel);
    }
    // The message carries the full resource name, such as "ru.norlemex.android:id/tvModel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
