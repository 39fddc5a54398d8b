/*
 * Binds the views of the mark and model part of an ad form, which come from a merge layout, to
 * typed fields. inflate places the layout's children directly into the caller's parent and then
 * calls bind on that parent. bind looks up five ids in turn and fails on the first one it cannot
 * find, so a returned binding always holds all five views. getRoot hands back the view given to
 * bind, which after inflate is the caller's own parent.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.PaddingTextInputLayout;

public final class MergeLayoutSaveAdMarkModelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText etModel;

  @NonNull
  public final PaddingTextInputLayout tilModel;

  @NonNull
  public final AppCompatTextView tvMark;

  @NonNull
  public final AppCompatTextView tvMarkPlaceholder;

  @NonNull
  public final LinearLayout vgMark;

  private MergeLayoutSaveAdMarkModelBinding(@NonNull View rootView,
      @NonNull TextInputEditText etModel, @NonNull PaddingTextInputLayout tilModel,
      @NonNull AppCompatTextView tvMark, @NonNull AppCompatTextView tvMarkPlaceholder,
      @NonNull LinearLayout vgMark) {
    this.rootView = rootView;
    this.etModel = etModel;
    this.tilModel = tilModel;
    this.tvMark = tvMark;
    this.tvMarkPlaceholder = tvMarkPlaceholder;
    this.vgMark = vgMark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutSaveAdMarkModelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent, which a merge layout requires
    // because it has no root element of its own. Each call adds another set of children to the
    // same parent.
    inflater.inflate(R.layout.merge_layout_save_ad_mark_model, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSaveAdMarkModelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so when several views are missing only the first, etModel
    // before tilModel and so on, is reported.
    missingId: {
      id = R.id.etModel;
      TextInputEditText etModel = ViewBindings.findChildViewById(rootView, id);
      if (etModel == null) {
        break missingId;
      }

      id = R.id.tilModel;
      PaddingTextInputLayout tilModel = ViewBindings.findChildViewById(rootView, id);
      if (tilModel == null) {
        break missingId;
      }

      id = R.id.tvMark;
      AppCompatTextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tvMarkPlaceholder;
      AppCompatTextView tvMarkPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPlaceholder == null) {
        break missingId;
      }

      id = R.id.vgMark;
      LinearLayout vgMark = ViewBindings.findChildViewById(rootView, id);
      if (vgMark == null) {
        break missingId;
      }

      return new MergeLayoutSaveAdMarkModelBinding(rootView, etModel, tilModel, tvMark,
          tvMarkPlaceholder, vgMark);
    }
    // Here id is the last value assigned above; for example, a missing tvMarkPlaceholder is
    // reported after etModel, tilModel and tvMark were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
