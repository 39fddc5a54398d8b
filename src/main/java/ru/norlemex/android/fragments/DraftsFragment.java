/*
 * Lists saved ad drafts from JrProvider's drafts table, newest first, and lets the user open one
 * in its editor or delete it from a context menu. onCreate builds a SimpleCursorAdapter with no
 * cursor; onViewCreated starts loader CURSOR_LOADER_DRAFTS, whose cursor is swapped into the
 * adapter in onLoadFinished and dropped in onLoaderReset. Each row's title comes from a "title"
 * column when the cursor has one, else from the draft JSON in "ad", parsed as the model matching
 * its "section". Tapping a row passes the draft id, section, model class and raw JSON to that
 * section's save screen.
 */
package ru.norlemex.android.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrApplication;
import ru.norlemex.android.R;
import ru.norlemex.android.activities.MainActivity;
import ru.norlemex.android.databinding.FragmentDraftsBinding;
import ru.norlemex.android.models.User;
import ru.norlemex.android.models.save.AdSaveCarModel;
import ru.norlemex.android.models.save.AdSaveModel;
import ru.norlemex.android.models.save.AdSavePartsCarModel;
import ru.norlemex.android.models.save.AdSavePartsPowerModel;
import ru.norlemex.android.models.save.AdSavePowerModel;
import ru.norlemex.android.models.save.AdSaveSoundModel;
import ru.norlemex.android.models.save.AdSaveTuningModel;
import ru.norlemex.android.models.save.AdSaveTyreModel;
import ru.norlemex.android.providers.JrProvider;

public class DraftsFragment<T extends AdSaveModel> extends BaseFragment<FragmentDraftsBinding> implements AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor> {

    public static final String TAG = DraftsFragment.class.getSimpleName();

    /**
     * Loader id; it only has to be unique among the loaders of this fragment's LoaderManager.
     */
    protected static final int CURSOR_LOADER_DRAFTS = 1;


    /**
     * Created in onCreate, so it outlives any single view; the list, the ViewBinder and the loader
     * callbacks all share it.
     */
    protected SimpleCursorAdapter mDraftsAdapter;

    @Override
    protected FragmentDraftsBinding onCreateViewBinding(LayoutInflater inflater,
                                                         @Nullable ViewGroup container,
                                                         boolean attachToParent) {
        return FragmentDraftsBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the ad_id column is mapped to tvTitle; the binder below replaces its text with the
        // draft title, so ad_id serves just as the hook that triggers binding.
        mDraftsAdapter = new SimpleCursorAdapter(getContext(), R.layout.list_item_text_2,
                null, new String[]{"ad_id"}, new int[]{R.id.tvTitle}, 0);

        mDraftsAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // Returning true for ad_id stops the adapter's own text binding; false for any
                // other column lets the adapter bind it normally.
                if (columnIndex == cursor.getColumnIndex("ad_id")) {

                    TextView tvAdText2 = (TextView) view;

                    String title = "";
                    // getColumnIndex returns -1 for an absent column, so the presence of "title"
                    // in the query result decides which path builds the text.
                    int idxTitle = cursor.getColumnIndex("title");
                    if (idxTitle > -1) {
                        title = cursor.getString(idxTitle);
                        DLog.d(LOG_TAG, "title " + title);
                    } else {

                        // A null section is read as "parts_auto", the same default onItemClick
                        // uses, so the list and the editor parse the draft as the same model.
                        String section = cursor.getString(cursor.getColumnIndex("section"));
                        if (section == null) {
                            section = "parts_auto";
                        }

                        // The section key picks the save model class Gson fills; the keys are the
                        // same seven that onItemClick's switch handles.
                        Type typeAdSave = null;

                        if (section.equals("cars")) {
                            typeAdSave = new TypeToken<AdSaveCarModel>() {
                            }.getType();
                        } else if (section.equals("parts_auto")) {
                            typeAdSave = new TypeToken<AdSavePartsCarModel>() {
                            }.getType();
                        } else if (section.equals("power")) {
                            typeAdSave = new TypeToken<AdSavePowerModel>() {
                            }.getType();
                        } else if (section.equals("partspower")) {
                            typeAdSave = new TypeToken<AdSavePartsPowerModel>() {
                            }.getType();
                        } else if (section.equals("tuning")) {
                            typeAdSave = new TypeToken<AdSaveTuningModel>() {
                            }.getType();
                        } else if (section.equals("sound")) {
                            typeAdSave = new TypeToken<AdSaveSoundModel>() {
                            }.getType();
                        } else if (section.equals("tyre")) {
                            typeAdSave = new TypeToken<AdSaveTyreModel>() {
                            }.getType();
                        }

                        // Through erasure the parsed object is only known to be an AdSaveModel
                        // here, which is all getTitle needs.
                        T t = new Gson().fromJson(cursor.getString(cursor.getColumnIndex("ad")), typeAdSave);
                        title = t.getTitle();
                    }

                    // A null or empty title shows the empty-draft placeholder.
                    tvAdText2.setText(TextUtils.isEmpty(title)? "Пустой черновик" : title);
                    return true;
                }
                return false;
            }
        });

        DLog.d(LOG_TAG, "User.getInstance() " + User.getInstance());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View rootView = super.onCreateView(inflater, container, bundle);

        ListView lvDrafts = mBinding.lvDrafts;
        lvDrafts.setAdapter(mDraftsAdapter);
        lvDrafts.setOnItemClickListener(this);
        // Lets a long press on a row open the menu built in onCreateContextMenu.
        registerForContextMenu(lvDrafts);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initLoader reuses an existing loader with this id, e.g. when the view is recreated, and
        // redelivers its data instead of starting a new query.
        LoaderManager.getInstance(this).initLoader(CURSOR_LOADER_DRAFTS, null, this);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu,View v,ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // If inflation fails, the error is printed and the menu is shown without the delete item.
        try {
            MenuInflater inflater = requireActivity().getMenuInflater();
            inflater.inflate(R.menu.context_menu_delete, menu);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        // Index of the long-pressed row in the list's adapter; getItemAtPosition returns the
        // adapter's cursor moved to that row.
        int position = info.position;

        // The row view's parent is the ListView that hosts it.
        ListView list = (ListView) info.targetView.getParent();
        if (list == null) {
            return super.onContextItemSelected(item);
        }

        DLog.d(LOG_TAG, "position " + list.getItemAtPosition(position));

        switch (item.getItemId()) {
            case R.id.menu_delete:
                Cursor cursor = (Cursor) list.getItemAtPosition(position);

                if (cursor != null) {
                    // The draft is deleted by its _id, passed as a selection argument for the "?"
                    // placeholder.
                    int idIdx = cursor.getColumnIndex("_id");
                    String id = cursor.getString(idIdx);
                    ContentResolver cr = JrApplication.getInstance().getContentResolver();
                    //удаляем запись
                    cr.delete(JrProvider.CONTENT_URI_DRAFTS, "_id = ?", new String[]{id});

                    // After a deletion the host activity, cast to MainActivity, gets its
                    // createOrDeleteBadge call.
                    if (getActivity() != null) {
                        ((MainActivity)getActivity()).createOrDeleteBadge();
                    }
                }

                return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return "Мои черновики";
    }

    @Override
    public boolean shouldDisplayHomeAsUp() {
        return true;
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, final long id) {

        // Only clicks from lvDrafts act; a click from an lvSections list is ignored.
        switch (parent.getId()) {
            case R.id.lvSections:
                break;
            case R.id.lvDrafts:

                Cursor cursor = (Cursor) parent.getItemAtPosition(position);

                String section = cursor.getString(cursor.getColumnIndex("section"));
                if (section == null) {
                    section = "parts_auto";
                }
                long draftId = cursor.getLong(cursor.getColumnIndex("_id"));
                String jsonAd = cursor.getString(cursor.getColumnIndex("ad"));

                Class<?> adClass = null;

                int fragmentId = 0;

                // The section chooses both the class the editor will parse "ad" into and the
                // navigation action to its save screen.
                switch (section) {
                    case "cars":
                        adClass = AdSaveCarModel.class;
                        fragmentId = R.id.action_drafts_to_save_cars;
                        break;
                    case "parts_auto":
                        adClass = AdSavePartsCarModel.class;
                        fragmentId = R.id.action_drafts_to_save_parts_car;
                        break;
                    case "power":
                        adClass = AdSavePowerModel.class;
                        fragmentId = R.id.action_drafts_to_save_power;
                        break;
                    case "partspower":
                        adClass = AdSavePartsPowerModel.class;
                        fragmentId = R.id.action_drafts_to_save_parts_power;
                        break;
                    case "tuning":
                        adClass = AdSaveTuningModel.class;
                        fragmentId = R.id.action_drafts_to_save_tuning;
                        break;
                    case "sound":
                        adClass = AdSaveSoundModel.class;
                        fragmentId = R.id.action_drafts_to_save_sound;
                        break;
                    case "tyre":
                        adClass = AdSaveTyreModel.class;
                        fragmentId = R.id.action_drafts_to_save_tyre;
                        break;
                }

                // The draft id, section, model class and raw JSON all travel together so the save
                // screen can rebuild the draft.
                Bundle bundle = new Bundle();
                bundle.putLong("argument_draft_id", draftId);
                bundle.putString("argument_section", section);
                bundle.putSerializable("argument_ad_class", adClass);
                bundle.putString("argument_ad_save", jsonAd);

                NavHostFragment.findNavController(this).navigate(fragmentId, bundle);
                break;
        }

    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        DLog.d(LOG_TAG, "onCreateLoader");
        // Queries all columns of every draft with no filter, sorted by created_at with the newest
        // first.
        return new CursorLoader(getContext(), JrProvider.CONTENT_URI_DRAFTS,
                null, null, null, "created_at DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        DLog.d(LOG_TAG, "onLoadFinished");

        // swapCursor hands back the old cursor without closing it; the loader owns the cursors it
        // delivers.
        mDraftsAdapter.swapCursor(cursor);

        // The blank-state text shows only when there are no drafts.
        if (mDraftsAdapter.getCount() == 0) {
            mBinding.tvBlank.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvBlank.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        DLog.d(LOG_TAG, "onLoaderReset");
        // Drops the adapter's reference before the loader closes its cursor.
        mDraftsAdapter.swapCursor(null);
    }

}
