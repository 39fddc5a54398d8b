/*
 * Binds the fragment_extra_filter_tuning layout: a ScrollView root and five included sub-layouts,
 * each held as a nested binding. Either inflate method creates the tree and routes it into bind,
 * which looks up the five children by id in a fixed order. The instance is built only once every
 * lookup succeeds; a missing child stops the sequence and raises an exception naming it.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentExtraFilterTuningBinding implements ViewBinding {
  private final ScrollView rootView;

  public final LayoutFilterConditionVerticalBinding rgCondition;

  public final LayoutFilterPresenceVerticalBinding rgPresence;

  /**
   * Built by bind from the view found under R.id.tilBody; the other nested fields are built the
   * same way from their own ids.
   */
  public final LayoutFilterBodyBinding tilBody;

  public final LayoutFilterSellerBinding tilSeller;

  public final LayoutFilterPriceBinding vgPrice;

  private FragmentExtraFilterTuningBinding(@NonNull ScrollView rootView,
      @NonNull LayoutFilterConditionVerticalBinding rgCondition,
      @NonNull LayoutFilterPresenceVerticalBinding rgPresence,
      @NonNull LayoutFilterBodyBinding tilBody, @NonNull LayoutFilterSellerBinding tilSeller,
      @NonNull LayoutFilterPriceBinding vgPrice) {
    this.rootView = rootView;
    this.rgCondition = rgCondition;
    this.rgPresence = rgPresence;
    this.tilBody = tilBody;
    this.tilSeller = tilSeller;
    this.vgPrice = vgPrice;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtraFilterTuningBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtraFilterTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; attaching happens below only when asked, and
    // then a null parent would throw at addView.
    View root = inflater.inflate(R.layout.fragment_extra_filter_tuning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtraFilterTuningBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out and reports its id below.
    int id;
    missingId: {
      // Storing id first is what lets the code after the block report which view was missing;
      // without it the message would name a stale id.
      id = R.id.rgCondition;
      View rgCondition = ViewBindings.findChildViewById(rootView, id);
      if (rgCondition == null) {
        break missingId;
      }
      LayoutFilterConditionVerticalBinding binding_rgCondition = LayoutFilterConditionVerticalBinding.bind(rgCondition);

      id = R.id.rgPresence;
      View rgPresence = ViewBindings.findChildViewById(rootView, id);
      if (rgPresence == null) {
        break missingId;
      }
      LayoutFilterPresenceVerticalBinding binding_rgPresence = LayoutFilterPresenceVerticalBinding.bind(rgPresence);

      id = R.id.tilBody;
      View tilBody = ViewBindings.findChildViewById(rootView, id);
      if (tilBody == null) {
        break missingId;
      }
      // Because the included layout is bound here, a fault inside it surfaces from this call too,
      // before later ids are checked.
      LayoutFilterBodyBinding binding_tilBody = LayoutFilterBodyBinding.bind(tilBody);

      id = R.id.tilSeller;
      View tilSeller = ViewBindings.findChildViewById(rootView, id);
      if (tilSeller == null) {
        break missingId;
      }
      LayoutFilterSellerBinding binding_tilSeller = LayoutFilterSellerBinding.bind(tilSeller);

      id = R.id.vgPrice;
      View vgPrice = ViewBindings.findChildViewById(rootView, id);
      if (vgPrice == null) {
        break missingId;
      }
      LayoutFilterPriceBinding binding_vgPrice = LayoutFilterPriceBinding.bind(vgPrice);

      // Reached only with all five bindings present; a root that is not a ScrollView fails the
      // cast.
      return new FragmentExtraFilterTuningBinding((ScrollView) rootView, binding_rgCondition,
          binding_rgPresence, binding_tilBody, binding_tilSeller, binding_vgPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
