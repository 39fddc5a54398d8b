/*
 * Binds the fragment_save_power layout, whose root is a FrameLayout, to an object holding its
 * scroll view, its refresh layout and a nested binding for an included section. inflate produces
 * the view tree and passes it to bind. bind finds the views in order and, on the first one absent,
 * throws with its id.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentSavePowerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds a binding, not a raw view: bind wraps the view found under R.id.vgTypesPower with
   * LayoutSaveAdTypesPowerBinding.bind and stores that binding, so the section's children are
   * reached through this field.
   */
  @NonNull
  public final LayoutSaveAdTypesPowerBinding vgTypesPower;

  private FragmentSavePowerBinding(@NonNull FrameLayout rootView, @NonNull ScrollView sv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LayoutSaveAdTypesPowerBinding vgTypesPower) {
    this.rootView = rootView;
    this.sv = sv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vgTypesPower = vgTypesPower;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavePowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavePowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_save_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavePowerBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it by name.
    int id;
    missingId: {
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

      id = R.id.vgTypesPower;
      // Looked up as a plain View because only its presence is checked here; the typed wrapping is
      // handed to the nested binding in the next step.
      View vgTypesPower = ViewBindings.findChildViewById(rootView, id);
      if (vgTypesPower == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives an existing view; any
      // further checks belong to that binding.
      LayoutSaveAdTypesPowerBinding binding_vgTypesPower = LayoutSaveAdTypesPowerBinding.bind(vgTypesPower);

      // The root is cast to FrameLayout, so a root of another type fails here even when all three
      // ids were found.
      return new FragmentSavePowerBinding((FrameLayout) rootView, sv, swipeRefreshLayout,
          binding_vgTypesPower);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
