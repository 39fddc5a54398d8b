/*
 * Shows ads in two row kinds. Items that are AdPartsCarOemProducerModel get a full ad row filled
 * by setupUI; every other item gets an info row, which shows a title and subtitle when the item is
 * an AdModelTitle. getView asks getItemViewType for the row kind. On a new row it inflates the
 * matching binding and stores its holder as the root view's tag; on a recycled row it reads the
 * tag back; then it fills the row. Contact-button taps go through the ad row's ViewHolder, which
 * turns the tapped row into a data position before calling the listener.
 */
package ru.norlemex.android.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;
import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.ListItemAdPartCarOemProducerBinding;
import ru.norlemex.android.databinding.ListItemAdPartCarOemProducerTitleBinding;
import ru.norlemex.android.listeners.OnAdapterClickListener;
import ru.norlemex.android.models.AdModel;
import ru.norlemex.android.models.AdModelTitle;
import ru.norlemex.android.models.AdPartsCarOemProducerModel;

public class AdsPartsCarOemProducerListAdapter<T extends AdModel> extends AdsAdapter<T, ListItemAdPartCarOemProducerBinding> {
    /**
     * View type for info rows. ListView expects types from 0 to getViewTypeCount() - 1, so with a
     * count of 2 the type the superclass gives ad rows must be 0 for recycled rows to match their
     * holders.
     */
    private static final int VIEW_TYPE_INFO = 1;

    /**
     * Each ad-row holder gets this listener only as a weak reference, so this field is the
     * adapter's strong hold on it.
     */
    private OnAdapterClickListener mContactButtonOnClickListener;

    public AdsPartsCarOemProducerListAdapter(List<T> data, OnAdapterClickListener listener) {
        super(data);
        mContactButtonOnClickListener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list returns type 0 without calling getItem.
        if (mData.isEmpty()) return 0;

        AdModel item = (AdModel) getItem(position);
        // Only producer models keep the superclass type; titles and any other AdModel fall through
        // to the info type.
        if (item instanceof AdPartsCarOemProducerModel) return super.getItemViewType(position);

        return VIEW_TYPE_INFO;
    }

    @Override
    protected ListItemAdPartCarOemProducerBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return ListItemAdPartCarOemProducerBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    protected TextView getTVTitle(CustomListAdapter.ViewHolder<ListItemAdPartCarOemProducerBinding> holder) {
        return holder.viewBinding.tvTitle;
    }

    @Override
    protected TextView getTVPrice(CustomListAdapter.ViewHolder<ListItemAdPartCarOemProducerBinding> holder) {
        return holder.viewBinding.tvPrice;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        ViewBinding viewBinding;
        ViewHolder holder = null;
        ViewHolder2 holder2 = null;
        View view = convertView;

        // A new row inflates the binding for its type and stores the holder as the root's tag,
        // which is how the else branch gets it back on reuse.
        if (convertView == null) {
            switch (viewType) {
                case VIEW_TYPE_INFO:
                    viewBinding = ListItemAdPartCarOemProducerTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    holder2 = new ViewHolder2((ListItemAdPartCarOemProducerTitleBinding) viewBinding);
                    view = holder2.viewBinding.getRoot();
                    view.setTag(holder2);
                    break;

                default:
                    viewBinding = onCreateViewBinding(LayoutInflater.from(parent.getContext()), parent, false);
                    // Null when the parent is not a ListView; the holder needs the list to work
                    // out the row's position on a contact tap.
                    WeakReference<ListView> listViewRef = parent instanceof ListView ? new WeakReference<>((ListView) parent) : null;
                    holder = new ViewHolder((ListItemAdPartCarOemProducerBinding) viewBinding, listViewRef, new WeakReference<>(mContactButtonOnClickListener));
                    view = ((ListItemAdPartCarOemProducerBinding) holder.viewBinding).getRoot();
                    view.setTag(holder);
                    break;
            }
        } else {
            // These casts rely on ListView only passing back a convertView built for the same view
            // type, which holds while getItemViewType and getViewTypeCount agree.
            switch (viewType) {
                case VIEW_TYPE_INFO:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;

                default:
                    holder = (ViewHolder) convertView.getTag();
                    break;
            }
        }

        switch (viewType) {
            case VIEW_TYPE_INFO:
                AdModel item = (AdModel) getItem(position);
                // An item that reaches the info type without being a title gets both texts
                // cleared, so a recycled row does not keep the previous item's title.
                if (item instanceof AdModelTitle) {
                    holder2.viewBinding.tvTitle.setText(((AdModelTitle) item).getTitle());
                    holder2.viewBinding.tvSubTitle.setText(((AdModelTitle) item).getSubTitle());
                } else {
                    holder2.viewBinding.tvTitle.setText(null);
                    holder2.viewBinding.tvSubTitle.setText(null);
                }
                break;

            default:
                setupUI(holder, position, view, parent);
                break;
        }

        return view;
    }

    /**
     * After the superclass fills the shared fields, each optional producer field is either shown
     * with its value or cleared and hidden. Rows are recycled, so both text and visibility are set
     * on every call.
     */
    @Override
    protected void setupUI(CustomListAdapter.ViewHolder<ListItemAdPartCarOemProducerBinding> holder, int position, View convertView, ViewGroup parent) {
        super.setupUI(holder, position, convertView, parent);

        AdModel item = (AdModel) getItem(position);
        if (item instanceof AdPartsCarOemProducerModel) {
            Context context = parent.getContext();
            ListItemAdPartCarOemProducerBinding viewBinding = holder.viewBinding;
            AdPartsCarOemProducerModel itemAdPartsCarOemProducerModel = (AdPartsCarOemProducerModel) item;

            // Description and availability are hidden when null or empty. Delivery and date below
            // are checked only for null, so an empty delivery title or date still leaves its view
            // visible.
            if(!TextUtils.isEmpty(itemAdPartsCarOemProducerModel.getDesc())) {
                viewBinding.tvDesc.setText(itemAdPartsCarOemProducerModel.getDesc());
                viewBinding.tvDesc.setVisibility(View.VISIBLE);
            } else {
                viewBinding.tvDesc.setText(null);
                viewBinding.tvDesc.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(itemAdPartsCarOemProducerModel.getAvailable())) {
                viewBinding.tvAvailable.setText(itemAdPartsCarOemProducerModel.getAvailable());
                viewBinding.tvAvailable.setVisibility(View.VISIBLE);
            } else {
                viewBinding.tvAvailable.setText(null);
                viewBinding.tvAvailable.setVisibility(View.GONE);
            }

            if (itemAdPartsCarOemProducerModel.getDeliveryTitle() != null) {
                viewBinding.tvDelivery.setText(String.valueOf(itemAdPartsCarOemProducerModel.getDeliveryTitle()));
                viewBinding.tvDelivery.setVisibility(View.VISIBLE);
            } else {
                viewBinding.tvDelivery.setText(null);
                viewBinding.tvDelivery.setVisibility(View.GONE);
            }

            if(itemAdPartsCarOemProducerModel.getDate() != null) {
                // The date is appended to a fixed prefix: a date string D is shown as "Обновлено
                // D".
                viewBinding.tvDate.setText("Обновлено " + itemAdPartsCarOemProducerModel.getDate());
                viewBinding.tvDate.setVisibility(View.VISIBLE);
            } else {
                viewBinding.tvDate.setText(null);
                viewBinding.tvDate.setVisibility(View.GONE);
            }

            // Viewed ads draw the contact button in gray and unviewed ones in blue; both branches
            // set both colors so a recycled row switches correctly.
            if (item.isViewed()) {
                viewBinding.btnContact.setStrokeColorResource(R.color.color_gray_button_border);
                viewBinding.btnContact.setTextColor(ContextCompat.getColor(context, R.color.color_gray));
            } else {
                viewBinding.btnContact.setStrokeColorResource(R.color.color_blue_button_border);
                viewBinding.btnContact.setTextColor(ContextCompat.getColor(context, R.color.color_blue));
            }
        }
    }

    /**
     * Holder for ad rows that also handles the contact button. It registers itself as the button's
     * click listener once, when the row is first built, and keeps the list and listener only
     * through weak references.
     */
    protected static class ViewHolder extends CustomListAdapter.ViewHolder<ListItemAdPartCarOemProducerBinding> implements View.OnClickListener {
        private WeakReference<OnAdapterClickListener> mContactButtonOnClickListenerRef;

        WeakReference<ListView> listViewWeakRef;

        public ViewHolder(ListItemAdPartCarOemProducerBinding viewBinding, WeakReference<ListView> listViewReference, WeakReference<OnAdapterClickListener> mContactButtonOnClickListener) {
            super(viewBinding);
            viewBinding.btnContact.setOnClickListener(this);
            mContactButtonOnClickListenerRef = mContactButtonOnClickListener;
            listViewWeakRef = listViewReference;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btnContact) {
                OnAdapterClickListener listener = mContactButtonOnClickListenerRef.get();
                // The click is dropped once the listener or the list has been collected, or when
                // the row was not created in a ListView.
                if(listener != null && listViewWeakRef != null && listViewWeakRef.get() != null) {
                    int headerViewsCount = listViewWeakRef.get().getHeaderViewsCount();
                    // getPositionForView counts header views too, so they are subtracted to get
                    // the data index; e.g. with 2 headers, a row at list position 5 becomes
                    // position 3.
                    int position = listViewWeakRef.get().getPositionForView(viewBinding.getRoot()) - headerViewsCount;
                    // The adapter passed is the one the ListView reports; when the list has
                    // headers, that is the header-wrapping adapter rather than this one.
                    listener.onClick(listViewWeakRef.get().getAdapter(), view, position);
                }
            }
        }
    }

    /**
     * Holder for info rows; it only carries the title binding and registers no listeners.
     */
    protected static class ViewHolder2 extends CustomListAdapter.ViewHolder<ListItemAdPartCarOemProducerTitleBinding> {
        public ViewHolder2(ListItemAdPartCarOemProducerTitleBinding viewBinding) {
            super(viewBinding);
        }
    }
}
