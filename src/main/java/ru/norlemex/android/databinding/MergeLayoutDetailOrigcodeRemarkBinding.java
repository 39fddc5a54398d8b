/*
 * Holds direct references to two text views, tvOrigcode and tvRemark, that a layout resource adds
 * into a caller-supplied parent. inflate adds the layout's views to the parent and then hands that
 * parent to bind, which looks up each required view and fails fast if one is absent.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class MergeLayoutDetailOrigcodeRemarkBinding implements ViewBinding {
  /**
   * The view passed to bind; when the binding is built through inflate, this is the parent
   * container, not a view owned by this layout.
   */
  private final View rootView;

  public final AppCompatTextView tvOrigcode;

  public final AppCompatTextView tvRemark;

  private MergeLayoutDetailOrigcodeRemarkBinding(View rootView, AppCompatTextView tvOrigcode,
      AppCompatTextView tvRemark) {
    this.rootView = rootView;
    this.tvOrigcode = tvOrigcode;
    this.tvRemark = tvRemark;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MergeLayoutDetailOrigcodeRemarkBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is mandatory because the inflated views are attached straight to it and it becomes
    // the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_layout_detail_origcode_remark, parent);
    return bind(parent);
  }

  public static MergeLayoutDetailOrigcodeRemarkBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvOrigcode;
      AppCompatTextView tvOrigcode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigcode == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      return new MergeLayoutDetailOrigcodeRemarkBinding(rootView, tvOrigcode, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
