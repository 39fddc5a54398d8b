/*
 * Binds the views of a merge layout holding seven text input fields, each with its own
 * PaddingTextInputLayout, to typed public fields. Because the layout is a merge, inflate adds its
 * children straight into the caller's parent, and bind then looks up every required view under
 * that parent. The binding's root is therefore the parent itself, not a new view. The private
 * constructor only receives views that bind has already found, so every public field is non-null
 * once an instance exists.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.PaddingTextInputLayout;

/**
 * All fields are final and set once, so a binding reflects the views present when bind ran and
 * does not follow later changes to the hierarchy.
 */
public final class MergeLayoutSaveAdPropertiesPowerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText etLiftalt;

  @NonNull
  public final TextInputEditText etLiftweight;

  @NonNull
  public final TextInputEditText etMotores;

  @NonNull
  public final TextInputEditText etTonnage;

  @NonNull
  public final TextInputEditText etUsefulcapacity;

  @NonNull
  public final TextInputEditText etVolume;

  @NonNull
  public final TextInputEditText etWeight;

  /**
   * Each til field is found by its own id, separately from its et field; bind does not check that
   * an edit text actually sits inside the matching layout.
   */
  @NonNull
  public final PaddingTextInputLayout tilLiftalt;

  @NonNull
  public final PaddingTextInputLayout tilLiftweight;

  @NonNull
  public final PaddingTextInputLayout tilMotores;

  @NonNull
  public final PaddingTextInputLayout tilTonnage;

  @NonNull
  public final PaddingTextInputLayout tilUsefulcapacity;

  @NonNull
  public final PaddingTextInputLayout tilVolume;

  @NonNull
  public final PaddingTextInputLayout tilWeight;

  private MergeLayoutSaveAdPropertiesPowerBinding(@NonNull View rootView,
      @NonNull TextInputEditText etLiftalt, @NonNull TextInputEditText etLiftweight,
      @NonNull TextInputEditText etMotores, @NonNull TextInputEditText etTonnage,
      @NonNull TextInputEditText etUsefulcapacity, @NonNull TextInputEditText etVolume,
      @NonNull TextInputEditText etWeight, @NonNull PaddingTextInputLayout tilLiftalt,
      @NonNull PaddingTextInputLayout tilLiftweight, @NonNull PaddingTextInputLayout tilMotores,
      @NonNull PaddingTextInputLayout tilTonnage, @NonNull PaddingTextInputLayout tilUsefulcapacity,
      @NonNull PaddingTextInputLayout tilVolume, @NonNull PaddingTextInputLayout tilWeight) {
    this.rootView = rootView;
    this.etLiftalt = etLiftalt;
    this.etLiftweight = etLiftweight;
    this.etMotores = etMotores;
    this.etTonnage = etTonnage;
    this.etUsefulcapacity = etUsefulcapacity;
    this.etVolume = etVolume;
    this.etWeight = etWeight;
    this.tilLiftalt = tilLiftalt;
    this.tilLiftweight = tilLiftweight;
    this.tilMotores = tilMotores;
    this.tilTonnage = tilTonnage;
    this.tilUsefulcapacity = tilUsefulcapacity;
    this.tilVolume = tilVolume;
    this.tilWeight = tilWeight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutSaveAdPropertiesPowerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check fails early with a named
    // NullPointerException. A merge layout cannot be inflated without a parent to receive its
    // children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater attaches the merged children to parent and returns
    // parent, so the return value is not needed.
    inflater.inflate(R.layout.merge_layout_save_ad_properties_power, parent);
    // Lookups search all of parent, so a view already in parent with one of these ids may be bound
    // instead of the newly merged one.
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSaveAdPropertiesPowerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, the block exits with id still
    // set to the failing one, which the code after the block turns into the message.
    int id;
    missingId: {
      // The fourteen lookups run in a fixed order, edit texts first and layouts second, and stop
      // at the first miss, so only one id is reported. For example, if both etMotores and
      // tilWeight are absent, the message names etMotores.
      id = R.id.etLiftalt;
      TextInputEditText etLiftalt = ViewBindings.findChildViewById(rootView, id);
      if (etLiftalt == null) {
        break missingId;
      }

      id = R.id.etLiftweight;
      TextInputEditText etLiftweight = ViewBindings.findChildViewById(rootView, id);
      if (etLiftweight == null) {
        break missingId;
      }

      id = R.id.etMotores;
      TextInputEditText etMotores = ViewBindings.findChildViewById(rootView, id);
      if (etMotores == null) {
        break missingId;
      }

      id = R.id.etTonnage;
      TextInputEditText etTonnage = ViewBindings.findChildViewById(rootView, id);
      if (etTonnage == null) {
        break missingId;
      }

      id = R.id.etUsefulcapacity;
      TextInputEditText etUsefulcapacity = ViewBindings.findChildViewById(rootView, id);
      if (etUsefulcapacity == null) {
        break missingId;
      }

      id = R.id.etVolume;
      TextInputEditText etVolume = ViewBindings.findChildViewById(rootView, id);
      if (etVolume == null) {
        break missingId;
      }

      id = R.id.etWeight;
      TextInputEditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.tilLiftalt;
      PaddingTextInputLayout tilLiftalt = ViewBindings.findChildViewById(rootView, id);
      if (tilLiftalt == null) {
        break missingId;
      }

      id = R.id.tilLiftweight;
      PaddingTextInputLayout tilLiftweight = ViewBindings.findChildViewById(rootView, id);
      if (tilLiftweight == null) {
        break missingId;
      }

      id = R.id.tilMotores;
      PaddingTextInputLayout tilMotores = ViewBindings.findChildViewById(rootView, id);
      if (tilMotores == null) {
        break missingId;
      }

      id = R.id.tilTonnage;
      PaddingTextInputLayout tilTonnage = ViewBindings.findChildViewById(rootView, id);
      if (tilTonnage == null) {
        break missingId;
      }

      id = R.id.tilUsefulcapacity;
      PaddingTextInputLayout tilUsefulcapacity = ViewBindings.findChildViewById(rootView, id);
      if (tilUsefulcapacity == null) {
        break missingId;
      }

      id = R.id.tilVolume;
      PaddingTextInputLayout tilVolume = ViewBindings.findChildViewById(rootView, id);
      if (tilVolume == null) {
        break missingId;
      }

      id = R.id.tilWeight;
      PaddingTextInputLayout tilWeight = ViewBindings.findChildViewById(rootView, id);
      if (tilWeight == null) {
        break missingId;
      }

      return new MergeLayoutSaveAdPropertiesPowerBinding(rootView, etLiftalt, etLiftweight,
          etMotores, etTonnage, etUsefulcapacity, etVolume, etWeight, tilLiftalt, tilLiftweight,
          tilMotores, tilTonnage, tilUsefulcapacity, tilVolume, tilWeight);
    }
    // getResourceName turns the numeric id into its package:type/name form; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
