/*
 * Builds a list of up to 21 photos, shown in a three-column grid that can be reordered by
 * dragging. Photos come from a camera capture or a gallery pick, each started through an
 * activity-result launcher after the needed permissions are checked or requested. File work runs
 * on a background thread, and the adapter is changed back on the UI thread. Tapping a photo opens
 * a gallery activity whose result can remove that photo, and pressing back hands the current list
 * to the parent fragment manager as a fragment result before popping. The list, the pending camera
 * URI and the dialog flag survive recreation through the saved state.
 */
package ru.norlemex.android.screens.photos.presentation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.util.ObjectsCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.norlemex.android.activities.GalleryActivity;
import ru.norlemex.android.adapters.RecyclerViewItemClickListener;
import ru.norlemex.android.adapters.RecyclerViewPhotosAdapter;
import ru.norlemex.android.adapters.SimpleItemTouchHelperCallback;
import ru.norlemex.android.common.fragments.BaseFragment;
import ru.norlemex.android.databinding.FragmentPhotosBinding;
import ru.norlemex.android.interfaces.OnItemDragListener;
import ru.norlemex.android.models.photo.PhotoModel;
import ru.norlemex.android.uicomponents.GridSpacingItemDecoration;
import ru.norlemex.android.utils.DialogUtils;
import ru.braremex.model.FileModel;
import ru.braremex.utils.DLog;
import ru.braremex.utils.FileUtils;
import ru.braremex.utils.ImageUtils;
import ru.braremex.utils.IntentHelper;
import ru.braremex.utils.ThreadUtils;
import ru.braremex.utils.Utilities;

/**
 * The fragment acts as the drag listener and the item click listener: it is passed as this to the
 * adapter's constructor in onCreate and set as the adapter's item click listener in onCreateView.
 */
public class PhotosFragment extends BaseFragment<FragmentPhotosBinding> implements OnItemDragListener, RecyclerViewItemClickListener {

    public static final String TAG = "PhotosFragment";

    private static final int ACTION_TAKE_SNAPSHOT = 0;
    private static final int ACTION_CHOOSE_PHOTO = 1;

    /**
     * Evaluated once when the class loads; true only below Android Q (API 29).
     */
    private static final boolean IS_EXTERNAL_STORAGE_LEGACY = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;

    private final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 11;
    private final int PERMISSIONS_REQUEST__MULTIPLE = 21;

    /**
     * Both result callbacks check this limit against the adapter's item count; with 21 items
     * already present, new camera or gallery results are ignored.
     */
    private static final int MAX_PHOTO_COUNT = 21;

    /**
     * Below Q this is the write permission, from Q on the read permission. The same value is
     * checked in the dialog handlers, requested by both permission launchers and looked up in the
     * multi-permission result.
     */
    private static final String REQUIRED_EXTERNAL_STORAGE_PERMISSION =
            (IS_EXTERNAL_STORAGE_LEGACY ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_EXTERNAL_STORAGE);

    /**
     * Created in onCreate, so every callback and lifecycle method that runs after that may use it.
     * Its item list is what gets saved, returned on back and sent to the gallery.
     */
    protected RecyclerViewPhotosAdapter<PhotoModel> mRecyclerViewAdapter;

    /**
     * File URI prepared for the camera before launch. It must outlive a possible recreation while
     * the camera app is in front, so it is saved in onSaveInstanceState and restored in
     * onViewStateRestored.
     */
    protected Uri mCurrentPhotoUri;

    private ItemTouchHelper mItemTouchHelper;
    private AlertDialog mAlertDialog;
    /**
     * True when the source dialog should open at the next onResume. It is set on a fresh start
     * when the starting list is empty, cleared once a dialog has been shown, and carried through
     * saved state.
     */
    private boolean mShouldShowDialog;

    /**
     * Every launcher is registered in a field initializer, which meets the Activity Result API
     * rule that registration happen before the fragment is created. A granted storage permission
     * goes straight on to the gallery pick; a denial does nothing.
     */
    private ActivityResultLauncher<String> mRequestPermission = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new ActivityResultCallback<Boolean>() {

                @Override
                public void onActivityResult(Boolean result) {
                    if (result) {
                        pickImageFromGallery();
                    }
                }
            });
    private ActivityResultLauncher<String[]> mRequestCameraMultiplePermissions = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {

                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    DLog.d(LOG_TAG, "onActivityResult");

                    DLog.d(LOG_TAG, "result " + result);
                    DLog.d(LOG_TAG, "result.keySet() " + result.keySet());

                    // a permission missing from the result counts as granted
                    boolean hasReadPermissionGranted = result.containsKey(REQUIRED_EXTERNAL_STORAGE_PERMISSION) ? ObjectsCompat.equals(result.get(REQUIRED_EXTERNAL_STORAGE_PERMISSION), true) : true;
                    // Both checks must pass; for example {CAMERA=true, storage=false} gives false,
                    // and the camera is not started.
                    boolean hasCameraPermissionGranted = result.containsKey(Manifest.permission.CAMERA) ? ObjectsCompat.equals(result.get(Manifest.permission.CAMERA), true) : true;

                    if (hasReadPermissionGranted && hasCameraPermissionGranted) {
                        captureImageFromCamera();
                    }
                }
            });
    /**
     * Handles the gallery pick. A result that is not RESULT_OK, carries no data, or arrives when
     * the list is full is dropped without showing the refresh indicator.
     */
    private ActivityResultLauncher<Intent> mRequestChoosePhoto = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {

                @Override
                public void onActivityResult(ActivityResult result) {

                    if (result.getResultCode() == Activity.RESULT_OK) {

                        Intent data = result.getData();

                        if (data != null) {

                            DLog.d(LOG_TAG, "data.getData() " + data.getData());

                            if (mRecyclerViewAdapter.getItemCount() < MAX_PHOTO_COUNT) {

                                showRefreshView(true);

                                ThreadUtils.runOnBackgroundThread(new Runnable() {

                                    @Override
                                    public void run() {

                                        final List<PhotoModel> photos = new ArrayList<>();

                                        // getClipData carries a multi-selection; otherwise the
                                        // single URI from getData is used.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && data.getClipData() != null) {

                                            DLog.d(LOG_TAG, "data.getClipData() " + data.getClipData());

                                            // The loop stops once existing plus newly collected
                                            // items reach the limit. With 19 items in the adapter
                                            // and 5 selected, only the first 2 readable selections
                                            // are kept. A URI whose file model comes back null is
                                            // skipped without using up a slot.
                                            for (int i = 0; i < data.getClipData().getItemCount()
                                                        && mRecyclerViewAdapter.getItemCount() + photos.size() < MAX_PHOTO_COUNT; i++) {

                                                FileModel fileModel = FileUtils.createFileModel(getContext(), data.getClipData().getItemAt(i).getUri(), true);

                                                if (fileModel != null) {
                                                    photos.add(new PhotoModel(fileModel));
                                                }
                                            }
                                        } else {

                                            FileModel fileModel = FileUtils.createFileModel(getContext(), data.getData(), true);

                                            DLog.d(LOG_TAG, "fileModel.getUri() " + (fileModel != null ? fileModel.getUri() : null));

                                            if (fileModel != null) {
                                                photos.add(new PhotoModel(fileModel));
                                            }

                                        }

                                        // The adapter is changed only on the UI thread, and the
                                        // refresh indicator is turned off whether or not any photo
                                        // was added.
                                        ThreadUtils.runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {

                                                if (!photos.isEmpty()) {
                                                    mRecyclerViewAdapter.addAll(photos);
                                                }

                                                showRefreshView(false);

                                                int itemCount = mRecyclerViewAdapter.getItemCount();

                                                if (itemCount > 0) {

                                                    itemCount = itemCount - 1;
                                                }
                                            }

                                        });
                                    }

                                });
                            }
                        }
                    }
                }
            });
    /**
     * On RESULT_OK the photo at mCurrentPhotoUri is passed to IntentHelper.galleryAddPic, resized
     * in place and appended. On RESULT_CANCELED the URI prepared before launch is deleted. Any
     * other result code changes nothing.
     */
    private ActivityResultLauncher<Intent> mRequestImageCapture = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {

                @Override
                public void onActivityResult(ActivityResult result) {
                    DLog.d(LOG_TAG, "onActivityResult");

                    DLog.d(LOG_TAG, "mCurrentPhotoUri " + mCurrentPhotoUri);

                    if (result.getData() != null) {
                        DLog.d(LOG_TAG, "data " + result.getData());
                    }

                    if (result.getResultCode() == Activity.RESULT_OK) {

                        DLog.d(LOG_TAG, "RESULT_OK");

                        IntentHelper.galleryAddPic(getActivity(), mCurrentPhotoUri);

                        // Unlike the gallery path, the result data is not used: the image is read
                        // from mCurrentPhotoUri, the URI given to the camera intent, which is why
                        // that field is saved and restored.
                        if (mRecyclerViewAdapter.getItemCount() < MAX_PHOTO_COUNT) {

                            showRefreshView(true);

                            ThreadUtils.runOnBackgroundThread(new Runnable() {

                                @Override
                                public void run() {

                                    // Source and destination are the same URI, so the resized
                                    // image replaces the captured one before a model is built from
                                    // it.
                                    ImageUtils.resizeImage(getContext(), mCurrentPhotoUri, mCurrentPhotoUri);

                                    FileModel fileModel = new FileModel(mCurrentPhotoUri, FileUtils.getMimeType(getContext(), mCurrentPhotoUri),
                                            false);

                                    final PhotoModel photo = new PhotoModel(fileModel);

                                    ThreadUtils.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {

                                            mRecyclerViewAdapter.add(photo);

                                            showRefreshView(false);

                                            int itemCount = mRecyclerViewAdapter.getItemCount();

                                            if (itemCount > 0) {

                                                itemCount = itemCount - 1;
                                            }
                                        }

                                    });
                                }

                            });
                        }
                    } else if (result.getResultCode() == Activity.RESULT_CANCELED) {

                        DLog.d(LOG_TAG, "RESULT_CANCELED");

                        // Cleanup is skipped when the URI is null or the fragment has no context.
                        // The URI is deleted only when it resolves to an existing regular file.
                        if (mCurrentPhotoUri != null && getContext() != null) {

                            DocumentFile documentFile = DocumentFile.fromSingleUri(getContext(), mCurrentPhotoUri);

                            if (documentFile != null) {

                                boolean isFile = documentFile.isFile();
                                boolean exists = documentFile.exists();

                                if (isFile && exists) {

                                    boolean deleted = documentFile.delete();

                                    DLog.d(LOG_TAG, "deleted " + deleted);
                                }
                            }
                        }
                    }
                }
            });
    /**
     * The gallery activity can return an "extra_page" index, and the photo at that adapter
     * position is removed.
     */
    private ActivityResultLauncher<Intent> mRequestStartGallery = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {

                @Override
                public void onActivityResult(ActivityResult result) {

                    DLog.d(LOG_TAG, "REQ_CODE_LAUNCH_GALLERY");

                    Intent data = result.getData();

                    DLog.d(LOG_TAG, "data " + data);

                    // Any exception here, including one from absent data or extras, is printed and
                    // leaves the list unchanged.
                    try {

                        if (data.getExtras().containsKey("extra_page")) {

                            mRecyclerViewAdapter.remove(data.getExtras().getInt("extra_page"));
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });

    /**
     * The list goes into the arguments under "extra_photos", the same key used for saved state and
     * for the back result, and is read back in onCreate.
     */
    public static PhotosFragment newInstance(final ArrayList<PhotoModel> photos) {

        PhotosFragment fragment = new PhotosFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList("extra_photos", photos);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public FragmentPhotosBinding onCreateViewBinding(LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentPhotosBinding.inflate(inflater, container, attachToRoot);
    }

    /**
     * Saves the state read back later: the camera URI in onViewStateRestored, and the current
     * items and the dialog flag in onCreate.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("mCurrentPhotoUri", mCurrentPhotoUri);
        outState.putParcelableArrayList("extra_photos", mRecyclerViewAdapter.getItems());
        outState.putBoolean("mShouldShowDialog", mShouldShowDialog);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            mCurrentPhotoUri = savedInstanceState.getParcelable("mCurrentPhotoUri");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments or a missing list both start the screen with an empty list.
        // After recreation the photos picked so far come back from the saved state.
        ArrayList<PhotoModel> photos = savedInstanceState != null ? savedInstanceState.getParcelableArrayList("extra_photos")
                : getArguments() != null ? getArguments().getParcelableArrayList("extra_photos") : null;

        if (photos == null) {
            photos = new ArrayList<>();
        }

        // Built here, once per fragment instance, and reused by every view this instance creates.
        mRecyclerViewAdapter = new RecyclerViewPhotosAdapter<>(photos, this, null);

        // The dialog opens automatically only for a fresh screen with no photos. After recreation
        // the saved flag decides, so a dialog that was already shown does not reappear.
        mShouldShowDialog = savedInstanceState != null
                ? savedInstanceState.getBoolean("mShouldShowDialog")
                : photos.isEmpty();

        // Back is intercepted only while this fragment is at least started, because
        // addCallback(this, ...) ties the callback to the fragment's lifecycle.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                DLog.d(LOG_TAG, "handleOnBackPressed");

                Bundle result = new Bundle();

                // An empty list leaves the bundle without "extra_photos", so whoever listens for
                // "req_key_handbook_photos_fragment" receives no list rather than an empty one.
                if (!mRecyclerViewAdapter.getItems().isEmpty()) {

                    result.putParcelableArrayList("extra_photos", mRecyclerViewAdapter.getItems());
                }

                getParentFragmentManager()
                        .setFragmentResult("req_key_handbook_photos_fragment", result);

                // The result is set before popping, so it is already delivered to the parent
                // fragment manager even if popBackStack throws; such an exception is printed and
                // ignored.
                try {

                    getParentFragmentManager().popBackStack();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        };

        if (getActivity() != null) {
            getActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        DLog.d(LOG_TAG, "Utilities.getScreenWidth() " + Utilities.getScreenWidth());
        DLog.d(LOG_TAG, "Utilities.getScreenHeight() " + Utilities.getScreenHeight());
        DLog.d(LOG_TAG, "this.getResources().getDisplayMetrics() " + this.getResources().getDisplayMetrics());

        // Setup runs only while mRootView is null. onViewCreated then stores the first view, so
        // later passes skip the layout manager, adapter, touch helper and decoration setup.
        if (mRootView == null) {

            // The swipe gesture is turned off, and the layout is toggled from code through
            // showRefreshView in the result callbacks.
            mViewBinding.swipeRefreshLayout.setEnabled(false);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
            mViewBinding.rv.setLayoutManager(gridLayoutManager);
            mViewBinding.rv.setAdapter(mRecyclerViewAdapter);

            // The touch helper receives the adapter; drags started in onStartDrag go through this
            // same helper instance.
            SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(mRecyclerViewAdapter, mViewBinding.rv);

            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(mViewBinding.rv);

            // Spacing of 6 dp converted to pixels, for example 18 px at a display density of 3.0.
            mViewBinding.rv.addItemDecoration(new GridSpacingItemDecoration(Utilities.convertDpToPixel(getContext(), 6.0f)));

            mRecyclerViewAdapter.setOnItemClickListener(this);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mRootView == null) {
            mRootView = view;
        }
    }

    /**
     * Shows any pending source dialog and locks portrait orientation while the fragment is
     * resumed; onPause releases it to full sensor.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mShouldShowDialog) {
            presentPhotoDialog();
        }

        if (getActivity() != null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (getActivity() != null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    /**
     * Reached when the storage permission is already granted or has just been granted; a failed
     * launch is printed and ignored.
     */
    protected void pickImageFromGallery() {
        try {

            mRequestChoosePhoto.launch(IntentHelper.createIntentGallery(getContext(), true));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The URI is stored before launching so the capture callback can find it, even after
     * recreation. When no file URI can be created, the field is cleared and the camera is not
     * started.
     */
    protected void captureImageFromCamera() {
        DLog.d(LOG_TAG, "captureImageFromCamera");

        if (getActivity() != null) {

            Uri uri = FileUtils.createImageFile(getActivity());

            if (uri != null) {

                mCurrentPhotoUri = uri;

                try {

                    mRequestImageCapture.launch(IntentHelper.createIntentCamera(getContext(), uri));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else {
                mCurrentPhotoUri = null;
            }
        }
    }

    /**
     * Returns early when the fragment is not visible. mShouldShowDialog then keeps its value, so a
     * pending dialog is tried again at the next onResume.
     */
    private void presentPhotoDialog() {
        // depend on the fragment state (active or not) we perform some operations
        if (!isVisible()) {
            return;
        }

        // The first listener leads to the camera and needs both camera and storage permissions;
        // the second leads to the gallery and needs only the storage permission. Missing
        // permissions are requested, and the matching launcher callback continues the flow once
        // they are granted.
        mAlertDialog = DialogUtils.createPhotoDialog(getActivity(),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Context context = getContext();

                        if (context != null) {

                            int cameraPermissionValue = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                            int readPermissionValue = ContextCompat.checkSelfPermission(context, REQUIRED_EXTERNAL_STORAGE_PERMISSION);

                            if (cameraPermissionValue == PackageManager.PERMISSION_GRANTED
                                    && readPermissionValue == PackageManager.PERMISSION_GRANTED) {

                                captureImageFromCamera();

                            } else {

                                mRequestCameraMultiplePermissions.launch(new String[] {
                                        Manifest.permission.CAMERA,
                                        REQUIRED_EXTERNAL_STORAGE_PERMISSION
                                });
                            }
                        }
                    }

                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Context context = getContext();

                        if (context != null) {

                            int permissionValue = ContextCompat.checkSelfPermission(context, REQUIRED_EXTERNAL_STORAGE_PERMISSION);

                            if (permissionValue == PackageManager.PERMISSION_GRANTED) {

                                pickImageFromGallery();

                            } else {

                                mRequestPermission.launch(REQUIRED_EXTERNAL_STORAGE_PERMISSION);
                            }
                        }
                    }

                });

        // The flag is cleared only when a dialog was actually created and shown.
        if (mAlertDialog != null) {
            mAlertDialog.show();
            mShouldShowDialog = false;
        }
    }

    @Override
    protected CharSequence getActionBarTitle() {
        return "Добавление фото";
    }

    @Override
    protected boolean shouldShowBottomNavigationView() {
        return false;
    }

    /**
     * Starts the drag through the shared touch helper, then hides the view at the last adapter
     * position unless it is the one being dragged. With 5 items, the view at position 4 is hidden.
     * If that position has no bound view, nothing is hidden.
     */
    @Override
    public void onStartDrag(RecyclerView rv, RecyclerView.ViewHolder viewHolder) {
        DLog.d(LOG_TAG, "onStartDrag");

        mItemTouchHelper.startDrag(viewHolder);

        int count = mRecyclerViewAdapter.getItemCount();

        RecyclerView.ViewHolder viewTarget = null;

        if (rv != null) {
            viewTarget = rv.findViewHolderForAdapterPosition(count - 1);

            DLog.d(LOG_TAG, "mRecyclerViewRef.get().findViewHolderForAdapterPosition(count - 1) " + viewTarget);
        }

        if (!(viewHolder == viewTarget) && viewTarget != null) {
            viewTarget.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the view at the last adapter position visible again after it was hidden in
     * onStartDrag; no bound view means nothing to restore.
     */
    @Override
    public void onEndDrag(RecyclerView rv, RecyclerView.ViewHolder viewHolder) {
        DLog.d(LOG_TAG, "onEndDrag");

        int count = mRecyclerViewAdapter.getItemCount();

        RecyclerView.ViewHolder viewTarget = (rv != null) ? rv.findViewHolderForAdapterPosition(count - 1) : null;

        if (viewTarget != null) {
            viewTarget.itemView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A normal item opens the gallery at the tapped position; any other view type opens the source
     * dialog instead.
     */
    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        DLog.d(LOG_TAG, "onItemClick");
        DLog.d(LOG_TAG, "position " + position);

        int viewType = mRecyclerViewAdapter.getItemViewType(position);

        if (viewType == RecyclerViewPhotosAdapter.TYPE_ITEM_NORMAL) {

            ArrayList<String> items = new ArrayList<>();

            // Each photo becomes one string, its local file URI when present and its image URL
            // otherwise. This keeps list indices equal to adapter positions, so position selects
            // the starting photo.
            for (PhotoModel photo : mRecyclerViewAdapter.getItems()) {

                if (photo.getImageLocalFile() != null &&
                        photo.getImageLocalFile().getUri() != null) {

                    items.add(photo.getImageLocalFile().getUri().toString());
                } else {

                    items.add(photo.getImageURL());
                }
            }

            // The gallery's result comes back to mRequestStartGallery, which may remove a photo by
            // the index it returns.
            GalleryActivity.start(mRequestStartGallery, getContext(), items, position, false);

        } else {

            presentPhotoDialog();
        }
    }

}
