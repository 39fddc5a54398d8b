/*
 * Dialog base that builds its view binding in onCreateDialog and returns its root from
 * onCreateView, with the same subclass hooks and lifecycle logging as the bottom-sheet base. It
 * also records the host activity's soft input mode in onCreate and puts it back in onDestroy, so a
 * subclass may change that mode while the dialog lives. A pending JSON request held in mFutureJson
 * is cancelled when the view is destroyed. Helpers report the lifecycle state and the dialog
 * window's size, and setupFragmentResultListeners gives subclasses one place in onCreate to
 * register result listeners.
 */
package ru.norlemex.android.fragments.dialog;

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

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import com.google.gson.JsonElement;
import com.koushikdutta.async.future.Future;

import ru.norlemex.android.DLog;
import ru.norlemex.android.extensions.KeyboardUtils;
import ru.norlemex.android.interfaces.ViewBindingInterface;

public abstract class BaseDialogFragment<VB extends ViewBinding> extends DialogFragment implements ViewBindingInterface<VB> {

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    protected final String LOG_TAG = getClass().getSimpleName();

    /**
     * Null until onCreateDialog runs and null again after onDestroyView.
     */
    protected VB mBinding;
    /**
     * Set by subclasses for a request in flight; onDestroyView cancels it if it has not finished.
     */
    protected Future<? extends JsonElement> mFutureJson;
    protected String mSearchMode;
    /**
     * Captured in onCreate and written back to the activity window in onDestroy.
     */
    private int mOriginalInputMode;

    /**
     * Reads the mode from the activity's window, not the dialog's; gives 0 when no activity is
     * attached.
     */
    private int getSoftInputMode() {
        if (getActivity() != null) {
            return getActivity().getWindow().getAttributes().softInputMode;
        }
        return 0;
    }

    /**
     * Does nothing when the fragment has no activity, so the restore in onDestroy is skipped then.
     */
    private void setSoftInputMode(int softInputMode) {
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(softInputMode);
        }
    }

    protected Lifecycle.State getLifecycleState() {
        return getLifecycle().getCurrentState();
    }

    /**
     * True in STARTED or RESUMED, false in any earlier state or after stopping.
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
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        DLog.d(LOG_TAG, "onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DLog.d(LOG_TAG, "onCreate");

        // Remembered so it can be restored in onDestroy
        mOriginalInputMode = getSoftInputMode();

        // Runs after the input mode is recorded, once per fragment instance creation.
        setupFragmentResultListeners();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DLog.d(LOG_TAG, "onCreateDialog");

        if (mBinding == null) {
            // No container exists yet, so the layout is inflated with a null parent and
            // attachToRoot false; the cast to VB is unchecked.
            mBinding = (VB) onCreateViewBinding(LayoutInflater.from(getContext()), null, false);
            // Runs only when a new binding was just made.
            onCreateNestedBinding(mBinding);
        }

        // A null result from the hook falls back to the plain dialog built by super.
        Dialog d = createCustomDialog();

        return (d != null)
                ? d
                : super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DLog.d(LOG_TAG, "onCreateView");

        // The view super returns is discarded; the binding root built in onCreateDialog is used
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);

        return mBinding.getRoot();
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DLog.d(LOG_TAG, "onViewCreated");

        // Called after super, with the binding built in onCreateDialog.
        onViewBindingCreated(mBinding, savedInstanceState);
    }

    /**
     * Empty default, so subclasses need not override it.
     */
    @Override
    public void onViewBindingCreated(ViewBinding binding, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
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

    protected void setViewValues() {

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

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();

        DLog.d(LOG_TAG, "onStop");

        // Hides any soft keyboard that was open for this dialog once it stops being visible.
        KeyboardUtils.hideKeyboard(this);
    }

    @CallSuper
    @Override
    public void onDestroyView() {

        // The binding is cleared before super runs, so nothing reached from super.onDestroyView
        // can use it.
        onDestroyViewBinding();

        super.onDestroyView();

        DLog.d(LOG_TAG, "onDestroyView");

        // Only a request still running is cancelled; a finished one is left alone, and a null
        // future is skipped.
        if (mFutureJson != null && !mFutureJson.isDone()) {
            mFutureJson.cancel();
        }
    }

    @Override
    public void onDestroyViewBinding() {
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DLog.d(LOG_TAG, "onDestroy");

        // Puts back the mode read in onCreate, undoing any change made while the dialog was alive.
        setSoftInputMode(mOriginalInputMode);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        DLog.d(LOG_TAG, "onDetach");
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);

        DLog.d(LOG_TAG, "onCancel");
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        DLog.d(LOG_TAG, "onDismiss");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        DLog.d(LOG_TAG, "onSaveInstanceState");
        DLog.d(LOG_TAG, "outState " + outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        DLog.d(LOG_TAG, "onViewStateRestored");
        DLog.d(LOG_TAG, "restoredInstanceState " + savedInstanceState);
    }

    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, @Nullable ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        DLog.d(LOG_TAG, "onCreateContextMenu");
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        DLog.d(LOG_TAG, "onCreateOptionsMenu");
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        DLog.d(LOG_TAG, "onPrepareOptionsMenu");
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        DLog.d(LOG_TAG, "onOptionsItemSelected");

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyOptionsMenu() {

        DLog.d(LOG_TAG, "onDestroyOptionsMenu");

        super.onDestroyOptionsMenu();
    }

    /**
     * Returns the dialog window's decor view height in pixels, or 0 when the window is null or not
     * yet laid out; requireDialog throws if no dialog exists. The logging also prints the activity
     * window's height beside it.
     */
    protected int getDialogHeight() {
        Window window = requireDialog().getWindow();

        DLog.d(LOG_TAG, "window " + window);
        DLog.d(LOG_TAG, "requireActivity().getWindow() " + requireActivity().getWindow());
        if (window != null) {
            DLog.d(LOG_TAG, "window.getDecorView() " + window.getDecorView());
            DLog.d(LOG_TAG, "requireActivity().getWindow().getDecorView() " + requireActivity().getWindow().getDecorView());
            DLog.d(LOG_TAG, "window.getDecorView().getHeight() " + window.getDecorView().getHeight());
            DLog.d(LOG_TAG, "requireActivity().getWindow().getDecorView().getHeight() " + requireActivity().getWindow().getDecorView().getHeight());
            return window.getDecorView().getHeight();
        }

        return 0;
    }

    /**
     * Same approach as getDialogHeight but for width, with 0 when the window is null or not yet
     * laid out.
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
     * Empty hook called from onCreate; subclasses register their fragment result listeners here.
     */
    protected void setupFragmentResultListeners() {

    }

    /**
     * Hook for subclasses; the default null means the standard dialog from super is used.
     */
    protected Dialog createCustomDialog() {
        return null;
    }
}
