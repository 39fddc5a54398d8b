/*
 * Connects the done and save buttons of a merged layout to typed fields. inflate adds the layout's
 * views into the given parent and then binds against that parent; bind returns a holder when both
 * buttons are found, and otherwise throws naming the missing id.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.norlemex.android.R;

public final class MergeLayoutSaveAdDoneSaveBinding implements ViewBinding {
  /**
   * Points at the container the buttons were added to, not at a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final MaterialButton btnSave;

  private MergeLayoutSaveAdDoneSaveBinding(@NonNull View rootView, @NonNull MaterialButton btnDone,
      @NonNull MaterialButton btnSave) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutSaveAdDoneSaveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this explicit check reports it before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Supplying parent attaches the buttons to it, which is what lets bind(parent) find them.
    inflater.inflate(R.layout.merge_layout_save_ad_done_save, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutSaveAdDoneSaveBinding bind(@NonNull View rootView) {
    // The id of the last attempted lookup is kept here; if btnDone resolves but btnSave does not,
    // the message names btnSave.
    int id;
    missingId: {
      id = R.id.btnDone;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      return new MergeLayoutSaveAdDoneSaveBinding(rootView, btnDone, btnSave);
    }
    // The resource name, not the raw number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
