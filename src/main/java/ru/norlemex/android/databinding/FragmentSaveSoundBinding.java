/*
 * Holds direct references to the views of the fragment_save_sound layout, so callers avoid
 * repeated id lookups. Callers either use inflate, which inflates the layout and passes the root
 * to bind, or call bind on a root they inflated themselves. bind looks up each required child by
 * id in a fixed order. It then either builds the object or throws, naming the first id it could
 * not find. Two children are exposed as their own binding types instead of raw views, and every
 * field is final and set only by the private constructor.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class FragmentSaveSoundBinding implements ViewBinding {
  /**
   * The top of the layout, returned by getRoot. bind casts the passed view to FrameLayout, so a
   * root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvTypeClassSize;

  @NonNull
  public final AppCompatTextView tvTypeClassSizePlaceholder;

  /**
   * Exposed as a binding object: bind finds the included view by id and hands it to
   * LayoutSaveAdOptionsSoundBinding.bind; vgSoundStandartMark is handled the same way.
   */
  @NonNull
  public final LayoutSaveAdOptionsSoundBinding vgSoundOptions;

  @NonNull
  public final LayoutSoundStandartMarkBinding vgSoundStandartMark;

  @NonNull
  public final LinearLayout vgTypeClassSize;

  private FragmentSaveSoundBinding(@NonNull FrameLayout rootView, @NonNull ScrollView sv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView tvTypeClassSize,
      @NonNull AppCompatTextView tvTypeClassSizePlaceholder,
      @NonNull LayoutSaveAdOptionsSoundBinding vgSoundOptions,
      @NonNull LayoutSoundStandartMarkBinding vgSoundStandartMark,
      @NonNull LinearLayout vgTypeClassSize) {
    this.rootView = rootView;
    this.sv = sv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTypeClassSize = tvTypeClassSize;
    this.tvTypeClassSizePlaceholder = tvTypeClassSizePlaceholder;
    this.vgSoundOptions = vgSoundOptions;
    this.vgSoundStandartMark = vgSoundStandartMark;
    this.vgTypeClassSize = vgTypeClassSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and the caller must add it to a
   * container.
   */
  @NonNull
  public static FragmentSaveSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the parent supply layout params for the root
    // without adding it. The add happens just below, and only on request. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_save_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveSoundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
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

      id = R.id.tvTypeClassSize;
      AppCompatTextView tvTypeClassSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeClassSize == null) {
        break missingId;
      }

      id = R.id.tvTypeClassSizePlaceholder;
      AppCompatTextView tvTypeClassSizePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeClassSizePlaceholder == null) {
        break missingId;
      }

      id = R.id.vgSoundOptions;
      View vgSoundOptions = ViewBindings.findChildViewById(rootView, id);
      if (vgSoundOptions == null) {
        break missingId;
      }
      LayoutSaveAdOptionsSoundBinding binding_vgSoundOptions = LayoutSaveAdOptionsSoundBinding.bind(vgSoundOptions);

      id = R.id.vgSoundStandartMark;
      View vgSoundStandartMark = ViewBindings.findChildViewById(rootView, id);
      if (vgSoundStandartMark == null) {
        break missingId;
      }
      LayoutSoundStandartMarkBinding binding_vgSoundStandartMark = LayoutSoundStandartMarkBinding.bind(vgSoundStandartMark);

      id = R.id.vgTypeClassSize;
      LinearLayout vgTypeClassSize = ViewBindings.findChildViewById(rootView, id);
      if (vgTypeClassSize == null) {
        break missingId;
      }

      // Reached only after all seven lookups above succeed, so no public field of the result is
      // null.
      return new FragmentSaveSoundBinding((FrameLayout) rootView, sv, swipeRefreshLayout,
          tvTypeClassSize, tvTypeClassSizePlaceholder, binding_vgSoundOptions,
          binding_vgSoundStandartMark, vgTypeClassSize);
    }
    // Example: if sv is found but swipeRefreshLayout is not, id still holds
    // R.id.swipeRefreshLayout, and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
