/*
 * Binds the layout_filter_extra_title_with_clear layout, whose root is a LinearLayout holding two
 * AppCompatTextView children. The inflate overloads inflate the layout and then call bind, and
 * bind can also wrap a view that is already inflated. bind finds the two text views by id and
 * throws at the first one that is missing. The root serves as both the root view and the
 * vgExtraFiltersWithClear field.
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

public final class LayoutFilterExtraTitleWithClearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvClear;

  @NonNull
  public final AppCompatTextView tvExtraFilters;

  /**
   * This is the same object as rootView; it comes from the cast in bind, not from a lookup.
   */
  @NonNull
  public final LinearLayout vgExtraFiltersWithClear;

  private LayoutFilterExtraTitleWithClearBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvClear, @NonNull AppCompatTextView tvExtraFilters,
      @NonNull LinearLayout vgExtraFiltersWithClear) {
    this.rootView = rootView;
    this.tvClear = tvClear;
    this.tvExtraFilters = tvExtraFilters;
    this.vgExtraFiltersWithClear = vgExtraFiltersWithClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterExtraTitleWithClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it. The
   * inflater is always given attachToRoot false, so the parent only supplies layout parameters.
   */
  @NonNull
  public static LayoutFilterExtraTitleWithClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_extra_title_with_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterExtraTitleWithClearBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so a break leaves the failing one behind. If tvClear is
    // missing, the method breaks right away and the message names tvClear, so tvExtraFilters is
    // never searched for.
    int id;
    missingId: {
      id = R.id.tvClear;
      AppCompatTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvExtraFilters;
      AppCompatTextView tvExtraFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraFilters == null) {
        break missingId;
      }

      // The root has to be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout vgExtraFiltersWithClear = (LinearLayout) rootView;

      return new LayoutFilterExtraTitleWithClearBinding((LinearLayout) rootView, tvClear,
          tvExtraFilters, vgExtraFiltersWithClear);
    }
    // This is reached only after a break, and it turns the failing id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
