/*
 * Gives dialog fragments a shared lifecycle built around a view binding, and logs each callback
 * under the runtime class name. onCreateDialog inflates the binding once, asks the subclass for a
 * custom dialog and falls back to the default one; onCreateView then returns that binding's root,
 * and onViewCreated hands the binding to onViewBindingCreated. onCreate saves the activity's soft
 * input mode and fetches the activity-scoped MainActivityViewModel, and onDestroy restores that
 * mode. onStop hides the keyboard, and onDestroyView drops the binding and cancels any unfinished
 * mFutureJson request. Subclasses fill in the ViewBindingInterface binding methods and the empty
 * hooks at the end.
 */
package ru.norlemex.android.common.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.google.gson.JsonElement;
import com.koushikdutta.async.future.Future;

import ru.norlemex.android.interfaces.ViewBindingInterface;
import ru.norlemex.android.viewmodels.MainActivityViewModel;
import ru.braremex.extensions.KeyboardExtKt;
import ru.braremex.utils.DLog;

/**
 * VB is the binding type the subclass inflates in onCreateViewBinding.
 */
public abstract class BaseDialogFragment<VB extends ViewBinding> extends DialogFragment
        implements ViewBindingInterface<VB> {

    /**
     * Uses the runtime class, so each subclass logs under its own simple name; an anonymous
     * subclass gets an empty name.
     */
    protected final String LOG_TAG = this.getClass().getSimpleName();

    protected String mSearchMode;

    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance that the activity
     * and any other fragment asking that provider get for this class.
     */
    protected MainActivityViewModel mainActivityViewModel;

    /**
     * Created in onCreateDialog and set back to null in onDestroyView, so it is null outside that
     * span.
     */
    protected VB mViewBinding;

    /**
     * Set by subclasses for a request; onDestroyView cancels it with interruption if it has not
     * finished yet.
     */
    protected Future<? extends JsonElement> mFutureJson;

    /**
     * The activity window's soft input mode as it was at onCreate, or 0 if there was no activity
     * then.
     */
    private int mOriginalInputMode;
    /**
     * Returns 0 when the fragment is not attached to an activity.
     */
    private int getSoftInputMode() {
        if(getActivity() != null)
            return getActivity().getWindow().getAttributes().softInputMode;
        return 0;
    }

    /**
     * Does nothing when there is no activity.
     */
    private void setSoftInputMode(int mode) {
        if(getActivity() != null)
            getActivity().getWindow().setSoftInputMode(mode);
    }

    protected Lifecycle.State getLifecycleState() {
        return getLifecycle().getCurrentState();
    }

    /**
     * True in STARTED and RESUMED, false in INITIALIZED, CREATED and DESTROYED.
     */
    protected boolean isLifecycleStateStarted() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DLog.d(LOG_TAG, "onHiddenChanged " + hidden);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DLog.d(LOG_TAG, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DLog.d(LOG_TAG, "onCreate");

        // remembered so it can be restored in onDestroy
        mOriginalInputMode = getSoftInputMode();

        // Called before the view model lookup, so listeners registered here cannot use
        // mainActivityViewModel yet.
        setupFragmentResultListeners();

        mainActivityViewModel =
                new ViewModelProvider(getActivity()).get(MainActivityViewModel.class);
    }

    /**
     * DialogFragment calls this before onCreateView when it shows a dialog, which is why the
     * binding is inflated here and not there.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DLog.d(LOG_TAG, "onCreateDialog");

        // Inflates only once, and a binding that still exists from an earlier call is reused. The
        // parent is null and attach is false because the dialog hosts the root, not a container.
        if(mViewBinding == null) {
            mViewBinding = onCreateViewBinding(LayoutInflater.from(getContext()), null, false);
            onCreateNestedBinding(mViewBinding);
        }

        Dialog dialog = createCustomDialog();
        // A null from createCustomDialog means the subclass wants the stock dialog.
        return (dialog == null) ? super.onCreateDialog(savedInstanceState) : dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DLog.d(LOG_TAG, "onCreateView");
        // The super result is discarded and the binding root is returned instead, so
        // onCreateDialog must already have run.
        super.onCreateView(inflater, container, savedInstanceState);
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DLog.d(LOG_TAG, "onViewCreated");

        // Subclasses fill their views here, once the root belongs to the fragment.
        onViewBindingCreated(mViewBinding, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DLog.d(LOG_TAG, "onActivityCreated");
    }

    @Override
    public Dialog getDialog() {
        return super.getDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        DLog.d(LOG_TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();

        DLog.d(LOG_TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        DLog.d(LOG_TAG, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();

        DLog.d(LOG_TAG, "onStop");

        // Hides any keyboard left open whenever the dialog stops, including when the app goes to
        // the background.
        KeyboardExtKt.hideKeyboard(BaseDialogFragment.this);
    }

    @Override
    public void onDestroyView() {
        // The binding is dropped before the super call so it does not hold the old views; the next
        // onCreateDialog inflates a new one.
        onDestroyViewBinding();
        super.onDestroyView();
        DLog.d(LOG_TAG, "onDestroyView");

        // cancel a request that is still running
        if (mFutureJson != null && !mFutureJson.isDone())
            mFutureJson.cancel(true);
    }

    @Override
    public void onDestroyViewBinding() {
        mViewBinding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DLog.d(LOG_TAG, "onDestroy");

        // Restores the mode saved in onCreate, undoing any change made to the activity window
        // while the dialog was open.
        setSoftInputMode(mOriginalInputMode);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        DLog.d(LOG_TAG, "onDetach");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        DLog.d(LOG_TAG, "onCancel");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        DLog.d(LOG_TAG, "onDismiss");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        DLog.d(LOG_TAG, "onSaveInstanceState");
        DLog.d(LOG_TAG, "outState " + outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        DLog.d(LOG_TAG, "onViewStateRestored");
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        DLog.d(LOG_TAG, "onCreateContextMenu");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        DLog.d(LOG_TAG, "onCreateOptionsMenu");
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        DLog.d(LOG_TAG, "onPrepareOptionsMenu");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        DLog.d(LOG_TAG, "onOptionsItemSelected");

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyOptionsMenu() {
        DLog.d(LOG_TAG, "onDestroyOptionsMenu");
        super.onDestroyOptionsMenu();
    }


    /**
     * Returns the current pixel height of the dialog window's decor view, or 0 if the dialog has
     * no window; it is also 0 before that view is laid out. requireDialog throws when no dialog
     * exists. The extra log lines compare it with the activity window.
     */
    protected int getDialogHeight() {
        Window window = requireDialog().getWindow();
        DLog.d(LOG_TAG, "window " + window);
        DLog.d(LOG_TAG, "requireActivity().getWindow() " + requireActivity().getWindow());
        if (window != null) {
            DLog.d(LOG_TAG, "window.getDecorView() " + window.getDecorView());
            DLog.d(LOG_TAG, "requireActivity().getWindow().getDecorView() " + requireActivity().getWindow().getDecorView());
            DLog.d(LOG_TAG, "window.getDecorView().getHeight() " + window.getDecorView().getHeight());
            DLog.d(LOG_TAG, "requireActivity().getWindow().getDecorView().getHeight() "
                    + requireActivity().getWindow().getDecorView().getHeight());
            return window.getDecorView().getHeight();
        }
        return 0;
    }

    /**
     * Works like getDialogHeight but returns the width, without the activity comparison.
     */
    protected int getDialogWidth() {
        Window window = requireDialog().getWindow();
        DLog.d(LOG_TAG, "window " + window);
        if (window != null) {
            DLog.d(LOG_TAG, "window.getDecorView() " + window.getDecorView());
            return window.getDecorView().getWidth();
        }
        return 0;
    }


    /**
     * A fragment creates its custom dialog
     * @return custom dialog
     */
    protected Dialog createCustomDialog() {
        return null;
    }

    /**
     * Empty hooks for subclasses; setupFragmentResultListeners is called from onCreate.
     */
    protected void setupFragmentResultListeners() {}
    protected void setViewValues() {}
}
