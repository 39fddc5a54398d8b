/*
 * Binds the note, price and currency inputs of an ad form, which come from a merge layout, to
 * typed fields. inflate merges the layout's children into the caller's parent and then calls bind
 * on that parent, so the binding's root is the caller's container. bind fetches eight views by id,
 * one after another, and throws on the first absent one. A returned binding therefore has every
 * field set, and each field is final and never reassigned afterwards.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.PaddingTextInputLayout;

public final class MergeLayoutSaveAdNotePriceCurrencyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView actvCurrency;

  @NonNull
  public final TextInputEditText etNote;

  @NonNull
  public final TextInputEditText etPrice;

  /**
   * Declared as the plain material TextInputLayout, unlike tilNote and tilPrice, so only that
   * class's API is available through this field.
   */
  @NonNull
  public final TextInputLayout tilCurrency;

  @NonNull
  public final PaddingTextInputLayout tilNote;

  @NonNull
  public final PaddingTextInputLayout tilPrice;

  @NonNull
  public final AppCompatTextView tvNotePlaceholder;

  @NonNull
  public final LinearLayout vgPriceCurrency;

  /**
   * Reached only from bind, which passes views it has already checked for null.
   */
  private MergeLayoutSaveAdNotePriceCurrencyBinding(@NonNull View rootView,
      @NonNull AppCompatAutoCompleteTextView actvCurrency, @NonNull TextInputEditText etNote,
      @NonNull TextInputEditText etPrice, @NonNull TextInputLayout tilCurrency,
      @NonNull PaddingTextInputLayout tilNote, @NonNull PaddingTextInputLayout tilPrice,
      @NonNull AppCompatTextView tvNotePlaceholder, @NonNull LinearLayout vgPriceCurrency) {
    this.rootView = rootView;
    this.actvCurrency = actvCurrency;
    this.etNote = etNote;
    this.etPrice = etPrice;
    this.tilCurrency = tilCurrency;
    this.tilNote = tilNote;
    this.tilPrice = tilPrice;
    this.tvNotePlaceholder = tvNotePlaceholder;
    this.vgPriceCurrency = vgPriceCurrency;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutSaveAdNotePriceCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop a null argument at run time, so this explicit check reports the
    // parameter by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching through the two-argument inflate is needed because a merge layout adds its
    // children to an existing parent. Calling inflate twice on one parent adds a second set.
    inflater.inflate(R.layout.merge_layout_save_ad_note_price_currency, parent);
    // The parent, not an inflated view, becomes the root passed to bind.
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSaveAdNotePriceCurrencyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // findChildViewById searches the children of rootView rather than rootView itself. The typed
    // result is cast on assignment, so a view of another class at one of these ids throws
    // ClassCastException instead of reaching the missing-view message.
    missingId: {
      id = R.id.actvCurrency;
      AppCompatAutoCompleteTextView actvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (actvCurrency == null) {
        break missingId;
      }

      id = R.id.etNote;
      TextInputEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.etPrice;
      TextInputEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.tilCurrency;
      TextInputLayout tilCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tilCurrency == null) {
        break missingId;
      }

      id = R.id.tilNote;
      PaddingTextInputLayout tilNote = ViewBindings.findChildViewById(rootView, id);
      if (tilNote == null) {
        break missingId;
      }

      id = R.id.tilPrice;
      PaddingTextInputLayout tilPrice = ViewBindings.findChildViewById(rootView, id);
      if (tilPrice == null) {
        break missingId;
      }

      id = R.id.tvNotePlaceholder;
      AppCompatTextView tvNotePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvNotePlaceholder == null) {
        break missingId;
      }

      id = R.id.vgPriceCurrency;
      LinearLayout vgPriceCurrency = ViewBindings.findChildViewById(rootView, id);
      if (vgPriceCurrency == null) {
        break missingId;
      }

      // All eight lookups succeeded, so every argument here is non-null.
      return new MergeLayoutSaveAdNotePriceCurrencyBinding(rootView, actvCurrency, etNote, etPrice,
          tilCurrency, tilNote, tilPrice, tvNotePlaceholder, vgPriceCurrency);
    }
    // The resource name turns the numeric id into a readable one such as the full name of etPrice,
    // in package:id/entry form, when that lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
