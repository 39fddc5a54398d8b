/*
 * Binds the volume filter layout, a ConstraintLayout holding a title, a barrier, and two input
 * layouts with edit texts for a from and a to value. inflate creates the views from the layout
 * resource and passes the root to bind, which looks up six required children in a fixed order
 * before building the instance. bind can also be used on a root inflated elsewhere. The root is
 * exposed both through getRoot() and as vgVolume, and these are one object.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.PaddingTextInputLayout;

public final class LayoutFilterVolumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view, but it is looked up like the visible views, so
   * removing its id from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextInputEditText etVolumeFrom;

  @NonNull
  public final TextInputEditText etVolumeTo;

  /**
   * Typed as the project's PaddingTextInputLayout; findChildViewById returns whatever type the
   * assignment asks for, so a different class under this id fails with ClassCastException in bind.
   */
  @NonNull
  public final PaddingTextInputLayout tilVolumeFrom;

  @NonNull
  public final PaddingTextInputLayout tilVolumeTo;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ConstraintLayout vgVolume;

  private LayoutFilterVolumeBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextInputEditText etVolumeFrom, @NonNull TextInputEditText etVolumeTo,
      @NonNull PaddingTextInputLayout tilVolumeFrom, @NonNull PaddingTextInputLayout tilVolumeTo,
      @NonNull AppCompatTextView tvTitle, @NonNull ConstraintLayout vgVolume) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.etVolumeFrom = etVolumeFrom;
    this.etVolumeTo = etVolumeTo;
    this.tilVolumeFrom = tilVolumeFrom;
    this.tilVolumeTo = tilVolumeTo;
    this.tvTitle = tvTitle;
    this.vgVolume = vgVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterVolumeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing the exception names
      // the earliest: with barrier and tvTitle both absent, the message reports barrier.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.etVolumeFrom;
      TextInputEditText etVolumeFrom = ViewBindings.findChildViewById(rootView, id);
      if (etVolumeFrom == null) {
        break missingId;
      }

      id = R.id.etVolumeTo;
      TextInputEditText etVolumeTo = ViewBindings.findChildViewById(rootView, id);
      if (etVolumeTo == null) {
        break missingId;
      }

      id = R.id.tilVolumeFrom;
      PaddingTextInputLayout tilVolumeFrom = ViewBindings.findChildViewById(rootView, id);
      if (tilVolumeFrom == null) {
        break missingId;
      }

      id = R.id.tilVolumeTo;
      PaddingTextInputLayout tilVolumeTo = ViewBindings.findChildViewById(rootView, id);
      if (tilVolumeTo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all six
      // lookups succeeded but before any instance exists.
      ConstraintLayout vgVolume = (ConstraintLayout) rootView;

      return new LayoutFilterVolumeBinding((ConstraintLayout) rootView, barrier, etVolumeFrom,
          etVolumeTo, tilVolumeFrom, tilVolumeTo, tvTitle, vgVolume);
    }
    // id still holds the last value assigned before the break, which is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
