/*
 * Binds a list of items into RecyclerView rows inflated from one layout resource that the caller
 * passes in. Only elements that are AdPartsCarModel instances get their fields shown; any other
 * element leaves the reused row as it was. ViewHolder looks up the row's child views once per
 * inflated row, and onBindViewHolder fills them on every bind. addAll appends to the shared list
 * and redraws every row.
 */
package ru.norlemex.android.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.Collection;
import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.models.view.AdPartsCarModel;
import ru.braremex.utils.DLog;

/**
 * The element type T is not checked at compile time; onBindViewHolder filters elements by their
 * runtime type instead.
 */
public class CustomRecyclerAdapter<T> extends RecyclerView.Adapter<CustomRecyclerAdapter.ViewHolder> {
    private final String              LOG_TAG = getClass().getSimpleName();
    /**
     * The constructor stores the caller's list reference without copying it, so addAll grows the
     * caller's list as well.
     */
    private       List<T>             mData;
    /**
     * The same layout resource is inflated for every row, whatever the viewType.
     */
    private       int                 mResource;
    protected     Context             mContext;

    public CustomRecyclerAdapter(Context context, int resource, List<T> data) {
        this.mContext = context;
        this.mResource = resource;
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout params of the XML root are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(mResource, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        T t = mData.get(position);

        // Null or non-AdPartsCarModel items return before touching any view, so a reused holder
        // keeps the texts it showed for its previous item.
        if (t == null || !(t instanceof AdPartsCarModel))
            return;

        AdPartsCarModel part = (AdPartsCarModel) t;
        viewHolder.title.setText(part.getTitle());

        // Each optional field follows one pattern: filled and VISIBLE when non-empty, otherwise
        // cleared and GONE, so the row collapses and no text from a reused row remains.
        if (!TextUtils.isEmpty(part.getPosition(", "))) {
            viewHolder.position.setText(part.getPosition(", "));
            viewHolder.position.setVisibility(View.VISIBLE);
        } else {
            viewHolder.position.setText(null);
            viewHolder.position.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(part.getBody())) {
            viewHolder.body.setText(part.getBody());
            viewHolder.body.setVisibility(View.VISIBLE);
        } else {
            viewHolder.body.setText(null);
            viewHolder.body.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(part.getEngine())) {
            viewHolder.engine.setText(part.getEngine());
            viewHolder.engine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.engine.setText(null);
            viewHolder.engine.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(part.getPriceWithCurrency())) {
            viewHolder.price.setVisibility(View.GONE);
        } else {
            viewHolder.price.setText(part.getPriceWithCurrency());
            viewHolder.price.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(part.getTownName())) {
            viewHolder.town.setText(part.getTownName());
            viewHolder.town.setVisibility(View.VISIBLE);
        } else {
            viewHolder.town.setText(null);
            viewHolder.town.setVisibility(View.GONE);
        }

        // The date block runs after the town block so it can append to the town text just set.
        // With town T and date D the view reads "T, D". With no town it shows D alone and makes
        // the view VISIBLE again after the town block hid it.
        if (!TextUtils.isEmpty(part.getFormattedDate())) {
            viewHolder.town.setText(TextUtils.isEmpty(part.getTownName()) ? part.getFormattedDate()
                    : viewHolder.town.getText() + ", " + part.getFormattedDate());
            viewHolder.town.setVisibility(View.VISIBLE);
        }

        // Ion loads the photo into the ImageView asynchronously, showing a placeholder colour
        // first. A load error is only printed and logged. The no-photo label is hidden at once
        // rather than when the load ends.
        if (!TextUtils.isEmpty(part.getPhoto())) {
            Ion.with(viewHolder.photo)
                    .placeholder(R.color.color_image_background)
                    .load("GET", part.getPhoto())
                    .setCallback(new FutureCallback<ImageView>() {
                        @Override
                        public void onCompleted(Exception e, ImageView result) {
                            if (e != null) {
                                e.printStackTrace();
                                DLog.d(LOG_TAG, "e " + e.toString());
                            }
                        }
                    });

            viewHolder.noPhoto.setVisibility(View.GONE);
            viewHolder.photo.setVisibility(View.VISIBLE);
        } else {
            // Clearing the drawable drops any image left in the view from the row's previous item.
            viewHolder.photo.setImageDrawable(null);
            viewHolder.photo.setVisibility(View.GONE);
            viewHolder.noPhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Appends to the shared list and redraws all rows with notifyDataSetChanged rather than with a
     * ranged insert notification.
     */
    public void addAll(Collection<? extends T> collection) {
        mData.addAll(collection);
        notifyDataSetChanged();
    }

    /**
     * Caches the child views so findViewById runs once per inflated row and not on every bind. The
     * layout given to the adapter must contain all eight ids, or binding will hit a null view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView photo;
        private TextView  noPhoto;
        private TextView  title;
        private TextView  position;
        private TextView  body;
        private TextView  engine;
        private TextView  town;
        private TextView  price;

        public ViewHolder(View v) {
            super(v);

            photo = v.findViewById(R.id.ivPhoto);
            noPhoto = v.findViewById(R.id.tvNoPhoto);
            title = v.findViewById(R.id.tvTitle);
            position = v.findViewById(R.id.tvPosition);
            body = v.findViewById(R.id.tvBody);
            engine = v.findViewById(R.id.tvEngine);
            town = v.findViewById(R.id.tvTown);
            price = v.findViewById(R.id.tvPrice);
        }
    }
}
