/*
 * Binds a merge layout for a price choice: a title text view and a radio group with two radio
 * buttons. inflate merges the children into the caller's parent and binds against that parent,
 * which getRoot then returns. bind looks up the four views in a fixed order and stops at the first
 * one it cannot find, throwing an exception that names it. Only a complete set of views yields a
 * binding.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class MergeLayoutSaveTyrePriceForBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton rbPriceForComplect;

  @NonNull
  public final RadioButton rbPriceForOne;

  @NonNull
  public final RadioGroup rgPriceFor;

  @NonNull
  public final AppCompatTextView tvPriceForTitle;

  private MergeLayoutSaveTyrePriceForBinding(@NonNull View rootView,
      @NonNull RadioButton rbPriceForComplect, @NonNull RadioButton rbPriceForOne,
      @NonNull RadioGroup rgPriceFor, @NonNull AppCompatTextView tvPriceForTitle) {
    this.rootView = rootView;
    this.rbPriceForComplect = rbPriceForComplect;
    this.rbPriceForOne = rbPriceForOne;
    this.rgPriceFor = rgPriceFor;
    this.tvPriceForTitle = tvPriceForTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutSaveTyrePriceForBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because @NonNull is not enforced at runtime, and merging
    // requires a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout has no single root, so its children are attached straight to parent and nothing
    // new is returned for binding.
    inflater.inflate(R.layout.merge_layout_save_tyre_price_for, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSaveTyrePriceForBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is the two buttons, then the group, then the title. For example, if both
      // rgPriceFor and tvPriceForTitle are absent, only rgPriceFor is reported.
      id = R.id.rbPriceForComplect;
      RadioButton rbPriceForComplect = ViewBindings.findChildViewById(rootView, id);
      if (rbPriceForComplect == null) {
        break missingId;
      }

      id = R.id.rbPriceForOne;
      RadioButton rbPriceForOne = ViewBindings.findChildViewById(rootView, id);
      if (rbPriceForOne == null) {
        break missingId;
      }

      id = R.id.rgPriceFor;
      RadioGroup rgPriceFor = ViewBindings.findChildViewById(rootView, id);
      if (rgPriceFor == null) {
        break missingId;
      }

      id = R.id.tvPriceForTitle;
      AppCompatTextView tvPriceForTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceForTitle == null) {
        break missingId;
      }

      return new MergeLayoutSaveTyrePriceForBinding(rootView, rbPriceForComplect, rbPriceForOne,
          rgPriceFor, tvPriceForTitle);
    }
    // The resource name gives a readable id in the message; an id without a name would make this
    // call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
