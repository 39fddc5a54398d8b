/*
 * Binds layout_ad_detail_tuning. inflate builds the view and passes it to bind, which finds tvBody
 * and then tvName by id and keeps both with the LinearLayout root. If either is missing, bind
 * throws with that view's resource name, so a returned binding always holds both views.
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
 * Binding for layout_ad_detail_tuning: the section-specific lines of an ad.
 */
public final class LayoutAdDetailTuningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Private; only bind calls it, after both lookups succeed.
   */
  private LayoutAdDetailTuningBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvBody, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvBody = tvBody;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdDetailTuningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdDetailTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the inflated root rather than the parent, and the root is then added by
    // hand. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_ad_detail_tuning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdDetailTuningBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.tvBody;
      AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutAdDetailTuningBinding((LinearLayout) rootView, tvBody, tvName);
    }
    // Example: when tvBody is present but tvName is not, id is R.id.tvName here. When tvBody is
    // missing, tvName is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
