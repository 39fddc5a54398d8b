/*
 * Holds typed references to the recovery layout: a RelativeLayout root with an email field, a
 * recovery button, a progress bar and the vgLogin container. inflate inflates the layout without
 * attaching, adds it to the parent only when asked, and hands the root to bind. bind resolves the
 * four IDs in order and stops at the first one missing.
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

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;

public final class FragmentRecoveryBinding implements ViewBinding {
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

  private FragmentRecoveryBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of the parent. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoveryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared failure path: a missing view breaks out with
    // id set to its resource ID.
    missingId: {
      id = R.id.btnRecovery;
      AppCompatButton btnRecovery = rootView.findViewById(id);
      if (btnRecovery == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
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

      // The cast requires the layout's root to be a RelativeLayout.
      return new FragmentRecoveryBinding((RelativeLayout) rootView, btnRecovery, etEmail,
          progressBar, vgLogin);
    }
    // The message ends with the resource's full name, for example ending in ":id/etEmail" when the
    // email field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
