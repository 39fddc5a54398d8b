/*
 * Binds the dialog_categories_remove layout, a LinearLayout root with a RadioGroup, two radio
 * buttons and a spinner. inflate creates the tree and passes its root to bind. bind looks up the
 * four ids in order and returns a holder only when each one exists. Otherwise it throws a
 * NullPointerException with the name of the first missing id.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class DialogCategoriesRemoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbtnMove;

  @NonNull
  public final RadioButton rbtnRemove;

  @NonNull
  public final RadioGroup rgRemove;

  @NonNull
  public final Spinner spCategories;

  private DialogCategoriesRemoveBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbtnMove, @NonNull RadioButton rbtnRemove, @NonNull RadioGroup rgRemove,
      @NonNull Spinner spCategories) {
    this.rootView = rootView;
    this.rbtnMove = rbtnMove;
    this.rbtnRemove = rbtnRemove;
    this.rgRemove = rgRemove;
    this.spCategories = spCategories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategoriesRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoriesRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root so bind can cast it. Attaching to parent
    // happens only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_categories_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoriesRemoveBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so the exception can name the missing view.
    int id;
    // rgRemove is checked after both radio buttons, so a layout missing both the group and a
    // button reports the button.
    missingId: {
      id = R.id.rbtnMove;
      RadioButton rbtnMove = ViewBindings.findChildViewById(rootView, id);
      if (rbtnMove == null) {
        break missingId;
      }

      id = R.id.rbtnRemove;
      RadioButton rbtnRemove = ViewBindings.findChildViewById(rootView, id);
      if (rbtnRemove == null) {
        break missingId;
      }

      id = R.id.rgRemove;
      RadioGroup rgRemove = ViewBindings.findChildViewById(rootView, id);
      if (rgRemove == null) {
        break missingId;
      }

      id = R.id.spCategories;
      // The spinner lookup comes last. A failure here discards the three views already found,
      // since nothing is stored before the constructor call.
      Spinner spCategories = ViewBindings.findChildViewById(rootView, id);
      if (spCategories == null) {
        break missingId;
      }

      return new DialogCategoriesRemoveBinding((LinearLayout) rootView, rbtnMove, rbtnRemove,
          rgRemove, spCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
