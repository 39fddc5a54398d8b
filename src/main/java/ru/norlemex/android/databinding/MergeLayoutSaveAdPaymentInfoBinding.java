/*
 * Binds the payment information views of an ad form, which come from a merge layout, to typed
 * fields: a refill button, three text views and three containers. inflate merges the layout's
 * children into the caller's parent and then runs bind on it, so that parent is what getRoot
 * returns. bind resolves seven ids in a fixed order, and the first null result aborts with an
 * exception that names that id. A binding object therefore exists only when all seven views are
 * present.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.norlemex.android.R;

public final class MergeLayoutSaveAdPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton btnRefillBalance;

  @NonNull
  public final AppCompatTextView tvAdCountFree;

  @NonNull
  public final AppCompatTextView tvAdPrice;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final LinearLayout vgAdCountFree;

  /**
   * Typed as ConstraintLayout, while vgAdCountFree and vgAdPaymentInfo are LinearLayouts. A layout
   * that changes this container's class has to change the field type with it, or the cast in bind
   * fails.
   */
  @NonNull
  public final ConstraintLayout vgAdCountFreePaymentInfo;

  @NonNull
  public final LinearLayout vgAdPaymentInfo;

  /**
   * Private: the only path to an instance is bind, after its null checks.
   */
  private MergeLayoutSaveAdPaymentInfoBinding(@NonNull View rootView,
      @NonNull MaterialButton btnRefillBalance, @NonNull AppCompatTextView tvAdCountFree,
      @NonNull AppCompatTextView tvAdPrice, @NonNull AppCompatTextView tvBalance,
      @NonNull LinearLayout vgAdCountFree, @NonNull ConstraintLayout vgAdCountFreePaymentInfo,
      @NonNull LinearLayout vgAdPaymentInfo) {
    this.rootView = rootView;
    this.btnRefillBalance = btnRefillBalance;
    this.tvAdCountFree = tvAdCountFree;
    this.tvAdPrice = tvAdPrice;
    this.tvBalance = tvBalance;
    this.vgAdCountFree = vgAdCountFree;
    this.vgAdCountFreePaymentInfo = vgAdCountFreePaymentInfo;
    this.vgAdPaymentInfo = vgAdPaymentInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutSaveAdPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation alone does not reject null at run time, hence the explicit check.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The parent must be given and attached, since the merge layout has no root of its own to
    // return. The inflated views become children of parent.
    inflater.inflate(R.layout.merge_layout_save_ad_payment_info, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSaveAdPaymentInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Order matters only for error reporting: the first missing id in this sequence is the one
    // named, even if later ones are missing too.
    missingId: {
      id = R.id.btnRefillBalance;
      MaterialButton btnRefillBalance = ViewBindings.findChildViewById(rootView, id);
      if (btnRefillBalance == null) {
        break missingId;
      }

      id = R.id.tvAdCountFree;
      AppCompatTextView tvAdCountFree = ViewBindings.findChildViewById(rootView, id);
      if (tvAdCountFree == null) {
        break missingId;
      }

      id = R.id.tvAdPrice;
      AppCompatTextView tvAdPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdPrice == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.vgAdCountFree;
      LinearLayout vgAdCountFree = ViewBindings.findChildViewById(rootView, id);
      if (vgAdCountFree == null) {
        break missingId;
      }

      id = R.id.vgAdCountFreePaymentInfo;
      ConstraintLayout vgAdCountFreePaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgAdCountFreePaymentInfo == null) {
        break missingId;
      }

      id = R.id.vgAdPaymentInfo;
      LinearLayout vgAdPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgAdPaymentInfo == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new MergeLayoutSaveAdPaymentInfoBinding(rootView, btnRefillBalance, tvAdCountFree,
          tvAdPrice, tvBalance, vgAdCountFree, vgAdCountFreePaymentInfo, vgAdPaymentInfo);
    }
    // Example: if btnRefillBalance and tvAdCountFree resolve but tvAdPrice does not, id is
    // R.id.tvAdPrice here and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
