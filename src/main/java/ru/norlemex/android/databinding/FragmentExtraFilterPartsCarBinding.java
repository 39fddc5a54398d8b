/*
 * Wraps the fragment_extra_filter_parts_car layout and keeps a ScrollView root plus six children.
 * Two text inputs are held directly and four included layouts through their own bindings. Both
 * inflate overloads pass through bind, which resolves each id in turn and fails on the first one
 * it cannot find. Because of that, construction only happens with a complete, non-null set of
 * references.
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

/**
 * Immutable holder whose only factory is bind.
 */
public final class FragmentExtraFilterPartsCarBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText etModelNumber;

  @NonNull
  public final TextInputEditText etProducer;

  @NonNull
  public final LayoutFilterConditionHorizontalBinding rgCondition;

  @NonNull
  public final LayoutFilterPresenceHorizontalBinding rgPresence;

  @NonNull
  public final LayoutFilterPriceBinding vgPrice;

  @NonNull
  public final LayoutFilterSellersBinding vgSeller;

  /**
   * Private, so every instance has passed the lookups in bind.
   */
  private FragmentExtraFilterPartsCarBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText etModelNumber, @NonNull TextInputEditText etProducer,
      @NonNull LayoutFilterConditionHorizontalBinding rgCondition,
      @NonNull LayoutFilterPresenceHorizontalBinding rgPresence,
      @NonNull LayoutFilterPriceBinding vgPrice, @NonNull LayoutFilterSellersBinding vgSeller) {
    this.rootView = rootView;
    this.etModelNumber = etModelNumber;
    this.etProducer = etProducer;
    this.rgCondition = rgCondition;
    this.rgPresence = rgPresence;
    this.vgPrice = vgPrice;
    this.vgSeller = vgSeller;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Hands back the root that bind received, with no further lookup.
    return rootView;
  }

  @NonNull
  public static FragmentExtraFilterPartsCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the view stays unattached and root layout
    // parameters are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtraFilterPartsCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the explicit addView below. If attachToParent is true,
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_extra_filter_parts_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the root is attached first, a failure in bind leaves it inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentExtraFilterPartsCarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Order matters only for the error: with etProducer and vgSeller both absent, the message
    // reports etProducer because it is checked first.
    missingId: {
      id = R.id.etModelNumber;
      // The typed assignment casts the found view, so a non-TextInputEditText under this id throws
      // ClassCastException.
      TextInputEditText etModelNumber = ViewBindings.findChildViewById(rootView, id);
      if (etModelNumber == null) {
        break missingId;
      }

      id = R.id.etProducer;
      TextInputEditText etProducer = ViewBindings.findChildViewById(rootView, id);
      if (etProducer == null) {
        break missingId;
      }

      id = R.id.rgCondition;
      View rgCondition = ViewBindings.findChildViewById(rootView, id);
      if (rgCondition == null) {
        break missingId;
      }
      // The nested bind throws the same kind of missing-view error if the included layout is
      // incomplete.
      LayoutFilterConditionHorizontalBinding binding_rgCondition = LayoutFilterConditionHorizontalBinding.bind(rgCondition);

      id = R.id.rgPresence;
      View rgPresence = ViewBindings.findChildViewById(rootView, id);
      if (rgPresence == null) {
        break missingId;
      }
      LayoutFilterPresenceHorizontalBinding binding_rgPresence = LayoutFilterPresenceHorizontalBinding.bind(rgPresence);

      id = R.id.vgPrice;
      View vgPrice = ViewBindings.findChildViewById(rootView, id);
      if (vgPrice == null) {
        break missingId;
      }
      LayoutFilterPriceBinding binding_vgPrice = LayoutFilterPriceBinding.bind(vgPrice);

      id = R.id.vgSeller;
      View vgSeller = ViewBindings.findChildViewById(rootView, id);
      if (vgSeller == null) {
        break missingId;
      }
      LayoutFilterSellersBinding binding_vgSeller = LayoutFilterSellersBinding.bind(vgSeller);

      // The unchecked cast throws ClassCastException unless the layout's top element is a
      // ScrollView.
      return new FragmentExtraFilterPartsCarBinding((ScrollView) rootView, etModelNumber, etProducer,
          binding_rgCondition, binding_rgPresence, binding_vgPrice, binding_vgSeller);
    }
    // Looks up the id's resource name for a readable message. An id unknown to the resources makes
    // this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
