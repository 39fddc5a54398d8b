/*
 * Wraps the layout_ad_actions tree: four AppCompatTextView children under a LinearLayout root.
 * inflate creates the tree and passes its root to bind. bind finds the four text views by ID in
 * turn and throws NullPointerException naming the first one it cannot find. Once built, the
 * binding holds all four as public final fields, so callers set text or listeners without further
 * lookups.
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

import ru.norlemex.android.R;

/**
 * Binding for layout_ad_actions: the call, favourite, share and promotion actions of an ad.
 */
public final class LayoutAdActionsBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCall;

  @NonNull
  public final AppCompatTextView tvFavorite;

  @NonNull
  public final AppCompatTextView tvPromotion;

  @NonNull
  public final AppCompatTextView tvShare;

  /**
   * All four parameters are AppCompatTextView, so the compiler cannot catch swapped arguments;
   * bind passes them in the order call, favourite, promotion, share.
   */
  private LayoutAdActionsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvCall,
      @NonNull AppCompatTextView tvFavorite, @NonNull AppCompatTextView tvPromotion,
      @NonNull AppCompatTextView tvShare) {
    this.rootView = rootView;
    this.tvCall = tvCall;
    this.tvFavorite = tvFavorite;
    this.tvPromotion = tvPromotion;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root is returned; the addView below runs only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_ad_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdActionsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup; if tvPromotion is missing, tvCall and tvFavorite were
    // found and the break leaves id as R.id.tvPromotion.
    missingId: {
      id = R.id.tvCall;
      AppCompatTextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      AppCompatTextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvPromotion;
      AppCompatTextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tvShare;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new LayoutAdActionsBinding((LinearLayout) rootView, tvCall, tvFavorite, tvPromotion,
          tvShare);
    }
    // Reached only through a break; getResourceName turns the stored id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
