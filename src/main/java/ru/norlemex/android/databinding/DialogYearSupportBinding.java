/*
 * Binds the dialog_year_support layout, a ScrollView with two AppCompatEditText fields, etYearFrom
 * and etYearTo. inflate creates the views and passes the root to bind. bind fetches both fields by
 * ID and throws a NullPointerException naming the first one that is absent. The binding reads and
 * validates no text; it only exposes the two inputs and the root.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class DialogYearSupportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the view found under R.id.etYearFrom. Its text is whatever the user typed, and nothing
   * here parses or checks it.
   */
  @NonNull
  public final AppCompatEditText etYearFrom;

  @NonNull
  public final AppCompatEditText etYearTo;

  /**
   * Private, so every instance comes from bind with both fields already confirmed non-null.
   */
  private DialogYearSupportBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatEditText etYearFrom, @NonNull AppCompatEditText etYearTo) {
    this.rootView = rootView;
    this.etYearFrom = etYearFrom;
    this.etYearTo = etYearTo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYearSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent only provides layout params. When it is true, parent must
   * be non-null, since the root is added to it with addView.
   */
  @NonNull
  public static DialogYearSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_year_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up etYearFrom before etYearTo. The first lookup to return null ends the labelled block,
   * and id still holds that view's ID for the message.
   */
  @NonNull
  public static DialogYearSupportBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.etYearFrom;
      AppCompatEditText etYearFrom = ViewBindings.findChildViewById(rootView, id);
      if (etYearFrom == null) {
        break missingId;
      }

      id = R.id.etYearTo;
      AppCompatEditText etYearTo = ViewBindings.findChildViewById(rootView, id);
      if (etYearTo == null) {
        break missingId;
      }

      // Casting to ScrollView assumes the layout's root type. Any other root throws
      // ClassCastException here.
      return new DialogYearSupportBinding((ScrollView) rootView, etYearFrom, etYearTo);
    }
    // Builds the message from the resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
