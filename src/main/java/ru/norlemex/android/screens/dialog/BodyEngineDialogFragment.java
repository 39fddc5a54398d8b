/*
 * Dialog for entering body and engine filter values, prefilled from the JrApiParams of the current
 * search mode, with two horizontal chip lists of earlier entries supplied by BodyEngineViewModel.
 * Tapping a chip asks the view model for the entry at that position, and its bodyName or
 * engineName LiveData writes the text into the matching field. "Применить" runs checkFilterParams,
 * which writes the trimmed values back into the shared params and stores non-null ones as history,
 * then posts an empty fragment result under "req_key_body_engine_dialog_fragment". onStart focuses
 * the body or engine field depending on an argument. The loader callbacks build history queries
 * that ask for three rows, newest first.
 */
package ru.norlemex.android.screens.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import ru.norlemex.android.R;
import ru.norlemex.android.adapters.RecyclerCursorAdapter;
import ru.norlemex.android.adapters.RecyclerViewAdapter;
import ru.norlemex.android.adapters.RecyclerViewItemClickListener;
import ru.norlemex.android.common.fragments.BaseDialogFragment;
import ru.norlemex.android.databinding.DialogBodyEngineBinding;
import ru.norlemex.android.databinding.ListItemChipBinding;
import ru.norlemex.android.db.entities.HistoryBodyEntity;
import ru.norlemex.android.db.entities.HistoryEngineEntity;
import ru.norlemex.android.models.JrApiParams;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.viewmodels.BodyEngineViewModel;
import ru.braremex.extensions.KeyboardExtKt;
import ru.braremex.utils.DLog;

public class BodyEngineDialogFragment extends BaseDialogFragment<DialogBodyEngineBinding> implements RecyclerCursorAdapter.OnItemClickListener, RecyclerViewItemClickListener {

    public static final String TAG = "BodyEngineDialogFragment";

    /**
     * Argument key; true, also the default when the key is missing, focuses the body field in
     * onStart, and false focuses the engine field.
     */
    public static final String ARGUMENT_REQUEST_FOCUS = "argument_request_focus";

    /**
     * Loader ids 1 and 2; onCreateLoader treats any id other than the bodies id as the engines
     * query.
     */
    protected static final int CURSOR_LOADER_HISTORY_BODIES = 0b000000001;
    protected static final int CURSOR_LOADER_HISTORY_ENGINES = 0b000000010;

    private BodyEngineViewModel viewModel;

    private RecyclerCursorAdapter<ListItemChipBinding> mRcaBodies1;
    private RecyclerCursorAdapter<ListItemChipBinding> mRcaEngines1;

    /**
     * Created in onCreate with empty lists so createCustomDialog can attach them at once; the
     * LiveData observers fill them later.
     */
    private RecyclerViewAdapter mBodiesAdapter;
    private RecyclerViewAdapter mEnginesAdapter;

    public static BodyEngineDialogFragment newInstance(boolean requestFocus, String searchMode) {
        BodyEngineDialogFragment fragment = new BodyEngineDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARGUMENT_REQUEST_FOCUS, requestFocus);
        args.putString("argument_search_mode", searchMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public DialogBodyEngineBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return DialogBodyEngineBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSearchMode = getArguments().getString("argument_search_mode");
        }

        mBodiesAdapter = new RecyclerViewAdapter(new ArrayList<>());
        mEnginesAdapter = new RecyclerViewAdapter(new ArrayList<>());
    }

    @Override
    protected Dialog createCustomDialog() {
        // Prefills the fields with the values already held for this search mode, so reopening the
        // dialog shows the current filter.
        JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);

        mViewBinding.etBody.setText(jrApiParams.getBody());
        mViewBinding.etEngine.setText(jrApiParams.getEngine());

        RecyclerView rvBodies = mViewBinding.rvBodies;
        rvBodies.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvBodies.setAdapter(mBodiesAdapter);
        // One listener serves both lists; onItemClick tells them apart by the RecyclerView id.
        mBodiesAdapter.setOnItemClickListener(this);

        RecyclerView rvEngines = mViewBinding.rvEngines;
        rvEngines.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvEngines.setAdapter(mEnginesAdapter);
        mEnginesAdapter.setOnItemClickListener(this);

        // AlertDialog buttons dismiss the dialog after their listener runs, so both buttons close
        // it.
        AlertDialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setView(mViewBinding.getRoot())
                .setPositiveButton("Применить", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if (checkFilterParams()) {
                                // The bundle is empty; the chosen values travel through the
                                // JrApiParams that checkFilterParams has just updated.
                                Bundle result = new Bundle();
                                getParentFragmentManager().setFragmentResult("req_key_body_engine_dialog_fragment", result);
                            }
                        }
                    }
                })
                .setNegativeButton("Отменить", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { }
                })
                .create();
        Window window = dialog.getWindow();

        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment, so the history lists survive configuration changes.
        viewModel = new ViewModelProvider(this).get(BodyEngineViewModel.class);

        addObservers();

        // Both history requests follow addObservers, so their results reach the registered
        // observers.
        viewModel.getBodies();
        viewModel.getEngines();
    }

    private void addObservers() {
        // getViewLifecycleOwner ties each observer to the view, so they are removed when the view
        // is destroyed and not added twice on recreation.
        viewModel.bodies().observe(getViewLifecycleOwner(), new Observer<List<HistoryBodyEntity>>() {
            @Override
            public void onChanged(List<HistoryBodyEntity> results) {
                DLog.d(LOG_TAG, "onChanged");
                mBodiesAdapter.addAll(results, true);
            }
        });

        viewModel.engines().observe(getViewLifecycleOwner(), new Observer<List<HistoryEngineEntity>>() {
            @Override
            public void onChanged(List<HistoryEngineEntity> results) {
                DLog.d(LOG_TAG, "onChanged");
                mEnginesAdapter.addAll(results, true);
            }
        });

        // Fed by viewModel.getBody after a chip tap, replacing whatever was typed in the body
        // field.
        viewModel.bodyName().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String name) {
                mViewBinding.etBody.setText(name);
            }
        });

        viewModel.engineName().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String name) {
                mViewBinding.etEngine.setText(name);
            }
        });
    }

    @Override
    public void onStart() {
        // With no arguments neither field gets focus; otherwise the flag from newInstance picks
        // the field that gets focus and the keyboard.
        super.onStart();
        if (getArguments() != null) {
            DLog.d(LOG_TAG, "getActivity().hasWindowFocus() " + getActivity().hasWindowFocus());
            if (getArguments().getBoolean(ARGUMENT_REQUEST_FOCUS, true)) {
                KeyboardExtKt.focusAndShowKeyboard(mViewBinding.etBody);
            } else {
                KeyboardExtKt.focusAndShowKeyboard(mViewBinding.etEngine);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Always returns true, so the positive button always publishes the result. Empty fields clear
     * the shared params as well as set them.
     */
    protected boolean checkFilterParams() {
        JrApiParams jrApiParams = mainActivityViewModel.getJrApiParamsInstance(mSearchMode);
        // An empty field becomes null, which clears the param. Other text is trimmed, so "  1JZ "
        // becomes "1JZ". Text of only spaces is empty after trimming, so it also becomes null.
        jrApiParams.setBody(TextUtils.isEmpty(mViewBinding.etBody.getText().toString().trim()) ? null : mViewBinding.etBody.getText().toString().trim());
        jrApiParams.setEngine(TextUtils.isEmpty(mViewBinding.etEngine.getText().toString().trim()) ? null : mViewBinding.etEngine.getText().toString().trim());

        // Only non-null values go into history, so clearing a field adds no blank chip.
        if (jrApiParams.getBody() != null) {
            viewModel.insertBody(jrApiParams.getBody());
        }
        if (jrApiParams.getEngine() != null) {
            viewModel.insertEngine(jrApiParams.getEngine());
        }
        return true;
    }

    /**
     * Both queries ask the provider, through the "limit" parameter set to 3, for the newest rows
     * ordered by _ID descending; with history ids 1 to 5 that order starts 5, 4, 3.
     */
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;
        String[] projection;
        String sortOrder;

        DLog.d(LOG_TAG, "onCreateLoader, id = " + id);

        if (id == CURSOR_LOADER_HISTORY_BODIES) {
            projection = null;

            Uri historyBodiesUri = JrProvider.CONTENT_URI_HISTORY_BODIES.buildUpon()
                    .appendQueryParameter("limit", String.valueOf(3))
                    .build();

            cursorLoader = new CursorLoader(getContext(), historyBodiesUri, projection, null, null, BaseColumns._ID + " DESC");
        } else {
            projection = null;

            Uri historyEnginesUri = JrProvider.CONTENT_URI_HISTORY_ENGINES.buildUpon()
                    .appendQueryParameter("limit", String.valueOf(3))
                    .build();

            cursorLoader = new CursorLoader(getContext(), historyEnginesUri, projection, null, null, BaseColumns._ID + " DESC");
        }

        return cursorLoader;
    }

    /**
     * Only logs; the chip lists are filled from the view model's LiveData, not from loader
     * cursors.
     */
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        DLog.d(LOG_TAG, "onLoadFinished, id = " + loader.getId());
    }

    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        DLog.d(LOG_TAG, "onLoaderReset, id = " + loader.getId());
    }

    @Override
    public void onItemClick(@NonNull RecyclerView parent, @NonNull View view, int position, long id) {
        DLog.d(LOG_TAG, "onItemClick");
        DLog.d(LOG_TAG, "position " + position);
        if (parent.getId() == R.id.rvBodies) {
            viewModel.getBody(position);
        } else {
            viewModel.getEngine(position);
        }
    }
}
