/*
 * Binds the fragment_filter_parts_car_oem_producers layout, a ConstraintLayout holding a barrier,
 * a spacer, one text view and two included layouts that are exposed as their own bindings. Both
 * inflate methods hand the freshly inflated root to bind. bind looks up each id in turn and builds
 * the object only once all of them are found; otherwise it throws, naming the first missing id.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentFilterPartsCarOemProducersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvOem;

  /**
   * Held as a nested binding built from the included layout's root, so its inner views are reached
   * through it rather than by id here.
   */
  @NonNull
  public final LayoutLastSearchBinding vgLastSearch;

  @NonNull
  public final LayoutFilterRegionTownDistanceBinding vgRegionTownDistance;

  private FragmentFilterPartsCarOemProducersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Space space, @NonNull AppCompatTextView tvOem,
      @NonNull LayoutLastSearchBinding vgLastSearch,
      @NonNull LayoutFilterRegionTownDistanceBinding vgRegionTownDistance) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.space = space;
    this.tvOem = tvOem;
    this.vgLastSearch = vgLastSearch;
    this.vgRegionTownDistance = vgRegionTownDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterPartsCarOemProducersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so placing the returned root in a hierarchy is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterPartsCarOemProducersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back for bind; attaching, when
    // requested, is done separately just below.
    View root = inflater.inflate(R.layout.fragment_filter_parts_car_oem_producers, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent view, checked in this order: barrier, space, tvOem, vgLastSearch,
   * vgRegionTownDistance. A root that is not a ViewGroup fails at barrier, because the lookup
   * searches only children.
   */
  @NonNull
  public static FragmentFilterPartsCarOemProducersBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvOem;
      AppCompatTextView tvOem = ViewBindings.findChildViewById(rootView, id);
      if (tvOem == null) {
        break missingId;
      }

      id = R.id.vgLastSearch;
      View vgLastSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgLastSearch == null) {
        break missingId;
      }
      // Binding the included layout here can throw for views missing inside it, before any later
      // id is checked.
      LayoutLastSearchBinding binding_vgLastSearch = LayoutLastSearchBinding.bind(vgLastSearch);

      id = R.id.vgRegionTownDistance;
      View vgRegionTownDistance = ViewBindings.findChildViewById(rootView, id);
      if (vgRegionTownDistance == null) {
        break missingId;
      }
      LayoutFilterRegionTownDistanceBinding binding_vgRegionTownDistance = LayoutFilterRegionTownDistanceBinding.bind(vgRegionTownDistance);

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException even
      // after all lookups have passed.
      return new FragmentFilterPartsCarOemProducersBinding((ConstraintLayout) rootView, barrier,
          space, tvOem, binding_vgLastSearch, binding_vgRegionTownDistance);
    }
    // Reached only through a break, so id holds the resource that was not found. For example, if
    // only tvOem were absent, the message would name tvOem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
