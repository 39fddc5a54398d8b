/*
 * Shows the synonyms handbook as a searchable list and returns the chosen synonym to the caller
 * under the request key given to newInstance. The view model comes from the default provider.
 * createMergeCursor places an "all synonyms" row with id -1 ahead of the loaded rows. A tap posts
 * the entity as a fragment result and pops one back-stack entry. The search-threshold override
 * returns 3, and on platforms older than API 21 the search field's text input type is cleared.
 */
package ru.norlemex.android.screens.handbooks;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import ru.norlemex.android.R;
import ru.norlemex.android.application.App;
import ru.norlemex.android.db.entities.handbook.HandbookSynonymEntity;
import ru.norlemex.android.viewmodels.HandbookSynonymViewModel;
import ru.braremex.utils.DLog;

public class HandbookSynonymsFragment extends HandbookFragment<HandbookSynonymEntity, HandbookSynonymViewModel>
{
    public static final String TAG = HandbookSynonymsFragment.class.getSimpleName();

    public HandbookSynonymsFragment() {
        //Required empty public constructor
    }

    /**
     * Only the default-row flag and the request key go into the arguments.
     */
    public static HandbookSynonymsFragment newInstance(boolean showDefaultValue, String requestKey) {
        HandbookSynonymsFragment fragment = new HandbookSynonymsFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("argument_show_default_value", showDefaultValue);
        bundle.putString("argument_request_key", requestKey);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Pull-to-refresh is enabled here, as it is for sellers.
        mViewBinding.swipeRefreshLayout.setEnabled(true);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void resetListView()
    {
        super.resetListView();
    }

    @Deprecated
    protected void getData1(String selectSection)
    {
        if (isVisible())
        {
            DLog.d(LOG_TAG, "getSynonyms");

            showRefreshView(true);
            showListView(false);
        }
    }

    @Override
    protected HandbookSynonymViewModel createViewModel() {
        ViewModelProvider provider = new ViewModelProvider(this);
        return provider.get(HandbookSynonymViewModel.class);
    }

    protected void showResults1(CharSequence charSequence)
    {
        // This runs only while the fragment is attached to an activity, and the LIKE selection it
        // builds is only written to the log.
        if(getActivity() != null)
        {
            DLog.d(LOG_TAG, "showResults");
            String selection = "synonym_name LIKE ?";

            DLog.d(LOG_TAG, "selection " + selection);
        }
    }

    public int deleteRecordsFromDB1(@NonNull Uri contentUri) {
        ContentResolver contentResolver = App.getInstance().getContentResolver();

        // A null selection asks the provider to delete every synonym row, unlike the sellers
        // variant, which keeps the row with _id -1.
        int deleted = contentResolver.delete(contentUri, null, null);

        DLog.d(LOG_TAG, "deletedCount = " + deleted);

        return deleted;
    }

    @Override
    protected void setSearchViewInputType() {
        // Below API 21 the search field is set to TYPE_NULL, so it takes no soft-keyboard text
        // input; on API 21 and later the input type is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            mEditTextSearch.setInputType(InputType.TYPE_NULL);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        HandbookSynonymEntity object = (HandbookSynonymEntity) parent.getItemAtPosition(position);

        if (object != null)
        {
            DLog.d(LOG_TAG, "getParentFragment() " + getParentFragment());
            DLog.d(LOG_TAG, "getParentFragment().getId() " + getParentFragment().getId());
            DLog.d(LOG_TAG, "mRequestKey " + mRequestKey);

            Bundle bundle = new Bundle();
            bundle.putParcelable("object", object);

            // The result goes out under the caller's request key and is set before the pop, so it
            // waits for that listener.
            getParentFragmentManager().setFragmentResult(mRequestKey, bundle);

            try {
                // A plain pop removes only the top back-stack entry, returning to the screen
                // directly below.
                getParentFragmentManager().popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Cursor createMergeCursor(@Nullable Cursor cursor) {
        MatrixCursor defaultValueCursor = new MatrixCursor(new String[]
                {BaseColumns._ID, "synonym_id",
                        "synonym_name"});

        defaultValueCursor.addRow(new Object[]
                {
                        String.valueOf(-1),             //id
                        String.valueOf(-1),                //synonymId
                        getString(R.string.title_all_synonyms)
                });

        // With 10 synonyms loaded the list has 11 rows, with "all synonyms" first; with none it
        // has only that row.
        if (cursor.getCount() > 0)
            return new MergeCursor(new Cursor[]{defaultValueCursor, cursor});
        else
            return defaultValueCursor;
    }

    public String getHandbookPreferencesKey1() {
        return "lastSyncTimeHandbookSynonyms";
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }

    @Override
    protected int getCharacterCountStartQuery() {
        // This threshold goes to the base search logic: 3 here, one more than sellers.
        return 3;
    }
}
