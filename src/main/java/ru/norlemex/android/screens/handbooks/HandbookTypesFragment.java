/*
 * Shows a handbook list of types for one section, such as "power" or "sound", with an "all types"
 * row placed first, and returns the choice to the caller. newInstance stores the section, the
 * default-value flag and the request key as arguments. The inherited section field is read by the
 * view model factory, the deletion filter, the preferences key, the synthetic row and the click
 * handler. In the sound section most types drill down into the sound classes handbook. Any other
 * pick is published as a fragment result under mRequestKey, and the screen pops once.
 */
package ru.norlemex.android.screens.handbooks;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.lifecycle.ViewModelProvider;

import ru.norlemex.android.R;
import ru.norlemex.android.application.App;
import ru.norlemex.android.db.entities.handbook.TypeEntity;
import ru.norlemex.android.utils.HandbookUtils;
import ru.norlemex.android.viewmodels.BaseHandbookViewModelFactory;
import ru.norlemex.android.viewmodels.HandbookTypeViewModel;
import ru.braremex.utils.DLog;

public class HandbookTypesFragment extends HandbookFragment<TypeEntity, HandbookTypeViewModel> {
    public static final String TAG = HandbookTypesFragment.class.getSimpleName();

    /**
     * The keys are plain literals, so they must match wherever the section, flag and request key
     * are read back.
     */
    public static HandbookTypesFragment newInstance(String section, boolean showDefaultValue, String requestKey) {
        HandbookTypesFragment handbookTypesFragment = new HandbookTypesFragment();
        Bundle args = new Bundle();
        args.putString("argument_section", section);
        args.putBoolean("argument_show_default_value", showDefaultValue);
        args.putString("argument_request_key", requestKey);
        handbookTypesFragment.setArguments(args);
        return handbookTypesFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // mViewBinding exists only after the base onCreateView, so swipe-to-refresh is enabled
        // afterwards.
        mViewBinding.swipeRefreshLayout.setEnabled(true);
        return result;
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }

    protected void showResults1(CharSequence newText) {
        if (getActivity() == null) return;
        DLog.d(LOG_TAG, "showResults");
        String section = this.section;
        DLog.d(LOG_TAG, "selection " + "type_name LIKE ? AND section = ?");
    }

    @Deprecated
    public String getHandbookPreferencesKey1() {
        // A string switch on a null section throws NullPointerException. Any section other than
        // "power" or "sound" returns null.
        switch (section) {
            case "power":
                return "lastSyncTimeHandbookTypesPower";
            case "sound":
                return "lastSyncTimeHandbookTypesSound";
        }
        return null;
    }

    @Override
    protected HandbookTypeViewModel createViewModel() {
        // The factory gets the section and the default-value flag. A view model already stored for
        // this fragment is reused and the factory is ignored.
        BaseHandbookViewModelFactory factory = new BaseHandbookViewModelFactory(App.getInstance(), section, isShowDefaultValue());
        return new ViewModelProvider(this, factory).get(HandbookTypeViewModel.class);
    }

    public int deleteRecordsFromDB1(Uri uri) {
        // Removes every row of the current section except the sentinel with _id -1. For example,
        // "sound" gives "section = 'sound' AND _id != -1".
        int deletedCount = App.getInstance().getContentResolver().delete(
                uri,
                "section = ? AND _id != ?",
                new String[]{
                        section,
                        String.valueOf(-1)
                });
        DLog.d(LOG_TAG, "deletedCount = " + deletedCount);
        return deletedCount;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TypeEntity type = (TypeEntity) parent.getItemAtPosition(position);
        if (type != null) {
            // Sound types (except "all" and type 8) lead on to the sound classes handbook
            if (this.section.equals("sound") && type.getId() != -1L && type.getId() != 8L) {
                // Passes mRequestKey along, so the sound classes screen can answer the same
                // request this screen was opened for.
                HandbookUtils.showHandbookSoundClassesFragment(type.getId(), type.getName(), this, true, mRequestKey);
            } else {
                Bundle args = new Bundle();
                args.putParcelable("object", type);
                getParentFragmentManager().setFragmentResult(mRequestKey, args);
                try {
                    // Pops only this one entry, unlike the tuning types screen, which pops
                    // inclusively back to the categories screen. Exceptions are printed and
                    // swallowed.
                    getParentFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Prepends an "all types" row to the loaded types
    @Override
    protected Cursor createMergeCursor(Cursor serverCursor) {
        // These four log lines only report the cursor position and do not move it.
        DLog.d(LOG_TAG, "cursor.isAfterLast() " + serverCursor.isAfterLast());
        DLog.d(LOG_TAG, "cursor.isBeforeFirst() " + serverCursor.isBeforeFirst());
        DLog.d(LOG_TAG, "cursor.isLast() " + serverCursor.isLast());
        DLog.d(LOG_TAG, "cursor.isFirst() " + serverCursor.isFirst());
        // Includes a section column, so the synthetic row carries the current section like the
        // loaded rows do.
        MatrixCursor mc = new MatrixCursor(new String[]{
                "_id",
                "type_id",
                "type_name",
                "section"
        });
        mc.addRow(new Object[]{
                "-1",
                "-1",
                getString(R.string.title_all_types),
                section
        });
        // An empty provider cursor is replaced by the single "all types" row.
        if (serverCursor.getCount() > 0) {
            return new MergeCursor(new Cursor[]{mc, serverCursor});
        } else {
            return mc;
        }
    }
}
