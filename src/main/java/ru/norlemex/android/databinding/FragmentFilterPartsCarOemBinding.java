/*
 * Holds typed references to the views of the fragment_filter_parts_car_oem layout: a
 * ConstraintLayout root, three condition buttons, a toggle group, text views, layout helpers, and
 * two included layouts that are exposed as their own bindings. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated root to bind. Both paths end
 * in bind, which resolves every view by id and only then calls the private constructor. All fields
 * are final, so the object reflects the view tree as it stood when bound and never looks anything
 * up again.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import ru.norlemex.android.R;

public final class FragmentFilterPartsCarOemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which satisfies the ViewBinding contract with
   * the concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnConditionAny;

  @NonNull
  public final MaterialButton btnConditionNew;

  @NonNull
  public final MaterialButton btnConditionUsed;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views it references; it is
   * not a container with children of its own.
   */
  @NonNull
  public final Group groupTitleResetCondition;

  @NonNull
  public final Space space;

  /**
   * Typed as MaterialButtonToggleGroup, so its checked-state API is available to callers without a
   * cast.
   */
  @NonNull
  public final MaterialButtonToggleGroup tgCondition;

  @NonNull
  public final AppCompatTextView tvOem;

  @NonNull
  public final AppCompatTextView tvReset;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * A nested binding for an included layout rather than a View: its inner views are reached
   * through this object, and its root is the view found under the vgLastSearch id.
   */
  @NonNull
  public final LayoutLastSearchBinding vgLastSearch;

  @NonNull
  public final LayoutFilterRegionTownDistanceBinding vgRegionTownDistance;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentFilterPartsCarOemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull MaterialButton btnConditionAny,
      @NonNull MaterialButton btnConditionNew, @NonNull MaterialButton btnConditionUsed,
      @NonNull Group groupTitleResetCondition, @NonNull Space space,
      @NonNull MaterialButtonToggleGroup tgCondition, @NonNull AppCompatTextView tvOem,
      @NonNull AppCompatTextView tvReset, @NonNull AppCompatTextView tvTitle,
      @NonNull LayoutLastSearchBinding vgLastSearch,
      @NonNull LayoutFilterRegionTownDistanceBinding vgRegionTownDistance) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnConditionAny = btnConditionAny;
    this.btnConditionNew = btnConditionNew;
    this.btnConditionUsed = btnConditionUsed;
    this.groupTitleResetCondition = groupTitleResetCondition;
    this.space = space;
    this.tgCondition = tgCondition;
    this.tvOem = tvOem;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
    this.vgLastSearch = vgLastSearch;
    this.vgRegionTownDistance = vgRegionTownDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters on the layout's root are not resolved against
   * any container, and the caller must place the returned root itself.
   */
  @NonNull
  public static FragmentFilterPartsCarOemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterPartsCarOemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned View is the layout's own root.
    // Attaching at this point would return the parent instead, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_filter_parts_car_oem, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. rootView must be a ConstraintLayout and must contain every
   * id below, or this method throws.
   */
  @NonNull
  public static FragmentFilterPartsCarOemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, on a break, it still names the view that
      // was not found. Moving an assignment after its lookup would make the error report the
      // previous id.
      id = R.id.barrier;
      // findChildViewById searches only the children of rootView, not rootView itself. A root that
      // is not a ViewGroup therefore fails on this first lookup.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnConditionAny;
      MaterialButton btnConditionAny = ViewBindings.findChildViewById(rootView, id);
      if (btnConditionAny == null) {
        break missingId;
      }

      id = R.id.btnConditionNew;
      MaterialButton btnConditionNew = ViewBindings.findChildViewById(rootView, id);
      if (btnConditionNew == null) {
        break missingId;
      }

      id = R.id.btnConditionUsed;
      MaterialButton btnConditionUsed = ViewBindings.findChildViewById(rootView, id);
      if (btnConditionUsed == null) {
        break missingId;
      }

      id = R.id.groupTitleResetCondition;
      Group groupTitleResetCondition = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleResetCondition == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tgCondition;
      MaterialButtonToggleGroup tgCondition = ViewBindings.findChildViewById(rootView, id);
      if (tgCondition == null) {
        break missingId;
      }

      id = R.id.tvOem;
      AppCompatTextView tvOem = ViewBindings.findChildViewById(rootView, id);
      if (tvOem == null) {
        break missingId;
      }

      id = R.id.tvReset;
      AppCompatTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgLastSearch;
      View vgLastSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgLastSearch == null) {
        break missingId;
      }
      // The included root is bound as soon as it is found. A view missing inside the included
      // layout makes that nested bind throw its own error before vgRegionTownDistance is checked.
      LayoutLastSearchBinding binding_vgLastSearch = LayoutLastSearchBinding.bind(vgLastSearch);

      id = R.id.vgRegionTownDistance;
      View vgRegionTownDistance = ViewBindings.findChildViewById(rootView, id);
      if (vgRegionTownDistance == null) {
        break missingId;
      }
      LayoutFilterRegionTownDistanceBinding binding_vgRegionTownDistance = LayoutFilterRegionTownDistanceBinding.bind(vgRegionTownDistance);

      // Reached only after every lookup has succeeded. The cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentFilterPartsCarOemBinding((ConstraintLayout) rootView, barrier,
          btnConditionAny, btnConditionNew, btnConditionUsed, groupTitleResetCondition, space,
          tgCondition, tvOem, tvReset, tvTitle, binding_vgLastSearch, binding_vgRegionTownDistance);
    }
    // Turns the numeric id into its full resource name for the message. For example, an absent
    // tvReset is reported as ru.norlemex.android:id/tvReset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
