/*
 * Binds the dialog_call layout, a ScrollView root with a header group, two phone-list sections and
 * two text views. bind resolves seven ids in the order the fields are declared. At the first
 * absent id it stops and throws a NullPointerException with that id's resource name, and no holder
 * is built. When every id resolves, the private constructor only stores the views, so the public
 * fields stay fixed for the binding's lifetime. Each found view must match its field's type, or
 * the assignment fails with a ClassCastException.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.ListViewExpanded;

public final class DialogCallBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ListViewExpanded lvPhonesConfirm1;

  @NonNull
  public final ListViewExpanded lvPhonesNoConfirm1;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvPhonesNoConfirmTitle;

  @NonNull
  public final LinearLayout vgHeader;

  @NonNull
  public final LinearLayout vgPhonesConfirm;

  @NonNull
  public final LinearLayout vgPhonesNoConfirm;

  private DialogCallBinding(@NonNull ScrollView rootView,
      @NonNull ListViewExpanded lvPhonesConfirm1, @NonNull ListViewExpanded lvPhonesNoConfirm1,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvPhonesNoConfirmTitle,
      @NonNull LinearLayout vgHeader, @NonNull LinearLayout vgPhonesConfirm,
      @NonNull LinearLayout vgPhonesNoConfirm) {
    this.rootView = rootView;
    this.lvPhonesConfirm1 = lvPhonesConfirm1;
    this.lvPhonesNoConfirm1 = lvPhonesNoConfirm1;
    this.tvInfo = tvInfo;
    this.tvPhonesNoConfirmTitle = tvPhonesNoConfirmTitle;
    this.vgHeader = vgHeader;
    this.vgPhonesConfirm = vgPhonesConfirm;
    this.vgPhonesNoConfirm = vgPhonesNoConfirm;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated ScrollView rather than parent, and parent only
    // shapes its layout params. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so the exception can name the missing view.
    int id;
    // For example, if vgHeader is the only missing view, the four lookups before it succeed and
    // the exception names vgHeader. The views found earlier are dropped along with the failed
    // call.
    missingId: {
      id = R.id.lvPhonesConfirm1;
      ListViewExpanded lvPhonesConfirm1 = ViewBindings.findChildViewById(rootView, id);
      if (lvPhonesConfirm1 == null) {
        break missingId;
      }

      id = R.id.lvPhonesNoConfirm1;
      ListViewExpanded lvPhonesNoConfirm1 = ViewBindings.findChildViewById(rootView, id);
      if (lvPhonesNoConfirm1 == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvPhonesNoConfirmTitle;
      AppCompatTextView tvPhonesNoConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonesNoConfirmTitle == null) {
        break missingId;
      }

      id = R.id.vgHeader;
      LinearLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      id = R.id.vgPhonesConfirm;
      LinearLayout vgPhonesConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vgPhonesConfirm == null) {
        break missingId;
      }

      id = R.id.vgPhonesNoConfirm;
      LinearLayout vgPhonesNoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vgPhonesNoConfirm == null) {
        break missingId;
      }

      return new DialogCallBinding((ScrollView) rootView, lvPhonesConfirm1, lvPhonesNoConfirm1,
          tvInfo, tvPhonesNoConfirmTitle, vgHeader, vgPhonesConfirm, vgPhonesNoConfirm);
    }
    // getResourceName turns the int id into its resource name, so the message identifies the view
    // by its layout name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
