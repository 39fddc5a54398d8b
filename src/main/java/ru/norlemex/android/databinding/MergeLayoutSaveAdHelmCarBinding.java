/*
 * Binds the helm radio controls of a merge layout to typed public fields, so callers reach them
 * without their own id lookups. inflate adds the layout's children straight into the given parent
 * and then passes that parent to bind. bind searches under it in a fixed order and builds the
 * binding only once every view has been found, so the parent doubles as the root.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class MergeLayoutSaveAdHelmCarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton rbHelmLeft;

  @NonNull
  public final RadioButton rbHelmRight;

  @NonNull
  public final RadioGroup rgHelm;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private MergeLayoutSaveAdHelmCarBinding(@NonNull View rootView,
      @NonNull RadioButton rbHelmLeft, @NonNull RadioButton rbHelmRight,
      @NonNull RadioGroup rgHelm) {
    this.rootView = rootView;
    this.rbHelmLeft = rbHelmLeft;
    this.rbHelmRight = rbHelmRight;
    this.rgHelm = rgHelm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutSaveAdHelmCarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is stopped here by name rather
    // than failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_layout_save_ad_helm_car, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSaveAdHelmCarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break skips the return and falls through to the throw, with id still naming the view that
    // was not found.
    missingId: {
      id = R.id.rbHelmLeft;
      RadioButton rbHelmLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbHelmLeft == null) {
        break missingId;
      }

      id = R.id.rbHelmRight;
      RadioButton rbHelmRight = ViewBindings.findChildViewById(rootView, id);
      if (rbHelmRight == null) {
        break missingId;
      }

      id = R.id.rgHelm;
      RadioGroup rgHelm = ViewBindings.findChildViewById(rootView, id);
      if (rgHelm == null) {
        break missingId;
      }

      return new MergeLayoutSaveAdHelmCarBinding(rootView, rbHelmLeft, rbHelmRight, rgHelm);
    }
    // Example: if rbHelmLeft is found but rbHelmRight is not, id holds R.id.rbHelmRight and the
    // message ends with its full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
