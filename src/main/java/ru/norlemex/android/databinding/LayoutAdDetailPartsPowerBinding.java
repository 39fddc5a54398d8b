/*
 * Binds the layout_ad_detail_parts_power section. inflate builds the view and hands it to bind,
 * which finds four text views by id in a fixed order and keeps them together with the LinearLayout
 * root. The first view not found ends the lookups with an exception, so a returned binding always
 * holds all four views.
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
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

/**
 * Binding for layout_ad_detail_parts_power: the section-specific lines of an ad.
 */
public final class LayoutAdDetailPartsPowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvOem;

  @NonNull
  public final AppCompatTextView tvPartName;

  @NonNull
  public final AppCompatTextView tvPosition;

  @NonNull
  public final AppCompatTextView tvYear;

  /**
   * Private; only bind calls it, after checking that each view is non-null.
   */
  private LayoutAdDetailPartsPowerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvOem, @NonNull AppCompatTextView tvPartName,
      @NonNull AppCompatTextView tvPosition, @NonNull AppCompatTextView tvYear) {
    this.rootView = rootView;
    this.tvOem = tvOem;
    this.tvPartName = tvPartName;
    this.tvPosition = tvPosition;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdDetailPartsPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdDetailPartsPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout parameters, but the inflated root is returned
    // instead of the parent. Adding it by hand afterwards keeps that root as the binding's root. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_ad_detail_parts_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdDetailPartsPowerBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error path below can name the missing view.
    int id;
    missingId: {
      id = R.id.tvOem;
      AppCompatTextView tvOem = ViewBindings.findChildViewById(rootView, id);
      if (tvOem == null) {
        break missingId;
      }

      id = R.id.tvPartName;
      AppCompatTextView tvPartName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartName == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      AppCompatTextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvYear;
      AppCompatTextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only when tvOem, tvPartName, tvPosition and tvYear were all found.
      return new LayoutAdDetailPartsPowerBinding((LinearLayout) rootView, tvOem, tvPartName,
          tvPosition, tvYear);
    }
    // Example: if tvPosition is missing, id still equals R.id.tvPosition from the step before the
    // break, and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
