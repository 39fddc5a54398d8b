/*
 * Wraps the views of the fragment_save_ad_success layout in one object, with a typed, non-null
 * field for each required view. Callers either go through inflate, which inflates the layout and
 * then calls bind, or pass an already inflated root straight to bind. bind looks up every required
 * child by id and stops at the first one absent with a NullPointerException naming it. Only when
 * all are found does it call the private constructor, so an instance never holds a null view. The
 * root is kept private and exposed through getRoot.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

/**
 * Instances are immutable: each field is final, assigned once in the private constructor, and bind
 * is the only code that reaches that constructor.
 */
public final class FragmentSaveAdSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnOpenMyAd;

  @NonNull
  public final AppCompatButton btnOpenMySearch;

  @NonNull
  public final AppCompatButton btnOpenPlayMarket;

  @NonNull
  public final AppCompatButton btnOpenSearch;

  @NonNull
  public final EmojiTextView tvEmoji;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleRate;

  @NonNull
  public final LinearLayout vgBottom;

  @NonNull
  public final LinearLayout vgTop;

  private FragmentSaveAdSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnOpenMyAd, @NonNull AppCompatButton btnOpenMySearch,
      @NonNull AppCompatButton btnOpenPlayMarket, @NonNull AppCompatButton btnOpenSearch,
      @NonNull EmojiTextView tvEmoji, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitleRate,
      @NonNull LinearLayout vgBottom, @NonNull LinearLayout vgTop) {
    this.rootView = rootView;
    this.btnOpenMyAd = btnOpenMyAd;
    this.btnOpenMySearch = btnOpenMySearch;
    this.btnOpenPlayMarket = btnOpenPlayMarket;
    this.btnOpenSearch = btnOpenSearch;
    this.tvEmoji = tvEmoji;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvTitleRate = tvTitleRate;
    this.vgBottom = vgBottom;
    this.vgTop = vgTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout, narrowing the plain View return type of the
    // ViewBinding interface.
    return rootView;
  }

  @NonNull
  public static FragmentSaveAdSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root is inflated without layout params from any container
    // and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveAdSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false and attaches by hand below, so root is the
    // inflated layout itself rather than parent, which is what bind expects; parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_save_ad_success, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveAdSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before the lookup, so breaking out of this block leaves id
    // holding the id of the first missing view. Lookups run in field order, and that order decides
    // which id is reported when several are absent.
    missingId: {
      id = R.id.btnOpenMyAd;
      AppCompatButton btnOpenMyAd = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMyAd == null) {
        break missingId;
      }

      id = R.id.btnOpenMySearch;
      AppCompatButton btnOpenMySearch = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMySearch == null) {
        break missingId;
      }

      id = R.id.btnOpenPlayMarket;
      AppCompatButton btnOpenPlayMarket = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenPlayMarket == null) {
        break missingId;
      }

      id = R.id.btnOpenSearch;
      AppCompatButton btnOpenSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSearch == null) {
        break missingId;
      }

      id = R.id.tvEmoji;
      EmojiTextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleRate;
      AppCompatTextView tvTitleRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRate == null) {
        break missingId;
      }

      id = R.id.vgBottom;
      LinearLayout vgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgBottom == null) {
        break missingId;
      }

      id = R.id.vgTop;
      LinearLayout vgTop = ViewBindings.findChildViewById(rootView, id);
      if (vgTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, so bind accepts
      // only roots of this layout's root type.
      return new FragmentSaveAdSuccessBinding((RelativeLayout) rootView, btnOpenMyAd,
          btnOpenMySearch, btnOpenPlayMarket, btnOpenSearch, tvEmoji, tvMessage, tvTitle,
          tvTitleRate, vgBottom, vgTop);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so a
    // missing btnOpenMySearch, for example, yields a message ending in id/btnOpenMySearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
