/*
 * Lists saved ad drafts from a Cursor published by DraftsViewModel, showing each draft's title and
 * a Russian label for its section, with placeholder text when the list is empty. Tapping a draft
 * opens the save screen for its section, passing the draft id, section and stored ad JSON. A
 * long-press menu deletes a draft and asks the activity-scoped MainActivityViewModel to recount
 * drafts. The floating button opens the category chooser for a new ad. The adapter is built in
 * onCreate without a cursor and gets one only when the drafts LiveData emits.
 */
package ru.norlemex.android.screens.drafts.presentation;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Objects;

import ru.norlemex.android.R;
import ru.norlemex.android.common.fragments.BaseFragment;
import ru.norlemex.android.databinding.FragmentDraftsBinding;
import ru.norlemex.android.screens.categories_save.presentation.CategoriesSaveFragment;
import ru.norlemex.android.viewmodels.MainActivityViewModel;
import ru.braremex.utils.CursorHelper;
import ru.braremex.utils.DLog;

public class DraftsFragment extends BaseFragment<FragmentDraftsBinding>
        implements AdapterView.OnItemClickListener, View.OnClickListener {
    public static final String TAG = "DraftsFragment";
    protected static final int CURSOR_LOADER_DRAFTS = 1;

    protected SimpleCursorAdapter mDraftsAdapter;
    private DraftsViewModel viewModel;
    private MainActivityViewModel mainViewModel;

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return true;
    }

    @Override
    public FragmentDraftsBinding onCreateViewBinding(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentDraftsBinding.inflate(inflater, root, attachToRoot);
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return "Черновики";
    }

    @Override
    public boolean shouldDisplayHomeAsUp() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with no cursor, and the observer swaps one in. The two columns map to the title
        // and subtitle views. Flag 0 registers no content observer, so the list changes only when
        // a new cursor is swapped in.
        mDraftsAdapter = new SimpleCursorAdapter(getContext(), R.layout.list_item_text_2, null,
                new String[]{"ad_id", "section"},
                new int[]{R.id.tvTitle, R.id.tvSubtitle}, 0);
        mDraftsAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // The ad_id slot shows the draft's title instead of the id. When the cursor has no
                // title column or the title is empty, it shows the placeholder meaning empty
                // draft. Returning true stops the adapter from writing the raw value.
                if (columnIndex == cursor.getColumnIndex("ad_id")) {
                    int columnIndexTitle = cursor.getColumnIndex("title");
                    String title = null;
                    if (columnIndexTitle > -1) {
                        title = cursor.getString(columnIndexTitle);
                    }
                    ((TextView) view).setText(TextUtils.isEmpty(title) ? "Пустой черновик" : title);
                    return true;
                } else if (columnIndex == cursor.getColumnIndex("section")) {
                    // Maps a section code to a Russian label. An unlisted code clears the text but
                    // still returns true, so the raw code is never bound.
                    String section = cursor.getString(cursor.getColumnIndex("section"));
                    TextView tv = (TextView) view;
                    if (Objects.equals(section, "cars")) {
                        tv.setText("автомобили");
                    } else if (Objects.equals(section, "pts")) {
                        tv.setText("птс на автомобили");
                    } else if (Objects.equals(section, "parts_auto")) {
                        tv.setText("автозапчасти");
                    } else if (Objects.equals(section, "auto2parts")) {
                        tv.setText("авто по запчастям");
                    } else if (Objects.equals(section, "power")) {
                        tv.setText("комм. транспорт");
                    } else if (Objects.equals(section, "partspower")) {
                        tv.setText("запчасти для комм. транспорта");
                    } else if (Objects.equals(section, "tyre")) {
                        tv.setText("шины и диски");
                    } else if (Objects.equals(section, "tuning")) {
                        tv.setText("тюнинг и автотовары");
                    } else if (Objects.equals(section, "sound")) {
                        tv.setText("аудио/видео товары");
                    } else if (Objects.equals(section, "moto")) {
                        tv.setText("мототехника");
                    } else if (Objects.equals(section, "water")) {
                        tv.setText("водная техника");
                    } else {
                        tv.setText("");
                    }
                    return true;
                }
                // Any other column falls back to the adapter's default text binding.
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mViewBinding is used right after super, so super must have created it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        final ListView list = mViewBinding.lvDrafts;
        list.setAdapter(mDraftsAdapter);
        list.setOnItemClickListener(this);
        // Registering the list makes a long press call onCreateContextMenu and then
        // onContextItemSelected for the pressed row.
        registerForContextMenu(list);

        mViewBinding.fab.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // Activity-scoped, so screens in the same activity share this instance; it stays null
            // when there is no activity, which onContextItemSelected checks.
            mainViewModel = new ViewModelProvider(getActivity()).get(MainActivityViewModel.class);
        }
        // Scoped to this fragment, so it survives configuration changes along with its drafts
        // data.
        viewModel = new ViewModelProvider(this).get(DraftsViewModel.class);
        addObservers();
        // The observer is attached first. Because it is tied to the view lifecycle, it stops
        // receiving cursors once the view is destroyed.
        viewModel.getDrafts();
    }

    private void addObservers() {
        viewModel.drafts().observe(getViewLifecycleOwner(), new Observer<Cursor>() {
            @Override
            public void onChanged(Cursor cursor) {
                // swapCursor replaces the adapter's cursor and refreshes the list; a null cursor
                // gives a count of 0, which shows the blank text.
                mDraftsAdapter.swapCursor(cursor);
                if (mDraftsAdapter.getCount() == 0) {
                    mViewBinding.tvBlank.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.tvBlank.setVisibility(View.GONE);
                }
            }
        });
    }

    //region ContextMenu
    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, @Nullable ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        try {
            // The delete menu is inflated for each long-pressed view; requireActivity throws when
            // the fragment is detached, and that exception is caught and printed.
            requireActivity().getMenuInflater().inflate(R.menu.context_menu_delete, menu);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The cast holds for the registered list view, whose menu info carries the pressed row's
        // position.
        AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int position = acmi.position;

        ListView listView = (ListView) acmi.targetView.getParent();
        if (listView != null) {
            DLog.d(LOG_TAG, "position " + listView.getItemAtPosition(position));
            if (item.getItemId() == R.id.delete) {
                // A CursorAdapter item is its cursor moved to that row, so the _id read next
                // belongs to the pressed draft.
                Cursor cursor = (Cursor) listView.getItemAtPosition(position);
                if (cursor != null) {
                    Long _id = CursorHelper.getLong(cursor, BaseColumns._ID);
                    viewModel.deleteDraft(_id);
                    if (mainViewModel != null) {
                        // Requests a fresh drafts count from the shared view model after asking
                        // for the delete.
                        mainViewModel.queryDraftsCount();
                    }
                }
                // Delete is reported as handled even when no cursor was found.
                return true;
            }
            return super.onContextItemSelected(item);
        }

        return super.onContextItemSelected(item);
    }
    //endregion

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.lvDrafts) {
            String section;
            int action = 0;

            Cursor cursor = (Cursor) parent.getItemAtPosition(position);
            section = CursorHelper.getString(cursor, "section");
            // A draft without a section opens as an auto-parts draft.
            if (section == null) section = "parts_auto";
            long draftId = CursorHelper.getLong(cursor, BaseColumns._ID);
            String adJSON = CursorHelper.getString(cursor, "ad");

            // Example: section "tyre" picks action_drafts_to_save_tyre. "moto", "water" and any
            // other unlisted section match no case and leave action at 0, which navigate then
            // receives.
            switch (section) {
                case "pts":
                    action = R.id.action_drafts_to_save_pts;
                    break;
                case "cars":
                    action = R.id.action_drafts_to_save_cars;
                    break;
                case "auto2parts":
                    action = R.id.action_drafts_to_save_cars_for_parts;
                    break;
                case "parts_auto":
                    action = R.id.action_drafts_to_save_parts_car;
                    break;
                case "partspower":
                    action = R.id.action_drafts_to_save_parts_power;
                    break;
                case "power":
                    action = R.id.action_drafts_to_save_power;
                    break;
                case "tyre":
                    action = R.id.action_drafts_to_save_tyre;
                    break;
                case "tuning":
                    action = R.id.action_drafts_to_save_tuning;
                    break;
                case "sound":
                    action = R.id.action_drafts_to_save_sound;
                    break;
            }

            // Argument keys read by the save screens; argument_ad_save holds the draft's ad JSON
            // from the "ad" column, which may be null.
            Bundle data = new Bundle();
            data.putLong("argument_draft_id", draftId);
            data.putString("argument_section", section);
            data.putString("argument_ad_save", adJSON);

            NavHostFragment.findNavController(this)
                    .navigate(action, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab) {
            // The FAB opens the category chooser as a dialog on the parent fragment manager,
            // tagged with its TAG.
            CategoriesSaveFragment.newInstance().show(getParentFragmentManager(), CategoriesSaveFragment.TAG);
        }
    }
}
