/*
 * Bottom-sheet dialog base that builds its view binding inside onCreateDialog, before the dialog
 * exists, and returns that binding's root from onCreateView, which the DialogFragment lifecycle
 * calls later. Subclasses supply the binding through onCreateViewBinding and onCreateNestedBinding
 * and receive it again in onViewBindingCreated once the view exists. Most lifecycle callbacks only
 * log their name under the subclass's own name. onStop hides the soft keyboard, and onDestroyView
 * drops the binding so a later onCreateDialog builds a fresh one. createCustomDialog lets a
 * subclass replace the default bottom-sheet dialog.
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

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ru.norlemex.android.DLog;
import ru.norlemex.android.extensions.KeyboardUtils;
import ru.norlemex.android.interfaces.ViewBindingInterface;

public abstract class BaseBottomSheetDialogFragment<VB extends ViewBinding> extends BottomSheetDialogFragment implements ViewBindingInterface<VB>  {

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    protected final String LOG_TAG = getClass().getSimpleName();

    /**
     * Null until onCreateDialog runs and null again after onDestroyView; onCreateView and
     * onViewCreated rely on it being set in between.
     */
    protected VB mBinding;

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
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DLog.d(LOG_TAG, "onCreateDialog");

        // The null check stops a second onCreateDialog call from replacing a binding whose view is
        // still alive.
        if (mBinding == null) {
            // No container exists yet, so the layout is inflated with a null parent and
            // attachToRoot false; the cast to VB is unchecked.
            mBinding = (VB) onCreateViewBinding(LayoutInflater.from(getContext()), null, false);
            // Runs only when a new binding was just made, so nested bindings are set up once per
            // binding.
            onCreateNestedBinding(mBinding);
        }

        // A null result from the hook falls back to the library's own bottom-sheet dialog.
        Dialog d = createCustomDialog();

        return (d != null)
                ? d
                : super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created in onCreateDialog
        return mBinding.getRoot();
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DLog.d(LOG_TAG, "onViewCreated");

        // Called after super, with the binding built in onCreateDialog rather than one derived
        // from the view argument.
        onViewBindingCreated(mBinding, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DLog.d(LOG_TAG, "onActivityCreated");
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

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();

        DLog.d(LOG_TAG, "onStop");

        // Hides any soft keyboard that was open for this sheet once it stops being visible.
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void onDestroyViewBinding() {
        mBinding = null;
    }

    @CallSuper
    @Override
    public void onDestroyView() {

        // The binding is cleared before super runs, so nothing reached from super.onDestroyView
        // can use it.
        onDestroyViewBinding();

        super.onDestroyView();

        DLog.d(LOG_TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DLog.d(LOG_TAG, "onDestroy");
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
     * Hook for subclasses; the default null means the standard bottom-sheet dialog from super is
     * used.
     */
    protected Dialog createCustomDialog() {
        return null;
    }
}
