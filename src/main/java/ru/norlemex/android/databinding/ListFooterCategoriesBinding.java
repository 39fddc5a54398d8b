/*
 * Gives typed access to a footer layout holding a text input and a floating action button under a
 * LinearLayout root. Callers either inflate the layout through an inflate overload or pass an
 * existing view to bind. Both paths end in bind, which fails at once with the missing child's
 * resource name if either view is absent, so a returned binding always has both fields set.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.norlemex.android.R;

public final class ListFooterCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etCategoryName;

  @NonNull
  public final FloatingActionButton fab;

  private ListFooterCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etCategoryName, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.etCategoryName = etCategoryName;
    this.fab = fab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done separately by
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_footer_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterCategoriesBinding bind(@NonNull View rootView) {
    // Keeps the id of the child being looked up so a missing one is named in the exception.
    int id;
    missingId: {
      // Lookups run in order and stop at the first absent view: if etCategoryName exists but fab
      // does not, id still holds R.id.fab when the block is left, and the message names fab.
      id = R.id.etCategoryName;
      AppCompatEditText etCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (etCategoryName == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here after
      // both children were found.
      return new ListFooterCategoriesBinding((LinearLayout) rootView, etCategoryName, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
