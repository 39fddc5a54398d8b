/*
 * Lists towns and regions for the user to pick one, and can detect the user's town from the
 * network location provider. When the view is created, a background check of the view model's
 * count leads either to loading data or to a permission check. The permission result decides
 * whether to locate the device, reload a town saved from an earlier location, or show defaults. A
 * found location is resolved by LocationHelper into a TownEntity, saved to the towns-geo
 * preferences and handed to the view model, whose LiveData fills the adapter. Clicking a row
 * returns it as a Parcelable under the request key and pops this fragment off the back stack.
 */
package ru.norlemex.android.screens.handbooks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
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
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.util.ObjectsCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.norlemex.android.db.entities.PairEntity;
import ru.norlemex.android.db.entities.handbook.HandbookPlaceEntity;
import ru.norlemex.android.db.entities.handbook.TownEntity;
import ru.norlemex.android.handlers.CustomHandler;
import ru.norlemex.android.models.EventObserver;
import ru.norlemex.android.models.PlaceModel;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.utils.LocationHelper;
import ru.norlemex.android.utils.SharedPrefsManager;
import ru.norlemex.android.viewmodels.HandbookPlacesViewModel;
import ru.braremex.extensions.ToastExtKt;
import ru.braremex.utils.CursorHelper;
import ru.braremex.utils.DLog;
import ru.braremex.utils.IntentHelper;
import ru.braremex.utils.PermissionUtil;
import ru.braremex.utils.ThreadUtils;
import ru.braremex.utils.Utilities;

public class HandbookRegionsTownsFragment extends HandbookFragment<PlaceModel, HandbookPlacesViewModel> implements AdapterView.OnItemClickListener, ActivityResultCallback<Map<String, Boolean>> {
    //region Fields

    public static final String TAG = HandbookRegionsTownsFragment.class.getSimpleName();
    /**
     * Registered as a field initializer so the launcher exists before the fragment is created. It
     * reports back to this fragment's own onActivityResult(Map), with one Boolean per requested
     * permission.
     */
    private ActivityResultLauncher<String[]> mRequestMultiplePermissions = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this);

    private SimpleCursorAdapter mScaHandbook;

    /**
     * Created lazily on the first successful findTownViaGPS call, then reused.
     */
    private LocationManager mLocationManager;

    /**
     * Set only on the pre-R path, so that onDestroyView can cancel a single update that is still
     * pending.
     */
    private LocationListener mLocationListener;

    //endregion

    public static HandbookRegionsTownsFragment newInstance(final String pRequestKey) {
        // The request key is stored in the arguments, which the system restores when it re-creates
        // the fragment. A later setFragmentResult call sends the picked item back under this key.
        final HandbookRegionsTownsFragment f = new HandbookRegionsTownsFragment();
        Bundle state = new Bundle();
        state.putString("argument_request_key", pRequestKey);
        f.setArguments(state);
        return f;
    }

    //region Override Methods

    @Override
    protected float getActionBarElevation() {
        // Converting 0 dp gives 0 px, so the action bar has no shadow on this screen.
        return Utilities.convertDpToPixel(getContext(), 0.0F);
    }

    @Override
    protected void createAdapter() {
        super.createAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mScaHandbook != null)
            mScaHandbook.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
                @Override
                public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                    if (columnIndex == cursor.getColumnIndex("region_name")) {
                        final String pRegionName = cursor.getString(columnIndex);
                        DLog.d(LOG_TAG, "regionName " + pRegionName);
                        final TextView tv = view.findViewById(ru.norlemex.android.R.id.tvSubtitle);
                        tv.setText(pRegionName);
                        if (TextUtils.isEmpty(pRegionName)) tv.setVisibility(View.GONE);
                        else tv.setVisibility(View.VISIBLE);
                        return true;
                    }
                    return false;
                }
            });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getCount is called off the main thread, and checkPermission touches the activity and UI,
        // so it is posted back. A count of 0 runs dataLoadIfNeeded on the background thread
        // instead. getSavedValues below runs at once and does not wait for either branch.
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (viewModel.getCount() != 0) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            checkPermission();
                        }
                    });
                } else {
                    dataLoadIfNeeded();
                }
            }

        });
        viewModel.getSavedValues();
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending pre-R single update so that its callbacks cannot touch a destroyed
        // view. The listener is cleared so the removal is not repeated.
        if (mLocationManager != null && mLocationListener != null) {
            mLocationManager.removeUpdates(mLocationListener);
            mLocationListener = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void addObservers() {
        super.addObservers();
        // Default places are added only while the adapter is empty, so they never mix with rows
        // that are already shown, such as geo results.
        viewModel.defaultValues.observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<List<PlaceModel>, Unit>() {
            @Override
            public Unit invoke(List<PlaceModel> places) {
                if (mAdapter.isEmpty()) {
                    mAdapter.addAll(places);
                }
                return null;
            }
        }));
        // Geo results are always passed to addAll, with a second argument of true, whatever the
        // adapter already holds.
        viewModel.valuesFromGeo.observe(getViewLifecycleOwner(), new EventObserver<>(new Function1<List<PlaceModel>, Unit>() {
            @Override
            public Unit invoke(List<PlaceModel> list) {
                mAdapter.addAll(list, true);
                return null;
            }
        }));
    }

    /**
     * Nothing happens when the fragment is detached. Of the four outcomes, two clear the saved geo
     * town and fall back to defaults, so a town saved earlier is not reused after permission is
     * lost.
     */
    private void checkPermission() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PermissionUtil.checkPermission(activity,
                    SharedPrefsManager.getPreferencesPermissions(),
                    LocationHelper.getLocationPermission(),
                    new PermissionUtil.PermissionAskListener() {
                        @Override
                        public void onNeedPermission() {
                            DLog.d(LOG_TAG, "onNeedPermission");
                            // Permission is not held yet, so findTownViaGPS takes its launcher
                            // branch and shows the system prompt.
                            findTownViaGPS();
                        }

                        @Override
                        public void onPermissionPreviouslyDenied() {
                            DLog.d(LOG_TAG, "onPermissionPreviouslyDenied");
                            SharedPrefsManager.getPreferencesTownsGeo().edit().clear().commit();
                            getTownsDefault();
                        }

                        @Override
                        public void onPermissionDisabled() {
                            DLog.d(LOG_TAG, "onPermissionDisabled");
                            SharedPrefsManager.getPreferencesTownsGeo().edit().clear().commit();
                            getTownsDefault();
                        }

                        @Override
                        public void onPermissionGranted() {
                            DLog.d(LOG_TAG, "onPermissionGranted");
                            // With permission granted, the saved geo town is reused if it exists,
                            // and the device is located only when nothing is saved.
                            if (SharedPrefsManager.getPreferencesTownsGeo().getAll().isEmpty()) {
                                findTownViaGPS();
                            } else {
                                getTownsFromPreferencesGeo();
                            }
                        }
                    });
        }
    }

    @Override
    protected void setSearchViewInputType() {
        // Only applies below Lollipop, and only once the search field exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && mEditTextSearch != null) {
            mEditTextSearch.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        }
    }

    @Override
    protected void setSearchViewQueryHint() {
        if (mEditTextSearch != null) mEditTextSearch.setHint("Поиск городов и регионов");
    }

    @Override
    protected void addRemoveHeaderView(boolean pAdd) {
        DLog.d(LOG_TAG, "addRemoveHeaderView");
        // Any exception from adding or removing the header is printed and ignored, so the reload
        // below still runs.
        if (mHeaderView != null) {
            try {
                if (pAdd) {
                    final PlaceModel pHandbookTownType = new PlaceModel();
                    pHandbookTownType.setId(-1L);
                    pHandbookTownType.setName(getString(ru.norlemex.android.R.string.title_all_towns));
                    // The same kind of placeholder as in setupHeaderView: a PlaceModel with id -1
                    // titled "all towns". The header is selectable, so a click on it reaches
                    // onItemClick.
                    mViewBinding.lv.addHeaderView(mHeaderView, pHandbookTownType, true);
                } else {
                    mViewBinding.lv.removeHeaderView(mHeaderView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs for both adding and removing. The list reloads from the saved geo town when one is
        // stored, and from defaults otherwise.
        if (SharedPrefsManager.getPreferencesTownsGeo().getAll().isEmpty()) {
            getTownsDefault();
        } else {
            getTownsFromPreferencesGeo();
        }
    }

    @Override
    protected void setupHeaderView(LayoutInflater pLayoutInflater) {
        // Inflated with no parent, so layout params from list_header_region_town are not applied.
        mHeaderView = pLayoutInflater.inflate(ru.norlemex.android.R.layout.list_header_region_town, null);
        final PlaceModel pHandbookTownType = new PlaceModel();
        pHandbookTownType.setId(-1L);
        pHandbookTownType.setName(getString(ru.norlemex.android.R.string.title_all_towns));
        mViewBinding.lv.addHeaderView(mHeaderView, pHandbookTownType, true);
    }

    @Override
    protected void setupFooterView(LayoutInflater pLayoutInflater) {
        mFooterView = pLayoutInflater.inflate(ru.norlemex.android.R.layout.list_footer_region_town, null);
        // The footer's data is null, so a click on it reaches onItemClick with a null item and id
        // -1, which starts the location permission request.
        mViewBinding.lv.addFooterView(mFooterView, null, true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected HandbookPlacesViewModel createViewModel() {
        return new ViewModelProvider(this).get(HandbookPlacesViewModel.class);
    }

    //endregion

    //region Abstract Methods

    @Override
    protected int getCharacterCountStartQuery() {
        return 2;
    }

    @Override
    protected int getLayoutCursor() {
        return ru.norlemex.android.R.layout.list_item_region_town;
    }

    //endregion

    //region Base Methods

    protected int[] getTo() {
        // Parallel to getFrom: name goes to tvTitle and region_name goes to tvSubtitle. Both
        // arrays must keep the same order and length.
        return new int[]{ru.norlemex.android.R.id.tvTitle, ru.norlemex.android.R.id.tvSubtitle};
    }

    protected String[] getFrom() {
        return new String[]{"name", "region_name"};
    }

    protected void getData1(String pParamCharSequence) {
        // Swaps the list for the refresh indicator only while the fragment is visible.
        if (isVisible()) {
            showListView(false);
            showRefreshView(true);
        }
    }

    //endregion

    @Deprecated
    protected void showResults1(CharSequence pParamCharSequence) {
        if (getActivity() != null) {
            String selection = "name LIKE ?";
            DLog.d(LOG_TAG, "selection " + selection);
        }
    }

    //region Interface AdapterView.OnItemClickListener

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DLog.d(LOG_TAG, "position " + position);
        DLog.d(LOG_TAG, "id " + id);
        // With headers and footers, a ListView wraps its adapter so that header and footer
        // positions report id -1. Their item is the data object given to addHeaderView or
        // addFooterView.
        Object object = adapterView.getItemAtPosition(position);
        DLog.d(LOG_TAG, "parent.getItemAtPosition(" + position + ") = " + object);
        if (object != null) {
            DLog.d(LOG_TAG, "object " + object.getClass().getSimpleName());
            // For the header, the item is its PlaceModel placeholder (id -1), so it is kept. For
            // the footer the item is null, so this block is skipped.
            if (id == -1) {
                if (!(object instanceof PairEntity) && !(object instanceof PlaceModel)) object = null;
            } else {
                // A cursor row is copied into a HandbookPlaceEntity, reading its id, name and type
                // columns, before anything is put in the Bundle. Any other type that is not a
                // PlaceModel becomes null, and that null is still sent as the result.
                if (object instanceof Cursor) {
                    final Cursor cursor = ((Cursor) object);
                    object = new HandbookPlaceEntity();
                    ((HandbookPlaceEntity) object).setId(CursorHelper.getLong(cursor, "id"));
                    ((HandbookPlaceEntity) object).setName(CursorHelper.getString(cursor, "name"));
                    ((HandbookPlaceEntity) object).setType(CursorHelper.getString(cursor, "type"));
                } else if (!(object instanceof PlaceModel)) object = null;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("object", (Parcelable) object);
            // The parent fragment manager hands the bundle to whichever listener is registered for
            // mRequestKey. Popping the back stack then closes this picker. A failed pop is printed
            // and ignored.
            getParentFragmentManager().setFragmentResult(mRequestKey, bundle);
            try {
                getParentFragmentManager().popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == -1) {
            mRequestMultiplePermissions.launch(new String[]{LocationHelper.getLocationPermission()});
        }
    }
    //endregion

    private void parseLocation(final Location l) {
        LocationHelper.parseLocation(getContext(), l, new CustomHandler() {
            @Override
            public void onCompleted(final TownEntity townEntity) {
                // A null town means the location could not be resolved. All UI work is posted with
                // runOnUiThread, so the callback is not assumed to arrive on the main thread.
                if (townEntity != null) {
                    // The town is saved before the fetch. Later calls that test whether the
                    // towns-geo preferences are empty will then take the saved-town path.
                    saveTownFromGeo(townEntity);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showRefreshView(false);
                            viewModel.fetchDataByEntity(townEntity);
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
            }
        });
    }

    protected void findTownViaGPS() {
        DLog.d(LOG_TAG, "findTownViaGPS");
        if (getContext() != null) {
            // The permission is checked again here because callers such as onNeedPermission reach
            // this method without it. In that case the system prompt is launched, and its answer
            // comes back through onActivityResult.
            if (ActivityCompat.checkSelfPermission(getContext(), LocationHelper.getLocationPermission()) != PackageManager.PERMISSION_GRANTED) {
                DLog.d(LOG_TAG, "!= PackageManager.PERMISSION_GRANTED");
                mRequestMultiplePermissions.launch(new String[]{LocationHelper.getLocationPermission()});
            } else {
                LocationListener locationListener;
                if (mLocationManager == null) mLocationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                // On R and later, getCurrentLocation makes one request with no cancellation signal
                // and delivers the result on the main executor. The location passed on can be null
                // when no fix is available.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        showRefreshView(true);
                        Consumer<Location> consumer = new Consumer<Location>() {
                            @Override
                            public void accept(Location location) {
                                parseLocation(location);
                            }
                        };
                        mLocationManager.getCurrentLocation(LocationManager.NETWORK_PROVIDER, null, getContext().getMainExecutor(), consumer);
                    } catch (Exception e) {
                        DLog.d(LOG_TAG, "e " + e.toString());
                        e.printStackTrace();
                        townNotFound();
                    }
                } else {
                    try {
                        showRefreshView(true);
                        locationListener = new LocationListener() {
                            @Override
                            public void onLocationChanged(@NonNull final Location location) {
                                DLog.d(LOG_TAG, "onLocationChanged");
                                parseLocation(location);
                            }

                            @Override
                            public void onStatusChanged(String provider, int status, Bundle extras) {
                                DLog.d(LOG_TAG, "onStatusChanged");
                                DLog.d(LOG_TAG, "status " + status);
                            }

                            @Override
                            public void onLocationChanged(@NonNull List<Location> locations) {
                                // The default method splits the batch and calls the
                                // single-location callback for each item, which ends in
                                // parseLocation.
                                LocationListener.super.onLocationChanged(locations);
                                DLog.d(LOG_TAG, "onLocationChanged with locations");
                            }

                            @Override
                            public void onFlushComplete(int requestCode) {
                                LocationListener.super.onFlushComplete(requestCode);
                                DLog.d(LOG_TAG, "onFlushComplete");
                                DLog.d(LOG_TAG, "requestCode " + requestCode);
                            }

                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.R)
                            public void onProviderEnabled(@NonNull String provider) {
                                DLog.d(LOG_TAG, "onProviderEnabled");
                            }

                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.R)
                            public void onProviderDisabled(@NonNull String provider) {
                                DLog.d(LOG_TAG, "onProviderDisabled");
                                // With the provider off, no update will come, so the request is
                                // removed, the spinner is hidden and the user is asked to allow
                                // location access in settings.
                                mLocationManager.removeUpdates(this);
                                showRefreshView(false);
                                ToastExtKt.showToast(HandbookRegionsTownsFragment.this, "Перейдите в настройки и разрешите приложениям запрашивать доступ к вашему местоположению");
                            }
                        };
                        // Delivers one network-provider update on the calling thread's looper. The
                        // listener is kept in the field only after the request succeeds.
                        mLocationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, Looper.myLooper());
                        mLocationListener = locationListener;
                    } catch (Exception e) {
                        DLog.d(LOG_TAG, "e " + e.toString());
                        e.printStackTrace();
                        townNotFound();
                    }
                }
            }
        }
    }

    protected void townNotFound() {
        // Hides the refresh spinner that findTownViaGPS showed before telling the user nothing was
        // found.
        showRefreshView(false);
        ToastExtKt.showToast(this, ru.norlemex.android.R.string.alert_town_not_found);
    }

    protected void getTownsDefault() {
        DLog.d(TAG, "getTownsDefault");
        viewModel.getTownsDefault();
    }

    protected void getTownsFromPreferencesGeo() {
        DLog.d(TAG, "getTownsFromPreferencesGeo");
        viewModel.getTownsFromPreferencesGeo();
    }

    protected void saveTownFromGeo(final TownEntity town) {
        if (town != null) {
            final long idRegion = town.getRegionId();
            final long idTown = town.getId();
            // Saves regionId and townId with commit, which writes synchronously, so the emptiness
            // checks elsewhere see the new values at once. A null town leaves the stored values
            // unchanged.
            SharedPrefsManager.getPreferencesTownsGeo().edit().putLong("regionId", idRegion).putLong("townId", idTown).commit();
        }
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        DLog.d(LOG_TAG, "onActivityResult");
        DLog.d(LOG_TAG, "result " + result);
        DLog.d(LOG_TAG, "result.keySet() " + result.keySet());
        // Only the location permission is requested, so any other key in the map is ignored.
        if (result.containsKey(LocationHelper.getLocationPermission())) {
            Object isGranted = result.get(LocationHelper.getLocationPermission());
            // ObjectsCompat.equals keeps a missing or null entry from being treated as granted.
            if (ObjectsCompat.equals(isGranted, true)) {
                findTownViaGPS();
            } else {
                // After a denial, a false rationale flag means the system will not show the prompt
                // again, so the dialog sends the user to settings. A true flag means the user can
                // be asked again later, so defaults are loaded for now. A detached fragment also
                // gives false here.
                final boolean pShouldShow = (getActivity() != null && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), LocationHelper.getLocationPermission()));
                DLog.d(LOG_TAG, "shouldShow " + pShouldShow);
                if (!pShouldShow) {
                    DialogUtils.showAlertDialog(getContext(),
                            null,
                            "Для автоматического определения города перейдите в настройки и разрешите использование данных о местоположении",
                            "Перейти в настройки",
                            "Отмена",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The positive button opens the app settings. The negative
                                    // button and any other button dismiss the dialog.
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            IntentHelper.openSettings(getContext());
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                        default:
                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            }
                    );
                } else {
                    getTownsDefault();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView pAbsListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public int deleteRecordsFromDB1(Uri pUri) {
        return 0;
    }

    public Uri getContentUri() {
        return null;
    }

    public Uri getContentUriWithLimit() {
        return null;
    }

    public String getHandbookPreferencesKey() {
        return null;
    }

    public boolean isHandbookOutdated(String key) {
        return false;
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
}
