/*
 * Lets the user pick a region or town and hands the choice back through the parent fragment
 * manager's result API, under the request key given to newInstance. The list is a
 * SimpleCursorAdapter fed by direct SQLite queries, not a loader. Typed searches merge matching
 * regions and towns. Otherwise the list shows either the town found by location, whose region and
 * town ids are kept in the towns-geo preferences, or a stored default set of towns. Location goes
 * through checkPermission, findTownViaGPS and the permission launcher, whose results return in
 * onActivityResult. getData downloads regions and then towns, in that order.
 */
package ru.norlemex.android.fragments.handbooks;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MergeCursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.BaseColumns;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.util.ObjectsCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import ru.norlemex.android.DLog;
import ru.norlemex.android.JrRequestHelper;
import ru.norlemex.android.R;
import ru.norlemex.android.databinding.FragmentHandbookBinding;
import ru.norlemex.android.db.DBHelper;
import ru.norlemex.android.extensions.ToastUtils;
import ru.norlemex.android.handlers.HandbookFinishLoadCallback;
import ru.norlemex.android.models.handbook.BaseRecord;
import ru.norlemex.android.models.handbook.HandbookRecordRegionTown;
import ru.norlemex.android.models.handbook.Town;
import ru.norlemex.android.providers.JrProvider;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.utils.PermissionUtil;
import ru.norlemex.android.utils.SharedPrefsManager;
import ru.norlemex.android.utils.ThreadUtils;
import ru.norlemex.android.utils.Utilities;

/**
 * Acts as its own list click listener and as the callback for the permission launcher created in
 * the constructor.
 */
public class HandbookRegionsTownsFragment extends HandbookFragment  implements AdapterView.OnItemClickListener,
        ActivityResultCallback<Map<String, Boolean>> {

    public static final String TAG = HandbookRegionsTownsFragment.class.getSimpleName();

    private final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;

    /**
     * Created on the first call to findTownViaGPS and reused by later calls.
     */
    private LocationManager mLocationManager;

    /**
     * Results are delivered to onActivityResult, because this fragment is passed as the callback.
     */
    private ActivityResultLauncher<String[]> mRequestMultiplePermissions;

    public HandbookRegionsTownsFragment() {
        // Registration happens in the constructor because Activity Result API launchers must be
        // registered before the fragment is created, not later when a click needs them.
        mRequestMultiplePermissions = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                this
        );
    }

    /**
     * The key stored here is the one onItemClick publishes the selection under, through
     * mRequestKey.
     */
    public static HandbookRegionsTownsFragment newInstance(String requestKey) {
        HandbookRegionsTownsFragment fragment = new HandbookRegionsTownsFragment();
        Bundle args = new Bundle();
        args.putString("argument_request_key", requestKey);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected float getActionBarElevation() {
        // Converting 0 dp always yields 0 pixels, so the action bar has no shadow on this screen.
        return Utilities.convertDpToPixel(getContext(), 0);
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }

    @Override
    protected boolean useCursorLoader() {
        return false;
    }

    @Override
    protected boolean useCustomSearchView() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the region_name column is bound by hand; returning false for other columns leaves
        // the adapter's default text binding in place, so "name" still fills tvTitle.
        mScaHandbook.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // Region rows select NULL as region_name, so their subtitle is hidden, while town
                // rows show their region, for example a town row with region "Тверская область"
                // shows that text under the town name.
                if (columnIndex == cursor.getColumnIndex("region_name")) {
                    String regionName = cursor.getString(columnIndex);
                    DLog.d(LOG_TAG, "regionName " + regionName);
                    TextView tvSubtitle = ((TextView) view.findViewById(R.id.tvSubtitle));
                    tvSubtitle.setText(regionName);
                    if (TextUtils.isEmpty(regionName)) {
                        tvSubtitle.setVisibility(View.GONE);
                    } else {
                        tvSubtitle.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Location lookup only starts once both the towns and regions tables have rows, because
        // the found locality must be matched against the local towns table.
        if (getCountRows() != 0) {
            checkPermission();
        }
    }

    /**
     * PermissionUtil reports one of four states: a denied or disabled permission clears any saved
     * location and shows the default towns, and a granted one reuses a saved town or looks one up.
     * onNeedPermission goes to findTownViaGPS, which itself launches the permission request when
     * access is not granted.
     */
    private void checkPermission() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PermissionUtil.checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION,
                    new PermissionUtil.PermissionAskListener() {
                        @Override
                        public void onNeedPermission() {
                            DLog.d(LOG_TAG, "onNeedPermission");
                            findTownViaGPS();
                        }

                        @Override
                        public void onPermissionPreviouslyDenied() {
                            DLog.d(LOG_TAG, "onPermissionPreviouslyDenied");
                            // Получаем последние сохраненные данные.
                            SharedPrefsManager.getPreferencesTownsGeo().edit().clear().commit();
                            getTownsDefault();
                        }

                        @Override
                        public void onPermissionDisabled() {
                            DLog.d(LOG_TAG, "onPermissionDisabled");
                            // Получаем последние сохраненные данные.
                            SharedPrefsManager.getPreferencesTownsGeo().edit().clear().commit();
                            getTownsDefault();
                        }

                        @Override
                        public void onPermissionGranted() {
                            DLog.d(LOG_TAG, "onPermissionGranted");
                            // Если местоположение ещё не сохранено, определяем его заново.
                            if (SharedPrefsManager.getPreferencesTownsGeo().getAll().isEmpty()) {
                                findTownViaGPS();
                            } else {
                                getTownsFromGeo();
                            }
                        }
                    });
        }
    }

    @Override
    protected void setSearchViewInputType() {
        // Only devices below API 21 get this input type; newer ones keep the search field's
        // existing type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (mEditTextSearch != null) {
                mEditTextSearch.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            }
        }
    }

    @Override
    protected void setSearchViewQueryHint() {
        if (mEditTextSearch != null) {
            mEditTextSearch.setHint("Поиск городов и регионов");
        }
    }

    /**
     * After the header is added or removed, the list is always reloaded, from the saved location
     * if one exists, else from the default towns. Header errors are caught so that this reload
     * still runs.
     */
    @Override
    protected void addRemoveHeaderView(boolean needAdd) {
        if (mHeaderView != null) {
            try {
                if (needAdd) {
                    // The record with id -1 is attached as the header's data, so getItemAtPosition
                    // returns it when the header is tapped and onItemClick passes it back as "all
                    // towns".
                    HandbookRecordRegionTown town = new HandbookRecordRegionTown();
                    town.setId(-1);
                    town.setName(getString(R.string.title_all_towns));
                    ((FragmentHandbookBinding) mBinding).lv.addHeaderView(mHeaderView, town, true);
                } else {
                    ((FragmentHandbookBinding) mBinding).lv.removeHeaderView(mHeaderView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Получаем последние сохраненные данные.
        if (SharedPrefsManager.getPreferencesTownsGeo().getAll().isEmpty()) {
            getTownsDefault();
        } else {
            getTownsFromGeo();
        }
    }

    @Override
    protected void setupHeaderView(LayoutInflater inflater) {
        // The header is added on setup, so "all towns" is at the top by default; a null root means
        // the layout gets no parent layout params until the list adds it.
        mHeaderView = inflater.inflate(R.layout.list_header_region_town, null);
        // Добавляем "Все города" в начало по умолчанию.
        HandbookRecordRegionTown town = new HandbookRecordRegionTown();
        town.setId(-1);
        town.setName(getString(R.string.title_all_towns));
        ((FragmentHandbookBinding) mBinding).lv.addHeaderView(mHeaderView, town, true);
    }

    @Override
    protected void setupFooterView(LayoutInflater inflater) {
        // The footer has null data but is selectable; tapping it reaches the else branch of
        // onItemClick, which asks for location permission.
        mFooterView = inflater.inflate(R.layout.list_footer_region_town, null);
        ((FragmentHandbookBinding) mBinding).lv.addFooterView(mFooterView, null, true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected int getCharacterCountStartQuery() {
        return 2;
    }

    /**
     * No preferences key, content URIs or loader are supplied here; every list in this fragment
     * comes from the direct queries in showResults, getCursor, getTownsDefault and
     * getTownsFromGeo.
     */
    @Override
    public String getHandbookPreferencesKey() {
        return null;
    }

    @Override
    public Uri getContentUri() {
        return null;
    }

    @Override
    public Uri getContentUriWithLimit() {
        return null;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int i, @Nullable Bundle bundle) {
        return null;
    }

    @Override
    protected int getLayoutCursor() {
        return R.layout.list_item_region_town;
    }

    @Override
    protected String[] getFrom() {
        // The second column is bound to tvSubtitle by the ViewBinder set in onCreate, which also
        // hides it when empty.
        return new String[]{"name", "region_name"};
    }

    @Override
    protected int[] getTo() {
        return new int[]{R.id.tvTitle, R.id.tvSubtitle};
    }

    /**
     * Returns 0 unless both tables are filled, else their sum: 85 regions and 1100 towns give
     * 1185, but 85 regions and 0 towns give 0.
     */
    @Override
    protected long getCountRows() {
        long countTowns = DBHelper.getCountRowsInDB(
                "towns",
                null,
                null
        );
        long countRegions = DBHelper.getCountRowsInDB(
                "regions",
                null,
                null
        );
        DLog.d(LOG_TAG, "countTowns " + countTowns);
        DLog.d(LOG_TAG, "countRegions " + countRegions);
        if (countTowns == 0 || countRegions == 0) {
            return 0;
        } else {
            return countRegions + countTowns;
        }
    }

    @Override
    protected void getData(String constraint) {
        // Nothing is requested while the fragment is not visible; otherwise the list is hidden
        // behind the refresh view until the downloads end.
        if (isVisible()) {
            showListView(false);
            showRefreshView(true);
            mFutureJson = JrRequestHelper.getHandbookRegions(getContext(), JrProvider.CONTENT_URI_REGIONS,
                    this, new HandbookFinishLoadCallback() {
                        @Override
                        public void onCompleted(List<? extends BaseRecord> data) {
                            // A null region list ends the load here and restores the list without
                            // fetching towns.
                            if (data == null) {
                                showRefreshView(false);
                                showListView(true);
                            } else {
                                // Towns are requested only after the region request returns a
                                // list, so the two downloads run one after the other; mFutureJson
                                // then holds the towns request.
                                mFutureJson = JrRequestHelper.getHandbookTowns(getContext(), -1, JrProvider.CONTENT_URI_TOWNS,
                                        HandbookRegionsTownsFragment.this, new HandbookFinishLoadCallback() {
                                    @Override
                                    public void onCompleted(List<? extends BaseRecord> data) {
                                        showRefreshView(false);
                                        showListView(true);
                                    }
                                });
                            }
                        }
                    });
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    /**
     * Reports no deleted rows and never marks the handbook outdated, without touching the
     * database.
     */
    @Override
    public int deleteRecordsFromDB(Uri contentUri) {
        return 0;
    }

    @Override
    public boolean isHandbookOutdated(String handbookPreferencesKey) {
        return false;
    }

    /**
     * Prefix search over both tables: typing "Мос" gives the argument "Мос%", and regions come
     * before towns in the merged list. SQLite LIKE ignores case only for ASCII letters, and a
     * typed % or _ acts as a wildcard.
     */
    @Override
    protected void showResults(CharSequence query) {
        if (getActivity() != null) {
            String selection = "name LIKE ?";
            String[] selectionArgs = new String[]{query + "%"};
            DLog.d(LOG_TAG, "selection " + selection);
            // BaseColumns._ID is selected because CursorAdapter needs an "_id" column; the
            // constant "type" column tells onItemClick whether a row is a region or a town.
            Cursor cursorRegions = DBHelper.getInstance().getDatabase().query(
                    "regions",
                    new String[]{
                            BaseColumns._ID,
                            "region_id AS id",
                            "region_name AS name",
                            "NULL as region_name",
                            "'region' as type",
                    },
                    selection,
                    selectionArgs,
                    null,
                    null,
                    "name ASC",
                    null
            );
            // The left outer join keeps towns whose region is missing, giving them a NULL
            // region_name, which hides their subtitle.
            Cursor cursorTowns = DBHelper.getInstance().getDatabase().query(
                "towns LEFT OUTER JOIN regions ON towns.region_id = regions.region_id",
                new String[]{
                        "towns." + BaseColumns._ID,
                        "town_id AS id",
                        "town_name AS name",
                        "regions.region_name",
                        "'town' as type",
                },
                selection,
                selectionArgs,
                null,
                null,
                "name ASC",
                null
            );
            // Both queries return the same five columns in the same order, so the merged cursor
            // reads the same way for every row.
            MergeCursor mergeCursor = new MergeCursor(new Cursor[] {cursorRegions, cursorTowns});
            mergeCursor.moveToFirst();
            // changeCursor closes the cursor it replaces.
            mScaHandbook.changeCursor(mergeCursor);
        }
    }

    /**
     * Builds the list shown after a location match: the town's region row, followed by every town
     * whose name equals the found town's name. It runs on the background thread in findTownViaGPS,
     * and the cursor is swapped in on the UI thread.
     */
    protected Cursor getCursor(Town town) {

        Cursor cursorRegions = DBHelper.getInstance().getDatabase().query(
                "regions",
                new String[]{
                        BaseColumns._ID,
                        "region_id AS id",
                        "region_name AS name",
                        "NULL as region_name",
                        "'region' as type",
                },
                "region_id = ?",
                new String[]{String.valueOf(town.getRegionId())},
                null,
                null,
                "name ASC",
                null
        );
        Cursor cursorTowns = DBHelper.getInstance().getDatabase().query(
                "towns LEFT OUTER JOIN regions ON towns.region_id = regions.region_id",
                new String[]{
                        "towns." + BaseColumns._ID,
                        "town_id AS id",
                        "town_name AS name",
                        "regions.region_name",
                        "'town' as type",
                },
                "name = ?",
                new String[]{town.getName()},
                null,
                null,
                "name ASC",
                null
        );
        MergeCursor mergeCursor = new MergeCursor(new Cursor[] {cursorRegions, cursorTowns});
        mergeCursor.moveToFirst();

        return mergeCursor;
    }

    /**
     * Header and footer positions report an id of -1 through the list's header wrapper adapter.
     * The header carries the "all towns" record as data, while the footer carries null.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        DLog.d(LOG_TAG, "position " + position);
        DLog.d(LOG_TAG, "id " + id);
        Object obj = parent.getItemAtPosition(position);
        DLog.d(LOG_TAG, "parent.getItemAtPosition(" + position + ") = " + obj);
        if (obj != null) {
            BaseRecord record = null;
            Bundle result = new Bundle();
            // The header case reuses the attached record as is; a cursor row is copied into a new
            // record with its id, name and the type tag "region" or "town".
            if (id == -1) {
                // "Все города"
                record = (obj instanceof BaseRecord ? (BaseRecord) obj : null);
            } else if (obj instanceof Cursor) {
                Cursor cursor = (Cursor) obj;
                record = new HandbookRecordRegionTown();
                ((HandbookRecordRegionTown) record).setId(cursor.getLong(cursor.getColumnIndex("id")));
                ((HandbookRecordRegionTown) record).setName(cursor.getString(cursor.getColumnIndex("name")));
                ((HandbookRecordRegionTown) record).setType(cursor.getString(cursor.getColumnIndex("type")));
            }
            // The result is published first and the screen is popped afterwards; an exception from
            // popping is caught, and the result is already set by then.
            result.putParcelable("object", record);
            getParentFragmentManager().setFragmentResult(mRequestKey, result);
            try {
                getParentFragmentManager().popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Only a tap on the footer, whose data is null and whose id is -1, starts a location
            // permission request; the answer comes back in onActivityResult.
            if (id == -1) {
                mRequestMultiplePermissions.launch(
                        new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION
                        });
            }
        }
    }

    /**
     * Without permission this only launches the request, and onActivityResult calls back here when
     * it is granted. With permission it asks the network provider for a single fix, geocodes it in
     * the background and shows the matching town or a not-found toast.
     */
    protected void findTownViaGPS() {
        DLog.d(LOG_TAG, "findTownViaGPS");

        // Ask for location permission if not already allowed
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            DLog.d(LOG_TAG, "!= PackageManager.PERMISSION_GRANTED");
            mRequestMultiplePermissions.launch(
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION
                    });
        } else {
            if (mLocationManager == null) {
                Context context = getContext();
                mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }
            try {
                // The refresh view stays on until a listener branch, townNotFound or the
                // provider-disabled callback turns it off.
                showRefreshView(true);
                LocationListener locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(final Location location) {
                        DLog.d(LOG_TAG, "onLocationChanged");
                        // The location callback arrives on the requesting thread's looper, but
                        // Geocoder does blocking network work, so the lookup moves to a background
                        // thread and every view update is posted back to the UI thread.
                        ThreadUtils.runOnBackgroundThread(new Runnable() {
                            @Override
                            public void run() {
                                DLog.d(LOG_TAG, "ThreadUtils.isMainThread() " + ThreadUtils.isMainThread());
                                if (location != null) {
                                    DLog.d(LOG_TAG, "location " + location);
                                    try {
                                        // The Russian locale asks for place names in Russian for
                                        // the lookup by locality in findTownInDB; at most one
                                        // address is requested.
                                        List<Address> addresses = new Geocoder(getContext(), new Locale("ru", "RU"))
                                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                                        DLog.d(LOG_TAG, "addresses " + addresses);
                                        if (addresses != null && addresses.size() > 0) {
                                            DLog.d(LOG_TAG, "Arrays.toString(addresses.toArray()) " + Arrays.toString(addresses.toArray()));
                                            DLog.d(LOG_TAG, "addresses.get(0).getLocality() " + addresses.get(0).getLocality());
                                            final Town town = DBHelper.findTownInDB(addresses.get(0).getLocality());
                                            if (town != null) {
                                                // The town is saved before the list is built, so
                                                // later openings go through getTownsFromGeo instead
                                                // of locating again.
                                                saveTownFromGeo(town);
                                                final Cursor cursor = getCursor(town);
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mScaHandbook.changeCursor(cursor);
                                                        showRefreshView(false);
                                                    }
                                                });
                                            } else {
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        townNotFound();
                                                    }
                                                });
                                            }
                                        } else {
                                            // No address, no location, no matching town and any
                                            // geocoding exception all end in townNotFound on the
                                            // UI thread.
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    townNotFound();
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                townNotFound();
                                            }
                                        });
                                    }
                                } else {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            townNotFound();
                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    public void onStatusChanged(String s, int i, Bundle bundle) {
                        DLog.d(LOG_TAG, "onStatusChanged");
                        DLog.d(LOG_TAG, "status " + i);
                    }

                    @Override
                    public void onProviderEnabled(String s) {
                        DLog.d(LOG_TAG, "onProviderEnabled");
                    }

                    @Override
                    public void onProviderDisabled(String s) {
                        // The provider being switched off stops the wait and tells the user to
                        // allow location access in settings.
                        DLog.d(LOG_TAG, "onProviderDisabled");
                        showRefreshView(false);
                        ToastUtils.showToast(HandbookRegionsTownsFragment.this, "Перейдите в настройки и разрешите приложениям запрашивать доступ к вашему местоположению");
                    }
                };
                // A single update is requested, so the listener is not left registered after one
                // fix.
                mLocationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, Looper.myLooper());
            } catch (Exception e) {
                // Any exception while requesting the update ends in the same not-found message.
                e.printStackTrace();
                townNotFound();
            }
        }
    }

    /**
     * Touches views, so the background branches of findTownViaGPS post it to the UI thread.
     */
    protected void townNotFound() {
        showRefreshView(false);
        ToastUtils.showToast(this, R.string.alert_town);
    }

    /**
     * Shows only towns, sorted by region name, from the ids stored under "townsIds". With no
     * stored set, the adapter keeps whatever cursor it already has.
     */
    protected void getTownsDefault() {
        Set<String> townsIds = SharedPrefsManager.getPreferencesTownsDefault().getStringSet("townsIds", null);
        if (townsIds != null) {
            Cursor cursorTowns = DBHelper.getInstance().getDatabase().query(
                    "towns LEFT OUTER JOIN regions ON towns.region_id = regions.region_id",
                    new String[]{
                            "towns." + BaseColumns._ID,
                            "town_id AS id",
                            "town_name AS name",
                            "regions.region_name",
                            "'town' as type",
                    },
                    "town_id IN " + DBHelper.createStringForSqlQueryIN(townsIds),
                    null,
                    null,
                    null,
                    "regions.region_name ASC",
                    null
            );
            mScaHandbook.changeCursor(cursorTowns);
        }
    }

    /**
     * Reads the region and town ids written by saveTownFromGeo, each defaulting to 0 when missing,
     * and shows the region row first, then the town row. Callers reach it only when these
     * preferences are not empty.
     */
    protected void getTownsFromGeo() {
        Cursor cursorRegions = DBHelper.getInstance().getDatabase().query(
                "regions",
                new String[]{
                        BaseColumns._ID,
                        "region_id AS id",
                        "region_name AS name",
                        "NULL as region_name",
                        "'region' as type",
                },
                "region_id = ?",
                new String[]{String.valueOf(SharedPrefsManager.getPreferencesTownsGeo().getLong("regionId", 0))},
                null,
                null,
                null,
                null
        );
        Cursor cursorTowns = DBHelper.getInstance().getDatabase().query(
                "towns LEFT OUTER JOIN regions ON towns.region_id = regions.region_id",
                new String[]{
                        "towns." + BaseColumns._ID,
                        "town_id AS id",
                        "town_name AS name",
                        "regions.region_name",
                        "'town' as type",
                },
                "town_id = ?",
                new String[]{String.valueOf(SharedPrefsManager.getPreferencesTownsGeo().getLong("townId", 0))},
                null,
                null,
                null,
                null
        );
        MergeCursor mergeCursor = new MergeCursor(new Cursor[] {cursorRegions, cursorTowns});
        mergeCursor.moveToFirst();
        mScaHandbook.changeCursor(mergeCursor);
    }

    /**
     * Both ids go into one commit, so after it the preferences are non-empty and checkPermission
     * and addRemoveHeaderView load the list from this saved town.
     */
    protected void saveTownFromGeo(Town town) {
        if (town != null) {
            SharedPrefsManager.getPreferencesTownsGeo().edit().putLong("regionId", town.getRegionId())
                    .putLong("townId", town.getId())
                    .commit();
        }
    }

    /**
     * A granted fine-location permission restarts findTownViaGPS. A denial while the system would
     * still show a rationale falls back to the default towns. A denial with no rationale, as after
     * the user chose not to be asked again, offers a dialog that leads to the app settings.
     */
    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        DLog.d(LOG_TAG, "onActivityResult");
        DLog.d(LOG_TAG, "result " + result);
        DLog.d(LOG_TAG, "result.keySet() " + result.keySet());
        if (result.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)) {
            Object obj = result.get(Manifest.permission.ACCESS_FINE_LOCATION);
            // ObjectsCompat.equals also covers a null entry, which counts as not granted.
            if (ObjectsCompat.equals(obj, Boolean.TRUE)) {
                findTownViaGPS();
            } else {
                boolean shouldShow = (getActivity() != null ?
                        ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) : false);
                DLog.d(LOG_TAG, "shouldShow " + shouldShow);
                if (shouldShow) {
                    getTownsDefault();
                } else {
                    DialogUtils.showAlertDialog(
                            getContext(),
                            null,
                            "Для автоматического определения города перейдите в настройки и разрешите использование данных о местоположении",
                            "Перейти в настройки",
                            "Отмена",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the positive button opens the settings; any other
                                    // button just closes the dialog.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        Utilities.openSettings(getContext());
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            });
                }
            }
        }
    }
}
