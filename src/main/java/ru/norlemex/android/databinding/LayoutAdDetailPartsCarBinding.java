/*
 * Binds the parts-car detail section. inflate creates the layout_ad_detail_parts_car view tree,
 * may add it to a parent, and passes it to bind. bind looks up ten text views by id and stores
 * them in final fields. The lookups run in a fixed order and stop at the first miss, so a binding
 * exists only when every view was found. Callers then fill the public fields and place getRoot on
 * screen.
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
 * Binding for layout_ad_detail_parts_car: the section-specific lines of an ad.
 */
public final class LayoutAdDetailPartsCarBinding implements ViewBinding {
  /**
   * This is the same object that bind received; only its type is narrowed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor and is non-null, because bind never builds
   * the binding while any lookup has returned null.
   */
  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvCar;

  @NonNull
  public final AppCompatTextView tvEngine;

  @NonNull
  public final AppCompatTextView tvModelN;

  @NonNull
  public final AppCompatTextView tvOem;

  @NonNull
  public final AppCompatTextView tvPartName;

  @NonNull
  public final AppCompatTextView tvPartNameSeller;

  @NonNull
  public final AppCompatTextView tvPosition;

  @NonNull
  public final AppCompatTextView tvProducer;

  @NonNull
  public final AppCompatTextView tvProducercode;

  /**
   * Private, so every instance comes from bind, which has already checked each argument.
   */
  private LayoutAdDetailPartsCarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvBody, @NonNull AppCompatTextView tvCar,
      @NonNull AppCompatTextView tvEngine, @NonNull AppCompatTextView tvModelN,
      @NonNull AppCompatTextView tvOem, @NonNull AppCompatTextView tvPartName,
      @NonNull AppCompatTextView tvPartNameSeller, @NonNull AppCompatTextView tvPosition,
      @NonNull AppCompatTextView tvProducer, @NonNull AppCompatTextView tvProducercode) {
    this.rootView = rootView;
    this.tvBody = tvBody;
    this.tvCar = tvCar;
    this.tvEngine = tvEngine;
    this.tvModelN = tvModelN;
    this.tvOem = tvOem;
    this.tvPartName = tvPartName;
    this.tvPartNameSeller = tvPartNameSeller;
    this.tvPosition = tvPosition;
    this.tvProducer = tvProducer;
    this.tvProducercode = tvProducercode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdDetailPartsCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdDetailPartsCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated root rather than the parent. If
    // attachToParent is true and parent is null, the call to addView throws.
    View root = inflater.inflate(R.layout.layout_ad_detail_parts_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdDetailPartsCarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw below,
    // so one error path serves all ten lookups.
    missingId: {
      id = R.id.tvBody;
      // findChildViewById searches only below the root, never the root itself. It returns null for
      // a missing id or for a root that is not a ViewGroup.
      AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvCar;
      AppCompatTextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tvEngine;
      AppCompatTextView tvEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvEngine == null) {
        break missingId;
      }

      id = R.id.tvModelN;
      AppCompatTextView tvModelN = ViewBindings.findChildViewById(rootView, id);
      if (tvModelN == null) {
        break missingId;
      }

      id = R.id.tvOem;
      AppCompatTextView tvOem = ViewBindings.findChildViewById(rootView, id);
      if (tvOem == null) {
        break missingId;
      }

      id = R.id.tvPartName;
      AppCompatTextView tvPartName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartName == null) {
        break missingId;
      }

      id = R.id.tvPartNameSeller;
      AppCompatTextView tvPartNameSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvPartNameSeller == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      AppCompatTextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvProducer;
      AppCompatTextView tvProducer = ViewBindings.findChildViewById(rootView, id);
      if (tvProducer == null) {
        break missingId;
      }

      id = R.id.tvProducercode;
      AppCompatTextView tvProducercode = ViewBindings.findChildViewById(rootView, id);
      if (tvProducercode == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast throws a ClassCastException if the
      // layout's root is not a LinearLayout.
      return new LayoutAdDetailPartsCarBinding((LinearLayout) rootView, tvBody, tvCar, tvEngine,
          tvModelN, tvOem, tvPartName, tvPartNameSeller, tvPosition, tvProducer, tvProducercode);
    }
    // Example: if tvBody through tvModelN are found but tvOem is not, id equals R.id.tvOem here
    // and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
