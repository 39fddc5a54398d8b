/*
 * Binds the fragment_favorites layout: a FrameLayout root, seven directly typed child views and
 * one nested binding for the vgProgress sub-layout. The inflate methods create the tree and pass
 * it to bind, which resolves every child by id in a fixed order and builds the instance only when
 * all eight are found. A missing child ends the lookups and throws an exception naming that id.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.norlemex.android.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatButton btnLogin;

  public final TabLayout tabs;

  public final AppCompatTextView tvInfo;

  public final AppCompatTextView tvNotify;

  public final LinearLayout vgNotifyLoginInfo;

  /**
   * Unlike the other fields, this is a binding of an included layout, built from the view under
   * R.id.vgProgress.
   */
  public final ProgressViewBinding vgProgress;

  public final LinearLayout vgTabsViewPager1;

  public final ViewPager viewpager;

  private FragmentFavoritesBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull TabLayout tabs, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvNotify, @NonNull LinearLayout vgNotifyLoginInfo,
      @NonNull ProgressViewBinding vgProgress, @NonNull LinearLayout vgTabsViewPager1,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.tabs = tabs;
    this.tvInfo = tvInfo;
    this.tvNotify = tvNotify;
    this.vgNotifyLoginInfo = vgNotifyLoginInfo;
    this.vgProgress = vgProgress;
    this.vgTabsViewPager1 = vgTabsViewPager1;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out and reports its id below.
    int id;
    missingId: {
      // id is updated ahead of each lookup so that a break leaves it naming the absent view.
      id = R.id.btnLogin;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of another class under this id throws ClassCastException rather than breaking out.
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvNotify;
      AppCompatTextView tvNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.vgNotifyLoginInfo;
      LinearLayout vgNotifyLoginInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgNotifyLoginInfo == null) {
        break missingId;
      }

      id = R.id.vgProgress;
      // Looked up as a plain View because it is only used to build the nested binding on the next
      // line.
      View vgProgress = ViewBindings.findChildViewById(rootView, id);
      if (vgProgress == null) {
        break missingId;
      }
      ProgressViewBinding binding_vgProgress = ProgressViewBinding.bind(vgProgress);

      id = R.id.vgTabsViewPager1;
      LinearLayout vgTabsViewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (vgTabsViewPager1 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw vgProgress view; the FrameLayout cast fails for any
      // other root type.
      return new FragmentFavoritesBinding((FrameLayout) rootView, btnLogin, tabs, tvInfo, tvNotify,
          vgNotifyLoginInfo, binding_vgProgress, vgTabsViewPager1, viewpager);
    }
    // Resolved only on the failure path; for example, a layout without tabs yields a message
    // ending in id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
