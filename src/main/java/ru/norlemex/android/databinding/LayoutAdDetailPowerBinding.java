/*
 * Binds layout_ad_detail_power. inflate creates the view tree, may attach it, and passes it to
 * bind, which resolves seven text views by id and stores them with the LinearLayout root. The
 * lookups run in declaration order and the first miss throws, so no binding is ever returned with
 * a null field. Callers read the public fields to fill in the section's values and use getRoot to
 * place the whole block.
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
 * Binding for layout_ad_detail_power: the section-specific lines of an ad.
 */
public final class LayoutAdDetailPowerBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvLiftalt;

  @NonNull
  public final AppCompatTextView tvLiftweight;

  @NonNull
  public final AppCompatTextView tvMotores;

  @NonNull
  public final AppCompatTextView tvTonnage;

  @NonNull
  public final AppCompatTextView tvUsefulcapacity;

  @NonNull
  public final AppCompatTextView tvVolume;

  @NonNull
  public final AppCompatTextView tvWeight;

  /**
   * Private; bind is the only caller, and it has checked all seven views.
   */
  private LayoutAdDetailPowerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvLiftalt, @NonNull AppCompatTextView tvLiftweight,
      @NonNull AppCompatTextView tvMotores, @NonNull AppCompatTextView tvTonnage,
      @NonNull AppCompatTextView tvUsefulcapacity, @NonNull AppCompatTextView tvVolume,
      @NonNull AppCompatTextView tvWeight) {
    this.rootView = rootView;
    this.tvLiftalt = tvLiftalt;
    this.tvLiftweight = tvLiftweight;
    this.tvMotores = tvMotores;
    this.tvTonnage = tvTonnage;
    this.tvUsefulcapacity = tvUsefulcapacity;
    this.tvVolume = tvVolume;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdDetailPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdDetailPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated layout rather than the parent, so bind
    // receives the section's own root; adding it by hand then attaches it. A null parent with
    // attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_ad_detail_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdDetailPowerBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it runs, so after a break it still holds the id that
    // was not found.
    int id;
    // A break from this labelled block skips the return and lands on the throw, giving one failure
    // path for all seven lookups.
    missingId: {
      id = R.id.tvLiftalt;
      AppCompatTextView tvLiftalt = ViewBindings.findChildViewById(rootView, id);
      if (tvLiftalt == null) {
        break missingId;
      }

      id = R.id.tvLiftweight;
      AppCompatTextView tvLiftweight = ViewBindings.findChildViewById(rootView, id);
      if (tvLiftweight == null) {
        break missingId;
      }

      id = R.id.tvMotores;
      AppCompatTextView tvMotores = ViewBindings.findChildViewById(rootView, id);
      if (tvMotores == null) {
        break missingId;
      }

      id = R.id.tvTonnage;
      AppCompatTextView tvTonnage = ViewBindings.findChildViewById(rootView, id);
      if (tvTonnage == null) {
        break missingId;
      }

      id = R.id.tvUsefulcapacity;
      AppCompatTextView tvUsefulcapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvUsefulcapacity == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      AppCompatTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      AppCompatTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutAdDetailPowerBinding((LinearLayout) rootView, tvLiftalt, tvLiftweight,
          tvMotores, tvTonnage, tvUsefulcapacity, tvVolume, tvWeight);
    }
    // Example: if tvLiftalt and tvLiftweight are found but tvMotores is not, the message names the
    // resource for R.id.tvMotores, and tvTonnage onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
