/*
 * Connects the views of the contact section layout to typed fields: text views, an editable name
 * field with its input layout, a checked text view, an image view, a phone list, and several
 * linear layouts. inflate places the layout's views directly inside the supplied parent and binds
 * against that parent. bind resolves all nineteen ids in a fixed order and builds the holder only
 * when every one is found. Otherwise it throws at the first missing id, so the holder never exists
 * with a null field.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.ListViewExpanded;
import ru.norlemex.android.uicomponents.PaddingTextInputLayout;

public final class MergeLayoutSaveAdContactBinding implements ViewBinding {
  /**
   * This is the parent the views were inflated into, or the view passed to bind. getRoot returns
   * it, so callers get that container, not a view declared in the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckedTextView ctvHideContactEmail;

  @NonNull
  public final TextInputEditText etContactName;

  @NonNull
  public final AppCompatImageView ivPhonesSync;

  @NonNull
  public final ListViewExpanded lvPhones;

  @NonNull
  public final PaddingTextInputLayout tilContactName;

  @NonNull
  public final AppCompatTextView tvChangeContactTitle;

  @NonNull
  public final AppCompatTextView tvContactEmail;

  @NonNull
  public final AppCompatTextView tvContactEmailPlaceholder;

  @NonNull
  public final AppCompatTextView tvContactPhoneTitle;

  @NonNull
  public final AppCompatTextView tvContactTitle;

  @NonNull
  public final AppCompatTextView tvContactTown;

  @NonNull
  public final AppCompatTextView tvContactTownPlaceholder;

  @NonNull
  public final AppCompatTextView tvPhoneAdd;

  @NonNull
  public final AppCompatTextView tvTown;

  @NonNull
  public final LinearLayout vgContactEmail;

  @NonNull
  public final LinearLayout vgContactTown;

  @NonNull
  public final LinearLayout vgPhoneTitle;

  @NonNull
  public final LinearLayout vgPhones;

  @NonNull
  public final LinearLayout vgTown1;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it calls the
   * constructor only after every lookup has succeeded. Each public field is assigned exactly once
   * here and cannot be changed afterwards.
   */
  private MergeLayoutSaveAdContactBinding(@NonNull View rootView,
      @NonNull AppCompatCheckedTextView ctvHideContactEmail,
      @NonNull TextInputEditText etContactName, @NonNull AppCompatImageView ivPhonesSync,
      @NonNull ListViewExpanded lvPhones, @NonNull PaddingTextInputLayout tilContactName,
      @NonNull AppCompatTextView tvChangeContactTitle, @NonNull AppCompatTextView tvContactEmail,
      @NonNull AppCompatTextView tvContactEmailPlaceholder,
      @NonNull AppCompatTextView tvContactPhoneTitle, @NonNull AppCompatTextView tvContactTitle,
      @NonNull AppCompatTextView tvContactTown,
      @NonNull AppCompatTextView tvContactTownPlaceholder,
      @NonNull AppCompatTextView tvPhoneAdd, @NonNull AppCompatTextView tvTown,
      @NonNull LinearLayout vgContactEmail, @NonNull LinearLayout vgContactTown,
      @NonNull LinearLayout vgPhoneTitle, @NonNull LinearLayout vgPhones,
      @NonNull LinearLayout vgTown1) {
    this.rootView = rootView;
    this.ctvHideContactEmail = ctvHideContactEmail;
    this.etContactName = etContactName;
    this.ivPhonesSync = ivPhonesSync;
    this.lvPhones = lvPhones;
    this.tilContactName = tilContactName;
    this.tvChangeContactTitle = tvChangeContactTitle;
    this.tvContactEmail = tvContactEmail;
    this.tvContactEmailPlaceholder = tvContactEmailPlaceholder;
    this.tvContactPhoneTitle = tvContactPhoneTitle;
    this.tvContactTitle = tvContactTitle;
    this.tvContactTown = tvContactTown;
    this.tvContactTownPlaceholder = tvContactTownPlaceholder;
    this.tvPhoneAdd = tvPhoneAdd;
    this.tvTown = tvTown;
    this.vgContactEmail = vgContactEmail;
    this.vgContactTown = vgContactTown;
    this.vgPhoneTitle = vgPhoneTitle;
    this.vgPhones = vgPhones;
    this.vgTown1 = vgTown1;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutSaveAdContactBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check is what stops a null parent, with the
    // message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the layout's views to parent. That is
    // why the next step binds parent itself instead of the returned view.
    inflater.inflate(R.layout.merge_layout_save_ad_contact, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSaveAdContactBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so whenever a break leaves the labeled block it holds
    // the id that just failed. The lookups run in the same order as the constructor parameters,
    // and that order decides which id is reported when several are missing. For example, if both
    // tvTown and vgPhones are absent, only tvTown is named.
    int id;
    missingId: {
      id = R.id.ctvHideContactEmail;
      // The lookup searches the subtrees of rootView's children, so a view nested deeper, such as
      // an edit field inside its input layout, is still found. The result is cast to the
      // variable's declared type, so a view with this id but a different class fails here with a
      // ClassCastException rather than returning null.
      AppCompatCheckedTextView ctvHideContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (ctvHideContactEmail == null) {
        break missingId;
      }

      id = R.id.etContactName;
      TextInputEditText etContactName = ViewBindings.findChildViewById(rootView, id);
      if (etContactName == null) {
        break missingId;
      }

      id = R.id.ivPhonesSync;
      AppCompatImageView ivPhonesSync = ViewBindings.findChildViewById(rootView, id);
      if (ivPhonesSync == null) {
        break missingId;
      }

      id = R.id.lvPhones;
      // The list is held through the project's own ListViewExpanded type, so the view declared
      // with this id must be of that class for the cast to succeed.
      ListViewExpanded lvPhones = ViewBindings.findChildViewById(rootView, id);
      if (lvPhones == null) {
        break missingId;
      }

      id = R.id.tilContactName;
      // The input layout and its edit field are looked up separately, so both are required, and a
      // missing input layout is reported even when the edit field was found.
      PaddingTextInputLayout tilContactName = ViewBindings.findChildViewById(rootView, id);
      if (tilContactName == null) {
        break missingId;
      }

      id = R.id.tvChangeContactTitle;
      AppCompatTextView tvChangeContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeContactTitle == null) {
        break missingId;
      }

      id = R.id.tvContactEmail;
      AppCompatTextView tvContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvContactEmail == null) {
        break missingId;
      }

      id = R.id.tvContactEmailPlaceholder;
      AppCompatTextView tvContactEmailPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvContactEmailPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvContactPhoneTitle;
      AppCompatTextView tvContactPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tvContactTitle;
      AppCompatTextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTitle == null) {
        break missingId;
      }

      id = R.id.tvContactTown;
      AppCompatTextView tvContactTown = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTown == null) {
        break missingId;
      }

      id = R.id.tvContactTownPlaceholder;
      AppCompatTextView tvContactTownPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTownPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvPhoneAdd;
      AppCompatTextView tvPhoneAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneAdd == null) {
        break missingId;
      }

      id = R.id.tvTown;
      AppCompatTextView tvTown = ViewBindings.findChildViewById(rootView, id);
      if (tvTown == null) {
        break missingId;
      }

      id = R.id.vgContactEmail;
      LinearLayout vgContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (vgContactEmail == null) {
        break missingId;
      }

      id = R.id.vgContactTown;
      LinearLayout vgContactTown = ViewBindings.findChildViewById(rootView, id);
      if (vgContactTown == null) {
        break missingId;
      }

      id = R.id.vgPhoneTitle;
      LinearLayout vgPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgPhoneTitle == null) {
        break missingId;
      }

      id = R.id.vgPhones;
      LinearLayout vgPhones = ViewBindings.findChildViewById(rootView, id);
      if (vgPhones == null) {
        break missingId;
      }

      id = R.id.vgTown1;
      LinearLayout vgTown1 = ViewBindings.findChildViewById(rootView, id);
      if (vgTown1 == null) {
        break missingId;
      }

      // This is reached only after all nineteen lookups returned a non-null view, so every field
      // of the new holder is set.
      return new MergeLayoutSaveAdContactBinding(rootView, ctvHideContactEmail, etContactName,
          ivPhonesSync, lvPhones, tilContactName, tvChangeContactTitle, tvContactEmail,
          tvContactEmailPlaceholder, tvContactPhoneTitle, tvContactTitle, tvContactTown,
          tvContactTownPlaceholder, tvPhoneAdd, tvTown, vgContactEmail, vgContactTown, vgPhoneTitle,
          vgPhones, vgTown1);
    }
    // The failing id is turned into its full resource name so the exception points at the exact
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
