/*
 * Binds the contact-and-actions merge layout to twenty-two typed fields. These are three expanded
 * list views for emails and for confirmed and unconfirmed phones, text views for contact details
 * and seller actions, linear-layout groups, a divider and a copy icon. inflate merges the layout
 * into a parent and immediately calls bind on that parent, while bind alone serves a parent that
 * already holds the views. bind resolves every view before building the object, so a partly bound
 * instance never exists. The parent is kept as the root.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;
import ru.norlemex.android.uicomponents.ListViewExpanded;

public final class MergeLayoutContactPhoneEmailActionsBinding implements ViewBinding {
  /**
   * The container passed to bind, returned by getRoot. It is the parent that received the merged
   * children, not a view declared in the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Declared as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivCopyInfo;

  /**
   * lvEmails, lvPhonesConfirm and lvPhonesNoConfirm share the ListViewExpanded type, so only their
   * ids tell them apart.
   */
  @NonNull
  public final ListViewExpanded lvEmails;

  @NonNull
  public final ListViewExpanded lvPhonesConfirm;

  @NonNull
  public final ListViewExpanded lvPhonesNoConfirm;

  @NonNull
  public final AppCompatTextView tvBlockSeller;

  @NonNull
  public final AppCompatTextView tvComments;

  @NonNull
  public final AppCompatTextView tvContactDateCoop;

  @NonNull
  public final AppCompatTextView tvContactInfo;

  @NonNull
  public final AppCompatTextView tvContactName;

  @NonNull
  public final AppCompatTextView tvNotifyArchiveAd;

  @NonNull
  public final AppCompatTextView tvPhonesNoConfirmTitle;

  @NonNull
  public final AppCompatTextView tvReportAd;

  @NonNull
  public final AppCompatTextView tvSellerAds;

  @NonNull
  public final AppCompatTextView tvSendEmail;

  @NonNull
  public final LinearLayout vgContact;

  @NonNull
  public final LinearLayout vgContactActions;

  @NonNull
  public final LinearLayout vgContactEmail;

  @NonNull
  public final LinearLayout vgContactInfo;

  @NonNull
  public final LinearLayout vgContactName;

  @NonNull
  public final LinearLayout vgContactPhone;

  @NonNull
  public final LinearLayout vgEmailSellerAds;

  /**
   * Private so that construction goes through bind. Many parameters share a type (eleven
   * AppCompatTextView, seven LinearLayout), so the compiler cannot catch arguments passed in the
   * wrong order.
   */
  private MergeLayoutContactPhoneEmailActionsBinding(@NonNull View rootView,
      @NonNull View divider, @NonNull AppCompatImageView ivCopyInfo,
      @NonNull ListViewExpanded lvEmails, @NonNull ListViewExpanded lvPhonesConfirm,
      @NonNull ListViewExpanded lvPhonesNoConfirm, @NonNull AppCompatTextView tvBlockSeller,
      @NonNull AppCompatTextView tvComments, @NonNull AppCompatTextView tvContactDateCoop,
      @NonNull AppCompatTextView tvContactInfo, @NonNull AppCompatTextView tvContactName,
      @NonNull AppCompatTextView tvNotifyArchiveAd,
      @NonNull AppCompatTextView tvPhonesNoConfirmTitle, @NonNull AppCompatTextView tvReportAd,
      @NonNull AppCompatTextView tvSellerAds, @NonNull AppCompatTextView tvSendEmail,
      @NonNull LinearLayout vgContact, @NonNull LinearLayout vgContactActions,
      @NonNull LinearLayout vgContactEmail, @NonNull LinearLayout vgContactInfo,
      @NonNull LinearLayout vgContactName, @NonNull LinearLayout vgContactPhone,
      @NonNull LinearLayout vgEmailSellerAds) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCopyInfo = ivCopyInfo;
    this.lvEmails = lvEmails;
    this.lvPhonesConfirm = lvPhonesConfirm;
    this.lvPhonesNoConfirm = lvPhonesNoConfirm;
    this.tvBlockSeller = tvBlockSeller;
    this.tvComments = tvComments;
    this.tvContactDateCoop = tvContactDateCoop;
    this.tvContactInfo = tvContactInfo;
    this.tvContactName = tvContactName;
    this.tvNotifyArchiveAd = tvNotifyArchiveAd;
    this.tvPhonesNoConfirmTitle = tvPhonesNoConfirmTitle;
    this.tvReportAd = tvReportAd;
    this.tvSellerAds = tvSellerAds;
    this.tvSendEmail = tvSendEmail;
    this.vgContact = vgContact;
    this.vgContactActions = vgContactActions;
    this.vgContactEmail = vgContactEmail;
    this.vgContactInfo = vgContactInfo;
    this.vgContactName = vgContactName;
    this.vgContactPhone = vgContactPhone;
    this.vgEmailSellerAds = vgEmailSellerAds;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutContactPhoneEmailActionsBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Merge content needs a parent to attach to, so a null parent is refused before the inflater
    // is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the merged children to parent because parent is non-null; bind then searches parent
    // for the twenty-two ids.
    inflater.inflate(R.layout.merge_layout_contact_phone_email_actions, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutContactPhoneEmailActionsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Lookups run strictly in field order and stop at the first null. For example, if both
    // tvReportAd and vgContact are absent, the break happens at tvReportAd, the message names only
    // that id, and vgContact is never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivCopyInfo;
      // The found view is cast to AppCompatImageView on assignment. A view with this id of another
      // class throws ClassCastException instead of reaching the missing-view path.
      AppCompatImageView ivCopyInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyInfo == null) {
        break missingId;
      }

      id = R.id.lvEmails;
      ListViewExpanded lvEmails = ViewBindings.findChildViewById(rootView, id);
      if (lvEmails == null) {
        break missingId;
      }

      id = R.id.lvPhonesConfirm;
      ListViewExpanded lvPhonesConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lvPhonesConfirm == null) {
        break missingId;
      }

      id = R.id.lvPhonesNoConfirm;
      ListViewExpanded lvPhonesNoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lvPhonesNoConfirm == null) {
        break missingId;
      }

      id = R.id.tvBlockSeller;
      AppCompatTextView tvBlockSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockSeller == null) {
        break missingId;
      }

      id = R.id.tvComments;
      AppCompatTextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tvContactDateCoop;
      AppCompatTextView tvContactDateCoop = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDateCoop == null) {
        break missingId;
      }

      id = R.id.tvContactInfo;
      AppCompatTextView tvContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvContactInfo == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      AppCompatTextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvNotifyArchiveAd;
      AppCompatTextView tvNotifyArchiveAd = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyArchiveAd == null) {
        break missingId;
      }

      id = R.id.tvPhonesNoConfirmTitle;
      AppCompatTextView tvPhonesNoConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonesNoConfirmTitle == null) {
        break missingId;
      }

      id = R.id.tvReportAd;
      AppCompatTextView tvReportAd = ViewBindings.findChildViewById(rootView, id);
      if (tvReportAd == null) {
        break missingId;
      }

      id = R.id.tvSellerAds;
      AppCompatTextView tvSellerAds = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerAds == null) {
        break missingId;
      }

      id = R.id.tvSendEmail;
      AppCompatTextView tvSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEmail == null) {
        break missingId;
      }

      // The seven LinearLayout groups are looked up after all text views. A missing group is
      // therefore reported only when every earlier view was found.
      id = R.id.vgContact;
      LinearLayout vgContact = ViewBindings.findChildViewById(rootView, id);
      if (vgContact == null) {
        break missingId;
      }

      id = R.id.vgContactActions;
      LinearLayout vgContactActions = ViewBindings.findChildViewById(rootView, id);
      if (vgContactActions == null) {
        break missingId;
      }

      id = R.id.vgContactEmail;
      LinearLayout vgContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (vgContactEmail == null) {
        break missingId;
      }

      id = R.id.vgContactInfo;
      LinearLayout vgContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgContactInfo == null) {
        break missingId;
      }

      id = R.id.vgContactName;
      LinearLayout vgContactName = ViewBindings.findChildViewById(rootView, id);
      if (vgContactName == null) {
        break missingId;
      }

      id = R.id.vgContactPhone;
      LinearLayout vgContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (vgContactPhone == null) {
        break missingId;
      }

      id = R.id.vgEmailSellerAds;
      LinearLayout vgEmailSellerAds = ViewBindings.findChildViewById(rootView, id);
      if (vgEmailSellerAds == null) {
        break missingId;
      }

      // The arguments follow the same order as the lookups and the constructor parameters.
      // Reordering any two views of the same type would still compile but bind the wrong fields.
      return new MergeLayoutContactPhoneEmailActionsBinding(rootView, divider, ivCopyInfo, lvEmails,
          lvPhonesConfirm, lvPhonesNoConfirm, tvBlockSeller, tvComments, tvContactDateCoop,
          tvContactInfo, tvContactName, tvNotifyArchiveAd, tvPhonesNoConfirmTitle, tvReportAd,
          tvSellerAds, tvSendEmail, vgContact, vgContactActions, vgContactEmail, vgContactInfo,
          vgContactName, vgContactPhone, vgEmailSellerAds);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message reads as
    // a readable resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
