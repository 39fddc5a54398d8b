/*
 * Binds the fragment_extra_filter_tyre_wheel layout, exposing its ScrollView root and five
 * included sub-layouts as nested bindings. Inflating goes through one of the two inflate methods
 * and ends in bind, while bind alone serves a view created elsewhere. Lookups run in declaration
 * order and stop at the first id that has no view, which is then reported in the thrown exception;
 * no partial instance is returned.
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

public final class FragmentExtraFilterTyreWheelBinding implements ViewBinding {
  private final ScrollView rootView;

  public final LayoutFilterConditionVerticalBinding rgCondition;

  public final LayoutFilterPresenceVerticalBinding rgPresence;

  /**
   * Built from the view under R.id.tilCompl; vgCompanyAds is likewise built from its own id.
   */
  public final LayoutComplTyreWheelBinding tilCompl;

  public final LayoutFilterSellerBinding tilSeller;

  public final LayoutFilterCompanyAdsBinding vgCompanyAds;

  private FragmentExtraFilterTyreWheelBinding(@NonNull ScrollView rootView,
      @NonNull LayoutFilterConditionVerticalBinding rgCondition,
      @NonNull LayoutFilterPresenceVerticalBinding rgPresence,
      @NonNull LayoutComplTyreWheelBinding tilCompl, @NonNull LayoutFilterSellerBinding tilSeller,
      @NonNull LayoutFilterCompanyAdsBinding vgCompanyAds) {
    this.rootView = rootView;
    this.rgCondition = rgCondition;
    this.rgPresence = rgPresence;
    this.tilCompl = tilCompl;
    this.tilSeller = tilSeller;
    this.vgCompanyAds = vgCompanyAds;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtraFilterTyreWheelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the only combination that accepts the null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtraFilterTyreWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and parent only lends layout params. Attachment, if requested,
    // happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_extra_filter_tyre_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtraFilterTyreWheelBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out and reports its id below.
    int id;
    missingId: {
      // Lookup order matches field order, and the first absent view breaks out with id still
      // holding its value; for example, a missing tilCompl is reported even if tilSeller is also
      // absent.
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

      id = R.id.tilCompl;
      View tilCompl = ViewBindings.findChildViewById(rootView, id);
      if (tilCompl == null) {
        break missingId;
      }
      LayoutComplTyreWheelBinding binding_tilCompl = LayoutComplTyreWheelBinding.bind(tilCompl);

      id = R.id.tilSeller;
      View tilSeller = ViewBindings.findChildViewById(rootView, id);
      if (tilSeller == null) {
        break missingId;
      }
      LayoutFilterSellerBinding binding_tilSeller = LayoutFilterSellerBinding.bind(tilSeller);

      id = R.id.vgCompanyAds;
      View vgCompanyAds = ViewBindings.findChildViewById(rootView, id);
      if (vgCompanyAds == null) {
        break missingId;
      }
      // This is the last nested bind, and any exception it throws propagates instead of the
      // missing-id one.
      LayoutFilterCompanyAdsBinding binding_vgCompanyAds = LayoutFilterCompanyAdsBinding.bind(vgCompanyAds);

      return new FragmentExtraFilterTyreWheelBinding((ScrollView) rootView, binding_rgCondition,
          binding_rgPresence, binding_tilCompl, binding_tilSeller, binding_vgCompanyAds);
    }
    // Reached only after a break, so id is the absent child's id and resolves to its readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
