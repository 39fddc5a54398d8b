/*
 * Binds the fragment_save_pts layout, rooted in a FrameLayout, to an object with typed fields for
 * eight named parts. Five of them are nested bindings for included sections rather than plain
 * views. inflate creates the view tree and hands it to bind, and bind can also wrap an existing
 * tree. bind walks the ids in a fixed order, wraps each included section with its own binding
 * class as soon as it is found, and builds the object only after every part is present. The first
 * absent id stops the walk and is reported by resource name in the exception.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentSavePtsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The four rg fields hold bindings, not views: bind wraps the view found under each id with the
   * matching Layout binding class.
   */
  @NonNull
  public final LayoutFilterPtsHaveAutoBinding rgHaveAuto;

  @NonNull
  public final LayoutFilterPtsHaveNumberBinding rgHaveNumber;

  @NonNull
  public final LayoutFilterPtsRegistrationBinding rgRegistration;

  @NonNull
  public final LayoutFilterPtsWriteOffBinding rgWriteOff;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Nested binding built from the view under R.id.vgMarkModel, so the section's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutSaveAdMarkModelCarBinding vgMarkModel;

  /**
   * Unlike its neighbours, this one is a plain LinearLayout with no nested binding.
   */
  @NonNull
  public final LinearLayout vgTech;

  /**
   * Private; bind is the only caller and passes only non-null parts, with sections already
   * wrapped.
   */
  private FragmentSavePtsBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutFilterPtsHaveAutoBinding rgHaveAuto,
      @NonNull LayoutFilterPtsHaveNumberBinding rgHaveNumber,
      @NonNull LayoutFilterPtsRegistrationBinding rgRegistration,
      @NonNull LayoutFilterPtsWriteOffBinding rgWriteOff, @NonNull ScrollView sv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LayoutSaveAdMarkModelCarBinding vgMarkModel, @NonNull LinearLayout vgTech) {
    this.rootView = rootView;
    this.rgHaveAuto = rgHaveAuto;
    this.rgHaveNumber = rgHaveNumber;
    this.rgRegistration = rgRegistration;
    this.rgWriteOff = rgWriteOff;
    this.sv = sv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vgMarkModel = vgMarkModel;
    this.vgTech = vgTech;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavePtsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavePtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater does not attach; the branch below does, and it requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_save_pts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavePtsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it by name.
    int id;
    // Example: if all four rg sections and sv exist but swipeRefreshLayout does not, four nested
    // bindings are already built when the block is left with id set to R.id.swipeRefreshLayout.
    // Those bindings are then dropped.
    missingId: {
      id = R.id.rgHaveAuto;
      View rgHaveAuto = ViewBindings.findChildViewById(rootView, id);
      if (rgHaveAuto == null) {
        break missingId;
      }
      // Each section is wrapped right after its check, so a nested binding is created before later
      // ids are even looked up.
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

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.vgMarkModel;
      View vgMarkModel = ViewBindings.findChildViewById(rootView, id);
      if (vgMarkModel == null) {
        break missingId;
      }
      LayoutSaveAdMarkModelCarBinding binding_vgMarkModel = LayoutSaveAdMarkModelCarBinding.bind(vgMarkModel);

      id = R.id.vgTech;
      // Typed lookup, because vgTech is stored as the LinearLayout itself.
      LinearLayout vgTech = ViewBindings.findChildViewById(rootView, id);
      if (vgTech == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so another root type throws ClassCastException even
      // though every part was found.
      return new FragmentSavePtsBinding((FrameLayout) rootView, binding_rgHaveAuto,
          binding_rgHaveNumber, binding_rgRegistration, binding_rgWriteOff, sv, swipeRefreshLayout,
          binding_vgMarkModel, vgTech);
    }
    // Only reached via a break, with id naming the first part not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
