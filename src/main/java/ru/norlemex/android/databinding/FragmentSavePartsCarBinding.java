/*
 * Binds the fragment_save_parts_car layout to typed fields for one save screen: four text inputs
 * with their four layout wrappers, two text views, a scroll view, a swipe-refresh container, a
 * LinearLayout, and the binding of an included mark-and-model section. Callers use inflate to
 * build the views or bind to attach to an existing root. bind resolves every required id in a
 * fixed order, and on the first miss throws a NullPointerException with that view's resource name.
 * A constructed instance therefore has all fifteen fields set and non-null, and getRoot returns
 * the top FrameLayout.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.PaddingTextInputLayout;

public final class FragmentSavePartsCarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText etBody;

  @NonNull
  public final TextInputEditText etEngine;

  @NonNull
  public final TextInputEditText etModelNumber;

  @NonNull
  public final TextInputEditText etProducer;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final PaddingTextInputLayout tilBody;

  @NonNull
  public final PaddingTextInputLayout tilEngine;

  @NonNull
  public final PaddingTextInputLayout tilModelN;

  @NonNull
  public final PaddingTextInputLayout tilProducer;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final AppCompatTextView tvTypePlaceholder;

  /**
   * Stores the included section's binding object, not its root view.
   */
  @NonNull
  public final LayoutSaveAdMarkModelCarBinding vgMarkModel;

  @NonNull
  public final LinearLayout vgPartName;

  /**
   * The parameters must arrive in this exact order because several share a type: four
   * TextInputEditText, four PaddingTextInputLayout and two AppCompatTextView in a row, so swapped
   * arguments would compile and silently wire the wrong views.
   */
  private FragmentSavePartsCarBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText etBody, @NonNull TextInputEditText etEngine,
      @NonNull TextInputEditText etModelNumber, @NonNull TextInputEditText etProducer,
      @NonNull ScrollView sv, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull PaddingTextInputLayout tilBody, @NonNull PaddingTextInputLayout tilEngine,
      @NonNull PaddingTextInputLayout tilModelN, @NonNull PaddingTextInputLayout tilProducer,
      @NonNull AppCompatTextView tvType, @NonNull AppCompatTextView tvTypePlaceholder,
      @NonNull LayoutSaveAdMarkModelCarBinding vgMarkModel, @NonNull LinearLayout vgPartName) {
    this.rootView = rootView;
    this.etBody = etBody;
    this.etEngine = etEngine;
    this.etModelNumber = etModelNumber;
    this.etProducer = etProducer;
    this.sv = sv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tilBody = tilBody;
    this.tilEngine = tilEngine;
    this.tilModelN = tilModelN;
    this.tilProducer = tilProducer;
    this.tvType = tvType;
    this.tvTypePlaceholder = tvTypePlaceholder;
    this.vgMarkModel = vgMarkModel;
    this.vgPartName = vgPartName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavePartsCarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is attached nowhere and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavePartsCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout itself, which bind requires. If attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_save_parts_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavePartsCarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so a break leaves id at the first missing view. The
    // edit texts are checked before their layout wrappers: if both etBody and tilBody are absent,
    // only etBody is reported.
    missingId: {
      id = R.id.etBody;
      TextInputEditText etBody = ViewBindings.findChildViewById(rootView, id);
      if (etBody == null) {
        break missingId;
      }

      id = R.id.etEngine;
      TextInputEditText etEngine = ViewBindings.findChildViewById(rootView, id);
      if (etEngine == null) {
        break missingId;
      }

      id = R.id.etModelNumber;
      TextInputEditText etModelNumber = ViewBindings.findChildViewById(rootView, id);
      if (etModelNumber == null) {
        break missingId;
      }

      id = R.id.etProducer;
      TextInputEditText etProducer = ViewBindings.findChildViewById(rootView, id);
      if (etProducer == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The four wrapper lookups follow all four edit-text lookups, not interleaved with them,
      // which matters only for which missing id is named first.
      id = R.id.tilBody;
      PaddingTextInputLayout tilBody = ViewBindings.findChildViewById(rootView, id);
      if (tilBody == null) {
        break missingId;
      }

      id = R.id.tilEngine;
      PaddingTextInputLayout tilEngine = ViewBindings.findChildViewById(rootView, id);
      if (tilEngine == null) {
        break missingId;
      }

      id = R.id.tilModelN;
      PaddingTextInputLayout tilModelN = ViewBindings.findChildViewById(rootView, id);
      if (tilModelN == null) {
        break missingId;
      }

      id = R.id.tilProducer;
      PaddingTextInputLayout tilProducer = ViewBindings.findChildViewById(rootView, id);
      if (tilProducer == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypePlaceholder;
      AppCompatTextView tvTypePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvTypePlaceholder == null) {
        break missingId;
      }

      id = R.id.vgMarkModel;
      // Fetched as a plain View because it goes to the included layout's bind; any exception from
      // that bind propagates before vgPartName is checked.
      View vgMarkModel = ViewBindings.findChildViewById(rootView, id);
      if (vgMarkModel == null) {
        break missingId;
      }
      LayoutSaveAdMarkModelCarBinding binding_vgMarkModel = LayoutSaveAdMarkModelCarBinding.bind(vgMarkModel);

      id = R.id.vgPartName;
      LinearLayout vgPartName = ViewBindings.findChildViewById(rootView, id);
      if (vgPartName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a FrameLayout. Arguments follow the
      // constructor's order exactly.
      return new FragmentSavePartsCarBinding((FrameLayout) rootView, etBody, etEngine, etModelNumber,
          etProducer, sv, swipeRefreshLayout, tilBody, tilEngine, tilModelN, tilProducer, tvType,
          tvTypePlaceholder, binding_vgMarkModel, vgPartName);
    }
    // Reached only through a break, when one of the fifteen lookups returned null. getResourceName
    // yields package:type/entry, e.g. a missing tvTypePlaceholder gives a message ending in
    // id/tvTypePlaceholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
