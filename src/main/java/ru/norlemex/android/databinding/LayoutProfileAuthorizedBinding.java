/*
 * Binds the layout_profile_authorized tree, whose LinearLayout root contains a refill button, a
 * header layout, an expanded list view and five text views. inflate builds the tree and hands it
 * to bind. bind resolves each required child by id in a fixed order, stopping at the first missing
 * one and throwing a NullPointerException with its resource name. When every lookup succeeds, the
 * returned holder keeps immutable references to all of them.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.ListViewExpanded;

public final class LayoutProfileAuthorizedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRefillBalance;

  /**
   * Refers to the root LinearLayout itself, so it is the same instance as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout llAuthorized;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final ListViewExpanded lv;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvBalanceTitle;

  @NonNull
  public final AppCompatTextView tvContactName;

  @NonNull
  public final AppCompatTextView tvFirmIdTitle;

  @NonNull
  public final AppCompatTextView tvIdFirms;

  private LayoutProfileAuthorizedBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRefillBalance, @NonNull LinearLayout llAuthorized,
      @NonNull LinearLayout llHeader, @NonNull ListViewExpanded lv,
      @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvBalanceTitle,
      @NonNull AppCompatTextView tvContactName, @NonNull AppCompatTextView tvFirmIdTitle,
      @NonNull AppCompatTextView tvIdFirms) {
    this.rootView = rootView;
    this.btnRefillBalance = btnRefillBalance;
    this.llAuthorized = llAuthorized;
    this.llHeader = llHeader;
    this.lv = lv;
    this.tvBalance = tvBalance;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvContactName = tvContactName;
    this.tvFirmIdTitle = tvFirmIdTitle;
    this.tvIdFirms = tvIdFirms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileAuthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileAuthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent contributes only layout params; addView
    // attaches afterward on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_profile_authorized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileAuthorizedBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so a break at any step leaves id on the view that was missing,
    // and the exception below reports exactly that view.
    missingId: {
      id = R.id.btnRefillBalance;
      MaterialButton btnRefillBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnRefillBalance == null) {
        break missingId;
      }

      // This cast runs after btnRefillBalance is found but before the other lookups. If the root
      // is not a LinearLayout, ClassCastException is thrown even when llHeader or later views are
      // also missing.
      LinearLayout llAuthorized = (LinearLayout) rootView;

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      // Lookups continue in order: llHeader, lv, tvBalance, tvBalanceTitle, tvContactName,
      // tvFirmIdTitle, tvIdFirms. Only the first absent one is reported; for example, if both
      // tvBalance and tvIdFirms are missing, the message names tvBalance.
      id = R.id.lv;
      ListViewExpanded lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceTitle;
      AppCompatTextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      AppCompatTextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvFirmIdTitle;
      AppCompatTextView tvFirmIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmIdTitle == null) {
        break missingId;
      }

      id = R.id.tvIdFirms;
      AppCompatTextView tvIdFirms = ViewBindings.findChildViewById(rootView, id);
      if (tvIdFirms == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so rootView and llAuthorized end
      // up as one object.
      return new LayoutProfileAuthorizedBinding((LinearLayout) rootView, btnRefillBalance,
          llAuthorized, llHeader, lv, tvBalance, tvBalanceTitle, tvContactName, tvFirmIdTitle,
          tvIdFirms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the full resource name, e.g. "ru.norlemex.android:id/tvBalance".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
