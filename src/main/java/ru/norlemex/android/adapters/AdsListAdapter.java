/*
 * Provides the shared row binding for ad lists, parameterized by item type, ad type and the row's
 * ViewBinding. Subclasses supply the layout and, through the abstract accessors, the views for
 * photo, seller/town/date/status, title, presence and the QX9 presence marker. setupUI fills these
 * views from one ad after the superclass binding runs and before any subclass attributes are set.
 * Each branch sets both text and visibility, or resets a style, because rows are rebound with
 * different ads and would otherwise keep earlier state.
 */
package ru.norlemex.android.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.util.List;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.LayoutItemPhotoBinding;
import ru.norlemex.android.databinding.LayoutListSellerTownDateStatusBinding;
import ru.norlemex.android.interfaces.AdsWithPriceListAdapterInterface;
import ru.norlemex.android.models.interfaces.AdGenericI;
import ru.norlemex.android.models.interfaces.AdGenericWithPhotoI;
import ru.norlemex.android.models.interfaces.ItemI;
import ru.norlemex.android.utils.ViewUtils;
import ru.braremex.utils.DrawableUtils;

/**
 * T is the item model, U is the ad that carries it along with photo data, and VB is the row
 * binding. Price display comes from AdsWithPriceListAdapterInterface through setupTVPrice.
 */
public abstract class AdsListAdapter<T extends ItemI, U extends AdGenericWithPhotoI<T>, VB extends ViewBinding> extends AdsAdapter<U, VB>
        implements AdsWithPriceListAdapterInterface<AdGenericI<T>, VB> {
    public AdsListAdapter(List<U> objects) {
        super(objects);
    }

    protected abstract LayoutItemPhotoBinding getLayoutListPhotoBinding(ViewHolder<VB> holder);
    protected abstract LayoutListSellerTownDateStatusBinding getLayoutListSellerTownDateStatusBinding(ViewHolder<VB> holder);
    protected abstract TextView getTVPresence(ViewHolder<VB> holder);
    protected abstract TextView getTVPresenceByQX9(VB viewBinding);

    @Override
    protected void setupUI(ViewHolder<VB> h, int position, View convertView, ViewGroup parent) {
        super.setupUI(h, position, convertView, parent);

        // getItem may return null for a position. In that case only the superclass binding is
        // applied.
        AdGenericWithPhotoI<T> ad = getItem(position);
        if (ad == null) {
            return;
        }
        setupTVPrice(ad, h.viewBinding);

        // Context
        Context c = parent.getContext();
        LayoutListSellerTownDateStatusBinding vgSellerTownDateStatus = getLayoutListSellerTownDateStatusBinding(h);
        LayoutItemPhotoBinding vgPhoto = getLayoutListPhotoBinding(h);
        TextView tvTitle = getTVTitle(h);

        // Seller/Town/Date
        if (!TextUtils.isEmpty(ad.getTownName())) {
            // Town and date share one TextView. The town is written after the prefix "г. ", and
            // the date is appended after ", ". When the town is empty the text is ", " plus the
            // date, and stripStart removes the leading comma and space characters, leaving only
            // the date.
            vgSellerTownDateStatus.tvTownDate.setText("г. " + ad.getTownName());
        } else {
            vgSellerTownDateStatus.tvTownDate.setText(null);
        }
        if (!TextUtils.isEmpty(ad.getFormattedDate())) {
            vgSellerTownDateStatus.tvTownDate.setText(StringUtils.stripStart(vgSellerTownDateStatus.tvTownDate.getText() + ", " + ad.getFormattedDate(), ", "));
        }
        if (!TextUtils.isEmpty(ad.getSellerName())) {
            // The whole seller name, from index 0 to its length, is set in bold. The span is
            // exclusive at both ends, so it does not grow when text is inserted at its edges.
            SpannableString spannableString = new SpannableString(ad.getSellerName());
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, ad.getSellerName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            vgSellerTownDateStatus.tvSeller.setText(spannableString);
        } else {
            vgSellerTownDateStatus.tvSeller.setText(null);
        }

        // Visibility follows the text that was actually set, so a row with no seller, or with
        // neither town nor date, collapses that view.
        if (!vgSellerTownDateStatus.tvSeller.getText().toString().isEmpty()) {
            vgSellerTownDateStatus.tvSeller.setVisibility(View.VISIBLE);
        } else {
            vgSellerTownDateStatus.tvSeller.setText(null);
            vgSellerTownDateStatus.tvSeller.setVisibility(View.GONE);
        }

        if (!vgSellerTownDateStatus.tvTownDate.getText().toString().isEmpty()) {
            vgSellerTownDateStatus.tvTownDate.setVisibility(View.VISIBLE);
        } else {
            vgSellerTownDateStatus.tvTownDate.setText(null);
            vgSellerTownDateStatus.tvTownDate.setVisibility(View.GONE);
        }
        // Photo
        // load photo if not empty.
        String previewUrl = ad.getPhoto();
        // When the ad has a preview URL, the image is loaded and the no-photo label is hidden.
        // Without a URL the image is cleared, so a reused row does not keep the previous photo.
        if (!TextUtils.isEmpty(previewUrl)) {
            loadAdImage(vgPhoto.ivPhoto, previewUrl);
            vgPhoto.tvNoPhoto.setVisibility(View.GONE);
            vgPhoto.ivPhoto.setVisibility(View.VISIBLE);
        } else {
            vgPhoto.ivPhoto.setImageDrawable(null);
            vgPhoto.tvNoPhoto.setVisibility(View.VISIBLE);
        }

        int photosCount = ad.getPhotosCount();
        // The counter appears only for more than one photo. For example, 3 gives "3 фото", while 0
        // or 1 hides it.
        if (photosCount > 1) {
            vgPhoto.tvPhotosCount.setText((photosCount + " фото"));
            vgPhoto.tvPhotosCount.setVisibility(View.VISIBLE);
        } else {
            vgPhoto.tvPhotosCount.setVisibility(View.GONE);
        }

        ((ViewGroup) getTVPresenceByQX9(h.viewBinding).getParent()).setVisibility(ad.isPresenceByQX9() ? View.VISIBLE : View.GONE);

        // Glued takes precedence over up, so an ad with both flags shows only the attach icon.
        if (ad.isGlued() || ad.isUp()) {
            if (ad.isGlued()) {
                vgSellerTownDateStatus.tvStatusAd.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_attach_18dp, 0, 0, 0);
            } else if (ad.isUp()) {
                vgSellerTownDateStatus.tvStatusAd.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_up_18dp, 0, 0, 0);
            }
            vgSellerTownDateStatus.tvStatusAd.setVisibility(View.VISIBLE);
        } else {
            vgSellerTownDateStatus.tvStatusAd.setVisibility(View.GONE);
        }

        if (ad.isViewed()) {
            tvTitle.setTextColor(ContextCompat.getColor(c, R.color.color_gray));
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(c, R.color.colorPrimary));
        }
        // Strike-through is cleared on every bind because the sold branch below adds it, and a
        // reused row must not carry it over to an unsold ad.
        tvTitle.setPaintFlags(tvTitle.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        TextView tvPresence = getTVPresence(h);

        // Archive takes precedence over sold. An archived row gets a tiled pattern background and
        // the archive colors. A sold row gets the normal ripple, a struck-through black title that
        // overrides the viewed color, and the sold colors.
        if (ad.isArchive() || ad.isSold()) {
            if (ad.isArchive()) {
                ViewCompat.setBackground(convertView, DrawableUtils.createTileDrawable(c, R.drawable.pattern));

                String label = c.getResources().getString(R.string.title_in_archive);
                tvPresence.setText(StringUtils.capitalize(label));
                DrawableUtils.recolorDrawable(c, tvPresence, R.color.color_background_presence_in_archive);
                tvPresence.setTextColor(DrawableUtils.getColor(c, R.color.color_title_presence_in_archive));
            } else {
                ViewCompat.setBackground(convertView, ContextCompat.getDrawable(c, R.drawable.custom_ripple_item));

                String label = c.getResources().getString(R.string.title_sold);
                tvPresence.setText(StringUtils.capitalize(label));
                tvTitle.setPaintFlags(tvTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvTitle.setTextColor(ContextCompat.getColor(c, R.color.color_black));

                DrawableUtils.recolorDrawable(c, tvPresence, R.color.color_background_presence_is_sold);
                tvPresence.setTextColor(DrawableUtils.getColor(c, R.color.color_title_presence_is_sold));
            }
            tvPresence.setVisibility(View.VISIBLE);
        } else {
            // For an ad that is neither archived nor sold, a vid ad gets the marked ripple
            // background. The presence label is tinted by the presence value and hidden when its
            // name is empty.
            if (ad.isVid()) {
                ViewCompat.setBackground(convertView, ContextCompat.getDrawable(c, R.drawable.custom_ripple_marked));
            } else {
                ViewCompat.setBackground(convertView, ContextCompat.getDrawable(c, R.drawable.custom_ripple_item));
            }

            ViewUtils.updateTVPresenceBackgroundTintColor(c, tvPresence, ad.getPresence().getValue());

            String value = ad.getPresenceName();
            if (TextUtils.isEmpty(value)) {
                tvPresence.setVisibility(View.GONE);
            } else {
                tvPresence.setText(StringUtils.capitalize(value));
                tvPresence.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing when the ImageView is null. Otherwise Ion shows the image-background color as a
     * placeholder while the URL is fetched with GET into the view.
     */
    private void loadAdImage(ImageView imageView, String url) {
        if (imageView != null) {
            Builders.IV.F ion = (Builders.IV.F) Ion.with(imageView).placeholder(R.color.color_image_background);
            ion.load("GET", url);
        }
    }
}
