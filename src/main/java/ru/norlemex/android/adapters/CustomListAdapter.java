/*
 * Generic BaseAdapter over a List that inflates one ViewBinding per row, caches it in a ViewHolder
 * stored as the row view's tag, and leaves filling the row to setupUI. The list is kept as the
 * reference passed in, and the mutators change it in place. They notify observers unless
 * mNotifyOnChange is off, and any call to notifyDataSetChanged turns it back on. Subclasses supply
 * onCreateViewBinding and setupUI and may override createViewHolder.
 */
package ru.norlemex.android.adapters;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import ru.braremex.utils.DLog;

public abstract class CustomListAdapter<T, VB extends ViewBinding, VH extends CustomListAdapter.ViewHolder<VB>> extends BaseAdapter {

    protected final String LOG_TAG = getClass().getSimpleName();

    protected List<T> mData;

    /**
     * When this is false, the mutators skip notifying. The next notifyDataSetChanged sets it back
     * to true, so setNotifyOnChange(false), then several adds, then one notifyDataSetChanged gives
     * a single refresh.
     */
    protected boolean mNotifyOnChange = true;

    public CustomListAdapter(List<T> data) {
        this.mData = data;
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the array, so changing the size through the
     * mutators throws UnsupportedOperationException.
     */
    public CustomListAdapter(T[] data) {
        this(Arrays.asList(data));
    }

    public void add(T object) {
        mData.add(object);
        if (mNotifyOnChange) notifyDataSetChanged();
    }


    public void addAll(Collection<? extends T> collection) {
        addAll(collection, false);
    }

    /**
     * Passing true empties the list first, which makes this a replace-all that sends a single
     * notification.
     */
    public void addAll(Collection<? extends T> collection, boolean withClearPreviousData) {
        if(withClearPreviousData){
            mData.clear();
        }

        mData.addAll(collection);

        if (mNotifyOnChange) {
            notifyDataSetChanged();
        }
    }

    public void remove(T object) {

        // Any exception, including one from a fixed-size list, is caught and printed. In that case
        // no notification is sent.
        try {
            mData.remove(object);

            if (mNotifyOnChange) {
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void remove(int position) {
        // A position out of range is caught and printed, the list is left unchanged, and no
        // notification is sent.
        try {
            mData.remove(position);

            if (mNotifyOnChange) {
                notifyDataSetChanged();
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public void replace(int position, T object) {
        try {
            // set returns the element it replaced, which is only logged.
            T obj = mData.set(position, object);


            if (mNotifyOnChange) {
                notifyDataSetChanged();
            }

            DLog.d("LOG", "obj " + obj);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }


    public void clear() {
        try {
            mData.clear();

            if (mNotifyOnChange) {
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        DLog.d(LOG_TAG, "registerDataSetObserver");
        DLog.d(LOG_TAG, "observer " + observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        DLog.d(LOG_TAG, "unregisterDataSetObserver");
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        DLog.d(LOG_TAG, "notifyDataSetChanged");

        mNotifyOnChange = true;
    }

    @Override
    public void notifyDataSetInvalidated() {
        DLog.d(LOG_TAG, "notifyDataSetInvalidated");
        super.notifyDataSetInvalidated();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }


    private void notifyItemChanged(int position) {

        DLog.d(LOG_TAG, "notifyItemChanged");
        DLog.d(LOG_TAG, "position " + position);
    }

    /**
     * notifyItemChanged treats position as an index into the registered observers. A position
     * within range notifies only that observer, while a position at or beyond the count notifies
     * all of them, last registered first. For example, with 2 observers, position 1 notifies the
     * second and position 5 notifies both. Holding the mObservers lock keeps registration from
     * changing the list during the walk.
     */
    public class CustomDataSetObservable extends DataSetObservable {
        public void notifyItemChanged(int position) {

            synchronized (mObservers) {
                DLog.d(LOG_TAG, "mObservers.size()" + mObservers.size());

                if (position >= mObservers.size()) {
                    for (int i = mObservers.size() - 1; i >= 0; i--) {
                        mObservers.get(i).onChanged();
                    }
                } else {
                    mObservers.get(position).onChanged();
                }
            }
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem has no such guard.
        return mData==null?0:mData.size();
    }

    /**
     * Copies through getItem so that a subclass override of getItem is honoured. The result is a
     * new list, so changing it does not affect mData.
     */
    public List<T> getItems() {
        List<T> objects = new ArrayList<>(getCount());

        for(int i=0;i<getCount();i++){
            objects.add(getItem(i));
        }

        return objects;
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    protected abstract VB onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder<VB> vh;
        View root;

        // A null convertView means there is no recycled row, so the binding is inflated without
        // attaching (the list attaches the row) and the holder is stored in the root's tag. A
        // recycled view gets its holder back from that tag, so the cast only works for rows
        // created here.
        if (convertView == null) {

            vh = createViewHolder(onCreateViewBinding(LayoutInflater.from(parent.getContext()), parent, false), parent);

            root  = vh.viewBinding.getRoot();

            root.setTag(vh);
        } else {
            root  = convertView;
            vh = (ViewHolder<VB>) convertView.getTag();
        }

        // setupUI runs for both new and recycled rows, so it must reset every field it may have
        // set for another position.
        setupUI(vh, position, root, parent);

        return root;
    }

    protected abstract void setupUI(ViewHolder<VB> vh, int position, View convertView, ViewGroup parent);

    /**
     * Override this to return a VH subclass; getView stores whatever it returns in the row's tag.
     */
    protected ViewHolder<VB> createViewHolder(VB viewBinding, ViewGroup parent) {
        return new ViewHolder<>(viewBinding);
    }

    public static class ViewHolder <VB extends  ViewBinding > {
        protected VB viewBinding;

        public ViewHolder(VB viewBinding) {
            this.viewBinding = viewBinding;
        }
    }
}
