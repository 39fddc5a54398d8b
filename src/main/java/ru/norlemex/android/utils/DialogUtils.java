/*
 * Builds AlertDialog instances for the app's screens. The two showAlertDialog overloads display a
 * blocking confirmation at once, while every create method returns a configured dialog that the
 * caller must show. Each method first checks its Context or Activity and returns without a dialog
 * when it is null. Methods that inflate a layout then look up child views by fixed ids, so any
 * layout passed in must contain those ids, or the lookup yields null and the following call on
 * that view throws.
 */
package ru.norlemex.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.PositionListAdapter;
import ru.norlemex.android.db.JrDatabase;
import ru.braremex.utils.DLog;

public class DialogUtils {

    private static final String LOG_TAG = "DialogUtils";

    /**
     * Both buttons share one listener, which tells them apart by its which argument
     * (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE); a null listener makes either button
     * simply dismiss the dialog.
     */
    public static void showAlertDialog(Context context, String title, String message, String positiveButtonTitle,
                                       String negativeButtonTitle, DialogInterface.OnClickListener buttonClickListener) {
        if (context == null) return;
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(title);
        alert.setMessage(message);
        // Together with setCanceledOnTouchOutside(false) below, neither the back key nor a tap
        // outside closes the dialog, so it ends only through a button.
        alert.setCancelable(false);

        alert.setPositiveButton(positiveButtonTitle, buttonClickListener);
        alert.setNegativeButton(negativeButtonTitle, buttonClickListener);

        AlertDialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Same dialog built from string resources, where 0 means leave that part out; for example
     * negativeButtonTitle 0 yields a one-button dialog, and title 0 a dialog with no title.
     */
    public static void showAlertDialog(Context context, @StringRes int title, @StringRes int message, @StringRes int positiveButtonTitle,
                                       @StringRes int negativeButtonTitle, DialogInterface.OnClickListener buttonClickListener) {
        DLog.d(LOG_TAG, "showAlertDialog");
        if (context == null) return;
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        if (title != 0) alert.setTitle(title);
        if (message != 0) alert.setMessage(message);
        alert.setCancelable(false);

        if (positiveButtonTitle != 0) alert.setPositiveButton(positiveButtonTitle, buttonClickListener);
        if (negativeButtonTitle != 0) alert.setNegativeButton(negativeButtonTitle, buttonClickListener);

        AlertDialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Returns the dialog unshown. The adapter is attached with a null item listener, so row taps
     * reach only the views the adapter wires up itself; the negative button has no listener and
     * only dismisses, while the positive one calls listPositiveButtonListener.
     */
    @Deprecated
    public static AlertDialog createAlertDialogWithCheckBoxes(Context context, String title, PositionListAdapter adapter, DialogInterface.OnClickListener listPositiveButtonListener) {
        if (context == null) return null;
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(title);
        alert.setPositiveButton("Применить", listPositiveButtonListener);
        alert.setNegativeButton("Закрыть", null);
        alert.setAdapter(adapter, null);

        AlertDialog dialog = alert.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Inflates layout, which must hold R.id.lv, R.id.etCategoryName and R.id.fab, and wires the
     * list to adapter and itemClickListener; the returned dialog closes on back or an outside tap.
     */
    public static AlertDialog createAlertDialogWithFavoritesCategoriesList(Activity activity, @StyleRes int theme,
                                                                           BaseAdapter adapter, @LayoutRes int layout,
                                                                           AdapterView.OnItemClickListener itemClickListener,
                                                                           View.OnClickListener onFabClickListener) {
        if (activity == null) return null;
        AlertDialog.Builder alert = new AlertDialog.Builder(activity, theme);
        View view = activity.getLayoutInflater().inflate(layout, null);
        alert.setView(view);
        AlertDialog dialog = alert.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ListView listView = view.findViewById(R.id.lv);
        EditText etAddList = view.findViewById(R.id.etCategoryName);
        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(onFabClickListener);
        etAddList.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the FAB while the field holds text and hides it once cleared: typing "a"
                // shows it, and deleting that character hides it again. Its state before the first
                // edit comes from the layout.
                if (!TextUtils.isEmpty(s))
                    fab.show();
                else
                    fab.hide();
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        return dialog;
    }

    /**
     * Builds the dialog for deleting the category named categoryName, whose spinner lists the
     * user's categories for userEmail except the one with removingId. Returned unshown; the
     * positive listener gets only the dialog, so it has to read the radio and spinner state from
     * the dialog's views.
     */
    public static AlertDialog createAlertDialogWithFavoritesCategories(Activity activity, @LayoutRes int layout,
                                                                       final String userEmail,
                                                                       final long removingId, String categoryName,
                                                                       DialogInterface.OnClickListener listPositiveButtonListener) {
        if (activity == null) return null;

        // Maps the cursor's category_name column onto each row's text1 view; as with any
        // CursorAdapter, the cursor must also carry an _id column.
        final String[] from = new String[]{"category_name"};
        final int[] to = new int[]{android.R.id.text1};

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(layout, null);
        alert.setView(view);

        final Spinner spinner = view.findViewById(R.id.spCategories);
        // This dialog owns the cursor: the adapter reads from it, and the dismiss listener below
        // closes it.
        Cursor cursor = JrDatabase.getInstance(activity).favoriteCategoryDao().getAllByExcludedId(userEmail, removingId);
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(activity, android.R.layout.simple_list_item_1, cursor, from, to, 0);
        spinner.setAdapter(adapter);

        RadioGroup rgRemove = view.findViewById(R.id.rgRemove);
        rgRemove.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the move option enables the spinner; any other checked id, including the
                // remove option, disables it.
                if (group.getId() == R.id.rgRemove) {
                    if (checkedId == R.id.rbtnMove) {
                        spinner.setEnabled(true);
                    } else {
                        spinner.setEnabled(false);
                    }
                }
            }
        });

        // Checked after the listener is attached so the listener runs once and the spinner starts
        // disabled with remove preselected; checking first would leave the spinner enabled.
        rgRemove.check(R.id.rbtnRemove);

        alert.setPositiveButton("Удалить", listPositiveButtonListener);
        alert.setNegativeButton("Закрыть", null);
        alert.setTitle("Удаление списка \"" + categoryName + "\"");

        AlertDialog dialog = alert.create();
        // Cancelling also ends in dismiss, so the cursor is closed however the dialog goes away;
        // the isClosed check keeps a repeated dismiss from closing it twice.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (cursor != null && !cursor.isClosed()) cursor.close();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Plain list dialog: listener gets the tapped row's position as which, and the dialog
     * dismisses itself after the tap.
     */
    public static AlertDialog createAlertDialogWithListView(Context context, BaseAdapter adapter, DialogInterface.OnClickListener listener) {
        if (context == null) return null;
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setAdapter(adapter, listener);

        AlertDialog dialog = alert.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    public static AlertDialog createAlertDialogCustom(Context context, @StyleRes int theme, View view, String title, String message) {
        if (context == null) return null;
        AlertDialog.Builder alert;
        alert = new AlertDialog.Builder(context, theme);
        alert.setView(view);
        AlertDialog dialog = alert.create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // SOFT_INPUT_ADJUST_RESIZE makes the window shrink when the keyboard opens so input fields
        // in the custom view stay visible; getWindow() is checked first because it can return
        // null.
        if (dialog.getWindow() != null)
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    /**
     * layoutId must contain R.id.tvTitle and, when message is non-empty, R.id.tvMessage; a null or
     * empty message leaves tvMessage with whatever text the layout gives it.
     */
    public static AlertDialog createAlertDialogSubscription(Activity activity, @StyleRes int theme, @LayoutRes int layoutId,
                                                            String title, String message) {
        if (activity == null) return null;
        View view = activity.getLayoutInflater().inflate(layoutId, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        if (!TextUtils.isEmpty(message)) {
            TextView tvMessage = view.findViewById(R.id.tvMessage);
            tvMessage.setText(message);
        }
        AlertDialog.Builder alert;
        alert = new AlertDialog.Builder(activity, theme);
        alert.setView(view);
        AlertDialog dialog = alert.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null)
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    /**
     * Each option dismisses the dialog before calling its listener, and a null listener just
     * closes it. Back still cancels, since only outside taps are blocked.
     */
    public static AlertDialog createPhotoDialog(Activity activity,
                                                final View.OnClickListener onPhotoButtonClickListener,
                                                final View.OnClickListener onGalleryButtonClickListener) {
        if (activity == null) return null;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_photo, null);
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(view).create();
        alertDialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.tvTakeSnapshot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (onPhotoButtonClickListener != null)
                    onPhotoButtonClickListener.onClick(v);
            }
        });
        view.findViewById(R.id.tvChoosePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (onGalleryButtonClickListener != null)
                    onGalleryButtonClickListener.onClick(v);
            }
        });
        return alertDialog;
    }

}
