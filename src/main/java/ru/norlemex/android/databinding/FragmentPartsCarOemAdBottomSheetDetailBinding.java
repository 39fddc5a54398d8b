/*
 * Turns the bottom-sheet detail layout into one object holding its close icon, its phone list and
 * three text views. Either inflate overload creates the layout and passes its root to bind, or
 * bind is called directly on a view that already exists. bind looks up each child by id and fails
 * fast if one is absent. All fields are final, so an instance stays tied to the one view tree it
 * was built from.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.ListViewExpanded;

public final class FragmentPartsCarOemAdBottomSheetDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ibClose;

  @NonNull
  public final ListViewExpanded lvPhones;

  @NonNull
  public final AppCompatTextView tvContact;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvUrl;

  private FragmentPartsCarOemAdBottomSheetDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ibClose, @NonNull ListViewExpanded lvPhones,
      @NonNull AppCompatTextView tvContact, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvUrl) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.lvPhones = lvPhones;
    this.tvContact = tvContact;
    this.tvName = tvName;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartsCarOemAdBottomSheetDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartsCarOemAdBottomSheetDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still lets
    // it build the root's layout params. Attaching is then done by hand below, which needs a
    // non-null parent whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_parts_car_oem_ad_bottom_sheet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartsCarOemAdBottomSheetDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the id that failed. For example, if
    // both tvName and tvUrl are absent, the search stops at tvName and only that id is reported.
    int id;
    missingId: {
      id = R.id.ibClose;
      AppCompatImageView ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.lvPhones;
      ListViewExpanded lvPhones = ViewBindings.findChildViewById(rootView, id);
      if (lvPhones == null) {
        break missingId;
      }

      id = R.id.tvContact;
      AppCompatTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUrl;
      AppCompatTextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even when every child was found.
      return new FragmentPartsCarOemAdBottomSheetDetailBinding((ConstraintLayout) rootView, ibClose,
          lvPhones, tvContact, tvName, tvUrl);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
