/*
 * Holds direct references to the views of the fragment_save_tuning layout. Callers can obtain it
 * through inflate, which inflates the layout and then calls bind, or call bind directly on an
 * existing root. bind checks six required children in declaration order and builds the object only
 * when all are present; otherwise it throws with the missing view's resource name. One child,
 * vgMarkModel, is wrapped in its own binding type; the others are plain views.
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

public final class FragmentSaveTuningBinding implements ViewBinding {
  /**
   * The top of the layout, returned by getRoot. bind casts to FrameLayout, so a root of another
   * type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvCategoryType;

  @NonNull
  public final AppCompatTextView tvCategoryTypePlaceholder;

  @NonNull
  public final LinearLayout vgCategoryType;

  /**
   * A binding object, not a raw view: bind finds the included view by id and passes it to
   * LayoutSaveAdMarkModelCarBinding.bind.
   */
  @NonNull
  public final LayoutSaveAdMarkModelCarBinding vgMarkModel;

  private FragmentSaveTuningBinding(@NonNull FrameLayout rootView, @NonNull ScrollView sv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView tvCategoryType,
      @NonNull AppCompatTextView tvCategoryTypePlaceholder,
      @NonNull LinearLayout vgCategoryType,
      @NonNull LayoutSaveAdMarkModelCarBinding vgMarkModel) {
    this.rootView = rootView;
    this.sv = sv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCategoryType = tvCategoryType;
    this.tvCategoryTypePlaceholder = tvCategoryTypePlaceholder;
    this.vgCategoryType = vgCategoryType;
    this.vgMarkModel = vgMarkModel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveTuningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation. The root is added to it
   * afterwards, and only when attachToParent is true, in which case parent must be non-null.
   */
  @NonNull
  public static FragmentSaveTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_save_tuning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveTuningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if the first five lookups succeed and vgMarkModel is absent, id is R.id.vgMarkModel
    // at the break, LayoutSaveAdMarkModelCarBinding.bind is never called, and the thrown message
    // names that id.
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

      id = R.id.tvCategoryType;
      AppCompatTextView tvCategoryType = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryType == null) {
        break missingId;
      }

      id = R.id.tvCategoryTypePlaceholder;
      AppCompatTextView tvCategoryTypePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTypePlaceholder == null) {
        break missingId;
      }

      id = R.id.vgCategoryType;
      LinearLayout vgCategoryType = ViewBindings.findChildViewById(rootView, id);
      if (vgCategoryType == null) {
        break missingId;
      }

      id = R.id.vgMarkModel;
      View vgMarkModel = ViewBindings.findChildViewById(rootView, id);
      if (vgMarkModel == null) {
        break missingId;
      }
      LayoutSaveAdMarkModelCarBinding binding_vgMarkModel = LayoutSaveAdMarkModelCarBinding.bind(vgMarkModel);

      // Reached only when every lookup above returned a view, so none of the fields passed in is
      // null.
      return new FragmentSaveTuningBinding((FrameLayout) rootView, sv, swipeRefreshLayout,
          tvCategoryType, tvCategoryTypePlaceholder, vgCategoryType, binding_vgMarkModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
