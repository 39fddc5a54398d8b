/*
 * Shows an editable three-column grid of photos and lets the user add pictures from the camera or
 * the system picker, reorder them by dragging, and open them in a full-screen gallery. Photos come
 * in through fragment arguments or saved state, live in the adapter, and are returned to the
 * parent fragment manager as a fragment result when back is pressed. Each add path resizes images
 * on a background thread and adds them to the adapter on the UI thread. The camera flow relies on
 * mCurrentPhotoPath and mCurrentPhotoUri being set before launch and read back in its result
 * callback.
 */
package ru.norlemex.android.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.util.ObjectsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.norlemex.android.DLog;
import ru.norlemex.android.activities.GalleryActivity;
import ru.norlemex.android.adapters.RecyclerViewAdapter;
import ru.norlemex.android.adapters.RecyclerViewPhotosAdapter;
import ru.norlemex.android.adapters.SimpleItemTouchHelperCallback;
import ru.norlemex.android.databinding.FragmentPhotosBinding;
import ru.norlemex.android.interfaces.OnItemDragListener;
import ru.norlemex.android.models.Photo;
import ru.norlemex.android.utils.DialogUtils;
import ru.norlemex.android.utils.FileUtils;
import ru.norlemex.android.utils.GridSpacingItemDecoration;
import ru.norlemex.android.utils.ImageUtils;
import ru.norlemex.android.utils.ThreadUtils;
import ru.norlemex.android.utils.Utilities;

public class PhotosFragment extends BaseFragment<FragmentPhotosBinding> implements OnItemDragListener,
        RecyclerViewAdapter.OnItemClickListener {

    public static final String TAG = "PhotosFragment";

    /**
     * Created in onCreateView from the adapter-backed callback; onStartDrag starts drags through
     * it, so it must be attached before any drag begins.
     */
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Where the camera is told to write its picture; set just before the capture launch, read in
     * the capture result, and saved across recreation.
     */
    protected Uri mCurrentPhotoUri;
    /**
     * File path shared by the camera flow and getFilePath: captureImageFromCamera sets it, the
     * capture result resizes or deletes that file, and presentPhotoDialog and getFilePath
     * overwrite it.
     */
    protected String mCurrentPhotoPath;
    private AlertDialog mAlertDialog;

    /**
     * True when the photo dialog should open on the next onResume; it starts true only for an
     * empty list and is cleared once the dialog is actually shown.
     */
    private boolean mShouldShowDialog;

    private static final int ACTION_TAKE_SNAPSHOT = 0;
    private static final int ACTION_CHOOSE_PHOTO = 1;

    private final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 11;
    private final int PERMISSIONS_REQUEST_MULTIPLE = 21;

    protected RecyclerViewPhotosAdapter<Photo> mRecyclerViewAdapter;

    private ActivityResultLauncher<String> mRequestPermission;
    private ActivityResultLauncher<String[]> mRequestCameraMultiplePermissions;
    private ActivityResultLauncher<Intent> mRequestChoosePhoto;
    private ActivityResultLauncher<Intent> mRequestImageCapture;
    private ActivityResultLauncher<Intent> mRequestStartGallery;

    /**
     * Passes the initial photos under "extra_photos", the same key onCreate reads,
     * onSaveInstanceState writes and the back-press result uses.
     */
    public static PhotosFragment newInstance(ArrayList<Photo> photos) {
        PhotosFragment fragment = new PhotosFragment();
        Bundle args = new Bundle();

        args.putParcelableArrayList("extra_photos", photos);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected FragmentPhotosBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container, boolean b) {
        return FragmentPhotosBinding.inflate(inflater, container, b);
    }

    /**
     * All launchers are registered in the constructor because AndroidX accepts
     * registerForActivityResult only before the fragment reaches CREATED; the callbacks may run
     * after recreation, so they read state from fields rather than from locals.
     */
    public PhotosFragment() {
        mRequestPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean isGranted) {
                // The gallery picker runs only after the storage permission is granted; a denial
                // leaves the dialog closed with nothing launched.
                if (isGranted) {
                    pickImageFromGallery();
                }
            }
        });

        mRequestCameraMultiplePermissions = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public void onActivityResult(Map<String, Boolean> result) {
                DLog.d(LOG_TAG, "onActivityResult");
                DLog.d(LOG_TAG, "result " + result);
                DLog.d(LOG_TAG, "result.keySet() " + result.keySet());
                // A permission absent from the result map counts as granted, so a request that
                // returns {CAMERA=true} without the storage key still opens the camera.
                boolean isWriteExternalStoragePermissionGranted = false;
                if (result.containsKey(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (ObjectsCompat.equals(result.get(Manifest.permission.WRITE_EXTERNAL_STORAGE), true)) {
                        isWriteExternalStoragePermissionGranted = true;
                    }
                } else {
                    isWriteExternalStoragePermissionGranted = true;
                }
                boolean isCameraPermissionGranted = false;
                if (result.containsKey(Manifest.permission.CAMERA)) {
                    if (ObjectsCompat.equals(result.get(Manifest.permission.CAMERA), true)) {
                        isCameraPermissionGranted = true;
                    }
                } else {
                    isCameraPermissionGranted = true;
                }
                // Both must be true; for example {CAMERA=true, WRITE_EXTERNAL_STORAGE=false} does
                // not open the camera.
                if (isWriteExternalStoragePermissionGranted && isCameraPermissionGranted) {
                    captureImageFromCamera();
                }
            }
        });

        mRequestChoosePhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        DLog.d(LOG_TAG, "data.getData() " + data.getData());
                        // Nothing is added once the adapter already holds 21 or more items.
                        if (mRecyclerViewAdapter.getItemCount() < 21) {
                            showRefreshView(true);
                            // Path resolution and resizing do file I/O, so they run off the UI
                            // thread while the refresh spinner is shown.
                            ThreadUtils.runOnBackgroundThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<Photo> photos = new ArrayList<>();
                                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                                        // Multiple selections arrive as ClipData; a single pick
                                        // arrives only through getData.
                                        if (data.getClipData() != null) {
                                            DLog.d(LOG_TAG, "data.getClipData() " + data.getClipData());
                                            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                                                // Counts photos gathered so far, so with 19 items
                                                // already in the adapter and 5 selected, at most 2
                                                // are taken. Selections whose path resolves to null
                                                // do not count toward that cap.
                                                if (mRecyclerViewAdapter.getItemCount() + photos.size() < 21) {
                                                    String path = getFilePath(data.getClipData().getItemAt(i).getUri());
                                                    DLog.d(LOG_TAG, "path " + path);
                                                    if (path != null) {
                                                        Photo photo = new Photo();
                                                        photo.setImageLocalPath(path);
                                                        photos.add(photo);
                                                    }
                                                } else {
                                                    break;
                                                }
                                            }
                                        } else {
                                            String imagePath = getFilePath(data.getData());
                                            DLog.d(LOG_TAG, "path " + imagePath);
                                            if (imagePath != null) {
                                                Photo photo = new Photo();
                                                photo.setImageLocalPath(imagePath);
                                                photos.add(photo);
                                            }
                                        }
                                    } else {
                                        String path = getFilePath(data.getData());
                                        DLog.d(LOG_TAG, "path " + path);
                                        if (path != null) {
                                            Photo photo = new Photo();
                                            photo.setImageLocalPath(path);
                                            photos.add(photo);
                                        }
                                    }
                                    // Adapter changes must happen on the UI thread, so the
                                    // gathered list is handed back there; an empty list only hides
                                    // the spinner.
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!photos.isEmpty()) {
                                                mRecyclerViewAdapter.addAll(photos);
                                            }
                                            showRefreshView(false);
                                            int count = mRecyclerViewAdapter.getItemCount();
                                            if (count > 0) {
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

        mRequestImageCapture = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                DLog.d(LOG_TAG, "onActivityResult");

                DLog.d(LOG_TAG, "mCurrentPhotoUri " + mCurrentPhotoUri);
                DLog.d(LOG_TAG, "mCurrentPhotoPath " + mCurrentPhotoPath);
                // getData is often null for a capture with EXTRA_OUTPUT, so it is logged only when
                // present; the picture itself is read from mCurrentPhotoUri and mCurrentPhotoPath.
                if (result.getData() != null) {
                    DLog.d(LOG_TAG, "data " + result.getData().toString());
                }
                if (result.getResultCode() == Activity.RESULT_OK) {
                    DLog.d(LOG_TAG, "RESULT_OK");
                    // Announces the new file to the media scanner before it is resized.
                    galleryAddPic();
                    if (mRecyclerViewAdapter.getItemCount() < 21) {
                        showRefreshView(true);
                        ThreadUtils.runOnBackgroundThread(new Runnable() {
                            @Override
                            public void run() {
                                Photo photo = new Photo();
                                // The resized image path becomes the photo's local path.
                                photo.setImageLocalPath(ImageUtils.resizeImage(getContext(), mCurrentPhotoUri, mCurrentPhotoPath));
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRecyclerViewAdapter.add(photo);
                                        showRefreshView(false);
                                        int count = mRecyclerViewAdapter.getItemCount();
                                        if (count > 0) {
                                        }
                                    }
                                });
                            }
                        });
                    }
                } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                    DLog.d(LOG_TAG, "RESULT_CANCELED");
                    File file = new File(mCurrentPhotoPath);
                    if (file.exists()) {
                        boolean isDeleted = file.delete();
                        DLog.d(LOG_TAG, "deleted " + Boolean.toString(isDeleted));
                        DLog.d(LOG_TAG, "file.exists() " + file.exists());
                    }
                }
            }
        });

        mRequestStartGallery = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        DLog.d(LOG_TAG, "REQ_CODE_LAUNCH_GALLERY");

                        // A null intent or null extras throws inside the try and ends in the
                        // catch, leaving the list unchanged.
                        Intent data = result.getData();

                        DLog.d(LOG_TAG, "data " + data);

                        try {
                            DLog.printBundle(LOG_TAG, data.getExtras());
                            // The gallery can report a page index under "extra_page", and the
                            // photo at that adapter position is removed.
                            if (data.getExtras().containsKey("extra_page")) {
                                mRecyclerViewAdapter.remove(data.getExtras().getInt("extra_page"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
        outState.putParcelable("mCurrentPhotoUri", mCurrentPhotoUri);
        // Saving the adapter items lets onCreate rebuild the list after recreation without falling
        // back to the original arguments.
        outState.putParcelableArrayList("extra_photos", mRecyclerViewAdapter.getItems());
        outState.putBoolean("mShouldShowDialog", mShouldShowDialog);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
            mCurrentPhotoUri = savedInstanceState.getParcelable("mCurrentPhotoUri");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Photo> photos = null;
        // Saved state wins over arguments, so photos added or removed since creation survive
        // recreation; with neither, the list starts empty.
        if (savedInstanceState != null) {
            photos = savedInstanceState.getParcelableArrayList("extra_photos");
        } else if (getArguments() != null) {
            photos = getArguments().getParcelableArrayList("extra_photos");
        }
        if (photos == null) {
            photos = new ArrayList<>();
        }

        //noinspection unchecked,rawtypes
        mRecyclerViewAdapter = new RecyclerViewPhotosAdapter(photos, this, null);

        // On first creation the dialog is shown only when there are no photos; after recreation
        // the saved flag decides.
        mShouldShowDialog = savedInstanceState != null
                ? savedInstanceState.getBoolean("mShouldShowDialog")
                : photos.isEmpty();

        // Back press hands the current photos to the parent under
        // "req_key_handbook_photos_fragment" and pops this fragment. With no photos the result
        // bundle has no "extra_photos" key.
        OnBackPressedCallback onBackCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                DLog.d(LOG_TAG, "handleOnBackPressed");
                Bundle result = new Bundle();
                if (!mRecyclerViewAdapter.getItems().isEmpty()) {
                    result.putParcelableArrayList("extra_photos", mRecyclerViewAdapter.getItems());
                }
                getParentFragmentManager().setFragmentResult("req_key_handbook_photos_fragment", result);
                try {
                    getParentFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };

        if (getActivity() != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = getActivity().getOnBackPressedDispatcher();
            // Registered with this fragment as lifecycle owner, so the callback is active only
            // while the fragment is at least STARTED and is removed when it is destroyed.
            onBackPressedDispatcher.addCallback(this, onBackCallback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        DLog.d(LOG_TAG, "Utilities.getScreenWidth() " + Utilities.getScreenWidth());
        DLog.d(LOG_TAG, "Utilities.getScreenHeight() " + Utilities.getScreenHeight());
        DLog.d(LOG_TAG, "this.getResources().getDisplayMetrics() " + this.getResources().getDisplayMetrics());
        // Grid, drag helper and decoration are set up only while mRootView is null; onViewCreated
        // then stores the view, so later passes skip this block.
        if (mRootView == null) {
            // Swipe-to-refresh gestures are disabled; the layout serves only as the progress
            // indicator driven by showRefreshView.
            mBinding.swipeRefreshLayout.setEnabled(false);

            // Three columns, vertical scroll, not reversed.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
            mBinding.rv.setLayoutManager(layoutManager);

            mBinding.rv.setAdapter(mRecyclerViewAdapter);

            // The touch callback gets both the adapter and the RecyclerView, and mItemTouchHelper
            // drives drags started in onStartDrag.
            ItemTouchHelper.Callback mCallback = new SimpleItemTouchHelperCallback(mRecyclerViewAdapter, mBinding.rv);
            mItemTouchHelper = new ItemTouchHelper(mCallback);
            mItemTouchHelper.attachToRecyclerView(mBinding.rv);

            // Grid spacing is 6 dp converted to pixels for the current screen density.
            mBinding.rv.addItemDecoration(new GridSpacingItemDecoration(Utilities.convertDpToPixel(getContext(), 6)));

            mRecyclerViewAdapter.setOnItemClickListener(this);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mRootView == null) {
            mRootView = view;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Retries on every resume until presentPhotoDialog shows the dialog and clears the flag.
        if (mShouldShowDialog) {
            presentPhotoDialog();
        }
        if (getActivity() != null) {
            // Portrait is forced only while this fragment is resumed; onPause releases it back to
            // the full sensor.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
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
     * Asks for images from external media. Multiple selection is requested on API 18+, and on API
     * 19+ ACTION_OPEN_DOCUMENT replaces ACTION_GET_CONTENT. Results arrive in the
     * mRequestChoosePhoto callback.
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        mRequestChoosePhoto.launch(Intent.createChooser(intent, null));
    }

    /**
     * Builds a file URI from mCurrentPhotoPath and broadcasts a media-scan request for it; nothing
     * happens when the fragment is detached.
     */
    private void galleryAddPic() {
        if (getContext() != null) {
            Uri fileUri = Uri.fromFile(new File(mCurrentPhotoPath));
            DLog.d(LOG_TAG, "fileUri " + fileUri);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
            getContext().sendBroadcast(mediaScanIntent);
        }
    }

    /**
     * The camera is launched only when some activity can handle the capture intent and an image
     * file was created. The path and content URI are stored first so the result callback and saved
     * state can find the picture. If no file can be created, both fields are cleared and nothing
     * is launched.
     */
    private void captureImageFromCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (getActivity() != null && takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File file = FileUtils.createImageFile();
            if (file != null) {
                mCurrentPhotoPath = file.getAbsolutePath();
                mCurrentPhotoUri = FileUtils.createUriForFile(getContext(), file);
                // The camera writes the full-size picture to this URI instead of returning a
                // thumbnail.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
                mRequestImageCapture.launch(Intent.createChooser(takePictureIntent, null));
            } else {
                mCurrentPhotoPath = "";
                mCurrentPhotoUri = null;
            }
        }
    }

    /**
     * Clears the shared path, then builds the two-button dialog only while the fragment is
     * visible. If it is not visible, or DialogUtils returns null, mShouldShowDialog stays set and
     * onResume tries again.
     */
    private void presentPhotoDialog() {
        mCurrentPhotoPath = "";
        if (isVisible()) {
            mAlertDialog = DialogUtils.createPhotoDialog(getActivity(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Context context = getContext();
                            if (context != null) {
                                // The camera path needs both camera and storage permission; if
                                // either is missing, both are requested together and the result
                                // callback decides.
                                int cameraPermissionStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                                int writeExternalStoragePermissionStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (cameraPermissionStatus == PackageManager.PERMISSION_GRANTED &&
                                        writeExternalStoragePermissionStatus == PackageManager.PERMISSION_GRANTED) {
                                    captureImageFromCamera();
                                } else {
                                    mRequestCameraMultiplePermissions.launch(
                                            new String[]{
                                                    Manifest.permission.CAMERA,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE});
                                }
                            }
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Context context = getContext();
                            if (context != null) {
                                // The gallery path needs only storage permission.
                                int permissionStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                                    pickImageFromGallery();
                                } else {
                                    mRequestPermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                        }
                    });
            if (mAlertDialog != null) {
                mAlertDialog.show();
                mShouldShowDialog = false;
            }
        }
    }

    /**
     * Resolves the URI to a real file path and accepts it only if that file exists and is
     * non-empty; the image is then resized into a newly created file, whose path is returned. It
     * returns null for a null URI, an unresolvable path, an empty or missing file, or a failed
     * file creation. It overwrites mCurrentPhotoPath as a side effect.
     */
    private String getFilePath(Uri uri) {
        if (uri != null) {
            if (android.os.Build.VERSION.SDK_INT >= 19) {
                DLog.d(LOG_TAG, "DocumentsContract.isDocumentUri() " + DocumentsContract.isDocumentUri(getContext(), uri));
            }
            mCurrentPhotoPath = FileUtils.getRealImagePathFromUri(getContext(), uri);
            if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                File file = new File(mCurrentPhotoPath);
                if (file.exists() && file.length() > 0) {
                    File destinationFile = FileUtils.createImageFile();
                    if (destinationFile != null) {
                        return ImageUtils.resizeImage(getContext(), uri, destinationFile.getAbsolutePath());
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onStartDrag(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        DLog.d(LOG_TAG, "onStartDrag");
        // After starting the drag, the view at the last adapter position is hidden unless it is
        // the one being dragged; onEndDrag makes it visible again.
        mItemTouchHelper.startDrag(viewHolder);
        int count = mRecyclerViewAdapter.getItemCount();
        RecyclerView.ViewHolder holder = null;
        if (recyclerView != null) {
            // Only a bound holder is found; if the last position is off screen, holder is null and
            // nothing is hidden.
            holder = recyclerView.findViewHolderForAdapterPosition(count - 1);
            DLog.d("TAG", "mRecyclerViewRef.get().findViewHolderForAdapterPosition(count - 1) " + holder);
        }
        if (viewHolder != holder) {
            if (holder != null) {
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEndDrag(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        DLog.d(LOG_TAG, "onEndDrag");
        // Looks up the last position again and restores its view; the item count is unchanged by a
        // move, so this finds the position hidden in onStartDrag.
        int count = mRecyclerViewAdapter.getItemCount();
        if (recyclerView != null) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(count - 1);
            if (holder != null) {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        DLog.d(LOG_TAG, "onItemClick");
        DLog.d(LOG_TAG, "position " + position);
        // View type 0 opens the gallery at the clicked position; any other view type opens the
        // photo dialog.
        if (mRecyclerViewAdapter.getItemViewType(position) == 0) {
            ArrayList<String> imagePaths = new ArrayList<>();
            // Builds one entry per photo in adapter order, a local path for local photos and a URL
            // otherwise, so gallery indices match adapter positions and a returned "extra_page"
            // removes the right item.
            for (Photo photo : mRecyclerViewAdapter.getItems()) {
                if (photo.isLocal()) {
                    imagePaths.add(photo.getImageLocalPath());
                } else {
                    imagePaths.add(photo.getImageURL());
                }
            }
            GalleryActivity.start(mRequestStartGallery, getContext(), imagePaths, position, false);
        } else {
            presentPhotoDialog();
        }
    }

}
