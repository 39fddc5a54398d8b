/*
 * Wraps the fragment_extra_filter_parts_power layout, exposing a ScrollView root, two directly
 * held views and four nested bindings for included layouts. inflate creates the view tree,
 * optionally adds it to a parent, and then delegates to bind. bind walks the ids in a set order,
 * binding nested layouts along the way, and builds the object only when all six are present.
 * Otherwise it throws on the first gap.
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

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.PaddingTextInputLayout;

/**
 * Only bind creates instances, and none of the fields change afterwards.
 */
public final class FragmentExtraFilterPartsPowerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText etOem;

  @NonNull
  public final LayoutFilterConditionVerticalBinding rgCondition;

  @NonNull
  public final LayoutFilterPresenceVerticalBinding rgPresence;

  /**
   * Held as the raw view rather than a nested binding. The lookup in bind casts it to this custom
   * class.
   */
  @NonNull
  public final PaddingTextInputLayout tilOem;

  @NonNull
  public final LayoutFilterSellerBinding tilSeller;

  @NonNull
  public final LayoutFilterPriceBinding vgPrice;

  /**
   * Every argument has already been found and typed by bind.
   */
  private FragmentExtraFilterPartsPowerBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText etOem,
      @NonNull LayoutFilterConditionVerticalBinding rgCondition,
      @NonNull LayoutFilterPresenceVerticalBinding rgPresence,
      @NonNull PaddingTextInputLayout tilOem, @NonNull LayoutFilterSellerBinding tilSeller,
      @NonNull LayoutFilterPriceBinding vgPrice) {
    this.rootView = rootView;
    this.etOem = etOem;
    this.rgCondition = rgCondition;
    this.rgPresence = rgPresence;
    this.tilOem = tilOem;
    this.tilSeller = tilSeller;
    this.vgPrice = vgPrice;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static FragmentExtraFilterPartsPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtraFilterPartsPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind always sees the finished view. A true
    // attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_extra_filter_parts_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent if bind throws here.
    return bind(root);
  }

  @NonNull
  public static FragmentExtraFilterPartsPowerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // If etOem, tilOem and vgPrice are all missing, only etOem is reported, because the block
    // exits at the first failed lookup.
    missingId: {
      id = R.id.etOem;
      TextInputEditText etOem = ViewBindings.findChildViewById(rootView, id);
      if (etOem == null) {
        break missingId;
      }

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

      id = R.id.tilOem;
      // A view with this id that is not a PaddingTextInputLayout fails the cast on assignment with
      // ClassCastException.
      PaddingTextInputLayout tilOem = ViewBindings.findChildViewById(rootView, id);
      if (tilOem == null) {
        break missingId;
      }

      id = R.id.tilSeller;
      View tilSeller = ViewBindings.findChildViewById(rootView, id);
      if (tilSeller == null) {
        break missingId;
      }
      // The seller layout's own binding may throw if its children are incomplete.
      LayoutFilterSellerBinding binding_tilSeller = LayoutFilterSellerBinding.bind(tilSeller);

      id = R.id.vgPrice;
      View vgPrice = ViewBindings.findChildViewById(rootView, id);
      if (vgPrice == null) {
        break missingId;
      }
      LayoutFilterPriceBinding binding_vgPrice = LayoutFilterPriceBinding.bind(vgPrice);

      // A top view that is not a ScrollView makes this cast throw ClassCastException.
      return new FragmentExtraFilterPartsPowerBinding((ScrollView) rootView, etOem,
          binding_rgCondition, binding_rgPresence, tilOem, binding_tilSeller, binding_vgPrice);
    }
    // Converts the failed id into its resource entry name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
