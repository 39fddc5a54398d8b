/*
 * Wraps the fragment_extra_filter_pts layout, where every one of the nine children is an included
 * layout exposed through its own nested binding over a ScrollView root. inflate produces the tree,
 * optionally attaches it, and always finishes in bind. bind resolves the ids in declaration order
 * and binds each included layout immediately after finding it, so the nested bindings are created
 * in that same order. An object is constructed only when all nine are found. The first missing id
 * instead produces a NullPointerException naming it.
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

/**
 * Final holder with a private constructor, so bind is the only path to an instance.
 */
public final class FragmentExtraFilterPtsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LayoutFilterPtsHaveAutoBinding rgHaveAuto;

  @NonNull
  public final LayoutFilterPtsHaveNumberBinding rgHaveNumber;

  @NonNull
  public final LayoutFilterPtsRegistrationBinding rgRegistration;

  @NonNull
  public final LayoutFilterPtsWriteOffBinding rgWriteOff;

  @NonNull
  public final LayoutFilterAdNumberBinding tilAdNumber;

  @NonNull
  public final LayoutFilterBodyBinding tilBody;

  @NonNull
  public final LayoutFilterEngineBinding tilEngine;

  @NonNull
  public final LayoutFilterSellerBinding tilSeller;

  @NonNull
  public final LayoutFilterSaledBinding vgSaled;

  /**
   * All nine nested bindings come already resolved from bind.
   */
  private FragmentExtraFilterPtsBinding(@NonNull ScrollView rootView,
      @NonNull LayoutFilterPtsHaveAutoBinding rgHaveAuto,
      @NonNull LayoutFilterPtsHaveNumberBinding rgHaveNumber,
      @NonNull LayoutFilterPtsRegistrationBinding rgRegistration,
      @NonNull LayoutFilterPtsWriteOffBinding rgWriteOff,
      @NonNull LayoutFilterAdNumberBinding tilAdNumber, @NonNull LayoutFilterBodyBinding tilBody,
      @NonNull LayoutFilterEngineBinding tilEngine, @NonNull LayoutFilterSellerBinding tilSeller,
      @NonNull LayoutFilterSaledBinding vgSaled) {
    this.rootView = rootView;
    this.rgHaveAuto = rgHaveAuto;
    this.rgHaveNumber = rgHaveNumber;
    this.rgRegistration = rgRegistration;
    this.rgWriteOff = rgWriteOff;
    this.tilAdNumber = tilAdNumber;
    this.tilBody = tilBody;
    this.tilEngine = tilEngine;
    this.tilSeller = tilSeller;
    this.vgSaled = vgSaled;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Exposes the stored root, already confirmed by bind to be a ScrollView.
    return rootView;
  }

  @NonNull
  public static FragmentExtraFilterPtsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the root detached with unresolved
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtraFilterPtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the tree is complete before binding. attachToParent set
    // to true requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_extra_filter_pts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Since attaching precedes binding, a missing child still leaves the root inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentExtraFilterPtsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The first missing id decides the error: with rgWriteOff and tilEngine both absent, the
    // exception names rgWriteOff, the earlier lookup.
    missingId: {
      id = R.id.rgHaveAuto;
      View rgHaveAuto = ViewBindings.findChildViewById(rootView, id);
      if (rgHaveAuto == null) {
        break missingId;
      }
      // The nested bind performs its own lookups and can throw for a missing view inside the
      // included layout, before later ids here are checked.
      LayoutFilterPtsHaveAutoBinding binding_rgHaveAuto = LayoutFilterPtsHaveAutoBinding.bind(rgHaveAuto);

      id = R.id.rgHaveNumber;
      View rgHaveNumber = ViewBindings.findChildViewById(rootView, id);
      if (rgHaveNumber == null) {
        break missingId;
      }
      LayoutFilterPtsHaveNumberBinding binding_rgHaveNumber = LayoutFilterPtsHaveNumberBinding.bind(rgHaveNumber);

      id = R.id.rgRegistration;
      View rgRegistration = ViewBindings.findChildViewById(rootView, id);
      if (rgRegistration == null) {
        break missingId;
      }
      LayoutFilterPtsRegistrationBinding binding_rgRegistration = LayoutFilterPtsRegistrationBinding.bind(rgRegistration);

      id = R.id.rgWriteOff;
      View rgWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (rgWriteOff == null) {
        break missingId;
      }
      LayoutFilterPtsWriteOffBinding binding_rgWriteOff = LayoutFilterPtsWriteOffBinding.bind(rgWriteOff);

      id = R.id.tilAdNumber;
      View tilAdNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilAdNumber == null) {
        break missingId;
      }
      LayoutFilterAdNumberBinding binding_tilAdNumber = LayoutFilterAdNumberBinding.bind(tilAdNumber);

      id = R.id.tilBody;
      View tilBody = ViewBindings.findChildViewById(rootView, id);
      if (tilBody == null) {
        break missingId;
      }
      LayoutFilterBodyBinding binding_tilBody = LayoutFilterBodyBinding.bind(tilBody);

      id = R.id.tilEngine;
      View tilEngine = ViewBindings.findChildViewById(rootView, id);
      if (tilEngine == null) {
        break missingId;
      }
      LayoutFilterEngineBinding binding_tilEngine = LayoutFilterEngineBinding.bind(tilEngine);

      id = R.id.tilSeller;
      View tilSeller = ViewBindings.findChildViewById(rootView, id);
      if (tilSeller == null) {
        break missingId;
      }
      LayoutFilterSellerBinding binding_tilSeller = LayoutFilterSellerBinding.bind(tilSeller);

      id = R.id.vgSaled;
      View vgSaled = ViewBindings.findChildViewById(rootView, id);
      if (vgSaled == null) {
        break missingId;
      }
      // This is the last lookup, so reaching the constructor means all nine nested bindings
      // succeeded.
      LayoutFilterSaledBinding binding_vgSaled = LayoutFilterSaledBinding.bind(vgSaled);

      // The cast to ScrollView throws ClassCastException if the layout's top view is of another
      // class.
      return new FragmentExtraFilterPtsBinding((ScrollView) rootView, binding_rgHaveAuto,
          binding_rgHaveNumber, binding_rgRegistration, binding_rgWriteOff, binding_tilAdNumber,
          binding_tilBody, binding_tilEngine, binding_tilSeller, binding_vgSaled);
    }
    // Resolves the failing id to its resource name for the message; an id absent from the
    // resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
