/*
 * Holds direct references to the views of the fragment_sms_input_dialog layout: two buttons, a
 * TextInputEditText, a ProgressBar, a text view and two LinearLayout groups. Callers use inflate,
 * which inflates the layout and then calls bind, or bind on an existing root. bind checks all
 * seven required children in a fixed order and constructs the object only when each is present.
 * Otherwise it throws, naming the first missing id. Every field is final and set only by the
 * private constructor.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;

public final class FragmentSmsInputDialogBinding implements ViewBinding {
  /**
   * The top of the layout, returned by getRoot. bind casts to FrameLayout, so another root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnRepeatCode;

  @NonNull
  public final AppCompatButton btnSignInStep2;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final LinearLayout vgCode;

  @NonNull
  public final LinearLayout vgProgress;

  private FragmentSmsInputDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnRepeatCode, @NonNull AppCompatButton btnSignInStep2,
      @NonNull TextInputEditText etCode, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvInfo, @NonNull LinearLayout vgCode,
      @NonNull LinearLayout vgProgress) {
    this.rootView = rootView;
    this.btnRepeatCode = btnRepeatCode;
    this.btnSignInStep2 = btnSignInStep2;
    this.etCode = etCode;
    this.progressBar = progressBar;
    this.tvInfo = tvInfo;
    this.vgCode = vgCode;
    this.vgProgress = vgProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params during inflation only. The root is attached
   * afterwards and only on request, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentSmsInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sms_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsInputDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if btnRepeatCode and btnSignInStep2 are found but etCode is not, id is R.id.etCode
    // at the break. The remaining four lookups never run, and the thrown message names that id.
    missingId: {
      id = R.id.btnRepeatCode;
      AppCompatButton btnRepeatCode = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeatCode == null) {
        break missingId;
      }

      id = R.id.btnSignInStep2;
      AppCompatButton btnSignInStep2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInStep2 == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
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

      id = R.id.vgCode;
      LinearLayout vgCode = ViewBindings.findChildViewById(rootView, id);
      if (vgCode == null) {
        break missingId;
      }

      id = R.id.vgProgress;
      LinearLayout vgProgress = ViewBindings.findChildViewById(rootView, id);
      if (vgProgress == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views, so no public field of the result is
      // null.
      return new FragmentSmsInputDialogBinding((FrameLayout) rootView, btnRepeatCode, btnSignInStep2,
          etCode, progressBar, tvInfo, vgCode, vgProgress);
    }
    // getResourceName turns the numeric id into its resource name so the message reads as a name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
