/*
 * Binds the password-recovery layout: a RelativeLayout root with a button, an email input, a
 * progress bar and a LinearLayout. inflate creates the layout and calls bind. bind finds the four
 * children by id in a fixed order, and if one is absent it throws NullPointerException naming that
 * view instead of building the binding.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;

public final class FragmentRecoveryPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnRecovery;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout vgLogin;

  private FragmentRecoveryPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnRecovery, @NonNull TextInputEditText etEmail,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout vgLogin) {
    this.rootView = rootView;
    this.btnRecovery = btnRecovery;
    this.etEmail = etEmail;
    this.progressBar = progressBar;
    this.vgLogin = vgLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recovery_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoveryPasswordBinding bind(@NonNull View rootView) {
    // Lookups run in the order btnRecovery, etEmail, progressBar, vgLogin. If etEmail and vgLogin
    // are both missing, only etEmail is reported, because the search stops at the first failure.
    int id;
    missingId: {
      id = R.id.btnRecovery;
      AppCompatButton btnRecovery = ViewBindings.findChildViewById(rootView, id);
      if (btnRecovery == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vgLogin;
      LinearLayout vgLogin = ViewBindings.findChildViewById(rootView, id);
      if (vgLogin == null) {
        break missingId;
      }

      // All four children were found. The root must still be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new FragmentRecoveryPasswordBinding((RelativeLayout) rootView, btnRecovery, etEmail,
          progressBar, vgLogin);
    }
    // The message carries the resource name of the first missing view rather than the bare integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
