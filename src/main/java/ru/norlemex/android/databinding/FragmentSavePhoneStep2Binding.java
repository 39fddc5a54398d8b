/*
 * Binds the fragment_save_phone_step2 layout, whose root must be a LinearLayout, to an object
 * exposing its seven named views as typed, non-null fields. Either inflate overload inflates that
 * layout and forwards the root to bind, which can also be called on a view tree made elsewhere.
 * bind resolves the views one by one in a fixed order and constructs the binding only when all are
 * present. Otherwise it throws, naming the first id it could not find, so a binding object never
 * exists with a missing view.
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

public final class FragmentSavePhoneStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView actvCode;

  @NonNull
  public final AppCompatButton btnConfirmPhone;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextInputLayout tilCode;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so instances come only from bind, which guarantees none of these arguments is null.
   */
  private FragmentSavePhoneStep2Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialAutoCompleteTextView actvCode, @NonNull AppCompatButton btnConfirmPhone,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextInputLayout tilCode,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.actvCode = actvCode;
    this.btnConfirmPhone = btnConfirmPhone;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tilCode = tilCode;
    this.tvDescription = tvDescription;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavePhoneStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavePhoneStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches; parent only informs the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_save_phone_step2, parent, false);
    if (attachToParent) {
      // The manual attach happens before bind, so on a missing view the root is already inside
      // parent when the exception is thrown; a null parent here fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavePhoneStep2Binding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it by name.
    int id;
    // Example: a layout lacking only tvTitle passes the first six checks and leaves with id set to
    // R.id.tvTitle, the seventh.
    missingId: {
      id = R.id.actvCode;
      MaterialAutoCompleteTextView actvCode = ViewBindings.findChildViewById(rootView, id);
      if (actvCode == null) {
        break missingId;
      }

      id = R.id.btnConfirmPhone;
      AppCompatButton btnConfirmPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPhone == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tilCode;
      TextInputLayout tilCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCode == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts rootView for the root field; a root of another type fails with ClassCastException
      // instead of the missing-view message.
      return new FragmentSavePhoneStep2Binding((LinearLayout) rootView, actvCode, btnConfirmPhone,
          swipeRefreshLayout, tilCode, tvDescription, tvPhone, tvTitle);
    }
    // Reached only through a break, with id holding the first unresolved view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
