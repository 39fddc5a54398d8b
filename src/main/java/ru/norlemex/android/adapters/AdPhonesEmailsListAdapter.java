/*
 * Shared base for adapters that show a list of strings, one per row, where each subclass picks a
 * row layout. A subclass inflates its binding and builds one of the nested holders in
 * createViewHolder. setupUI then calls that holder's bind, which writes the string into a text
 * view. Holders for list-item layouts attach a shared handler to the row's copy icon. The handler
 * finds the row position through the owning ListView and passes the list's adapter, the view and
 * the position to the listener given to the constructor. Each holder reaches the ListView and the
 * listener only through weak references.
 */
package ru.norlemex.android.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;
import java.util.List;

import ru.norlemex.android.databinding.DialogPhoneConfirmViewLayoutBinding;
import ru.norlemex.android.databinding.DialogPhoneNoConfirmViewLayoutBinding;
import ru.norlemex.android.databinding.DialogPhoneViewLayoutBinding;
import ru.norlemex.android.databinding.ListItemEmailBinding;
import ru.norlemex.android.databinding.ListItemPhone2Binding;
import ru.norlemex.android.databinding.ListItemPhoneBinding;
import ru.norlemex.android.databinding.ListItemPhoneConfirmBinding;
import ru.norlemex.android.databinding.ListItemPhoneNoConfirmBinding;
import ru.norlemex.android.listeners.OnAdapterClickListener;

public abstract class AdPhonesEmailsListAdapter<VB extends ViewBinding, VH extends AdPhonesEmailsListAdapter.ViewHolder<VB>> extends CustomListAdapter<String, VB, CustomListAdapter.ViewHolder<VB>> {
    /**
     * The adapter holds this listener strongly, and each holder gets its own weak reference to it.
     * If null is passed here, those references return null and every tap is dropped.
     */
    protected OnAdapterClickListener mButtonCopyOnClickListener;

    public AdPhonesEmailsListAdapter(List<String> objects, OnAdapterClickListener buttonOnClickListener) {
        super(objects);
        mButtonCopyOnClickListener = buttonOnClickListener;
    }

    /**
     * This is redeclared with the narrower VH return type, so each subclass must build the holder
     * that matches the binding it inflated.
     */
    @Override
    protected abstract VH createViewHolder(VB viewBinding, ViewGroup parent);

    /**
     * Null or empty strings are bound as empty text, so a reused row shows nothing for them.
     */
    @Override
    protected void setupUI(CustomListAdapter.ViewHolder<VB> viewHolder, int position, View view, ViewGroup parent) {
        // The casts below assume the holder came from createViewHolder and so is one of this
        // class's nested holders. Any other CustomListAdapter.ViewHolder would throw
        // ClassCastException.
        String item = getItem(position);
        if (!TextUtils.isEmpty(item)) {
            ((ViewHolder) viewHolder).bind(item);
        } else {
            ((ViewHolder) viewHolder).bind("");
        }
    }

    /**
     * Holder base that stores weak links to the ListView and the listener, and owns the click
     * handler that subclasses attach in setupOnClickListener.
     */
    protected static abstract class ViewHolder<VB extends ViewBinding> extends CustomListAdapter.ViewHolder<VB> {
        protected WeakReference<ListView> mListViewRef;
        protected WeakReference<OnAdapterClickListener> mButtonOnClickListenerRef;
        /**
         * This is a field initializer, so it runs before the constructor body and already exists
         * when the constructor calls setupOnClickListener.
         */
        protected View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either weak reference may have been cleared by tap time, and the list reference
                // is null when the row was not created in a ListView. In those cases the tap is
                // dropped.
                if (mButtonOnClickListenerRef.get() != null && mListViewRef != null && mListViewRef.get() != null) {
                    // getPositionForView returns the position of the row that holds this root, or
                    // ListView.INVALID_POSITION (-1) if the row is no longer a child of the list.
                    // That value is forwarded unchanged.
                    int position = mListViewRef.get().getPositionForView(viewBinding.getRoot());
                    // The adapter comes from the ListView because this static holder has no link
                    // to the enclosing adapter. The listener receives the tapped view, such as the
                    // copy icon, not the row root.
                    mButtonOnClickListenerRef.get().onClick(mListViewRef.get().getAdapter(), view, position);
                }
            }
        };

        /**
         * listViewRef may be null. buttonOnClickListenerRef is read on every tap with no null
         * check, so callers must pass a reference object, though its referent may be null.
         */
        public ViewHolder(VB viewBinding, WeakReference<ListView> listViewRef, WeakReference<OnAdapterClickListener> buttonOnClickListenerRef) {
            super(viewBinding);
            mListViewRef = listViewRef;
            mButtonOnClickListenerRef = buttonOnClickListenerRef;
            // This virtual call runs before any subclass constructor body, so overrides may only
            // use state already set, such as viewBinding and mOnClickListener.
            setupOnClickListener();
        }

        /**
         * Does nothing by default, so a holder that does not override it leaves the row unchanged
         * when setupUI binds.
         */
        protected void bind(String item) {

        }

        /**
         * Does nothing by default, so a holder that does not override it reacts to no taps.
         */
        protected void setupOnClickListener() {

        }
    }

    /**
     * Dialog holders only write the string into tvPhone. They keep the default
     * setupOnClickListener, so nothing in these rows is attached to mOnClickListener.
     */
    protected static class ViewHolderDialogPhoneConfirm extends ViewHolder<DialogPhoneConfirmViewLayoutBinding> {
        public ViewHolderDialogPhoneConfirm(DialogPhoneConfirmViewLayoutBinding viewBinding, WeakReference<ListView> listViewRef, WeakReference<OnAdapterClickListener> buttonOnClickListenerRef) {
            super(viewBinding, listViewRef, buttonOnClickListenerRef);
        }

        @Override
        protected void bind(String item) {
            viewBinding.tvPhone.setText(item);
        }
    }

    protected static class ViewHolderDialogPhone extends ViewHolder<DialogPhoneViewLayoutBinding> {
        public ViewHolderDialogPhone(DialogPhoneViewLayoutBinding viewBinding, WeakReference<ListView> listViewRef, WeakReference<OnAdapterClickListener> buttonOnClickListenerRef) {
            super(viewBinding, listViewRef, buttonOnClickListenerRef);
        }

        @Override
        protected void bind(String item) {
            viewBinding.tvPhone.setText(item);
        }
    }

    protected static class ViewHolderDialogPhoneNoConfirm extends ViewHolder<DialogPhoneNoConfirmViewLayoutBinding> {
        public ViewHolderDialogPhoneNoConfirm(DialogPhoneNoConfirmViewLayoutBinding viewBinding, WeakReference<ListView> listViewRef, WeakReference<OnAdapterClickListener> buttonOnClickListenerRef) {
            super(viewBinding, listViewRef, buttonOnClickListenerRef);
        }

        @Override
        protected void bind(String item) {
            viewBinding.tvPhone.setText(item);
        }
    }

    /**
     * List-item holders bind the string and attach the shared handler, so a tap on the icon
     * reports this row's position.
     */
    protected static class ViewHolderListItemEmail extends ViewHolder<ListItemEmailBinding> {
        public ViewHolderListItemEmail(ListItemEmailBinding viewBinding, WeakReference<ListView> listViewRef, WeakReference<OnAdapterClickListener> buttonOnClickListenerRef) {
            super(viewBinding, listViewRef, buttonOnClickListenerRef);
        }

        @Override
        protected void bind(String item) {
            viewBinding.tvEmail.setText(item);
        }

        @Override
        protected void setupOnClickListener() {
            // Only the copy icon is wired. Taps elsewhere on the row do not reach the listener
            // through this holder.
            viewBinding.ivCopy.setOnClickListener(mOnClickListener);
        }
    }

    /**
     * Same wiring as the e-mail holder, but the string goes to tvPhone.
     */
    protected static class ViewHolderListItemPhone2 extends ViewHolder<ListItemPhone2Binding> {
        public ViewHolderListItemPhone2(ListItemPhone2Binding viewBinding, WeakReference<ListView> listViewRef, WeakReference<OnAdapterClickListener> buttonOnClickListenerRef) {
            super(viewBinding, listViewRef, buttonOnClickListenerRef);
        }

        @Override
        protected void bind(String item) {
            viewBinding.tvPhone.setText(item);
        }

        @Override
        protected void setupOnClickListener() {
            viewBinding.ivCopy.setOnClickListener(mOnClickListener);
        }
    }

    protected static class ViewHolderListItemPhone extends ViewHolder<ListItemPhoneBinding> {
        public ViewHolderListItemPhone(ListItemPhoneBinding viewBinding, WeakReference<ListView> listViewRef, WeakReference<OnAdapterClickListener> buttonOnClickListenerRef) {
            super(viewBinding, listViewRef, buttonOnClickListenerRef);
        }

        @Override
        protected void bind(String item) {
            viewBinding.tvPhone.setText(item);
        }

        @Override
        protected void setupOnClickListener() {
            viewBinding.ivCopy.setOnClickListener(mOnClickListener);
        }
    }

    protected static class ViewHolderListItemPhoneNoConfirm extends ViewHolder<ListItemPhoneNoConfirmBinding> {
        public ViewHolderListItemPhoneNoConfirm(ListItemPhoneNoConfirmBinding viewBinding, WeakReference<ListView> listViewRef, WeakReference<OnAdapterClickListener> buttonOnClickListenerRef) {
            super(viewBinding, listViewRef, buttonOnClickListenerRef);
        }

        @Override
        protected void bind(String item) {
            viewBinding.tvPhone.setText(item);
        }

        @Override
        protected void setupOnClickListener() {
            viewBinding.ivCopy.setOnClickListener(mOnClickListener);
        }
    }

    /**
     * Same as the other phone list-item holders; only the binding type differs.
     */
    protected static class ViewHolderListItemPhoneConfirm extends ViewHolder<ListItemPhoneConfirmBinding> {
        public ViewHolderListItemPhoneConfirm(ListItemPhoneConfirmBinding viewBinding, WeakReference<ListView> listViewRef, WeakReference<OnAdapterClickListener> buttonOnClickListenerRef) {
            super(viewBinding, listViewRef, buttonOnClickListenerRef);
        }

        @Override
        protected void bind(String item) {
            viewBinding.tvPhone.setText(item);
        }

        @Override
        protected void setupOnClickListener() {
            viewBinding.ivCopy.setOnClickListener(mOnClickListener);
        }
    }
}
