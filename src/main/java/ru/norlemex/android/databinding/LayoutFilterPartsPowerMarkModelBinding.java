/*
 * Binds the layout_filter_parts_power_mark_model resource. inflate builds the tree and hands its
 * root to bind, which finds the text views tvMark and tvModel beneath it. It then wraps them
 * together with the root LinearLayout, which is also exposed as vgMarkModel. Callers either
 * inflate a fresh tree or call bind on one already created from this layout.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.R;

public final class LayoutFilterPartsPowerMarkModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvMark;

  @NonNull
  public final AppCompatTextView tvModel;

  @NonNull
  public final LinearLayout vgMarkModel;

  private LayoutFilterPartsPowerMarkModelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvMark, @NonNull AppCompatTextView tvModel,
      @NonNull LinearLayout vgMarkModel) {
    this.rootView = rootView;
    this.tvMark = tvMark;
    this.tvModel = tvModel;
    this.vgMarkModel = vgMarkModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterPartsPowerMarkModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterPartsPowerMarkModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params.
    // Attaching is done by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_filter_parts_power_mark_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterPartsPowerMarkModelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, and id still holds that view's id.
    // For example, if tvMark is found but tvModel is not, id equals R.id.tvModel and the exception
    // names that resource.
    missingId: {
      id = R.id.tvMark;
      AppCompatTextView tvMark = rootView.findViewById(id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tvModel;
      AppCompatTextView tvModel = rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      LinearLayout vgMarkModel = (LinearLayout) rootView;

      return new LayoutFilterPartsPowerMarkModelBinding((LinearLayout) rootView, tvMark, tvModel,
          vgMarkModel);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
