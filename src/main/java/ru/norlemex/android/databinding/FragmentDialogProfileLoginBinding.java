/*
 * Gives typed access to the sign-in dialog's views in R.layout.fragment_dialog_profile_login: five
 * buttons, three text inputs, two text views, a progress bar and five LinearLayout groups under a
 * ScrollView root. The inflate overloads create the tree and pass it to bind. bind looks up the
 * sixteen children in a fixed order and builds the instance only when all of them are present.
 * Otherwise it throws a NullPointerException for the first missing id, so no partly filled binding
 * is ever returned.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;

public final class FragmentDialogProfileLoginBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ScrollView to match the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnForgotPassword;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final AppCompatButton btnRepeatCode;

  @NonNull
  public final AppCompatButton btnSignInStep1;

  @NonNull
  public final AppCompatButton btnSignInStep2;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LinearLayout vgCode;

  @NonNull
  public final LinearLayout vgEmailLogin;

  @NonNull
  public final LinearLayout vgEmailPassword;

  @NonNull
  public final LinearLayout vgLogin;

  @NonNull
  public final LinearLayout vgProgress;

  /**
   * Reached only from bind, after every argument has been checked for null, so each public field
   * is non-null for the life of the object.
   */
  private FragmentDialogProfileLoginBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnForgotPassword, @NonNull AppCompatButton btnRegister,
      @NonNull AppCompatButton btnRepeatCode, @NonNull AppCompatButton btnSignInStep1,
      @NonNull AppCompatButton btnSignInStep2, @NonNull TextInputEditText etCode,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etPassword,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvTitle, @NonNull LinearLayout vgCode,
      @NonNull LinearLayout vgEmailLogin, @NonNull LinearLayout vgEmailPassword,
      @NonNull LinearLayout vgLogin, @NonNull LinearLayout vgProgress) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.btnRegister = btnRegister;
    this.btnRepeatCode = btnRepeatCode;
    this.btnSignInStep1 = btnSignInStep1;
    this.btnSignInStep2 = btnSignInStep2;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.progressBar = progressBar;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.vgCode = vgCode;
    this.vgEmailLogin = vgEmailLogin;
    this.vgEmailPassword = vgEmailPassword;
    this.vgLogin = vgLogin;
    this.vgProgress = vgProgress;
  }

  /**
   * The return type narrows the View of the ViewBinding interface to ScrollView, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and attachToParent false, so the
   * root is returned detached.
   */
  @NonNull
  public static FragmentDialogProfileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, or parent.addView throws a
   * NullPointerException after the tree has already been inflated.
   */
  @NonNull
  public static FragmentDialogProfileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching. The parent is still passed so that the root's
    // layout params come from it, and adding to the parent happens only in the branch below.
    View root = inflater.inflate(R.layout.fragment_dialog_profile_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogProfileLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single exit for all failed lookups: a break skips the
    // constructor and lands on the error path with id set to the view that was not found.
    missingId: {
      id = R.id.btnForgotPassword;
      // findChildViewById searches the children below rootView rather than rootView itself, and
      // returns null if rootView is not a ViewGroup, so every lookup then fails at the first id.
      AppCompatButton btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnRepeatCode;
      AppCompatButton btnRepeatCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeatCode == null) {
        break missingId;
      }

      id = R.id.btnSignInStep1;
      AppCompatButton btnSignInStep1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInStep1 == null) {
        break missingId;
      }

      id = R.id.btnSignInStep2;
      AppCompatButton btnSignInStep2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInStep2 == null) {
        break missingId;
      }

      id = R.id.etCode;
      // The lookup is generic, so the result is cast to the declared type on assignment. A view
      // with this id whose class does not match throws ClassCastException instead of being
      // reported as missing.
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgCode;
      LinearLayout vgCode = ViewBindings.findChildViewById(rootView, id);
      if (vgCode == null) {
        break missingId;
      }

      id = R.id.vgEmailLogin;
      LinearLayout vgEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (vgEmailLogin == null) {
        break missingId;
      }

      id = R.id.vgEmailPassword;
      LinearLayout vgEmailPassword = ViewBindings.findChildViewById(rootView, id);
      if (vgEmailPassword == null) {
        break missingId;
      }

      id = R.id.vgLogin;
      LinearLayout vgLogin = ViewBindings.findChildViewById(rootView, id);
      if (vgLogin == null) {
        break missingId;
      }

      id = R.id.vgProgress;
      LinearLayout vgProgress = ViewBindings.findChildViewById(rootView, id);
      if (vgProgress == null) {
        break missingId;
      }

      // Casting rootView to ScrollView happens last. A root of another class fails here with
      // ClassCastException after all sixteen lookups have succeeded.
      return new FragmentDialogProfileLoginBinding((ScrollView) rootView, btnForgotPassword,
          btnRegister, btnRepeatCode, btnSignInStep1, btnSignInStep2, etCode, etEmail, etPassword,
          progressBar, tvInfo, tvTitle, vgCode, vgEmailLogin, vgEmailPassword, vgLogin, vgProgress);
    }
    // Worked case: if the first five buttons and etCode are found but etEmail is not, id holds
    // R.id.etEmail, getResourceName turns it into a name of the form package:id/etEmail, and the
    // exception message ends with that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
