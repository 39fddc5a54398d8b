/*
 * Grid adapter that shows one image per data element and inflates LayoutGallerySmallBinding for
 * every cell. Elements may be URL strings or PhotoModel objects. onBindViewHolder works out a
 * location string and passes it, with the cell's ImageView, to JrRequestHelper.loadImage, whose
 * callback only prints errors or logs the result. Subclasses change the layout and the image view
 * through onCreateViewBinding and getImageView.
 */
package ru.norlemex.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.koushikdutta.async.future.DoneCallback;

import java.util.List;

import ru.norlemex.android.databinding.LayoutGallerySmallBinding;
import ru.norlemex.android.models.photo.PhotoModel;
import ru.norlemex.android.network.JrRequestHelper;
import ru.norlemex.android.uicomponents.GenericViewHolder;
import ru.braremex.utils.DLog;

public class RecyclerViewSmallPhotosAdapter<T, VB extends ViewBinding> extends RecyclerViewBaseAdapter<T, VB, GenericViewHolder<VB>> {
    protected final String LOG_TAG = getClass().getSimpleName();

    public RecyclerViewSmallPhotosAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected VB onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, int viewType) {
        // This unchecked cast only holds while VB is LayoutGallerySmallBinding or one of its
        // supertypes, such as ViewBinding.
        return (VB) LayoutGallerySmallBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    public void onBindViewHolder(GenericViewHolder<VB> holder, int position) {
        T obj = getItem(position);
        String url = null;

        // A local file takes priority over the remote URL. Any other element type leaves url null,
        // and the null is still passed to the loader.
        if (obj instanceof String) {
            url = (String) obj;
        } else if (obj instanceof PhotoModel) {
            PhotoModel model = (PhotoModel) obj;
            url = model.getImageLocalFile() != null ? model.getImageLocalFile().getUri().toString() : model.getImageURL();
        }

        loadImage(holder.getViewBinding().getRoot().getContext(), getImageView(holder), url);
    }

    protected ImageView getImageView(GenericViewHolder<VB> holder) {
        // This is an exact class comparison, so a subclass binding gets null here unless
        // getImageView is overridden.
        if (holder.getViewBinding().getClass() == LayoutGallerySmallBinding.class)
            return ((LayoutGallerySmallBinding) holder.getViewBinding()).iv;
        else
            return null;
    }

    private void loadImage(Context context, ImageView imageView, String url) {
        JrRequestHelper.loadImage(context, imageView, url, true, new DoneCallback<ImageView>() {
            @Override
            public void done(Exception e, ImageView result) throws Exception {
                if (e != null) {
                    e.printStackTrace();
                } else {
                    DLog.d(LOG_TAG, "result " + result);
                }
            }
        });
    }

    public static class ViewHolder1<VB extends ViewBinding> extends GenericViewHolder<VB> {

        /**
         * The private constructor means only code inside this class can create this holder.
         */
        private ViewHolder1(VB viewBinding) {
            super(viewBinding);
        }
    }
}
