/*
 * Binds the dialog_categories layout, a LinearLayout root with a title and info text, two
 * dividers, a category name input, a note input, a list, a swipe-to-refresh container, a floating
 * action button and three grouping layouts. inflate builds the tree and calls bind. bind resolves
 * twelve ids one after another. It either returns a holder exposing them as public final fields or
 * throws on the first missing id. The holder sets no listeners or data of its own.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.norlemex.android.R;

public final class DialogCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both dividers are typed as plain View, so bind accepts any view class for these two ids.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final AppCompatEditText etCategoryName;

  @NonNull
  public final AppCompatEditText etNote1;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListView lv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LinearLayout vgCategoryName;

  @NonNull
  public final LinearLayout vgCategoryWithNote;

  @NonNull
  public final FrameLayout vgNote1;

  private DialogCategoriesBinding(@NonNull LinearLayout rootView, @NonNull View dividerBottom,
      @NonNull View dividerTop, @NonNull AppCompatEditText etCategoryName,
      @NonNull AppCompatEditText etNote1, @NonNull FloatingActionButton fab, @NonNull ListView lv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvTitle, @NonNull LinearLayout vgCategoryName,
      @NonNull LinearLayout vgCategoryWithNote, @NonNull FrameLayout vgNote1) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.etCategoryName = etCategoryName;
    this.etNote1 = etNote1;
    this.fab = fab;
    this.lv = lv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.vgCategoryName = vgCategoryName;
    this.vgCategoryWithNote = vgCategoryWithNote;
    this.vgNote1 = vgNote1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value as the layout's LinearLayout root, which bind
    // casts. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoriesBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so the exception can name the missing view.
    int id;
    // The twelve lookups run in field order, dividerBottom first and vgNote1 last. For example,
    // with only lv and tvTitle missing, the lookup for lv fails first and the message names lv,
    // never tvTitle.
    missingId: {
      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.etCategoryName;
      AppCompatEditText etCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (etCategoryName == null) {
        break missingId;
      }

      id = R.id.etNote1;
      AppCompatEditText etNote1 = ViewBindings.findChildViewById(rootView, id);
      if (etNote1 == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // swipeRefreshLayout and lv are each looked up by their own id under the root, so bind does
      // not depend on how the two are nested.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgCategoryName;
      LinearLayout vgCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (vgCategoryName == null) {
        break missingId;
      }

      id = R.id.vgCategoryWithNote;
      LinearLayout vgCategoryWithNote = ViewBindings.findChildViewById(rootView, id);
      if (vgCategoryWithNote == null) {
        break missingId;
      }

      id = R.id.vgNote1;
      FrameLayout vgNote1 = ViewBindings.findChildViewById(rootView, id);
      if (vgNote1 == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout. A different root type raises a ClassCastException even
      // after all twelve lookups succeeded.
      return new DialogCategoriesBinding((LinearLayout) rootView, dividerBottom, dividerTop,
          etCategoryName, etNote1, fab, lv, swipeRefreshLayout, tvInfo, tvTitle, vgCategoryName,
          vgCategoryWithNote, vgNote1);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
