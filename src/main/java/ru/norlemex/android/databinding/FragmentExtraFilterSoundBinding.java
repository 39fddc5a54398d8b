/*
 * Binds the fragment_extra_filter_sound layout, a ScrollView root holding six included
 * sub-layouts, each exposed as its own nested binding. Both inflate methods build the view tree
 * and pass it to bind, and bind can also be called on a view that already exists. bind resolves
 * the six children by id in a fixed order and constructs the instance only if all are found;
 * otherwise it throws, naming the first absent id.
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

public final class FragmentExtraFilterSoundBinding implements ViewBinding {
  private final ScrollView rootView;

  /**
   * Wraps the sub-layout found under R.id.rgCondition; each public field below likewise wraps the
   * sub-layout with its own id.
   */
  public final LayoutFilterConditionVerticalBinding rgCondition;

  public final LayoutFilterPresenceVerticalBinding rgPresence;

  public final LayoutFilterSellerBinding tilSeller;

  public final LayoutFilterOrigcodeNotePhotoPriceBinding vgOrigcodeNotePhotoPriceNewAds;

  public final LayoutFilterPriceBinding vgPrice;

  public final LayoutSoundStandartMarkBinding vgSoundStandartMark;

  private FragmentExtraFilterSoundBinding(@NonNull ScrollView rootView,
      @NonNull LayoutFilterConditionVerticalBinding rgCondition,
      @NonNull LayoutFilterPresenceVerticalBinding rgPresence,
      @NonNull LayoutFilterSellerBinding tilSeller,
      @NonNull LayoutFilterOrigcodeNotePhotoPriceBinding vgOrigcodeNotePhotoPriceNewAds,
      @NonNull LayoutFilterPriceBinding vgPrice,
      @NonNull LayoutSoundStandartMarkBinding vgSoundStandartMark) {
    this.rootView = rootView;
    this.rgCondition = rgCondition;
    this.rgPresence = rgPresence;
    this.tilSeller = tilSeller;
    this.vgOrigcodeNotePhotoPriceNewAds = vgOrigcodeNotePhotoPriceNewAds;
    this.vgPrice = vgPrice;
    this.vgSoundStandartMark = vgSoundStandartMark;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtraFilterSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtraFilterSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards, while parent still supplies layout
    // params. With attachToParent true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_extra_filter_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtraFilterSoundBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out and reports its id below.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the absent view; for
      // example, if rgCondition is found but rgPresence is missing, rgPresence is reported.
      id = R.id.rgCondition;
      View rgCondition = ViewBindings.findChildViewById(rootView, id);
      if (rgCondition == null) {
        break missingId;
      }
      // The found view roots an included layout, so a nested binding is built from it, and that
      // nested bind may throw on its own missing views.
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

      id = R.id.vgOrigcodeNotePhotoPriceNewAds;
      View vgOrigcodeNotePhotoPriceNewAds = ViewBindings.findChildViewById(rootView, id);
      if (vgOrigcodeNotePhotoPriceNewAds == null) {
        break missingId;
      }
      LayoutFilterOrigcodeNotePhotoPriceBinding binding_vgOrigcodeNotePhotoPriceNewAds = LayoutFilterOrigcodeNotePhotoPriceBinding.bind(vgOrigcodeNotePhotoPriceNewAds);

      id = R.id.vgPrice;
      View vgPrice = ViewBindings.findChildViewById(rootView, id);
      if (vgPrice == null) {
        break missingId;
      }
      LayoutFilterPriceBinding binding_vgPrice = LayoutFilterPriceBinding.bind(vgPrice);

      id = R.id.vgSoundStandartMark;
      View vgSoundStandartMark = ViewBindings.findChildViewById(rootView, id);
      if (vgSoundStandartMark == null) {
        break missingId;
      }
      LayoutSoundStandartMarkBinding binding_vgSoundStandartMark = LayoutSoundStandartMarkBinding.bind(vgSoundStandartMark);

      // The cast throws ClassCastException if the root passed to bind is not a ScrollView.
      return new FragmentExtraFilterSoundBinding((ScrollView) rootView, binding_rgCondition,
          binding_rgPresence, binding_tilSeller, binding_vgOrigcodeNotePhotoPriceNewAds,
          binding_vgPrice, binding_vgSoundStandartMark);
    }
    // getResourceName yields a package:type/entry string, which reads better in the message than
    // the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
