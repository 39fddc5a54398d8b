/*
 * Binds a mileage block: a run input field in a PaddingTextInputLayout and a radio group with two
 * choices, with run and without run. inflate adds the layout's views to a non-null parent and
 * binds that parent; bind fetches etRun, both buttons, the group and finally tilRun, and
 * constructs the binding only after all five lookups succeed.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.PaddingTextInputLayout;

public final class MergeLayoutRunCarBinding implements ViewBinding {
  private final View rootView;

  public final TextInputEditText etRun;

  public final RadioButton rbWithRun;

  public final RadioButton rbWithoutRun;

  /**
   * A group whose two known options are rbWithRun and rbWithoutRun; nothing here ties the text
   * field's state to the selected option.
   */
  public final RadioGroup rgRunByRussia;

  public final PaddingTextInputLayout tilRun;

  private MergeLayoutRunCarBinding(View rootView, TextInputEditText etRun, RadioButton rbWithRun,
      RadioButton rbWithoutRun, RadioGroup rgRunByRussia, PaddingTextInputLayout tilRun) {
    this.rootView = rootView;
    this.etRun = etRun;
    this.rbWithRun = rbWithRun;
    this.rbWithoutRun = rbWithoutRun;
    this.rgRunByRussia = rgRunByRussia;
    this.tilRun = tilRun;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MergeLayoutRunCarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // After this call parent holds the layout's views, so it can serve as the root for bind.
    inflater.inflate(R.layout.merge_layout_run_car, parent);
    return bind(parent);
  }

  public static MergeLayoutRunCarBinding bind(View rootView) {
    int id;
    // Order matters for the error message: when several views are absent, only the earliest in
    // this sequence is reported.
    missingId: {
      id = R.id.etRun;
      TextInputEditText etRun = ViewBindings.findChildViewById(rootView, id);
      if (etRun == null) {
        break missingId;
      }

      id = R.id.rbWithRun;
      RadioButton rbWithRun = ViewBindings.findChildViewById(rootView, id);
      if (rbWithRun == null) {
        break missingId;
      }

      id = R.id.rbWithoutRun;
      RadioButton rbWithoutRun = ViewBindings.findChildViewById(rootView, id);
      if (rbWithoutRun == null) {
        break missingId;
      }

      id = R.id.rgRunByRussia;
      RadioGroup rgRunByRussia = ViewBindings.findChildViewById(rootView, id);
      if (rgRunByRussia == null) {
        break missingId;
      }

      id = R.id.tilRun;
      PaddingTextInputLayout tilRun = ViewBindings.findChildViewById(rootView, id);
      if (tilRun == null) {
        break missingId;
      }

      return new MergeLayoutRunCarBinding(rootView, etRun, rbWithRun, rbWithoutRun, rgRunByRussia,
          tilRun);
    }
    // For example, if etRun is missing, id is still R.id.etRun and none of the later views is
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
