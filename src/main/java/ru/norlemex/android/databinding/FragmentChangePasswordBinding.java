/*
 * Holds the views of the password change form: one AppCompatButton and three TextInputEditText
 * fields under a ScrollView root. inflate creates the tree and passes the root to bind. bind
 * resolves each view by ID in turn and fails fast on the first one that is absent, so a binding
 * exists only when all four were found. The fields are public and final, so callers read and wire
 * them directly without further lookups.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;

/**
 * Binding for fragment_change_password: the old, new and repeated password fields and the confirm
 * button.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ScrollView rather than as a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final TextInputEditText etPasswordConfirm;

  @NonNull
  public final TextInputEditText etPasswordNew;

  @NonNull
  public final TextInputEditText etPasswordOld;

  /**
   * Arguments arrive in the order bind passes them; the three text fields share one type, so
   * swapping two of them would still compile.
   */
  private FragmentChangePasswordBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull TextInputEditText etPasswordConfirm,
      @NonNull TextInputEditText etPasswordNew, @NonNull TextInputEditText etPasswordOld) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etPasswordConfirm = etPasswordConfirm;
    this.etPasswordNew = etPasswordNew;
    this.etPasswordOld = etPasswordOld;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the layout root is returned; attaching happens below
    // only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from the button to the confirm, new and old fields; if two views are missing,
    // only the first in that order is reported.
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etPasswordConfirm;
      TextInputEditText etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.etPasswordNew;
      TextInputEditText etPasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordNew == null) {
        break missingId;
      }

      id = R.id.etPasswordOld;
      TextInputEditText etPasswordOld = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordOld == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the layout root is of another class.
      return new FragmentChangePasswordBinding((ScrollView) rootView, btnConfirm, etPasswordConfirm,
          etPasswordNew, etPasswordOld);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
