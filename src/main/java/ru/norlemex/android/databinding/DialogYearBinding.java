/*
 * Binds the dialog_year layout, a ScrollView holding two NumberPicker views from the
 * com.shawnlin.numberpicker library, npYearFrom and npYearTo. The inflate overloads build the tree
 * and pass it to bind. bind requires both pickers and throws with the first missing ID. It does no
 * range setup of its own, so any limits on the pickers come from the layout or from callers.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;

import ru.norlemex.android.R;

public final class DialogYearBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found under R.id.npYearFrom; the binding holds the reference and does not configure it.
   */
  @NonNull
  public final NumberPicker npYearFrom;

  @NonNull
  public final NumberPicker npYearTo;

  /**
   * Only bind calls this, after both pickers have been found.
   */
  private DialogYearBinding(@NonNull ScrollView rootView, @NonNull NumberPicker npYearFrom,
      @NonNull NumberPicker npYearTo) {
    this.rootView = rootView;
    this.npYearFrom = npYearFrom;
    this.npYearTo = npYearTo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached by the inflater. addView attaches it only when attachToParent is
   * true, which also requires a non-null parent.
   */
  @NonNull
  public static DialogYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYearBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID for the error message.
    int id;
    // Checks npYearFrom before npYearTo, so a layout missing both reports npYearFrom. The root
    // must be a ScrollView, or the cast below throws ClassCastException.
    missingId: {
      id = R.id.npYearFrom;
      NumberPicker npYearFrom = ViewBindings.findChildViewById(rootView, id);
      if (npYearFrom == null) {
        break missingId;
      }

      id = R.id.npYearTo;
      NumberPicker npYearTo = ViewBindings.findChildViewById(rootView, id);
      if (npYearTo == null) {
        break missingId;
      }

      return new DialogYearBinding((ScrollView) rootView, npYearFrom, npYearTo);
    }
    // The resource name gives a readable package:id/name in place of the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
