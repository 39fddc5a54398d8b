/*
 * Binds layout_filter_pts_have_number, which has a LinearLayout root, a RadioGroup and the three
 * choices rbAny, rbWith and rbWithout. The inflate methods create the view tree and pass it to
 * bind. bind resolves each child by id within this root only, so the same button ids in other
 * filter layouts do not clash. A missing child ends in an exception, never in a partly filled
 * binding.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class LayoutFilterPtsHaveNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbAny;

  @NonNull
  public final RadioButton rbWith;

  @NonNull
  public final RadioButton rbWithout;

  @NonNull
  public final RadioGroup rgHaveNumber;

  /**
   * Private; instances come only from bind once all four views have been found.
   */
  private LayoutFilterPtsHaveNumberBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbAny, @NonNull RadioButton rbWith, @NonNull RadioButton rbWithout,
      @NonNull RadioGroup rgHaveNumber) {
    this.rootView = rootView;
    this.rbAny = rbAny;
    this.rbWith = rbWith;
    this.rbWithout = rbWithout;
    this.rgHaveNumber = rgHaveNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterPtsHaveNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // This creates a detached root with no parent layout params. Add it to a container yourself or
    // use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterPtsHaveNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params, because attach is false. The explicit
    // addView then honours attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.layout_filter_pts_have_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterPtsHaveNumberBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as an early exit. The variable id always carries the last id tried,
    // so after the block it identifies the first missing view in the order rbAny, rbWith,
    // rbWithout, rgHaveNumber.
    missingId: {
      id = R.id.rbAny;
      RadioButton rbAny = ViewBindings.findChildViewById(rootView, id);
      if (rbAny == null) {
        break missingId;
      }

      id = R.id.rbWith;
      RadioButton rbWith = ViewBindings.findChildViewById(rootView, id);
      if (rbWith == null) {
        break missingId;
      }

      id = R.id.rbWithout;
      RadioButton rbWithout = ViewBindings.findChildViewById(rootView, id);
      if (rbWithout == null) {
        break missingId;
      }

      id = R.id.rgHaveNumber;
      RadioGroup rgHaveNumber = ViewBindings.findChildViewById(rootView, id);
      if (rgHaveNumber == null) {
        break missingId;
      }

      // This point is reached only when all four lookups succeeded. The cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new LayoutFilterPtsHaveNumberBinding((LinearLayout) rootView, rbAny, rbWith, rbWithout,
          rgHaveNumber);
    }
    // Converts the numeric id to its resource name so the exception message shows which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
