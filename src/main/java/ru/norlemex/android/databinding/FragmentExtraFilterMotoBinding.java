/*
 * Inflates or wraps the fragment_extra_filter_moto layout and keeps typed references to its scroll
 * root and seven named children, four of which are nested bindings over included layouts. Both
 * inflate overloads end in bind, which finds every child by id in a fixed order and binds each
 * nested layout as it goes. The instance is built only after every lookup succeeds, so a returned
 * object never has a null field. After construction nothing changes: callers read the public
 * fields and use getRoot to place the tree.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

/**
 * Instances come only from bind, through the private constructor.
 */
public final class FragmentExtraFilterMotoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LayoutFilterConditionVerticalBinding rgCondition;

  @NonNull
  public final LayoutFilterPresenceVerticalBinding rgPresence;

  @NonNull
  public final LayoutFilterSellerBinding tilSeller;

  @NonNull
  public final AppCompatTextView tvYear;

  @NonNull
  public final LayoutFilterPriceBinding vgPrice;

  @NonNull
  public final LayoutFilterVolumeBinding vgVolume;

  @NonNull
  public final FrameLayout vgYear;

  /**
   * Reached only after bind has found every child, so each argument is non-null.
   */
  private FragmentExtraFilterMotoBinding(@NonNull ScrollView rootView,
      @NonNull LayoutFilterConditionVerticalBinding rgCondition,
      @NonNull LayoutFilterPresenceVerticalBinding rgPresence,
      @NonNull LayoutFilterSellerBinding tilSeller, @NonNull AppCompatTextView tvYear,
      @NonNull LayoutFilterPriceBinding vgPrice, @NonNull LayoutFilterVolumeBinding vgVolume,
      @NonNull FrameLayout vgYear) {
    this.rootView = rootView;
    this.rgCondition = rgCondition;
    this.rgPresence = rgPresence;
    this.tilSeller = tilSeller;
    this.tvYear = tvYear;
    this.vgPrice = vgPrice;
    this.vgVolume = vgVolume;
    this.vgYear = vgYear;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the view that was passed to bind, typed as ScrollView so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentExtraFilterMotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is inflated detached and its layout parameters
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtraFilterMotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the view exists before binding. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_extra_filter_moto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if a child is missing the root is already added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentExtraFilterMotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in field order and the first absent id wins: if both rgCondition and tvYear are
    // missing, the error names rgCondition.
    missingId: {
      id = R.id.rgCondition;
      View rgCondition = ViewBindings.findChildViewById(rootView, id);
      if (rgCondition == null) {
        break missingId;
      }
      // Binding the nested layout can itself throw if the included layout lacks one of its own
      // children.
      LayoutFilterConditionVerticalBinding binding_rgCondition = LayoutFilterConditionVerticalBinding.bind(rgCondition);

      id = R.id.rgPresence;
      View rgPresence = ViewBindings.findChildViewById(rootView, id);
      if (rgPresence == null) {
        break missingId;
      }
      LayoutFilterPresenceVerticalBinding binding_rgPresence = LayoutFilterPresenceVerticalBinding.bind(rgPresence);

      id = R.id.tilSeller;
      View tilSeller = ViewBindings.findChildViewById(rootView, id);
      if (tilSeller == null) {
        break missingId;
      }
      LayoutFilterSellerBinding binding_tilSeller = LayoutFilterSellerBinding.bind(tilSeller);

      id = R.id.tvYear;
      // The lookup result is cast to the declared type on assignment, so a view with this id but a
      // different class raises ClassCastException here instead of yielding null.
      AppCompatTextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.vgPrice;
      View vgPrice = ViewBindings.findChildViewById(rootView, id);
      if (vgPrice == null) {
        break missingId;
      }
      LayoutFilterPriceBinding binding_vgPrice = LayoutFilterPriceBinding.bind(vgPrice);

      id = R.id.vgVolume;
      View vgVolume = ViewBindings.findChildViewById(rootView, id);
      if (vgVolume == null) {
        break missingId;
      }
      LayoutFilterVolumeBinding binding_vgVolume = LayoutFilterVolumeBinding.bind(vgVolume);

      id = R.id.vgYear;
      FrameLayout vgYear = ViewBindings.findChildViewById(rootView, id);
      if (vgYear == null) {
        break missingId;
      }

      // This fails with ClassCastException if the layout's top view is not a ScrollView.
      return new FragmentExtraFilterMotoBinding((ScrollView) rootView, binding_rgCondition,
          binding_rgPresence, binding_tilSeller, tvYear, binding_vgPrice, binding_vgVolume,
          vgYear);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // in the form ru.norlemex.android:id/vgYear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
