/*
 * Wraps the view tree of the fragment_save_phone layout in an object that holds typed references
 * to its fifteen named views, so callers reach them through fields instead of repeated lookups.
 * Callers enter through either inflate overload, which inflates the layout and hands the root to
 * bind, or call bind directly on a tree they already have. bind resolves every view in a fixed
 * order and only then calls the private constructor, so a returned binding never has a null field.
 * A missing view ends in an exception that names its id instead.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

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

public final class FragmentSavePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView actvCode;

  @NonNull
  public final MaterialAutoCompleteTextView actvPhone;

  @NonNull
  public final AppCompatButton btnConfirmPhone;

  @NonNull
  public final AppCompatButton btnGetCode;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextInputLayout tilCode;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final AppCompatTextView tvDescription1;

  @NonNull
  public final AppCompatTextView tvDescription2;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The same object as rootView: bind assigns the cast root here rather than looking up a child,
   * so getRoot() and vg are interchangeable.
   */
  @NonNull
  public final LinearLayout vg;

  @NonNull
  public final LinearLayout vgStep1;

  @NonNull
  public final LinearLayout vgStep2;

  /**
   * Private so that bind is the only way in; it receives views already checked for null and just
   * stores them.
   */
  private FragmentSavePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialAutoCompleteTextView actvCode,
      @NonNull MaterialAutoCompleteTextView actvPhone, @NonNull AppCompatButton btnConfirmPhone,
      @NonNull AppCompatButton btnGetCode, @NonNull ScrollView sv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextInputLayout tilCode,
      @NonNull TextInputLayout tilPhone, @NonNull AppCompatTextView tvDescription1,
      @NonNull AppCompatTextView tvDescription2, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvTitle, @NonNull LinearLayout vg, @NonNull LinearLayout vgStep1,
      @NonNull LinearLayout vgStep2) {
    this.rootView = rootView;
    this.actvCode = actvCode;
    this.actvPhone = actvPhone;
    this.btnConfirmPhone = btnConfirmPhone;
    this.btnGetCode = btnGetCode;
    this.sv = sv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tilCode = tilCode;
    this.tilPhone = tilPhone;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
    this.vg = vg;
    this.vgStep1 = vgStep1;
    this.vgStep2 = vgStep2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere;
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for the root's layout parameters
    // without adding it. Attaching is done explicitly below, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_save_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSavePhoneBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it by name.
    int id;
    // Example: if actvCode and actvPhone are found but btnConfirmPhone is not, id still holds
    // R.id.btnConfirmPhone at the break, and that is the name put in the message.
    missingId: {
      id = R.id.actvCode;
      MaterialAutoCompleteTextView actvCode = ViewBindings.findChildViewById(rootView, id);
      if (actvCode == null) {
        break missingId;
      }

      id = R.id.actvPhone;
      MaterialAutoCompleteTextView actvPhone = ViewBindings.findChildViewById(rootView, id);
      if (actvPhone == null) {
        break missingId;
      }

      id = R.id.btnConfirmPhone;
      AppCompatButton btnConfirmPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPhone == null) {
        break missingId;
      }

      id = R.id.btnGetCode;
      AppCompatButton btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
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

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tvDescription1;
      AppCompatTextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tvDescription2;
      AppCompatTextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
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

      // No lookup here, because the root itself is vg. The cast comes after twelve lookups, so a
      // root that is not a LinearLayout but holds all twelve views fails here with
      // ClassCastException rather than with the missing-view message.
      LinearLayout vg = (LinearLayout) rootView;

      id = R.id.vgStep1;
      LinearLayout vgStep1 = ViewBindings.findChildViewById(rootView, id);
      if (vgStep1 == null) {
        break missingId;
      }

      id = R.id.vgStep2;
      LinearLayout vgStep2 = ViewBindings.findChildViewById(rootView, id);
      if (vgStep2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root field, so
      // rootView and vg end up the same reference.
      return new FragmentSavePhoneBinding((LinearLayout) rootView, actvCode, actvPhone,
          btnConfirmPhone, btnGetCode, sv, swipeRefreshLayout, tilCode, tilPhone, tvDescription1,
          tvDescription2, tvPhone, tvTitle, vg, vgStep1, vgStep2);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full name in
    // package:type/entry form, so the message names the view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown, not returned, so callers of inflate and bind never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
