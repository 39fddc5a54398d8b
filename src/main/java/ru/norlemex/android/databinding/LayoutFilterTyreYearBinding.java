/*
 * Binds the tyre year filter layout: a TextInputLayout root wrapping a single TextInputEditText.
 * Either inflate method builds the views and calls bind. bind requires the edit text child and
 * reuses the root as tilTyreYear, failing with a NullPointerException that names the id when the
 * child is absent.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.norlemex.android.R;

public final class LayoutFilterTyreYearBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText etTyreYear;

  /**
   * Alias of rootView; bind assigns the root here by cast.
   */
  @NonNull
  public final TextInputLayout tilTyreYear;

  private LayoutFilterTyreYearBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText etTyreYear, @NonNull TextInputLayout tilTyreYear) {
    this.rootView = rootView;
    this.etTyreYear = etTyreYear;
    this.tilTyreYear = tilTyreYear;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterTyreYearBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is left unattached, with no container-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterTyreYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The root joins parent only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_filter_tyre_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterTyreYearBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // etTyreYear is the only lookup, so when it is missing, id stays R.id.etTyreYear, and that
    // name appears in the exception.
    missingId: {
      id = R.id.etTyreYear;
      TextInputEditText etTyreYear = ViewBindings.findChildViewById(rootView, id);
      if (etTyreYear == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated or supplied root is not a TextInputLayout.
      TextInputLayout tilTyreYear = (TextInputLayout) rootView;

      return new LayoutFilterTyreYearBinding((TextInputLayout) rootView, etTyreYear, tilTyreYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
