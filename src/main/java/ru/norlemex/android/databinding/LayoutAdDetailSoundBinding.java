/*
 * Binds layout_ad_detail_sound. inflate creates the view tree, may attach it to a parent, and
 * passes it to bind, which resolves seven text views by id in a fixed order and keeps them with
 * the LinearLayout root. A missing view ends bind with an exception naming it, so a returned
 * binding has all seven fields non-null. Callers fill the fields and place getRoot on screen.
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
 * Binding for layout_ad_detail_sound: the section-specific lines of an ad.
 */
public final class LayoutAdDetailSoundBinding implements ViewBinding {
  /**
   * The view bind was given, narrowed to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvBaseMark;

  @NonNull
  public final AppCompatTextView tvMark;

  @NonNull
  public final AppCompatTextView tvModel;

  @NonNull
  public final AppCompatTextView tvOptions;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvSoundClass;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * Private; only bind calls it, once every view has been found.
   */
  private LayoutAdDetailSoundBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvBaseMark, @NonNull AppCompatTextView tvMark,
      @NonNull AppCompatTextView tvModel, @NonNull AppCompatTextView tvOptions,
      @NonNull AppCompatTextView tvSize, @NonNull AppCompatTextView tvSoundClass,
      @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.tvBaseMark = tvBaseMark;
    this.tvMark = tvMark;
    this.tvModel = tvModel;
    this.tvOptions = tvOptions;
    this.tvSize = tvSize;
    this.tvSoundClass = tvSoundClass;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdDetailSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdDetailSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the section's own root, not the parent, and that root is
    // then added to the parent by hand. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_ad_detail_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdDetailSoundBinding bind(@NonNull View rootView) {
    // Set before every lookup, so the failure path can name the view that caused the break.
    int id;
    // Any break skips the return and reaches the throw after the block, giving one error path for
    // all seven lookups.
    missingId: {
      id = R.id.tvBaseMark;
      AppCompatTextView tvBaseMark = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseMark == null) {
        break missingId;
      }

      id = R.id.tvMark;
      AppCompatTextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tvModel;
      AppCompatTextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvOptions;
      AppCompatTextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.tvSize;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvSoundClass;
      AppCompatTextView tvSoundClass = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundClass == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutAdDetailSoundBinding((LinearLayout) rootView, tvBaseMark, tvMark, tvModel,
          tvOptions, tvSize, tvSoundClass, tvType);
    }
    // Example: if tvBaseMark through tvOptions are found but tvSize is missing, id is R.id.tvSize,
    // and tvSoundClass and tvType are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
