/*
 * Binds the fragment_save_phone_step1 layout to an object with typed fields for its five named
 * views, and that layout's root must be a LinearLayout. The inflate overloads inflate that layout
 * and pass the root to bind, and bind may also be used on an existing tree. bind looks each view
 * up in a fixed order and builds the binding through the private constructor only after all five
 * are found. Otherwise it throws with the name of the first missing id.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import ru.norlemex.android.R;

public final class FragmentSavePhoneStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView actvPhone;

  @NonNull
  public final AppCompatButton btnGetCode;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final AppCompatTextView tvDescription;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private FragmentSavePhoneStep1Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialAutoCompleteTextView actvPhone, @NonNull AppCompatButton btnGetCode,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextInputLayout tilPhone,
      @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.actvPhone = actvPhone;
    this.btnGetCode = btnGetCode;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tilPhone = tilPhone;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavePhoneStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the returned root has no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavePhoneStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; attaching is left to the next step,
    // and asking to attach with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_save_phone_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavePhoneStep1Binding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it by name.
    int id;
    // Lookups run in field order, so with actvPhone present and btnGetCode absent, id equals
    // R.id.btnGetCode when the block is left.
    missingId: {
      id = R.id.actvPhone;
      MaterialAutoCompleteTextView actvPhone = ViewBindings.findChildViewById(rootView, id);
      if (actvPhone == null) {
        break missingId;
      }

      id = R.id.btnGetCode;
      AppCompatButton btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even after all
      // five views were found.
      return new FragmentSavePhoneStep1Binding((LinearLayout) rootView, actvPhone, btnGetCode,
          swipeRefreshLayout, tilPhone, tvDescription);
    }
    // Only a break reaches here, and the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
