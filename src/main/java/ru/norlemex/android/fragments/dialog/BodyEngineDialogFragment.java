/*
 * Edits the body and engine filter values held in JrApiParams for one search mode, and offers the
 * three latest body and engine entries from history as tappable horizontal lists.
 * createCustomDialog fills both fields from JrApiParams and attaches the two history adapters.
 * onViewCreated then starts two loaders that feed the adapters newest first. Tapping a history
 * item copies its text into the matching field. Apply writes the fields back, records history and
 * sets an empty fragment result; listeners read the new values from JrApiParams, not from the
 * bundle.
 */
package ru.norlemex.android.fragments.dialog;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApiParams;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.R;
import ru.norlemex.android.adapters.BodyEngineCursorAdapter;
import ru.norlemex.android.adapters.RecyclerCursorAdapter;
import ru.norlemex.android.databinding.DialogBodyEngineBinding;
import ru.norlemex.android.extensions.KeyboardUtils;
import ru.norlemex.android.providers.JrProvider;

/**
 * The binding supplies the two text fields and the two history RecyclerViews.
 */
public class BodyEngineDialogFragment extends BaseDialogFragment<DialogBodyEngineBinding>
        implements LoaderManager.LoaderCallbacks<Cursor>, RecyclerCursorAdapter.OnItemClickListener {

    public static final String TAG = "BodyEngineDialogFragment";

    /**
     * True or absent puts focus on the body field in onStart; false puts it on the engine field.
     */
    public static final String ARGUMENT_REQUEST_FOCUS = "argument_request_focus";

    /**
     * Created in onCreate with no cursor; rows arrive later from loader id
     * CURSOR_LOADER_HISTORY_BODIES.
     */
    private RecyclerCursorAdapter mRcaBodies;

    /**
     * Filled by loader id CURSOR_LOADER_HISTORY_ENGINES.
     */
    private RecyclerCursorAdapter mRcaEngines;

    /**
     * Any loader id other than this one is treated as the engines loader in onCreateLoader.
     */
    protected static final int CURSOR_LOADER_HISTORY_BODIES = 1;

    protected static final int CURSOR_LOADER_HISTORY_ENGINES = 2;

    /**
     * searchMode selects which JrApiParams instance the dialog reads and writes.
     */
    public static BodyEngineDialogFragment newInstance(boolean requestFocus, String searchMode) {
        BodyEngineDialogFragment fragment = new BodyEngineDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARGUMENT_REQUEST_FOCUS, requestFocus);
        args.putString("argument_search_mode", searchMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public DialogBodyEngineBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return DialogBodyEngineBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSearchMode = getArguments().getString("argument_search_mode");
        }

        // Each adapter binds a single column, which onItemClick reads back by the same name.
        String[] rcaBodyFromColumns = {"body"};
        String[] rcaEngineFromColumns = {"engine"};
        mRcaBodies = new BodyEngineCursorAdapter(null, rcaBodyFromColumns);
        mRcaEngines = new BodyEngineCursorAdapter(null, rcaEngineFromColumns);
    }

    @NonNull
    @Override
    protected Dialog createCustomDialog() {
        // Prefilling from the current JrApiParams means reopening the dialog shows the last
        // applied values.
        JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);
        mBinding.etBody.setText(jrApiParams.getBody());
        mBinding.etEngine.setText(jrApiParams.getEngine());
        mBinding.rvBodies.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvBodies.setAdapter(mRcaBodies);
        mRcaBodies.setOnItemClickListener(this);
        mBinding.rvEngines.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvEngines.setAdapter(mRcaEngines);
        mRcaEngines.setOnItemClickListener(this);

        AlertDialog alertDialog = new MaterialAlertDialogBuilder(getActivity())
                .setView(mBinding.getRoot())
                .setPositiveButton("Применить", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if (checkFilterParams()) {
                                Bundle result = new Bundle();
                                // The bundle stays empty; the receiver gets only the signal under
                                // this key.
                                getParentFragmentManager().setFragmentResult("req_key_body_engine_dialog_fragment", result);
                            }

                        }
                    }
                })
                .setNegativeButton("Отменить", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();

        alertDialog.getWindow();

        return alertDialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        // Both history loaders start only after the view exists, since their results go to
        // adapters attached in createCustomDialog.
        loaderManager.initLoader(CURSOR_LOADER_HISTORY_BODIES, null, this);
        loaderManager.initLoader(CURSOR_LOADER_HISTORY_ENGINES, null, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null) {
            DLog.d(LOG_TAG, "getActivity().hasWindowFocus() " + getActivity().hasWindowFocus());
            // The focus and keyboard request repeats each time the dialog starts, for example
            // after returning from the background.
            if (getArguments().getBoolean(ARGUMENT_REQUEST_FOCUS, true)) {
                KeyboardUtils.focusAndShowKeyboard(mBinding.etBody);
            } else {
                KeyboardUtils.focusAndShowKeyboard(mBinding.etEngine);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * An empty or whitespace-only field becomes null in JrApiParams, which clears that filter.
     * Each apply inserts a history row, stamped with the current time, for every non-null value.
     * This method always returns true.
     */
    protected boolean checkFilterParams() {
        JrApiParams jrApiParams = JrApiParams.getInstance(mSearchMode);
        // Trimmed text is what gets stored, e.g. "  1JZ " becomes "1JZ".
        String body = TextUtils.isEmpty(mBinding.etBody.getText().toString().trim()) ? null :
                mBinding.etBody.getText().toString().trim();
        jrApiParams.setBody(body);
        String engine = TextUtils.isEmpty(mBinding.etEngine.getText().toString().trim()) ? null :
                mBinding.etEngine.getText().toString().trim();
        jrApiParams.setEngine(engine);
        // History rows are built from the JrApiParams getters, so they record exactly the values
        // just set.
        if (jrApiParams.getBody() != null) {
            ContentValues values = new ContentValues();
            values.put("body", jrApiParams.getBody());
            values.put("created_at", System.currentTimeMillis());
            JrApplication.getInstance().getContentResolver().insert(JrProvider.CONTENT_URI_HISTORY_BODIES, values);
        }
        if (jrApiParams.getEngine() != null) {
            ContentValues values = new ContentValues();
            values.put("engine", jrApiParams.getEngine());
            values.put("created_at", System.currentTimeMillis());
            JrApplication.getInstance().getContentResolver().insert(JrProvider.CONTENT_URI_HISTORY_ENGINES, values);
        }
        return true;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        DLog.d(LOG_TAG, "onCreateLoader, id = " + id);
        // The limit of 3 travels as the "limit" URI query parameter for the provider to apply.
        // "_id DESC" puts the highest ids, the latest inserts, first.
        if (id == CURSOR_LOADER_HISTORY_BODIES) {
            Uri uri = JrProvider.CONTENT_URI_HISTORY_BODIES.buildUpon()
                    .appendQueryParameter("limit",
                            String.valueOf(3))
                    .build();
            return new CursorLoader(getContext(),
                    uri,
                    null,
                    null,
                    null,
                    "_id DESC");
        } else {
            Uri uri = JrProvider.CONTENT_URI_HISTORY_ENGINES.buildUpon()
                    .appendQueryParameter("limit",
                            String.valueOf(3))
                    .build();
            return new CursorLoader(getContext(),
                    uri,
                    null,
                    null,
                    null,
                    "_id DESC");
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        DLog.d(LOG_TAG, "onLoadFinished, id = " + loader.getId());

        // Each loader's cursor goes only to its own adapter; other ids are ignored.
        switch (loader.getId()) {
            case CURSOR_LOADER_HISTORY_BODIES:
                mRcaBodies.swapCursor(data);
                break;
            case CURSOR_LOADER_HISTORY_ENGINES:
                mRcaEngines.swapCursor(data);
                break;
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        DLog.d(LOG_TAG, "onLoaderReset, id = " + loader.getId());
        // Passing null lets each adapter drop its cursor before the loader releases it.
        switch (loader.getId()) {
            case CURSOR_LOADER_HISTORY_BODIES:
                mRcaBodies.swapCursor(null);
                break;
            case CURSOR_LOADER_HISTORY_ENGINES:
                mRcaEngines.swapCursor(null);
                break;
        }
    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        DLog.d(LOG_TAG, "onItemClick");
        DLog.d(LOG_TAG, "position " + position);
        if (recyclerView.getId() == R.id.rvBodies) {
            Cursor cursor = mRcaBodies.getCursor();
            cursor.moveToPosition(position);
            mBinding.etBody.setText(cursor.getString(cursor
                    .getColumnIndex("body")));
        } else {
            Cursor cursor = mRcaEngines.getCursor();
            cursor.moveToPosition(position);
            mBinding.etEngine.setText(cursor.getString(cursor
                    .getColumnIndex("engine")));
        }
    }

}
