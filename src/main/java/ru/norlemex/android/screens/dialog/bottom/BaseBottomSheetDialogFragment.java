/*
 * Base class for bottom sheet dialogs that own a view binding. onCreateDialog inflates the binding
 * once, with no parent, and passes it to onCreateNestedBinding. onCreateView returns the binding's
 * root, and onViewCreated passes the binding to onViewBindingCreated. onDestroyView clears it, so
 * the next dialog inflates a new one. Subclasses may supply their own dialog through
 * createCustomDialog, and most other lifecycle and menu callbacks only call super and log under
 * the subclass's simple name.
 */
package ru.norlemex.android.screens.dialog.bottom;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ru.norlemex.android.interfaces.ViewBindingInterface;
import ru.braremex.extensions.KeyboardExtKt;
import ru.braremex.utils.DLog;

public abstract class BaseBottomSheetDialogFragment<VB extends ViewBinding> extends BottomSheetDialogFragment implements ViewBindingInterface<VB> {

    /**
     * Set from the first onCreateDialog until onDestroyView; subclasses read its views in their
     * own onCreateDialog after calling super.
     */
    protected VB mViewBinding;

    //region LifeCycle
    protected final String LOG_TAG = getClass().getSimpleName();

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
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DLog.d(LOG_TAG, "onCreateDialog");
        // The null check keeps a repeated dialog creation from replacing a binding that is already
        // in use, and the null left by onDestroyView makes a new one inflate here. A null parent
        // with attachToRoot false gives a detached root that onCreateView can hand over.
        if (mViewBinding == null) {
            mViewBinding = onCreateViewBinding(LayoutInflater.from(getContext()), null, false);
            onCreateNestedBinding(mViewBinding);
        }
        // A dialog returned by createCustomDialog replaces the default bottom sheet dialog; null
        // falls through to super.
        Dialog dialog = createCustomDialog();
        if (dialog != null) {
            return dialog;
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Relies on onCreateDialog having already filled mViewBinding, which the dialog fragment
        // runs before it asks for the content view when shown as a dialog.
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DLog.d(LOG_TAG, "onViewCreated");
        // Gives subclasses the same binding whose root became this view.
        onViewBindingCreated(mViewBinding, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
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

    @Override
    public void onStop() {
        super.onStop();
        DLog.d(LOG_TAG, "onStop");
        // Hides the soft keyboard whenever the sheet stops, so it is not left open over the screen
        // underneath.
        KeyboardExtKt.hideKeyboard(this);
    }

    @Override
    public void onDestroyViewBinding() {
        mViewBinding = null;
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding here releases its views along with the fragment's view, and the
        // null check in onCreateDialog then inflates a new binding next time.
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
    }

    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, @Nullable ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        DLog.d(LOG_TAG, "onCreateContextMenu");
    }
    //endregion


    //region Menu
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        DLog.d(LOG_TAG, "onCreateOptionsMenu");
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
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
    //endregion

    protected Dialog createCustomDialog() {
        return null;
    }
}
