/*
 * Wraps the fragment_extra_filter_power layout: a ScrollView root, two directly held views (a text
 * view and a frame) and four nested bindings over included layouts. The inflate overloads build
 * the tree and hand it to bind. bind looks up the seven ids one after another, binding each
 * included layout as soon as it is found. A successful run ends in the private constructor; the
 * first miss ends in a NullPointerException that names the id.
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
 * Immutable once built, and reachable only through bind.
 */
public final class FragmentExtraFilterPowerBinding implements ViewBinding {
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
   * Each argument is a non-null result of a lookup in bind.
   */
  private FragmentExtraFilterPowerBinding(@NonNull ScrollView rootView,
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
    // Returns the stored root, the same object that was given to bind.
    return rootView;
  }

  @NonNull
  public static FragmentExtraFilterPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches and gives the inflater no parent, so root layout
    // parameters are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtraFilterPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and attaching is done by hand afterwards.
    // That path needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_extra_filter_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after addView, so a binding failure still leaves the root attached.
    return bind(root);
  }

  @NonNull
  public static FragmentExtraFilterPowerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Ids are tried in a fixed sequence. With vgVolume and vgYear both absent, the error cites
    // vgVolume because it comes first.
    missingId: {
      id = R.id.rgCondition;
      View rgCondition = ViewBindings.findChildViewById(rootView, id);
      if (rgCondition == null) {
        break missingId;
      }
      // The nested bind resolves the included layout's own children and may throw for them.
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
      // The declared type acts as a cast, so a differently typed view with this id causes
      // ClassCastException rather than a null.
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
      // Same cast rule here: the view under vgYear must be a FrameLayout.
      FrameLayout vgYear = ViewBindings.findChildViewById(rootView, id);
      if (vgYear == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated top view is a ScrollView.
      return new FragmentExtraFilterPowerBinding((ScrollView) rootView, binding_rgCondition,
          binding_rgPresence, binding_tilSeller, tvYear, binding_vgPrice, binding_vgVolume,
          vgYear);
    }
    // getResourceName gives the id's full resource name, such as ru.norlemex.android:id/tvYear,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
