/*
 * Holds typed references to the registration layout: a ScrollView root with email, nickname,
 * password and password-confirm fields, the register button, a progress bar and the vgLogin
 * container. inflate inflates unattached, adds the root to the parent on request and then calls
 * bind. bind returns a binding only when all seven required IDs are found, and otherwise throws
 * NullPointerException.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etNickname;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPasswordConfirm;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout vgLogin;

  private FragmentRegisterBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnRegister, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etNickname, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etPasswordConfirm, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout vgLogin) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etEmail = etEmail;
    this.etNickname = etNickname;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.progressBar = progressBar;
    this.vgLogin = vgLogin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which is what bind must
    // receive. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id holding that view's ID, and lookups run in a fixed
    // order. For example, if etNickname and etPassword are both missing, only etNickname is
    // reported because it is checked first.
    missingId: {
      id = R.id.btnRegister;
      AppCompatButton btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etNickname;
      TextInputEditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPasswordConfirm;
      TextInputEditText etPasswordConfirm = rootView.findViewById(id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vgLogin;
      LinearLayout vgLogin = rootView.findViewById(id);
      if (vgLogin == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so the layout root must be a ScrollView.
      return new FragmentRegisterBinding((ScrollView) rootView, btnRegister, etEmail, etNickname,
          etPassword, etPasswordConfirm, progressBar, vgLogin);
    }
    // getResourceName turns the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
