/*
 * Binds a merge layout holding a year field: an AppCompatAutoCompleteTextView and its
 * TextInputLayout. inflate merges the children into the given parent and then binds against that
 * parent, which becomes the binding's root. bind throws a NullPointerException naming the first of
 * the two ids it cannot find.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.norlemex.android.R;

public final class MergeLayoutSaveAdYearsTechBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView actvYearsTech;

  @NonNull
  public final TextInputLayout tilYearsTech;

  private MergeLayoutSaveAdYearsTechBinding(@NonNull View rootView,
      @NonNull AppCompatAutoCompleteTextView actvYearsTech,
      @NonNull TextInputLayout tilYearsTech) {
    this.rootView = rootView;
    this.actvYearsTech = actvYearsTech;
    this.tilYearsTech = tilYearsTech;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutSaveAdYearsTechBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Needed at runtime because @NonNull is only an annotation; a merge layout has to be attached
    // to a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated children become direct children of parent, so bind must search parent.
    inflater.inflate(R.layout.merge_layout_save_ad_years_tech, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSaveAdYearsTechBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text view is checked first, so if both views are missing the error names
      // actvYearsTech.
      id = R.id.actvYearsTech;
      AppCompatAutoCompleteTextView actvYearsTech = ViewBindings.findChildViewById(rootView, id);
      if (actvYearsTech == null) {
        break missingId;
      }

      id = R.id.tilYearsTech;
      TextInputLayout tilYearsTech = ViewBindings.findChildViewById(rootView, id);
      if (tilYearsTech == null) {
        break missingId;
      }

      return new MergeLayoutSaveAdYearsTechBinding(rootView, actvYearsTech, tilYearsTech);
    }
    // id still holds the failed lookup's id here, because the block is only left this way through
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
