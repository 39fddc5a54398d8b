/*
 * Renders a list of car part offers that mixes OEM offer rows with section-title rows, using two
 * separate row layouts. getItemViewType sends each position to one of two layouts, and getView
 * inflates or reuses the matching binding. Title rows are filled directly in getView. Offer rows
 * go through setupUI, which first runs the shared base setup and then fills the description,
 * availability, delivery, date and contact button. A click on the contact button is passed,
 * through weak references held by the row holder, to the listener given to the constructor,
 * together with the row's data index.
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

import java.lang.ref.WeakReference;
import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.databinding.ListItemAdPartCarOemBinding;
import ru.norlemex.android.databinding.ListItemAdPartCarOemTitleBinding;
import ru.norlemex.android.interfaces.AdsWithPriceListAdapterInterface;
import ru.norlemex.android.listeners.OnAdapterClickListener;
import ru.norlemex.android.models.ad.AdModelOem;
import ru.norlemex.android.models.ad.AdModelTitle;
import ru.norlemex.android.models.interfaces.AdWithPriceI;
import ru.norlemex.android.models.interfaces.ViewedI;

/**
 * T must be both priced and viewable, so setupUI can call setupTVPrice and isViewed on the same
 * item, while non-OEM items such as titles can still sit in the same list.
 */
public class AdsPartsCarOemListAdapter<T extends AdWithPriceI & ViewedI> extends AdsAdapter<T, ListItemAdPartCarOemBinding> implements AdsWithPriceListAdapterInterface<T, ListItemAdPartCarOemBinding> {

    /**
     * Layout type for rows that are not AdModelOem. It must stay below getViewTypeCount(), which
     * is 2.
     */
    private static final int VIEW_TYPE_INFO = 1;

    /**
     * Stored strongly here and handed to each offer-row holder only as a WeakReference.
     */
    private OnAdapterClickListener mContactButtonOnClickListener;

    public AdsPartsCarOemListAdapter(List<T> objects, OnAdapterClickListener contactButtonOnClickListener) {
        super(objects);
        mContactButtonOnClickListener = contactButtonOnClickListener;
    }

    /**
     * Delegates unchanged, so title rows are counted as ordinary items and positions index
     * straight into mData.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With no data there is no item to inspect, so the default type 0 is reported instead of
        // calling getItem.
        if (mData.isEmpty()) {
            return 0;
        }
        AdWithPriceI model = getItem(position);
        final int viewType;
        // Anything that is not an OEM ad (e.g. a section title) uses the info layout
        if (model instanceof AdModelOem) {
            // OEM rows keep whatever type the base adapter reports. ListView only accepts that
            // type if it is below 2 and differs from VIEW_TYPE_INFO.
            viewType = super.getItemViewType(position);
        } else {
            viewType = VIEW_TYPE_INFO;
        }

        return viewType;
    }

    @Override
    protected ListItemAdPartCarOemBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return ListItemAdPartCarOemBinding.inflate(layoutInflater, parent, attachToParent);
    }

    @Override
    protected TextView getTVTitle(CustomListAdapter.ViewHolder<ListItemAdPartCarOemBinding> holder) {
        return holder.viewBinding.tvTitle;
    }

    @Override
    public TextView getTVPrice(ListItemAdPartCarOemBinding viewBinding) {
        return viewBinding.tvPrice;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ViewHolder2 holder2 = null;

        // The type is computed once and used for inflating, for the tag cast and for binding, so
        // all three always agree for a position.
        int viewType = getItemViewType(position);


        // ListView only passes back a convertView that was created for the same view type, so the
        // casts in the reuse branch match the holder class stored in the tag here.
        if (convertView == null) {
            if (viewType != VIEW_TYPE_INFO) {
                ListItemAdPartCarOemBinding viewBinding = onCreateViewBinding(LayoutInflater.from(parent.getContext()), parent, false);

                // Stays null when the parent is not a ListView, and the holder's click handler
                // then ignores contact clicks.
                WeakReference<ListView> listViewWeakRef = null;
                if (parent instanceof ListView) {
                    listViewWeakRef = new WeakReference<>((ListView) parent);
                }
                holder = new ViewHolder(viewBinding, listViewWeakRef, new WeakReference<>(mContactButtonOnClickListener));
                convertView = holder.viewBinding.getRoot();
                convertView.setTag(holder);
            } else {
                ListItemAdPartCarOemTitleBinding viewBinding = ListItemAdPartCarOemTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

                holder2 = new ViewHolder2(viewBinding);
                convertView = holder2.viewBinding.getRoot();
                convertView.setTag(holder2);

            }
        } else {
            if (viewType != VIEW_TYPE_INFO) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder2 = (ViewHolder2) convertView.getTag();
            }

        }


        // Title rows are filled here rather than in setupUI. Both texts are cleared for non-title
        // items so a recycled row never shows stale text.
        if (viewType == VIEW_TYPE_INFO) {
            AdWithPriceI model1 = getItem(position);
            if (model1 instanceof AdModelTitle) {
                holder2.viewBinding.tvTitle.setText(((AdModelTitle) model1).getTitle());
                holder2.viewBinding.tvSubTitle.setText(((AdModelTitle) model1).getSubTitle());
            } else {
                holder2.viewBinding.tvTitle.setText(null);
                holder2.viewBinding.tvSubTitle.setText(null);
            }
        } else {
            setupUI(holder, position, convertView, parent);
        }


        return convertView;
    }


    @Override
    protected void setupUI(CustomListAdapter.ViewHolder<ListItemAdPartCarOemBinding> holder, int position, View convertView, ViewGroup parent) {
        // The base setup runs for every offer row first. The fields below are only filled when the
        // item really is an AdModelOem.
        super.setupUI(holder, position, convertView, parent);

        T model = getItem(position);
        if (model instanceof AdModelOem) {
            ListItemAdPartCarOemBinding viewBinding = holder.viewBinding;
            Context context = parent.getContext();

            setupTVPrice(model, viewBinding);

            AdModelOem model2 = (AdModelOem) model;

            // Each optional field follows the same pattern: set the text and show it, or clear the
            // text and hide it with GONE so it takes no space.
            if (!TextUtils.isEmpty(model2.getPartsname())) {
                viewBinding.tvDesc.setText(model2.getPartsname());
                viewBinding.tvDesc.setVisibility(View.VISIBLE);
            } else {
                viewBinding.tvDesc.setText(null);
                viewBinding.tvDesc.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(model2.getAvailable())) {
                viewBinding.tvAvailable.setText(model2.getAvailable());
                viewBinding.tvAvailable.setVisibility(View.VISIBLE);
            } else {
                viewBinding.tvAvailable.setText(null);
                viewBinding.tvAvailable.setVisibility(View.GONE);
            }

            // String.valueOf turns whatever type the delivery title has into text. Only null hides
            // the field, so an empty value still shows as visible.
            if (model2.getDeliveryTitle() != null) {
                viewBinding.tvDelivery.setText(String.valueOf(model2.getDeliveryTitle()));
                viewBinding.tvDelivery.setVisibility(View.VISIBLE);
            } else {
                viewBinding.tvDelivery.setText(null);
                viewBinding.tvDelivery.setVisibility(View.GONE);
            }

            if (model2.getDate() != null) {
                // The date is shown after a fixed label, as plain string concatenation.
                viewBinding.tvDate.setText("Обновлено " + model2.getDate());
                viewBinding.tvDate.setVisibility(View.VISIBLE);
            } else {
                viewBinding.tvDate.setText(null);
                viewBinding.tvDate.setVisibility(View.GONE);
            }

            // The contact button is gray for items already viewed and blue otherwise. Both
            // branches set both colors, so a recycled row keeps no state from its previous item.
            if (model.isViewed()) {
                viewBinding.btnContact.setStrokeColorResource(R.color.color_gray_button_border);
                viewBinding.btnContact.setTextColor(ContextCompat.getColor(context, R.color.color_gray));
            } else {
                viewBinding.btnContact.setStrokeColorResource(R.color.color_blue_button_border);
                viewBinding.btnContact.setTextColor(ContextCompat.getColor(context, R.color.color_blue));
            }
        }

    }

    /**
     * Two layouts, offer and title. ListView keeps a separate recycle pool for each type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Holder for title rows. It only carries the title binding.
     */
    protected static class ViewHolder2 extends CustomListAdapter.ViewHolder<ListItemAdPartCarOemTitleBinding> {

        public ViewHolder2(ListItemAdPartCarOemTitleBinding viewBinding) {
            super(viewBinding);
        }
    }

    /**
     * Offer-row holder that also listens for clicks on the contact button. It keeps only weak
     * references to the list and the listener, so a row view held in the recycle pool does not
     * keep either of them alive.
     */
    protected static class ViewHolder extends CustomListAdapter.ViewHolder<ListItemAdPartCarOemBinding> implements View.OnClickListener {
        WeakReference<ListView> listViewWeakRef;
        private WeakReference<OnAdapterClickListener> mContactButtonOnClickListenerRef;

        public ViewHolder(ListItemAdPartCarOemBinding viewBinding, WeakReference<ListView> listViewWeakRef, WeakReference<OnAdapterClickListener> contactButtonOnClickListenerRef) {
            super(viewBinding);

            // One listener is registered per holder, when the holder is created. Reused rows keep
            // it, so the row's position is looked up at click time instead of being stored.
            viewBinding.btnContact.setOnClickListener(this);
            mContactButtonOnClickListenerRef = contactButtonOnClickListenerRef;
            this.listViewWeakRef = listViewWeakRef;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnContact) {
                OnAdapterClickListener listener = mContactButtonOnClickListenerRef.get();
                // Skips the click if the listener or the list has already been collected, or the
                // row was not created in a ListView.
                if (listener != null && listViewWeakRef != null && listViewWeakRef.get() != null) {
                    int headerViewsCount = listViewWeakRef.get().getHeaderViewsCount();
                    int position = listViewWeakRef.get().getPositionForView(viewBinding.getRoot()) - headerViewsCount;
                    // The adapter passed on is the one the ListView holds, which can be a wrapper
                    // around this adapter when headers are present.
                    listener.onClick(listViewWeakRef.get().getAdapter(), v, position);
                }
            }
        }
    }
}
