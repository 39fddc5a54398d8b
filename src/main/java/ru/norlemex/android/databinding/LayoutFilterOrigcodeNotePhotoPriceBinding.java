/*
 * Binds the layout_filter_origcode_note_photo_price layout to typed fields: three checkboxes, a
 * note text field with its PaddingTextInputLayout, the inner container vgPhotoPriceNewAds and the
 * LinearLayout root. inflate inflates the layout and hands the root to bind. bind resolves each
 * child in a fixed order and throws on the first one that is absent, so a returned instance has
 * every field set. rootView and vgOrigcodeNotePhotoPriceNewAds refer to the same view.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.PaddingTextInputLayout;

public final class LayoutFilterOrigcodeNotePhotoPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbNewAdsOnly;

  @NonNull
  public final CheckBox cbWithPhoto;

  @NonNull
  public final CheckBox cbWithPrice;

  /**
   * etNote and tilNote are each looked up by their own id, so both must be present under the root;
   * bind does not derive one from the other.
   */
  @NonNull
  public final TextInputEditText etNote;

  @NonNull
  public final PaddingTextInputLayout tilNote;

  @NonNull
  public final LinearLayout vgOrigcodeNotePhotoPriceNewAds;

  @NonNull
  public final LinearLayout vgPhotoPriceNewAds;

  private LayoutFilterOrigcodeNotePhotoPriceBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbNewAdsOnly, @NonNull CheckBox cbWithPhoto, @NonNull CheckBox cbWithPrice,
      @NonNull TextInputEditText etNote, @NonNull PaddingTextInputLayout tilNote,
      @NonNull LinearLayout vgOrigcodeNotePhotoPriceNewAds,
      @NonNull LinearLayout vgPhotoPriceNewAds) {
    this.rootView = rootView;
    this.cbNewAdsOnly = cbNewAdsOnly;
    this.cbWithPhoto = cbWithPhoto;
    this.cbWithPrice = cbWithPrice;
    this.etNote = etNote;
    this.tilNote = tilNote;
    this.vgOrigcodeNotePhotoPriceNewAds = vgOrigcodeNotePhotoPriceNewAds;
    this.vgPhotoPriceNewAds = vgPhotoPriceNewAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterOrigcodeNotePhotoPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterOrigcodeNotePhotoPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent for layout params. The
    // view is added only below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_filter_origcode_note_photo_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterOrigcodeNotePhotoPriceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The lookup order decides the error. If cbWithPhoto and vgPhotoPriceNewAds are both
      // missing, the message names cbWithPhoto, because the block breaks at the first null.
      id = R.id.cbNewAdsOnly;
      CheckBox cbNewAdsOnly = ViewBindings.findChildViewById(rootView, id);
      if (cbNewAdsOnly == null) {
        break missingId;
      }

      id = R.id.cbWithPhoto;
      CheckBox cbWithPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cbWithPhoto == null) {
        break missingId;
      }

      id = R.id.cbWithPrice;
      CheckBox cbWithPrice = ViewBindings.findChildViewById(rootView, id);
      if (cbWithPrice == null) {
        break missingId;
      }

      id = R.id.etNote;
      TextInputEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.tilNote;
      PaddingTextInputLayout tilNote = ViewBindings.findChildViewById(rootView, id);
      if (tilNote == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A root that is not a LinearLayout throws
      // ClassCastException here, before vgPhotoPriceNewAds is checked, so a missing
      // vgPhotoPriceNewAds is reported only for a LinearLayout root.
      LinearLayout vgOrigcodeNotePhotoPriceNewAds = (LinearLayout) rootView;

      id = R.id.vgPhotoPriceNewAds;
      LinearLayout vgPhotoPriceNewAds = ViewBindings.findChildViewById(rootView, id);
      if (vgPhotoPriceNewAds == null) {
        break missingId;
      }

      // The first and seventh arguments are the same root view.
      return new LayoutFilterOrigcodeNotePhotoPriceBinding((LinearLayout) rootView, cbNewAdsOnly,
          cbWithPhoto, cbWithPrice, etNote, tilNote, vgOrigcodeNotePhotoPriceNewAds,
          vgPhotoPriceNewAds);
    }
    // getResourceName gives the package:type/entry form, e.g. "Missing required view with ID:
    // ru.norlemex.android:id/cbWithPhoto".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
